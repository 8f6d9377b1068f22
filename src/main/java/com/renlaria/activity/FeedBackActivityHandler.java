/*
 * Turns the result codes posted by FeedBackRequestThread into on-screen feedback. Every code hides
 * the loading layer and shows a toast, and only code 200 also returns result code 100 and closes
 * the screen. Code -200 marks a timeout, and any other code is treated as a failure.
 */
package com.renlaria.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class FeedBackActivityHandler extends Handler {

    final FeedBackActivity activity;

    FeedBackActivityHandler(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A screen that was left gets no late answer.
        if (activity.isFinishing()) return;
        if(msg.what == 200) {
            activity.loadingLayer.setVisibility(View.GONE);
            Toast.makeText(activity,"提交成功",Toast.LENGTH_SHORT).show();
            // The result is set before finish so that the launching screen receives 100.
            activity.setResult(100);
            activity.finish();
        } else if(msg.what == -200) {
            activity.loadingLayer.setVisibility(View.GONE);
            Toast.makeText(activity,"网络是个渣渣~",Toast.LENGTH_SHORT).show();
        } else {
            activity.loadingLayer.setVisibility(View.GONE);
            Toast.makeText(activity,"提交失败",Toast.LENGTH_SHORT).show();
        }
    }


}
