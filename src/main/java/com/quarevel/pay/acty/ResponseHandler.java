/*
 * Turns a server reply posted to TransInfoSureActy's handler into UI. Only messages with what 1
 * are handled; their obj is the reply text, which is split into a flag, a data part and a Base64
 * part. With flag 1, the data is decrypted with the session id and checked against an MD5, then
 * parsed with Gson into a response whose code chooses a success or failure dialog. With any other
 * flag, the data is an error code and the Base64 part is the message. Dialogs kept in the
 * activity's firstDialog and secondDialog are later dismissed by GoHomeDialogListener and
 * ReLoginDialogListener.
 */
package com.quarevel.pay.acty;

import com.google.gson.Gson;
import com.analytics.agent.AnalyticsAgent;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.crypto.Md5Util;
import com.quarevel.pay.R;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.vo.ModifyPasswordResVO;

import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.util.encoders.Base64;
import org.json.JSONObject;

class ResponseHandler extends Handler {
    final TransInfoSureActy activity;

    ResponseHandler(TransInfoSureActy transInfoSureActy) {
        this.activity = transInfoSureActy;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Other what values fall through to default and are ignored. TransferRequestTask posts
        // what 1.
        switch (msg.what) {
            case 1:
                // The progress dialog is closed before any outcome dialog appears.
                if (this.activity.progressDialog.isShowing()) {
                    this.activity.progressDialog.dismiss();
                }
                String result = (String) msg.obj;
                // A reply has the form "flag|data|base64 text"
                String[] strMsg = result.split("\\|");
                // String.split drops trailing empty strings, so "1|abc|" gives two parts and is
                // shown raw below, while "0|9990|xyz" gives three parts.
                if (strMsg.length == 3) {
                    String bizXml = strMsg[1];
                    try {
                        String returnMd5;
                        String XML;
                        AlertDialog.Builder alertDialog;
                        if ("1".equals(strMsg[0])) {
                            // The data is decrypted with the activity's session id, but the MD5
                            // below is computed over the data part as received, before decryption.
                            XML = CryptoUtil.decrypt(bizXml, this.activity.sessionId);
                            Log.i("info", "响应数据为:" + XML);
                            // The server's MD5 is the Base64-decoded third part, turned into text
                            // with the platform default charset.
                            returnMd5 = new String(Base64.decode(strMsg[2].getBytes("UTF-8")));
                            String md5 = Md5Util.md5(bizXml);
                            Log.i("info", "md5加密后---->" + md5);
                            Log.i("info", "服务器返回的MD5-->" + returnMd5);
                            // A mismatch skips parsing entirely and only shows a check-failed
                            // alert.
                            if (md5.equals(returnMd5)) {
                                ModifyPasswordResVO mpr = new Gson().fromJson(XML, ModifyPasswordResVO.class);
                                // Code 0000 means success. A simple alert and a non-cancelable
                                // dialog offering the home screen are both shown, and the dialog
                                // is kept in firstDialog so its listener can dismiss it.
                                if ("0000".equals(mpr.getReqCode())) {
                                    DialogUtil.showAlert(this.activity, mpr.getReqMsg());
                                    AlertDialog.Builder goHomeDialog = new AlertDialog.Builder(this.activity);
                                    goHomeDialog.setIcon(this.activity.getResources().getDrawable(R.drawable.nhl_icon));
                                    goHomeDialog.setTitle("友情提示");
                                    goHomeDialog.setMessage(mpr.getReqMsg() + ",去首页?");
                                    goHomeDialog.setPositiveButton("确定", new GoHomeDialogListener(this));
                                    this.activity.firstDialog = goHomeDialog.create();
                                    this.activity.firstDialog.setCancelable(false);
                                    this.activity.firstDialog.setCanceledOnTouchOutside(false);
                                    this.activity.firstDialog.show();
                                    this.activity.sureBtn.setVisibility(8);
                                    return;
                                }
                                // Any other code is a failure. An analytics event dealFail
                                // carries, under the key FailMes, a JSON string with the user's
                                // mobile number, the code and the message. An alert then leads
                                // home via FailHomeDialogListener.
                                Map<String, String> pairs = new HashMap();
                                JSONObject json2 = new JSONObject();
                                json2.put("phoneNumber", this.activity.userLogin.getMobile());
                                json2.put("errorNo", mpr.getReqCode());
                                json2.put("desc", mpr.getReqMsg());
                                pairs.put("FailMes", json2.toString());
                                AnalyticsAgent.onEvent(this.activity, "dealFail", pairs);
                                alertDialog = new AlertDialog.Builder(this.activity);
                                alertDialog.setIcon(17301543);
                                alertDialog.setTitle("友情提示");
                                alertDialog.setMessage(mpr.getReqMsg());
                                alertDialog.setPositiveButton("确定", new FailHomeDialogListener(this));
                                alertDialog.create();
                                alertDialog.show();
                                return;
                            }
                            DialogUtil.showAlert(this.activity, "数据校验失败");
                            return;
                        }
                        // When the flag is not 1, the data part is an error code and the third
                        // part, decoded as UTF-8, is the message. For example, "0|9991|..." takes
                        // the re-login branch.
                        returnMd5 = bizXml;
                        Log.i("info", "错误代码:" + returnMd5);
                        XML = new String(Base64.decode(strMsg[2].getBytes("UTF-8")), "UTF-8");
                        // Codes 9990 and 9991 get a non-cancelable dialog, stored in secondDialog,
                        // whose only button leads to login.
                        if ("9990".equals(returnMd5) || "9991".equals(returnMd5)) {
                            alertDialog = new AlertDialog.Builder(this.activity);
                            alertDialog.setIcon(this.activity.getResources().getDrawable(R.drawable.nhl_icon));
                            alertDialog.setTitle("友情提示");
                            alertDialog.setMessage(XML);
                            alertDialog.setPositiveButton("重新登陆", new ReLoginDialogListener(this));
                            this.activity.secondDialog = alertDialog.create();
                            this.activity.secondDialog.setCancelable(false);
                            this.activity.secondDialog.setCanceledOnTouchOutside(false);
                            this.activity.secondDialog.show();
                            return;
                        }
                        // Any other error code shows the message with a button that returns home.
                        alertDialog = new AlertDialog.Builder(this.activity);
                        alertDialog.setIcon(17301543);
                        alertDialog.setTitle("友情提示");
                        alertDialog.setMessage(XML);
                        alertDialog.setPositiveButton("确定", new ErrorHomeDialogListener(this));
                        alertDialog.create();
                        alertDialog.show();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        DialogUtil.showAlert(this.activity, "数据处理异常");
                        return;
                    }
                }
                // Replies that do not split into exactly three parts are shown verbatim.
                AlertDialog.Builder errorDialog = new AlertDialog.Builder(this.activity);
                errorDialog.setIcon(17301543);
                errorDialog.setTitle("友情提示");
                errorDialog.setMessage(result);
                errorDialog.setPositiveButton("确定", new MessageHomeDialogListener(this));
                errorDialog.create();
                errorDialog.show();
                return;
            default:
                return;
        }
    }
}
