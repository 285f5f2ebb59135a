/*
 * Collects a registration form prefilled from the logged-in user's stored details, requests an SMS
 * verification code for the entered mobile number, validates the whole form and starts an
 * asynchronous registration. onCreate binds the views, copies the login result into the fields,
 * fetches the connectivity service and then attaches listeners. The click handler routes each tap
 * to the back, register or send-code path. buildUserInfo guards every submission: it reads each
 * input into a field, checks the inputs in a fixed order, and returns null after showing the first
 * failure's toast. buildRequestParams then turns those fields, the stored bank details and the
 * static receiving phone into a JSON body.
 */
package com.quarevel.pay.acty.marhui;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.Gson;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quarevel.pay.crypto.CryptUtil;
import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.borrow.BankCardForm;
import com.quarevel.pay.config.AppState;
import com.quarevel.pay.R;
import com.quarevel.pay.util.CommonUtils;
import com.quarevel.pay.util.CountdownButton;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.util.ViewUtil;
import com.quarevel.pay.vo.UserLoginResVO;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MarhuiRegister1Activity extends Activity implements
		View.OnClickListener {
	/**
	 * 输入栏
	 */

	private EditText bindCardEdt,openingBankEdt,branchesBankEdt,identityCardEdt,pwdAgainEdt,
			usernameEdt,pwdEdt,checkCodeEdt;
	EditText mobileEdt;
	/**
	 * 协议栏书写
	 */
	private TextView agreementTv;
	/**
	 * 同意栏
	 */
	private CheckBox agreeCheckBox;
	private Button registerBtn,backBtn;
	Button verifyCodeBtn;
	private String pwd,bankCard,openingBank,branchesBank,
	identityCard,pwdConfirm;
	String mobile;
	String userName,checkCode;
	/**
	 * 发送验证码的network状态判断
	 */
	ConnectivityManager connectivityManager;
	/**
	 * 发送验证码异步任务
	 */
	private SendVerifyCodeTask checkCodeTask;
	ContextApplication app;
	String  serverCode;
	BankCardForm registerUserInfo,userInfo;
	/**
	 * Starts false, and buildUserInfo rejects the form while it is false, so submitting before any
	 * code has been sent fails.
	 */
	boolean codeSent = false;
	protected Context context = MarhuiRegister1Activity.this;
	/**
	 * Starts empty, and buildUserInfo requires it to equal the current mobile field text, so a
	 * number edited after its code was sent is rejected.
	 */
	String verifiedPhone = "";// 已验证过的手机号码
	/**
	 * 等待提交对话框
	 */
	ProgressDialog progressDialog;
	UserLoginResVO userLoginVo;
	boolean busy = false;
	final Handler handler = new MarhuiRegisterHandler(this);

	/**
	 * 初始加载用户注册信息
	 */
	private void loadUserInfo() {
		// Requires the application to already hold a login result; it supplies the bank and
		// identity values that buildRequestParams later sends, and seeds the visible fields.
		userLoginVo=((ContextApplication) this.getApplication()).getUserLoginRes();
		userName = userLoginVo.getUserName();
		bankCard = userLoginVo.getBankCard();
		openingBank = userLoginVo.getOpeningBank();
		mobile = userLoginVo.getMobile();
		identityCard = userLoginVo.getIdentityCard();
		branchesBank = userLoginVo.getBranchesBank();
		Log.i("requestVo////", "得到了吗？name" + userName + ",openingBank"
				+ openingBank + ",branchesBank" + branchesBank);
		// These setText calls need bindViews to have run first, because until then the edit fields
		// are still null.
		usernameEdt.setText(userName);
		bindCardEdt.setText(bankCard);
		openingBankEdt.setText(openingBank);
		branchesBankEdt.setText(branchesBank);
		mobileEdt.setText(mobile);
		identityCardEdt.setText(identityCard);

		// Fetched here because the send-code click reads it; onCreate calls this method before
		// bindListeners, so no click can reach a null manager.
		connectivityManager = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/**
	 * 启动所有的组件
	 */
	private void bindViews() {
		agreementTv = (TextView) findViewById(R.id.marhui_textview_egistration_agreement);
		pwdAgainEdt = (EditText) findViewById(R.id.marhui_register_pwd_input_again_edt);
		usernameEdt = (EditText) findViewById(R.id.marhui_et_register_username);
		pwdEdt = (EditText) findViewById(R.id.marhui_register_pwd_input_edt);
		backBtn = (Button) findViewById(R.id.marhui_register_btn_back);
		agreeCheckBox = (CheckBox) findViewById(R.id.marhui_agree_checkbox);
		registerBtn = (Button) findViewById(R.id.marhui_register_btn_register);
		verifyCodeBtn = (Button) findViewById(R.id.marhui_register_mobile_verification_code_btn);
		mobileEdt = (EditText) findViewById(R.id.marhui_register_mobile_input_edt);// 手机号码框
		checkCodeEdt = (EditText) findViewById(R.id.marhui_register_check_code_input_edt);// 验证码框
		bindCardEdt = (EditText) findViewById(R.id.marhui_register_bindcard_number_edt);//银行卡号
		openingBankEdt = (EditText) findViewById(R.id.marhui_register_openingBank_edt);//开户银行
		branchesBankEdt = (EditText) findViewById(R.id.marhui_register_branchesBank_edt);//支行银行
		identityCardEdt = (EditText) findViewById(R.id.marhui_et_register_idcard);//身份证编码
	}

	/**
	 * 给所有的组件添加监听器
	 */
	private void bindListeners() {
		backBtn.setOnClickListener(this);
		registerBtn.setOnClickListener(this);
		verifyCodeBtn.setOnClickListener(this);
		agreementTv.setOnClickListener(new RegisterAgreementListener(this));
	}

	/**
	 * 提交注册信息
	 */
	private void submitRegister() {
		registerUserInfo = buildUserInfo();
		if (null != registerUserInfo) {
			// The dialog appears only after validation passes; when buildUserInfo returns null the
			// user sees only its toast.
			progressDialog = DialogUtil.createRegisterDialog(this);
			progressDialog.show();
			// The task receives only this activity; no string arguments are passed.
			new MixedRegisterTask(this).execute(new String[0]);
		}
	}

	/**
	 * 组建用户信息
	 */
	private BankCardForm buildUserInfo() {
		// Each input is copied into a field so that buildRequestParams later reads the same values
		// these checks approved.
		userName = usernameEdt.getText().toString();
		pwd = pwdEdt.getText().toString();
		pwdConfirm = pwdAgainEdt.getText().toString();
		mobile = mobileEdt.getText().toString();
		checkCode = checkCodeEdt.getText().toString();
		String pattern = "[\\u4e00-\\u9fa5]";                 //判断是否为中文 
		Pattern  pattern1=Pattern.compile(pattern);
		Matcher matcher = pattern1.matcher(userName);
		int i=0;
        // The pattern has no groups, so groupCount() is 0 and the inner loop adds exactly 1 per
        // match; i ends as the count of characters in the U+4E00 to U+9FA5 range, e.g. 2 for two
        // such characters followed by abc.
        while(matcher.find()){
            for(int j=0;j<=matcher.groupCount();j++){
                i++;
            }
        }
		String pattern2 = "[a-zA-Z0-9]{3,15}";                 //判断只为英文数字
		Pattern  pattern3=Pattern.compile(pattern2);
		// matches() requires the whole name to be 3 to 15 ASCII letters or digits.
		Matcher matcher1 = pattern3.matcher(userName);
		Log.i("tag","i="+matcher.matches()+matcher1.matches()+i);

		BankCardForm userInfo = null;
		// A name passes when it has at most six characters from the Chinese range and either fully
		// matches the ASCII pattern or contains at least one Chinese character. Example: abc gives
		// i=0 and a full match, so it passes; two Chinese characters plus abc give i=2 and pass
		// through i>0; seven Chinese characters fail on i<=6; ab fails both tests.
		if (userName.equals("")) {
			Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
			return null;
		}else if(i<=6 && (matcher1.matches()||i>0)){//判断字符长度
		} else {
			Toast.makeText(this, "长度必须为4-15位，或者6个汉字以内", Toast.LENGTH_SHORT).show();
			return null;	
		}
		// The password needs at least six characters; the confirmation is then checked only for
		// being non-empty and for an exact match.
		if (pwd.equals("")) {
			Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
			return null;
		}else if(pwd.length()<6){
			Toast.makeText(this, "密码长度不能少于6位", Toast.LENGTH_SHORT).show();
			return null;
		}
		
		if (pwdConfirm.equals("")) {
			Toast.makeText(this, "请确认密码", Toast.LENGTH_SHORT).show();
			return null;
		}
		if (!pwd.equals(pwdConfirm)) {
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
		// These last two checks tie the entered number to the code request: a code must have been
		// sent, and it must have gone to the number now in the field.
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
		// and encrypted with AppState.ENCRYPT_KEY; this local hides the userInfo field, which
		// stays unchanged.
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
	 * Needs both loadUserInfo and buildUserInfo to have run, since it reads fields from each. The
	 * name and password are encrypted, while phone, code, bank and identity values go as plain
	 * strings. randomCode comes from the argument and recivePhone from the static field.
	 */
	protected String buildRequestParams(String sessionCode) {
		Gson builder = new Gson();
		LinkedTreeMap param = new LinkedTreeMap<>();
		param.put("name", CryptUtil.encrypt(userName,
				AppState.ENCRYPT_KEY));
		param.put("pwd", CryptUtil.encrypt(pwd,
				AppState.ENCRYPT_KEY));
		param.put("phone", mobile);
		param.put("code", checkCode);
		param.put("randomCode", sessionCode);
		param.put("recivePhone", recivePhone);
		param.put("bankCard", bankCard);
		param.put("openingBank", openingBank);
		param.put("branchesBank", branchesBank);
		param.put("identityCard", identityCard);
		// userName here is the stored login name, whereas name above is whatever buildUserInfo
		// read from the edit field.
		param.put("userId", userLoginVo.getUserId());
		param.put("userName", CryptUtil.encrypt(
				userLoginVo.getUserName(), AppState.ENCRYPT_KEY));
		param.put("channelId", userLoginVo.getChannelId());
		// role_id and terminal_id are fixed values, sent as strings.
		param.put("role_id", String.valueOf(3));
		param.put("terminal_id", String.valueOf(1));
		return builder.toJson(param);
	}

	/**
	 * 验证手机号码有效性
	 * 
	 * @param phone
	 * @return
	 */
	public boolean checkPhone(String phone) {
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
			// Registration runs only with the agreement box ticked; otherwise a toast explains why
			// and no validation happens.
			if (agreeCheckBox.isChecked()) {
				submitRegister();
			} else {
				Toast.makeText(this, "亲,勾选同意之后，才可以注册哦~",
						Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.marhui_register_mobile_verification_code_btn:
			// The countdown starts once the code has been sent (handler message 3).
			mobile = mobileEdt.getText().toString();
			// The mobile field was just re-read, so the value held in mobile is the number being
			// validated and sent. getActiveNetworkInfo() returns null when no network is active,
			// which is treated as offline.
			if (checkPhone(mobile)) {
				if (connectivityManager.getActiveNetworkInfo() != null) {
					checkCodeTask = new SendVerifyCodeTask(this);
					checkCodeTask.execute(new String[0]);
				} else {
					Toast.makeText(this, "亲，请检查你的网络", Toast.LENGTH_LONG)
							.show();
				}
			}
			break;
		default:
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature above must run before content is set, because window features
		// cannot be requested afterwards.
		this.setContentView(R.layout.marhui_register1);
		super.onCreate(savedInstanceState);
		// Order matters: views must exist before loadUserInfo fills them, and connectivityManager
		// must be set before listeners can trigger the send-code path.
		bindViews();
		loadUserInfo();
		bindListeners();

	}
	/**
	 * Static, so these values belong to the class rather than to one screen and persist while the
	 * process lives; buildRequestParams reads recivePhone from here.
	 */
	public static String sessionCode;
	public static String  recivePhone;

}
