/*
 * Receives the pay-method activity's three kinds of messages on the handler's thread. Message 20
 * carries PayMethodRequestTask's pay-type update reply, 21 carries PayMethodSmsTask's verify-code
 * reply, and 100 is each CountdownTask3 tick. Replies share one format, status|payload|check split
 * on the bar. Status "1" means the payload is decrypted with the activity's desKey and checked
 * against the Base64-decoded third part; any other status carries an error code and a Base64
 * message. Case 21 also looks after the resend button: on failure it cancels the timer and
 * re-enables the button, while case 100 counts the label down and re-enables it at zero.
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
import com.quarevel.pay.vo.BaseResVO;

/**
 * Handler and listener classes share state through the activity fields dialog, timer,
 * getTypeButton, countdown, sendCodeFlag and payType.
 */
class PayMethodHandler2 extends Handler {
    final ModifyPayMethodActy activity;

    PayMethodHandler2(ModifyPayMethodActy activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String serverMsg;
        String encodeForm;
        String serverMd5;
        switch (msg.what) {
            case 20:
                serverMsg = (String) msg.obj;
                // For example, "1|QUJD|ZGVm" splits into three parts. A reply that is missing the
                // third part, or has extra bars, goes to the raw-text alert below.
                String[] newerRes = serverMsg.split("\\|");
                if (newerRes.length == 3) {
                    try {
                        // 请求成功
                        if ("1".equals(newerRes[0])) {
                            encodeForm = newerRes[1];
                            // 解密响应
                            String result = CryptoUtil.decrypt(encodeForm, this.activity.desKey);
                            Log.i("info", "响应数据为:" + result);
                            serverMd5 = new String(Base64.decode(newerRes[2].getBytes("UTF-8")));
                            // md5对比
                            String m = Md5Util.digest(encodeForm);
                            Log.i("info", "md5加密后---->" + m);
                            Log.i("info", "服务器返回的MD5-->" + serverMd5);
                            if (m.equals(serverMd5)) {
                                Gson jb = new Gson();
                                // Gson returns null for empty input, so getReqCode would throw and
                                // the catch shows the processing-failure alert.
                                BaseResVO res = jb.fromJson(result, BaseResVO.class);
                                String code = res.getReqCode();
                                // Only "0000" attaches HomeRedirectListener2, so the user's pay
                                // type is updated only after this reply. Other codes show the
                                // server message with a plain cancel button.
                                if ("0000".equals(code)) {
                                    AlertDialog.Builder b = new AlertDialog.Builder(this.activity);
                                    b.setIcon(android.R.drawable.ic_dialog_alert);
                                    b.setTitle("友情提示");
                                    b.setMessage(res.getReqMsg());
                                    b.setPositiveButton("确定", new HomeRedirectListener2(this));
                                    b.create();
                                    b.show();
                                } else {
                                    AlertDialog.Builder b = new AlertDialog.Builder(this.activity);
                                    b.setIcon(android.R.drawable.ic_dialog_alert);
                                    b.setTitle("友情提示");
                                    b.setMessage(res.getReqMsg());
                                    b.setPositiveButton("确定", new ResultCancelListener2(this));
                                    b.create();
                                    b.show();
                                }
                            } else {
                                showErrorDialog("数据校验失败，请稍后重试");
                            }
                        } else {
                            encodeForm = newerRes[1];
                            Log.i("info", "错误代码:" + encodeForm);
                            // The error message is decoded as UTF-8 because it is shown to the
                            // user as the dialog text.
                            String passForm = new String(Base64.decode(newerRes[2].getBytes("UTF-8")), "UTF-8");
                            // 判断是否需要重新登陆
                            if ("9990".equals(encodeForm) || "9991".equals(encodeForm)) {
                                AlertDialog.Builder b = new AlertDialog.Builder(this.activity);
                                b.setIcon(this.activity.getResources().getDrawable(R.drawable.nhl_icon));
                                b.setTitle("友情提示");
                                b.setMessage(passForm);
                                b.setPositiveButton("重新登陆", new ForceReloginListener(this));

                                this.activity.dialog = b.create();
                                this.activity.dialog.setCancelable(false);
                                this.activity.dialog.setCanceledOnTouchOutside(false);
                                this.activity.dialog.show();
                            } else {
                                AlertDialog.Builder b = new AlertDialog.Builder(this.activity);
                                b.setIcon(android.R.drawable.ic_dialog_alert);
                                b.setTitle("友情提示");
                                b.setMessage(passForm);
                                b.setPositiveButton("确定", new ErrorCancelListener2(this));
                                b.create();
                                b.show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showErrorDialog("数据处理失败，请稍后重试");
                    }
                } else {
                    AlertDialog.Builder b = new AlertDialog.Builder(this.activity);
                    b.setIcon(android.R.drawable.ic_dialog_alert);
                    b.setTitle("友情提示");
                    b.setMessage(serverMsg);
                    b.setPositiveButton("确定", new FallbackCancelListener(this));
                    b.create();
                    b.show();
                }
                break;

            // The button reset used below (cancel timer, restore the label, enable) is repeated on
            // each failure path, so the user can request a new code.
            case 21:
                serverMsg = (String) msg.obj;
                String[] twoRes = serverMsg.split("\\|");

                if (twoRes.length == 3) {
                    try {
                        // 请求成功
                        if ("1".equals(twoRes[0])) {
                            Log.i("info", "sendCodeType=true");
                            encodeForm = twoRes[1];
                            String result = CryptoUtil.decrypt(encodeForm, this.activity.desKey);
                            Log.i("info", "响应数据为:" + result);
                            serverMd5 = new String(Base64.decode(twoRes[2].getBytes("UTF-8")));

                            String m = Md5Util.digest(encodeForm);
                            Log.i("info", "md5加密后---->" + m);
                            Log.i("info", "服务器返回的MD5-->" + serverMd5);
                            if (m.equals(serverMd5)) {
                                Gson jb = new Gson();
                                BaseResVO res = jb.fromJson(result, BaseResVO.class);
                                String code = res.getReqCode();
                                // On "0000" the button stays disabled; case 100 re-enables it once
                                // countdown reaches zero.
                                if ("0000".equals(code)) {
                                    this.activity.getTypeButton.setEnabled(false);
                                } else {
                                    // The timer is cancelled first so CountdownTask3 stops
                                    // scheduling ticks that would overwrite the reset label.
                                    if (this.activity.timer != null) {
                                        this.activity.timer.cancel();
                                    }
                                    this.activity.getTypeButton.setText("获取验证码");
                                    this.activity.getTypeButton.setEnabled(true);
                                    AlertDialog.Builder b = new AlertDialog.Builder(this.activity);
                                    b.setIcon(android.R.drawable.ic_dialog_alert);
                                    b.setTitle("友情提示");
                                    b.setMessage(res.getReqMsg());
                                    b.setPositiveButton("确定", new SuccessCancelListener(this));
                                    b.create();
                                    b.show();
                                }
                            }
                        } else {
                            // The button is reset before the message is decoded, so it comes back
                            // even if decoding throws.
                            if (this.activity.timer != null) {
                                this.activity.timer.cancel();
                            }
                            this.activity.getTypeButton.setText("获取验证码");
                            this.activity.getTypeButton.setEnabled(true);
                            Log.i("info", "错误代码=true");
                            encodeForm = twoRes[1];
                            Log.i("info", "错误代码:" + encodeForm);
                            String passForm = new String(Base64.decode(twoRes[2].getBytes("UTF-8")), "UTF-8");
                            if ("9990".equals(encodeForm) || "9991".equals(encodeForm)) {
                                AlertDialog.Builder b = new AlertDialog.Builder(this.activity);
                                b.setIcon(this.activity.getResources().getDrawable(R.drawable.nhl_icon));
                                b.setTitle("友情提示");
                                b.setMessage(passForm);
                                // ForceReloginRetryListener dismisses the same activity.dialog
                                // field set just below.
                                b.setPositiveButton("重新登陆", new ForceReloginRetryListener(this));

                                this.activity.dialog = b.create();
                                this.activity.dialog.setCancelable(false);
                                this.activity.dialog.setCanceledOnTouchOutside(false);
                                this.activity.dialog.show();
                            } else {
                                // sendCodeFlag is cleared only for error codes other than the two
                                // relogin codes.
                                this.activity.sendCodeFlag = false;
                                AlertDialog.Builder b = new AlertDialog.Builder(this.activity);
                                b.setIcon(android.R.drawable.ic_dialog_alert);
                                b.setTitle("友情提示");
                                b.setMessage(passForm);
                                b.setPositiveButton("确定", new FailCancelListener(this));

                                b.create();
                                b.show();
                            }
                        }
                    } catch (Exception e) {
                        // On an exception the button is reset, but no alert is shown.
                        if (this.activity.timer != null) {
                            this.activity.timer.cancel();
                        }
                        this.activity.getTypeButton.setText("获取验证码");
                        this.activity.getTypeButton.setEnabled(true);
                        e.printStackTrace();
                    }
                } else {
                    // A reply that is not three parts resets the button and shows the raw text.
                    if (this.activity.timer != null) {
                        this.activity.timer.cancel();
                    }
                    this.activity.getTypeButton.setText("获取验证码");
                    this.activity.getTypeButton.setEnabled(true);
                    Log.i("info", "友情提示=true");
                    AlertDialog.Builder b = new AlertDialog.Builder(this.activity);
                    b.setIcon(android.R.drawable.ic_dialog_alert);
                    b.setTitle("友情提示");
                    b.setMessage(serverMsg);
                    b.setPositiveButton("确定", new UnknownCancelListener(this));

                    b.create();
                    b.show();
                }
                break;

            // Example: with countdown at 3 after a tick, the label shows 3. At 0 the branch below
            // stops the timer, enables the button and nulls timer, so the null checks in case 21
            // skip it later.
            case 100:
                // 更新时间内容
                Log.i("info", "recLen:" + this.activity.countdown);
                if (this.activity.countdown != 0) {
                    this.activity.getTypeButton.setText("重发(" + this.activity.countdown + ")秒后");
                } else {
                    this.activity.getTypeButton.setText("重新获取");
                    this.activity.timer.cancel();
                    this.activity.getTypeButton.setEnabled(true);
                    this.activity.timer = null;
                }
                break;
        }
    }

    /**
     * A null positive listener still closes the alert on click, because AlertDialog dismisses
     * after a button press. Builder.show creates and displays the dialog in one call.
     */
    private void showErrorDialog(String text) {
        AlertDialog.Builder b = new AlertDialog.Builder(this.activity);
        b.setIcon(android.R.drawable.ic_dialog_alert);
        b.setTitle("友情提示");
        b.setMessage(text);
        b.setPositiveButton("确定", null);
        b.show();
    }
}
