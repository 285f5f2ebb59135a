/*
 * Adds a bank card, or edits an existing one. Intent extras choose the mode. With no extras, the
 * add layout is shown and submit needs the bank, card number, a valid phone number and an SMS code
 * that has been requested. With extras, the update layout is shown, the fields are prefilled and
 * submit checks only the bank, card number and trade password. The checks run on the UI thread,
 * and the actual requests go to task classes that receive this activity.
 */
package com.quarevel.pay.acty.marhui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.borrow.PersonInfo;
import com.quarevel.pay.R;
import com.quarevel.pay.util.CommonUtils;
import com.quarevel.pay.util.CountdownButton;
import com.quarevel.pay.util.ViewUtil;
import com.quarevel.pay.view.ProgressPopup;

import org.apache.commons.lang3.StringUtils;

/**
 * 银行卡添加/修改
 */
public class MarhuiBankCardAddActivity extends Activity implements View.OnClickListener {
	
	private Button backBtn;
	private EditText openBankEdit;
	private EditText subBankEdit;
	private EditText cardNoEdit; 
	
	private TextView userNameTv;
	private TextView realNameTv;
	EditText pwdEdit; 
	private EditText mobileEdit; 
	private EditText verifyCodeEdit;
	Button submitBtn;
	
	String openBankName;
	String subBankName;
	String cardNo;
	String mobile;
	String phone;
	String verifyCode;

	String bankId;
	String userName;
	String realName;
	/**
	 * Its getVerifyCode() must be non-empty before an add is submitted, so an SMS code has to be
	 * requested first.
	 */
	PersonInfo smsHelper;
	
	private Bundle extras;
	Context context=this;
	private Button verifyCodeBtn;
	ProgressPopup loadingDialog;
	public String cardNoCache;
	/**
	 * Created when the activity is constructed, so it exists before any task that is handed this
	 * activity can run.
	 */
	final Handler handler=new BankCardAddHandler(this);
	
	/**
	 * Starts false. The add path refuses to submit until it is set, so it stays the gate even
	 * after a code request has been made.
	 */
	boolean codeSent=false;

	/**
	 * Reads extras, so onCreate must fetch them before calling this.
	 */
	private void initViews(){
		if(extras!=null){
			findViewById(R.id.bankManage_ly_add).setVisibility(View.GONE);
			findViewById(R.id.bankManage_ly_upd).setVisibility(View.VISIBLE);
		}else{
			findViewById(R.id.bankManage_ly_add).setVisibility(View.VISIBLE);
			findViewById(R.id.bankManage_ly_upd).setVisibility(View.GONE);
		}
		pwdEdit=(EditText) findViewById(R.id.dealpwd_input_edt);
		backBtn=(Button) findViewById(R.id.marhui_btn_back);
		loadingDialog=new ProgressPopup(context,null);
		smsHelper=new PersonInfo();

		userNameTv=(TextView) findViewById(R.id.user_name_tv);
		realNameTv=(TextView) findViewById(R.id.real_name_tv);
		openBankEdit=(EditText) findViewById(R.id.open_account_bank_edt);
		subBankEdit=(EditText) findViewById(R.id.open_account_subbank_edt);
		cardNoEdit=(EditText) findViewById(R.id.bank_card_no_edt);
		mobileEdit=(EditText) findViewById(R.id.mobile_number_input_edt);
		verifyCodeBtn=(Button) findViewById(R.id.mobile_verification_code_btn);
		verifyCodeEdit=(EditText) findViewById(R.id.check_code_edt);
		submitBtn=(Button) findViewById(R.id.submint_btn);
	}
	
	/**
	 * Returns true only for a non-empty number that CommonUtils accepts; otherwise it shows one
	 * toast and returns false.
	 */
	private boolean checkPhone(String phone){
		boolean canGo=false;
		if(StringUtils.isEmpty(phone)){
			Toast.makeText(context, "手机号码不能为空", Toast.LENGTH_SHORT).show(); 
		}else if(!CommonUtils.isPhoneNumber(phone)){
			Toast.makeText(context, "手机号码格式不正确", Toast.LENGTH_SHORT).show(); 
		}else{
			canGo=true;
		}
		return canGo;
	}
	
	/**
	 * Update-mode check. It looks at the trade password field directly instead of a parameter; the
	 * first empty field wins, so a blank bank name hides a blank card number.
	 */
	private boolean checkBankInfo(String openBankName,String cardNo){
		
		boolean canGo=false;
		if(StringUtils.isEmpty(openBankName)){
			Toast.makeText(context, "开户行不能为空", Toast.LENGTH_SHORT).show(); 
		}else if(StringUtils.isEmpty(cardNo)){
			Toast.makeText(context, "卡号不能为空", Toast.LENGTH_SHORT).show(); 
		}else if(ViewUtil.isTextEmpty(pwdEdit)){
			Toast.makeText(context, "交易码不能为空", Toast.LENGTH_SHORT).show(); 
		}else{
			canGo=true;
		}
		return canGo;
	}
	
	/**
	 * Checks run in order and only the first failure is shown. For example, with a valid phone but
	 * no code requested, the user sees "请先获取验证码" even if the code field is filled.
	 */
	private boolean checkAllFields(String openBankName,String cardNo,String phone,String verifyCode){
		boolean canGo=false;
		if(StringUtils.isEmpty(openBankName)){
			Toast.makeText(context, "开户行不能为空", Toast.LENGTH_SHORT).show(); 
		}else if(StringUtils.isEmpty(cardNo)){
			Toast.makeText(context, "卡号不能为空", Toast.LENGTH_SHORT).show(); 
		}else if(StringUtils.isEmpty(phone)){
			Toast.makeText(context, "手机号码不能为空", Toast.LENGTH_SHORT).show(); 
		}else if(!CommonUtils.isPhoneNumber(phone)){
			Toast.makeText(context, "手机号码格式不正确", Toast.LENGTH_SHORT).show(); 
		}else if(StringUtils.isEmpty(smsHelper.getVerifyCode())){
			Toast.makeText(context, "请先获取验证码", Toast.LENGTH_SHORT).show(); 
		}else if(!codeSent){
			Toast.makeText(context, "未能成功获取验证码", Toast.LENGTH_SHORT).show(); 
		}
		else if(StringUtils.isEmpty(verifyCode)){
			Toast.makeText(context, "验证码不能为空", Toast.LENGTH_SHORT).show(); 
		}else{
			canGo=true;
		}
		return canGo;
	}
 
	
	private void fillData(){
		if(extras!=null){
			String openBank=extras.getString("openBank");
			String subBank=extras.getString("subBank");
			String cardNo=extras.getString("cardNo");
			openBankEdit.setText(openBank);
			subBankEdit.setText(subBank);
			cardNoEdit.setText(cardNo);
		}
		
		ContextApplication app=(ContextApplication) getApplicationContext();  
		realNameTv.setText(app.getLoginInfo().getRealName());
		userNameTv.setText(app.getLoginInfo().getUserName());
	}
	
	
	private void bindListeners(){
		backBtn.setOnClickListener(this);
		verifyCodeBtn.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		switch(v.getId()){
		
		case R.id.marhui_btn_back:
			finish();
			break;
		
		case R.id.mobile_verification_code_btn:
			String originalBtnText=ViewUtil.getTrimmedText(verifyCodeBtn);
			// Saved to the field as well as checked, so the task started below can read the same
			// number from the activity.
			phone=mobileEdit.getText().toString();
			if(checkPhone(phone)){
				new SendSmsCodeTask(MarhuiBankCardAddActivity.this).execute(new String[0]);
				//获取验证码后，要显示倒计时
				CountdownButton button=new CountdownButton(context,verifyCodeBtn,originalBtnText);
				button.startCountdown();
			}
			break;
		
		case R.id.submint_btn:
			openBankName=openBankEdit.getText().toString();
			subBankName=subBankEdit.getText().toString();
			cardNo=cardNoEdit.getText().toString();
			phone=mobileEdit.getText().toString();
			verifyCode=verifyCodeEdit.getText().toString();
			
			// null extras means add mode; the bank id comes only from the extras, so it is read
			// only on the update path.
			if(extras==null){
					if(checkAllFields(openBankName, cardNo, phone, verifyCode)){
						new AddBankCardTask(MarhuiBankCardAddActivity.this).execute();
					}
			}else{
					if(checkBankInfo(openBankName,cardNo)){
						bankId=extras.getString("bankId");
						new UpdateBankCardTask(MarhuiBankCardAddActivity.this).execute();
					}
			}
			break;
		}
	}


	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.marhui_activity_bankcard_add);
		// Must come before initViews and fillData, which both branch on extras; fillData in turn
		// needs the views that initViews looks up.
		extras=getIntent().getExtras();
		Log.d("BankCardManagement", "onCreate() bundle="+extras);
		initViews();
		fillData();
		bindListeners();
	}


	
	
}
