/*
 * Hides a field's check mark on the submit screen as soon as its trimmed text stops meeting that
 * field's length rule. One instance is built per field, and each tells the fields apart by
 * comparing the watched view with the activity's inputs.
 */
package com.renlaria.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

class SubmitFieldTextWatcher implements TextWatcher {

    final SubmitActivity activity;

    final TextView view;

    SubmitFieldTextWatcher(SubmitActivity activity, TextView textView) {
        this.activity = activity;
        view = textView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (view == activity.brandInput) {
            if (s.toString().trim().length() == 0) {
                activity.brandTick.setVisibility(View.GONE);
            }
        } else if (view == activity.descriptionInput) {
            // A description of 9 characters after trimming already hides its tick.
            if (s.toString().trim().length() < 10) {
                activity.descriptionTick.setVisibility(View.GONE);
            }
        } else {
            // Any view other than brand and description is treated as the phone field, which needs
            // 11 characters.
            if (s.toString().trim().length() < 11) {
                activity.phoneTick.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
