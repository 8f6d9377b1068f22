/*
 * Handles the news details response for NewsDetailsActivity. A failure only calls
 * notifyLoadFailed. A success parses the body into NewsDetails, copies its fields into the
 * activity and then posts message 200 to the activity's handler.
 */
package com.renlaria.activity;

import android.util.Log;

import com.renlaria.model.NewsDetails;
import com.renlaria.net.JsonCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

class NewsDetailsCallback extends JsonCallback<NewsDetails> {

    final NewsDetailsActivity activity;

    NewsDetailsCallback(NewsDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, IOException e) {
        activity.notifyLoadFailed();
    }

    @Override
    public void onSuccess(Call call, Response response) throws IOException {
        Log.d("NewsDetailsActivity", "url---------http://open.app.example/api/pro/" + activity.newsId);
        activity.details = super.parseBody(response);
        activity.headline = activity.details.getName();
        activity.date = activity.details.getCreated_at();
        // source holds the count as text; for example, 12 becomes "12".
        activity.source = ""+activity.details.getCount();
        activity.body = activity.details.getContent();
        activity.alsoItems = activity.details.getAlso();
        // Sent last, so whatever handles 200 finds headline, date, source, body and alsoItems
        // already set.
        activity.handler.sendEmptyMessage(200);
    }
}
