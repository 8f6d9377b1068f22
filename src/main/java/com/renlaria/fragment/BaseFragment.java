/*
 * Provides shared plumbing for list fragments: an HTTP GET helper that shows or stops loading
 * indicators and falls back to a subclass's cache when offline, plus Java-serialization reads and
 * writes of lists to per-name files. Subclasses assign the view fields (contentView, listView,
 * refreshLayout and the overlay layouts) before calling request. They also set loadingMore and
 * refreshing to say which indicator a request belongs to. The last enqueued call is kept so
 * onDestroy can cancel it, and onCreate fixes the cache directory that writeCache and readCache
 * build their paths from.
 */
package com.renlaria.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.renlaria.util.NetworkUtil;
import com.renlaria.view.LoadMoreListView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public abstract class BaseFragment extends Fragment {
    public View contentView;
    public LoadMoreListView listView;
    public SwipeRefreshLayout refreshLayout;
    public RelativeLayout emptyLayout, pageLayout, loadingLayout, blockingLayout;
    private Call call;
    /**
     * Set by subclasses before each request: loadingMore for a paged append, refreshing for
     * pull-to-refresh. When both are false the request is a first load or reload, the only case
     * that shows loadingLayout or falls back to loadCache.
     */
    public boolean loadingMore = false, refreshing = false;
    private File cacheFile;
    private String cacheDir;
    private FileOutputStream out = null;
    private ObjectOutputStream oos = null;
    private FileInputStream in = null;
    private ObjectInputStream ois = null;

    /**
     * Called by request when offline and neither flag is set; implementations read their lists
     * back through readCache and show the empty layout when nothing is cached.
     */
    public abstract void loadCache();

    public void request(final String url, Callback callback) {
        if (NetworkUtil.isOnline(getActivity())) {
            // A first load hides the empty layout and shows the loading overlay; load-more and
            // refresh keep their own indicators instead.
            if (!loadingMore && !refreshing) {
                emptyLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
            }
            // A new client is built for each request. enqueue runs the callback on an OkHttp
            // worker thread, which is why the callbacks pass UI work to a Handler; call holds only
            // the latest request.
            OkHttpClient client = new OkHttpClient();
            Request.Builder builder = new Request.Builder();
            Request request = builder.get().url(url).build();
            call = client.newCall(request);
            call.enqueue(callback);
        } else {
            // Offline: stop any running indicator, or fall back to the cached data
            if (loadingMore) {
                listView.onLoadMoreComplete();
            } else if (refreshing) {
                if (refreshLayout.isRefreshing())
                    refreshLayout.setRefreshing(false);
            } else {
                loadCache();
            }
            // The toast is shown in all three offline cases.
            Toast.makeText(getContext(), "无网络", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels only the latest enqueued request; call stays null if request never went online.
        if (call != null)
            call.cancel();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Serialized lists are cached under the app's private data directory
        cacheDir = File.separator + "data" + File.separator + "data" + File.separator + getActivity().getPackageName() + File.separator + "bean_serialize" + File.separator;
    }

    /**
     * Serializes the whole list with ObjectOutputStream to cacheDir + cacheName + ".txt",
     * overwriting an earlier file of that name; for example "items" becomes
     * .../bean_serialize/items.txt. The list and its elements must be Serializable, otherwise the
     * exception is only logged. synchronized stops two writers on this fragment from using the
     * stream fields at once.
     */
    public synchronized <T> void writeCache(List<T> list, String cacheName) {
        try {
            cacheFile = new File(cacheDir + cacheName + ".txt");
            // Creates the bean_serialize directory on first write; without it the FileOutputStream
            // could not open the file.
            if (!cacheFile.getParentFile().exists())
                cacheFile.getParentFile().mkdirs();
            if (!cacheFile.exists())
                cacheFile.createNewFile();
            out = new FileOutputStream(cacheFile.toString());
            oos = new ObjectOutputStream(out);
            oos.writeObject(list);
        } catch (Exception e) {
            Log.d("BaseFragment", e.toString());
        } finally {
            // Runs on success and on failure; the object stream is closed before the file stream
            // it wraps.
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the list stored by writeCache under the same name, or null when the file is missing
     * or cannot be read, with the error logged. The cast is unchecked, so a wrong element type
     * only shows up when the elements are used.
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> readCache(String cacheName) {
        List<T> list = null;
        try {
            in = new FileInputStream(cacheDir + cacheName + ".txt");
            ois = new ObjectInputStream(in);
            list = (List<T>) ois.readObject();
        } catch (Exception e) {
            Log.d("BaseFragment", e.toString());
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }
}
