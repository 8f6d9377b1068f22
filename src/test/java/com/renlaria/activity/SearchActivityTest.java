/*
 * Robolectric tests of the search screen. With an empty field it shows the history list and the
 * hot keywords; typing shows a suggestion list, and the search button shows a RecyclerView of
 * results. Each case gets the screen through open(), which replays one intent taken from the main
 * screen. After every action a helper waits until the loading layout is no longer shown. Searched
 * words persist through SearchHistoryDao and opened entries through ContentDao, and later
 * assertions read both.
 */
package com.renlaria.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renlaria.AppHost;
import com.renlaria.R;
import com.renlaria.cache.ContentDao;
import com.renlaria.cache.SearchHistoryDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * JUnit 4 makes a new instance for each test, so this cached intent lasts for one test. Later
     * open() calls in that test reuse it without launching MainActivity again.
     */
    private Intent searchIntent;

    /** The action button of the second tab opens search; the field has focus as on a device. */
    private SearchActivity open() {
        if (searchIntent == null) {
            MainActivity main = AppHost.launch();
            main.findViewById(R.id.menu_tab).performClick();
            main.findViewById(R.id.action_layout).performClick();
            searchIntent = shadowOf(main).getNextStartedActivity();
        }
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class, searchIntent).setup().get();
        EditText input = (EditText) a.findViewById(R.id.edtSearchInput);
        // Focus is set on the view and also recorded in the shadow, so code that reads the
        // activity's current focus finds the field.
        input.requestFocus();
        shadowOf(a).setCurrentFocus(input);
        // Returns only once the history list has its adapter, so callers can read rows at once.
        AppHost.waitFor(() -> ((ListView) a.findViewById(R.id.listHistory)).getAdapter() != null);
        return a;
    }

    private static void settle(SearchActivity a) {
        // isShown is false when the view or any ancestor is not VISIBLE, so a hidden parent ends
        // the wait too.
        AppHost.waitFor(() -> !a.findViewById(R.id.layoutLoading).isShown());
    }

    private static void type(SearchActivity a, String text) {
        ((EditText) a.findViewById(R.id.edtSearchInput)).setText(text);
        settle(a);
    }

    private static void click(SearchActivity a, int id) {
        a.findViewById(id).performClick();
        settle(a);
    }

    private static boolean shown(SearchActivity a, int id) {
        return a.findViewById(id).isShown();
    }

    /**
     * Skips header and footer views and reads the String items in between; an empty history gives
     * an empty list.
     */
    private static List<String> rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int p = list.getHeaderViewsCount(); p < adapter.getCount() - list.getFooterViewsCount(); p++) {
            rows.add((String) adapter.getItem(p));
        }
        return rows;
    }

    /** The names the result list shows, each row bound as on screen. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<String> resultNames(SearchActivity a) {
        RecyclerView list = (RecyclerView) a.findViewById(R.id.listResults);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            names.add(((TextView) row.itemView.findViewById(R.id.title)).getText().toString());
        }
        return names;
    }

    /**
     * Exactly 50 rows are expected. Rows before matching must contain the keyword, and the rest
     * must contain the fixed padding word. For example, with a matching value of 6, rows 0 to 5
     * must hold the keyword and rows 6 to 49 the padding word.
     */
    private static void assertResults(SearchActivity a, String keyword, int matching) {
        List<String> names = resultNames(a);
        assertEquals(50, names.size());
        for (int i = 0; i < 50; i++) {
            assertTrue(names.get(i), names.get(i).contains(i < matching ? keyword : "项目"));
        }
    }

    /**
     * The key form sends a down and then an up event, as a real press does; the other form taps
     * the on-screen back button.
     */
    private static void back(SearchActivity a, boolean key) {
        if (key) {
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else {
            a.findViewById(R.id.btnBack).performClick();
        }
        settle(a);
    }

    @Test
    public void searchFindsListsAndOpensResults() {
        SearchActivity a = open();
        ListView history = (ListView) a.findViewById(R.id.listHistory);
        // On first open, the clear footer, the hot keyword, the size hint and an empty history are
        // all expected.
        AppHost.waitFor(() -> shown(a, R.id.btnClearFooter));
        assertTrue(shown(a, R.id.tvHotKeywordProgram));
        assertEquals(0, rows(history).size());
        assertTrue(shown(a, R.id.txtSearchSizeHint));

        type(a, "火锅");
        ListView suggestions = (ListView) a.findViewById(R.id.listProject);
        assertTrue(suggestions.isShown());
        // This word must give six suggestions, and the first must open ItemDetailsActivity with id
        // "1".
        assertEquals(6, suggestions.getAdapter().getCount());
        assertEquals("喜客火锅店", suggestions.getAdapter().getItem(0));
        suggestions.performItemClick(null, 0, 0);
        Intent item = shadowOf(a).getNextStartedActivity();
        assertEquals(ItemDetailsActivity.class.getName(), item.getComponent().getClassName());
        assertEquals("1", item.getStringExtra("id"));
        click(a, R.id.btnClearInput);
        assertFalse(suggestions.isShown());

        type(a, "咖啡");
        click(a, R.id.btnSearch);
        assertTrue(shown(a, R.id.listResults));
        assertResults(a, "咖啡", 6);
        RecyclerView results = (RecyclerView) a.findViewById(R.id.listResults);
        // Scrolling first makes sure a holder exists for position 3, which must open news "13".
        results.scrollToPosition(3);
        AppHost.waitFor(() -> results.findViewHolderForAdapterPosition(3) != null);
        results.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent news = shadowOf(a).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("13", news.getStringExtra("nId"));
        ContentDao records = new ContentDao(RuntimeEnvironment.getApplication());
        // Both opened entries must be recorded, each first in its own ContentDao list.
        assertEquals(1, records.loadItems().get(0).getId());
        assertEquals(13, records.loadNews().get(0).getNid());

        // A fresh screen lists the searched words newest first.
        assertEquals(Arrays.asList("咖啡", "火锅"), rows((ListView) open().findViewById(R.id.listHistory)));
    }

    /** Empty results become shop results, short ones are padded from projects, long ones cut. */
    @Test
    public void searchButtonPadsCapsAndKeepsFixedWordsOutOfHistory() {
        SearchActivity a = open();
        type(a, "无此词");
        // Typing alone adds nothing to the recent keywords.
        assertEquals(0, a.recentKeywords.size());
        click(a, R.id.btnSearch);
        assertTrue(shown(a, R.id.tvNetworkTarget));
        assertResults(a, "店", 50);

        type(a, "店");
        click(a, R.id.btnSearch);
        // A word with its own matches hides the network target line shown for the unmatched word.
        assertFalse(shown(a, R.id.tvNetworkTarget));
        assertResults(a, "店", 50);

        type(a, "茶");
        ListView suggestions = (ListView) a.findViewById(R.id.listProject);
        AppHost.waitFor(() -> suggestions.getChildCount() > 0);
        assertEquals("启明奶茶连锁店项目", ((TextView) suggestions.getChildAt(0).findViewById(R.id.name)).getText().toString());
        click(a, R.id.btnSearch);
        assertResults(a, "茶", 4);

        type(a, "咖啡");
        click(a, R.id.btnSearch);
        assertResults(a, "咖啡", 6);
        // Only these two words are kept, newest first; neither the unmatched word nor the
        // single-character one was saved.
        assertEquals(Arrays.asList("咖啡", "茶"), new SearchHistoryDao(a).loadKeywords());
    }

    /** Shop and project lists shorter than 50 give what they have; a failed search ends its loading. */
    @Test
    public void shortFallbackListsAndFailedSearch() {
        SearchActivity a = open();
        type(a, "无此词");
        // A scripted answer with a single shop must give exactly that one row, with no padding to
        // 50.
        AppHost.answering(200, "[{\"type\":1,\"id\":90,\"name\":\"小店\"}]", () -> click(a, R.id.btnSearch));
        assertEquals(Arrays.asList("小店"), resultNames(a));
        // A second unmatched word, searched with no scripted answer, must show the same single
        // row.
        type(a, "无此物");
        click(a, R.id.btnSearch);
        assertEquals(Arrays.asList("小店"), resultNames(a));

        type(a, "茶");
        // This scripted answer gives a single project, so four matches plus that project make 5
        // rows, with the project last. For the next word, six matches plus the project make 7.
        AppHost.answering(200, "[{\"type\":1,\"id\":91,\"name\":\"小项目\"}]", () -> click(a, R.id.btnSearch));
        assertEquals(5, resultNames(a).size());
        assertEquals("小项目", resultNames(a).get(4));
        type(a, "咖啡");
        click(a, R.id.btnSearch);
        assertEquals(7, resultNames(a).size());
        assertTrue(resultNames(a).get(5).contains("咖啡"));

        // A status 0 answer must show the network target line.
        AppHost.answering(0, null, () -> click(a, R.id.tvHotKeywordProgram));
        assertTrue(shown(a, R.id.tvNetworkTarget));
    }

    /** Hot keywords and history rows search their word; rows are deleted one by one or all. */
    @Test
    public void hotKeywordsHistoryRowsDeleteAndClear() {
        SearchHistoryDao store = new SearchHistoryDao(RuntimeEnvironment.getApplication());
        // Saved in this order, the words are expected back reversed.
        for (String k : new String[]{"火锅", "咖啡", "茶"}) store.saveKeyword(k);
        SearchActivity a = open();
        ListView history = (ListView) a.findViewById(R.id.listHistory);
        assertEquals(Arrays.asList("茶", "咖啡", "火锅"), rows(history));
        assertFalse(shown(a, R.id.txtSearchSizeHint));

        click(a, R.id.tvHotKeywordProgram);
        assertTrue(shown(a, R.id.listResults));
        assertResults(a, "项目", 50);
        click(a, R.id.tvHotKeywordAction);
        assertTrue(shown(a, R.id.tvNetworkTarget));

        // Position 2 is the row the later step reads as the second saved word, so its search gives
        // six results.
        history.performItemClick(null, 2, 2);
        settle(a);
        assertEquals(6, resultNames(a).size());
        assertTrue(resultNames(a).get(5).contains("咖啡"));

        // More than three children ensures that the row at position 2 is laid out before it is
        // read.
        AppHost.waitFor(() -> history.getChildCount() > 3);
        View row = history.getChildAt(2 - history.getFirstVisiblePosition());
        assertEquals("咖啡", ((TextView) row.findViewById(R.id.keyword)).getText().toString());
        // Deleting a row must remove the word from both the list and the store.
        row.findViewById(R.id.delete).performClick();
        assertEquals(Arrays.asList("茶", "火锅"), rows(history));
        assertEquals(Arrays.asList("茶", "火锅"), store.loadKeywords());

        click(a, R.id.btnClearFooter);
        assertEquals(0, rows(history).size());
        assertEquals(0, store.loadKeywords().size());
        assertTrue(shown(a, R.id.txtSearchSizeHint));
    }

    /** Back by key and by button: suggestions, then results, then the screen. */
    @Test
    public void backStepsOutOneLevelAtATime() {
        // Each loop builds a fresh screen from the cached intent. Three backs must step out: the
        // first clears the field and hides suggestions, the second clears it and hides results,
        // and the third finishes the screen.
        for (boolean key : new boolean[]{true, false}) {
            SearchActivity a = open();
            EditText input = (EditText) a.findViewById(R.id.edtSearchInput);
            type(a, "火锅");
            back(a, key);
            assertFalse(shown(a, R.id.listProject));
            assertEquals("", input.getText().toString());
            assertFalse(a.isFinishing());

            type(a, "火锅");
            click(a, R.id.btnSearch);
            back(a, key);
            assertFalse(shown(a, R.id.listResults));
            assertEquals("", input.getText().toString());
            assertFalse(a.isFinishing());
            back(a, key);
            assertTrue(a.isFinishing());
        }
    }
}
