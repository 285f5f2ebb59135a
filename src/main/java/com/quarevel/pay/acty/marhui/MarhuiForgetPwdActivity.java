/*
 * Resets the login password. A click listener handles the verify, confirm and back buttons.
 * submitReset checks the phone, code and the two password entries, encrypts the new password, and
 * then starts the reset task. buildResetJson formats the values that task sends.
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
import android.widget.Toast;

import com.quarevel.pay.crypto.CryptUtil;
import com.quarevel.pay.config.AppState;
import com.quarevel.pay.R;
import com.quarevel.pay.util.CommonUtils;

import org.apache.commons.lang3.StringUtils;

public class MarhuiForgetPwdActivity extends Activity {
	
	Button verifyBtn;
	private Button confirmBtn;
	private EditText certEdit;
	private Button backBtn;
	private EditText reUserPwdEdit;
	EditText phoneEdit;
	private String newPwd;
	private String confirmPwd;
	String phone;
	String verifyCode;
	String encryptedPwd;
	
	Context context=this;
	/**
	 * Starts as the empty string; it is sent as-is in the reset body unless other code sets it
	 * first.
	 */
	String randomCode="";
	String receivePhone="";
	private final int stepOne=0;
	private final int stepTwo=1;
	private final int stepThree=2;
	
	/**
	 * Both are field initializers, so they exist before onCreate binds the buttons.
	 */
	final Handler handler=new ForgetPwdHandler(this);
	View.OnClickListener clickListener=new ForgetPwdClickListener(this);
	private EditText userPwdEdit;

	private void initViews(){
		verifyBtn=(Button) findViewById(R.id.marhui_forgetpwd_btn_verification);
		confirmBtn=(Button) findViewById(R.id.marhui_forgetpwd_btn_confirm);
		certEdit=(EditText) findViewById(R.id.marhui_forgetpwd_et_cerification);
		backBtn=(Button) findViewById(R.id.marhui_btn_back);
		reUserPwdEdit=(EditText) findViewById(R.id.marhui_forgetpwd_et_reuserPwd);
		phoneEdit=(EditText) findViewById(R.id.marhui_forgetpwd_et_phone);
		userPwdEdit=(EditText) findViewById(R.id.marhui_forgetpwd_et_userPwd);
		reUserPwdEdit=(EditText) findViewById(R.id.marhui_forgetpwd_et_reuserPwd);
	}
	private void bindListeners(){
		verifyBtn.setOnClickListener(clickListener);
		confirmBtn.setOnClickListener(clickListener);
		backBtn.setOnClickListener(clickListener);
	}
	
	/**
	 * The task starts only when validation passes, and validation has just stored the phone, code
	 * and encrypted password in fields for it to use.
	 */
	final void submitReset(){ 
		if(validateInput()){
			new ResetLoginPwdTask(MarhuiForgetPwdActivity.this).execute(new String[0]);
		}
	}
	
	/**
	 * Fields appear in a fixed order with no escaping. phone fills recivePhone and phone2 fills
	 * cellPhone, so the caller sets each one separately.
	 */
	final String buildResetJson(String encryptedPwd,String verifyCode,String randomCode,String phone,String phone2) {
		StringBuilder sb = new StringBuilder();
		sb.append("{")
		  .append("\"newPwd\":\"").append(encryptedPwd).append("\"")
		  .append(",")
		  .append("\"code\":\"").append(verifyCode).append("\"")
		  .append(",")
		  .append("\"randomCode\":\"").append(randomCode).append("\"")
		  .append(",")
		  .append("\"recivePhone\":\"").append(phone).append("\"")
		  .append(",")
		  .append("\"cellPhone\":\"").append(phone2).append("\"").append("}");
		return sb.toString();
	}

	
	/**
	 * Reads all four inputs first, then stops at the first failing check with one toast. Only a
	 * full pass sets encryptedPwd, so it is never updated from input that failed.
	 */
	private boolean validateInput(){
		boolean canGo=false;
		phone=phoneEdit.getText().toString();
		verifyCode=certEdit.getText().toString(); 
		newPwd=userPwdEdit.getText().toString(); 
		confirmPwd=reUserPwdEdit.getText().toString();
	 
		if(StringUtils.isEmpty(phone)){
			Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show(); 
		}else if(!CommonUtils.isPhoneNumber(phone)){
			Toast.makeText(this, "手机号码格式不正确", Toast.LENGTH_SHORT).show(); 
		}else if(StringUtils.isEmpty(verifyCode)){
			Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show(); 
		}else if(StringUtils.isEmpty(newPwd)){
			Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show(); 
		}
		else if(StringUtils.isEmpty(confirmPwd)){
			Toast.makeText(this, "请确认密码", Toast.LENGTH_SHORT).show(); 
		}
		else if(!confirmPwd.equals(newPwd)){
			Toast.makeText(this, "新密码和确认密码不一致", Toast.LENGTH_SHORT).show(); 
		}
		else{
			// The plaintext newPwd is never sent; only the value encrypted with
			// AppState.passwordKey goes into the request.
			encryptedPwd=CryptUtil.encrypt(newPwd, AppState.passwordKey); 
			canGo=true;
			
		} 
		return canGo;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.marhui_activity_forgetpwd);

		initViews();
		bindListeners();
	}


}
