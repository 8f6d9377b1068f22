/*
 * When the phone field gains focus, validates only the content field, the one before it; losing
 * focus does nothing.
 */
package com.renlaria.activity;

import android.view.View;

class FeedBackPhoneFocusListener implements View.OnFocusChangeListener {

    final FeedBackActivity activity;

    FeedBackPhoneFocusListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.validateContent();
        }
    }
}
