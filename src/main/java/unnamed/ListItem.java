/*
 * The id is fixed at construction, and TasbihAdapter.findItem and removeItem compare against it.
 */
package unnamed;

/**
 * A row of a list, found by its id.
 */
public abstract class ListItem {
    private final int id;

    protected ListItem(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
