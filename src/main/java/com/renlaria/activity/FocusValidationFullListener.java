/*
 * Focus handler that reruns all four checks (name, gender, phone and email) in that order whenever
 * its view gains focus; losing focus triggers nothing.
 */
package com.renlaria.activity;

import android.view.View;

class FocusValidationFullListener implements View.OnFocusChangeListener {
    final LeaveMessageActivity activity;

    FocusValidationFullListener(LeaveMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.checkName();
            activity.checkGender();
            activity.checkPhone();
            activity.checkEmail();
        }
    }
}
