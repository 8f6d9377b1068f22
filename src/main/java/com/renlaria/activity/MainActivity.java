/*
 * Hosts three tab pages in one container and switches between them with fragment transactions,
 * keeping the title bar and tab highlight in step. showFragment either hides visible fragments and
 * shows or adds the target by class-name tag, or, on the reset path used at startup, empties the
 * back stack and replaces the container with the news page. updateTitle and selectTab carry the
 * per-tab state, and the top-right action opens a settings or search screen depending on which tab
 * is selected. Back presses first close the query page's panels and otherwise ask for confirmation
 * to exit.
 */
package com.renlaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlaria.R;
import com.renlaria.dialog.AnimationType;
import com.renlaria.dialog.DialogBuilder;
import com.renlaria.fragment.CategoryFragment;
import com.renlaria.fragment.NewsFragment;
import com.renlaria.fragment.QueryFragment;

import java.util.List;

/**
 * 主页面加盟资讯、信息找查、关于页签主Activity
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout newsTab;
    private LinearLayout menuTab;
    private LinearLayout aboutTab;
    private ImageButton actionButton;
    private RelativeLayout actionContainer;
    private TextView titleView;

    /**
     * 加盟资讯页面Fragment
     */
    private QueryFragment newsFragment;
    /**
     * 信息查找页面Fragment
     */
    private NewsFragment menuFragment;
    private CategoryFragment aboutFragment;
    public AnimationType animation;

    DialogBuilder dialog;

    /**
     * 向Activity容器添加Fragment。如果fromBack为true，则清空返回栈并替换为新闻列表页面。
     *
     * @param fragment 目标Fragment视图
     * @param fromBack 是否是从子页面返回
     */
    private void showFragment(Fragment fragment, boolean fromBack) {
        if (fragment == null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        // 开启Fragment事务
        FragmentTransaction transaction = fm.beginTransaction();

        // The class name is the tag, so each fragment class can be added to the container only
        // once, and a later visit finds it by the same tag.
        String tag = fragment.getClass().getName();
        // 如果不是从子页面返回，则显示原页面
        if (!fromBack) {
            // 隐藏其它Fragment
            List<Fragment> fragmentList = fm.getFragments();
            for (Fragment f : fragmentList) {
                // All visible fragments are hidden in the same transaction, so only the target is
                // visible after commit.
                if (f != null && f.isVisible()) transaction.hide(f);
            }
            // 判断此Fragment是否已经添加
            if (fm.findFragmentByTag(tag) != null) {
                // 如果已经添加直接显示
                transaction.show(fragment);
            } else {
                // 带TAG添加Fragment
                transaction.add(R.id.content_pagers, fragment, tag);
            }
        }
        // 如果是从子页面返回，则显示主页面
        else {
            int backStackEntryCount = fm.getBackStackEntryCount();
            // 清除所有返回栈记录
            for (int i = 0; i < backStackEntryCount; i++) {
                // Each pop is queued rather than run immediately, and it runs before or with the
                // commit below, so the replace ends up as the only page.
                fm.popBackStack();
            }
            transaction.replace(R.id.content_pagers, fragment, tag);
            // The reset path sets the title and tab itself, because initViews calls it with no tab
            // click to do so.
            updateTitle(getString(R.string.news), R.mipmap.btn_action_settings);
            selectTab(newsTab);
        }
        transaction.commit();
    }

    /**
     * 设置当前选中的标签
     *
     * @param view 选中的标签的引用
     */
    private void selectTab(View view) {
        newsTab.setSelected(false);
        menuTab.setSelected(false);
        aboutTab.setSelected(false);
        // All three tabs are cleared first, so exactly one tab stays selected; the action-button
        // handler depends on this.
        view.setSelected(true);
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.title_text);
        actionButton = (ImageButton) findViewById(R.id.btn_action);

        actionContainer = (RelativeLayout) findViewById(R.id.action_layout);
        actionContainer.setOnClickListener(this);

        newsTab = (LinearLayout) findViewById(R.id.news_tab);
        menuTab = (LinearLayout) findViewById(R.id.menu_tab);
        aboutTab = (LinearLayout) findViewById(R.id.about_tab);

        newsTab.setOnClickListener(this);
        menuTab.setOnClickListener(this);
        aboutTab.setOnClickListener(this);

        // The fragments are created before the first showFragment, and the tab fields above must
        // already be set because the reset path calls selectTab(newsTab).
        newsFragment = new QueryFragment();
        menuFragment = new NewsFragment();
        aboutFragment = new CategoryFragment();
        // 显示加盟资讯页
        showFragment(newsFragment, true);
    }

    /**
     * 更新标题栏
     *
     * @param title      标题内容
     * @param drawableId 右上角按钮图标资源ID，为-99时隐藏按钮并禁止点击
     */
    public void updateTitle(String title, int drawableId) {

        titleView.setText(title);

        if (drawableId == -99) {
            actionButton.setBackgroundResource(R.color.transparent);
            actionContainer.setClickable(false);
        } else {
            actionButton.setBackgroundResource(drawableId);
            actionContainer.setClickable(true);
        }
    }

    /**
     * 显示退出程序提示对话框，通过DialogBuilder实现
     */
    public void showExitDialog() {
        // The dialog instance comes from DialogBuilder.getInstance and is kept in a field. It
        // shakes in over 500 ms, the first button exits through ExitAppClickListener and the
        // second dismisses it.
        dialog = DialogBuilder.getInstance(this);
        animation = AnimationType.Shake;
        dialog.withTitle("加盟费查询").withTitleColor("#77ff8000").withDividerColor("#ff8000")
                .withMessage("确定要退出应用吗？").withMessageColor("#ffffff")
                .withIcon(getResources().getDrawable(R.mipmap.call_dialog))
                .withCancelable(true).withDuration(500).withEffect(animation)
                .withButton1Text("确定").withButton2Text("取消").setCustomView(R.layout.tipview, this)
                .setButton1Click(new ExitAppClickListener(this))
                .setButton2Click(new DismissDialogClickListener(this))
                .show();
    }

    @Override
    public void onBackPressed() {
        // 如果信息查找页面有左侧菜单则隐藏，否则显示退出提示对话框
        if (menuFragment.isPanelVisible()) {
            // When a panel is open, Back only closes it and does not show the exit dialog.
            menuFragment.hideAllPanels();
        } else {
            showExitDialog();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_tab:
                // 显示加盟资讯页
                updateTitle(getString(R.string.news), R.mipmap.btn_action_settings);
                selectTab(v);
                showFragment(newsFragment, false);
                // Leaving the menu page also closes its panels, so they are not still open on the
                // next visit.
                menuFragment.hideAllPanels();
                break;
            case R.id.menu_tab:
                // 显示信息查找页
                updateTitle(getString(R.string.query), R.mipmap.btn_action_search);
                selectTab(v);
                showFragment(menuFragment, false);
                break;
            case R.id.about_tab:
                // 显示关于加盟页
                updateTitle(getString(R.string.about_us), -99);
                selectTab(v);
                showFragment(aboutFragment, false);
                menuFragment.hideAllPanels();
                break;
            // 跳转至设置页或搜索页
            case R.id.action_layout: {
                Intent intent = new Intent();
                // 点击设置按钮如果当前选择的是加盟资讯，则跳转至设置页
                if (newsTab.isSelected()) {
                    intent.setClass(MainActivity.this, SetupActivity.class);
                }
                // 点击搜索按钮如果当前选择的是信息查找，则跳转至搜索页
                else {
                    intent.setClass(MainActivity.this, SearchActivity.class);
                }
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The activity drops its references to the three fragments, then requests a garbage
        // collection.
        newsFragment = null;
        menuFragment = null;
        aboutFragment = null;

        System.gc();
    }

}
