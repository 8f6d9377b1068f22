/*
 * Robolectric tests for the settings screen opened from the main activity: its version and cache
 * figure, the clear action, the about page, and the brand-submission and feedback forms that post
 * to the server held by AppHost. openSettings clicks the action button, and open() takes the
 * started intent, checks its class and builds that activity from the same intent. type() moves
 * focus before setting text, so each form's focus-loss checks run as they would for a user. send()
 * counts the server's posts before clicking and returns the fields of the one new post.
 * fromSettings feeds the form's result code back to settings to show that the answer closes
 * settings too.
 */
package com.renlaria.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nostra13.universalimageloader.utils.StorageUtils;
import com.renlaria.AppHost;
import com.renlaria.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, submit a brand, feedback, about. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Settings opened by the first tab's action button. */
    static SetupActivity openSettings(MainActivity main) {
        main.findViewById(R.id.action_layout).performClick();
        return open(main, SetupActivity.class);
    }

    /**
     * Takes the next started intent off the shadow's queue and asserts it names cls. It then
     * builds the activity from that same intent, so any extras set by the caller reach it; a
     * second call sees the next queued intent.
     */
    static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** A user types into a field that has focus (Robolectric's activity tracks it apart). */
    static void type(EditText field, String text) {
        // Focusing first takes focus from the previous field, and that focus loss is what runs the
        // forms' per-field checks and ticks asserted below.
        field.requestFocus();
        shadowOf((Activity) field.getContext()).setCurrentFocus(field);
        field.setText(text);
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsShowVersionAndAboutOpensTheSite() {
        SetupActivity setup = openSettings(AppHost.launch());
        assertEquals("更多", text(setup, R.id.txtTopMessage));
        assertEquals("v1.0", text(setup, R.id.appVersion));
        // The clear action reports itself only by toast here; its effect on the files is checked
        // in the next test.
        setup.findViewById(R.id.optionClear).performClick();
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());

        setup.findViewById(R.id.optionAbout).performClick();
        WebMessageActivity about = open(setup, WebMessageActivity.class);
        assertEquals("关于我们", text(about, R.id.txtTopMessage));
        // This one click both starts an ACTION_VIEW intent for the site and finishes the about
        // page, as the three asserts below check.
        about.findViewById(R.id.imgAboutUsBack).performClick();
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse("http://m.app.example"), web.getData());
        assertTrue(about.isFinishing());
    }

    /** The figure adds the serialized lists and the image loader's cache; clearing empties both. */
    @Test
    public void cacheFigureCountsAndClearsBothDirectories() throws Exception {
        // with external storage the image cache lies apart from the app's cache directory
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // StorageUtils.getOwnCacheDirectory places its directory on external storage only when
        // storage is mounted and the write permission is held; otherwise it returns the app's
        // cache directory.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File images = StorageUtils.getOwnCacheDirectory(RuntimeEnvironment.getApplication(), "samplebrand/Cache");
        File lists = new File("/data/data/com.renlaria/bean_serialize/");
        lists.mkdirs();
        // Clears files left by earlier runs so the figure counts only the two written here.
        for (File f : lists.listFiles()) f.delete();
        // 1024 + 2048 = 3072 bytes, which at 1024 bytes per KB gives the expected "3.00KB"; after
        // clearing, the figure reads "0B".
        Files.write(new File(lists, "items.txt").toPath(), new byte[1024]);
        Files.write(new File(images, "cover").toPath(), new byte[2048]);

        // Built with no intent; the figure is read as soon as setup finishes.
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        assertEquals("3.00KB", text(setup, R.id.tvCacheSize));
        setup.findViewById(R.id.optionClear).performClick();
        assertEquals("0B", text(setup, R.id.tvCacheSize));
        assertEquals(0, lists.list().length);
        assertEquals(0, images.list().length);
    }

    /** Sends the form; returns the posted fields combrand, content, iphone, adr. */
    private static List<String> send(Activity a, int button) {
        // The count taken before clicking lets the assertion demand exactly one new post, whatever
        // earlier posts the same server holds.
        int before = AppHost.server().getPosts().size();
        a.findViewById(button).performClick();
        // The post completes asynchronously, so this polls until the form finishes itself after a
        // successful answer.
        AppHost.waitFor(a::isFinishing);
        List<Map<String, String>> posts = AppHost.server().getPosts();
        assertEquals(before + 1, posts.size());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The form sets result code 100 on success; fromSettings forwards this code to settings.
        assertEquals(100, shadowOf(a).getResultCode());
        Map<String, String> p = posts.get(before);
        // Fixed order: combrand, content, iphone, adr. A field missing from the post gives a null
        // entry, because Map.get returns null.
        return Arrays.asList(p.get("combrand"), p.get("content"), p.get("iphone"), p.get("adr"));
    }

    /** Opens the screen from settings, lets fill() type, sends; its answer closes settings too. */
    private static <T extends Activity> List<String> fromSettings(int row, Class<T> cls, Consumer<T> fill) {
        SetupActivity setup = openSettings(AppHost.launch());
        setup.findViewById(row).performClick();
        // peek leaves the intent queued for open(), and the peeked intent later serves as the
        // request that the form's result answers.
        Intent request = shadowOf(setup).peekNextStartedActivity();
        T form = open(setup, cls);
        fill.accept(form);
        // The two forms use different submit button ids.
        List<String> post = send(form, cls == SubmitActivity.class ? R.id.submit : R.id.submit_button);
        // Delivers the form's result to settings as if the form had returned; settings finishing
        // on it is what the next line asserts.
        shadowOf(setup).receiveResult(request, shadowOf(form).getResultCode(), null);
        assertTrue(setup.isFinishing());
        return post;
    }

    @Test
    public void submitBrandIsPostedAndClosesSettings() {
        // combrand is a fixed label joined to the typed brand, and the number from the
        // edtSubmitSize field goes out as adr.
        assertEquals(Arrays.asList("我要提交-暖居", TEN, "13812345678", "123456"),
                fromSettings(R.id.optionWeb, SubmitActivity.class, s -> {
                    type(s.brandInput, "暖居");
                    type(s.descriptionInput, TEN);
                    type((EditText) s.findViewById(R.id.edtSubmitPhone), "13812345678");
                    type((EditText) s.findViewById(R.id.edtSubmitSize), "123456");
                }));
    }

    @Test
    public void feedbackIsPostedAndClosesSettings() {
        // The feedback form has no brand field, so combrand is entirely fixed, and the email goes
        // out as adr.
        assertEquals(Arrays.asList("意见反馈-示例网", TWENTY, "15912345678", "a@b.example.com"),
                fromSettings(R.id.optionSuggestion, FeedBackActivity.class, f -> {
                    type(f.contentEdit, TWENTY);
                    type(f.phoneEdit, "15912345678");
                    type((EditText) f.findViewById(R.id.edittext_email), "a@b.example.com");
                }));
    }

    /**
     * TEN has exactly 10 characters and TWENTY exactly 20: the minimum content lengths of the
     * submission and feedback forms.
     */
    private static final String TEN = "abcdefghij", TWENTY = TEN + TEN;

    /**
     * String.valueOf turns a null error into "null", so a missing error fails the comparison
     * instead of throwing. The focus check confirms that the rejected field took focus.
     */
    private static void rejects(Activity a, int button, EditText field, String message) {
        a.findViewById(button).performClick();
        assertEquals(message, String.valueOf(field.getError()));
        assertTrue(field.hasFocus());
    }

    /** The guestbook answers 500: the code's failure toast, and the form stays open. */
    static void failsOnErrorStatus(Activity a, int button) {
        // The count taken before the call makes the wait end on a new toast, not on one already
        // shown.
        int toasts = ShadowToast.shownToastCount();
        // The 500 answer is limited to the block, so the callers can send successfully right
        // afterwards.
        AppHost.answering(500, null, () -> {
            a.findViewById(button).performClick();
            AppHost.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        });
        assertEquals("提交失败", ShadowToast.getTextOfLatestToast());
        // The form stays open, so the same activity can be sent again.
        assertFalse(a.isFinishing());
    }

    private static void shown(boolean visible, View tick) {
        // A hidden tick must be GONE, not INVISIBLE.
        assertEquals(visible ? View.VISIBLE : View.GONE, tick.getVisibility());
    }

    @Test
    public void submitFormChecksEachField() {
        // Built directly, not from settings, so no activity waits for its result.
        SubmitActivity s = Robolectric.buildActivity(SubmitActivity.class).setup().get();
        EditText phone = (EditText) s.findViewById(R.id.edtSubmitPhone);
        EditText qq = (EditText) s.findViewById(R.id.edtSubmitSize);
        int go = R.id.submit;
        type(s.brandInput, "");
        // Submit checks the fields in order; the first one that fails gets the error and focus,
        // and later fields are not reported.
        rejects(s, go, s.brandInput, "品牌名不能为空！");
        type(s.brandInput, "暖居");
        rejects(s, go, s.descriptionInput, "内容不能为空！");
        shown(true, s.brandTick); // the description's focus checks the brand
        type(s.descriptionInput, "short");
        rejects(s, go, s.descriptionInput, "内容不得少于10个字！");
        type(s.descriptionInput, TEN);
        rejects(s, go, phone, "联系方式不能为空！");
        shown(true, s.descriptionTick);
        // Both values have 11 digits, but "12812345678" is rejected and "13812345678" accepted.
        type(phone, "12812345678");
        rejects(s, go, phone, "请输入正确的手机号！");
        type(phone, "13812345678");
        type(qq, "1234");
        shown(true, s.phoneTick);
        // "1234" has 4 digits, below the range that the message states.
        rejects(s, go, qq, "请输入5~12位QQ号！");

        // emptying a field hides its tick; the focus checks give their own messages
        type(phone, "138");
        shown(false, s.phoneTick);
        type(s.brandInput, "");
        shown(false, s.brandTick);
        type(s.descriptionInput, "nine");
        shown(false, s.descriptionTick);
        // This error came from focus loss when the description was focused, not from a submit.
        assertEquals("品牌名不能为空！", String.valueOf(s.brandInput.getError()));
        type(phone, "");
        // Moving focus off an empty phone field gives the focus check's own message, which differs
        // from the message submit gives for the same empty field.
        qq.requestFocus();
        assertEquals("手机号不能为空！", String.valueOf(phone.getError()));

        // the QQ number is optional
        type(s.brandInput, "暖居");
        type(s.descriptionInput, TEN);
        type(phone, "13812345678");
        type(qq, "");
        // The 500 answer leaves the form open, so send() can then post the same values and
        // succeed.
        failsOnErrorStatus(s, go);
        // The empty QQ field is posted as an empty string in adr, not left out.
        assertEquals("", send(s, go).get(3));
    }

    @Test
    public void feedbackFormChecksEachField() {
        FeedBackActivity f = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        EditText email = (EditText) f.findViewById(R.id.edittext_email);
        int go = R.id.submit_button;
        type(f.contentEdit, "");
        rejects(f, go, f.contentEdit, "意见内容不能为空！");
        type(f.contentEdit, TEN);
        // TEN is below the feedback form's 20-character minimum.
        rejects(f, go, f.contentEdit, "内容不得少于20个字！");
        type(f.contentEdit, TWENTY);
        rejects(f, go, f.phoneEdit, "联系方式不能为空！");
        shown(true, f.contentOk); // the phone's focus checks the content
        // Ten digits, one short of the number that passes two lines below.
        type(f.phoneEdit, "1591234567");
        rejects(f, go, f.phoneEdit, "请输入正确的手机号！");
        type(f.phoneEdit, "15912345678");
        rejects(f, go, email, "邮箱不能为空！");
        shown(true, f.phoneOk);
        type(email, "a@b");
        rejects(f, go, email, "不支持此种邮箱格式！");

        type(f.phoneEdit, "159");
        shown(false, f.phoneOk);
        type(f.contentEdit, TEN);
        shown(false, f.contentOk);

        type(f.contentEdit, TWENTY);
        type(f.phoneEdit, "15912345678");
        type(email, "a@b.example.com");
        failsOnErrorStatus(f, go);
        send(f, go);
        // By the end of a successful send, the email field's tick is visible.
        shown(true, f.findViewById(R.id.image_email_right));
    }
}
