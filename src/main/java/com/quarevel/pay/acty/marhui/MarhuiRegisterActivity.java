/*
 * Runs a plain registration form: the user requests an SMS code for a mobile number, then submits
 * a name, a password with its confirmation, and the received code. onCreate only binds views and
 * listeners, and no data is prefilled. buildUserInfo validates the inputs in a fixed order,
 * showing a toast and returning null at the first failure, and submitRegister starts the
 * registration task only when the result is not null. buildRequestJson is a static helper that
 * assembles a six-key JSON string by concatenation, escaping each value with escapeJson.
 */
package com.quarevel.pay.acty.marhui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quarevel.pay.borrow.BankCardForm;
import com.quarevel.pay.config.AppState;
import com.quarevel.pay.R;
import com.quarevel.pay.util.CommonUtils;
import com.quarevel.pay.util.CountdownButton;
import com.quarevel.pay.util.ViewUtil;
import com.quarevel.pay.crypto.CryptUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MarhuiRegisterActivity extends Activity implements
		View.OnClickListener {
	/**
	 * 用户名输入栏
	 */
	EditText userNameEdt;
	/**
	 * 协议栏书写
	 */
	private TextView agreementTv;
	/**
	 * 密码栏内容&再次输入
	 */
	private EditText pwdEdt, pwdAgainEdt;
	/**
	 * 同意栏
	 */
	private CheckBox agreeCheckBox;
	private Button registerBtn;
	private String userName, checkCode, pwd, pwdAgain;
	EditText mobileEdt;
	private EditText checkCodeEdt;
	Button verifyCodeBtn;
	String mobile;
	private Button backBtn;
	/**
	 * 发送验证码异步任务
	 */
	private SendRegisterSmsTask sendCodeTask;
	BankCardForm userInfo;
	/**
	 * Static, so shared by every instance of this screen for the life of the process.
	 */
	public static String sessionCode, recivePhone;
	/**
	 * Starts false; buildUserInfo refuses to build the form until it is true.
	 */
	boolean codeSent = false;
	protected Context context = MarhuiRegisterActivity.this;
	/**
	 * Must equal the mobile field text at submission time, or the form is rejected.
	 */
	String verifiedPhone = "";// 已验证过的手机号码
	final Handler handler = new RegisterHandler(this);

	/**
	 * 启动所有的组件
	 */
	private void bindViews() {
		agreementTv = (TextView) findViewById(R.id.marhui_textview_egistration_agreement);
		pwdAgainEdt = (EditText) findViewById(R.id.marhui_register_pwd_input_again_edt);
		userNameEdt = (EditText) findViewById(R.id.marhui_et_register_username);
		pwdEdt = (EditText) findViewById(R.id.marhui_register_pwd_input_edt);
		backBtn = (Button) findViewById(R.id.marhui_register_btn_back);
		agreeCheckBox = (CheckBox) findViewById(R.id.marhui_agree_checkbox);
		registerBtn = (Button) findViewById(R.id.marhui_register_btn_register);
		verifyCodeBtn = (Button) findViewById(R.id.marhui_register_mobile_verification_code_btn);
		mobileEdt = (EditText) findViewById(R.id.marhui_register_mobile_input_edt);// 手机号码框
		checkCodeEdt = (EditText) findViewById(R.id.marhui_register_check_code_input_edt);// 验证码框
	}

	/**
	 * 给所有的组件添加监听器
	 */
	private void bindListeners() {
		backBtn.setOnClickListener(this);
		registerBtn.setOnClickListener(this);
		verifyCodeBtn.setOnClickListener(this);
		agreementTv.setOnClickListener(new AgreeOpenListener(this));
	}

	/**
	 * 提交注册信息
	 */
	private void submitRegister() {
		userInfo = buildUserInfo();
		if (null != userInfo) {
			// No progress dialog is shown here; the task receives only this activity.
			new RegisterTask(this).execute(new String[0]);
		}
	}

	/**
	 * 组建用户信息
	 */
	private BankCardForm buildUserInfo() {
		userName = userNameEdt.getText().toString();
		pwd = pwdEdt.getText().toString();
		pwdAgain = pwdAgainEdt.getText().toString();
		mobile = mobileEdt.getText().toString();
		checkCode = checkCodeEdt.getText().toString();

		String pattern = "[\\u4e00-\\u9fa5]";                 //判断是否为中文 
		Pattern  pattern1=Pattern.compile(pattern);
		Matcher matcher = pattern1.matcher(userName);
		int i=0;
        // groupCount() is 0 for this pattern, so i counts characters in the U+4E00 to U+9FA5
        // range.
        while(matcher.find()){
            for(int j=0;j<=matcher.groupCount();j++){
                i++;
            }
        }
		String pattern2 = "[a-zA-Z0-9\\u4e00-\\u9fa5]{3,14}";                 //判断只为中英文或数字
		Pattern  pattern3=Pattern.compile(pattern2);
		Matcher matcher1 = pattern3.matcher(userName);
		
		
		
		BankCardForm userInfo = null;
		// A name passes only if it has 3 to 14 characters, each an ASCII letter, digit or Chinese
		// character, with at most six Chinese characters. Example: three Chinese characters plus
		// abc give i=3 and length 6, so it passes; seven Chinese characters give i=7 and fail; two
		// characters fail the length test.
		if (userName.equals("")) {
			Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
			return null;
		}else if(i<=6 && matcher1.matches()){//判断字符长度
		} else {
			Toast.makeText(this, "长度必须为4-15位，或者6个汉字以内", Toast.LENGTH_SHORT).show();
			return null;	
		}
		// The password needs at least six characters; the confirmation must then be non-empty and
		// identical.
		if (pwd.equals("")) {
			Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
			return null;
		}else if(pwd.length()<6){
			Toast.makeText(this, "密码长度不能少于6位", Toast.LENGTH_SHORT).show();
			return null;
		}
		
		if (pwdAgain.equals("")) {
			Toast.makeText(this, "请确认密码", Toast.LENGTH_SHORT).show();
			return null;
		}
		if (!pwd.equals(pwdAgain)) {
			Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
			return null;
		}
		if (mobile.equals("")) {
			Toast.makeText(this, "请输入电话号码", Toast.LENGTH_SHORT).show();
			return null;
		}
		if (!CommonUtils.isPhoneNumber(mobile)) {
			Toast.makeText(this, "电话号码格式不正确", Toast.LENGTH_SHORT).show();
			return null;
		}
		if (checkCode.equals("")) {
			Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
			return null;
		}

		// A code must have been sent, and to the number now in the field, before the form is
		// accepted.
		if (codeSent == false) {
			Toast.makeText(context, "未能成功获取验证码", Toast.LENGTH_LONG)
					.show();
			return null;
		}
		if (!verifiedPhone.equals(mobileEdt.getText().toString())) {
			Toast.makeText(context, "手机号码与获取验证码的手机号码不一致",
					Toast.LENGTH_LONG).show();
			return null;
		}

		// The name is stored only encrypted, while the password, code and phone go in both plain
		// and encrypted with AppState.ENCRYPT_KEY. This local hides the field, which
		// submitRegister assigns from the return value.
		userInfo = new BankCardForm();
		userInfo.setName(CryptUtil.encrypt(
				userName, AppState.ENCRYPT_KEY));
		userInfo.setPwd(pwd);
		userInfo.setPhone(mobile);
		userInfo.setCode(checkCode);
		userInfo.setCheckCode(checkCode);
		userInfo.setMobile(mobile);
		userInfo.setEncryptedPwd(CryptUtil.encrypt(pwd, AppState.ENCRYPT_KEY));
		userInfo.setEncryptedCode(CryptUtil.encrypt(checkCode,
				AppState.ENCRYPT_KEY));
		userInfo.setEncryptedPhone(CryptUtil.encrypt(mobile,
				AppState.ENCRYPT_KEY));
		return userInfo;
	}

	/**
	 * Values are inserted exactly as given, with no encryption here, and the phone goes under the
	 * key cellPhone. Each value passes through escapeJson, so a quote or backslash inside it
	 * cannot end the string early.
	 */
	public static String buildRequestJson(String userName, String pwd,
			String mobile, String checkCode, String sessionCode,
			String recivePhone) {
		String jsonObject = "{\"name\":\"" + escapeJson(userName) + "\",\"pwd\":\"" + escapeJson(pwd)
				+ "\",\"cellPhone\":\"" + escapeJson(mobile) + "\"," + "\"code\":\""
				+ escapeJson(checkCode) + "\",\"randomCode\":\"" + escapeJson(sessionCode)
				+ "\",\"recivePhone\":\"" + escapeJson(recivePhone) + "\"}";
		return jsonObject;
	}

	/**
	 * 转义JSON字符串值中的反斜杠和引号
	 */
	private static String escapeJson(String value) {
		// A null becomes the text null, which lands between the surrounding quotes and so is sent
		// as a string.
		if (value == null) {
			return "null";
		}
		// Backslashes are doubled before quotes are escaped; the other order would double the
		// backslash just added for each quote. Example: the input a"b\ becomes a\"b\\.
		return value.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	/**
	 * 验证手机号码有效性
	 * 
	 * @param phone
	 * @return
	 */
	public boolean isPhoneValid(String phone) {
		// Empty is tested before format, so each case gets its own message.
		if (phone.equals("")) {
			Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (!CommonUtils.isPhoneNumber(phone)) {
			Toast.makeText(this, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * 点击事件监听器
	 */
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.marhui_register_btn_back:
			finish();
			break;
		case R.id.marhui_register_btn_register:
			// Only a ticked agreement box lets validation and the task run.
			if (agreeCheckBox.isChecked()) {
				submitRegister();
			} else {
				Toast.makeText(this, "亲,勾选同意之后，才可以注册哦~",
						Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.marhui_register_mobile_verification_code_btn:
			// Unlike the other form there is no network check before sending; the countdown
			// starts once the code has been sent (handler message 3).
			this.mobile = mobileEdt.getText().toString();

			// A new task is created on each tap with a valid number; an invalid number only shows
			// a toast.
			if (isPhoneValid(this.mobile)) {
				sendCodeTask = new SendRegisterSmsTask(this);
				sendCodeTask.execute(new String[0]);
			}
			break;
		default:
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Comes after requestWindowFeature because window features must be requested before
		// content is set.
		this.setContentView(R.layout.marhui_register);
		super.onCreate(savedInstanceState);
		bindViews();
		bindListeners();

	}
}
