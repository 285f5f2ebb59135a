/*
 * Shows the registration agreement from a bundled HTML page in a WebView and keeps the screen on
 * while it is open. Both the agree button and the back button just close the screen, returning to
 * whatever started it.
 */
package com.quarevel.pay.acty.marhui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;

import com.quarevel.pay.R;

/**
 * 注册协议展示界面
 * 
 */
public class MarhuiRegisterAgreeActivity extends Activity implements View.OnClickListener{
	private WebView webView;
	private Button nextBtn;
	private Button backBtn;
	
	public void initViews(){
		webView = (WebView) findViewById(R.id.webView1);
		nextBtn = (Button) findViewById(R.id.agree_nextbtn);
        // Loads from the app's assets folder, so no network is needed.
        webView.loadUrl("file:///android_asset/pact_marhui.html");
        backBtn  = (Button) findViewById(R.id.marhui_register_btn_back);
	}
	
	public  void bindListeners(){
		backBtn.setOnClickListener(this);
		nextBtn.setOnClickListener(this);
	}
	
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.agree_nextbtn:
			// 同意后回到注册页
			finish();
			break;
		case R.id.marhui_register_btn_back:
			finish();
			break;
		default:
			break;
		
		}
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.marhui_register_agree);
		// initViews must run before bindListeners, which uses the buttons it finds.
		initViews();
		bindListeners();
	}
	
	protected void onResume(){
		super.onResume();
	}
	
	protected void onDestroy(){
		super.onDestroy();
		webView = null;
		finish();
	}
	
}
