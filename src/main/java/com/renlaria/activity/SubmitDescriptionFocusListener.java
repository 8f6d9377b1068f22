/*
 * When the description field gains focus, checks the brand field first; losing focus triggers no
 * check.
 */
package com.renlaria.activity;

import android.view.View;

class SubmitDescriptionFocusListener implements View.OnFocusChangeListener {

    final SubmitActivity activity;

    SubmitDescriptionFocusListener(SubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.checkBrand();
        }
    }
}
