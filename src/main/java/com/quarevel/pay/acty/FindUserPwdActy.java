/*
 * Lets a user reset the login password by proving identity with name, phone number, ID card number
 * and a texted verification code. Both the get-code button and the submit button first run
 * validateInput, which copies every field into instance state and stops at the first bad one with
 * an alert. A get-code click starts FindPwdRequestTask on a new thread and a one-second countdown
 * Timer. A submit click reads the code and, when online, starts FindPwdSubmitTask with the cached
 * fields. The back key always returns to UserLoginActy.
 */
package com.quarevel.pay.acty;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analytics.agent.AnalyticsAgent;
import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.R;
import com.quarevel.pay.util.AppConfig;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.util.CommonUtils;
import com.quarevel.pay.util.IdCardUtil;
import com.quarevel.pay.util.NetworkUtils;
import com.quarevel.pay.vo.BusinessRangeResVO;

import java.util.Timer;

public class FindUserPwdActy extends BaseActy implements View.OnClickListener {
	// 返回、提交、home 三个button
	private Button backBtn, registerBtn, homeBtn;

	// 姓名、手机号、身份证、新密码、确认密码 的EditText
	private EditText nameEdit, telEdit, cardEdit, newPwdEdit,
			confirmPwdEdit;
	// codeEdit 获取验证码 EditText 文本输入框 countTv验证码加载时间提示
	private EditText codeEdit;
	// MessageDialog
	Dialog messageDialog = null;
	Dialog dialog;
	/**
	 * Id of the chosen industry; showBusinessRangeDialog presets it to the first entry of the
	 * list.
	 */
	int businessRangeId;
	// 行业选择用的dialog
	Dialog rangeDialog;
	// 验证码 Timer
	Timer countdownTimer;
	
	String token;
	
	/**
	 * Seconds left on the code countdown; it is reset to 90 on every new code request, before the
	 * timer is scheduled.
	 */
	int countdownSeconds = 90;

	/**
	 * Set true when a code request starts; onCreate seeds it from the application object.
	 */
	boolean isCodeSending = false;
	
	boolean sendingCode = false;
	
	// requestId
	String requestId;

	// 姓名，身份证，确认密码，行业名称
	String userName, idCard, confirmPwd, businessRangeName;

	private String newPwd;

	// 验证码类型获取按钮
	Button getCodeBtn;

	BusinessRangeResVO businessRange;

	String userType = "1";

	/**
	 * layoutState sets the visibility of the code-sending row in initViews: 0 shows it and lets
	 * the get-code click send, 1 hides it, and any other value leaves it as the layout defines.
	 * sendCodeType is passed through as the request code type.
	 */
	private int layoutState, sendCodeType = 4;

	private InputMethodManager inputManager;

	private LinearLayout issendLayout;

	private TextView countTv;

	private String telephone;

	/**
	 * 输入的验证码
	 */
	private String inputCode = "";

	private int retryTimes = 0;

	Handler handler = new FindPwdHandler(this);
	
	/**
	 * Static and shared by all instances; set in onCreate.
	 */
	private static ContextApplication app6;

	// tip
	TextView tipTv;

	public void initViews() {
		backBtn = (Button) findViewById(R.id.trans_search_back_btn);
		homeBtn = (Button) findViewById(R.id.trans_sure_home_btn);
		registerBtn = (Button) findViewById(R.id.register_info_btn);
		nameEdit = (EditText) findViewById(R.id.find_name);
		telEdit = (EditText) findViewById(R.id.find_tel);
		cardEdit = (EditText) findViewById(R.id.find_card);
		newPwdEdit = (EditText) findViewById(R.id.find_newPwd);
		confirmPwdEdit = (EditText) findViewById(R.id.find_newPwd_sure);
		codeEdit = (EditText) findViewById(R.id.verifi_code_edtv_use);
		getCodeBtn = (Button) findViewById(R.id.get_type_btn_use);
		issendLayout = (LinearLayout) findViewById(R.id.issend_llytt_regist);
		countTv = (TextView) findViewById(R.id.time_count_tv2);

		// layoutState is still its default of 0 when onCreate calls this, so the row starts
		// visible unless the field is changed before initViews runs.
		switch (layoutState) {
		case 0:
			// 未屏蔽的布局
			issendLayout.setVisibility(LinearLayout.VISIBLE);
			break;
		case 1:
			// 屏蔽的布局
			issendLayout.setVisibility(LinearLayout.INVISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * 发送验证码
	 * 
	 * @param requestCodeType
	 * @param merchant
	 * @param version
	 * @param requestId
	 * @param telephone
	 */
	public void sendVerifyCode(int requestCodeType, String merchant,
			String version, String requestId, String telephone) {
		// The request runs on its own thread so the network call never blocks the UI; the get-code
		// click passes null as merchant.
		Thread thread = new Thread(new FindPwdRequestTask(this, merchant, version, requestId, requestCodeType,telephone));
		thread.start();
	}

	/**
	 * 提示的dialog
	 * 
	 * @param context
	 */
	public void showResetSuccessDialog(Context context, String tiptext) {
		// Shows a fixed success message. Back and outside touches cannot dismiss the dialog, so
		// the user must choose either the go-to-login button or cancel.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(this.getResources().getDrawable(R.drawable.nhl_icon));
		builder.setMessage("修改成功");
		builder.setTitle("友情提示");
		builder.setPositiveButton(context.getResources().getString(R.string.go_login_strg) ,new GoToLoginDialogListener(this));
		builder.setNegativeButton("取消", new DismissDialogListener3(this));
		messageDialog = builder.create();
		messageDialog.setCancelable(false);
		messageDialog.setCanceledOnTouchOutside(false);
		messageDialog.show();

	}

	public void showBusinessRangeDialog(BusinessRangeResVO businessRange) {
		// 定制一个Builder 用来构造对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请选择行业");
		// With a null or empty list nothing is built and no dialog appears.
		if (businessRange.getBusinessRangeList() != null
				&& businessRange.getBusinessRangeList().size() >= 1) {
			String[] items = new String[businessRange.getBusinessRangeList()
					.size()];
			for (int i = 0; i < businessRange.getBusinessRangeList().size(); i++) {
				items[i] = businessRange.getBusinessRangeList().get(i)
						.getName();
			}
			// The first entry is checked when the dialog opens, so its name and id are stored up
			// front; confirming without touching the list then keeps a matching choice. For a list
			// of three ranges, index 0 is checked and businessRangeId holds the first entry's id.
			businessRangeName = items[0];
			businessRangeId = businessRange.getBusinessRangeList().get(0)
					.getId();
			builder.setSingleChoiceItems(items, 0,
					new BusinessRangeSelectListener(this, items, businessRange));
			// 确定按钮
			builder.setPositiveButton("确定", new FindPwdConfirmListener(this));
			builder.setNegativeButton("取消",new FindPwdDismissListener(this));
			rangeDialog = builder.create();
			rangeDialog.setCancelable(false);
			rangeDialog.setCanceledOnTouchOutside(false);
			rangeDialog.show();
		}
	}

	/**
	 * 找回登录密码
	 * 
	 * @param telephone
	 * @param name
	 * @param reserved
	 * @param idCard
	 * @param passWord
	 * @param code
	 */
	public void resetPassword(String telephone, String name, String reserved,
			String idCard, String passWord, String code) {
		// Every value comes from fields that validateInput filled just before; the submit click
		// passes reserved as an empty string.
		Thread thread = new Thread(new FindPwdSubmitTask(this, telephone, name,
				reserved, idCard, passWord, code));
		thread.start();
	}

	public void bindListeners() {
		backBtn.setOnClickListener(this);
		homeBtn.setOnClickListener(this);
		registerBtn.setOnClickListener(this);
		getCodeBtn.setOnClickListener(this);
	}

	/**
	 * 验证 输入内容
	 */
	private boolean validateInput() {
		// Returns true only when every check passes. Checks run in a fixed order and only the
		// first failure is alerted: phone present, phone format, name, ID card, password present,
		// password length and IdCardUtil.isValidPassword, confirmation present, confirmation
		// equal.
		boolean flag = false;
		// 姓名
		userName = nameEdit.getText().toString();

		// Each field is read into instance state first, so resetPassword later uses these values
		// instead of reading the views again.
		telephone = telEdit.getText().toString();

		newPwd = newPwdEdit.getText().toString();
		// 第二次输入密码
		confirmPwd = confirmPwdEdit.getText().toString();
		// 身份证
		idCard = cardEdit.getText().toString();
		
		// An empty phone returns at once. Every other failure falls through to the final return
		// with flag still false, which gives the same result.
		if (telephone == null || "".equals(telephone)){				
			DialogUtil.showAlert(this, getResources().getString(R.string.input_telephone_strg));
			return flag;
		} else if(!CommonUtils.isPhoneNumber(telephone)){
			DialogUtil.showAlert(this, getResources().getString(R.string.telephone_strg));		
		} else if (TextUtils.isEmpty(userName)) {
			DialogUtil.showAlert(this, getResources().getString(R.string.input_name_str));
		} else if (! IdCardUtil.isValidIdCard(idCard)) {
			DialogUtil.showAlert(this,  getString(R.string.input_rightid_strg));
		} else if (newPwd == null || "".equals(newPwd)) {
			DialogUtil.showAlert(this, getResources().getString(R.string.input_pwd_strg));
		} else if(newPwd.length() < 6 || newPwd.length()>20 || !IdCardUtil.isValidPassword(newPwd)){
			DialogUtil.showAlert(this, getResources().getString(R.string.pwd_descri_strg));			
		}else if (confirmPwd == null || "".equals(confirmPwd)) {
			DialogUtil.showAlert(this, getResources().getString(R.string.input_surepwd_strg));
		} else if (!confirmPwd.equals(newPwd)) {
			DialogUtil.showAlert(this,getResources().getString(R.string.pwd_issame_strg));
		}else{
			flag = true;
		}
		return flag;

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.trans_search_back_btn:
			this.finish();
			break;
		case R.id.trans_sure_home_btn:
			startActivity(new Intent(FindUserPwdActy.this, PeanutsHomeActy.class));
			break;
		case R.id.reg_range_spin:
			if (businessRange != null) {
				this.showBusinessRangeDialog(businessRange);
			}
			break;
		case R.id.get_type_btn_use:
			// The full form, passwords included, must be valid before a code can be requested.
			if (this.validateInput()) {	
				String phone =telEdit.getText().toString();
				Log.i("info","手机号是：=========="+phone);
				switch (layoutState) {
				// Only layout state 0 sends a code; any other state ignores the click after
				// validation.
				case 0:
					isCodeSending = true;

					// 未屏蔽的布局
					countTv.setVisibility(TextView.VISIBLE);
					// The button is disabled to block repeat requests while the countdown runs.
					getCodeBtn.setEnabled(false);
					this.sendVerifyCode( sendCodeType, null, AppConfig.deviceId,
							requestId,phone);
					Log.i("info","手机号是：=========="+phone);
					// A cancelled Timer cannot take new tasks, and the old one would keep ticking,
					// so it is cancelled and replaced. The count goes back to 90, and the first
					// tick comes after one second, then one per second.
					if (countdownTimer != null) {
						countdownTimer.cancel();
					}
					countdownTimer = new Timer();
					countdownSeconds = 90;
					countdownTimer.schedule(new CountdownTask(this), 1000, 1000);
					break;
				default:
					break;
				}

			}
			break;
		case R.id.register_info_btn:
			if (this.validateInput()) {
				inputCode = codeEdit.getText().toString();
				Log.i("info","这里是验证码====>");
				// An empty code stops the submit with an alert, and no request is made.
				if (TextUtils.isEmpty(inputCode)) {
					DialogUtil.showAlert(this, this.getString(R.string.password_null));
					break;
				} else {
					// Unlike the get-code path, submitting checks the network first and offers
					// network settings when offline.
					if (NetworkUtils.isNetworkAvailable(FindUserPwdActy.this)) {
						this.resetPassword(telephone, userName, "", idCard,
								newPwd, inputCode);
					} else {
						NetworkUtils
								.showNetworkSettingsDialog(FindUserPwdActy.this);
					}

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
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.setContentView(R.layout.find_password);
		// A fresh request id is made for each activity instance and sent with every code request
		// from this screen.
		requestId = CryptoUtil.generateRequestId();
		initViews();
		bindListeners();
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// A timer exists from the start, so the first get-code click cancels it and creates a new
		// one.
		countdownTimer = new Timer();
		app6 = (ContextApplication)getApplicationContext();
		// isCodeSending is taken from the application object instead of starting false.
		isCodeSending=app6.isCodeSending();
		countTv.setVisibility(TextView.VISIBLE);
		
	}

	@Override
	protected void onDestroy() {
		// A dialog still showing is dismissed so its window does not outlive the activity. The
		// timer is cancelled and cleared so no countdown tick runs after destruction.
		super.onDestroy();
		if (messageDialog != null && messageDialog.isShowing()) {
			messageDialog.dismiss();
		}
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key first closes the success dialog if it is showing. Back then opens the login
		// screen and finishes this one, and the event still goes to the superclass.
		if (messageDialog != null && messageDialog.isShowing()) {
			messageDialog.dismiss();
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {			
			startActivity(new Intent(FindUserPwdActy.this, UserLoginActy.class));
			finish();
		}
		return super.onKeyDown(keyCode, event);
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
		// view with a window token; the event is still passed on.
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
