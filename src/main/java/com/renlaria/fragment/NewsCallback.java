/*
 * Receives the news-list response for NewsFragment. A failure rolls the query fields back to the
 * last successful request and shows the network error. A success is parsed, then run on the
 * handler's thread commits the request as the new baseline, promotes the pending panel selections,
 * and stores, appends or replaces the items before redrawing. An empty page instead sends message
 * 0, which retries the same root with sub-id 0.
 */
package com.renlaria.fragment;

import android.util.Log;

import com.renlaria.model.News;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import com.renlaria.net.JsonCallback;

/**
 * 处理接口回调数据(界面的内容数据)
 * 根级查询时缓存list数据
 */
class NewsCallback extends JsonCallback<News> implements Runnable {
    final NewsFragment fragment;
    private News result;

    NewsCallback(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, IOException e) {
        // Rolling back keeps rootId, subId, count and page matching the data on screen, so the
        // next request built from these fields starts from there.
        fragment.setQuery(fragment.lastRootId, fragment.lastSubId, fragment.lastCount, fragment.lastPage);
        Log.d("InfoFragment", "response---------" + e.toString());
        fragment.showNetworkError();
    }

    @Override
    public void onSuccess(Call call, Response response) throws IOException {
        result = super.parseBody(response);
        // The lists behind the adapters change on the main thread only.
        fragment.handler.post(this);
    }

    @Override
    public void run() {
        // On success the current query becomes the last one, and the pending panel selections
        // become current, before the page is applied.
        fragment.lastRootId = fragment.rootId;
        fragment.lastSubId = fragment.subId;
        fragment.lastCount = fragment.count;
        fragment.lastPage = fragment.page;
        fragment.sortIndex = fragment.pendingSortIndex;
        fragment.subSortIndex = fragment.pendingSubIndex;
        fragment.tabIndex = fragment.pendingTabIndex;
        fragment.panelSubSorts = fragment.pendingSubSorts;
        List<News.NewsItem> currentList = result.getNItem();
        if (currentList != null && currentList.size() > 0) {
            // Only non-empty pages update nextPageUrl; an empty response keeps the previous value.
            fragment.nextPageUrl = result.getNext_page_url();
            if (fragment.newsItems == null) {
                // The response's own list becomes the backing list, so later appends and clears
                // change it in place.
                fragment.newsItems = currentList;
                // 如果是根级的请求，就要缓存
                if (fragment.isRootQuery) {
                    // The cache gets fresh NewsItem objects in a new list, so later clears or
                    // appends on newsItems do not alter the cached entries.
                    List<News.NewsItem> cacheList = new ArrayList<>();
                    for (int i = 0; i < fragment.newsItems.size(); i++) {
                        News.NewsItem item = new News.NewsItem();
                        item.setSanme(fragment.newsItems.get(i).getSanme());
                        item.setSid(fragment.newsItems.get(i).getSid());
                        item.setTime(fragment.newsItems.get(i).getTime());
                        item.setCount(fragment.newsItems.get(i).getCount());
                        item.setNid(fragment.newsItems.get(i).getNid());
                        item.setInfo(fragment.newsItems.get(i).getInfo());
                        item.setCover(fragment.newsItems.get(i).getCover());
                        item.setTitle(fragment.newsItems.get(i).getTitle());
                        cacheList.add(item);
                    }
                    fragment.writeCache(cacheList, "news_items");
                }

            } else {
                // loadingMore comes from loadNews: true appends the new page after the loaded
                // rows, false (refresh or a new category) replaces them.
                if (fragment.loadingMore) {
                    fragment.newsItems.addAll(currentList);
                } else {
                    fragment.newsItems.clear();
                    fragment.newsItems.addAll(currentList);
                }
            }
            // Dispatching 200 directly runs refreshViews now, in the same main-thread pass that
            // changed newsItems, rather than on a later turn.
            fragment.handler.handleMessage(fragment.handler.obtainMessage(200));
        } else {
            fragment.handler.sendEmptyMessage(0);
        }
    }
}
