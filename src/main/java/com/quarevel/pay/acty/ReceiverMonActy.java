/*
 * Collects a top-up amount through a custom amount keyboard and forwards it to the payment screen.
 * The amount field accepts no system input; tapping or focusing it opens an AmountKeyboard that
 * writes into it. The confirm button checks the text, then starts PayforActy with the raw amount,
 * a fixed trade type, the role id from the launching intent and a terminal value. onCreate reads
 * the role id and the logged-in user, and opens a merchant selector when the configured channel
 * code is 22. onPause resets the field to a zero amount.
 */
package com.quarevel.pay.acty;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.analytics.agent.AnalyticsAgent;
import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.R;
import com.quarevel.pay.util.AppConfig;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.view.AmountKeyboard;
import com.quarevel.pay.vo.UserLoginResVO;
import com.merchant.select.MerchantSelector;

/**
 * 主要完成填写上账金额的功能
 */
public class ReceiverMonActy extends BaseActy implements View.OnClickListener, View.OnFocusChangeListener {

	private Button inputBtn, sureBtn,homeBtn;
	private EditText sumEditText;
	private static ContextApplication appContext;
	private AmountKeyboard keyboard;
	private UserLoginResVO userInfo;
	private String transTerminalId;
	private int roleId;
	/**
	 * Sent to PayforActy as the "transTerminalId" extra; within this class it keeps its empty
	 * initial value.
	 */
	String terminalId = "";
	
	// 输入法管理对象
	private InputMethodManager inputMethodManager;
	
	@SuppressLint("NewApi") 
	public void initViews() {
		inputBtn = (Button) findViewById(R.id.receiver_input_btn);
		sureBtn = (Button) findViewById(R.id.input_sure_btn);
		sumEditText = (EditText) findViewById(R.id.input_sum_edtv);
		// TYPE_NULL keeps the system soft keyboard from opening, so only the AmountKeyboard edits
		// this field.
		sumEditText.setInputType(InputType.TYPE_NULL);
		homeBtn = (Button)findViewById(R.id.receiver_homepage_btn);
	}

	public void bindListeners() {
		inputBtn.setOnClickListener(this);
		sureBtn.setOnClickListener(this);
		sumEditText.setOnClickListener(this);
		// Both listeners open the keyboard: the first tap on an unfocused field gives it focus and
		// fires onFocusChange, and later taps on the focused field arrive as clicks.
		sumEditText.setOnFocusChangeListener(this);
		homeBtn.setOnClickListener(this);
	}

	@Override
    public void onClick(View v) {
		switch (v.getId()) {
		case R.id.input_sum_edtv://显示输入金额的键盘
			// Each open builds a new keyboard and replaces the field, so onDestroy can only
			// dismiss the latest instance.
			keyboard = new AmountKeyboard(v, ReceiverMonActy.this, sumEditText, 1);
			keyboard.showKeyboard();
			break;
		case R.id.receiver_input_btn://取消操作
			finish();
			break;
		case R.id.input_sure_btn://跳转到付款页面
			String inputSum = sumEditText.getText().toString();
			Log.i("info", "inputSum----->" + inputSum);
			// Empty text returns silently, with no alert.
			if(TextUtils.isEmpty(inputSum)){
				return;
			}else{
				// Strips the "￥：" prefix that onPause writes: "￥：0.00" becomes "0.00" and raises
				// the alert, while "￥：12.50" becomes "12.50" and passes.
				String tempInputSum = inputSum.replace("￥：", "");
				String compareSum=tempInputSum.trim();
			if(compareSum == null || "".equals(compareSum) ||"0.00".equals(compareSum)){
				DialogUtil.showAlert(this, "请输入金额");
			}else{
			Intent intent = new Intent();
			intent.setClass(this, PayforActy.class);	
			// PayforActy receives the unstripped text, prefix included.
			intent.putExtra("inputmoney", inputSum); // 传输金额
			intent.putExtra("tradeType", "账户充值");
			intent.putExtra("flag", "receiver");
			intent.putExtra("transTerminalId", terminalId);//传递商户号
			intent.putExtra("roleId", roleId);//传去用户的角色
			Log.i("info", "传递到PayforActy的roleId"+roleId);
			startActivity(intent);
			}
		   }
			
			break;
		case R.id.receiver_homepage_btn: // 点击首页的事件处理
			Intent intent = new Intent();
			intent.setClass(ReceiverMonActy.this, PeanutsHomeActy.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 保持屏幕常亮
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.acty_receiver_input);
		
		appContext = (ContextApplication) getApplicationContext();
		// Defaults to 0 when the launching intent carries no "roleId".
		roleId = getIntent().getIntExtra("roleId", 0);//获取用户类型
		Log.i("info", "roleId1:---->"+roleId);
		initViews();
		bindListeners();
		// 获取输入法管理对象
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		
		if (appContext.getUserLoginRes() != null) {
			userInfo = appContext.getUserLoginRes();
		}
		transTerminalId = String.valueOf(AppConfig.channelCode);
		Log.i("info", "payfor=======transTerminalId======" + transTerminalId);
		// 终端号为22时需要选择商户
		if (22 == Integer.parseInt(transTerminalId)) {
			Log.i("info", "payfor=======transTerminalId=是不是22=====" + transTerminalId);
			// The callback is constructed with this activity, so its handling of the chosen
			// merchant can reach this screen.
			new MerchantSelector().select(ReceiverMonActy.this,
					new TransTerminalIdCallback(ReceiverMonActy.this));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismisses a keyboard that is still visible so it is not left showing after the activity
		// is destroyed.
		if(null != keyboard && keyboard.isShowing()) {
			keyboard.dismiss();
			keyboard = null;
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.input_sum_edtv://显示输入金额的键盘
			// isFinishing stops a keyboard from opening while the activity is closing, since focus
			// can still change then.
			if (hasFocus&&!isFinishing()) {
				keyboard = new AmountKeyboard(v, ReceiverMonActy.this, sumEditText, 1);
				keyboard.showKeyboard();
			}
			break;
		default:
			break;

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsAgent.onPause(this);
		sumEditText.setText("￥：0.00");
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsAgent.onResume(this);
		
		appContext = (ContextApplication) getApplicationContext();
		// Refreshes the cached user info on every return, and keeps the earlier value when the
		// application holds none.
		if(appContext.getUserLoginRes()!=null){
			userInfo=appContext.getUserLoginRes();
		}
	}
	//监听用户点击非键盘区域时输入法的退出
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 只要不是点击键盘区域，就收起键盘
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// 获取当前软键盘 的方式
			if (getCurrentFocus() != null
					&& getCurrentFocus().getWindowToken() != null) {
				// 让键盘 退出
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		// An activity receives only the touches that no child view consumed, so the soft input is
		// hidden on taps on empty areas. The event still goes on to the default handling.
		return super.onTouchEvent(event);
	}
}
