/*
 * TasbihAdapter implements this over its backing list; add(index, item) shifts the later rows down
 * by one.
 */
package unnamed;

/**
 * The list that AdapterFragment adds its items to.
 */
public interface ItemList {
    void add(ListItem item);

    void add(int index, ListItem item);
}
