/*
 * Sends the feedback form as one blocking POST on its own thread and reports the outcome to the
 * activity's handler as a message code, which FeedBackActivityHandler reads. The phone, content
 * and email texts are read from the activity when the body is built. All other form fields are
 * fixed.
 */
package com.renlaria.activity;

import android.util.Log;

import java.net.SocketTimeoutException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

class FeedBackRequestThread extends Thread {

    final FeedBackActivity activity;

    FeedBackRequestThread(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        OkHttpClient client = new OkHttpClient();
        FormBody requestBody = new FormBody.Builder()
                .add("username", "示例网")
                .add("iphone", activity.phoneText)
                .add("content", activity.contentText)
                .add("job", "guestbook")
                .add("realm", "portal.example")
                .add("title", "title")
                .add("cla", "11")
                .add("combrand", "意见反馈-示例网")
                .add("adr", activity.emailText)
                .build();
        Request request = new Request.Builder()
                .url("http://guestbook.example/index.php/my_ci/into/")
                .post(requestBody)
                .build();
        try {
            Response response = client.newCall(request).execute();
            Log.d("FeedBackActivity", "response-----" + response);
            response.close();
            // A 2xx status posts 200, and any other status, such as 404, posts 400.
            activity.handler.sendEmptyMessage(response.isSuccessful() ? 200 : 400);
        } catch (Exception e) {
            e.printStackTrace();
            // A timeout posts -200 so the handler can show its separate network toast. Every other
            // exception, such as a refused connection, posts 400.
            if (e instanceof SocketTimeoutException) {
                activity.handler.sendEmptyMessage(-200);
            } else {
                activity.handler.sendEmptyMessage(400);
            }
        }
    }
}
