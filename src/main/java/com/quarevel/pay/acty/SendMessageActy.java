/*
 * Shows a transaction summary built from a ReceiverMoneyResVO passed in the launch intent, and
 * lets the user text that summary to a phone number. onCreate inflates the layout, finds the
 * views, attaches listeners and then writes the summary into tradeInfoView. onClick later reads
 * that same text back as the SMS body, so the displayed text and the sent text match. The other
 * buttons close the screen or open PeanutsHomeActy, and touches on empty space hide the soft
 * keyboard.
 */
package com.quarevel.pay.acty;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.R;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.util.CommonUtils;
import com.quarevel.pay.vo.ReceiverMoneyResVO;

import java.util.List;

/**
 * 交易详情  此界面主要完成展示交易的详情和发布短信的功能。
 */
@TargetApi(Build.VERSION_CODES.DONUT)
public class SendMessageActy extends BaseActy implements View.OnClickListener, View.OnFocusChangeListener {
	/** 发短信和电子签名   输入框 */
	private EditText telephoneEdit;
	/** 发短信和电子签名   发短信和电子签名*/
	private Button sureButton;
	/** 发短信和电子签名   电子签名*/
	private Button signatureButton;
	/** 返回首页按钮 */
	private Button signatureHomepageButton;
	/** 发短信和电子签名   交易的详情  */
	private TextView tradeInfoView;
	/** 发短信和电子签名   布局  */
	private LinearLayout telephoneLayout;
	/** 软键盘输入管理类  */
	private InputMethodManager inputMethodManager;
	/** 收款成功的返回参数 */
	private ReceiverMoneyResVO receiverMoney;
	/** 付款的银行交易时间 */
	private String bankTransTime = "";
	/** 付款的交易时间 */
	private String transTime = "";
	/** 收款的所交易的金额 */
	private String transMoney = "";
	/** 证书的路径 */
	private String certificateUrl = "";
	private static ContextApplication application;

	/**
	 * Must run after setContentView, because findViewById searches the inflated layout;
	 * bindListeners dereferences every field set here.
	 */
	public void initViews() {
		telephoneEdit = (EditText) findViewById(R.id.detail_telephone_edtv);
		sureButton = (Button) findViewById(R.id.detail_sure_btn);
		signatureButton = (Button) findViewById(R.id.detail_signature_btn);
		tradeInfoView = (TextView) findViewById(R.id.detail_trade_info_tv);
		telephoneLayout = (LinearLayout) findViewById(R.id.detail_telephone_llyt);
		signatureHomepageButton = (Button) findViewById(R.id.detail_signature_homepage_btn);
	}

	public void bindListeners() {
		sureButton.setOnClickListener(this);
		telephoneEdit.setOnFocusChangeListener(this);
		signatureButton.setOnClickListener(this);
		signatureHomepageButton.setOnClickListener(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id; only the views registered in bindListeners reach
		// this method.
		switch (v.getId()) {
		/**
		 * 发短信和电子签名   发送交易详情短信
		 */
		case R.id.detail_sure_btn:
			String telephone = telephoneEdit.getText().toString();
			String message = tradeInfoView.getText().toString();
			// An invalid number stops here with an alert, before any telephony service is touched.
			if (!CommonUtils.isPhoneNumber(telephone)) {
				DialogUtil.showAlert(this, "请输入正确的手机号");
				return;
			}
			TelephonyManager telMag = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			// Sending proceeds only when the SIM reports READY; any other state, such as absent or
			// locked, shows an alert and leaves the screen open.
			if (telMag.getSimState() == TelephonyManager.SIM_STATE_READY) {
				SmsManager smsManager = SmsManager.getDefault();
				// One PendingIntent wrapping an empty Intent is reused for every part. Its result
				// is not examined here, so the completion alert below appears once the sends are
				// handed to SmsManager, not after the network confirms them.
				PendingIntent sentIntent = PendingIntent.getBroadcast(this, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
				// Text of up to 70 characters goes out in one call; at 71 or more, divideMessage
				// splits it and each part is sent in order as its own message. 70 is the
				// single-message size for UCS-2 encoded text, which Chinese characters need.
				if (message.length() > 70) {
					List<String> contents = smsManager.divideMessage(message);
					for (String sms : contents) {
						smsManager.sendTextMessage(telephone, null, sms, sentIntent, null);
					}
				} else {
					smsManager.sendTextMessage(telephone, null, message, sentIntent, null);
				}
				DialogUtil.showAlert(this, "短信发送完成");
				// The home screen is started on top, but this activity is not finished, so it
				// stays in the back stack.
				startActivity(new Intent(this, PeanutsHomeActy.class));
			} else {
				DialogUtil.showAlert(this, "请先检查您的sim卡状态");
			}
			break;
		/**
		 * 电子签名按钮：关闭当前界面
		 */
		case R.id.detail_signature_btn:
			// Closes this screen and returns to whichever activity launched it.
			finish();
			break;
		case R.id.detail_signature_homepage_btn:
            // Like the send path, this opens the home screen without finishing the current
            // activity.
            Intent intent = new Intent();
            intent.setClass(SendMessageActy.this, PeanutsHomeActy.class);
            startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the display on while this screen is in the foreground.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.acty_trade_detail_info);
		application = (ContextApplication) this.getApplicationContext();
		initViews();
		bindListeners();
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// The extra is optional; when it is missing, every field keeps its empty-string default.
		receiverMoney = (ReceiverMoneyResVO) getIntent().getSerializableExtra("receiverVO");
		if (receiverMoney != null) {
			// Each value is copied only when non-empty, so the summary never shows the text
			// "null"; an absent time, amount or URL just contributes nothing.
			if (!TextUtils.isEmpty(receiverMoney.getBankTransTime())) {
				bankTransTime = receiverMoney.getBankTransTime();
			}
			if (!TextUtils.isEmpty(receiverMoney.getTransTime())) {
				transTime = receiverMoney.getTransTime();
			}
			if (!TextUtils.isEmpty(receiverMoney.getTransMoney())) {
				transMoney = receiverMoney.getTransMoney();
			}
			if (!TextUtils.isEmpty(receiverMoney.getCertificateUrl())) {
				certificateUrl = receiverMoney.getCertificateUrl();
			}
		}
		// bankTransTime and transTime are joined with no separator, so when both are set they
		// appear back to back; when only one is set, only that one shows.
		tradeInfoView.setText("  尊敬的用户，  您于 " + bankTransTime + transTime + "在示例钱包消费 " + transMoney + "元详情拨打客服:400-555-0100或点击查看    " + certificateUrl);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.detail_telephone_edtv:
			if (hasFocus) {
				// Swaps the background of the layout around the phone field to mark focus; losing
				// focus restores the other drawable.
				telephoneLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_normal));
			} else {
				telephoneLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.trans_input));
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Activity.onTouchEvent only receives touches that no view consumed, so a tap on empty
		// space hides the keyboard opened for the phone field.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// 隐藏软键盘
			if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(event);
	}
}
