package unnamed;

/**
 * Told when the user cancels a dialog, such as by back press or outside touch.
 */
public interface DialogCancelListener {
    void onCancelled(AppDialogFragment dialog);
}
