package com.renlaria.activity;

import android.view.View;

class SubmitAddressFocusListener implements View.OnFocusChangeListener {

    final SubmitActivity activity;

    SubmitAddressFocusListener(SubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.checkBrand();
            activity.checkContent();
            activity.checkPhone();
        }
    }
}
