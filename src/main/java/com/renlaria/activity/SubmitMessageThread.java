/*
 * Sends the visitor's message as a form POST on its own thread and reports the outcome to the
 * screen's handler as a code. A 2xx reply gives 200, a socket timeout gives -200, and any other
 * reply or error gives 400.
 */
package com.renlaria.activity;

import android.util.Log;

import java.net.SocketTimeoutException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

class SubmitMessageThread extends Thread {
    final LeaveMessageActivity activity;

    SubmitMessageThread(LeaveMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        OkHttpClient client = new OkHttpClient();
        // Phone, content, title and email are read from the screen when the thread runs, so they
        // must be set before start(); all other form fields are fixed.
        FormBody formBody = new FormBody.Builder()
                .add("username", "Android 测试")
                .add("iphone", activity.phone)
                .add("content", activity.content)
                .add("job", "guestbook")
                .add("realm", "api.samplebrand.example")
                .add("title", "title")
                .add("cla", "11")
                .add("combrand", activity.title)
                .add("adr", activity.email)
                .build();
        Request request = new Request.Builder()
                .url("http://guestbook.samplebrand.example/index.php/my_ci/into/")
                .post(formBody)
                .build();
        try {
            // execute() blocks this thread until a reply or an error arrives.
            Response response = client.newCall(request).execute();
            Log.d("LeaveMessageActivity", "response-----" + response);
            // Only the status code is needed, and it stays readable after close(), so the body is
            // released first.
            response.close();
            activity.handler.sendEmptyMessage(response.isSuccessful() ? 200 : 400);
        } catch (Exception e) {
            e.printStackTrace();
            // For example, a read timeout gives -200, while an unknown host or a refused
            // connection gives 400.
            if (e instanceof SocketTimeoutException) {
                activity.handler.sendEmptyMessage(-200);
            } else {
                activity.handler.sendEmptyMessage(400);
            }
        }
    }
}
