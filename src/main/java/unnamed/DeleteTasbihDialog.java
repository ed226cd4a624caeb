/*
 * Delete-confirmation dialog that inflates its own layout and hooks the submit and cancel buttons
 * to handlers, which call the listener given to setListener.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.futuro.tasbih.R;

public class DeleteTasbihDialog extends BaseDialogFragment {

    /**
     * Package-private so the click handlers can read it; set it before showing the dialog, because
     * the cancel handler calls it directly.
     */
    DeleteDialogListener listener;


    public void setListener(DeleteDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_delete_tasbih, container, false);

        TextView submitButton = view.findViewById(R.id.btnSubmit);
        TextView cancelButton = view.findViewById(R.id.btnCancel);

        submitButton.setOnClickListener(new DeleteSubmitClickListener(this));
        cancelButton.setOnClickListener(new DeleteCancelClickListener(this));

        return view;
    }
}
