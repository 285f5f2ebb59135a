/*
 * Collects a handwritten signature for a payment. On creation it keeps the screen on, opens a
 * SignatureDialog whose callback gets this activity, then reads the SaveIllegalInfoReqVO passed as
 * "payvo" and the current login. saveIllegalInfo and uploadSignature each show a loading dialog
 * and start SaveIllegalInfoTask or SignatureQueryTask on a new thread, passing this activity. A
 * touch that reaches the activity hides the soft keyboard.
 */
package com.quarevel.pay.acty;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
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
import com.quarevel.pay.vo.SaveIllegalInfoReqVO;
import com.quarevel.pay.vo.UserLoginResVO;

/**
 * 缴费签名activity
 */
public class IllegalSignatureActy extends BaseActy implements View.OnClickListener, View.OnTouchListener {
	ImageView signImage;
	/**
	 * 签字图片
	 */
	private String signaturePath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/singnature";
	Bitmap signBitmap;
	Handler handler = new SignatureResultHandler(this);

	private int firstCount = 0;
	private int secondCount = 0;
	private int thirdCount = 0;
	private Intent intent;
	SaveIllegalInfoReqVO saveReq;

	String deviceId;
	String sessionKey;
	String signName;
	
	UserLoginResVO userLogin;
	/**
	 * Static, so all instances share it; onCreate and onResume reassign it before reading the
	 * login.
	 */
	static ContextApplication app10;
	Dialog signDialog;
	
	ProgressDialog progressDialog;
	
	private InputMethodManager inputManager;

	/**
	 * 	缩放签字图片
	 * @param bm 原图
	 */
	public Bitmap scaleBitmap(Bitmap bm) {
		// Scales both sides to 40% with filtering; e.g. a 1000x500 signature becomes 400x200. The
		// source bitmap is not recycled here.
		Matrix matrix = new Matrix();
		matrix.postScale(0.4f, 0.4f);
		return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
	}
	public void initViews() {
		signImage = (ImageView) findViewById(R.id.sig_iv);
		// Shown during onCreate, before saveReq and userLogin are assigned a few lines later.
		new SignatureDialog(IllegalSignatureActy.this, new SignatureImageCallback2(IllegalSignatureActy.this)).show();
	}
	
	/**
	 * 保存证明数据
	 */
	public void saveIllegalInfo(SaveIllegalInfoReqVO vo) {
		// No connectivity check is made here; the worker thread starts right after the loading
		// dialog appears.
		progressDialog = DialogUtil.createLoadingDialog(IllegalSignatureActy.this);
		progressDialog.show();
		new Thread(new SaveIllegalInfoTask(this, vo)).start();
	}
	/**
	 * 上传签名
	 */
	public void uploadSignature(String signPath,String userId,String orderUuid) {
		progressDialog = DialogUtil.createLoadingDialog(IllegalSignatureActy.this);
		progressDialog.show();
		// Only signPath and userId reach SignatureQueryTask.
		new Thread(new SignatureQueryTask(this, signPath, userId)).start();
	}
	
	@Override
	public void onClick(View view) {
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the display on while this activity's window is visible.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.acty_collection);
		sessionKey=CryptoUtil.getSessionKey();
		deviceId = CryptoUtil.getDeviceId();
		initViews();
		intent = getIntent();
		saveReq = (SaveIllegalInfoReqVO)intent.getSerializableExtra("payvo");
		app10=(ContextApplication) getApplicationContext();
		if (app10.getUserLoginRes()!=null) {
			userLogin=app10.getUserLoginRes();
		}
		// Needed by onTouchEvent to hide the keyboard.
		inputManager =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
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
		app10=(ContextApplication) getApplicationContext();
		if (app10.getUserLoginRes()!=null) {
			userLogin=app10.getUserLoginRes();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
	    switch (v.getId()) {
	    }
	    // Returning false leaves every touch unconsumed, so normal handling goes on.
	    return false;
	}
	
	@Override  
    public boolean onTouchEvent(MotionEvent event) {  
        // On finger down, hides the keyboard when a focused view holds a window token; the event
        // still goes on to the default handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {  
            if (getCurrentFocus()!=null && getCurrentFocus().getWindowToken()!=null) {  
                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);  
            }  
        }  
        return super.onTouchEvent(event);  
    }  
}
