/*
 * Handles the reply to the verification-type query. The reply string is split on '|' into status,
 * payload and a Base64 field. With status '1', the payload is ciphertext decrypted with the
 * activity's session token and accepted only when the MD5 of the ciphertext equals the
 * Base64-decoded third field. An accepted '0000' reply records the verification type on the
 * activity and opens the modify screen with it. Every other outcome shows an alert whose button
 * only closes the dialog, leaving the user on the same screen.
 */
package com.quarevel.pay.acty;

import org.bouncycastle.util.encoders.Base64;
import com.google.gson.Gson;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.crypto.Md5Util;
import com.quarevel.pay.vo.CheckTypeResVO;

class PayMethodHandler extends Handler {

    final MethodOfPayActy activity;

    PayMethodHandler(MethodOfPayActy activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 19:// 查询验证方式返回
            String response = (String) msg.obj;
            // split takes a regex, hence the escaped bar. Trailing empty fields are dropped, so
            // '1|abc|' yields two parts and lands in the raw-message branch.
            String[] select_resArray1 = response.split("\\|");
            if (select_resArray1.length == 3) {
                try {
                    if ("1".equals(select_resArray1[0])) {
                        /** 解密返回的信息 */
                        String resContent = CryptoUtil.decrypt(select_resArray1[1], activity.sessionToken);
                        Log.i("info", "响应数据为:" + resContent);
                        /** 接收到服务器的md5进行校验 */
                        String resSign = new String(Base64.decode(select_resArray1[2].getBytes("UTF-8")));
                        String encryptContent = Md5Util.md5(select_resArray1[1]);
                        Log.i("info", "md5加密后---->" + encryptContent);
                        Log.i("info", "服务器返回的MD5-->" + resSign);
                        if (encryptContent.equals(resSign)) {
                            Gson jsonBuilder = new Gson();
                            CheckTypeResVO checkTypeResVO = jsonBuilder.fromJson(resContent, CheckTypeResVO.class);
                            // '0000' is the only success code. Empty content makes Gson return
                            // null, the getter then throws, and the catch shows the generic error.
                            if ("0000".equals(checkTypeResVO.getReqCode())) {
                                // 设置当前验证方式
                                activity.lastCheckedType = checkTypeResVO.getVerifiType();
                                Intent modifyIntent = new Intent(activity, ModifyPayMethodActy.class);
                                modifyIntent.putExtra("verifyType", activity.lastCheckedType);
                                activity.startActivity(modifyIntent);
                            } else {
                                AlertDialog.Builder selelctCheckTypeDialog = new AlertDialog.Builder(activity);
                                selelctCheckTypeDialog.setIcon(android.R.drawable.ic_dialog_alert);
                                selelctCheckTypeDialog.setTitle("友情提示");
                                selelctCheckTypeDialog.setMessage(checkTypeResVO.getReqMsg());
                                selelctCheckTypeDialog.setPositiveButton("确定", new PayMethodErrorListener(PayMethodHandler.this));
                                selelctCheckTypeDialog.create();
                                selelctCheckTypeDialog.show();
                            }
                        } else {
                            showCheckTypeError("数据校验失败,请稍后重试");
                        }
                    } else {
                        // With a status other than '1', the third field holds the error message as
                        // Base64 of UTF-8 text. The second field is not read here.
                        showCheckTypeError(new String(Base64.decode(select_resArray1[2].getBytes("UTF-8")), "UTF-8"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Reached by any failure in decryption, Base64, charset handling or JSON
                    // parsing.
                    showCheckTypeError("查询验证方式失败,请稍后重试");
                }
            } else {
                // 选择验证方式错误
                AlertDialog.Builder selelctCheckTypeDialog = new AlertDialog.Builder(activity);
                selelctCheckTypeDialog.setIcon(android.R.drawable.ic_dialog_alert);
                selelctCheckTypeDialog.setTitle("友情提示");
                selelctCheckTypeDialog.setMessage(response);
                selelctCheckTypeDialog.setPositiveButton("确定", new PayMethodMessageListener(PayMethodHandler.this));
                selelctCheckTypeDialog.create();
                selelctCheckTypeDialog.show();
            }
            break;
        }
    }

    /**
     * Shared alert for checksum, status and exception failures. Its button only cancels the
     * dialog.
     */
    private void showCheckTypeError(String message) {
        AlertDialog.Builder selelctCheckTypeDialog = new AlertDialog.Builder(activity);
        selelctCheckTypeDialog.setIcon(android.R.drawable.ic_dialog_alert);
        selelctCheckTypeDialog.setTitle("友情提示");
        selelctCheckTypeDialog.setMessage(message);
        selelctCheckTypeDialog.setPositiveButton("确定", new PayMethodMessageListener(this));
        selelctCheckTypeDialog.create();
        selelctCheckTypeDialog.show();
    }
}
