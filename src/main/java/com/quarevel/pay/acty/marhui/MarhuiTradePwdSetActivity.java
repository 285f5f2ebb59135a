/*
 * Lets the user change the trade password after entering the original password, the new one twice,
 * and a captcha generated and shown on the device. checkInputs runs the checks in order and toasts
 * the first failure. Only a full pass starts UpdateTradePwdTask with this activity. The captcha in
 * generatedCode is refreshed at startup, when it is tapped, and after every submit attempt, so
 * each shown code serves at most one attempt.
 */
package com.quarevel.pay.acty.marhui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quarevel.pay.R;
import com.quarevel.pay.util.CommonUtils;
import com.quarevel.pay.view.ProgressPopup;

import org.apache.commons.lang3.StringUtils;

/**
 * 设置交易密码界面
 * 
 */
public class MarhuiTradePwdSetActivity extends Activity implements
		View.OnClickListener {
	/**
	 * 交易密码输入框
	 */
	private EditText tradePwdEdt;
	/**
	 * 原始密码
	 */
	private EditText origTradePwdEdt;
	
	
	/**
	 * 确认交易密码输入框
	 */
	private EditText confirmTradePwdEdt;
	/**
	 * 验证码输入框
	 */
	private EditText checkCodeEdt;
	/**
	 * 返回按钮
	 */
	private Button backBtn;
	/**
	 * 提交按钮
	 */
	Button submitBtn;
	/**
	 * 显示生成的验证码
	 */
	private TextView checkCodeTv;
	/**
	 * 生成的验证码
	 */
	private String generatedCode;
	String checkCodeInput;
	/**
	 * 交易密码
	 */
	String tradePwd;
	
	
	
	/**
	 *原始交易密码
	 */
	String origTradePwd;
	/**
	 * 确认交易密码
	 */
	private String confirmTradePwd;
	String checkCodeText;
	/**
	 * 忘记交易密码
	 */
	private TextView forgetPwdTv;
	ProgressPopup loadingView;
	Context context = this;
	final Handler handler = new TradePwdHandler(this);

	/**
	 * 初始化所有的控件
	 */
	private void bindViews() {
		loadingView = new ProgressPopup(context, null);
		backBtn = (Button) findViewById(R.id.marhui_btn_back);
		submitBtn = (Button) findViewById(R.id.trade_submit_btn);
		backBtn.setVisibility(View.VISIBLE);
		tradePwdEdt = (EditText) findViewById(R.id.trade_pwd_edt);
		origTradePwdEdt = (EditText) findViewById(R.id.yuanshijiaoyimima);//原始交易密码
		confirmTradePwdEdt = (EditText) findViewById(R.id.confirm_trade_pwd_edt);
		checkCodeEdt = (EditText) findViewById(R.id.trade_check_code_edt);
		checkCodeTv = (TextView) findViewById(R.id.trade_check_code_tv);
		forgetPwdTv = (TextView) findViewById(R.id.forget_trad_pwd_tv);
	}

	/**
	 * 验证输入参数的有效性
	 * 
	 * @return
	 */
	private boolean checkInputs(String origPwd,String tradePwd, String confirmPwd,
			String inputCode) {
		// StringUtils.isEmpty treats null and zero length as empty, so whitespace counts as input.
		// The chain stops at the first failure, which decides the message shown.
		if (StringUtils.isEmpty(origPwd)) {//原始交易密码
			 Toast.makeText(context, "请输人原始交易密码", Toast.LENGTH_SHORT)
			 .show();
			 
		} else if (StringUtils.isEmpty(tradePwd)) {
			Toast.makeText(context, "请输人交易密码", Toast.LENGTH_SHORT).show();
		} else if (StringUtils.isEmpty(confirmPwd)) {
			Toast.makeText(context, "请确认交易密码", Toast.LENGTH_SHORT).show();
		} else if (!confirmPwd.equals(tradePwd)) {
			Toast.makeText(context, "两次密码不一致", Toast.LENGTH_SHORT).show();
		}else if (StringUtils.isEmpty(inputCode)) {
			Toast.makeText(context, "验证码不能为空", Toast.LENGTH_SHORT).show();
		} else if (!inputCode.equals(generatedCode)) {
			Toast.makeText(context, "验证码不正确", Toast.LENGTH_SHORT).show();
			generatedCode = CommonUtils.generateRandomCode();// 刷新验证码
			checkCodeTv.setText(generatedCode);
		} else {
			return true;
		}
		return false;
	}

	/**
	 * 刷新验证码
	 */
	private void refreshCaptcha() {
		// Called from onCreate after bindViews, because checkCodeTv must already exist.
		generatedCode = CommonUtils.generateRandomCode();// 生成随机验证码并显示
		checkCodeTv.setText(generatedCode);
	}

	/**
	 * 为控件添加监听器
	 */
	private void bindListeners() {
		backBtn.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
		checkCodeTv.setOnClickListener(this);
		forgetPwdTv.setOnClickListener(this);
	}

	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.marhui_btn_back:
			finish();
			break;
		case R.id.trade_check_code_tv:// 刷新验证码
			// Tapping the captcha text gives a new code, so any code already typed must now match
			// the new one.
			generatedCode = CommonUtils.generateRandomCode();
			checkCodeTv.setText(generatedCode);
			break;
		case R.id.trade_submit_btn:// 设置交易密码
			System.out.println("提价O");
			//原始交易密码
			origTradePwd=origTradePwdEdt.getText().toString();
			tradePwd = tradePwdEdt.getText().toString();
			confirmTradePwd = confirmTradePwdEdt.getText().toString();
			if (checkInputs(origTradePwd,tradePwd, confirmTradePwd, checkCodeEdt.getText()
					.toString())) {
				new UpdateTradePwdTask(this).execute(new String[0]);
			}
			// Runs whether or not the checks passed, so a captcha is never reused for a second
			// attempt.
			generatedCode = CommonUtils.generateRandomCode();
			checkCodeTv.setText(generatedCode);
			break;
		default:
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature just above must come before setContentView.
		setContentView(R.layout.marhui_activity_trade_pwd_set);
		bindViews();
		// Creates the first captcha only after bindViews has found checkCodeTv, and before
		// listeners allow a submit.
		refreshCaptcha();
		bindListeners();
	}
}
