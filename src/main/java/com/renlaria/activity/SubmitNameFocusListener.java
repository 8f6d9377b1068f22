package com.renlaria.activity;

import android.view.View;

class SubmitNameFocusListener implements View.OnFocusChangeListener {

    final SubmitActivity activity;

    SubmitNameFocusListener(SubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.checkBrand();
        }
    }
}
