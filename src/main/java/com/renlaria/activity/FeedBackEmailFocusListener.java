/*
 * When the email field gains focus, validates the content and phone fields before it; losing focus
 * triggers no check.
 */
package com.renlaria.activity;

import android.view.View;

class FeedBackEmailFocusListener implements View.OnFocusChangeListener {

    final FeedBackActivity activity;

    FeedBackEmailFocusListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.validateContent();
            activity.validatePhone();
        }
    }
}
