/*
 * Shows a two-level category picker beside a paged, pull-to-refreshable item list. Loading starts
 * with the sort list: SortResponseCallback fills sorts and caches it. CategoryHandler message 200
 * then rebuilds the item url from rootId, subId and page, redraws the sort list and requests
 * items. The listener and callback classes hold this fragment as owner and change its
 * package-visible fields directly, so items, sorts and the query fields are shared state. Failures
 * reach CategoryHandler as message -200, and offline first loads fall back to loadCache.
 */
package com.renlaria.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.renlaria.R;
import com.renlaria.adapter.SortAdapter;
import com.renlaria.adapter.ItemAdapter;
import com.renlaria.adapter.SubSortAdapter;
import com.renlaria.cache.ContentDao;
import com.renlaria.model.Item;
import com.renlaria.model.Sort;
import com.renlaria.view.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Backs sortAdapter; entries are appended by SortResponseCallback and loadCache, and index 0
     * is the prepended "all" sort.
     */
    List<Sort> sorts;
    boolean defaultPage = false;
    /**
     * Current query; id 0 selects the "all" entry and page starts at 1.
     */
    public int rootId = 0, subId = 0, page = 1;
    /**
     * items backs the item adapter. cachedItems holds what loadCache read, and CategoryHandler
     * shows the empty layout on a failed first load only when it is null.
     */
    List<Item.SubItem> items, cachedItems;
    List<Sort.SubSort> subSorts, cachedSubSorts;
    Item result;
    String url;
    SortAdapter sortAdapter;
    SubSortAdapter subSortAdapter;
    ListView subSortListView;
    private ListView sortListView;
    private ItemAdapter subItemAdapter;
    /**
     * Created in a field initializer, so it is bound to the looper of the thread that constructs
     * the fragment; network callbacks reach the UI through it.
     */
    Handler handler = new CategoryHandler(this);
    String nextPageUrl;
    ContentDao historyDao;

    /**
     * Builds the item url. Id 0 is the "all" entry that SortResponseCallback prepends. For
     * example, (3, 0, 2) gives "...pro-sort?pid=3&sid=0&page=2". defaultPage marks (0, 0, 1).
     */
    final void setQuery(int rootId, int subId, int page) {
        defaultPage = rootId == 0 && subId == 0 && page == 1;
        this.rootId = rootId;
        this.subId = subId;
        this.page = page;
        url = "http://open.catalog.example/api/pro-sort?pid=" + rootId + "&sid=" + subId + "&page=" + page;
        Log.d("CategoryFragment", "rootId----> " + rootId + "\nsubId-------> " + subId + "\npage-----> " + page);
    }

    /**
     * Requests the sort list; the item request only follows when SortResponseCallback succeeds and
     * CategoryHandler handles message 200.
     */
    private void loadSorts(boolean loadingMore, boolean refreshing) {
        this.loadingMore = loadingMore;
        this.refreshing = refreshing;
        request("http://open.catalog.example/api/sorts", new SortResponseCallback(this));
    }

    /**
     * Uses the url last built by setQuery, so setQuery must run first. Load-more is switched back
     * on for every item request, so a list marked as ended can page again.
     */
    final void loadItems(boolean loadingMore, boolean refreshing) {
        this.loadingMore = loadingMore;
        this.refreshing = refreshing;
        listView.setCanLoadMore(true);
        request(url, new SubItemCallback(this));
    }

    /**
     * Must run after onCreateView has set contentView. Each listener gets this fragment as owner.
     */
    private void initViews() {
        sortListView = (ListView) contentView.findViewById(R.id.sort);
        subSortListView = (ListView) contentView.findViewById(R.id.sub_sort);
        listView = (LoadMoreListView) contentView.findViewById(R.id.item_list);
        refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.refresh_layout);

        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);

        emptyLayout = (RelativeLayout) contentView.findViewById(R.id.empty_layout);
        pageLayout = (RelativeLayout) contentView.findViewById(R.id.page_layout);
        emptyLayout.setOnTouchListener(new CategoryEmptyTouchBlocker(this));
        pageLayout.setOnTouchListener(new CategoryPageTouchBlocker(this));

        contentView.findViewById(R.id.btn_reload).setOnClickListener(this);
        contentView.findViewById(R.id.btn_retry).setOnClickListener(this);

        loadingLayout = (RelativeLayout) contentView.findViewById(R.id.loading_layout);
        blockingLayout = (RelativeLayout) contentView.findViewById(R.id.blocking_layout);
        loadingLayout.setOnTouchListener(new CategoryLoadingTouchBlocker(this));
        blockingLayout.setOnTouchListener(new CategoryBlockingTouchBlocker(this));

        sortListView.setOnItemClickListener(new SortItemClickListener(this));
        subSortListView.setOnItemClickListener(new SubSortItemClickListener(this));
        refreshLayout.setOnRefreshListener(new SwipeRefreshListener(this));
        listView.setOnLoadMoreListener(new LoadMoreListener(this));
        listView.setOnItemClickListener(new CategoryItemClickListener(this));
    }

    final void refreshSortList() {
        // The adapter is built once over the sorts list; later calls only notify, since sorts is
        // the same list object. Selection goes back to index 0, the "all" sort.
        if (sortAdapter == null) {
            sortAdapter = new SortAdapter(getContext(), sorts);
            sortAdapter.selectedPosition = 0;
            sortListView.setAdapter(sortAdapter);
        } else {
            sortAdapter.selectedPosition = 0;
            sortAdapter.notifyDataSetChanged();
        }
    }

    final void refreshItemList() {
        // On load-more the adapter already wraps items, so a notify is enough; a first load or
        // refresh binds a new adapter. All three indicators are then cleared, whichever one was
        // active.
        if (loadingMore) {
            subItemAdapter.notifyDataSetChanged();
        } else {
            subItemAdapter = new ItemAdapter(getContext(), items);
            listView.setAdapter(subItemAdapter);
        }

        loadingLayout.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
        listView.onLoadMoreComplete();
    }

    /**
     * Restores both cached lists on an offline first load. Cached items reset the query to page 1
     * with the current ids and set nextPageUrl to a non-null empty string. Without cached items
     * the empty layout is shown and the cached sorts are not drawn.
     */
    @Override
    public void loadCache() {
        List<Sort> sortList = readCache("cate_sort");
        if (sortList != null) {
            sorts.addAll(sortList);
        }
        cachedItems = readCache("cate_items");
        if (cachedItems != null) {
            nextPageUrl = "";
            setQuery(rootId, subId, 1);
            items.addAll(cachedItems);
            refreshSortList();
            refreshItemList();
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from network callbacks; the -200 message moves the failure handling onto the
     * handler's thread.
     */
    public void notifyNetworkError() {
        handler.sendEmptyMessage(-200);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        historyDao = new ContentDao(getContext());
        // The lists are created before initViews and loadSorts because the adapters, callbacks and
        // loadCache write into them.
        items = new ArrayList<>();
        sorts = new ArrayList<>();
        subSorts = new ArrayList<>();
        cachedSubSorts = new ArrayList<>();
        initViews();
        loadSorts(false, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reload:
            case R.id.btn_retry:
                // Reload and retry restart from the sort request, not the item request.
                loadSorts(false, false);
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in contentView for initViews, which runs later in onActivityCreated.
        contentView = inflater.inflate(R.layout.fragment_category, container, false);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("CategoryFragment", "CategoryFragment----------->onResume");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("CategoryFragment", "CategoryFragment----------->onStop");
    }
}
