/*
 * Shows one project's details, using the "id" and "title" that the calling Intent passes as
 * extras. initViews builds a ListView whose header holds the cover, the text fields, the info
 * grid, the intro text and a WebView. Its footer holds a leave-message button. initViews then
 * calls loadDetails, which issues a GET request with an ItemDetailsCallback. showDetails reads
 * package-level fields such as coverPath, name, fieldsInfo, intro, html and newsItems, so these
 * must be filled before it runs. notifyLoadFailed posts -200 to the handler instead. The retry
 * button calls loadDetails again, and sharing uses the details object.
 */
package com.renlaria.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renlaria.R;
import com.renlaria.adapter.NewsAdapter;
import com.renlaria.cache.ContentDao;
import com.renlaria.model.ItemNewsDetails;

import java.util.ArrayList;
import java.util.List;

public class ItemDetailsActivity extends BaseActivity implements View.OnClickListener {

	ContentDao store;

	ItemNewsDetails details;
	List<ItemNewsDetails.NewsItem> newsItems;

	String projectId; // 当前显示的项目的ID，由上一个页面传递过来
	private String projectTitle; // 项目的标题
	String coverPath;
	String name;
	String range;
	String money;
	String sortName;
	String fieldsInfo; // 按行排列的“名称,内容”信息
	String intro; // 项目的介绍信息内容
	String extraInfo;
	/**
	 * toggleExpand acts only while this is above 4.
	 */
	int lineCount; // 介绍信息行数
	String html;
	String content;

	private ImageButton backButton; // 导航栏的返回按钮
	private RelativeLayout shareBar; // 导航栏的分享按钮

	private ImageView coverImage; //项目封面图片
	private TextView nameText;
	private TextView rangeText;
	private TextView moneyText;
	private TextView sortNameText;

	private LinearLayout detailLayout;
	private LinearLayout newsContainer;
	private ListView listView;
	TextView introText;
	ImageButton expandButton;
	private WebView webView;

	private Animation arrowAnim;
	/**
	 * While this is true, the next toggle removes the ellipsis and the line limit. While it is
	 * false, the next toggle restores the four-line limit with an end ellipsis.
	 */
	private boolean expanded = true;

	Handler handler = new ItemDetailsActivityHandler(this);

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_itemdetails);

		store = new ContentDao(this);

		projectId = this.getIntent().getStringExtra("id");
		projectTitle = this.getIntent().getStringExtra("title");

		// The list exists before initViews starts the request, so showDetails can always call
		// size() on it.
		newsItems = new ArrayList<>();

		initViews();
	}

	/**
	 * 把fieldsInfo中的每条“名称,内容”信息按每行两条填充到传入的容器中
	 */
	private void fillInfoRows(LinearLayout parent) {
		// Rows are separated by either CRLF or "|". CRLF is first turned into "|", so one split
		// covers both. For example, "A,1\r\nB,2|C,3" gives three rows. The first horizontal row
		// holds A and B, and the second holds C alone. Each row must contain a comma, or
		// split(",")[1] is out of range.
		String[] rows = fieldsInfo.replaceAll("\r\n", "\\|").split("\\|");

		LinearLayout row;
		for (int i = 0; i < rows.length; i++) {
			row = new LinearLayout(this);
			row.setOrientation(LinearLayout.HORIZONTAL);

			LinearLayout box = (LinearLayout) View.inflate(this, R.layout.item_details_data, null);
			// Each box is inflated with no parent, so its layout params are set here. A weight of
			// 1 makes two boxes in one row share the width equally.
			box.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
			((TextView) box.findViewById(R.id.data_title)).setText(rows[i].split(",")[0] + "：");
			((TextView) box.findViewById(R.id.data_info)).setText(rows[i].split(",")[1]);
			row.addView(box);

			// i moves forward here and again in the for header, so each pass uses two rows. With 3
			// rows: i=0 adds rows 0 and 1. Then i=2 becomes 3, and 3+1<=3 fails, so row 2 stands
			// alone. The next pass starts at i=4, which ends the loop.
			if (++i + 1 <= rows.length) {
				box = (LinearLayout) View.inflate(this, R.layout.item_details_data, null);
				box.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
				((TextView) box.findViewById(R.id.data_title)).setText(rows[i].split(",")[0] + "：");
				((TextView) box.findViewById(R.id.data_info)).setText(rows[i].split(",")[1]);
				row.addView(box);
			}

			parent.addView(row);
		}
	}

	/** 初始化所有一次性的控件和按钮，不需要传递参数 */
	private void initViews() {
		showMessage(projectTitle);

		backButton = (ImageButton) this.findViewById(R.id.back_button);
		backButton.setBackgroundResource(R.drawable.bt_back_selector);

		shareBar = (RelativeLayout) this.findViewById(R.id.share_bar);
		shareBar.setClickable(true);
		shareBar.setOnClickListener(this);

		arrowAnim = AnimationUtils.loadAnimation(this, R.anim.arrow);
		arrowAnim.setFillAfter(true);

		View headerView = View.inflate(this, R.layout.item_listview_header, null);
		coverImage = (ImageView) headerView.findViewById(R.id.cover);
		nameText = (TextView) headerView.findViewById(R.id.money);
		rangeText = (TextView) headerView.findViewById(R.id.title);
		moneyText = (TextView) headerView.findViewById(R.id.sort);
		sortNameText = (TextView) headerView.findViewById(R.id.field);
		detailLayout = (LinearLayout) headerView.findViewById(R.id.info_layout);
		detailLayout.setOrientation(LinearLayout.VERTICAL);

		headerView.findViewById(R.id.comment_heart_button).setOnClickListener(this);

		introText = (TextView) headerView.findViewById(R.id.info);
		expandButton = (ImageButton) headerView.findViewById(R.id.arrow);
		webView = (WebView) headerView.findViewById(R.id.webview);
		setupWebView();
		newsContainer = (LinearLayout) headerView.findViewById(R.id.extra_news);

		View view = View.inflate(this, R.layout.item_listview_footer, null);
		view.findViewById(R.id.leave_message_button).setOnClickListener(this);

		errorLayer = (RelativeLayout) this.findViewById(R.id.error_layer);
		errorLayer.setOnTouchListener(new ItemDetailsTouchListener(this));

		this.findViewById(R.id.retry_button).setOnClickListener(this);

		loadingLayer = (RelativeLayout) this.findViewById(R.id.loading_layer);
		loadingLayer.setOnTouchListener(new ItemDetailsLoadingTouchListener(this));

		listView = (ListView) this.findViewById(R.id.content_list);
		// The header and footer are passed with isSelectable false. They are added before
		// showDetails sets the adapter.
		listView.addHeaderView(headerView, null, false);
		listView.addFooterView(view, null, false);
		listView.setOnItemClickListener(new ItemDetailsNewsClickListener(this));

		loadDetails();
	}

	/**
	 * The second setLayoutAlgorithm call replaces the first, which leaves NARROW_COLUMNS. The
	 * default zoom follows screen density: high gives FAR, medium gives MEDIUM, and any other
	 * density gives CLOSE. The method runs once from initViews and again from showDetails.
	 */
	private void setupWebView() {
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

		int densityDpi = getResources().getDisplayMetrics().densityDpi;
		if (densityDpi == DisplayMetrics.DENSITY_HIGH) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		} else if (densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		} else {
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		}
	}

	/** 启动项目详情的数据拉取，不需要传递参数 */
	private void loadDetails() {
		// projectId is appended to the path. The retry button repeats this same request.
		requestGet("http://open.company.example/api/pro/" + projectId, new ItemDetailsCallback(this));
	}

	/** 向Handler发送-200消息，不需要传递参数 */
	final void notifyLoadFailed() {
		handler.sendEmptyMessage(-200);
	}

	/** 显示拉取的项目详细信息，不需要传递参数 */
	final void showDetails() {
		// coverPath is appended directly after the host, so it must carry its own leading path.
		ImageLoader.getInstance().displayImage("http://open.company.example" + coverPath, coverImage);
		nameText.setText(name);
		rangeText.setText(range);
		moneyText.setText(money);
		sortNameText.setText(sortName);
		fillInfoRows(detailLayout);
		introText.setText(intro);

		// Posted to the TextView's queue, so it runs after the text set above has been laid out.
		introText.post(new IntroLinesRunnable(this));

		// The HTML string is loaded with no base URL as UTF-8 text. JavaScript and the chrome
		// client are set after the load call.
		webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebChromeClient());
		setupWebView();

		// The news section is hidden only when the list is empty. It is never made visible again
		// here.
		if (newsItems.size() == 0) {
			newsContainer.setVisibility(View.GONE);
		}

		NewsAdapter newsAdapter = new NewsAdapter(this, newsItems);
		listView.setAdapter(newsAdapter);
		// The loading layer is hidden only after every header field and the adapter are bound.
		loadingLayer.setVisibility(View.GONE);
	}

	/** 切换项目介绍信息的展开和折叠，不需要传递参数 */
	private void toggleExpand() {
		if (lineCount > 4) {
			if (expanded) {
				expandButton.startAnimation(arrowAnim);
				expanded = false;
				introText.setEllipsize(null);
				introText.setSingleLine(false);
			} else {
				expandButton.clearAnimation();
				expanded = true;
				introText.setEllipsize(TextUtils.TruncateAt.END);
				introText.setLines(4);
				// Setting this to 5 keeps lineCount above 4, so the next tap can expand the text
				// again.
				lineCount = 5;
			}
		}
	}

	/** 分享 */
	private void share() {
		// Sharing is a no-op until details is set. The title and text read from getSort() and
		// getCom(), which must also be non-null.
		if (details == null) return;
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();

		oks.setTitle(details.getSort().getName());
		oks.setText(details.getName()
				+ "\n投资金额：" + details.getMoney()
				+ "\n经营模式：" + details.getCom().getIntr());
		oks.setImageUrl("http://open.company.example" + details.getCover());
		oks.setUrl("http://m.company.example/xm/" + projectId);
		oks.setTitleUrl("http://m.company.example/xm/" + projectId);
		oks.setSiteUrl("http://www.company.example");
		oks.show(this);
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.comment_heart_button:
			toggleExpand();
			break;
		case R.id.leave_message_button:
			intent = new Intent(this, LeaveMessageActivity.class);
			intent.putExtra("title", projectTitle);
			this.startActivity(intent);
			break;
		case R.id.retry_button:
			loadDetails();
			break;
		case R.id.share_bar:
			share();
			break;
		}
	}
}
