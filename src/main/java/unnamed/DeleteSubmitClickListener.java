/*
 * Submit-button handler for DeleteTasbihDialog. It calls onDeleteConfirmed on the dialog's
 * listener and does nothing when no listener has been set.
 */
package unnamed;

import android.view.View;

class DeleteSubmitClickListener implements View.OnClickListener {
    final DeleteTasbihDialog dialog;

    DeleteSubmitClickListener(DeleteTasbihDialog owner) {
        this.dialog = owner;
    }

    @Override
    public void onClick(View view) {
        if (dialog.listener != null) {
            dialog.listener.onDeleteConfirmed();
        }
    }
}
