/*
 * An abstract base activity for paged, searchable lists. onCreate reads manageType, wires the
 * search controls and the XListView, calls the onViewsCreated and initSubViews hooks, and then
 * starts the first load. Each load runs on a new ManageInfoLoadThread. Results come back through
 * setViewResult2, which turns them into message codes for uiHandler. pageNo is the shared paging
 * state: refresh, search and an OK activity result reset it to 1, and load-more increments it.
 * Subclasses supply initData, setJsonResult and initSubViews.
 */
package com.quarevel.pay.acty.marhui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quarevel.pay.borrow.PageInfo;
import com.quarevel.pay.invest.BaseActivity;
import com.quarevel.pay.R;
import com.quarevel.pay.util.AppUtils;
import com.quarevel.pay.util.ViewUtil;
import com.quarevel.pay.view.XListView;
import com.quarevel.pay.view.XListViewListener;

import java.util.List;

import org.json.JSONArray;

/**
 * 借款信息管理
 */

public abstract class MarhuiManageInfoBaseActivity extends BaseActivity implements View.OnClickListener, XListViewListener {

    private Button searchTimeBtn, searchTypeBtn;
    protected Button backButton;
    protected TextView searchTimeText, searchTypeText, noDataText;
    protected EditText searchTitleEdt;
    protected XListView listView;
    protected BaseAdapter adapter;
    protected Handler uiHandler = new ManageInfoHandler(this);

    /**
     * One-based page number.
     */
    protected int pageNo = 1;
    protected String manageType;
    protected PageInfo pageInfo;
    protected String listTitle;

    String pendingValue;
    /**
     * Holds the size of the last non-empty result. It stays unchanged on empty results, which is
     * how setViewResult2 tells "never had data" from "search found nothing".
     */
    int resultCount;
    /**
     * Set to true by the search button; nothing in this class resets it.
     */
    boolean searchTriggered;

    private final String logTag = "ManageInfoBaseActivity";

    protected Context context = this;

    String searchTitle = "";
    /**
     * These defaults are replaced by the current label texts when the search button is pressed.
     */
    private String searchTime = "1个月", searchType = "净值借款";

    protected abstract void initData();

    public abstract void setJsonResult(JSONArray justReturn);

    /**
     * 加载数据
     */
    private void loadData2() {
        Log.i(logTag, "loadData() ");
        new ManageInfoLoadThread(this).start();
    }

    protected abstract void initSubViews();

    /**
     * 初始化视图
     */
    private void initViews() {
        noDataText = (TextView) findView(R.id.no_data_textView);
        backButton = (Button) findView(R.id.marhui_btn_back);
        backButton.setOnClickListener(this);
        listView = (XListView) findView(R.id.borrow_info_xListView);
        listView.setXListViewListener(this);
        searchTimeText = (TextView) findView(R.id.borrow_info_search_time_tv);
        searchTypeText = (TextView) findView(R.id.borrow_info_search_type_tv);
        searchTitleEdt = (EditText) findView(R.id.borrow_info_search_title_edt);
        findView(R.id.borrow_info_search_btn).setOnClickListener(this);
        searchTimeBtn = (Button) findView(R.id.borrow_info_search_time_btn);
        searchTypeBtn = (Button) findView(R.id.borrow_info_search_type_btn);
        searchTimeBtn.setOnClickListener(this);
        searchTypeBtn.setOnClickListener(this);

        // 提供子类重写
        onViewsCreated();
        initSubViews();
    }

    /**
     * Posts a RefreshTimeUpdater to run on uiHandler after 100 ms.
     */
    final void reloadDelayed() {
        uiHandler.postDelayed(new RefreshTimeUpdater(this), 100);
    }

    /**
     * All view lookups go through this method, so a subclass can override how views are found.
     */
    protected View findView(int id) {
        return findViewById(id);
    }

    /**
     * Non-empty data with a known pageInfo produces code 2 on handler2 when the size fits within
     * one page, otherwise code 0 on uiHandler. It then sends 4 if more pages remain, otherwise 3.
     * Empty data produces 1 when nothing was loaded before, or 5 after a search.
     */
    protected void setViewResult2(List<?> viewDatas, Handler handler2) {
        Log.i(logTag, "setViewResult() ");
        if (AppUtils.isNotEmpty(viewDatas) && pageInfo != null) {
            if (viewDatas.size() <= pageInfo.getPageSize()) {
                if (handler2 != null) {
                    handler2.sendEmptyMessage(2);
                }
            } else {
                Log.d(logTag, "setViewResult() DATA_CHANGE");
                uiHandler.sendEmptyMessage(0);
            }

            // 是否还有更多数据
            if (pageInfo.getTotalPageNum() >= 2 && pageNo < pageInfo.getTotalPageNum()) {
                uiHandler.sendEmptyMessage(4);
            } else {
                uiHandler.sendEmptyMessage(3);
            }
            resultCount = viewDatas.size();
        } else {
            if (resultCount == 0) {
                uiHandler.sendEmptyMessage(1);
            } else if (searchTriggered) {// 搜索无结果
                uiHandler.sendEmptyMessage(5);
            }
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        Log.i(logTag, "onHeaderRefresh() 更新");
        // The stored searchTitle keeps its last value; only the edit box is cleared below.
        this.pageNo = 1;
        loadData2();
        searchTitleEdt.setText("");
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore2() {
        Log.i(logTag, "onFooterRefresh() 加载");
        // pageNo is advanced before the load thread starts.
        this.pageNo++;
        loadData2();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload, and it always restarts from page 1.
        if (resultCode == RESULT_OK) {
            this.pageNo = 1;
            loadData2();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.marhui_btn_back:
                finish();
                break;
            case R.id.borrow_info_search_btn:
                // The search reads the current label and edit texts, marks a search as triggered,
                // and restarts paging at page 1.
                searchTime = ViewUtil.getTrimmedText(searchTimeText);
                searchType = ViewUtil.getTrimmedText(searchTypeText);
                searchTitle = ViewUtil.getTrimmedText(searchTitleEdt);
                searchTriggered = true;
                pageNo = 1;
                loadData2();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.marhui_activity_borrow_info);
        // Both branches read the same "manageType" key. getStringExtra gives null when the intent
        // has no extras.
        if (getIntent().getExtras() != null)
            manageType = getIntent().getExtras().getString("manageType");
        else {
            manageType = getIntent().getStringExtra("manageType");
        }

        Log.i(logTag, "onCreate() MANAGEtype = " + manageType);

        // The views must exist before the first load, and onCreateCompleted runs only after that
        // load has been started.
        initViews();
        loadData2();
        onCreateCompleted();
    }

}
