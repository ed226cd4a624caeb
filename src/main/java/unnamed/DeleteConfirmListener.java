/*
 * Reacts to the delete dialog's choice for the tasbih behind a popup menu entry. Confirming
 * deletes its row, removes it from the fragment's adapter by id and refreshes the list; either
 * choice closes the dialog.
 */
package unnamed;

class DeleteConfirmListener implements DeleteDialogListener {
    final TasbihMenuItemListener menuListener;
    final DeleteTasbihDialog dialog;

    DeleteConfirmListener(TasbihMenuItemListener listener, DeleteTasbihDialog dialog) {
        this.menuListener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onDeleteConfirmed() {
        menuListener.fragment.database.deleteTasbih(menuListener.item.getTasbih());
        menuListener.fragment.tasbihAdapter.removeItem(menuListener.item.getTasbih().getId());
        menuListener.fragment.tasbihAdapter.notifyDataSetChanged();
        dialog.dismiss();
    }

    @Override
    public void onDeleteCancelled() {
        dialog.dismiss();
    }
}
