package unnamed;

/**
 * setAdapter must run before addItem or addItemAt.
 */
public class AdapterFragment extends AppFragment {

    //private members
    private ItemList adapter;

    //protected methods
    protected void addItemAt(int index, ListItem item) {
        adapter.add(index, item);
    }

    /**
     * The hosting activity must implement DialogHost.
     */
    protected void showDialog(AppDialogFragment dialog) {
        ((DialogHost) getActivity()).showDialog(dialog);
    }

    protected void setAdapter(ItemList adapter) {
        this.adapter = adapter;
    }

    protected void addItem(ListItem item) {
        adapter.add(item);
    }
}
