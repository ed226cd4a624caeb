/*
 * Callback told when a dialog fragment is dismissed, receiving that fragment.
 */
package unnamed;

import android.support.v4.app.DialogFragment;

public interface DialogDismissListener {
    void onDismissed(DialogFragment dialog);
}
