package unnamed;

/**
 * Implemented by activities so fragments can show dialogs through them.
 */
public interface DialogHost {
    public void showDialog(AppDialogFragment dialog);
}
