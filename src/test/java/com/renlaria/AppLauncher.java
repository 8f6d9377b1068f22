/*
 * Prints the main screen as text after a normal launch: the title, the label of the selected tab,
 * and then either the empty view's text or one line per data row. The visible fragment is found by
 * scanning the fragment manager, the wait ends once its loading layout is no longer visible, and
 * each row is rendered through the list's own adapter.
 */
package com.renlaria;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.renlaria.activity.MainActivity;
import com.renlaria.fragment.BaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): the stand-in server, then the app from its launcher activity, and
 * what the main screen shows. Left out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() {
        MainActivity main = AppHost.launch();
        BaseFragment page = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // With more than one visible fragment, the last one in the manager's list is used.
            if (f.isVisible()) page = (BaseFragment) f;
        }
        final BaseFragment shown = page;
        AppHost.waitFor(() -> shown.loadingLayout.getVisibility() != View.VISIBLE);
        System.out.println("title: " + ((TextView) main.findViewById(R.id.title_text)).getText());
        for (int id : new int[]{R.id.news_tab, R.id.menu_tab, R.id.about_tab}) {
            View tab = main.findViewById(id);
            if (tab.isSelected()) System.out.println("selected tab: " + texts(tab));
        }
        if (shown.emptyLayout.getVisibility() == View.VISIBLE) {
            System.out.println("list: empty (" + texts(shown.emptyLayout) + ")");
            return;
        }
        ListAdapter adapter = shown.listView.getAdapter();
        int header = shown.listView.getHeaderViewsCount();
        // The adapter's count includes header and footer views, so both are subtracted: 1 header,
        // 5 rows and 1 footer give a count of 7 and print rows: 5.
        System.out.println("rows: " + (adapter.getCount() - header - shown.listView.getFooterViewsCount()));
        for (int i = header; i < adapter.getCount() - shown.listView.getFooterViewsCount(); i++) {
            System.out.println("  " + texts(adapter.getView(i, null, shown.listView)));
        }
    }

    /**
     * Walks depth-first, keeps only non-empty text and joins it with " | ": a row holding text
     * views "A", "" and "B" prints "A | B". Any TextView, buttons included, counts as a leaf.
     */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = texts(group.getChildAt(i));
                if (text.length() > 0) out.append(out.length() > 0 ? " | " : "").append(text);
            }
        }
        return out.toString();
    }
}
