/*
 * Main-thread handler that turns the server replies for the signature screen into navigation or
 * dialogs. What 1 carries the signature-upload reply, as posted by SignatureVerifyTask2, and what
 * 2 the payment reply, as posted by WaterPayRequestTask. Both are strings of three '|'-separated
 * parts: flag "1" means part two is ciphertext decrypted with the device id and part three a
 * Base64 MD5 that must equal Md5Util.digest of that ciphertext, while any other flag means part
 * two is an error code and part three Base64 UTF-8 error text. A successful upload chains into
 * submitPayment; a successful payment stores the result and opens WaterEleCoalTradeActy.
 */
package com.quarevel.pay.acty;

import com.google.gson.Gson;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.crypto.Md5Util;
import com.quarevel.pay.R;
import com.quarevel.pay.vo.PicSingatureResVO;
import com.quarevel.pay.vo.ReceiverMoneyResVO;

import org.bouncycastle.util.encoders.Base64;

class SignatureResponseHandler extends Handler {
    /**
     * Activity whose progress dialog, device id, pay request and dialog field are read and written
     * here; every button listener built below reaches that activity through this field.
     */
    final WaterEleCoalSignatureActy signatureActivity;

    SignatureResponseHandler(WaterEleCoalSignatureActy signatureActivity) {
        this.signatureActivity = signatureActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        AlertDialog.Builder builder;
        String results = null;
        switch (msg.what) {
            case 1:
                // The progress dialog is closed before parsing, so it disappears whatever the
                // reply turns out to be.
                if (signatureActivity.progressDialog != null && signatureActivity.progressDialog.isShowing()) {
                    signatureActivity.progressDialog.dismiss();
                }
                results = (String) msg.obj;
                // The pipe is escaped because split takes a regex; "1|abc|xyz" gives three parts,
                // but trailing empty parts are dropped, so "0|9990|" gives two and falls through
                // to the raw-message dialog.
                String[] arrays = results.split("\\|");
                if (arrays.length == 3) {
                    try{
                        String flag = arrays[0];
                        if ("1".equals(flag)) {
                            // The device id serves as the decryption key, so a reply meant for
                            // another device fails here and lands in the catch below.
                            String desResult = CryptoUtil.decrypt(arrays[1], signatureActivity.deviceId);
                            Log.i("info", "响应数据为:" + desResult);
                            // The server digest is Base64-decoded into text with the platform
                            // default charset before comparison.
                            String md5Server = new String(Base64.decode(arrays[2].getBytes("UTF-8")));
                            // The digest covers the ciphertext in part two, not the decrypted
                            // text, so it is computed from arrays[1] directly.
                            String md5Base64 = Md5Util.digest(arrays[1]);
                            Log.i("info", "md5加密后---->" + md5Base64);
                            Log.i("info", "服务器返回的MD5-->" + md5Server);
                            // A digest mismatch has no else branch: the handler returns with the
                            // progress gone and no dialog shown.
                            if (md5Base64.equals(md5Server)) {
                                Gson jsonBuilder = new Gson();
                                PicSingatureResVO resVO = jsonBuilder.fromJson(desResult, PicSingatureResVO.class);
                                if ("0000".equals(resVO.getReqCode())) {
                                    // Clearing swipe-done means SignatureBitmapCallback will not
                                    // upload again until the flag is set anew.
                                    WaterEleCoalSignatureActy.contextApplication.setSwipeDone(false);
                                    if (signatureActivity.payRequest != null) {
                                        String signaturePath = resVO.getSignaturePath();
                                        // An empty signature path from the server leaves any path
                                        // already on the request unchanged.
                                        if (!TextUtils.isEmpty(signaturePath)) {
                                            signatureActivity.payRequest.setSignaturePathString(signaturePath);
                                        }
                                        signatureActivity.submitPayment(signatureActivity.payRequest);
                                    }
                                } else {
                                    builder = new AlertDialog.Builder(signatureActivity);
                                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                                    builder.setTitle("友情提示");
                                    builder.setCancelable(false);
                                    builder.setMessage(resVO.getReqMsg());
                                    builder.setPositiveButton("确定", new HomeNavigateClickListener(this));
                                    builder.create();
                                    builder.show();
                                }
                            }
                        } else {
                            //failed case
                            String errNo = arrays[1];
                            Log.i("info", "错误代码:" + errNo);
                            String errorInfo = new String(Base64.decode(arrays[2].getBytes("UTF-8")), "UTF-8");
                            // Codes 9990 and 9991 lead to a relogin dialog; it is stored in
                            // signatureActivity.dialog because LoginNavigateClickListener
                            // dismisses it through that field, not through its own argument.
                            if ("9990".equals(errNo) || "9991".equals(errNo)) {
                                builder = new AlertDialog.Builder(signatureActivity);
                                builder.setIcon(signatureActivity.getResources().getDrawable(R.drawable.nhl_icon));
                                builder.setTitle("友情提示");
                                builder.setMessage(errorInfo);
                                builder.setPositiveButton("重新登陆", new LoginNavigateClickListener(this));
                                signatureActivity.dialog = builder.create();
                                signatureActivity.dialog.setCancelable(false);
                                // Neither back nor an outside touch closes this dialog, so the
                                // relogin button is the only way out.
                                signatureActivity.dialog.setCanceledOnTouchOutside(false);
                                signatureActivity.dialog.show();
                            } else {
                                //判断异常情况补充
                                builder = new AlertDialog.Builder(signatureActivity);
                                builder.setIcon(android.R.drawable.ic_dialog_alert);
                                builder.setTitle("友情提示");
                                builder.setCancelable(false);
                                builder.setMessage(errorInfo);
                                builder.setPositiveButton("确定", new ErrorHomeClickListener(this));
                                builder.create();
                                builder.show();
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        builder = new AlertDialog.Builder(signatureActivity);
                        builder.setIcon(android.R.drawable.ic_dialog_alert);
                        builder.setTitle("友情提示");
                        builder.setCancelable(false);
                        builder.setMessage("数据解析异常");
                        builder.setPositiveButton("确定", new ErrorHomeClickListener(this));
                        builder.show();
                    }
                } else {
                    // A reply that does not split into three parts is shown verbatim, e.g. a plain
                    // error string from the request layer.
                    builder = new AlertDialog.Builder(signatureActivity);
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setTitle("友情提示");
                    builder.setMessage(results);
                    builder.setCancelable(false);
                    builder.setPositiveButton("确定", new MessageHomeClickListener(this));
                    builder.create();
                    builder.show();
                }
                break;
            case 2:
                if (signatureActivity.progressDialog != null && signatureActivity.progressDialog.isShowing()) {
                    signatureActivity.progressDialog.dismiss();
                }
                // The payment reply follows the same three-part layout and digest check as case 1,
                // with different follow-up actions.
                String paymentData = (String) msg.obj;
                String[] paymentRess = paymentData.split("\\|");
                if (paymentRess.length == 3) {
                    try {
                        String flag = paymentRess[0];
                        if ("1".equals(flag)) {
                            String desResult = CryptoUtil.decrypt(paymentRess[1], signatureActivity.deviceId);
                            Log.i("info", "响应数据为:" + desResult);
                            String md5Server = new String(Base64.decode(paymentRess[2].getBytes("UTF-8")));
                            String md5Base64 = Md5Util.digest(paymentRess[1]);
                            Log.i("info", "md5加密后---->" + md5Base64);
                            Log.i("info", "服务器返回的MD5-->" + md5Server);
                            if (md5Base64.equals(md5Server)) {
                                Gson jsonBuilder = new Gson();
                                ReceiverMoneyResVO resVO = jsonBuilder.fromJson(desResult, ReceiverMoneyResVO.class);
                                if ("0000".equals(resVO.getReqCode())) {
                                    // The decoded payment result is kept on the application object
                                    // before the trade screen starts, so that screen can read it.
                                    WaterEleCoalSignatureActy.contextApplication.setReceiverMoney(resVO);
                                    Intent newIntent = new Intent(signatureActivity, WaterEleCoalTradeActy.class);
                                    signatureActivity.startActivity(newIntent);
                                } else {
                                    //判断异常情况补充
                                    builder = new AlertDialog.Builder(signatureActivity);
                                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                                    builder.setTitle("友情提示");
                                    builder.setCancelable(false);
                                    builder.setMessage(resVO.getReqMsg());
                                    builder.setPositiveButton("确定", new DismissHomeClickListener(this));
                                    builder.create();
                                    builder.show();

                                }
                            }
                        } else {
                            //failed case
                            String errNo = paymentRess[1];
                            Log.i("info", "错误代码:" + errNo);
                            String errorInfo = new String(Base64.decode(paymentRess[2].getBytes("UTF-8")), "UTF-8");
                            // Here the relogin listener also finishes the signature activity,
                            // unlike case 1, which leaves it open.
                            if ("9990".equals(errNo) || "9991".equals(errNo)) {
                                builder = new AlertDialog.Builder(signatureActivity);
                                builder.setIcon(signatureActivity.getResources().getDrawable(R.drawable.nhl_icon));
                                builder.setTitle("友情提示");
                                builder.setMessage(errorInfo);
                                builder.setPositiveButton("重新登陆", new ReloginFinishClickListener(this));
                                signatureActivity.dialog = builder.create();
                                signatureActivity.dialog.setCancelable(false);
                                signatureActivity.dialog.setCanceledOnTouchOutside(false);
                                signatureActivity.dialog.show();
                            } else if (!"9992".equals(errNo)) {
                                //判断异常情况补充
                                builder = new AlertDialog.Builder(signatureActivity);
                                builder.setIcon(android.R.drawable.ic_dialog_alert);
                                builder.setTitle("友情提示");
                                builder.setMessage(errorInfo);
                                builder.setCancelable(false);
                                builder.setPositiveButton("确定", new ErrorDialogHomeClickListener(this));
                                builder.create();
                                builder.show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        builder = new AlertDialog.Builder(signatureActivity);
                        builder.setIcon(android.R.drawable.ic_dialog_alert);
                        builder.setTitle("友情提示");
                        builder.setCancelable(false);
                        builder.setMessage("数据解析异常");
                        builder.setPositiveButton("确定", new ErrorDialogHomeClickListener(this));
                        builder.show();
                    }
                } else {
                    builder = new AlertDialog.Builder(signatureActivity);
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setTitle("友情提示");
                    builder.setMessage(paymentData);
                    builder.setCancelable(false);
                    builder.setPositiveButton("确定", new UnknownErrorHomeClickListener(this));
                    builder.create();
                    builder.show();
                }
                break;
            // Any other what value is ignored.
            default:
                break;
        }
    }
}
