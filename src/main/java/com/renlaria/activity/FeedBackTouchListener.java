package com.renlaria.activity;

import android.view.MotionEvent;
import android.view.View;

class FeedBackTouchListener implements View.OnTouchListener {

    final FeedBackActivity activity;

    FeedBackTouchListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    // Consumes every touch so the views underneath don't receive it
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
