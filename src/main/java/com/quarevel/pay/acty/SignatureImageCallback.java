/*
 * Receives the drawn signature bitmap, shows it in signatureIv and caches it under
 * "singnaturePic". It then scales it, PNG-encodes it and stores the Base64 text in
 * activity.savedPath. If that text is non-empty and a network is available, the signature is
 * uploaded when the shared swipe flag is set, and otherwise the user is asked to sign first.
 * Without a network the network settings dialog opens instead.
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

class SignatureImageCallback implements ResultCallback {
	
	final FixedMakeSingnatureActy activity;
	
	SignatureImageCallback(FixedMakeSingnatureActy activity){
		this.activity = activity;
	}
	
	@Override
	public void onResult(Object result) {
		// The result must be a Bitmap. This cast sits outside the try, so any other type throws
		// here uncaught.
		activity.signatureBitmap = (Bitmap)result;
		activity.signatureIv.setVisibility(View.VISIBLE);
		DataCache.getCache().put("singnaturePic", activity.signatureBitmap);
		activity.signatureIv.setImageBitmap(activity.signatureBitmap);

		try {
			// Only the uploaded copy is scaled; the view and the cache keep the original bitmap.
			byte[] imageByte = BitmapUtils.bitmapToPngBytes(activity.scaleBitmap(activity.signatureBitmap));
			activity.savedPath = new String(Base64.encode(imageByte));
			Log.i("info", "imageByte--->" + imageByte.length);
			Log.i("info", "imageByte--->" + activity.savedPath);
			
			if(!TextUtils.isEmpty(activity.savedPath)){
				if( NetworkUtils.isNetworkAvailable(activity) ){
					// uniqueId keeps its previous value when there is no login record.
					if(activity.userLoginRes!=null){
						activity.uniqueId = activity.userLoginRes.getUserId();
					}
					if( true == FixedMakeSingnatureActy.app7.isSwipeDone() ){
						activity.uploadSignature(activity.savedPath, activity.uniqueId,null);
					}else{
						AlertDialog.Builder builder = new AlertDialog.Builder(activity);
						builder.setIcon(android.R.drawable.ic_dialog_alert);
						builder.setTitle("友情提示9999999");
						builder.setMessage("亲，请先进行签名哦~");
						builder.setPositiveButton("确定",
								new SignatureRetryListener(this));
						builder.create();
						builder.setCancelable(false);
						builder.show();
					}
				}else{
					NetworkUtils.showNetworkSettingsDialog(activity);
				}
			}
		
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
