/*
 * Click handler for the reset screen. With valid input, it consumes the entered amount from the
 * tasbih through the activity's tasbih manager. It then reloads that tasbih by id and returns it
 * as the EXTRA_TASBIH result before closing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alsarel.tasbih.ui.activities.ActivityResetTasbih;

public class ResetTasbihClickListener implements View.OnClickListener {
    final ActivityResetTasbih activity;

    public ResetTasbihClickListener(ActivityResetTasbih activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (ActivityResetTasbih.isInputValid(activity)) {
            ActivityResetTasbih.getTasbihManager(activity)
                    .consumeCount(ActivityResetTasbih.getTasbih(activity),
                            Long.parseLong(ActivityResetTasbih.getValueInput(activity).getText().toString().trim()));
            Intent resultData = new Intent();
            // The tasbih is read back instead of reused, so the result holds the counts as they
            // stand after the update.
            resultData.putExtra("EXTRA_TASBIH", ActivityResetTasbih.getTasbihManager(activity).getTasbih(ActivityResetTasbih.getTasbih(activity).getId()));
            activity.setResult(Activity.RESULT_OK, resultData);
            activity.finish();
        }
    }
}
