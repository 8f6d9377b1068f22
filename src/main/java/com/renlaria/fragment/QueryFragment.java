/*
 * Shows a paged list of items with a search header that opens SearchActivity. loadPage builds the
 * url for a page, and loadData sends it through BaseFragment.request with QueryResponseCallback.
 * That callback merges results into listItems and has QueryHandler redraw; failures come back as
 * message -200. initViews starts the first load, QueryLoadMoreListener and QueryRefreshListener
 * drive paging and refresh, and an offline first load falls back to the page cached under "items".
 */
package com.renlaria.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.renlaria.R;
import com.renlaria.activity.SearchActivity;
import com.renlaria.adapter.ItemAdapter;
import com.renlaria.cache.ContentDao;
import com.renlaria.model.Item;
import com.renlaria.view.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

public class QueryFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Non-null while another page can be fetched; QueryLoadMoreListener stops paging when it is
     * null.
     */
    String nextPageUrl;
    /**
     * True only for page 1, the only page QueryResponseCallback caches.
     */
    boolean firstPage = false;
    int page = 1;
    Handler handler = new QueryHandler(this);
    ItemAdapter adapter;
    Item result;
    /**
     * listItems backs the adapter. items is only set by loadCache, and QueryHandler reads it to
     * decide whether a failed first load shows the empty layout.
     */
    List<Item.SubItem> items, listItems;
    String url;
    ContentDao historyDao;
    private CardView searchCard;

    /**
     * Only sets state; loadData sends the request. For example, page 2 gives url
     * ...index-hot?page=2 with firstPage false.
     */
    void loadPage(int page) {
        this.firstPage = (page == 1);
        this.page = page;
        this.url = "http://open.catalog.example/api/index-hot?page=" + page;
    }

    /**
     * The flags are set before request because request and the callbacks read them to pick the
     * indicator and to choose between appending and replacing.
     */
    void loadData(boolean loadingMore, boolean refreshing) {
        this.loadingMore = loadingMore;
        this.refreshing = refreshing;
        request(url, new QueryResponseCallback(this));
    }

    private void initViews() {
        listView = (LoadMoreListView) contentView.findViewById(R.id.list);
        refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        emptyLayout = (RelativeLayout) contentView.findViewById(R.id.empty_layout);
        emptyLayout.setOnTouchListener(new QueryOverlayTouchListener(this));
        contentView.findViewById(R.id.btn_reload).setOnClickListener(this);
        loadingLayout = (RelativeLayout) contentView.findViewById(R.id.loading_layout);
        loadingLayout.setOnTouchListener(new QueryLoadingTouchListener(this));

        // The header is added as not selectable and shifts list positions by one, which
        // QueryItemClickListener subtracts.
        View headerView = View.inflate(getContext(), R.layout.view_list_header, null);
        searchCard = (CardView) headerView.findViewById(R.id.search_card);
        searchCard.setOnClickListener(this);
        listView.addHeaderView(headerView, null, false);

        listView.setOnLoadMoreListener(new QueryLoadMoreListener(this));
        refreshLayout.setOnRefreshListener(new QueryRefreshListener(this));
        listView.setOnItemClickListener(new QueryItemClickListener(this));

        // page is still 1 on first creation, so the first load requests page 1.
        loadPage(page);
        loadData(false, false);
    }

    @Override
    public void loadCache() {
        // The local items shadows the field; both end up holding the cached list, or null when
        // there is none.
        List<Item.SubItem> items = readCache("items");
        this.items = items;
        if (items != null) {
            loadPage(1);
            listItems.addAll(items);
            // An empty string, not null, so load-more stays enabled after a cached load.
            nextPageUrl = "";
            adapter = new ItemAdapter(getContext(), listItems);
            listView.setAdapter(adapter);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    public void notifyNetworkError() {
        handler.sendEmptyMessage(-200);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        historyDao = new ContentDao(getContext());
        // listItems must exist before initViews, which starts the first request.
        listItems = new ArrayList<>();
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_card:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            case R.id.btn_reload:
                // Reload reuses the current url and page.
                loadData(false, false);
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_query, container, false);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("QueryFragment", "QueryFragment----------->onResume");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("QueryFragment", "QueryFragment----------->onStop");
    }
}
