/*
 * Consumes all touches on the news empty layout, so nothing behind it reacts while it is shown.
 */
package com.renlaria.fragment;

import android.view.MotionEvent;
import android.view.View;

class NewsEmptyTouchBlocker implements View.OnTouchListener {
    final NewsFragment fragment;

    NewsEmptyTouchBlocker(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

}
