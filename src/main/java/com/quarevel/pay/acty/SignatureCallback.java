/*
 * Receives the finished signature bitmap, shows it, caches it under 'singnaturePic', then scales
 * it and encodes it as PNG and Base64 into activity.imagePath. With a network, it uploads through
 * sendSignature with the user id, but only while the application's swipe flag is set. Otherwise it
 * asks the user to sign and rebuilds the screen.
 */
package com.quarevel.pay.acty;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.quarevel.pay.callback.ResultCallback;
import com.quarevel.pay.util.BitmapUtils;
import com.quarevel.pay.util.DataCache;
import com.quarevel.pay.util.NetworkUtils;

import org.bouncycastle.util.encoders.Base64;

/**
 * 收钱签名界面的回调函数 .
 */
class SignatureCallback implements ResultCallback {

	final MakeSignatureActy activity;

	SignatureCallback(MakeSignatureActy activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object object) {
		// The result must be a Bitmap. Any other type throws ClassCastException, and since this
		// cast sits before the try, that exception is not caught here.
		activity.signatureBitmap = (Bitmap) object;
		activity.signatureView.setVisibility(View.VISIBLE);
		DataCache.getCache().put("singnaturePic", this.activity.signatureBitmap);
		this.activity.signatureView.setImageBitmap(this.activity.signatureBitmap);
		try {
			Bitmap scaleMap2 = this.activity.scaleBitmap(this.activity.signatureBitmap);
			byte[] imageByte = BitmapUtils.bitmapToPngBytes(scaleMap2);
			// Base64 of the PNG bytes of the scaled copy, not of the bitmap shown on screen.
			this.activity.imagePath = new String(Base64.encode(imageByte));
			Log.i("info", "imageByte--->" + imageByte.length);
			Log.i("info", "imageByte--->" + activity.imagePath);
			if (!TextUtils.isEmpty(activity.imagePath)) {
				// Without a network only the settings dialog appears. The encoded image is still
				// kept in imagePath.
				if (!NetworkUtils.isNetworkAvailable(activity)) {
					NetworkUtils.showNetworkSettingsDialog(activity);
				} else {
					if (activity.userLoginVO != null) {
						// With no logged-in user, savedSignature keeps whatever value it held
						// before.
						activity.savedSignature = activity.userLoginVO.getUserId();
					}
					// MakeSignatureHandler clears this flag after a successful upload, so a second
					// signature reaches the prompt below.
					boolean isSignature = MakeSignatureActy.contextApplication.isSwipeDone();
					if (true == isSignature) {
						activity.sendSignature(activity.imagePath, activity.savedSignature, null);
					} else {
						final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
						builder.setIcon(android.R.drawable.ic_dialog_alert);
						builder.setTitle("友情提示");
						builder.setMessage("亲，请先进行签名哦~");
						builder.setPositiveButton("确定", new SignatureRetryListener2(SignatureCallback.this));
						builder.create();
						builder.setCancelable(false);
						builder.show();
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
