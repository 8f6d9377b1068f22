/*
 * Handles the item details request. On success, it parses the JSON body into an ItemNewsDetails,
 * copies its parts into the details screen's fields, builds the HTML for the content, and posts
 * message 200 to the screen's handler. On any failure, it tells the screen that loading failed.
 */
package com.renlaria.activity;

import android.util.Log;

import com.renlaria.model.ItemNewsDetails;
import com.renlaria.net.JsonCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

class ItemDetailsCallback extends JsonCallback<ItemNewsDetails> {
    final ItemDetailsActivity activity;

    ItemDetailsCallback(ItemDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, IOException e) {
        activity.notifyLoadFailed();
    }

    @Override
    public void onSuccess(Call call, Response response) throws IOException {
        Log.d("ItemDetailsActivity", "url---------http://api.samplebrand.example/api/pro/" + activity.projectId);
        // parseBody takes ItemNewsDetails from this class's type argument, so the body is decoded
        // as JSON; a body that does not parse reaches onError through the base class.
        activity.details = super.parseBody(response);
        // A null result, such as Gson gives for an empty body, leaves every field as it was and
        // sends no message.
        if (activity.details != null) {
            activity.coverPath = activity.details.getCover();
            activity.money = activity.details.getMoney();
            activity.sortName = activity.details.getSort().getName();
            activity.range = activity.details.getCom().getAddress();
            activity.intro = activity.details.getCom().getIntr();
            activity.name = activity.details.getZiji();
            activity.fieldsInfo = activity.details.getInfo();
            activity.extraInfo = activity.details.getCss();
            Log.d("ItemDetailsActivity", activity.content + "----------------");
            // The style rule caps images at 320px wide with auto height; extraInfo is appended
            // after the content.
            activity.content = "<style>img{max-width:320px !important;HEIGHT: auto!important;}</style>"
                    + activity.details.getContent() + activity.extraInfo;
            // The API host is put in front of every src=", so a relative path such as src="/a.jpg"
            // becomes absolute; the pattern has no regex metacharacters.
            activity.html = activity.content.replaceAll("src=\"", "src=\"http://api.samplebrand.example");
            Log.d("ItemDetailsActivity", activity.html + "++++++++++++++++");
            activity.newsItems = activity.details.getNewsItem();
            // Sent last, so the handler runs only after every field above has been set.
            activity.handler.sendEmptyMessage(200);
        }
    }
}
