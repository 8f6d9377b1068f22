/*
 * Drives the item details screen and the message form against the HTTP server that AppHost starts.
 * Details tests open an item from the category tab's first row or from a bare intent, wait for its
 * data, then read the header row, adapter rows, started intents and share extras. Form tests type
 * through the type helper so focus changes reach the activity, then submit and read field errors,
 * focus, toasts and the server's recorded posts.
 */
package com.renlaria.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renlaria.AppHost;
import com.renlaria.R;
import com.renlaria.cache.ContentDao;
import com.renlaria.fragment.CategoryFragment;
import com.renlaria.fragment.CategoryFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.SocketTimeoutException;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ItemDetailsAndLeaveMessageTest {

    /** Item 1 from the category tab; its 3 "name,value" rows fill two lines. */
    @Test
    public void showsTheItemAndOpensItsNewsAndLeaveMessage() {
        ItemDetailsActivity page = openFirstItem();
        ListView list = (ListView) page.findViewById(R.id.content_list);
        View header = list.getAdapter().getView(0, null, list);
        // Adapter position 0 is the details header; four of its views are compared as one joined
        // string, so a failure shows every value at once.
        assertEquals("喜客火锅店|四川省成都市武侯区科华北路88号|1-5万|火锅", text(header, R.id.money) + "|"
                + text(header, R.id.title) + "|" + text(header, R.id.sort) + "|" + text(header, R.id.field));
        // The cover arrives asynchronously, so the test turns the looper until the drawable
        // reports an intrinsic width of 60.
        AppHost.waitFor(() -> ((ImageView) header.findViewById(R.id.cover)).getDrawable().getIntrinsicWidth() == 60);
        ViewGroup rows = (ViewGroup) header.findViewById(R.id.info_layout);
        // Three entries laid out as lines of two and one: two lines, the second holding a single
        // entry.
        assertEquals(2, rows.getChildCount());
        assertEquals(1, ((ViewGroup) rows.getChildAt(1)).getChildCount());
        assertEquals("合同期限：2年", text(rows.getChildAt(1), R.id.data_title) + text(rows.getChildAt(1), R.id.data_info));
        // The page body goes into the WebView through loadDataWithBaseURL; the check is that its
        // image tag carries a full address.
        String html = shadowOf((WebView) header.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<img src=\"http://api.samplebrand.example/uploads/pro/1.png\"/>"));

        // Three related news rows, plus the header at 0 and the leave-message row at the end.
        assertEquals(3 + 2, list.getAdapter().getCount());
        // Position 2 is the second news row; tapping it opens its details with the nid as a string
        // extra, and the first record ContentDao loads afterwards has nid 8.
        list.performItemClick(null, 2, 2);
        Intent news = shadowOf(page).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName() + "8", news.getComponent().getClassName() + news.getStringExtra("nId"));
        assertEquals(8, new ContentDao(page).loadNews().get(0).getNid());
        Intent leave = leaveMessage(page);
        assertEquals(LeaveMessageActivity.class.getName() + "喜客火锅店", leave.getComponent().getClassName() + leave.getStringExtra("title"));
    }

    /** Sort name, name, money, company intro, cover and links reach the share chooser. */
    @Test
    public void sharesTheLoadedItem() {
        ItemDetailsActivity page = openFirstItem();
        page.findViewById(R.id.share_bar).performClick();
        // The share tap starts a chooser; the actual send intent sits in its EXTRA_INTENT.
        Intent send = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("火锅", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("喜客火锅店\n投资金额：1-5万\n经营模式：喜客火锅是"));
        assertTrue(text, text.endsWith("适合投资者。\nhttp://m.company.example/xm/1"));
        assertEquals("http://open.company.example/uploads/pro/1.png|http://m.company.example/xm/1|http://www.company.example",
                send.getStringExtra("image") + "|" + send.getStringExtra("titleUrl") + "|" + send.getStringExtra("siteUrl"));
    }

    /** Fold past 4 lines (Robolectric does not wrap, so lines are given); no news hidden; timeout, refusal (share waits), retry. */
    @Test
    public void foldsLongIntrosHidesNoNewsAndRetriesAfterTimeout() {
        // Item 4 has no related news, so the extra news section is hidden.
        ItemDetailsActivity page = open(new Intent().putExtra("id", "4"));
        assertEquals(View.GONE, page.findViewById(R.id.extra_news).getVisibility());
        View arrow = page.findViewById(R.id.comment_heart_button);
        // Four lines fit the limit: there is no expand button, and the arrow leaves maxLines at 4.
        showIntro(page, "1\n2\n3\n4");
        assertEquals(View.GONE, page.expandButton.getVisibility());
        arrow.performClick();
        assertEquals(4, page.introText.getMaxLines());
        // Five lines exceed the limit: the first tap removes it and the second restores 4.
        showIntro(page, "1\n2\n3\n4\n5");
        arrow.performClick();
        assertEquals(Integer.MAX_VALUE, page.introText.getMaxLines());
        arrow.performClick();
        assertEquals(4, page.introText.getMaxLines());

        // Calling the callback's onFailure directly with a timeout shows the error layer and the
        // timeout toast without a real slow request.
        new ItemDetailsCallback(page).onFailure(null, new SocketTimeoutException());
        AppHost.waitFor(() -> page.errorLayer.getVisibility() == View.VISIBLE);
        assertEquals("网络是个渣渣~", ShadowToast.getTextOfLatestToast());
        // Status 0 points the proxy at a closed port, so a fresh page's request is refused;
        // tapping share with no details loaded only has to not throw.
        AppHost.answering(0, null, () -> {
            ItemDetailsActivity refused = Robolectric.buildActivity(ItemDetailsActivity.class, new Intent().putExtra("id", "4")).setup().get();
            AppHost.waitFor(() -> refused.errorLayer.getVisibility() == View.VISIBLE);
            refused.findViewById(R.id.share_bar).performClick();
        });
        // Back on the normal server, retry shows the loading layer at once, and then both layers
        // end hidden.
        page.findViewById(R.id.retry_button).performClick();
        assertEquals(View.VISIBLE, page.loadingLayer.getVisibility());
        AppHost.waitFor(() -> page.loadingLayer.getVisibility() == View.GONE && page.errorLayer.getVisibility() == View.GONE);
    }

    /** From the item's button, a valid form is posted with the item's title; the reply closes the screen. */
    @Test
    public void postsAValidMessageForTheItem() {
        // The form opens with the intent that the item's leave-message button started, so it
        // carries the item's title.
        LeaveMessageActivity page = Robolectric.buildActivity(LeaveMessageActivity.class, leaveMessage(openFirstItem())).setup().get();
        type(page, page.nameInput, "张三");
        page.maleButton.performClick();
        type(page, page.phoneInput, "13812345678");
        type(page, page.emailInput, "z@a.cn");
        type(page, content(page), "想了解加盟条件和开店费用");
        // Moving focus from email to the content field checks the email, and a valid one shows
        // emailCheck.
        assertEquals(View.VISIBLE, page.emailCheck.getVisibility());
        // Posts are counted first, so the new post is read by index, unaffected by posts that
        // other tests sent.
        int before = AppHost.server().getPosts().size();
        page.findViewById(R.id.btn_confirm_submit).performClick();
        AppHost.waitFor(page::isFinishing);
        assertEquals("留言成功", ShadowToast.getTextOfLatestToast());
        Map<String, String> post = AppHost.server().getPosts().get(before);
        // The item title is sent as combrand and the email as adr.
        assertEquals("喜客火锅店|13812345678|z@a.cn|想了解加盟条件和开店费用",
                post.get("combrand") + "|" + post.get("iphone") + "|" + post.get("adr") + "|" + post.get("content"));
    }

    /** Each check in order, its failure focused; checks as focus moves on; offline only a toast; an error status fails. */
    @Test
    public void checksEachMessageFieldInOrder() {
        LeaveMessageActivity page = Robolectric.buildActivity(LeaveMessageActivity.class).setup().get();
        EditText content = content(page);
        type(page, page.nameInput, "");
        type(page, page.emailInput, "bad@");
        // Focusing email while name is empty and nothing else is filled leaves errors on name,
        // gender and phone.
        assertEquals("姓名不能为空！|请选择性别！|联系方式不能为空！", error(page.nameInput) + "|" + error(page.genderInput) + "|" + error(page.phoneInput));
        type(page, content, "");
        assertEquals("不支持此种邮箱格式！", error(page.emailInput));
        page.emailInput.setText("");

        // Each submit reports only the first failing check and focuses that field; the order
        // traced below is name, gender, phone empty, phone format, content empty, email format,
        // content length.
        submit(page, page.nameInput, "姓名不能为空！");
        type(page, page.nameInput, "李四");
        submit(page, page.genderInput, "请选择性别！");
        page.femaleButton.performClick();
        submit(page, page.phoneInput, "联系方式不能为空！");
        type(page, page.phoneInput, "14812345678");
        submit(page, page.phoneInput, "请输入正确的手机号！");
        type(page, page.phoneInput, "15912345678");
        submit(page, content, "意见内容不能为空！");
        type(page, content, "太短了");
        submit(page, content, "内容不得少于10个字！");
        // Content is still three characters, yet the email error comes first, so email format is
        // checked before content length.
        type(page, page.emailInput, "l@a");
        submit(page, page.emailInput, "不支持此种邮箱格式！");
        type(page, page.emailInput, "l@a.cn");
        submit(page, content, "内容不得少于10个字！");

        type(page, content, "0123456789");
        int before = AppHost.server().getPosts().size();
        // Offline, the click shows a toast and sends nothing; connectivity is restored right after
        // the click, before any assertion can fail.
        CategoryFragmentTest.setOnline(false);
        page.findViewById(R.id.btn_confirm_submit).performClick();
        CategoryFragmentTest.setOnline(true);
        assertEquals("无网络", ShadowToast.getTextOfLatestToast());
        // One looper turn lets any request the click might have queued run before the post count
        // is compared.
        AppHost.waitFor(() -> true);
        assertEquals(before, AppHost.server().getPosts().size());
        // The same form, now valid, is handed to SettingsTest's error-status check together with
        // its submit button.
        SettingsTest.failsOnErrorStatus(page, R.id.btn_confirm_submit);
    }

    /**
     * Opens the category tab, taps its first row and builds the details page from the intent that
     * tap started.
     */
    private static ItemDetailsActivity openFirstItem() {
        CategoryFragment tab = CategoryFragmentTest.openTab();
        CategoryFragmentTest.click(tab.listView, 0);
        return open(shadowOf(tab.getActivity()).getNextStartedActivity());
    }

    private static ItemDetailsActivity open(Intent intent) {
        ItemDetailsActivity page = Robolectric.buildActivity(ItemDetailsActivity.class, intent).setup().get();
        // The page is ready once details are set and the loading layer is gone.
        AppHost.waitFor(() -> page.details != null && page.loadingLayer.getVisibility() == View.GONE);
        CategoryFragmentTest.idle(200);
        return page;
    }

    private static Intent leaveMessage(ItemDetailsActivity page) {
        ListView list = (ListView) page.findViewById(R.id.content_list);
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).findViewById(R.id.leave_message_button).performClick();
        return shadowOf(page).getNextStartedActivity();
    }

    /** As showDetails does it. */
    private static void showIntro(ItemDetailsActivity page, String intro) {
        page.introText.setText(intro);
        // The runnable is posted rather than run, so idle(100) follows before the caller reads the
        // result.
        page.introText.post(new IntroLinesRunnable(page));
        CategoryFragmentTest.idle(100);
    }

    /** The user focuses the field (Robolectric's activity is told so) and types. */
    private static void type(LeaveMessageActivity page, EditText field, String text) {
        field.requestFocus();
        shadowOf(page).setCurrentFocus(field);
        field.setText(text);
    }

    private static void submit(LeaveMessageActivity page, EditText failing, String message) {
        page.findViewById(R.id.btn_confirm_submit).performClick();
        // A failed check must set the error text and move focus to that field.
        assertEquals(message, error(failing));
        assertSame(failing, page.getWindow().getCurrentFocus());
    }

    private static EditText content(LeaveMessageActivity page) {
        return (EditText) page.findViewById(R.id.input_content);
    }

    private static String error(TextView field) {
        return field.getError() == null ? null : field.getError().toString();
    }

    private static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }
}
