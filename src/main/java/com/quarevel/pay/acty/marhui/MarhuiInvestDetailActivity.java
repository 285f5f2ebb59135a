/*
 * Shows a loan on seven tabs whose TabHost indicators and ViewPager pages share one order, and
 * lets the user follow the borrower or open the invest confirmation. onCreate builds the pages,
 * tabs and listeners before starting loadLoan, which fetches queryBorrowDetail.do for the borrowId
 * preference on a background thread and fills the title and the first page on the main thread.
 * loadLoan also writes the isPwd preference that MarhuiInvestConfirmActivity reads and sets
 * userSession, which the follow button needs. The invest button starts the confirmation for a
 * result, and RESULT_OK reaches resultListener with 1, which runs loadLoan again.
 */
package com.quarevel.pay.acty.marhui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.quarevel.pay.adapter.pager.ViewPagerAdapter;
import com.quarevel.pay.borrow.BorrowDetail;
import com.quarevel.pay.borrow.BorrowMsgPanel;
import com.quarevel.pay.invest.InvestDetailActivity;
import com.quarevel.pay.R;
import com.quarevel.pay.util.AppUtils;
import com.quarevel.pay.util.HttpUtils;
import com.quarevel.pay.util.PrefUtils;
import com.quarevel.pay.util.SafeJsonObject;
import com.quarevel.pay.util.ViewUtil;
import com.quarevel.pay.vo.UserLoginResVO;

import java.util.ArrayList;
import java.util.List;

public class MarhuiInvestDetailActivity extends InvestDetailActivity implements
        View.OnClickListener {

    private final String logTag = "InvestDetailActivity";


    /**
     * Reads the tag initViews set on the page at that position, so position 4 gives "标的描述"; the
     * tag is stored and forwarded to tabTagListener when one is set.
     */
    protected void onTabChanged(int position) {
        String tag = String.valueOf(tabAdapter.getPageView(position).getTag());
        currentTag = tag;
        System.out.println("InvestDetailActivity. tag = " + currentTag);
        if (tabTagListener != null) {
            tabTagListener.onTagSelected(tag);
        }
    }

    private String currentTag;

    private Button backButton;
    private Button recordButton;

    private List<TextView> tabLabels;

    private Bundle extras;


    private VoidCallback investListener;

    HorizontalScrollView tabScroll;
    TabHost tabHost;
    ViewPager viewPager;
    private ViewPagerAdapter tabAdapter;
    private Context context = this;
    private String[] tabTitles = {"标的详情", "相关信息", "审核记录", "还款记录", "标的描述", "投标记录", "留言板"};

    /**
     * The label is detached from its inflated LinearLayout because Android refuses to add a view
     * that already has a parent, which would happen when addTab uses it as an indicator.
     */
    private TextView createTabLabel(String title) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_tab, null);
        TextView label = (TextView) view.findViewById(R.id.tab_label);
        ((LinearLayout) view).removeView(label);
        label.setText(title);
        return label;
    }

    /**
     * tabHost.setup() has to come before addTab for a TabHost found with findViewById. The seven
     * specs are added in the same order as the pager pages and tabLabels, so index i names the
     * same page in all three; every spec points at android.R.id.tabcontent.
     */
    private void setupTabs() {
        boolean isHistory = false;
        if (extras != null) {
            extras.getString("title");
            isHistory = extras.getBoolean("isHistory");
        }
        tabHost.setup();

        TextView detailsLabel = createTabLabel("标的详情");
        TextView relatInfoLabel = createTabLabel("相关信息");
        TextView examineRecordLabel = createTabLabel("审核记录");
        TextView repaymentRecordLabel = createTabLabel("还款记录");
        TextView descrideLabel = createTabLabel("标的描述");
        TextView investRecordLabel = createTabLabel("投标记录");
        TextView leaveWordLabel = createTabLabel("留言板");
        tabHost.addTab(tabHost.newTabSpec("details")
                               .setIndicator(detailsLabel)
                               .setContent(android.R.id.tabcontent));
        tabHost.addTab(tabHost.newTabSpec("relatInfo")
                               .setIndicator(relatInfoLabel)
                               .setContent(android.R.id.tabcontent));
        tabHost.addTab(tabHost.newTabSpec("examineRecord")
                               .setIndicator(examineRecordLabel)
                               .setContent(android.R.id.tabcontent));
        tabHost.addTab(tabHost.newTabSpec("repaymentRecord")
                               .setIndicator(repaymentRecordLabel)
                               .setContent(android.R.id.tabcontent));
        tabHost.addTab(tabHost.newTabSpec("descride")
                               .setIndicator(descrideLabel)
                               .setContent(android.R.id.tabcontent));
        tabHost.addTab(tabHost.newTabSpec("investRecord")
                               .setIndicator(investRecordLabel)
                               .setContent(android.R.id.tabcontent));
        tabHost.addTab(tabHost.newTabSpec("leaveWord")
                               .setIndicator(leaveWordLabel)
                               .setContent(android.R.id.tabcontent));


        tabLabels = new ArrayList<TextView>();
        tabLabels.add(detailsLabel);
        tabLabels.add(relatInfoLabel);
        tabLabels.add(examineRecordLabel);
        tabLabels.add(repaymentRecordLabel);
        tabLabels.add(descrideLabel);
        tabLabels.add(investRecordLabel);
        tabLabels.add(leaveWordLabel);
    }

    /**
     * Each page is tagged with its tab title for onTabChanged, and the list order fixes page
     * indices: page 0 is the detail page that loadLoan fills. setOffscreenPageLimit(3) keeps up to
     * three pages on each side of the current one alive. The message board panel starts loading
     * here, and the follow button on the detail page is routed to onClick.
     */
    private void initViews() {
        backButton = (Button) findViewById(R.id.marhui_btn_back);
        recordButton = (Button) findViewById(R.id.marhui_withdraw_record_btn);
        recordButton.setVisibility(View.VISIBLE);
        recordButton.setText("投标");
        tabHost = (TabHost) findViewById(R.id.invest_detail_tabhost);
        viewPager = (ViewPager) findViewById(R.id.invest_detail_viewpager);
        getLayoutInflater();
        LayoutInflater inflater = LayoutInflater.from(context);

        View detailView = inflater.inflate(R.layout.invest_detail_details, null);
        View relatInfoView = inflater.inflate(R.layout.invest_detail_relat_info, null);
        View examineRecordView = inflater
                .inflate(R.layout.invest_detail_examine_record, null);
        View repaymentRecordView = inflater
                .inflate(R.layout.invest_detail_repayment_record, null);
        View descrideView = inflater
                .inflate(R.layout.invest_detail_describe, null);
        View investView = inflater.inflate(R.layout.invest_detail_invest_record, null);
        View leaveWordView = inflater.inflate(R.layout.invest_detail_leave_msg, null);
        List<View> tabs = new ArrayList<View>();
        detailView.setTag("标的详情");
        relatInfoView.setTag("相关信息");
        examineRecordView.setTag("审核记录");
        repaymentRecordView.setTag("还款记录");
        descrideView.setTag("标的描述");
        investView.setTag("投标记录");
        leaveWordView.setTag("留言板");
        tabs.add(detailView);
        tabs.add(relatInfoView);
        tabs.add(examineRecordView);
        tabs.add(repaymentRecordView);
        tabs.add(descrideView);
        tabs.add(investView);
        tabs.add(leaveWordView);
        tabAdapter = new ViewPagerAdapter(context, tabs);
        viewPager.setAdapter(tabAdapter);
        viewPager.setOffscreenPageLimit(3);
        findViewById(R.id.details_progressBar).setVisibility(View.GONE);
        msgPanel = new BorrowMsgPanel(leaveWordView, context);
        msgPanel.load();
        detailView.findViewById(R.id.follow_person_btn).setOnClickListener(this);

        tabScroll = (HorizontalScrollView) findViewById(R.id.tab_scroll);

    }

    private IntCallback resultListener;

    /** 留言板 */
    BorrowMsgPanel msgPanel;
    /** 标的: 头部和标的详情页 */
    final BorrowDetail loan = new BorrowDetail();

    /** 按 borrowId 加载标的 (queryBorrowDetail.do), 在主线程绑定头部和标的详情页 */
    final void loadLoan() {
        new Thread() {
            @Override
            public void run() {
                try {
                    // The request body is built by placing the stored borrowId into a JSON string;
                    // an absent preference sends an empty id.
                    final SafeJsonObject json = new SafeJsonObject(HttpUtils.postSignedRequest(context,
                            "queryBorrowDetail.do", "{\"borrowId\":\"" + PrefUtils.getString2(context, "borrowId", "") + "\"}"));
                    // bind runs on this worker thread, while views are touched only inside
                    // runOnUiThread because Android allows view changes only on the main thread.
                    loan.bind(json);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((TextView) findViewById(R.id.title_tv)).setText(loan.getTitle());
                            View page = tabAdapter.getPageView(0);
                            ((TextView) page.findViewById(R.id.details_initiator_tv)).setText(json.getString("username"));
                            ((TextView) page.findViewById(R.id.invest_details_desc_tv)).setText(json.getString("detail"));
                            ((ProgressBar) page.findViewById(R.id.invest_prog_progBar)).setProgress((int) AppUtils.toDouble(loan.getSchedules()));
                            // 投标确认读取: 定向标需交易密码
                            PrefUtils.putInt2(context, "isPwd", AppUtils.toInt(json.getString("hasPWD")));
                            // A new session holding only the borrower's userId replaces any
                            // earlier one; the follow button does nothing until one is set.
                            userSession = new UserLoginResVO();
                            userSession.setUserId(json.getString("userId"));
                        }
                    });
                } catch (Exception e) {
                    // A failure in the request, parsing or bind is logged and reported with a
                    // toast on the main thread; the views keep their previous content.
                    Log.w(logTag, "loadLoan() ex = " + e.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ViewUtil.showToast(context, "标的加载失败");
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Registers tab and page change listeners that are given this activity.
     */
    private void bindListeners() {
        backButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        tabHost.setOnTabChangedListener(new InvestDetailTabChangeListener(this));
        viewPager.setOnPageChangeListener(new InvestDetailPageChangeListener(this));
    }


    final void onPageSelected(int index) {
    }

    public void setInvestListener(VoidCallback investListener) {
        this.investListener = investListener;
    }

    public void setTabTagListener(TagSelectListener tabTagListener) {
        this.tabTagListener = tabTagListener;
    }

    public void setResultListener(IntCallback resultListener) {
        this.resultListener = resultListener;
    }


    private TagSelectListener tabTagListener;


    /**
     * Switching the tab fires the tab change listener registered in bindListeners.
     */
    protected void selectTab(int index) {
        tabHost.setCurrentTab(index);
    }


    /**
     * The request code is not checked, so any child that finishes with RESULT_OK makes
     * resultListener reload the loan.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (resultListener != null) {
                resultListener.onIndexChanged(1);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The "投标" button does nothing unless an invest listener has been registered.
        if (v.equals(backButton)) {
            finish();
        } else if (v.equals(recordButton)) {
            Log.i("tag","investListener:"+investListener);
            if (investListener != null) {
                investListener.execute();
            }
        } else if (v.getId() == R.id.follow_person_btn && userSession != null) {
            focusOnUser(1);
        }
        switch (v.getId()) {


            default:
                break;

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews finds tabHost, viewPager and the buttons that setupTabs and bindListeners use,
        // so it runs first, and the listeners are in place before loadLoan starts.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.marhui_activity_public_pageview);
        System.out.println("这里是标的详情页");
        extras = getIntent().getExtras();
        initViews();
        setupTabs();
        bindListeners();
        // 投标: 进入投标确认, 成功后(RESULT_OK)刷新标的
        setInvestListener(new VoidCallback() {
            @Override
            public void execute() {
                startActivityForResult(new Intent(context, MarhuiInvestConfirmActivity.class)
                        .putExtra("borrowId", PrefUtils.getString2(context, "borrowId", "")), 1);
            }
        });
        setResultListener(new IntCallback() {
            @Override
            public void onIndexChanged(int index) {
                if (index == 1) {
                    loadLoan();
                }
            }
        });
        // 关注借款人的结果: arg1 为 error, arg2 为 2 表示已关注过
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // arg1 of -1 means success; otherwise arg2 of 2 means already followed and any
                // other value a failure.
                ViewUtil.showToast(context, msg.arg1 == -1 ? "关注成功" : msg.arg2 == 2 ? "你已关注过该用户" : "关注失败");
            }
        };
        loadLoan();
        onPageSelected(0);
        if (savedInstanceState != null && savedInstanceState.getString("tab") != null
                && !savedInstanceState.getString("tab").equals("")) {
        }
    }


    /**
     * Passes 0, which the listener registered in onCreate ignores; only 1 reloads the loan.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (resultListener != null) {
            resultListener.onIndexChanged(0);
        }
    }
}
