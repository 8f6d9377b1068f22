/*
 * Fits the intro text to its content: it stores the intro's line count on the details screen. At
 * four lines or fewer, it sets the text to exactly that many lines and hides the expand button.
 */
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
                + activity.introText.getLineCount());
        activity.lineCount = activity.introText.getLineCount();
        // For example, 3 lines gives setLines(3) and hides the button; 6 lines leaves both the
        // text and the button as they were.
        if (activity.lineCount <= 4) {
            activity.introText.setLines(activity.lineCount);
            activity.expandButton.setVisibility(View.GONE);
        }
    }
}
