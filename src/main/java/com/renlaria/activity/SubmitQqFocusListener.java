/*
 * When this field gains focus, checks brand, description and phone in that order, covering the
 * fields before it; losing focus does nothing.
 */
package com.renlaria.activity;

import android.view.View;

class SubmitQqFocusListener implements View.OnFocusChangeListener {

    final SubmitActivity activity;

    SubmitQqFocusListener(SubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.checkBrand();
            activity.checkDescription();
            activity.checkPhone();
        }
    }
}
