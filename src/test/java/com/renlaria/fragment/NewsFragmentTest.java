/*
 * Robolectric tests of the news tab: a tab list, a root sort list and its sub-sorts in a panel
 * over the news, paged news with load-more at the list's end, pull-to-refresh, a header fallback
 * when a sub-sort has no news, failure toasts and an offline cache. The @Before hook deletes the
 * news cache files, so each test starts without one. settle() waits until no OkHttp call thread is
 * alive, the main looper is idle and a condition holds; openNews, tap, scrollToEnd and pull all
 * finish through it. The helpers read the fragment's fields directly, such as listView,
 * loadingLayout and sortItems.
 */
package com.renlaria.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.renlaria.AppHost;
import com.renlaria.R;
import com.renlaria.activity.MainActivity;
import com.renlaria.activity.NewsDetailsActivity;
import com.renlaria.cache.ContentDao;
import com.renlaria.model.News;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    @Before
    public void noCache() {
        for (String name : new String[]{"news_sort", "news_items"}) {
            new File("/data/data/com.renlaria/bean_serialize/" + name + ".txt").delete();
        }
    }

    /** Until no OkHttp callback runs, nothing is due and cond (false while a call is queued) holds. */
    public static void settle(BooleanSupplier condition) {
        AppHost.waitFor(() -> {
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                // A live thread whose name starts with this prefix is still running a call, whose
                // callback may yet post work.
                if (t.getName().startsWith("OkHttp http")) return false;
            }
            // Both checks run on every poll, so a callback posted as the last thread ends is run
            // before the condition is judged.
            return shadowOf(Looper.getMainLooper()).isIdle() && condition.getAsBoolean();
        });
    }

    /** The second tab, once its loads are over. */
    public static NewsFragment openNews(MainActivity main) {
        main.findViewById(R.id.menu_tab).performClick();
        settle(() -> true);
        // The fragment is found by its class-name tag.
        NewsFragment f = (NewsFragment) main.getSupportFragmentManager().findFragmentByTag(NewsFragment.class.getName());
        // Loading is over when the loading layout is hidden and either sorts have arrived or the
        // empty layout is showing, the offline case without a cache.
        settle(() -> f.loadingLayout.getVisibility() == View.GONE
                && (f.sortItems.size() > 0 || f.emptyLayout.getVisibility() == View.VISIBLE));
        return f;
    }

    public static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline removes the active network entirely (null) rather than marking it disconnected.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Taps a row and waits for the load it starts, if any. */
    static void tap(NewsFragment f, int listId, int position) {
        // No row view is passed, and the position doubles as the id.
        list(f, listId).performItemClick(null, position, position);
        settle(() -> f.loadingLayout.getVisibility() == View.GONE);
    }

    static void choose(NewsFragment f, int switcher, int listId, int... positions) {
        // The switcher opens the panel before any row is tapped.
        f.contentView.findViewById(switcher).performClick();
        for (int p : positions) tap(f, listId, p);
    }

    static ListView list(NewsFragment f, int id) {
        return (ListView) f.contentView.findViewById(id);
    }

    static List<String> names(NewsFragment f, int listId) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list(f, listId).getCount(); i++) {
            // Builds each row's view afresh from the adapter and reads its name text.
            names.add(text(list(f, listId).getAdapter().getView(i, null, null), R.id.name));
        }
        return names;
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static List<Integer> sids(NewsFragment f) {
        List<Integer> sids = new ArrayList<>();
        // Skips header and footer views so only news rows are read; with one header, reading
        // starts at index 1.
        for (int i = f.listView.getHeaderViewsCount(); i < f.listView.getCount() - f.listView.getFooterViewsCount(); i++) {
            sids.add(((News.NewsItem) f.listView.getItemAtPosition(i)).getSid());
        }
        return sids;
    }

    /** The user scrolls to the last row and the list comes to rest; the next frame follows. */
    static void scrollToEnd(NewsFragment f, int rows) {
        // Selects the last row before the footer.
        f.listView.setSelection(f.listView.getCount() - f.listView.getFooterViewsCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The idle before this call lays out the selection, so the last row counts as visible when
        // the listener is told that scrolling has stopped.
        f.listView.onScrollStateChanged(f.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();
        settle(() -> sids(f).size() == rows);
    }

    /** A finished pull-down gesture: the layout calls its refresh listener. */
    static void pull(NewsFragment f) throws Exception {
        assertTrue(f.refreshLayout.isEnabled());
        // Reflection reads SwipeRefreshLayout's private listener field, which has no getter;
        // renaming that field in the support library breaks this helper.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Refreshing is set first, as a real pull would, and the wait below ends when the fragment
        // clears it.
        f.refreshLayout.setRefreshing(true);
        shadowOf(Looper.getMainLooper()).idle();
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(f.refreshLayout)).onRefresh();
        settle(() -> !f.refreshLayout.isRefreshing());
    }

    @Test
    public void newsTabLoadsPagesFiltersAndOpensNews() throws Exception {
        MainActivity main = AppHost.launch();
        NewsFragment f = openNews(main);
        assertEquals(10, sids(f).size());
        // Pages hold 10 rows up to a total of 48, so the fourth scroll adds the last 8 and the
        // fifth adds nothing, leaving page at 5.
        for (int rows : new int[]{20, 30, 40, 48, 48}) scrollToEnd(f, rows);
        assertEquals(5, f.page);
        pull(f);
        // A pull reloads only the first page of 10.
        assertEquals(10, sids(f).size());

        choose(f, R.id.tab_switcher, R.id.tab_list);
        assertEquals(Arrays.asList("最新", "用户帮助", "文化"), names(f, R.id.tab_list));
        tap(f, R.id.tab_list, 1);
        assertEquals("用户帮助", text(f.contentView, R.id.tab_title));
        // Tab 1's news come only from sids 11, 21 and 31.
        assertTrue(Arrays.asList(11, 21, 31).containsAll(sids(f)));

        // Root 1 is picked; its sub-sort list puts "all" first.
        choose(f, R.id.sort_switcher, R.id.sort_list, 1);
        assertEquals(Arrays.asList("全部", "创业", "加盟", "政策"), names(f, R.id.sort_list));
        assertEquals(Arrays.asList("全部", "创业故事", "行业动态"), names(f, R.id.sub_sort_list));
        // Picking a sub-sort closes the panel, sets the title and loads 10 news, all with sid 11.
        tap(f, R.id.sub_sort_list, 1);
        assertEquals(View.GONE, f.sortPanel.getVisibility());
        assertEquals("创业故事", text(f.contentView, R.id.sort_title));
        assertEquals(Collections.nCopies(10, 11), sids(f));
        // Sub-sort 0, "all", restores the root's title and resets subId to 0.
        choose(f, R.id.sort_switcher, R.id.sub_sort_list, 0);
        assertEquals("创业", text(f.contentView, R.id.sort_title));
        assertEquals(0, f.subId);

        f.contentView.findViewById(R.id.tab_switcher).performClick();
        // A tap on the overlay closes the open panel.
        f.overlayLayout.performClick();
        assertFalse(f.isPanelVisible());

        tap(f, R.id.news_list, 2);
        News.NewsItem news = f.newsItems.get(2);
        // The tapped news is recorded first in the list that ContentDao.loadNews returns.
        assertEquals(news.getNid(), new ContentDao(main).loadNews().get(0).getNid());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("" + news.getNid(), intent.getStringExtra("nId"));
        assertEquals(news.getTitle(), intent.getStringExtra("title"));
    }

    /** A failed load ends its loading with the code's toast and leaves titles, panel selection and query as they were. */
    @Test
    public void failedLoadKeepsOldSelection() throws Exception {
        NewsFragment f = openNews(AppHost.launch());
        AppHost.answering(0, null, () -> {
            choose(f, R.id.sort_switcher, R.id.sort_list, 2);
            list(f, R.id.sub_sort_list).performItemClick(null, 1, 1);
            // Both loads fail, and the wait ends with rootId and subId still 0, so no selection
            // was taken.
            settle(() -> f.rootId + f.subId == 0);
        });
        assertEquals(View.GONE, f.loadingLayout.getVisibility());
        assertEquals("网络是个渣渣~", ShadowToast.getTextOfLatestToast());
        // The title keeps its initial text.
        assertEquals("加盟资讯", text(f.contentView, R.id.sort_title));
        f.contentView.findViewById(R.id.sort_switcher).performClick();
        assertEquals(0, f.sortAdapter.selectedPosition);
        // The failed root left no sub-sorts cached.
        assertEquals(0, f.cachedSubSorts.size());
        pull(f);
        // The refresh runs the old query, so news from sids 11 and 21 return.
        assertTrue(sids(f).contains(11) && sids(f).contains(21));
    }

    /** No news for the sub-sort: its root's news under the "all" header, tab and refresh off. */
    @Test
    public void emptyResultShowsRootNewsUnderHeader() {
        MainActivity main = AppHost.launch();
        NewsFragment f = openNews(main);
        choose(f, R.id.tab_switcher, R.id.tab_list, 2);
        choose(f, R.id.sort_switcher, R.id.sort_list, 1);
        // This sub-sort has no news, so a header is added above the root's news, all with sid 12.
        tap(f, R.id.sub_sort_list, 1);
        assertEquals(1, f.listView.getHeaderViewsCount());
        assertEquals(Collections.nCopies(10, 12), sids(f));
        assertFalse(f.contentView.findViewById(R.id.tab_switcher).isEnabled());
        assertFalse(f.refreshLayout.isEnabled());

        // Position 1 lies below the header, so it opens newsItems[0].
        tap(f, R.id.news_list, 1);
        assertEquals("" + f.newsItems.get(0).getNid(), shadowOf(main).getNextStartedActivity().getStringExtra("nId"));

        // Picking the "all" root removes the header, re-enables the tab switcher and restores the
        // initial title.
        choose(f, R.id.sort_switcher, R.id.sort_list, 0);
        assertEquals(0, f.listView.getHeaderViewsCount());
        assertTrue(f.contentView.findViewById(R.id.tab_switcher).isEnabled());
        assertEquals("加盟资讯", text(f.contentView, R.id.sort_title));
    }

    /** Offline: the empty layout without a cache, else the sorts and news of the last online start. */
    @Test
    public void offlineShowsCachedSortsAndNews() {
        setOnline(false);
        // With no cache, which @Before made sure of, the offline start shows the empty layout.
        assertEquals(View.VISIBLE, openNews(AppHost.launch()).emptyLayout.getVisibility());
        setOnline(true);
        // This online start writes the cache that the offline start below reads.
        List<Integer> online = sids(openNews(AppHost.launch()));
        setOnline(false);
        NewsFragment f = openNews(AppHost.launch());
        assertEquals(View.GONE, f.emptyLayout.getVisibility());
        // Offline, the same news come back, along with all 4 sorts.
        assertEquals(online, sids(f));
        assertEquals(4, f.sortItems.size());
    }
}
