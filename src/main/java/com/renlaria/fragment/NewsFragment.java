/*
 * Shows a paged news list filtered through two drop-down panels: one picks a category and
 * sub-category, the other a tab. Startup requests the category tree and the first page;
 * SortsCallback and NewsCallback report back through NewsHandler, whose message 200 runs
 * refreshViews to redraw titles, header and list. Query state comes in three sets: current fields
 * that build the request URL, last* fields restored when a request fails, and pending* selections
 * copied into sortIndex, subSortIndex, tabIndex and panelSubSorts only when a news response
 * succeeds. loadCache shows cached categories and items.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlaria.R;
import com.renlaria.adapter.NewsAdapter;
import com.renlaria.adapter.SortAdapter;
import com.renlaria.adapter.SubSortAdapter;
import com.renlaria.adapter.TabAdapter;
import com.renlaria.cache.ContentDao;
import com.renlaria.model.News;
import com.renlaria.model.Sort;
import com.renlaria.view.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment implements View.OnClickListener {
    // 初始化控件
    RelativeLayout overlayLayout;
    private TextView sortTitleView;
    private ImageView sortArrowView;
    private LinearLayout tabSwitcher;
    private TextView tabTitleView;
    private ImageView tabArrowView;
    private ListView sortListView;
    ListView subSortListView;
    private ListView tabListView;
    private View headerView;
    // 初始化动画
    private Animation arrowAnim;
    private Animation slideInAnim;
    private Animation slideOutAnim;
    // 适配器&接口网址
    private NewsAdapter newsAdapter;
    SortAdapter sortAdapter;
    SubSortAdapter subSortAdapter;
    TabAdapter tabAdapter;
    /**
     * Next-page link from the last non-empty response; loadCache sets it to an empty string, not
     * null.
     */
    String nextPageUrl;
    /**
     * Rebuilt by every setQuery call; loadNews sends whatever it currently holds.
     */
    private String requestUrl;

    /**
     * Used by NewsItemClickListener to record each opened article.
     */
    ContentDao newsRecorder;

    // 标识是否为根级查询(根级查询的结果需要缓存)
    boolean isRootQuery = false;

    // headerView是指【全部】顶部的view
    boolean headerAdded = false;

    private List<String> tabNames;

    // 数据集合类
    List<Sort> sorts;
    /**
     * Backs sortAdapter: filled by SortsCallback with an "all" entry at index 0, or replaced by
     * the cached list in loadCache.
     */
    List<Sort> sortItems;

    /**
     * The list object handed to subSortAdapter; showPanel clears and refills it rather than
     * reassigning it.
     */
    List<Sort.SubSort> cachedSubSorts;
    /**
     * Sub-sorts of the committed category, taken from pendingSubSorts after a successful news
     * response and restored into cachedSubSorts when the sort panel reopens.
     */
    List<Sort.SubSort> panelSubSorts;
    List<Sort.SubSort> pendingSubSorts;
    /**
     * Stays null until the first non-empty response or a cached list is present.
     */
    List<News.NewsItem> newsItems;

    // ---------------初始化查询参数
    int rootId = 0;
    int subId = 0;
    int count = 0;
    int page = 1;


    /**
     * Parameters of the last successful news request, copied back by NewsCallback when a request
     * fails.
     */
    int lastRootId;
    int lastSubId;
    int lastCount;
    int lastPage;
    /**
     * Committed selections, used by refreshViews for titles and by showPanel for highlights.
     */
    int sortIndex;
    int subSortIndex = 0;
    int tabIndex;
    /**
     * Panel choices not yet applied; NewsCallback commits them only after a news response
     * succeeds.
     */
    int pendingSubIndex = 0;
    int pendingSortIndex = 0;
    int pendingTabIndex = 0;

    /**
     * showPanel and hidePanel compare against sortPanel by identity; any other panel passed in is
     * treated as the tab panel.
     */
    LinearLayout sortPanel;
    LinearLayout tabPanel;

    /**
     * 设置查询参数
     *
     * @param rootId  父ID
     * @param subId   子ID
     * @param count   查询条数
     * @param current 当前页
     */
    final void setQuery(int rootId, int subId, int count, int current) {
        // Only the exact default query marks a root query; any other call leaves isRootQuery as it
        // was rather than clearing it. setQuery(3, 7, 0, 2), for example, stores the four values
        // and builds a URL for page 2 of sub-id 7 under 3.
        if (rootId == 0 && subId == 0 && count == 0 && current == 1) {
            isRootQuery = true;
        }
        this.rootId = rootId;
        this.subId = subId;
        this.count = count;
        this.page = current;
        requestUrl = "http://open.newsportal.example/api/news?pid=" + rootId + "&sid=" + subId + "&count=" + count + "&page=" + current;
        Log.d("InfoFragment", "rootId----> " + rootId + "\nsubId-------> " + subId + "\nconId----> " + count + "\npage-----> " + current);
    }

    /**
     * 加载新闻(加载更多，刷新)
     */
    void loadNews(final boolean loadingMore, boolean refreshing) {
        // These flags decide how NewsCallback merges the page and which indicator NewsHandler
        // stops on error; load-more is re-enabled on every request, undoing any earlier
        // setCanLoadMore(false).
        this.loadingMore = loadingMore;
        this.refreshing = refreshing;
        listView.setCanLoadMore(true);
        Log.d("InfoFragment", "rootId----> " + rootId + "\nsubId-------> " + subId + "\nconId----> " + count + "\npage-----> " + page);
        request(requestUrl, new NewsCallback(this));
    }

    /**
     * 显示面板
     *
     * @param view 要显示的面板
     */
    private void showPanel(LinearLayout view) {
        // The overlay appears together with the panel, and slideInAnim's fillAfter keeps the panel
        // at its end position.
        view.startAnimation(slideInAnim);
        view.setVisibility(View.VISIBLE);
        overlayLayout.setVisibility(View.VISIBLE);
        if (view == sortPanel) {
            // 展示箭头旋转动画
            sortArrowView.startAnimation(arrowAnim);
            // 加载填充面板
            if (sortAdapter == null) {
                // The first opening creates the adapter; later openings reset the highlight to the
                // committed sortIndex, dropping taps that were not applied.
                sortAdapter = new SortAdapter(getContext(), sortItems);
                sortListView.setAdapter(sortAdapter);
            } else {
                sortAdapter.selectedPosition = sortIndex;
                sortAdapter.notifyDataSetChanged();
            }
            // 加载面板中二级列表(适配器为空就不写，否则出空指针)
            if (subSortAdapter != null && panelSubSorts.size() > 0) {
                // Restores the committed category's sub-sorts into the adapter's list, replacing
                // any sub list browsed but not applied.
                cachedSubSorts.clear();
                cachedSubSorts.addAll(panelSubSorts);
                subSortAdapter.selectedPosition = subSortIndex;
                subSortAdapter.notifyDataSetChanged();
            }
            // 根级为全部时，二级数据清空
            if (sortIndex == 0 && subSortAdapter != null) {
                // Index 0 is the "all" category, which has no sub-sorts, so the list is emptied
                // again after the restore above.
                cachedSubSorts.clear();
                subSortAdapter.notifyDataSetChanged();
            }
        } else {
            tabArrowView.startAnimation(arrowAnim);
            if (tabAdapter == null) {
                tabAdapter = new TabAdapter(getContext(), tabNames);
                tabListView.setAdapter(tabAdapter);
            } else {
                tabAdapter.selectedPosition = tabIndex;
                tabAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 更新UI界面
     */
    final void refreshViews() {
        // With sortIndex 2 and subSortIndex 0 the title is category 2's name; with subSortIndex 3
        // it is that category's sub-sort 3; sortIndex 0 shows the plain news title.
        if (sortIndex == 0) {
            sortTitleView.setText(getString(R.string.news));
        } else {
            if (subSortIndex == 0) {
                sortTitleView.setText(sortItems.get(sortIndex).getName());
            } else {
                sortTitleView.setText(sortItems.get(sortIndex).getSubSort().get(subSortIndex).getName());
            }
        }

        // Tab 0 shows its own all_news title rather than tabNames.get(0).
        if (tabIndex == 0) {
            tabTitleView.setText(getString(R.string.all_news));
        } else {
            tabTitleView.setText(tabNames.get(tabIndex));
        }

        // 加载更多需要给适配器传输新的数据
        if (loadingMore) {
            // Load-more only needs the existing adapter notified, because NewsCallback appended to
            // the same list.
            newsAdapter.notifyDataSetChanged();
            listView.onLoadMoreComplete();
        } else {
            // 先清除listView上的headerView
            if (listView.getHeaderViewsCount() > 0) {
                // Removing first keeps at most one copy of the header, since each full refresh may
                // add it again.
                listView.removeHeaderView(headerView);
            }
            // NewsHandler sets headerAdded when a sub-category came back empty and the query fell
            // back to sub-id 0; while that header shows, tabs and pull-to-refresh stay disabled,
            // and the flag is reset so it applies to this refresh only.
            if (headerAdded) {
                tabTitleView.setTextColor(getResources().getColor(R.color.black_alpha_transparent));
                tabSwitcher.setEnabled(false);
                listView.addHeaderView(headerView, null, false);
                refreshLayout.setEnabled(false);
                headerAdded = false;
            } else {
                tabTitleView.setTextColor(getResources().getColor(R.color.black_alpha_opaque));
                tabSwitcher.setEnabled(true);
                refreshLayout.setEnabled(true);
            }

            // The header changes above come before setAdapter, an order older Android releases
            // require for addHeaderView; each full load gets a new adapter over newsItems.
            newsAdapter = new NewsAdapter(getContext(), newsItems);
            listView.setAdapter(newsAdapter);
            loadingLayout.setVisibility(View.GONE);
        }
        // Ends any pull-to-refresh spinner on both branches.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void loadCache() {
        // sorts is assigned only here, so NewsHandler's error branch can tell from it whether
        // cached categories exist.
        sorts = readCache("news_sort");
        if (sorts != null) {
            sortItems = sorts;
        }
        List<News.NewsItem> cachedItems = readCache("news_items");
        if (cachedItems != null) {
            newsItems = cachedItems;
        }
        // Rebuilds requestUrl from the current fields before anything can request it.
        setQuery(rootId, subId, count, page);
        if (newsItems != null) {
            nextPageUrl = "";
            newsAdapter = new NewsAdapter(getContext(), newsItems);
            listView.setAdapter(newsAdapter);
        } else {
            // Without cached items the empty layout shows, and its touch blocker keeps the list
            // behind it inert.
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏面板
     *
     * @param view 要隐藏的面板
     */
    public void hidePanel(LinearLayout view) {
        // Clearing the arrow animation returns the arrow from its fillAfter rotation to its
        // resting state.
        if (view == sortPanel) {
            sortArrowView.clearAnimation();
        } else {
            tabArrowView.clearAnimation();
        }
        view.clearAnimation();
        view.setVisibility(View.GONE);
        overlayLayout.setVisibility(View.GONE);
    }

    /**
     * 载入全部分类
     */
    public void loadSorts() {
        // SortsCallback handles the reply; on success it sends message 100, which loads news for
        // the current query.
        request("http://open.newsportal.example/api/sorts", new SortsCallback(this));
    }


    public void showNetworkError() {
        // Sent as message -200 so the UI changes run on the handler's thread whatever thread calls
        // this.
        handler.sendEmptyMessage(-200);
    }


   /**
    * Hides any open panel without animation.
    */
   public  void hideAllPanels() {
        // Each null check lets this run before onActivityCreated has bound the views.
        if (sortPanel != null) {
            if (sortPanel.getVisibility() == View.VISIBLE) {
                sortPanel.clearAnimation();
                sortPanel.setVisibility(View.GONE);
                sortArrowView.clearAnimation();
            }
        }
        if (tabPanel != null) {
            if (tabPanel.getVisibility() == View.VISIBLE) {
                tabPanel.clearAnimation();
                tabPanel.setVisibility(View.GONE);
                tabArrowView.clearAnimation();
            }
        }
        if (overlayLayout != null) {
            if (overlayLayout.getVisibility() == View.VISIBLE) {
                overlayLayout.setVisibility(View.GONE);
            }
        }
    }

    public boolean isPanelVisible() {
        // sortPanel and tabPanel are bound together in onActivityCreated, so checking one for null
        // covers both.
        if (sortPanel == null) {
            return false;
        }
        return sortPanel.getVisibility() == View.VISIBLE
                || tabPanel.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The lists are created here, before any request, because the callbacks add to them.
        // newsItems stays null until the first news or the cache arrives.
        newsRecorder = new ContentDao(getContext());
        sortItems = new ArrayList<>();
        cachedSubSorts = new ArrayList<>();
        panelSubSorts = new ArrayList<>();
        pendingSubSorts = new ArrayList<>();
        tabNames = new ArrayList<>();
        // Index order matches tabIndex; index 0 is titled with all_news in refreshViews.
        tabNames.add(getString(R.string.the_latest));
        tabNames.add(getString(R.string.user_help));
        tabNames.add(getString(R.string.cultural_discipleship));

        // 初始化控件
        overlayLayout = (RelativeLayout) contentView.findViewById(R.id.overlay_layout);
        emptyLayout = (RelativeLayout) contentView.findViewById(R.id.empty_layout);
        emptyLayout.setOnTouchListener(new NewsEmptyTouchBlocker(this));
        contentView.findViewById(R.id.retry_button).setOnClickListener(this);
        loadingLayout = (RelativeLayout) contentView.findViewById(R.id.loading_layout);
        loadingLayout.setOnTouchListener(new NewsLoadingTouchBlocker(this));
        // 解析动画
        arrowAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_around_center);
        // fillAfter keeps the arrow rotated and the panel in place after their animations end,
        // until hidePanel clears them.
        arrowAnim.setFillAfter(true);
        slideInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.move_in_from_top);
        slideInAnim.setFillAfter(true);
        slideOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.move_out_from_top);
        // 解析控件
        contentView.findViewById(R.id.sort_switcher).setOnClickListener(this);
        sortTitleView = (TextView) contentView.findViewById(R.id.sort_title);
        sortArrowView = (ImageView) contentView.findViewById(R.id.sort_arrow);
        tabSwitcher = (LinearLayout) contentView.findViewById(R.id.tab_switcher);
        tabSwitcher.setOnClickListener(this);
        tabTitleView = (TextView) contentView.findViewById(R.id.tab_title);
        tabArrowView = (ImageView) contentView.findViewById(R.id.tab_arrow);
        sortPanel = (LinearLayout) contentView.findViewById(R.id.sort_panel);
        sortListView = (ListView) contentView.findViewById(R.id.sort_list);
        subSortListView = (ListView) contentView.findViewById(R.id.sub_sort_list);
        tabPanel = (LinearLayout) contentView.findViewById(R.id.sub_sort_panel);
        tabListView = (ListView) contentView.findViewById(R.id.tab_list);

        refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.news_refresh_layout);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);

        // Inflated once; refreshViews adds and removes this same instance.
        headerView = View.inflate(getContext(), R.layout.fragment_news_list_head, null);

        listView = (LoadMoreListView) contentView.findViewById(R.id.news_list);
        /**
         * 初始化事件
         */
        sortListView.setOnItemClickListener(new NewsSortItemClickListener(this));
        subSortListView.setOnItemClickListener(new NewsSubSortItemClickListener(this));
        tabListView.setOnItemClickListener(new TabItemClickListener(this));

        overlayLayout.setOnClickListener(new HidePanelsClickListener(this));
        refreshLayout.setOnRefreshListener(new FragmentRefreshListener(this));

        listView.setOnLoadMoreListener(new PagedLoadMoreListener(this));
        listView.setOnItemClickListener(new NewsItemClickListener(this));

        /**
         * 事件体
         */
        loadSorts();
        // Categories and the first page are requested side by side, and a successful category load
        // sends 100, which requests the current page once more; the default values here mark the
        // root query so its result is cached.
        setQuery(rootId, subId, count, page);
        loadNews(false, false);
    }

    @Override
    public void onClick(View v) {
        // Opening either panel first hides the other, so at most one is visible; pressing the same
        // switcher again closes it.
        switch (v.getId()) {
            case R.id.sort_switcher:
                hidePanel(tabPanel);
                if (sortPanel.getVisibility() == View.GONE) {
                    showPanel(sortPanel);
                } else {
                    hidePanel(sortPanel);
                }
                break;
            case R.id.tab_switcher:
                hidePanel(sortPanel);
                if (tabPanel.getVisibility() == View.GONE) {
                    showPanel(tabPanel);
                } else {
                    hidePanel(tabPanel);
                }
                break;
            // Retry reloads the categories; success chains into a news load through message 100.
            case R.id.retry_button:
                loadSorts();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stored so onActivityCreated can look up the child views.
        contentView = inflater.inflate(R.layout.fragment_info, container, false);
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("InfoFragment", this + "----------->onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("InfoFragment", this + "----------->onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("InfoFragment", this + "----------->onResume");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("InfoFragment", this + "----------->onStop");
    }

    /**
     * The no-argument Handler constructor binds it to the Looper of the thread that creates the
     * fragment, where posted callbacks and messages run.
     */
    Handler handler = new NewsHandler(this);

}
