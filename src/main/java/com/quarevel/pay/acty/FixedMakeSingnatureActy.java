/*
 * Captures a handwritten signature for a payment and hands the results to background upload tasks.
 * onCreate inflates the layout, makes a request id and opens a SignatureDialog at once through
 * initViews. It then reads the ReceiveMoneyReqVO passed under the payvo extra and the login record
 * from the application object. uploadReceiveMoney and uploadSignature each show a loading dialog
 * and start their task on a new thread, and scaleBitmap shrinks an image to 40 percent on each
 * side.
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
import com.quarevel.pay.vo.ReceiveMoneyReqVO;
import com.quarevel.pay.vo.UserLoginResVO;

public class FixedMakeSingnatureActy extends BaseActy implements View.OnClickListener, View.OnTouchListener {
	ImageView signatureIv;
	
	Dialog promptDialog;

	
	/** 保存路径 **/
	String savedPath;
	
	Bitmap signatureBitmap;
	
	UserLoginResVO userLoginRes;
	
	// requestId
	String  requestId;
	
	/**
	 * Built from the external storage root when the instance is created, before onCreate runs.
	 */
	private  String signatureDir =  Environment.getExternalStorageDirectory().getAbsolutePath()+
			"/singnature";

	
	private Intent intent;
	ReceiveMoneyReqVO receiveMoneyReq;
	
	ProgressDialog progressDialog ;
	
	private InputMethodManager inputManager;
	
	/**
	 * 第几页
	 */
	private int pageIndex = 0;
	
	private int sigWidth = 0;
	private int sigHeight = 0;

	Handler handler = new FixedSignatureHandler(this);
	
	String  uniqueId;
	
	static ContextApplication app7;
	
	/**
	 * Scales both axes by 0.4 with filtering on, so a 1000 by 500 bitmap becomes 400 by 200; the
	 * result is a new bitmap and the source is left as it was.
	 */
	public Bitmap scaleBitmap (Bitmap bitmap){
		Matrix matrix = new Matrix();
	    float sx = (float) 0.4; // 缩放比
	    float sy = (float) 0.4; // 缩放比
	    matrix.postScale(sx, sy); // 长和宽放大缩小的比例
	    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
	

	public void initViews() {
		signatureIv = (ImageView) findViewById(R.id.sig_iv);
		// The dialog opens before onCreate reads the intent extra and the login record. Both are
		// set before onCreate returns, so user input in the dialog, which arrives later on the
		// main thread, finds them set.
		SignatureDialog sigatureDialog = new SignatureDialog(this, new SignatureImageCallback(this));
		sigatureDialog.show();
	}
	
	public void uploadReceiveMoney(ReceiveMoneyReqVO receiveMoneyReq) {
		this.progressDialog = DialogUtil.createLoadingDialog(this);
		progressDialog.show();
		// Each upload replaces progressDialog with a new loading dialog, so only the latest one
		// can be reached through the field.
		Thread thread = new Thread(new ReceiveMoneyTask(this, receiveMoneyReq));
		thread.start();
	}

	public void uploadSignature(String signaturePath, String shopNo,
			String requestId) {
		this.progressDialog = DialogUtil.createLoadingDialog(this);
		progressDialog.show();
		// The task receives this activity, the signature file path and the shop number.
		Thread thread = new Thread(new SignatureVerifyTask(this, signaturePath,
				shopNo));
		thread.start();
	}


	
	@Override
	public void onClick(View v) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.setContentView(R.layout.acty_collection);
		requestId = CryptoUtil.generateRequestId();
		this.initViews();
		intent = this.getIntent();
		// Null when the starting intent carries no payvo extra; the value is stored as it is.
		receiveMoneyReq = (ReceiveMoneyReqVO) intent.getSerializableExtra("payvo");
		app7 = (ContextApplication)getApplicationContext();
		if(app7.getUserLoginRes()!= null){
			userLoginRes	= app7.getUserLoginRes();
		}
		inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		default:
			break;
		}
		return false;
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsAgent.onPause(this);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsAgent.onResume(this);
		// Refreshed on each resume; a null login record keeps the previous one.
		app7 = (ContextApplication)getApplicationContext();
		if(app7.getUserLoginRes()!= null){
			userLoginRes	= app7.getUserLoginRes();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch-down that reaches the activity hides the soft keyboard when the focused view and
		// its window token are both present.
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			if(this.getCurrentFocus()!=null){
				if(this.getCurrentFocus().getWindowToken()!=null){
				inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);	
				}
			}
			
		}
		return super.onTouchEvent(event);
	}

	
}
