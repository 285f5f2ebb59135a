/*
 * Shows a screen that first opens a SignatureDialog, then reads a ReceiveMoneyReqVO from the
 * "payvo" extra and the stored login response. sendReceiveMoney and sendSignature each show a
 * loading dialog, keep it in progressDialog, and start a task on a new thread, passing it this
 * activity. handler is a MakeSignatureHandler built around this activity. onResume reads the login
 * response again, so userLoginVO follows changes made while the screen was paused.
 */
package com.quarevel.pay.acty;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.analytics.agent.AnalyticsAgent;
import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.R;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.view.SignatureDialog;
import com.quarevel.pay.vo.ReceiveMoneyReqVO;
import com.quarevel.pay.vo.UserLoginResVO;

public class MakeSignatureActy extends BaseActy implements View.OnClickListener, View.OnTouchListener {

	static ContextApplication contextApplication;
	Bitmap signatureBitmap;
	ImageView signatureView;
	ProgressDialog progressDialog;
	UserLoginResVO userLoginVO;
	private Intent intent;
	String imagePath;
	String sessionToken;
	Dialog dialog;
	private InputMethodManager inputMethodManager;
	String savedSignature;
	ReceiveMoneyReqVO receiveMoneyVO;
	/**
	 * Built when the activity object is constructed: the external storage root plus "/singnature".
	 */
	private String signatureDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/singnature";
	private int pointX = 0;
	private int pointY = 0;
	private int pointCount = 0;
	Handler handler = new MakeSignatureHandler(this);

	/**
	 * Returns a new bitmap scaled to 40% on both axes with filtering, for example 500x200 to
	 * 200x80; the passed bitmap is not recycled here.
	 */
	public Bitmap scaleBitmap(Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postScale(0.4f, 0.4f);
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		return bitmap;
	}

	public void initViews() {
		signatureView = (ImageView) findViewById(R.id.sig_iv);
	    // The dialog is shown during onCreate, before the intent extras and login response are
	    // read.
	    SignatureDialog signatureDialog = new SignatureDialog(this, new SignatureCallback(this));
		signatureDialog.show();
	}

	public void sendReceiveMoney(ReceiveMoneyReqVO vo) {
		progressDialog = DialogUtil.createLoadingDialog(this);
        progressDialog.show();
		// The task runs off the main thread, and the loading dialog stays in progressDialog for
		// whatever dismisses it.
		new Thread(new ReceiveMoneyTask2(this, vo)).start();
	}

	public void sendSignature(String token, String jSession, String sig) {	
		progressDialog = DialogUtil.createLoadingDialog(this);
        progressDialog.show();
		new Thread(new SignatureTask(this, token, jSession)).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.acty_collection);
		sessionToken = CryptoUtil.getToken();
		initViews();
		intent = getIntent();
		// The launching intent must carry "payvo", because the next line calls getRoleId on it
		// with no null check.
		receiveMoneyVO = (ReceiveMoneyReqVO) intent.getSerializableExtra("payvo");
		Log.i("info", "MakeSignatureActy收到的roleId值：" + receiveMoneyVO.getRoleId());
		contextApplication = (ContextApplication) getApplicationContext();
		// When the application holds no login response, userLoginVO keeps its earlier value, which
		// is null on first creation.
		if (contextApplication.getUserLoginRes() != null) {
			userLoginVO = contextApplication.getUserLoginRes();
		}
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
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
		// Re-reading on each resume picks up a login response stored by another screen while this
		// one was paused.
		contextApplication = (ContextApplication) getApplicationContext();
		if (contextApplication.getUserLoginRes() != null) {
			userLoginVO = contextApplication.getUserLoginRes();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
			case R.id.sig_iv:
				break;
			default:
				break;
		}
		return false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only touches that no view consumed arrive here; a press on empty space hides the system
		// soft input.
		if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null
					&& getCurrentFocus().getWindowToken() != null) {
				inputMethodManager.hideSoftInputFromWindow(
						getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(event);
	}
}
