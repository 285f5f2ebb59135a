/*
 * Handles the password-change reply, which arrives as message 1 carrying the raw server string. It
 * closes the progress dialog and splits the reply into status, payload and check parts. It then
 * decrypts and checks the payload and shows an alert whose buttons are the Pwd*Listener classes.
 * Success builds tipDialog with a choice to go home, the two relogin codes build the
 * non-cancelable waitDialog, and every other outcome is a plain alert. The listeners reach back
 * through this handler's activity field to dismiss those dialogs or to start activities.
 */
package com.quarevel.pay.acty;

import org.bouncycastle.util.encoders.Base64;
import com.google.gson.Gson;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.crypto.Md5Util;
import com.quarevel.pay.R;
import com.quarevel.pay.vo.BindBankResVO;

/**
 * A no-argument Handler delivers messages on the thread whose Looper was current when it was
 * built. All dialogs here are created on that thread.
 */
class ModifyPwdHandler extends Handler {
    /**
     * PwdDismissListener, PwdSuccessHomeListener and PwdReloginListener read tipDialog and
     * waitDialog through this field.
     */
    final ModifyPwdActy activity;

    ModifyPwdHandler(ModifyPwdActy activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String serverMsg;
        String encodeForm;
        String serverMd5;
        String result;
        // Only message 1 is handled; any other code falls through the switch with no effect.
        switch (msg.what) {
            case 1:
                // The progress dialog is checked first because it may already be closed.
                if (this.activity.progressDialog.isShowing()) {
                    this.activity.progressDialog.dismiss();
                }
                serverMsg = (String) msg.obj;
                // The split pattern escapes the bar because split takes a regex. "1|QUJD|ZGVm"
                // gives three parts. "1|QUJD|" gives only two, because split drops trailing empty
                // strings, so that reply goes to the raw-text alert at the end.
                String[] newRes = serverMsg.split("\\|");
                if (newRes.length == 3) {
                    try {
                        // 请求成功
                        if ("1".equals(newRes[0])) {
                            encodeForm = newRes[1];
                            // 解密字符串
                            result = CryptoUtil.decrypt(encodeForm, this.activity.uniqueId);
                            Log.i("info", "响应数据为:" + result);
                            // The third part is Base64 text, and once decoded it must equal the
                            // digest of the still-encrypted second part, not of the decrypted
                            // result.
                            serverMd5 = new String(Base64.decode(newRes[2].getBytes("UTF-8")));
                            // md5对比
                            String m = Md5Util.digest(encodeForm);
                            Log.i("info", "md5加密后---->" + m);
                            Log.i("info", "服务器返回的MD5-->" + serverMd5);
                            if (m.equals(serverMd5)) {
                                Gson jb = new Gson();
                                // Gson returns null for an empty string. In that case getReqCode
                                // throws and control lands in the catch below.
                                BindBankResVO res = jb.fromJson(result, BindBankResVO.class);
                                String code = res.getReqCode();
                                // For "0000" the dialog is kept in tipDialog so both of its
                                // buttons can dismiss it.
                                if ("0000".equals(code)) {
                                    AlertDialog.Builder b = new AlertDialog.Builder(this.activity);
                                    b.setIcon(this.activity.getResources().getDrawable(R.drawable.nhl_icon));
                                    b.setTitle("友情提示");
                                    b.setMessage(res.getReqMsg() + ",去首页?");
                                    b.setPositiveButton("确定", new PwdSuccessHomeListener(this));
                                    b.setNegativeButton("取消", new PwdDismissListener(this));

                                    this.activity.tipDialog = b.create();
                                    // With back and outside taps disabled, only the two buttons
                                    // can close tipDialog.
                                    this.activity.tipDialog.setCancelable(false);
                                    this.activity.tipDialog.setCanceledOnTouchOutside(false);
                                    this.activity.tipDialog.show();
                                } else {
                                    AlertDialog.Builder b = new AlertDialog.Builder(this.activity);
                                    b.setIcon(android.R.drawable.ic_dialog_alert);
                                    b.setTitle("友情提示");
                                    b.setMessage(res.getReqMsg());
                                    b.setPositiveButton("确定", new PwdCancelListener(this));
                                    b.create();
                                    b.show();
                                }
                            } else {
                                AlertDialog.Builder b = new AlertDialog.Builder(this.activity);
                                b.setIcon(android.R.drawable.ic_dialog_alert);
                                b.setTitle("友情提示");
                                b.setMessage("数据校验失败,请稍后重试");
                                b.setPositiveButton("确定", new PwdErrorCancelListener(this));
                                b.create();
                                b.show();
                            }
                        } else {
                            // For any other status, the second part is an error code and the third
                            // is a Base64 UTF-8 message that is shown as it is.
                            encodeForm = newRes[1];
                            Log.i("info", "错误代码:" + encodeForm);
                            String passForm = new String(Base64.decode(newRes[2].getBytes("UTF-8")), "UTF-8");
                            // 判断是否需要重新登陆
                            if ("9990".equals(encodeForm) || "9991".equals(encodeForm)) {
                                AlertDialog.Builder b = new AlertDialog.Builder(this.activity);
                                b.setIcon(this.activity.getResources().getDrawable(R.drawable.nhl_icon));
                                b.setTitle("友情提示");
                                b.setMessage(passForm);
                                b.setPositiveButton("重新登陆", new PwdReloginListener(this));
                                this.activity.waitDialog = b.create();
                                this.activity.waitDialog.setCancelable(false);
                                this.activity.waitDialog.setCanceledOnTouchOutside(false);
                                this.activity.waitDialog.show();
                            } else {
                                AlertDialog.Builder b = new AlertDialog.Builder(this.activity);
                                b.setIcon(android.R.drawable.ic_dialog_alert);
                                b.setTitle("友情提示");
                                b.setMessage(passForm);
                                b.setPositiveButton("确定", new PwdErrorCancelListener(this));
                                b.create();
                                b.show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AlertDialog.Builder b = new AlertDialog.Builder(this.activity);
                        b.setIcon(android.R.drawable.ic_dialog_alert);
                        b.setTitle("友情提示");
                        b.setMessage("数据解析失败,请稍后重试");
                        b.setPositiveButton("确定", new PwdErrorCancelListener(this));
                        b.create();
                        b.show();
                    }
                } else {
                    // A reply without exactly three parts, such as plain text with no bars, is
                    // shown unchanged as the alert message.
                    AlertDialog.Builder b = new AlertDialog.Builder(this.activity);
                    b.setIcon(android.R.drawable.ic_dialog_alert);
                    b.setTitle("友情提示");
                    b.setMessage(serverMsg);
                    b.setPositiveButton("确定", new PwdFallbackCancelListener(this));

                    b.create();
                    b.show();
                }
                break;

        }
    }
}
