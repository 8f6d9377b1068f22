package com.renlaria.activity;

import android.view.MotionEvent;
import android.view.View;

class SearchLoadingTouchListener implements View.OnTouchListener {

    final SearchActivity activity;

    SearchLoadingTouchListener(SearchActivity activity) {
        this.activity = activity;
    }

    // Consumes every touch so the views underneath don't receive it
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
