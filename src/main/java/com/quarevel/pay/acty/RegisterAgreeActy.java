/*
 * Shows the service agreement from a page bundled with the app. The user can continue to
 * registration only after ticking the agreement box. The back button and the hardware back key
 * both open UserLoginActy and close this screen. The next button opens UserRegisterInfoActy, or
 * shows an alert when the box is unticked.
 */
package com.quarevel.pay.acty;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;

import com.analytics.agent.AnalyticsAgent;
import com.quarevel.pay.R;
import com.quarevel.pay.util.DialogUtil;

public class RegisterAgreeActy extends BaseActy implements View.OnClickListener {

	private Button nextBtn;
	private WebView webView;
	private Button backBtn;
	private CheckBox agreeCheckBox;

	public void initViews() {
		webView = (WebView) this.findViewById(R.id.webView1);
		nextBtn = (Button) this.findViewById(R.id.agree_nextbtn);
		agreeCheckBox = (CheckBox) findViewById(R.id.agree_checkbox);
		// Loads a page packaged in the app's assets, not a remote URL.
		webView.loadUrl("file:///android_asset/pact.html");
		backBtn = (Button) findViewById(R.id.agree_back_btn);
	}

	public void bindListeners() {
		backBtn.setOnClickListener(this);
		nextBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.agree_back_btn:
			Intent intent = new Intent();
			intent.setClass(this, UserLoginActy.class);
			startActivity(intent);
			finish();
			break;
		case R.id.agree_nextbtn:
			// The checkbox is read only at the moment of the tap; no listener follows its changes.
			if (agreeCheckBox.isChecked()) {
				Intent intent_next = new Intent();
				intent_next.setClass(this, UserRegisterInfoActy.class);
				startActivity(intent_next);
				// Finishing here removes the agreement screen from the back stack once
				// registration starts.
				finish();
			} else {
				DialogUtil.showAlert(this, "亲,勾选同意之后，才可以进行下一步~");
			}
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
		setContentView(R.layout.acty_register_agree);
		initViews();
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		webView = null;
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The login screen is started and this activity finished before super runs, and super then
		// also applies the default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, UserLoginActy.class);
			startActivity(intent);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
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
}
