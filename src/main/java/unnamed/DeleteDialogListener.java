/*
 * The delete confirmation reports the user's answer through one of these two methods.
 */
package unnamed;

interface DeleteDialogListener {
    void onDeleteConfirmed();

    void onDeleteCancelled();
}
