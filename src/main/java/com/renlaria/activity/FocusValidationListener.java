/*
 * Focus handler that reruns only the name and gender checks when its view gains focus, and does
 * nothing when focus leaves.
 */
package com.renlaria.activity;

import android.view.View;

class FocusValidationListener implements View.OnFocusChangeListener {
    final LeaveMessageActivity activity;

    FocusValidationListener(LeaveMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.checkName();
            activity.checkGender();
        }
    }
}
