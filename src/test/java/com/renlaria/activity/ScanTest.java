/*
 * Robolectric tests of the browse-history screen, which has an items tab and a news tab, each a
 * SwipeListView. The first case builds history through the app: it opens rows from the main
 * screen's lists, then reaches the history screen through settings. The second seeds ContentDao
 * directly, deletes rows with a swipe and empties each tab through the clear dialog. The helpers
 * wait through AppHost.waitFor, and read rows by building fresh adapter views so that off-screen
 * rows can be read too.
 */
package com.renlaria.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renlaria.AppHost;
import com.renlaria.R;
import com.renlaria.cache.ContentDao;
import com.renlaria.view.SwipeListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /**
     * Waits until the adapter holds the position. ListView child indices count from the first
     * visible row, so with first visible 0, position 2 is child 2.
     */
    private static void tap(ListView list, int position) {
        AppHost.waitFor(() -> list.getAdapter() != null && list.getCount() > position);
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
                list.getItemIdAtPosition(position));
    }

    private static String title(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    private static List<String> titles(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) out.add(title(list, i));
        return out;
    }

    /**
     * getChildCount counts rows that are laid out, so count must match exactly the rows expected
     * on screen. Once they are there, the loading layer must already be gone.
     */
    private static SwipeListView shown(ScanActivity scan, int id, int count) {
        SwipeListView list = (SwipeListView) scan.findViewById(id);
        AppHost.waitFor(() -> list.getAdapter() != null && list.getChildCount() == count);
        assertEquals(View.GONE, scan.loadingLayer.getVisibility());
        return list;
    }

    @Test
    public void historyListsWhatWasOpenedNewestFirst() {
        MainActivity main = AppHost.launch();
        ListView hot = (ListView) main.findViewById(R.id.list);
        tap(hot, 2);
        // Tapping row 2 and then row 1 makes row 1 the newest entry, so the history is expected as
        // title 1, then title 2.
        tap(hot, 1);
        List<String> opened = Arrays.asList(title(hot, 1), title(hot, 2));
        main.findViewById(R.id.menu_tab).performClick();
        AppHost.waitFor(() -> main.findViewById(R.id.news_list) != null);
        ListView news = (ListView) main.findViewById(R.id.news_list);
        // The first data row sits right after the header views.
        int first = news.getHeaderViewsCount();
        tap(news, first);
        String newsTitle = title(news, first);
        main.findViewById(R.id.news_tab).performClick();

        SetupActivity setup = SettingsTest.openSettings(main);
        setup.findViewById(R.id.optionScan).performClick();
        ScanActivity scan = SettingsTest.open(setup, ScanActivity.class);
        SwipeListView items = shown(scan, R.id.scan_items, 2);
        assertEquals(opened, titles(items));
        // The news list of the history screen is empty until its tab is chosen.
        assertEquals(0, ((ListView) scan.findViewById(R.id.scan_news)).getCount());
        scan.findViewById(R.id.scans_news).performClick();
        SwipeListView newsList = shown(scan, R.id.scan_news, 1);
        assertEquals(newsTitle, title(newsList, 0));

        scan.findViewById(R.id.scans_items).performClick();
        tap(items, 1);
        Intent details = shadowOf(scan).getNextStartedActivity();
        assertEquals(ItemDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(opened.get(1), details.getStringExtra("title"));
    }

    /** A left drag on a row slides out its delete button; a tap on the button deletes the record. */
    private static void slideAndDelete(SwipeListView list, int position) {
        // The drag starts 20 px inside the list's right edge, at the row's vertical middle, and
        // moves 120 px left. The row's scrollX must then equal the right view width, meaning the
        // delete button is fully out. The second tap, at the same x, lands on that button, and one
        // waitFor round lets the deletion finish.
        View row = list.getChildAt(position);
        float y = row.getTop() + row.getHeight() / 2f, x = list.getWidth() - 20;
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_MOVE, x - 120, y);
        touch(list, MotionEvent.ACTION_UP, x - 120, y);
        assertEquals(list.getRightViewWidth(), row.getScrollX());
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_UP, x, y);
        AppHost.waitFor(() -> true);
    }

    private static void touch(View v, int action, float x, float y) {
        // Events go to the list, not the row, so the list's own touch handling decides what the
        // drag and tap do.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * The positive button confirms the clear and the negative one cancels it; either way the
     * helper returns only once the dialog has closed.
     */
    private static void clear(ScanActivity scan, boolean confirm) {
        scan.findViewById(R.id.btn_clear).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(confirm ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.waitFor(() -> !dialog.isShowing());
    }

    @Test
    public void rowsAreDeletedAndListsClearedPerTab() {
        // Seeds ids 1 to 3 in both stores. The rows show newest first, as i3, i2, i1, so deleting
        // position 1 removes i2.
        ContentDao dao = new ContentDao(RuntimeEnvironment.getApplication());
        for (int id = 1; id <= 3; id++) {
            dao.saveItem(id, "i" + id, "", "", "", 0, "", "", "");
            dao.saveNews(id, "", "n" + id, "", 0, "", 1, "");
        }
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        SwipeListView items = shown(scan, R.id.scan_items, 3);
        slideAndDelete(items, 1);
        assertEquals(Arrays.asList("i3", "i1"), titles(items));
        assertFalse(dao.hasItem("2"));
        clear(scan, false);
        // Cancelling keeps both rows. Confirming empties the items but leaves all 3 news records,
        // so a clear acts only on the tab shown.
        assertEquals(2, items.getCount());
        clear(scan, true);
        assertEquals(0, items.getCount());
        assertTrue(dao.loadItems().isEmpty());
        assertEquals(3, dao.loadNews().size());

        scan.findViewById(R.id.scans_news).performClick();
        SwipeListView news = shown(scan, R.id.scan_news, 3);
        // Position 0 holds n3, the newest news record.
        slideAndDelete(news, 0);
        assertEquals(Arrays.asList("n2", "n1"), titles(news));
        assertFalse(dao.hasNews("3"));
        clear(scan, true);
        assertEquals(0, news.getCount());
        assertTrue(dao.loadNews().isEmpty());
    }
}
