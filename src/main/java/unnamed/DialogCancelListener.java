/*
 * Callback told when a dialog fragment is cancelled, receiving that fragment.
 */
package unnamed;

import android.support.v4.app.DialogFragment;

public interface DialogCancelListener {
    void onCancelled(DialogFragment dialog);
}
