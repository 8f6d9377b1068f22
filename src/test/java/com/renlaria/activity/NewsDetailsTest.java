/*
 * Robolectric tests of the news details screen. Each case opens the screen either from the first
 * row of the news tab or from a hand-built intent, waits for the loading layer to hide, then
 * compares its views with the matching entry of the stub JSON file. The details list is arranged
 * with a header at position 0, related rows in the middle and a footer at the last position. The
 * helpers read header and footer by asking the adapter for fresh views.
 */
package com.renlaria.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renlaria.AppHost;
import com.renlaria.R;
import com.renlaria.cache.ContentDao;
import com.renlaria.model.News;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileReader;

import static com.renlaria.fragment.NewsFragmentTest.openNews;
import static com.renlaria.fragment.NewsFragmentTest.setOnline;
import static com.renlaria.fragment.NewsFragmentTest.settle;
import static com.renlaria.fragment.NewsFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailsTest {

    /** From the start: the news tab's first row opened. */
    private static NewsDetailsActivity openFirstNews() {
        MainActivity main = AppHost.launch();
        // The list position and id are both 0. The activity records the intent this click starts,
        // and show then builds the details screen from it.
        openNews(main).listView.performItemClick(null, 0, 0);
        return show(shadowOf(main).getNextStartedActivity());
    }

    /**
     * setup() takes the activity through create, start and resume. The settle call then blocks
     * until the loading layer is GONE, so every caller may read the header at once.
     */
    private static NewsDetailsActivity show(Intent intent) {
        NewsDetailsActivity a = Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup().get();
        settle(() -> a.loadingLayer.getVisibility() == View.GONE);
        return a;
    }

    /**
     * Re-reads the stub file on each call and compares nid values as strings, so "7" finds only
     * the entry whose nid text is "7". No match fails the test with the wanted nid as the message.
     */
    private static JsonObject news(String nid) throws Exception {
        for (JsonElement e : JsonParser.parseReader(new FileReader("stubs/api-data.json")).getAsJsonObject().getAsJsonArray("news")) {
            if (e.getAsJsonObject().get("nid").getAsString().equals(nid)) return e.getAsJsonObject();
        }
        throw new AssertionError(nid);
    }

    @Test
    public void detailsShowNewsAndOpenRelatedAndLeaveMessage() throws Exception {
        NewsDetailsActivity a = openFirstNews();
        JsonObject n = news(a.getIntent().getStringExtra("nId"));
        ListView list = (ListView) a.findViewById(R.id.listView);
        View header = header(a);
        assertEquals(n.get("title").getAsString(), text(header, R.id.news_headline));
        // Only the first ten characters of the time field are expected in the date view, whatever
        // the full length of the stored time.
        assertEquals(n.get("time").getAsString().substring(0, 10), text(header, R.id.news_date));
        // The view named news_source is expected to hold the entry's "count" field.
        assertEquals(n.get("count").getAsString(), text(header, R.id.news_source));
        assertEquals(n.get("content").getAsString(), text(header, R.id.news_body));
        assertEquals(View.VISIBLE, header.findViewById(R.id.related_layout).getVisibility());
        // The count less the header and footer rows leaves the related rows, which must number 4.
        assertEquals(4, list.getCount() - 2);

        // Position 1 is the first related row, because the header takes position 0.
        News.NewsItem related = (News.NewsItem) list.getItemAtPosition(1);
        list.performItemClick(null, 1, 1);
        // Clicking a related row must make it the first entry of the ContentDao news list.
        assertEquals(related.getNid(), new ContentDao(a).loadNews().get(0).getNid());
        Intent next = shadowOf(a).getNextStartedActivity();
        // The nid is compared as text because the intent carries it as a String extra.
        assertEquals("" + related.getNid(), next.getStringExtra("nId"));
        assertEquals(related.getTitle(), text(header(show(next)), R.id.news_headline));

        // With a null convertView, getView inflates a new footer; its button click must start
        // LeaveMessageActivity.
        View footer = list.getAdapter().getView(list.getCount() - 1, null, list);
        footer.findViewById(R.id.btn_leave_message).performClick();
        assertEquals(LeaveMessageActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds a new header from adapter position 0 on each call, so it reflects the data bound at
     * the time of the call.
     */
    private static View header(NewsDetailsActivity a) {
        ListView list = (ListView) a.findViewById(R.id.listView);
        return list.getAdapter().getView(0, null, list);
    }

    @Test
    public void shareHandsTitleDateAndLinks() {
        NewsDetailsActivity a = openFirstNews();
        String nId = a.getIntent().getStringExtra("nId");
        a.findViewById(R.id.action_layout).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("最新资讯", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String link = "http://m.newsapp.example/news/" + nId;
        // The shared text joins three parts with newlines: the title extra, the label followed by
        // the date as the header shows it, and the news link.
        assertEquals(a.getIntent().getStringExtra("title") + "\n创建时间：" + text(header(a), R.id.news_date) + "\n" + link,
                send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(link, send.getStringExtra("titleUrl"));
        // The image extra must name this file in the app's files directory, and the file must not
        // be empty.
        File image = new File(a.getFilesDir(), "share_default_pic.png");
        assertEquals(image.getPath(), send.getStringExtra("image"));
        assertTrue(image.length() > 0);
    }

    /** Offline or refused, the error layer shows and share waits for the details; retry asks again. */
    @Test
    public void retryLoadsAfterError() throws Exception {
        setOnline(false);
        Intent intent = new Intent().putExtra("nId", "7").putExtra("title", "t");
        NewsDetailsActivity a = Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, a.errorLayer.getVisibility());
        a.findViewById(R.id.action_layout).performClick();
        setOnline(true);
        // A scripted answer with status 0 is expected to count as a failure, so the retry inside
        // it must end with the error layer shown again.
        AppHost.answering(0, null, () -> {
            a.findViewById(R.id.error_retry_button).performClick();
            settle(() -> a.errorLayer.getVisibility() == View.VISIBLE);
        });
        // Outside the scripted answer, a retry loads normally, and the headline must match stub
        // entry "7".
        a.findViewById(R.id.error_retry_button).performClick();
        settle(() -> a.loadingLayer.getVisibility() == View.GONE);
        assertEquals(View.GONE, a.errorLayer.getVisibility());
        assertEquals(news("7").get("title").getAsString(), text(header(a), R.id.news_headline));
    }
}
