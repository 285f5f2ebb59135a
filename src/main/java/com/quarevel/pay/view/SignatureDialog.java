/*
 * Full-screen dialog that hosts a SignatureView for drawing a signature and passes the finished
 * bitmap to a ResultCallback. onCreate first sizes the window to the display, then creates the
 * drawing view, whose bitmap takes its size from windowAttributes, so the sizing has to come
 * first. The rewrite, confirm and image views get listeners that reach back into this dialog's
 * package-visible fields.
 */
package com.quarevel.pay.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.callback.ResultCallback;
import com.quarevel.pay.R;

/**
 * 电子签名弹出框
 */
public class SignatureDialog extends Dialog {

	/**
	 * SignatureView reads width and height from here to size its bitmap.
	 */
	WindowManager.LayoutParams windowAttributes;
	SignatureView signatureView;
	Context context;
	/**
	 * Application object that records whether the signature area has been touched.
	 */
	ContextApplication app;
	ResultCallback resultCallback;

	public SignatureDialog(Context context, ResultCallback resultCallback) {
		super(context, R.style.dialog_screen);
		this.context = context;
		this.resultCallback = resultCallback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features are requested before setContentView, as the platform requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.aa);
		app = (ContextApplication) context.getApplicationContext();

		windowAttributes = getWindow().getAttributes();
		Display display = getWindow().getWindowManager().getDefaultDisplay();
		windowAttributes.height = display.getHeight();
		// The window takes the full width and height of the display.
		windowAttributes.width = 1 * display.getWidth();
		getWindow().setAttributes(windowAttributes);

		signatureView = new SignatureView(SignatureDialog.this, context);
		((FrameLayout) findViewById(R.id.input_signature_edtv))
				.addView(signatureView);
		signatureView.requestFocus();

		((Button) findViewById(R.id.rewrite_btn))
				.setOnClickListener(new RewriteClickListener(
						SignatureDialog.this));

		((Button) findViewById(R.id.clickmake_btn))
				.setOnClickListener(new ConfirmClickListener(
						SignatureDialog.this));
		((ImageView) findViewById(R.id.imageView1))
				.setOnClickListener(new ImageClickListener(
						SignatureDialog.this));
	}
}
