/*
 * Collects free-text feedback from the logged-in user and sends it off the main thread. onCreate
 * inflates the layout, looks up the views in initViews, wires them in bindListeners and reads the
 * login record from the application object, and onResume refreshes that record. Pressing confirm
 * checks the text and the user record. submitFeedback then shows a loading dialog and either
 * starts SubmitRequestTask on a new thread or, with no network, closes the dialog and offers
 * network settings. Back closes the screen and home opens PeanutsHomeActy.
 */
package com.quarevel.pay.acty;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.analytics.agent.AnalyticsAgent;
import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.R;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.util.NetworkUtils;
import com.quarevel.pay.vo.UserLoginResVO;

public class FeedBackActy extends BaseActy implements View.OnClickListener {
	private Button feedBackBtn,homepageBtn;//返回,到首页

	/**
	 * 提交 button
	 */
	private Button confirmBtn;
	
	/**
	 * 取消 button
	 */
	private ImageView deleteIv;

	/**
	 * 提示的dialog
	 */
	Dialog tipDialog;
	
	Dialog confirmDialog;

	ProgressDialog progressDialog = null;

	EditText contentEdit;

	private UserLoginResVO userLoginRes;

	AlertDialog alertDialog;

	private InputMethodManager inputManager;

	String requestId;
	
	int count;
	
	/**
	 * view
	 */
	TextView feedTipTv;
	
	/**
	 * Built with a reference to this activity when the instance is constructed, before onCreate
	 * runs.
	 */
	Handler handler = new FeedBackHandler(this);
	
	TextWatcher textWatcher=new FeedBackTextWatcher(this);
	
	/**
	 * Static, so it is shared by all instances; onCreate and onResume both reassign it before
	 * reading the login record.
	 */
	private static ContextApplication app5;


	public void initViews() {
		feedBackBtn = (Button) findViewById(R.id.feed_back_btn);
		homepageBtn = (Button) findViewById(R.id.feed_homepage_btn);
		deleteIv = (ImageView) findViewById(R.id.delete_iv);
		contentEdit=(EditText) findViewById(R.id.feedback_content_edtv);
		confirmBtn=(Button) findViewById(R.id.confirm_button);
		
		feedTipTv=(TextView) findViewById(R.id.feed_tv);

	}

	/**
	 * The loading dialog is shown before the network check so the user gets feedback at once. With
	 * no network it is dismissed again before the settings dialog appears; otherwise it stays up
	 * while the request runs on a new thread.
	 */
	public void submitFeedback(String mcontent, String userId) {
		this.progressDialog = DialogUtil.createLoadingDialog(this);
		progressDialog.show();
		if (NetworkUtils.isNetworkAvailable(this)) {
			Thread thread = new Thread(new SubmitRequestTask(this,userId,mcontent));
			thread.start();			
		} else {	
			if (this.progressDialog.isShowing()) {
				this.progressDialog.dismiss();
			}
			NetworkUtils.showNetworkSettingsDialog(this);
		}
	}

	

	public void bindListeners() {
		feedBackBtn.setOnClickListener(this);
		contentEdit.addTextChangedListener(textWatcher);
		homepageBtn.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);
		// The delete icon is driven by touch events rather than clicks, so it gets its own touch
		// listener instead of this class's click handler.
		deleteIv.setOnTouchListener(new FeedBackTouchListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.feed_back_btn:
			finish();
			break;
		case R.id.feed_homepage_btn:
			Intent intent = new Intent();
			intent.setClass(FeedBackActy.this, PeanutsHomeActy.class);
			startActivity(intent);
			break;
		case R.id.confirm_button:
			String content=contentEdit.getText().toString();
			// TextUtils.isEmpty treats only a zero-length string as empty, so text made only of
			// spaces passes and is submitted.
			if(TextUtils.isEmpty(content)){
				DialogUtil.showAlert(this, "反馈内容不能为空哦~");
			}else{
				// userLoginRes stays null until the application holds a login record at onCreate
				// or a later onResume; without it no user id can be sent.
				if(userLoginRes!=null){
					submitFeedback(content,userLoginRes.getUserId());
					}else{
						DialogUtil.showAlert(this, "用户Id为空");
				}
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestId = CryptoUtil.generateRequestId();
		// Keeps the display awake while this screen is in front.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.setContentView(R.layout.acty_feedback);	
		this.initViews();
		this.bindListeners();
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		app5 = (ContextApplication)getApplicationContext();
		// A null login record leaves userLoginRes unset rather than failing, and the confirm click
		// then reports the missing user id.
		if(app5.getUserLoginRes()!= null){
			userLoginRes	= app5.getUserLoginRes();			
		}
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (alertDialog != null && alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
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
		app5 = (ContextApplication)getApplicationContext();
		// Re-read on every resume, so a login held by the application after this screen was
		// created is picked up here; a null record never clears a value already held.
		if(app5.getUserLoginRes()!= null){
			userLoginRes	= app5.getUserLoginRes();			
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only a touch-down that reaches the activity hides the keyboard. Both the focused view
		// and its window token are checked because either can be null, and the event is still
		// passed on to the superclass.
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
