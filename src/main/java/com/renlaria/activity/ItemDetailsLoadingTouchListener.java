package com.renlaria.activity;

import android.view.MotionEvent;
import android.view.View;

class ItemDetailsLoadingTouchListener implements View.OnTouchListener {

    final ItemDetailsActivity activity;

    ItemDetailsLoadingTouchListener(ItemDetailsActivity activity) {
        this.activity = activity;
    }

    // Consumes every touch so the views underneath don't receive it
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
