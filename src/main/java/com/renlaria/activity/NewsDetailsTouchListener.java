/*
 * Touch handler that consumes every touch by returning true, so the view's own touch handling,
 * such as clicks or scrolling, never runs.
 */
package com.renlaria.activity;

import android.view.MotionEvent;
import android.view.View;

class NewsDetailsTouchListener implements View.OnTouchListener {
    final NewsDetailsActivity activity;

    NewsDetailsTouchListener(NewsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
