/*
 * Confirmation screen for a credit-card repayment. onCreate binds views and listeners, reads the
 * request object ("creditInfo"), the amount text ("showSum") and the fee in cents ("creditFee")
 * from the intent, then fills the texts through refreshViews. onResume copies the logged-in user
 * from the application object, and that user's mobile number goes into the order id. Tapping
 * confirm disables the button, stamps the order id and time on the request and submits it on a
 * background thread behind a progress dialog; with no network it shows the settings prompt and
 * enables the button again. Back finishes the screen and home opens PeanutsHomeActy.
 */
package com.quarevel.pay.acty;

import android.app.Dialog;
import com.analytics.agent.AnalyticsAgent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.R;
import com.quarevel.pay.util.CardNumberFormatter;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.util.NetworkUtils;
import com.quarevel.pay.vo.CreditCardRepayReqVO;
import com.quarevel.pay.vo.UserLoginResVO;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CreditRepaySureActy extends BaseActy implements View.OnClickListener {
	private TextView cardNoView;
	private TextView sumView;
	private TextView feeView;// 手续费类
	private TextView accountView;// 账号类
	Button transSureButton;
	private Button backButton;// 返回类
	private Button homeButton;// 首页

	private InputMethodManager inputMethodManager;
	/**
	 * Static, so it is shared by every instance; onCreate and onResume both reassign it.
	 */
	private static ContextApplication app4;
	private CreditCardRepayReqVO repayInfo;
	private String sumText;

	UserLoginResVO loginUser;

	ProgressDialog progressDialog;
	Dialog pendingDialog;
	Dialog confirmDialog;
	/**
	 * A new token is created on every onCreate.
	 */
	String token;
	private double fee = 0.0;
	boolean submitted = false; // 标记是否点击过确定按钮 做禁用处理 防止重复提交

	/**
	 * Built over this activity when the instance is created.
	 */
	Handler handler = new RepayResultHandler(this);

	// 绑定控件
	public void bindViews() {
		transSureButton = (Button) findViewById(R.id.transInfo_sure_btn);
		cardNoView = (TextView) findViewById(R.id.credit_cardno_tv);
		sumView = (TextView) findViewById(R.id.input_sum_tv);
		feeView = (TextView) findViewById(R.id.input_fee_tv);
		accountView = (TextView) findViewById(R.id.transout_card_tv);
		backButton = (Button) findViewById(R.id.cresure_back_btn);
		homeButton = (Button) findViewById(R.id.cresure_home_btn);
	}

	/**
	 * 提交交易请求
	 */
	public void submitRepay(CreditCardRepayReqVO entity) {
		// The progress dialog is created and shown before the thread starts, so it is on screen
		// for the whole request.
		progressDialog = DialogUtil.createLoadingDialog(this);
		progressDialog.show();
		new Thread(new RepaySubmitTask(this, entity)).start();
	}

	// 刷新控件
	public void refreshViews() {

		// Needs repayInfo to be set, which onCreate does from the "creditInfo" extra before
		// calling this.
		if (!TextUtils.isEmpty(repayInfo.getCreditNumber())) {
			this.cardNoView.setText(CardNumberFormatter.mask(repayInfo
					.getCreditNumber()));
		}
		if (!TextUtils.isEmpty(this.sumText)) {
			fee = repayInfo.getTransAmt() / 100l * 0.003;
			// The amount text is in cents: "12345" shows as 123.45, and "10000" as 100.0, since
			// String.valueOf keeps one decimal.
			sumView.setText(String.valueOf(Double.parseDouble(sumText) / 100.0));
		}

		if (!TextUtils.isEmpty(String.valueOf(repayInfo.getAccountNumber()))) {
			this.accountView.setText(CardNumberFormatter.mask(String
					.valueOf(repayInfo.getAccountNumber())));
		}
		// A fee of 0 shows "￥:0.00"; otherwise "###.##" drops trailing zeros, so 150 cents shows
		// "￥:1.5" and 1234 cents "￥:12.34".
		if (!TextUtils.isEmpty(String.valueOf(this.feeCents))) {
			if (feeCents == 0) {
				this.feeView.setText("￥:0.00");
			} else {
				DecimalFormat df = new DecimalFormat("###.##");
				this.feeView.setText("￥:"
						+ df.format(this.feeCents / (double) 100));
			}
		}

	}

	// 绑定事件
	public void bindListeners() {
		this.transSureButton.setOnClickListener(this);
		this.backButton.setOnClickListener(this);
		this.homeButton.setOnClickListener(this);
	}

	// 实现监听到的方法
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.transInfo_sure_btn:
			// The button is disabled right away so a second tap cannot submit the same order twice
			// while the request runs.
			submitted = true;
			if (true == submitted) {
				this.transSureButton.setEnabled(false);
			}
			// Order time uses the pattern yyyyMMddHHmmss. The order id is the same time plus
			// milliseconds, with the last 6 characters of the mobile number appended when one is
			// known.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			Date date = new Date();
			String time = sdf.format(date);

			SimpleDateFormat sdfid = new SimpleDateFormat("yyyyMMddHHmmssSSS");
			Date dateid = new Date();
			String timeid = sdfid.format(dateid);
			if (loginUser != null) {
				String phoneNum = loginUser.getMobile();
				Log.i("info", phoneNum + "phoneNum--->");
				if (!TextUtils.isEmpty(phoneNum)) {
					timeid += phoneNum.substring(phoneNum.length() - 6);
				}
			}
			repayInfo.setMerchantOrderId(timeid);
			repayInfo.setMerchantOrderTime(time);
			// Offline, the submitted flag is cleared and the button enabled again so the user can
			// retry after turning on the network.
			if (NetworkUtils.isNetworkAvailable(this)) {
				submitRepay(repayInfo);
			} else {
				NetworkUtils.showNetworkSettingsDialog(this);
				submitted = false;
				this.transSureButton.setEnabled(true);
			}
			break;
		case R.id.cresure_back_btn:
			this.finish();
			break;
		case R.id.cresure_home_btn:
			// Opens the home screen without finishing this one.
			this.startActivity(new Intent(this, PeanutsHomeActy.class));
			break;

		}
	}

	/**
	 * The fee in cents from the "creditFee" extra; it defaults to 0 when the extra is missing and
	 * then shows as "￥:0.00".
	 */
	private int feeCents = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the screen on while the confirmation is shown and the request runs.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.credit_replay_sure);
		token = CryptoUtil.createToken();

		bindViews();
		bindListeners();

		inputMethodManager = (InputMethodManager) CreditRepaySureActy.this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The cast requires the application object to be a ContextApplication.
		app4 = (ContextApplication) getApplicationContext();
		Intent intent = getIntent();
		// refreshViews runs right after and reads repayInfo, so the "creditInfo" extra must be
		// present.
		repayInfo = (CreditCardRepayReqVO) intent
				.getSerializableExtra("creditInfo");
		sumText = intent.getStringExtra("showSum");
		feeCents = intent.getIntExtra("creditFee", 0);
		refreshViews();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		app4 = (ContextApplication) getApplicationContext();
		// loginUser is only replaced when the application has a user, so a value set earlier stays
		// if it later returns null.
		if (app4.getUserLoginRes() != null) {
			this.loginUser = app4.getUserLoginRes();
		}
		AnalyticsAgent.onResume(this);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The activity receives only touches no view consumed, so a tap on empty space hides the
		// soft keyboard from the focused view's window.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (this.getCurrentFocus() != null) {
				if (this.getCurrentFocus().getWindowToken() != null) {
					inputMethodManager.hideSoftInputFromWindow(this
							.getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}  
		return super.onTouchEvent(event);
	}

}
