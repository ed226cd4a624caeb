/*
 * Dialog built by BaseDialogFragment. It sends its cancel events back to the owning fragment and
 * wraps any content view inside the fragment_base_dialog layout.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.futuro.tasbih.R;

class BaseDialog extends AppCompatDialog implements DialogInterface.OnCancelListener {
    final BaseDialogFragment owner;

    public BaseDialog(BaseDialogFragment owner, Context context, int theme) {
        super(context, theme);
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Notify the owning fragment of the cancel
        owner.notifyCancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered when the dialog is created, so cancels reach onCancel and, through it, the
        // owner's notifyCancel.
        setOnCancelListener(this);
    }

    @Override
    public void setContentView(View view) {
        LayoutInflater inflater = getLayoutInflater();
        // The wrapper is inflated without a parent; the given view is added to its vgContent group
        // before the wrapper becomes the content.
        View myView = inflater.inflate(R.layout.fragment_base_dialog, null);
        ((ViewGroup) myView.findViewById(R.id.vgContent)).addView(view);
        super.setContentView(myView);

    }
}
