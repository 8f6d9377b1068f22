/*
 * Search screen. Hot keyword buttons lead to a GET on the search API with a SearchRequestCallback,
 * results show in a RecyclerView, and stored history shows in a ListView with a hot keyword header
 * and a clear footer. showSearchResult tops up a short result list with shop or project results up
 * to 50 rows, and it sends a fallback search when those lists are empty. SearchActivityHandler and
 * the helper listeners share the package-visible fields. Back hides the history and result layers
 * one by one before the screen closes.
 */
package com.renlaria.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlaria.R;
import com.renlaria.adapter.KeywordAdapter;
import com.renlaria.adapter.RecentKeywordAdapter;
import com.renlaria.adapter.SearchResultAdapter;
import com.renlaria.cache.ContentDao;
import com.renlaria.cache.SearchHistoryDao;
import com.renlaria.model.SearchResult;
import com.renlaria.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

    private EditText searchInput;

    private ListView historyList;

    private View footerView;

    private TextView sizeHint;

    /**
     * These are the two layers that the back key and back button hide in turn before the screen is
     * finished.
     */
    LinearLayout historyLayout, resultLayout;

    RecyclerView results;

    ListView resultListView;

    TextView tvLocalTarget, tvNetworkTarget;

    ContentDao dataStore;
    List<String> recentKeywords;
    List<String> history;
    List<String> hotKeywords;
    /**
     * searchResults is the list shown in results. shopResults and projectResults fill it when it
     * is short, and commonResults holds a copy of it while it is rebuilt.
     */
    List<SearchResult> searchResults;
    List<SearchResult> shopResults;
    List<SearchResult> projectResults;
    List<SearchResult> commonResults;

    SearchHistoryDao historyStore;

    KeywordAdapter historyAdapter;

    SearchResultAdapter searchResultAdapter;
    RecentKeywordAdapter recentAdapter;

    private LinearLayoutManager layoutManager;

    String keyword;

    /**
     * Set true whenever searchKeyword or showSearchResult runs, and never reset in this class.
     */
    boolean searched = false;

    /**
     * These flags are raised just before the fallback searches for "店" and "项目" are sent.
     */
    boolean searchingShops = false;

    boolean searchingProjects = false;

    Handler handler = new SearchActivityHandler(this);

    private void loadHistory() {
        new SearchLoadThread(this).start();
    }

    final void search(String keyword) {
        // The keyword is appended to the path as given. The callback keeps the keyword so the
        // response can be matched to it. Its response is a new result list, so the adapter of the
        // last one is dropped and the next results get their own.
        searchResultAdapter = null;
        requestGet("http://open.app.example/api/search/" + keyword, new SearchRequestCallback(this, keyword));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search);
        dataStore = new ContentDao(this);
        // All the lists exist before loadHistory starts its thread.
        commonResults = new ArrayList<>();
        shopResults = new ArrayList<>();
        projectResults = new ArrayList<>();
        history = new ArrayList<>();
        hotKeywords = new ArrayList<>();
        recentKeywords = new ArrayList<>();
        historyStore = new SearchHistoryDao(this);
        initViews();
        loadHistory();
    }

    private void initViews() {

        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.btnClearInput).setOnClickListener(this);
        findViewById(R.id.btnSearch).setOnClickListener(this);
        searchInput = (EditText) findViewById(R.id.edtSearchInput);

        View header = View.inflate(this, R.layout.search_header, null);
        header.findViewById(R.id.tvHotKeywordProgram).setOnClickListener(this);
        header.findViewById(R.id.tvHotKeywordAction).setOnClickListener(this);
        header.findViewById(R.id.tvHotKeywordJames).setOnClickListener(this);
        header.findViewById(R.id.tvHotKeywordFunny).setOnClickListener(this);
        header.findViewById(R.id.tvHotKeywordStar).setOnClickListener(this);
        header.findViewById(R.id.tvHotKeywordWEB).setOnClickListener(this);
        header.findViewById(R.id.tvHotKeywordAndroid).setOnClickListener(this);
        footerView = View.inflate(this, R.layout.search_footer, null);
        // sizeHint is the footer's empty-history text; refreshHistory and the footer clear button
        // show it.
        sizeHint = (TextView) footerView.findViewById(R.id.txtSearchSizeHint);
        footerView.findViewById(R.id.btnClearFooter).setOnClickListener(this);
        historyList = (ListView) findViewById(R.id.listHistory);
        // The header and footer are added as not selectable, so taps on them don't count as item
        // clicks. The header also shifts history item positions by one.
        historyList.addHeaderView(header, null, false);
        historyList.addFooterView(footerView, null, false);
        historyList.setOnItemClickListener(new SearchHistoryClickListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        historyLayout = (LinearLayout) findViewById(R.id.layoutHistory);
        resultLayout = (LinearLayout) findViewById(R.id.layoutResult);

        tvLocalTarget = (TextView)findViewById(R.id.tvLocalTarget);
        tvNetworkTarget = (TextView)findViewById(R.id.tvNetworkTarget);
        resultListView = (ListView) findViewById(R.id.listProject);
        resultListView.setOnItemClickListener(new SearchResultClickListener(this));

        results = (RecyclerView) findViewById(R.id.listResults);
        results.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        results.setLayoutManager(layoutManager);
        results.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // errorLayer and loadingLayer are assigned here because BaseActivity.requestGet toggles
        // both, so they must exist before any search.
        errorLayer = (RelativeLayout) findViewById(R.id.layoutError);
        errorLayer.setOnTouchListener(new SearchTouchListener(this));
        findViewById(R.id.btnCheckNetwork).setOnClickListener(this);
        loadingLayer = (RelativeLayout) findViewById(R.id.layoutLoading);
        loadingLayer.setOnTouchListener(new SearchLoadingTouchListener(this));
    }

    final void searchKeyword(String key) {
        // Unlike showSearchResult, this leaves the history layer as it is and sends the request
        // straight away.
        hideKeyboard();
        resultLayout.setVisibility(View.VISIBLE);
        tvNetworkTarget.setVisibility(View.GONE);
        searched = true;
        search(key);
    }

    final void refreshHistory() {
        if (history.size() == 0) sizeHint.setVisibility(View.VISIBLE);
        // The adapter is created once and bound to historyList, and later calls only notify it, so
        // history must stay the same list object.
        if(historyAdapter == null) {
            historyAdapter = new KeywordAdapter(this, history, new SearchHistoryDeleteListener(this));
            historyList.setAdapter(historyAdapter);
        }else{
            historyAdapter.notifyDataSetChanged();
        }
    }
    private void showSearchResult() {
        historyLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
        tvNetworkTarget.setVisibility(View.GONE);
        searched = true;
        // The case depends on the size of searchResults. When it is empty, it is replaced by up to
        // 50 shop results; for example, 30 shop rows show all 30. With no shop results, a search
        // for "店" is sent instead.
        if(searchResults.size() == 0){
            tvNetworkTarget.setVisibility(View.VISIBLE);
            if(shopResults.size()>0){
                searchResults.clear();
                searchResults.addAll(shopResults.subList(0, Math.min(50, shopResults.size())));
                if (searchResultAdapter == null) {
                    searchResultAdapter = new SearchResultAdapter(this, searchResults);
                    results.setAdapter(searchResultAdapter);
                } else {
                    searchResultAdapter.notifyDataSetChanged();
                }
            }else{
                searchingShops = true;
                search("店");
            }
        }else if(searchResults.size() > 0 && searchResults.size() < 50){
            // For a short list of 1 to 49 rows, commonResults keeps a copy because searchResults
            // is cleared before it is rebuilt. Project rows fill the rest; for example, 20 common
            // rows plus min(50 - 20, 40) = 30 project rows make 50.
            commonResults.clear();
            commonResults.addAll(searchResults);
            if(projectResults.size()>0){
                searchResults.clear();
                searchResults.addAll(commonResults);
                int count = commonResults.size();
                searchResults.addAll(projectResults.subList(0, Math.min(50 - count, projectResults.size())));
                if (searchResultAdapter == null) {
                    searchResultAdapter = new SearchResultAdapter(this, searchResults);
                    results.setAdapter(searchResultAdapter);
                } else {
                    searchResultAdapter.notifyDataSetChanged();
                }
            }else{
                // With no project results yet, a search for "项目" is sent, and searchResults keeps
                // its short rows for now.
                searchingProjects = true;
                search("项目");
            }
        }else {
            // With 50 or more rows, a new adapter gets the first 50 as a subList view backed by
            // searchResults, not a copy.
            searchResultAdapter = new SearchResultAdapter(this, searchResults.subList(0, 50));
            results.setAdapter(searchResultAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                // Each press hides only the topmost visible layer: history first, then results.
                // Only when neither is visible is the screen finished, and the input is cleared in
                // every case.
                if (historyLayout.getVisibility() == View.VISIBLE) {
                    historyLayout.setVisibility(View.GONE);
                } else if (resultLayout.getVisibility() == View.VISIBLE) {
                    resultLayout.setVisibility(View.GONE);
                } else {
                    finish();
                }
                searchInput.setText("");
                break;
            case R.id.btnSearch:
                hideKeyboard();
                // Blank or whitespace-only input does nothing. The typed text itself is not passed
                // on here, because showSearchResult works from the lists already held.
                if (searchInput.getText().toString().trim().length() != 0) {
                    showSearchResult();
                }
                break;
            case R.id.btnClearInput:
                searchInput.setText("");
                // Clears only when recent keywords exist and their adapter has been made, so
                // notify is never called on a null adapter.
                if (recentKeywords.size() > 0 && recentAdapter != null) {
                    recentKeywords.clear();
                    recentAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.btnClearFooter:
                // Both the in-memory list and the stored keywords are cleared, and then the empty
                // hint is shown.
                history.clear();
                historyStore.clearKeywords();
                sizeHint.setVisibility(View.VISIBLE);
                historyAdapter.notifyDataSetChanged();
                break;
            case R.id.tvHotKeywordProgram:
                // Each hot keyword button searches for its own string resource.
                searchKeyword(getString(R.string.program));
                break;
            case R.id.tvHotKeywordAction:
                searchKeyword(getString(R.string.action));
                break;
            case R.id.tvHotKeywordJames:
                searchKeyword(getString(R.string.james));
                break;
            case R.id.tvHotKeywordFunny:
                searchKeyword(getString(R.string.funny));
                break;
            case R.id.tvHotKeywordStar:
                searchKeyword(getString(R.string.star));
                break;
            case R.id.tvHotKeywordWEB:
                searchKeyword(getString(R.string.web));
                break;
            case R.id.tvHotKeywordAndroid:
                searchKeyword(getString(R.string.android));
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back mirrors the back button. result stays false when a layer was hidden, and the key is
        // passed to super only when no layer is visible.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (historyLayout.getVisibility() == View.VISIBLE) {
                historyLayout.setVisibility(View.GONE);
            } else if (resultLayout.getVisibility() == View.VISIBLE) {
                resultLayout.setVisibility(View.GONE);
            } else {
                result = super.onKeyDown(keyCode, event);
            }
            searchInput.setText("");
        }
        return result;
    }
}
