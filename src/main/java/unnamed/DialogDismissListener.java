package unnamed;

/**
 * Told after a dialog is dismissed, for any reason.
 */
public interface DialogDismissListener {
    void onDismissed(AppDialogFragment dialog);
}
