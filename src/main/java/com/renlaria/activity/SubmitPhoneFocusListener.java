/*
 * When the watched view gains focus, runs the activity's brand and description checks; losing
 * focus does nothing.
 */
package com.renlaria.activity;

import android.view.View;

class SubmitPhoneFocusListener implements View.OnFocusChangeListener {

    final SubmitActivity activity;

    SubmitPhoneFocusListener(SubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.checkBrand();
            activity.checkDescription();
        }
    }
}
