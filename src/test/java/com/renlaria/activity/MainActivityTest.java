package com.renlaria.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.renlaria.AppHost;
import com.renlaria.R;
import com.renlaria.dialog.DialogBuilder;
import com.renlaria.fragment.NewsFragment;
import com.renlaria.fragment.QueryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The splash opens MainActivity only once 1 s has passed, and closes itself. */
    @Test
    public void splashOpensMainAfterOneSecond() {
        long created = SystemClock.uptimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 999 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertOpened(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    /** The action button opens settings on the first tab and search on the second; the
     *  about tab disables it, so a tap there opens nothing. Back on the first tab only its page shows. */
    @Test
    public void actionButtonFollowsTheTab() {
        MainActivity main = AppHost.launch();
        View action = main.findViewById(R.id.action_layout);
        tap(action);
        assertOpened(main, SetupActivity.class);
        main.findViewById(R.id.menu_tab).performClick();
        tap(action);
        assertOpened(main, SearchActivity.class);
        main.findViewById(R.id.about_tab).performClick();
        tap(action);
        assertNull(shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.news_tab).performClick();
        AppHost.waitFor(() -> true);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            assertEquals(f.getClass().getSimpleName(), f instanceof QueryFragment, f.isVisible());
        }
        tap(action);
        assertOpened(main, SetupActivity.class);
    }

    /** Back shows the DialogBuilder dialog; cancel dismisses it; confirm finishes every
     *  activity the app holds, then exits the process (the exit is stopped inside this test). */
    @Test
    public void backAsksThenLeavesTheApp() {
        MainActivity main = AppHost.launch();
        tap(main.findViewById(R.id.action_layout));
        Activity setup = Robolectric.buildActivity(SetupActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogBuilder && dialog.isShowing());
        dialog.findViewById(R.id.dialog_button2).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new NoExit());
        try {
            exit.findViewById(R.id.dialog_button1).performClick();
            fail("the app did not exit");
        } catch (ExitStopped e) {
            assertEquals(0, e.status);
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(main.isFinishing());
        assertTrue(setup.isFinishing());
    }

    /** Back closes an open sort or tab panel of the news page instead of asking; leaving
     *  the news tab closes its panel, so back there asks at once. */
    @Test
    public void backClosesAnOpenNewsPanelFirst() {
        MainActivity main = AppHost.launch();
        main.findViewById(R.id.menu_tab).performClick();
        AppHost.waitFor(() -> true);
        NewsFragment news = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewsFragment) news = (NewsFragment) f;
        }
        View page = news.getView();
        AppHost.waitFor(() -> page.findViewById(R.id.loading_layout).getVisibility() != View.VISIBLE);
        int[][] panels = {{R.id.sort_switcher, R.id.sort_panel}, {R.id.tab_switcher, R.id.sub_sort_panel}};
        for (int[] p : panels) {
            page.findViewById(p[0]).performClick();
            assertEquals(View.VISIBLE, page.findViewById(p[1]).getVisibility());
            main.onBackPressed();
            assertEquals(View.GONE, page.findViewById(p[1]).getVisibility());
            assertNull(ShadowDialog.getLatestDialog());
        }
        page.findViewById(R.id.sort_switcher).performClick();
        main.findViewById(R.id.news_tab).performClick();
        main.onBackPressed();
        assertEquals(View.GONE, page.findViewById(R.id.sort_panel).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A finger's tap: unlike performClick it does nothing on a view that is not clickable. */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertOpened(Activity from, Class<?> target) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(target.getName(), next.getComponent().getClassName());
    }

    private static final class ExitStopped extends SecurityException {
        final int status;

        ExitStopped(int status) {
            this.status = status;
        }
    }

    /** Allows everything but System.exit, which it turns into ExitStopped. */
    private static final class NoExit extends SecurityManager {
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }

        @Override
        public void checkExit(int status) {
            throw new ExitStopped(status);
        }
    }
}
