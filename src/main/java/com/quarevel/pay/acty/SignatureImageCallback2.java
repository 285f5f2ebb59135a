/*
 * Receives the signature bitmap through ResultCallback, shows it in signImage and caches it in
 * DataCache. It then scales the bitmap, encodes it as a PNG and then as Base64 text, and stores
 * that text in activity.signName. If the text is non-empty and the network is available, it sets
 * sessionKey from the logged-in user id. It then calls uploadSignature when app10 reports the
 * swipe done; otherwise it shows a non-cancelable prompt whose button goes through
 * SignConfirmListener.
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

class SignatureImageCallback2 implements ResultCallback
{

    final IllegalSignatureActy activity;

    SignatureImageCallback2(IllegalSignatureActy acty)
    {
        this.activity = acty;
    }

    @Override
    public void onResult(Object obj)
    {
        // The cast expects onResult to be given a Bitmap; any other type throws ClassCastException
        // here, before the try block.
        activity.signBitmap = (Bitmap) obj;
        activity.signImage.setVisibility(View.VISIBLE);
        // Any reader of this cached bitmap must use this exact key string.
        DataCache.getCache().put("singnaturePic", activity.signBitmap);

    	activity.signImage.setImageBitmap(activity.signBitmap);

        try
        {
            Bitmap scaleBitmap = activity.scaleBitmap(activity.signBitmap);
            byte[] imageByte = BitmapUtils.bitmapToPngBytes(scaleBitmap);
            // The upload payload is the Base64 text of the scaled PNG, not of the full-size bitmap
            // shown in signImage.
            activity.signName = new String(Base64.encode(imageByte));
            Log.i("info", "imageByte--->" + imageByte.length);
            Log.i("info", "imageByte--->" + activity.signName);

            if (!TextUtils.isEmpty(activity.signName))
            {
                //判断网络是否通畅
                if (NetworkUtils.isNetworkAvailable(activity))
                {
                    //sessionKey 使用 userId
                    if (activity.userLogin != null)
                    {
                        // When userLogin is null, sessionKey keeps whatever value the activity
                        // already held.
                        activity.sessionKey = activity.userLogin.getUserId();
                    }
                    //判断是否允许上传签名
            		if (true == IllegalSignatureActy.app10.isSwipeDone())
            		{
            			activity.uploadSignature(activity.signName, activity.sessionKey, null);
            		}
            		else
            		{
            			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
           				builder.setIcon(android.R.drawable.ic_dialog_alert);   
                        builder.setTitle("友情提示");
	           			builder.setMessage("亲，请先进行签名哦~");
	           				    
	           			builder.setPositiveButton("确定", new SignConfirmListener(SignatureImageCallback2.this));
	          			AlertDialog dialog = builder.create();
	          			dialog.setCancelable(false);
	          			dialog.show();
            		}
                }
                else
                {
                    // With no network, nothing is uploaded; the settings dialog is shown instead.
                    NetworkUtils.showNetworkSettingsDialog(activity);
                }
            }
        }
        catch (Exception e)
        {
            // A failure while scaling, encoding or starting the upload is only logged; the image
            // stays displayed and cached.
            e.printStackTrace();
        }
    }
}
