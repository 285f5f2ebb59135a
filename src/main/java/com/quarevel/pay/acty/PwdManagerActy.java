/*
 * Shows the password management menu: back closes this screen, home opens PeanutsHomeActy and
 * modify opens ModifyPwdActy. All three buttons are dispatched through this activity's onClick.
 * onCreate binds the three buttons before attaching listeners to them, and onTouchEvent hides the
 * soft keyboard on a touch down.
 */
package com.quarevel.pay.acty;

import android.content.Intent;
import com.analytics.agent.AnalyticsAgent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.R;

public class PwdManagerActy extends BaseActy implements View.OnClickListener {
	private static ContextApplication app13;
	private Button pwdBackBtn;// 返回
	private Button pwdHomepageBtn;// 主页
	private Button modifyPwdBtn;// 修改密码
	private InputMethodManager inputMethod;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 常亮
		setContentView(R.layout.password_manage);
		app13 = (ContextApplication) getApplicationContext();
		bindViews();
		bindClickListeners();
		// inputMethod is read only by onTouchEvent, so it has to be set before the first touch
		// reaches the activity.
		inputMethod = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	}

	public void bindViews() {
		pwdBackBtn = (Button) findViewById(R.id.pwd_back_btn);
		pwdHomepageBtn = (Button) findViewById(R.id.pwd_homepage_btn);
		modifyPwdBtn = (Button) findViewById(R.id.modify_pwd_btn);
	}

	public void bindClickListeners() {
		pwdBackBtn.setOnClickListener(this);
		pwdHomepageBtn.setOnClickListener(this);
		modifyPwdBtn.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.pwd_back_btn:
			finish();
			break;
			// 主页
		case R.id.pwd_homepage_btn:
			// Unlike the back button, this does not call finish, so this screen stays open while
			// the home screen starts.
			Intent intent0 = new Intent();
			/* 跳转到主界面 */
			intent0.setClass(this, PeanutsHomeActy.class);
			startActivity(intent0);
			break;
		// 修改密码
		case R.id.modify_pwd_btn:
			Intent intent1 = new Intent();
			/* 跳转到修改密码界面 */
			intent1.setClass(this, ModifyPwdActy.class);
			startActivity(intent1);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Pause and resume are each reported to AnalyticsAgent after the base call.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsAgent.onResume(this);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch down that no child view consumed hides the soft keyboard of the focused view, if
		// it is attached to a window. The event is then passed to the base class.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null
					&& getCurrentFocus().getWindowToken() != null) {
				// 隐藏输入法
				inputMethod.hideSoftInputFromWindow(
						getCurrentFocus()
						.getWindowToken(),
						inputMethod.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(event);
	}
}
