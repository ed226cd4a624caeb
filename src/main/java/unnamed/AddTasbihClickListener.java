/*
 * Click handler for the add-tasbih screen. When the activity reports valid input, it builds a
 * Tasbih from the name and bead fields and stores it through the activity's tasbih manager. It
 * then returns the tasbih to the caller as the EXTRA_TASBIH result and closes the screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alsarel.tasbih.ui.activities.ActivityAddTasbih;

public class AddTasbihClickListener implements View.OnClickListener {
    final ActivityAddTasbih activity;

    public AddTasbihClickListener(ActivityAddTasbih activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (ActivityAddTasbih.isInputValid(activity)) {
            Tasbih tasbih = new Tasbih();
            tasbih.setName(ActivityAddTasbih.getNameInput(activity).getText().toString());
            tasbih.setBeads(Long.parseLong(ActivityAddTasbih.getBeadsInput(activity).getText().toString()));
            // The row id from the insert is narrowed to int and copied onto the object, so the
            // caller can find the new tasbih by id.
            int newId = (int) ActivityAddTasbih.getTasbihManager(activity).insertTasbih(tasbih);
            tasbih.setId(newId);
            Intent resultData = new Intent();
            resultData.putExtra("EXTRA_TASBIH", tasbih);
            activity.setResult(Activity.RESULT_OK, resultData);
            activity.finish();
        }
    }
}
