/*
 * Robolectric tests of the category tab: a root sort list whose position 0 is the "all" entry, a
 * sub-sort list shown for other roots, and a paged item list with load-more, pull-to-refresh, an
 * offline cache and failure handling. openTabOffline clicks the tab and finds the fragment without
 * waiting for data, while openTab also waits for the first page. Every item count subtracts one
 * from the adapter count, because the adapter holds one entry beyond the items. Cache files under
 * bean_serialize persist between launches within a test, which the offline test depends on.
 */
package com.renlaria.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.renlaria.AppHost;
import com.renlaria.R;
import com.renlaria.activity.ItemDetailsActivity;
import com.renlaria.activity.MainActivity;
import com.renlaria.cache.ContentDao;
import com.renlaria.model.Item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {

    /** Sorts with "all" entries, sub-sorts, items by sort; a tap records and opens the item. */
    @Test
    public void browsesSortsAndOpensAnItem() {
        CategoryFragment page = openTab();
        ListView sorts = list(page, R.id.sort), subs = list(page, R.id.sub_sort);
        // Five roots, counting the "all" entry at position 0.
        assertEquals(5, sorts.getAdapter().getCount());
        click(sorts, 1);
        assertEquals(View.VISIBLE, subs.getVisibility());
        assertEquals(4, subs.getAdapter().getCount());
        click(subs, 1);
        // That sub-sort holds 6 items, and the last of them belongs to the sort checked next.
        waitRows(page, 6);
        assertEquals("火锅", row(page, 5).getSortName());
        click(sorts, 2);
        // Choosing "all" hides the sub-sorts with INVISIBLE, which keeps their space, and reloads
        // the unfiltered first page of 10.
        click(sorts, 0);
        assertEquals(View.INVISIBLE, subs.getVisibility());
        waitRows(page, 10);
        assertEquals(1, row(page, 0).getId());

        click(page.listView, 2);
        Intent next = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(ItemDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The extras carry the tapped item's id and name; the item at position 2 has id 3 here.
        assertEquals("3|" + row(page, 2).getName(), next.getStringExtra("id") + "|" + next.getStringExtra("title"));
        // The tapped item is put first in the list that ContentDao.loadItems returns.
        assertEquals(3, new ContentDao(page.getContext()).loadItems().get(0).getId());
    }

    /** Load-more appends pages until next_page_url is null; pull-to-refresh reloads page 1. */
    @Test
    public void loadsMoreUntilTheLastPageAndRefreshes() {
        CategoryFragment page = openTab();
        // Each drag starts near the bottom and moves 2000 px up, reaching the end and asking for
        // the next page of 10. min(rows, 48) gives 20, 30, 40, 48, 48: the fifth page holds 8
        // items and the last drag adds nothing, so page stays at 5.
        for (int rows = 20; rows <= 60; rows += 10) {
            drag(page.listView, page.listView.getHeight() - 10, -2000);
            waitRows(page, Math.min(rows, 48));
        }
        assertEquals(5, page.page);

        // A pull starts a refresh only when the list shows its top, so the list is moved there
        // first.
        page.listView.setSelection(0);
        idle(100);
        SwipeRefreshLayout pull = (SwipeRefreshLayout) page.contentView.findViewById(R.id.refresh_layout);
        // A 400 px downward drag from y=10.
        drag(pull, 10, 400);
        // Robolectric draws no frames: the spinner's settle animation ends as on the next frame.
        for (int i = 0; i < pull.getChildCount(); i++)
            if (pull.getChildAt(i) instanceof ImageView) ReflectionHelpers.callInstanceMethod(pull.getChildAt(i), "onAnimationEnd");
        waitRows(page, 10);
        assertEquals(1, page.page);
    }

    /** Offline: the empty layout, whose reload asks again; then the cached sorts and default page (not the last seen). */
    @Test
    public void offlineShowsTheCacheOrTheEmptyLayout() {
        // Deleting the category cache files leaves the first offline open with nothing to show.
        for (String name : new String[]{"sort", "items"}) new File("/data/data/com.renlaria/bean_serialize/cate_" + name + ".txt").delete();
        setOnline(false);
        CategoryFragment page = openTabOffline();
        assertEquals(View.VISIBLE, page.emptyLayout.getVisibility());
        assertEquals("无网络", ShadowToast.getTextOfLatestToast());
        setOnline(true);
        // The reload button asks again, now that the network is back.
        page.contentView.findViewById(R.id.btn_reload).performClick();
        waitRows(page, 10);
        click(list(page, R.id.sort), 3);
        click(list(page, R.id.sub_sort), 2);
        // Root 3 with sub-sort 2 yields 5 items; the offline reopen below does not restore this
        // selection.
        waitRows(page, 5);

        setOnline(false);
        CategoryFragment cached = openTabOffline();
        setOnline(true);
        assertEquals(5, list(cached, R.id.sort).getAdapter().getCount());
        // The cache brings back the default first page of 10, starting at id 1, not the 5 rows
        // last seen.
        assertEquals(10, cached.listView.getAdapter().getCount() - 1);
        assertEquals(1, row(cached, 0).getId());
    }

    /** A refused load ends its indicator with the code's toast and a failed page is asked again;
     *  a root whose sub-sorts came as null is tapped like any other. */
    @Test
    public void failedLoadsAndRootsWithoutSubSorts() {
        CategoryFragment page = openTab();
        // Status 0 with no body makes every load inside the block fail.
        AppHost.answering(0, null, () -> {
            click(list(page, R.id.sort), 0);
            AppHost.waitFor(() -> page.loadingLayout.getVisibility() == View.GONE);
            int toasts = ShadowToast.shownToastCount();
            // The load-more fails too, and a new toast marks its end.
            drag(page.listView, page.listView.getHeight() - 10, -2000);
            AppHost.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        });
        // Outside the block the same gesture yields page 2 with 20 rows, so the failed page was
        // not counted.
        drag(page.listView, page.listView.getHeight() - 10, -2000);
        waitRows(page, 20);
        assertEquals(2, page.page);

        // A one-element array lets the lambda assign the fragment, since captured locals must be
        // effectively final.
        CategoryFragment[] bare = new CategoryFragment[1];
        // The sort answer holds one root whose subSort is null; it appears at position 1, after
        // "all".
        AppHost.answering(200, "[{\"id\":9,\"name\":\"空\",\"subSort\":null}]", () -> {
            bare[0] = openTabOffline();
            AppHost.waitFor(() -> list(bare[0], R.id.sort).getAdapter() != null && bare[0].loadingLayout.getVisibility() == View.GONE);
        });
        click(list(bare[0], R.id.sort), 1);
        assertEquals(View.VISIBLE, list(bare[0], R.id.sub_sort).getVisibility());
    }

    public static CategoryFragment openTab() {
        CategoryFragment page = openTabOffline();
        waitRows(page, 10);
        return page;
    }

    private static CategoryFragment openTabOffline() {
        MainActivity main = AppHost.launch();
        main.findViewById(R.id.about_tab).performClick();
        AppHost.waitFor(() -> true);
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof CategoryFragment) return (CategoryFragment) f;
        // Reached only if no attached fragment is a CategoryFragment.
        throw new AssertionError("no category page");
    }

    private static void waitRows(CategoryFragment page, int rows) {
        AppHost.waitFor(() -> page.listView.getAdapter() != null && page.loadingLayout.getVisibility() == View.GONE
                && page.listView.getAdapter().getCount() - 1 == rows);
        // The extra 50 ms of main-looper time lets the list lay out its new rows before the
        // callers read them.
        idle(50);
    }

    private static ListView list(CategoryFragment page, int id) {
        return (ListView) page.contentView.findViewById(id);
    }

    private static Item.SubItem row(CategoryFragment page, int i) {
        return (Item.SubItem) page.listView.getAdapter().getItem(i);
    }

    public static void click(ListView list, int position) {
        // performItemClick needs a view, so one is built from the adapter; the position doubles as
        // the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        AppHost.waitFor(() -> true);
    }

    public static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Changes the state of the existing active network info instead of replacing it, so
        // getActiveNetworkInfo stays non-null.
        shadowOf(cm.getActiveNetworkInfo()).setConnectionStatus(online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Sends a DOWN at fromY, ten MOVEs each adding a tenth of by, then an UP at the final point,
     * 10 ms apart. For by = -2000 the moves reach -200, -400, ... -2000, and the UP (i = 11,
     * capped to 10) stays at -2000.
     */
    private static void drag(View view, int fromY, int by) {
        long t = SystemClock.uptimeMillis();
        int x = view.getWidth() / 2;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 11; i++)
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, i < 11 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, x, fromY + by * Math.min(i, 10) / 10, 0));
        AppHost.waitFor(() -> true);
    }
}
