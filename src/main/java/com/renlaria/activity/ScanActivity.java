/*
 * Shows browsing history in two swipeable lists, item records and news records, switched by two
 * text tabs. onCreate creates both empty lists and the data source before initViews builds the
 * adapters and listeners around them. loadRecords then starts the item-history thread behind the
 * loading layer. News records are loaded on demand the first time their tab is opened while the
 * list is empty. The clear button asks for confirmation and picks the clear listener by which list
 * is visible.
 */
package com.renlaria.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlaria.R;
import com.renlaria.adapter.ItemRecordAdapter;
import com.renlaria.adapter.NewsRecordAdapter;
import com.renlaria.cache.ContentDao;
import com.renlaria.model.ItemRecord;
import com.renlaria.model.NewsRecord;
import com.renlaria.view.SwipeListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示浏览历史页面
 */
public class ScanActivity extends BaseActivity implements View.OnClickListener {

    SwipeListView itemList, newsList;
    private TextView itemsTab, newsTab;
    /**
     * These lists are created in onCreate before initViews, because the adapters are constructed
     * with them.
     */
    List<ItemRecord> items;
    List<NewsRecord> newsRecords;
    ItemRecordAdapter itemAdapter;
    NewsRecordAdapter newsAdapter;
    ContentDao dataSource;

    /**
     * The handler is built per activity instance with a reference to it, for use by the load
     * threads and listeners.
     */
    Handler handler = new ScanHandler(this);

    /**
     * 初始化页面视图
     */
    private void initViews() {
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_clear).setOnClickListener(this);

        itemsTab = (TextView) findViewById(R.id.scans_items);
        itemsTab.setOnClickListener(this);

        newsTab = (TextView) findViewById(R.id.scans_news);
        newsTab.setOnClickListener(this);

        loadingLayer = (RelativeLayout) findViewById(R.id.loading_layer);
        loadingLayer.setOnTouchListener(new ScanActivityTouchListener(this));

        itemList = (SwipeListView) findViewById(R.id.scan_items);
        newsList = (SwipeListView) findViewById(R.id.scan_news);

        // Each adapter is given its list's right-view width and a delete listener, so the
        // swipe-revealed area can hold a delete action.
        itemAdapter = new ItemRecordAdapter(this, items, itemList.getRightViewWidth(), new ScanItemDeleteListener(this));
        itemList.setOnItemClickListener(new ScanItemClickListener(this));

        newsAdapter = new NewsRecordAdapter(this, newsRecords, newsList.getRightViewWidth(), new ScanNewsDeleteListener(this));
        newsList.setOnItemClickListener(new ScanNewsClickListener(this));
    }

    /**
     * 加载项目浏览记录
     */
    private void loadRecords() {
        // The loading layer is shown before the thread starts, so the user cannot interact while
        // item records load.
        loadingLayer.setVisibility(View.VISIBLE);

        new ScanItemLoadThread(this).start();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scans_items:
                // The selected tab gets orange text on its plain background, and the other tab
                // gets white text on its "_on" background; the news case mirrors this.
                itemsTab.setBackgroundResource(R.drawable.tab_left);
                itemsTab.setTextColor(Color.parseColor("#ff8000"));
                newsTab.setBackgroundResource(R.drawable.tab_right_on);
                newsTab.setTextColor(Color.parseColor("#ffffff"));
                newsList.setVisibility(View.GONE);
                itemList.setVisibility(View.VISIBLE);
                break;

            case R.id.scans_news:
                newsTab.setBackgroundResource(R.drawable.tab_right);
                newsTab.setTextColor(Color.parseColor("#ff8000"));
                itemsTab.setBackgroundResource(R.drawable.tab_left_on);
                itemsTab.setTextColor(Color.parseColor("#ffffff"));
                itemList.setVisibility(View.GONE);
                newsList.setVisibility(View.VISIBLE);

                // News records load only while the list is empty. Once filled, switching back does
                // not reload, but an empty result is retried on each visit.
                if (newsRecords.size() == 0) {
                    loadingLayer.setVisibility(View.VISIBLE);
                    new ScanNewsLoadThread(this).start();
                }
                break;

            case R.id.btn_back:
                finish();
                break;

            case R.id.btn_clear:
                // The visible list decides which clear listener runs: item history when the item
                // list shows, news history otherwise.
                if (itemList.getVisibility() == View.VISIBLE) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    dialog.setMessage("确定要清空历史记录吗？");
                    dialog.setPositiveButton("清空", new ScanClearDialogListener(this));
                    dialog.setNegativeButton("取消", new DismissDialogListener(this));
                    dialog.create().show();
                } else {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    dialog.setMessage("确定要清空历史记录吗？");
                    dialog.setPositiveButton("清空", new ClearNewsListener(this));
                    dialog.setNegativeButton("取消", new CancelDialogListener(this));
                    dialog.create().show();
                }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);

        dataSource = new ContentDao(this);
        // Both lists start empty; items are filled by the load thread, news records only when
        // their tab is opened.
        items = new ArrayList<>();
        newsRecords = new ArrayList<>();

        initViews();
        // Loading starts after initViews, because it uses the loading layer found there.
        loadRecords();
    }
}
