/*
 * Shows the detail screen of one debt with six sections, each both a tab in a TabHost and a page
 * in a ViewPager. onCreate reads the ids from the intent, inflates the pages, builds the tabs and
 * wires TabChangedListener and PageChangedListener. After that, a tap or a swipe moves the other
 * widget, highlights the label and reports the page tag to an optional TagSelectListener. A
 * background thread fetches the debt detail and sets the title. The top-right button opens the
 * auction confirmation once the user is logged in.
 */
package com.quarevel.pay.acty.marhui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.quarevel.pay.adapter.pager.ViewPagerAdapter;
import com.quarevel.pay.borrow.DebtDetail;
import com.quarevel.pay.borrow.LeaveMsgPanel;
import com.quarevel.pay.R;
import com.quarevel.pay.util.CommonUtils;
import com.quarevel.pay.util.HttpUtils;
import com.quarevel.pay.util.PrefUtils;
import com.quarevel.pay.util.SafeJsonObject;
import com.quarevel.pay.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class MarhuiInvestDetailActivity2 extends Activity implements
		View.OnClickListener {
	/**
	 * Read from the launching intent's extras. debtId is sent to queryDebtDetail.do and passed on
	 * to the auction confirmation screen.
	 */
	public String debtId;
	public String borrowId;
	private Bundle extras;
	TabHost tabHost;
	ViewPager viewPager;
	private ViewPagerAdapter pagerAdapter;
	private Context context = this;
	/**
	 * Assigned in onCreate; onClick calls it only after the login check passes.
	 */
	private WithdrawClickListener withdrawListener;
	/**
	 * Optional. While it is null, a selection still updates currentTag but notifies no one.
	 */
	private TagSelectListener tagListener;
	/**
	 * Filled in setupTabs in tab order, so index i is the label of tab i and highlightTab can look
	 * it up by position.
	 */
	private List<TextView> tabLabels;
	HorizontalScrollView tabScroll;
	/**
	 * Tag of the pager page at the selected position, e.g. selecting position 1 gives
	 * "borrowInfo".
	 */
	protected String currentTag;

	/**
	 * Six titles, one per tab, whose order must match the page order built in initViews.
	 */
	private String[] tabTitles = new String[] { "债权详情", "借款信息", "相关信息", "审核记录",
			"竞拍记录", "留言板" };
	private Button backButton;
	private TextView titleView;
	private Button withdrawRecordButton;

	/**
	 * Inflates the tab item layout only to take its label. The label is removed from its
	 * LinearLayout first because a view that still has a parent cannot be added as a tab
	 * indicator.
	 */
	private TextView createTabView(String tabTitle) {
		View tabView = LayoutInflater.from(this).inflate(R.layout.item_tab,
				null);
		TextView label = (TextView) tabView.findViewById(R.id.tab_label);
		((LinearLayout) tabView).removeView(label);
		label.setText(tabTitle);
		return label;
	}

	private void setupTabs() {
		boolean isHistory = false;
		if (extras != null) {
			extras.getString("title");
			isHistory = extras.getBoolean("isHistory");
		}
		// setup() has to run before addTab because this TabHost is not hosted by a TabActivity.
		tabHost.setup();
		TextView tab1TextView = createTabView(tabTitles[0]);
		TextView tab2TextView = createTabView(tabTitles[1]);
		TextView tab3TextView = createTabView(tabTitles[2]);
		TextView tab4TextView = createTabView(tabTitles[3]);
		TextView tab5TextView = createTabView(tabTitles[4]);
		TextView tab6TextView = createTabView(tabTitles[5]);
		// Every tab points at the same tabcontent container; the visible sections live in the
		// ViewPager, and the two listeners keep tab and page indexes in step.
		tabHost.addTab(tabHost.newTabSpec("details").setIndicator(tab1TextView)
				.setContent(android.R.id.tabcontent));
		tabHost.addTab(tabHost.newTabSpec("borrowInfo")
				.setIndicator(tab2TextView)
				.setContent(android.R.id.tabcontent));
		tabHost.addTab(tabHost.newTabSpec("relatInfo")
				.setIndicator(tab3TextView)
				.setContent(android.R.id.tabcontent));
		tabHost.addTab(tabHost.newTabSpec("examineRecord")
				.setIndicator(tab4TextView)
				.setContent(android.R.id.tabcontent));
		tabHost.addTab(tabHost.newTabSpec("auctionRecord")
				.setIndicator(tab5TextView)
				.setContent(android.R.id.tabcontent));
		tabHost.addTab(tabHost.newTabSpec("leaveWord")
				.setIndicator(tab6TextView)
				.setContent(android.R.id.tabcontent));

		tabLabels = new ArrayList<TextView>();
		tabLabels.add(tab1TextView);
		tabLabels.add(tab2TextView);
		tabLabels.add(tab3TextView);
		tabLabels.add(tab4TextView);
		tabLabels.add(tab5TextView);
		tabLabels.add(tab6TextView);
	}

	private void initViews() {
		backButton = (Button) findViewById(R.id.marhui_btn_back);
		titleView = (TextView) findViewById(R.id.title_tv);
		withdrawRecordButton = (Button) findViewById(R.id.marhui_withdraw_record_btn);
		withdrawRecordButton.setVisibility(View.INVISIBLE);
		findViewById(R.id.details_progressBar).setVisibility(View.GONE);
		tabHost = (TabHost) findViewById(R.id.invest_detail_tabhost);
		viewPager = (ViewPager) findViewById(R.id.invest_detail_viewpager);
		getLayoutInflater();
		LayoutInflater mInflater = LayoutInflater.from(context);
		View view1 = mInflater.inflate(R.layout.transf_detail, null);
		View view2 = mInflater.inflate(R.layout.transf_borrow_info, null);
		View view3 = mInflater.inflate(R.layout.transf_relat_info, null);
		View view4 = mInflater.inflate(R.layout.invest_detail_examine_record,
				null);
		View view5 = mInflater.inflate(R.layout.invest_detail_invest_record,
				null);
		View view6 = mInflater
				.inflate(R.layout.invest_detail_leave_msg, null);
		// The page order here matches the tab order, so tab i and pager item i show the same
		// section. The tags set above are what onTabSelected reports.
		List<View> views = new ArrayList<View>();
		view1.setTag("details");
		view2.setTag("borrowInfo");
		view3.setTag("relatInfo");
		view4.setTag("审核中的投资");
		view5.setTag("auctionRecord");
		view6.setTag("leavMsg");
		views.add(view1);
		views.add(view2);
		views.add(view3);
		views.add(view4);
		views.add(view5);
		views.add(view6);
		// The message-board page gets its own panel, which starts loading as soon as the pages are
		// built.
		msgPanel = new LeaveMsgPanel(view6, context);
		msgPanel.load();
		pagerAdapter = new ViewPagerAdapter(context, views);
		viewPager.setAdapter(pagerAdapter);
		// Keeps up to two pages on each side of the current one alive, so moving between nearby
		// tabs does not rebuild them.
		viewPager.setOffscreenPageLimit(2);
		tabScroll = (HorizontalScrollView) findViewById(R.id.tab_scroll);
	}

	/** 留言板 */
	LeaveMsgPanel msgPanel;

	/** 债权详情 (queryDebtDetail.do), 标题为借款标题 */
	final void loadDebt() {
		// The request runs on a plain thread to keep the network call off the main thread. If the
		// response fails to parse, the title is left as it was.
		new Thread() {
			@Override
			public void run() {
				final DebtDetail debt = new DebtDetail();
				try {
					debt.initData2(new SafeJsonObject(HttpUtils.postSignedRequest(context, "queryDebtDetail.do",
							"{'id':'" + debtId + "'}")));
				} catch (org.json.JSONException e) {
					return;
				}
				// The title view may only be touched on the main thread, so the result is posted
				// back with runOnUiThread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						titleView.setText(debt.getBorrowTitle());
					}
				});
			}
		}.start();
	}

	/**
	 * Needs initViews and setupTabs to have run, since it uses the buttons, tabHost and viewPager
	 * they create.
	 */
	private void bindListeners() {
		backButton.setOnClickListener(this);
		withdrawRecordButton.setOnClickListener(this);
		tabHost.setOnTabChangedListener(new TabChangedListener(this));
		viewPager
				.setOnPageChangeListener(new PageChangedListener(this));
	}

	/**
	 * Resets all six labels to dark grey (0xFF333333), then colours the selected one (0xFFFFcc33).
	 * Position must be 0 to 5, or the list lookup throws.
	 */
	final void highlightTab(int position) {
		for (TextView _tv : tabLabels) {
			_tv.setTextColor(0xFF333333);
		}
		tabLabels.get(position).setTextColor(0xFFFFcc33);
	}

	/**
	 * Looks up the pager page at the same position, stores its tag and passes it to tagListener if
	 * one is set.
	 */
	protected void onTabSelected(int position) {
		View selectedView = pagerAdapter.getPageView(position);
		currentTag = String.valueOf(selectedView.getTag());
		System.out.println("InvestDetailActivity. tag = " + currentTag);
		if (tagListener != null) {
			tagListener.onTagSelected(currentTag);
		}
	}

	public void setTagListener(TagSelectListener tagListener) {
		this.tagListener = tagListener;
	}

	protected void setCurrentTab(int position) {
		tabHost.setCurrentTab(position);
	}

	@Override
	public void onClick(View v) {
		if (v.equals(backButton)) {
			this.finish();
		} else if (v.equals(withdrawRecordButton)) {
			// When the stored isLogin flag is false, the user gets a toast and the login screen
			// opens with request code 1, instead of running the listener.
			if (!PrefUtils.getBoolean2(context, "isLogin", false)) {// 没有登录
				ViewUtil.showToast(context, "请先登录");
				CommonUtils.startActivityForResult(context,
						MarhuiLoginActivity.class, 1);
				return;
			} else if (withdrawListener != null) {
				withdrawListener.onWithdrawClick();
			}
		}
		v.getId();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.marhui_activity_public_pageview);

		extras = this.getIntent().getExtras();
		if (extras != null) {
			debtId = extras.getString("debtId");
			borrowId = extras.getString("borrowId");
		}

		// Views first, then tabs, then listeners, because each step uses what the one before it
		// created.
		initViews();
		setupTabs();
		bindListeners();
		// 竞拍: 进入竞拍确认
		withdrawRecordButton.setText("竞拍");
		withdrawRecordButton.setVisibility(View.VISIBLE);
		// The shared action button is relabelled and shown here. Tapping it while logged in opens
		// AuctionConfirmActivity with the same debtId.
		withdrawListener = new WithdrawClickListener() {
			@Override
			public void onWithdrawClick() {
				startActivity(new Intent(context, AuctionConfirmActivity.class).putExtra("debtId", debtId));
			}
		};
		// The title fetch starts only after every view it updates exists.
		loadDebt();
		if (savedInstanceState != null) {
			String tab = savedInstanceState.getString("tab");
			if (tab != null && !tab.equals("")) {

			}
		}
	}
}
