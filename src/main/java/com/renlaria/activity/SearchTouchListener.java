package com.renlaria.activity;

import android.view.MotionEvent;
import android.view.View;

class SearchTouchListener implements View.OnTouchListener {

    final SearchActivity activity;

    SearchTouchListener(SearchActivity activity) {
        this.activity = activity;
    }

    // Consumes every touch so the views underneath don't receive it
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
