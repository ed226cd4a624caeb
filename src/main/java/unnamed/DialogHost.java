/*
 * Implemented by activities that show dialog fragments on behalf of their fragments.
 */
package unnamed;

import android.support.v4.app.DialogFragment;

public interface DialogHost {
    public void showDialog(DialogFragment dialog);
}
