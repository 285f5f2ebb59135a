/*
 * Shows a list of help entries fetched in the background. onCreate sets up the layout, request id,
 * application reference, views and listeners, then calls loadHelpList. That method shows a loading
 * dialog and starts HelpQueryRunnable on a new thread, or with no network closes the dialog and
 * offers network settings. A static HelpCache holds the last help JSON for every instance. Back
 * closes the screen and home opens PeanutsHomeActy.
 */
package com.quarevel.pay.acty;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ListView;

import com.analytics.agent.AnalyticsAgent;
import com.quarevel.pay.adapter.HelpAdapter;
import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.R;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.util.NetworkUtils;

public class HelpActy extends BaseActy implements View.OnClickListener {
	private Button backBtn, homeBtn;

	ProgressDialog progressDialog = null;

	Dialog dialog;

	String requestId;

	ListView helpListView;
	
	HelpAdapter helpAdapter;


	private InputMethodManager inputManager;

	String userType = "1";

	Handler handler = new HelpHandler(this);
	
	/**
	 * Static and shared by all instances; set in onCreate before loadHelpList starts its thread.
	 */
	static ContextApplication app8;
	/** 帮助列表的缓存(上次返回的JSON) */
	static final HelpCache appData = new HelpCache();

	/**
	 * A plain holder with no synchronization. Because the instance is static it lasts as long as
	 * the class stays loaded, so a later instance of this screen can read JSON stored by an
	 * earlier one.
	 */
	static class HelpCache {
		private String helpJson;

		String getHelpJson() {
			return helpJson;
		}

		void setHelpJson(String helpJson) {
			this.helpJson = helpJson;
		}
	}

	public void initViews() {
		backBtn = (Button) findViewById(R.id.help_back_btn);
		homeBtn = (Button) findViewById(R.id.help_homepage_btn);
		helpListView = (ListView) findViewById(R.id.listView1);
		
	}



	public void bindListeners() {
		backBtn.setOnClickListener(this);
		homeBtn.setOnClickListener(this);
	}


	/**
	 * The loading dialog appears before the network check. Offline it is closed again before the
	 * settings dialog is shown; otherwise it stays up while the query runs on a new thread.
	 */
	public void loadHelpList(){
		this.progressDialog = DialogUtil.createLoadingDialog(this);
		progressDialog.show();
		if (NetworkUtils.isNetworkAvailable(this)) {
			Thread thread = new Thread(new HelpQueryRunnable(this));
			thread.start();
		} else {	
			if (this.progressDialog.isShowing()) {
				this.progressDialog.dismiss();
			}
			NetworkUtils.showNetworkSettingsDialog(this);
		}		
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.help_back_btn:
			this.finish();
			break;
		case R.id.help_homepage_btn:
			Intent intent = new Intent();
			intent.setClass(HelpActy.this, PeanutsHomeActy.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.setContentView(R.layout.acty_help);
		requestId = CryptoUtil.generateRequestId();
		// app8 and the list view are assigned before loadHelpList starts the query thread. The
		// keyboard manager is fetched afterwards, which is still before any touch can reach
		// onTouchEvent.
		app8 = (ContextApplication)getApplicationContext();
		this.initViews();
		this.bindListeners();
		this.loadHelpList();
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsAgent.onPause(this);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsAgent.onResume(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch-down that reaches the activity hides the soft keyboard when there is a focused
		// view with a window token; the event is then passed to the superclass.
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			if(this.getCurrentFocus()!=null){
				if(this.getCurrentFocus().getWindowToken()!=null){
				inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);	
				}
			}
			
		}
		return super.onTouchEvent(event);
	}
	


}
