package com.renlaria.activity;

import android.util.Log;
import android.view.View;

class IntroLinesRunnable implements Runnable {
    final ItemDetailsActivity activity;

    IntroLinesRunnable(ItemDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.d("ItemDetailsActivity", "tvIntro.getLineCount()---内------"
                + activity.tvIntro.getLineCount());
        activity.introLineCount = activity.tvIntro.getLineCount();
        if (activity.introLineCount <= 4) {
            activity.tvIntro.setLines(activity.introLineCount);
            activity.expandView.setVisibility(View.GONE);
        }
    }
}
