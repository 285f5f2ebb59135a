/*
 * Receives the drawn signature bitmap, shows it, caches it under "singnaturePic", and turns a
 * scaled copy into Base64 PNG text kept as signatureName. When that text is non-empty and the
 * network is up, it uploads the signature only if the application's swipe-done flag is set;
 * otherwise a dialog asks for signing first and its button reinitialises the views through
 * SignatureRetryClickListener. Exceptions from scaling, encoding or upload are printed and
 * swallowed.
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

class SignatureBitmapCallback implements ResultCallback {
    final WaterEleCoalSignatureActy signatureActivity;

    SignatureBitmapCallback(WaterEleCoalSignatureActy signatureActivity) {
        this.signatureActivity = signatureActivity;
    }

    @Override
    public void onResult(Object result) {
        // The cast sits outside the try, so a non-Bitmap result throws ClassCastException to the
        // caller instead of being swallowed.
        signatureActivity.signatureBitmap = (Bitmap) result;
        signatureActivity.signatureView.setVisibility(View.VISIBLE);
        DataCache.getCache().put("singnaturePic", signatureActivity.signatureBitmap);
        signatureActivity.signatureView.setImageBitmap(signatureActivity.signatureBitmap);
        try {
            // Only the upload uses the scaled copy; the cached and displayed bitmap stays full
            // size.
            Bitmap tempBitmap = signatureActivity.scaleBitmap(signatureActivity.signatureBitmap);
            byte[] imageByte = BitmapUtils.bitmapToPngBytes(tempBitmap);
            signatureActivity.signatureName = new String(Base64.encode(imageByte));
            Log.i("info", "imageByte--->" + imageByte.length);
            Log.i("info", "imageByte--->" + signatureActivity.signatureName);
            if (!TextUtils.isEmpty(signatureActivity.signatureName)) {
                if (NetworkUtils.isNetworkAvailable(signatureActivity)) {
                    // Without a logged-in user, userId keeps whatever value the activity already
                    // held.
                    if (signatureActivity.loginUser != null) {
                        signatureActivity.userId = signatureActivity.loginUser.getUserId();
                    }
                    if (true == WaterEleCoalSignatureActy.contextApplication.isSwipeDone()) {
                        //直接上传签字
                        signatureActivity.uploadSignature(signatureActivity.signatureName, signatureActivity.userId, null);
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(signatureActivity);
                        builder.setIcon(android.R.drawable.ic_dialog_alert);
                        builder.setTitle("友情提示");
                        builder.setMessage("亲，请先进行签名哦~");
                        builder.setPositiveButton("确定", new SignatureRetryClickListener(this));
                        builder.create();
                        builder.setCancelable(false);
                        builder.show();
                    }
                } else {
                    // Without a network, nothing is uploaded but signatureName stays set, so a
                    // later attempt can reuse it.
                    NetworkUtils.showNetworkSettingsDialog(signatureActivity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
