/*
 * Screen that lowers a tasbih's saved count. onCreate reads the tasbih passed as a serializable
 * extra, fills in its name, completed rounds and beads, and gives the reset view a click listener
 * built around this activity. The static helpers hand validation and the private fields to code
 * outside the class. If the extra is missing, only a toast is shown, and tasbihManager and
 * valueInput stay null.
 */
package com.alsarel.tasbih.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.futuro.tasbih.R;

import unnamed.BaseActivity;
import unnamed.ResetTasbihClickListener;
import unnamed.Tasbih;
import unnamed.TasbihDatabase;
import unnamed.ToastUtils;

public class ActivityResetTasbih extends BaseActivity {


    private TasbihDatabase tasbihManager;
    private EditText valueInput;
    private Tasbih tasbih;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_tasbih);
        initToolbar();
        setTitle(R.string.title_reset_tasbih);
        tasbih = (Tasbih)getIntent().getSerializableExtra("EXTRA_TASBIH");
        if(tasbih != null) {
            tasbihManager = TasbihDatabase.getInstance(getApplicationContext());
            valueInput = findViewById(R.id.etResetValue);
            EditText name = findViewById(R.id.etTasbihName);
            EditText total = findViewById(R.id.etTotalTasbih);
            EditText beads = findViewById(R.id.etTasbihBeads);
            TextView reset = findViewById(R.id.tvReset);
            name.setText(tasbih.getName());
            // The int cast applies to the total count alone, before the division by beads.
            total.setText(String.valueOf((int)tasbih.getTotalCount() / tasbih.getBeads()));
            beads.setText(String.valueOf(tasbih.getBeads()));
            reset.setOnClickListener(new ResetTasbihClickListener(this));
        }else {
            ToastUtils.showToast(R.string.error_something_went_wrong, Toast.LENGTH_LONG);
        }
    }

    /**
     * Accepts a reset value only if it is non-empty, above zero and no more than the total count;
     * the first failing check focuses the input and sets its error. With a total of 100, "0" and
     * "150" are rejected, the second with a message quoting 100, and "50" passes.
     */
    private boolean validateInput(){
        boolean isInputValidated = false;

        if(TextUtils.isEmpty(valueInput.getText().toString().trim())){
            valueInput.requestFocus();
            valueInput.setError(getString(R.string.please_enter_reset_value));
        }else if(0 >= Long.parseLong(valueInput.getText().toString().trim())){
            valueInput.requestFocus();
            valueInput.setError(getString(R.string.please_enter_valid_reset_value));
        }else if(tasbih.getTotalCount() < Long.parseLong(valueInput.getText().toString().trim())){
            valueInput.requestFocus();
            valueInput.setError(getString(R.string.cannot_be_more_than_format, String.valueOf(tasbih.getTotalCount())));
        }else {
            isInputValidated = true;
        }

        return isInputValidated;
    }

    public static EditText getValueInput(ActivityResetTasbih target) {
        return target.valueInput;
    }

    public static Tasbih getTasbih(ActivityResetTasbih target) {
        return target.tasbih;
    }

    /**
     * Only usable when onCreate found the tasbih extra, since valueInput and tasbih are null
     * otherwise.
     */
    public static boolean isInputValid(ActivityResetTasbih target){
        return target.validateInput();
    }

    public static TasbihDatabase getTasbihManager(ActivityResetTasbih target) {
        return target.tasbihManager;
    }

}
