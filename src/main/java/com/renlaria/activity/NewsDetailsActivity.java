/*
 * Shows one news item, with headline, date, source, body and a related-items list, inside a single
 * ListView. The item-specific parts sit in a non-selectable header, and a footer holds a
 * leave-message button. onCreate reads the news id and title from the intent before initViews
 * builds the views and starts the GET request. NewsDetailsCallback and NewsDetailsHandler (both
 * given this activity) report failure through notifyLoadFailed and fill the package-visible fields
 * that bindData copies into the views. The action button copies a share image into app storage and
 * opens a share dialog with the item's title, date and link.
 */
package com.renlaria.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.renlaria.R;
import com.renlaria.adapter.NewsAdapter;
import com.renlaria.cache.ContentDao;
import com.renlaria.model.NewsDetails;
import com.renlaria.model.NewsDetails.AlsoItem;
import com.renlaria.util.ResourceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 最新资讯详情
 */
public class NewsDetailsActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout relatedLayout;
    private TextView headlineView, dateView, sourceView, bodyView;
    NewsDetails details;
    List<AlsoItem> alsoItems;
    private ListView listView;
    String newsId;
    private ImageButton backButton;
    private RelativeLayout shareLayout;
    private String newsTitle;

    String headline, date, source, body;
    /**
     * The handler is built per activity instance and receives notifyLoadFailed's message.
     */
    Handler handler = new NewsDetailsHandler(this);
    ContentDao store;

    /**
     * Only onRequestPermissionsResult writes this flag, when request code 123 is granted; this
     * class never reads it.
     */
    private boolean permissionGranted = false;

    /**
     * 初始化本页面视图
     */
    private void initViews() {
        showMessage(newsTitle);

        backButton = (ImageButton) findViewById(R.id.btn_action);
        backButton.setBackgroundResource(R.mipmap.btn_action_back);

        shareLayout = (RelativeLayout) findViewById(R.id.action_layout);
        shareLayout.setClickable(true);
        shareLayout.setOnClickListener(this);

        View header = View.inflate(this, R.layout.view_header, null);
        dateView = (TextView) header.findViewById(R.id.news_date);
        headlineView = (TextView) header.findViewById(R.id.news_headline);
        sourceView = (TextView) header.findViewById(R.id.news_source);
        bodyView = (TextView) header.findViewById(R.id.news_body);
        bodyView.setOnClickListener(this);
        relatedLayout = (LinearLayout) header.findViewById(R.id.related_layout);

        View footer = View.inflate(this, R.layout.view_footer, null);
        footer.findViewById(R.id.btn_leave_message).setOnClickListener(this);

        errorLayer = (RelativeLayout) findViewById(R.id.error_layer);
        errorLayer.setOnTouchListener(new NewsDetailsTouchListener(this));
        findViewById(R.id.error_retry_button).setOnClickListener(this);

        loadingLayer = (RelativeLayout) findViewById(R.id.loading_layer);
        loadingLayer.setOnTouchListener(new ConsumeTouchListener(this));

        listView = (ListView) findViewById(R.id.listView);
        // Passing false makes the header and footer non-selectable. The item positions the click
        // listener receives still count the header as position 0.
        listView.addHeaderView(header, null, false);
        listView.addFooterView(footer, null, false);
        listView.setOnItemClickListener(new AlsoItemClickListener(this));

        // Loading starts as the last step, after every view that bindData or the error handling
        // touches has been found.
        loadDetails();
    }

    /**
     * 加载最新资讯详细内容
     */
    private void loadDetails() {
        // The news id from the intent is appended to the request path, so initViews (and this
        // method) must run after onCreate has read it.
        requestGet("http://open.newsapp.example/api/news-details/" + newsId,
                new NewsDetailsCallback(this));
    }

    /**
     * 提示数据加载失败
     */
    final void notifyLoadFailed() {
        // Only an empty message with what = -200 is sent, so handling runs on the handler's
        // thread; the retry button later calls loadDetails again.
        handler.sendEmptyMessage(-200);
    }

    /**
     * 绑定数据并更新视图
     */
    final void bindData() {
        headlineView.setText(headline);
        // Only the first 10 characters of the date are shown, so a value in yyyy-MM-dd HH:mm:ss
        // form is cut to its yyyy-MM-dd part.
        dateView.setText(date.substring(0, 10));
        sourceView.setText(source);
        bodyView.setText(body);
        // With no related items, the related section in the header is hidden, but the adapter is
        // still set so the header and footer appear.
        if (alsoItems.size() == 0) {
            relatedLayout.setVisibility(View.GONE);
        }

        NewsAdapter alsoAdapter = new NewsAdapter(this, alsoItems);
        listView.setAdapter(alsoAdapter);

        // The loading layer is hidden only after all views and the adapter are set, so partial
        // content is never exposed.
        loadingLayer.setVisibility(View.GONE);
    }

    /**
     * 分享资讯详情
     */
    private void share() {
        // Shares once bindData has the date; the share image is already copied into the files
        // directory.
        if (date == null) return;
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // 分享标题
        oks.setTitle("最新资讯");

        // 分享文本
        oks.setText(newsTitle + "\n创建时间：" + date.substring(0, 10));

        // 资讯链接
        oks.setUrl("http://m.newsapp.example/news/" + newsId);

        // 标题链接
        oks.setTitleUrl("http://m.newsapp.example/news/" + newsId);

        oks.setUrl("http://m.newsapp.example/news/" + newsId);
        // The image path points to a file in the app's files directory; onClick runs
        // copyRawResource just before share().
        oks.setImagePath(getFilesDir() + File.separator + "share_default_pic.png");
        oks.setSiteUrl("http://www.newsapp.example");
        //启动分享GUI
        oks.show(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.error_retry_button:
                loadDetails();
                break;
            case R.id.btn_leave_message:
                startActivity(new Intent(this, LeaveMessageActivity.class));
                break;
            case R.id.action_layout:
                // The image copy happens before share() on each click, including when share()
                // returns early because the date is not loaded yet.
                ResourceUtil.copyRawResource(R.mipmap.share_default_pic, this);
                share();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both requests ask for the same permission, under codes 123 and 321; only code 123 is
            // handled below.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 321);

        }
        store = new ContentDao(this);
        // An empty list is created before initViews, so bindData's size check and the adapter
        // never get null before data arrives.
        alsoItems = new ArrayList<>();

        newsId = getIntent().getStringExtra("nId");
        // The title is read before initViews, which shows it at once through showMessage.
        newsTitle = getIntent().getStringExtra("title");

        initViews();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 123:
                // The flag is set only when at least one result is returned and the first one is
                // granted; a denial or an empty result leaves it false.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionGranted = true;
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
