package com.renlaria.activity;

import android.view.View;

class FeedBackFocusListener implements View.OnFocusChangeListener {

    final FeedBackActivity activity;

    FeedBackFocusListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.validateContent();
        }
    }
}
