/*
 * Form screen that creates a tasbih from a name and a bead count. onCreate binds the inputs and
 * gives the save view a click listener built around this activity. The static helpers take the
 * activity as an argument and hand its private fields and its validation to code outside the
 * class, which cannot reach them otherwise.
 */
package com.alsarel.tasbih.ui.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.futuro.tasbih.R;

import unnamed.AddTasbihClickListener;
import unnamed.BaseActivity;
import unnamed.TasbihDatabase;

public class ActivityAddTasbih extends BaseActivity {

    private TasbihDatabase tasbihManager;
    private EditText nameInput;
    private EditText beadsInput;
    private TextView saveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tasbih);
        initToolbar();
        setTitle(R.string.title_add_new_tasbih);
        tasbihManager = TasbihDatabase.getInstance(getApplicationContext());


        nameInput = findViewById(R.id.etTasbihName);
        beadsInput = findViewById(R.id.etTasbihBeads);
        saveButton = findViewById(R.id.tvSave);

        saveButton.setOnClickListener(new AddTasbihClickListener(this));
    }

    /**
     * Checks the fields in order and stops at the first failure, focusing that field and showing
     * its error on it. Returns true only when the trimmed name is non-empty and the bead count
     * parses to at least 1; for example beads "0" fails the third check and "33" passes.
     */
    private boolean validateInputs(){
        boolean result = false;
        if (TextUtils.isEmpty(nameInput.getText().toString().trim())) {
            nameInput.requestFocus();
            nameInput.setError(getString(R.string.please_enter_tasbih_name));
        } else if (TextUtils.isEmpty(beadsInput.getText().toString().trim())) {
            beadsInput.requestFocus();
            beadsInput.setError(getString(R.string.please_enter_tasbih_beads));
        } else if(1 > Long.parseLong(beadsInput.getText().toString())){
            beadsInput.requestFocus();
            beadsInput.setError(getString(R.string.tasbih_beads_cannot_be_zero));
        }else {
            result = true;
        }
        return result;
    }

    public static boolean isInputValid(ActivityAddTasbih target){
        return target.validateInputs();
    }


    public static EditText getNameInput(ActivityAddTasbih target) {
        return target.nameInput;
    }


    public static EditText getBeadsInput(ActivityAddTasbih target) {
        return target.beadsInput;
    }



    public static TasbihDatabase getTasbihManager(ActivityAddTasbih target) {
        return target.tasbihManager;
    }



}
