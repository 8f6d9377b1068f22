/*
 * Focus handler that reruns the name, gender and phone checks, in that order, each time its view
 * gains focus; losing focus does nothing.
 */
package com.renlaria.activity;

import android.view.View;

class FocusValidationExtendedListener implements View.OnFocusChangeListener {
    final LeaveMessageActivity activity;

    FocusValidationExtendedListener(LeaveMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.checkName();
            activity.checkGender();
            activity.checkPhone();
        }
    }
}
