/*
 * Checks start-up through the launcher path and tab switching: after each tab click the main
 * looper is turned once, then the visible fragment, the selected tab and the title text are
 * compared. The news tab maps to QueryFragment, the menu tab to NewsFragment and the about tab to
 * CategoryFragment.
 */
package com.renlaria.activity;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.renlaria.AppHost;
import com.renlaria.R;
import com.renlaria.fragment.CategoryFragment;
import com.renlaria.fragment.NewsFragment;
import com.renlaria.fragment.QueryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Splash opens MainActivity; each of the three tabs shows its own page and title. */
    @Test
    public void startsOnMainWithThreeTabs() {
        MainActivity main = AppHost.launch();
        TextView title = (TextView) main.findViewById(R.id.title_text);
        assertShown(main, QueryFragment.class, R.id.news_tab);
        assertEquals(main.getString(R.string.news), title.getText().toString());

        main.findViewById(R.id.menu_tab).performClick();
        // A condition that is already true makes waitFor idle the main looper once and return,
        // which lets the click's fragment change run.
        AppHost.waitFor(() -> true);
        assertShown(main, NewsFragment.class, R.id.menu_tab);
        assertEquals(main.getString(R.string.query), title.getText().toString());

        main.findViewById(R.id.about_tab).performClick();
        AppHost.waitFor(() -> true);
        assertShown(main, CategoryFragment.class, R.id.about_tab);
        assertEquals(main.getString(R.string.about_us), title.getText().toString());
    }

    private static void assertShown(MainActivity main, Class<?> page, int tab) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Every fragment in the manager is checked, so a page that stays visible next to the
            // expected one also fails; the message names the fragment's class.
            assertEquals(f.getClass().getSimpleName(), page.isInstance(f), f.isVisible());
        }
        assertTrue(main.findViewById(tab).isSelected());
    }
}
