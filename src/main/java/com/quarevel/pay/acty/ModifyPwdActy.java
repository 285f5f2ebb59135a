/*
 * Lets a logged-in user change the login password. onCreate inflates the layout, looks up the
 * views and attaches this activity as the click and focus listener; onResume copies the login
 * result held by ContextApplication into userLoginInfo and prefills the phone field. The confirm
 * button runs a fixed chain of checks, and only when every check passes does submitModifyPwd show
 * a loading dialog and start a ModifyPwdTask on a new thread with the user id and both passwords.
 * Focus changes swap the border drawable of each input row, and a touch that no view handles hides
 * the soft keyboard.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.R;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.util.CommonUtils;
import com.quarevel.pay.util.IdCardUtil;
import com.quarevel.pay.util.NetworkUtils;
import com.quarevel.pay.vo.UserLoginResVO;

/**
 * The class changes user's login password.
 *
 */
public class ModifyPwdActy extends CommonActy implements View.OnClickListener,
        View.OnFocusChangeListener {
    private Button backButton;
    private Button homeButton;
    /**
     * The field to input user's mobile.
     */
    private EditText telephoneEdit;
    /**
     * The field to input the original password.
     */
    private EditText oldPwdEdit;
    /**
     * The field to input the new password.
     */
    private EditText newPwdEdit;
    /**
     * The field to input the password again.
     */
    private EditText confirmPwdEdit;
    private Button sureButton;

    private AlertDialog alertDialog;
    /**
     * Taken from ContextApplication in onResume. It stays null if no login result is stored there,
     * and in that case a submit passes a null user id.
     */
    private UserLoginResVO userLoginInfo;
    private LinearLayout telephoneLayout,oldPwdLayout,newPwdLayout,confirmPwdLayout;
    String uniqueId;

    /**
     * Replaced by a new loading dialog on every submit.
     */
    ProgressDialog progressDialog = null;
    Handler handler = new ModifyPwdHandler(this);
    /**
     * The manager to control the input function.
     */
    private InputMethodManager inputMethodManager;
    private static ContextApplication appContext;
    Dialog tipDialog,waitDialog;

    /**
     * Initialize the views of the Activity.
     */
    public void initViews() {
    	// Each lookup needs the modify_login_pwd layout, so initViews must run after
    	// setContentView. An id the layout lacks leaves its field null, and bindListeners then
    	// throws NullPointerException.
    	backButton=(Button)this.findViewById(R.id.modify_pwd_back_btn);
    	homeButton=(Button)findViewById(R.id.modify_home_btn);
    	telephoneEdit=(EditText)findViewById(R.id.telephone_edtv);
    	oldPwdEdit=(EditText)findViewById(R.id.old_pwd_edtv);
    	newPwdEdit=(EditText)findViewById(R.id.new_pwd_edtv);
    	confirmPwdEdit=(EditText)findViewById(R.id.sure_pwd_edtv);
    	sureButton=(Button)findViewById(R.id.sure_modifypwd_btn);
    	telephoneLayout=(LinearLayout)findViewById(R.id.telephone_llyt);
    	oldPwdLayout=(LinearLayout)findViewById(R.id.old_pwd_llyt);
    	newPwdLayout=(LinearLayout)findViewById(R.id.new_pwd_llyt);
    	confirmPwdLayout=(LinearLayout)findViewById(R.id.sure_pwd_llyt);
    }

    /**
     * Send a request to modify password to the server.
     *
     * @param userId
     *            The id of the user
     * @param oldPwd
     *            The former password
     * @param newPwd
     *            The current password
     */
    public void submitModifyPwd(String userId,String oldPwd, String newPwd) {
        // The dialog is shown before the network check. Without network it is dismissed at once
        // and the settings prompt takes its place; with network it is still open when this method
        // returns.
        progressDialog = DialogUtil.createLoadingDialog(this);
        progressDialog.show();
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The request runs off the UI thread. The task receives this activity along with the
            // user id, which may be null, and both passwords.
            new Thread(new ModifyPwdTask(this,userId, oldPwd, newPwd)).start();
        } else {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            NetworkUtils.showNetworkSettingsDialog(this);
        }
    }

    /**
     * Bind the listener with the views.
     */
    public void bindListeners() {
    	// Every button and input shares this activity as its listener, so onClick and
    	// onFocusChange tell them apart by view id.
    	backButton.setOnClickListener(this);
    	homeButton.setOnClickListener(this);
    	sureButton.setOnClickListener(this);
    	telephoneEdit.setOnFocusChangeListener(this);
    	oldPwdEdit.setOnFocusChangeListener(this);
    	newPwdEdit.setOnFocusChangeListener(this);
    	confirmPwdEdit.setOnFocusChangeListener(this);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    public void onClick(View v) {
        switch (v.getId()) {
		case R.id.modify_pwd_back_btn:
			this.finish();
			break;
		case R.id.modify_home_btn:
			Intent intent =new Intent();
			intent.setClass(this, PeanutsHomeActy.class);
			startActivity(intent);
			finish();
			break;
		case R.id.sure_modifypwd_btn:
			//手机号码
			String telephone=telephoneEdit.getText().toString();
			String oldPwd=oldPwdEdit.getText().toString();
			String newPwd=newPwdEdit.getText().toString();
			String sureNewPwd=confirmPwdEdit.getText().toString();
			if(TextUtils.isEmpty(telephone)){
				DialogUtil.showAlert(this, "手机号不能为空");
			} else if (!CommonUtils.isPhoneNumber(telephone)) {
				DialogUtil.showAlert(this, "请输入正确的手机号码");
			} 
			else if (TextUtils.isEmpty(oldPwd)) {
				DialogUtil.showAlert(this, "请输入您的旧密码");
			} else if (TextUtils.isEmpty(newPwd)) {
				DialogUtil.showAlert(this,"请输入您的新密码");
			} else if (newPwd.length() < 6
					|| newPwd.length() > 20||!IdCardUtil.isValidPassword(newPwd)) {
				DialogUtil.showAlert(this, getResources().getString(
						R.string.pwd_descri_strg));
			} else if (TextUtils.isEmpty(sureNewPwd)) {
				DialogUtil.showAlert(this, "请输入您的确认密码");
			} else if (!newPwd.equals(sureNewPwd)) {
				DialogUtil.showAlert(this,"您两次输入的新密码不一致");
			}else{
				// The phone number only gates the submission and is not passed on. The user id
				// comes from the login result and is null when none was loaded.
				String userId =null;
				if (userLoginInfo != null) {
					userId = userLoginInfo.getUserId();
				}
				submitModifyPwd(userId, oldPwd, newPwd);
			}
			break;
		default:
			break;
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this activity is in front.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.modify_login_pwd);
        initViews();

        uniqueId = CryptoUtil.getUniqueId();
        inputMethodManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // bind
        bindListeners();

    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onDestroy()
     */
    protected void onDestroy() {
        super.onDestroy();
        // Any dialog still showing is dismissed before the window goes away, which avoids a
        // leaked-window error.
        if( null != alertDialog && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        if( null != tipDialog && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        if( null != waitDialog && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * android.view.View.OnFocusChangeListener#onFocusChange(android.view.View,
     * boolean)
     */
    public void onFocusChange(View v, boolean hasFocus) {

        switch (v.getId()) {
		case R.id.telephone_edtv:
			if (hasFocus) {
				// Gaining focus clears the hint and switches the row to the active drawable.
				// Losing focus restores the normal drawable but not the hint. The other three
				// cases repeat this for their own rows.
				telephoneEdit.setHint("");
				telephoneLayout.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.trans_money_active));

			} else {
				telephoneLayout.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.trans_money_normal));
			}
			break;
		case R.id.old_pwd_edtv:
			if (hasFocus) {
				oldPwdEdit.setHint("");
				oldPwdLayout.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.trans_money_active));

			} else {
				oldPwdLayout.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.trans_money_normal));
			}
			break;
		case R.id.new_pwd_edtv:
			if (hasFocus) {
				newPwdEdit.setHint("");
				newPwdLayout.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.trans_money_active));

			} else {
				newPwdLayout.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.trans_money_normal));
			}
			break;
		case R.id.sure_pwd_edtv:
			if (hasFocus) {
				confirmPwdEdit.setHint("");
				confirmPwdLayout.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.trans_money_active));

			} else {
				confirmPwdLayout.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.trans_money_normal));
			}
			break;
		default:
			break;
        }
    }

    /* 窗口激活 */
	protected void onResume() {
        super.onResume();
        // Runs on every resume, so after a return from another screen userLoginInfo is refreshed
        // and the phone field is overwritten with the stored mobile, replacing anything typed. An
        // empty mobile leaves the field as it was.
        appContext = (ContextApplication) getApplicationContext();
        if(null != appContext) {
            if(null!=appContext.getUserLoginRes()){
                userLoginInfo=appContext.getUserLoginRes();
                String telephone=userLoginInfo.getMobile();
                if(!TextUtils.isEmpty(telephone)){
                    telephoneEdit.setText(telephone);
                }
            }
        }
    }

    /* 监听获得点击事件，关闭输入法 */
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only receives touches that no view consumed, so an ACTION_DOWN on
        // empty space hides the keyboard of the focused view; the event is still passed to the
        // superclass.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.getCurrentFocus() != null) {
                if (this.getCurrentFocus().getWindowToken() != null) {
                    inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
