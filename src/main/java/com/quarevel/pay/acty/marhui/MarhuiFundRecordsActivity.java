/*
 * Lists fund records from a pull-to-refresh list with a day-range filter. Picking a range sets
 * dayOffset, resets to page 1, clears records and reloads through a task. Pull gestures post
 * refresh or load-more runnables on the handler one second later, and refreshList stops the list's
 * spinners afterwards.
 */
package com.quarevel.pay.acty.marhui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.quarevel.pay.adapter.list.FundRecordAdapter;
import com.quarevel.pay.borrow.UserProfile;
import com.quarevel.pay.R;
import com.quarevel.pay.util.PrefUtils;
import com.quarevel.pay.view.LoadingDialog;
import com.quarevel.pay.view.OnSelectListener;
import com.quarevel.pay.view.SpinnerPopup;
import com.quarevel.pay.view.XListView;
import com.quarevel.pay.view.XListViewListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class MarhuiFundRecordsActivity extends Activity implements
		View.OnClickListener, XListViewListener, OnSelectListener {

	 
	Context context=this;
	private TextView searchDaysTv;
	XListView recordList;
	ArrayList<UserProfile> records;
	/**
	 * Starts at 2. refreshList stops the load-more footer only while it still equals 2.
	 */
	public int pageSize = 2;
	public int pageIndex = 1; 
	/**
	 * Index 0 is shown as the initial range, but dayOffset starts at 0 until a range is picked.
	 */
	private String[] dayOptions = new String[] { "一天", "二天", "三天", "最近一周","最近一个月" };	
	
	private TextView selectSearchTv;
	private String uid;

	FundRecordAdapter adapter;
	LoadingDialog loadingDialog;
	private Button backBtn;
	private TextView titleTv;
	Handler handler;
	TextView accountSumTv;
	TextView useableSumTv;
	TextView freezeSumTv;
	
	/**
	 * The title passed in is also the map key that onSelected checks, "天数".
	 */
	private void showDayPicker(List<String> list,String title){
		 SpinnerPopup popup=new SpinnerPopup(context,list,title,null);
		 popup.setListener(this);
		 
			popup.showCentered(titleTv);
	}
	
	private void initViews(){
		titleTv=(TextView) findViewById(R.id.title_tv);
		recordList=(XListView) findViewById(R.id.fund_record_lv);
		loadingDialog=LoadingDialog.create(context);
		backBtn=(Button) findViewById(R.id.marhui_btn_back);
		backBtn.setOnClickListener(this);
		searchDaysTv=(TextView) findViewById(R.id.search_days_tv);
		records=new ArrayList<UserProfile>();

		selectSearchTv=(TextView) findViewById(R.id.select_search_tv);
		accountSumTv=(TextView) findViewById(R.id.account_sum_tv);
		useableSumTv=(TextView) findViewById(R.id.useable_sum_tv);
		freezeSumTv=(TextView) findViewById(R.id.freeze_sum_tv);

		selectSearchTv.setOnClickListener(this);
		searchDaysTv.setText(dayOptions[0]);
	}
	
	/**
	 * Re-reads uid from preferences each time, defaulting to the empty string.
	 */
	final void loadRecords(){
		uid=PrefUtils.getString2(context, "uid", "");
		new FundRecordsTask(MarhuiFundRecordsActivity.this).execute();
		
	}
	
	/**
	 * Called after a load finishes, so the header and footer spinners stop and the time label is
	 * updated.
	 */
	final void refreshList(){
		recordList.stopRefresh();  
	    if(pageSize==2){
	    	recordList.stopLoadMore();  
	    }
		recordList.setRefreshTime("最近更新于："+new Date().toLocaleString());
	}

	public void clearRecords() {
		 
		if(records!=null){
			records.clear();
		}
	}

	
	

	@Override
	public void onSelected(Map<String, String> clickValue) { 
		    // Each option resets to page 1 and clears the old rows before reloading. For example,
		    // "最近一周" sets dayOffset to -7, meaning seven days back. A value that matches no option
		    // only updates the label.
		    if(clickValue.get("天数")!=null){
				String data=clickValue.get("天数");  
				searchDaysTv.setText(data);
		 
		    	if("一天".equals(data)){ 
		    		pageIndex=1;
		    		dayOffset=-1;
		    		this.clearRecords();
		    		loadRecords();
		    	}else if("二天".equals(data)){ 
		    		pageIndex=1;
		    		dayOffset=-2;
		    		this.clearRecords();
		    		loadRecords();
		    	}else if("三天".equals(data)){ 
		    		pageIndex=1;
		    		dayOffset=-3;
		    		this.clearRecords();
		    		loadRecords();
		    	}else if("最近一周".equals(data)){ 
		    		pageIndex=1;
		    		dayOffset=-7;
		    		this.clearRecords();
		    		loadRecords();
		    	}else if("最近一个月".equals(data)){ 
		    		pageIndex=1;
		    		dayOffset=-30;
		    		this.clearRecords();
		    		loadRecords();
		    	}
		    }
	}
	
	int retryCount=0;
	@Override
	public void onRefresh() {
		Runnable r=new FundRecordsRefreshRunnable(MarhuiFundRecordsActivity.this);
		// handler is created in onCreate, so these callbacks rely on onCreate having run; the
		// one-second delay keeps the pull animation visible.
		handler.postDelayed(r, 1000);
	}
	
	@Override
	public void onLoadMore2() { 
		// Counts load-more requests; it is never reset here.
		retryCount++;
		Runnable r=new FundRecordsLoadMoreRunnable(MarhuiFundRecordsActivity.this);
		handler.postDelayed(r, 1000);
	}
	
	String token;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.marhui_btn_back:
			// Opens the account screen explicitly and then finishes, rather than relying on the
			// back stack.
			Intent intent=new Intent(this,MarhuiMyAccountActivity.class);
			startActivity(intent);
			finish();
			break; 
		case R.id.select_search_tv:
			showDayPicker(Arrays.asList(dayOptions),"天数");
			break;
		}
	}

	int dayOffset;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.marhui_activity_fund_record);
		// Must be set before the list listener is attached below, because the pull callbacks post
		// to it.
		handler=new Handler();
		initViews();
		loadRecords();
		// The listener is attached after the first load has already started, so that load does not
		// go through the pull callbacks.
		recordList.setPullLoadEnable(true);
		recordList.setXListViewListener(MarhuiFundRecordsActivity.this);
	}
}
