/*
 * Base OkHttp callback that reduces every outcome to two hooks: onSuccess for 2xx replies and
 * onError for everything else. Transport failures, non-2xx codes and JSON parse errors thrown
 * while onSuccess runs all reach onError as an IOException. Subclasses call parseBody from
 * onSuccess to read the body as the type they bind to T.
 */
package com.renlaria.net;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class JsonCallback<T> implements Callback {

    public abstract void onSuccess(Call call, Response response) throws IOException;

    public abstract void onError(Call call, IOException e);

    @Override
    public void onFailure(Call call, IOException e) {
        // The subclass is told first; cancel() then marks the call as cancelled.
        onError(call, e);
        if (call != null)
            call.cancel();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // isSuccessful is true for codes 200 to 299.
        if (response.isSuccessful()) {
            try {
                onSuccess(call, response);
            } catch (JsonParseException e) {
                // A body that is not the expected JSON fails like the request itself.
                onError(call, new IOException(e));
            }
        } else {
            // A 404 gets its own log line but is otherwise handled like any other failure.
            if (response.code() == 404)
                Log.d("JsonCallBack", "Message not found");
            Log.d("JsonCallBack", "response.message" + response.message());
            // The unused body is closed before reporting; for example, a 500 reaches onError as
            // "HTTP 500".
            response.close();
            onError(call, new IOException("HTTP " + response.code()));
        }
    }

    // Resolves T from the subclass's generic superclass; without it the response itself is returned
    public T parseBody(Response response) throws IOException {
        T body = (T) response;
        // For ItemDetailsCallback, the superclass is JsonCallback<ItemNewsDetails>, so bodyType
        // resolves to ItemNewsDetails.
        Type type = getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) return body;
        Type[] typeArguments = ((ParameterizedType) type).getActualTypeArguments();
        Type bodyType = typeArguments[0];
        // A String type gets the raw text and any other type is decoded by Gson. Either way,
        // string() reads the whole body and closes it, so each response can be parsed only once.
        if (bodyType == String.class)
            body = (T) response.body().string();
        else
            body = new Gson().fromJson(response.body().string(), bodyType);
        return body;
    }
}
