/*
 * Base fragment that keeps an ItemList supplied by a subclass, forwards item additions to it, and
 * passes dialogs to the host activity through DialogHost.
 */
package unnamed;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

public class AdapterFragment extends Fragment {

    //private members
    private ItemList adapter;

    //protected methods
    protected void addItemAt(int index, ListItem item) {
        adapter.add(index, item);
    }

    protected void showDialog(DialogFragment dialog) {
        ((DialogHost) getActivity()).showDialog(dialog);
    }

    /**
     * Must run before addItem or addItemAt, since both call straight into this field.
     */
    protected void setAdapter(ItemList adapter) {
        this.adapter = adapter;
    }

    protected void addItem(ListItem item) {
        adapter.add(item);
    }
}
