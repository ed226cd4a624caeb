/*
 * Cancel-button handler for DeleteTasbihDialog. It calls onDeleteCancelled on the dialog's
 * listener, which must already be set.
 */
package unnamed;

import android.view.View;

class DeleteCancelClickListener implements View.OnClickListener {
    final DeleteTasbihDialog dialog;

    DeleteCancelClickListener(DeleteTasbihDialog owner) {
        this.dialog = owner;
    }

    @Override
    public void onClick(View view) {
        dialog.listener.onDeleteCancelled();
    }
}
