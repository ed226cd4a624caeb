/*
 * Base dialog fragment that builds a titleless BaseDialog, retains itself across configuration
 * changes, and reports cancels and dismissals to listeners when they are set. A cancel reaches the
 * cancel listener either through this fragment's onCancel or through BaseDialog calling
 * notifyCancel. When the fragment is re-created with saved state, it dismisses itself at once.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class BaseDialogFragment extends DialogFragment {

    //private members
    private DialogDismissListener dismissListener = null;

    private DialogCancelListener cancelListener = null;

    private boolean cancelOnTouchOutside = true;

    final void notifyCancel() {
        if (cancelListener != null) {
            cancelListener.onCancelled(this);
        }
    }

    //superclass overrides

    @Override
    public void onCancel(DialogInterface dialog) {
        if (cancelListener != null) {
            cancelListener.onCancelled(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRetainInstance(true);
        // Run only after setting instance retain
        super.onCreate(savedInstanceState);
        // Saved state means the fragment is being rebuilt, so the dialog is closed rather than
        // shown again.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BaseDialog dialog = new BaseDialog(this, getActivity(), getTheme());

        // The title feature must be requested before any content is set, so it is done here when
        // the dialog is built.
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Whether touching outside the dialog cancels it comes from cancelOnTouchOutside, which
        // defaults to true.
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Keep the retained dialog from being dismissed along with the view
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismissed(this);
        }
    }
}
