/*
 * Gives the adapter one row that it draws with the add layout instead of a tasbih.
 */
package unnamed;

/**
 * The "Add" row kept last in the tasbih list; -1 matches no tasbih id.
 */
public class AddItem extends ListItem {
    public AddItem() {
        super(-1);
    }
}
