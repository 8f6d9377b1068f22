package com.renlaria.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;

import com.renlaria.AppHost;
import com.renlaria.R;
import com.renlaria.activity.ItemDetailsActivity;
import com.renlaria.activity.MainActivity;
import com.renlaria.activity.SearchActivity;
import com.renlaria.cache.ContentDao;
import com.renlaria.model.Item;
import com.renlaria.view.LoadMoreListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QueryFragmentTest {

    /** Page 1 is listed, load-more appends page 2, pull-to-refresh puts page 1 back in
     *  place; a tapped row (after the header) is recorded and opens its details; the search card
     *  opens search. */
    @Test
    public void listsPagesRefreshesAndOpensItems() {
        MainActivity main = AppHost.launch();
        LoadMoreListView list = (LoadMoreListView) main.findViewById(R.id.list);
        AppHost.waitFor(() -> rows(list) == 10);
        List<String> page1 = names(list);

        scrollToLastRow(list);
        AppHost.waitFor(() -> rows(list) == 20);
        assertEquals(page1, names(list).subList(0, 10));

        pullToRefresh((SwipeRefreshLayout) main.findViewById(R.id.refresh_layout), list);
        AppHost.waitFor(() -> rows(list) == 10);
        assertEquals(page1, names(list));

        Item.SubItem first = (Item.SubItem) list.getItemAtPosition(1);
        list.performItemClick(list.getChildAt(1 - list.getFirstVisiblePosition()), 1, 1);
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(ItemDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("" + first.getId(), details.getStringExtra("id"));
        assertEquals(page1.get(0), details.getStringExtra("title"));
        assertTrue(new ContentDao(main).hasItem("" + first.getId()));

        main.findViewById(R.id.search_card).performClick();
        assertEquals(SearchActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Load-more appends each page until next_page_url is null; then it asks no further page. */
    @Test
    public void loadMoreStopsAfterTheLastPage() {
        MainActivity main = AppHost.launch();
        LoadMoreListView list = (LoadMoreListView) main.findViewById(R.id.list);
        AppHost.waitFor(() -> rows(list) == 10);
        for (int n = 20; n <= 50; n += 10) {
            final int expected = Math.min(n, 48);
            scrollToLastRow(list);
            AppHost.waitFor(() -> rows(list) == expected);
        }
        QueryFragment page = (QueryFragment) main.getSupportFragmentManager().getFragments().get(0);
        scrollToLastRow(list);
        scrollToLastRow(list);
        AppHost.waitFor(() -> true);
        assertEquals(48, new HashSet<>(names(list)).size());
        assertTrue(page.url, page.url.endsWith("page=5"));
        assertEquals(View.GONE, list.findViewById(R.id.load_more_content).getVisibility());
    }

    /** Refused, unreadable and error-status answers end the refresh with the code's toast; a
     *  failed load-more page is asked again. */
    @Test
    public void failedLoadsEndTheirIndicatorAndKeepTheirPage() {
        MainActivity main = AppHost.launch();
        LoadMoreListView list = (LoadMoreListView) main.findViewById(R.id.list);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) main.findViewById(R.id.refresh_layout);
        AppHost.waitFor(() -> rows(list) == 10);
        for (int status : new int[]{0, 200, 500}) {
            int toasts = ShadowToast.shownToastCount();
            AppHost.answering(status, status == 200 ? "not json" : null, () -> {
                pullToRefresh(refresh, list);
                AppHost.waitFor(() -> !refresh.isRefreshing());
            });
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals("网络是个渣渣~", ShadowToast.getTextOfLatestToast());
        }
        AppHost.answering(0, null, () -> {
            int toasts = ShadowToast.shownToastCount();
            scrollToLastRow(list);
            AppHost.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        });
        scrollToLastRow(list);
        AppHost.waitFor(() -> rows(list) == 20);
        QueryFragment page = (QueryFragment) main.getSupportFragmentManager().getFragments().get(0);
        assertTrue(page.url, page.url.endsWith("page=2"));
    }

    /** Offline without a cache: the empty layout, whose reload asks again once online. That load
     *  caches page 1, which an offline start then shows. */
    @Test
    public void offlineShowsTheCachedFirstPageOrTheEmptyLayout() {
        new File("/data/data/com.renlaria/bean_serialize/items.txt").delete();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity main = AppHost.launch();
        LoadMoreListView list = (LoadMoreListView) main.findViewById(R.id.list);
        View empty = main.findViewById(R.id.empty_layout);
        assertEquals(View.VISIBLE, empty.getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        main.findViewById(R.id.btn_reload).performClick();
        AppHost.waitFor(() -> rows(list) == 10);
        assertEquals(View.GONE, empty.getVisibility());

        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity offline = AppHost.launch();
        LoadMoreListView cached = (LoadMoreListView) offline.findViewById(R.id.list);
        assertEquals(names(list), names(cached));
        assertEquals(View.GONE, offline.findViewById(R.id.empty_layout).getVisibility());
    }

    private static int rows(LoadMoreListView list) {
        return list.getAdapter() == null ? 0
                : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static List<String> names(LoadMoreListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows(list); i++) {
            names.add(((Item.SubItem) list.getItemAtPosition(i + list.getHeaderViewsCount())).getName());
        }
        return names;
    }

    /** Drags the list up until its last row shows; load-more fires as that drag comes to rest.
     *  The end is fixed first: the app appends the next page to the list from its network thread. */
    private static void scrollToLastRow(LoadMoreListView list) {
        View finger = (View) list.getParent();
        int lastRow = list.getCount() - list.getFooterViewsCount() - 1;
        int tries = 0;
        do {
            drag(finger, finger.getHeight() * 0.9f, finger.getHeight() * 0.1f);
        } while (list.getLastVisiblePosition() < lastRow && ++tries < 30);
    }

    /** Drags down until the list is at its top and the spinner is pulled out, then lets the
     *  spinner's settle animation end (Robolectric draws no frames that would end it). */
    private static void pullToRefresh(SwipeRefreshLayout refresh, LoadMoreListView list) {
        for (int tries = 0; !refresh.isRefreshing() && tries < 30; tries++) {
            drag(refresh, refresh.getHeight() * 0.1f, refresh.getHeight() * 0.9f);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View spinner = refresh.getChildAt(0) == list ? refresh.getChildAt(1) : refresh.getChildAt(0);
        ReflectionHelpers.callInstanceMethod(spinner, "onAnimationEnd");
    }

    /** A slow drag that is held still before the finger lifts, so the list comes to rest without
     *  a fling. */
    private static void drag(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 13; i++) {
            float y = fromY + (toY - fromY) * Math.min(i, 10) / 10;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1400, MotionEvent.ACTION_UP, x, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
