/*
 * Sends the submit form as one blocking POST on its own thread and posts the outcome code to the
 * activity's handler, which SubmitActivityHandler reads. Brand, phone, description and qq come
 * from the activity. The brand also fills the username field and, behind a fixed prefix, the
 * combrand field.
 */
package com.renlaria.activity;

import android.util.Log;

import java.net.SocketTimeoutException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

class SubmitRequestThread extends Thread {

    final SubmitActivity activity;

    SubmitRequestThread(SubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        OkHttpClient client = new OkHttpClient();
        FormBody requestBody = new FormBody.Builder()
                .add("username", activity.brand)
                .add("iphone", activity.phone)
                .add("content", activity.description)
                .add("job", "guestbook")
                .add("realm", "portal.example")
                .add("title", "title")
                .add("cla", "11")
                .add("combrand", "我要提交-" + activity.brand)
                .add("adr", activity.qq)
                .build();

        Request request = new Request.Builder()
                .url("http://guestbook.example/index.php/my_ci/into/")
                .post(requestBody)
                .build();
        try {
            Response response = client.newCall(request).execute();
            Log.d("SubmitActivity", "response-----" + response);
            response.close();
            // A 2xx status posts 200, and any other status posts 400.
            activity.handler.sendEmptyMessage(response.isSuccessful() ? 200 : 400);
        } catch (Exception e) {
            e.printStackTrace();
            // A timeout posts -200 for the separate network toast, and every other exception posts
            // 400.
            if (e instanceof SocketTimeoutException) {
                activity.handler.sendEmptyMessage(-200);
            } else {
                activity.handler.sendEmptyMessage(400);
            }
        }
    }
}
