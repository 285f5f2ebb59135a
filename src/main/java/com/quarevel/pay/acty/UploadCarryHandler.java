/*
 * Turns the raw upload reply that UploadCarryRunnable posts as message what == 1 into dialogs on
 * UpLoadCarryInfoActy. A reply is read as three fields joined by "|". When the flag is "1", the
 * body is decrypted with the activity's sessionToken, verified against a Base64-encoded MD5 of the
 * encrypted text, and parsed as UploadUserCarryResVO. For any other flag, the second field is an
 * error code and the third a Base64 message. Dialog buttons use the sibling listener classes,
 * which reach back into the activity through this handler's uploadCarryActy field.
 */
package com.quarevel.pay.acty;

import com.google.gson.Gson;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.crypto.Md5Util;
import com.quarevel.pay.R;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.vo.UploadUserCarryResVO;

import org.bouncycastle.util.encoders.Base64;

/**
 * 提现信息上传结果处理
 */
class UploadCarryHandler extends Handler {

    final UpLoadCarryInfoActy uploadCarryActy;

    UploadCarryHandler(UpLoadCarryInfoActy acty) {
        this.uploadCarryActy = acty;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // The progress dialog is dismissed first, so every outcome below replaces it.
                if (uploadCarryActy.progressDialog.isShowing()) {
                    uploadCarryActy.progressDialog.dismiss();
                }
                String againResponse = (String) msg.obj;
                // The pipe is escaped because split takes a regex, and trailing empty fields are
                // dropped. For example, "1|abc|def" yields 3 parts, but "1|abc|" yields 2 and
                // falls into the raw-text alert below.
                String[] s = againResponse.split("\\|");
                if (s.length != 3) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(uploadCarryActy);
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setTitle("友情提示");
                    builder.setMessage(againResponse);
                    builder.setPositiveButton("确定", new ErrorDismissListener(this));
                    builder.create();
                    builder.show();
                } else {
                    try {
                        String flag = s[0];
                        if ("1".equals(flag)) {
                            String responseStr = s[1];
                            // Decryption runs before the MD5 check, so a body that fails to
                            // decrypt reaches the catch block's parse-error alert rather than the
                            // verification-failure alert.
                            String decrypted = CryptoUtil.decrypt(responseStr, uploadCarryActy.sessionToken);
                            Log.i("info", "响应数据为:" + decrypted);
                            String returnMD5 = new String(Base64.decode(s[2].getBytes("UTF-8")));

                            // The digest is taken over the encrypted field s[1], not over the
                            // decrypted JSON, and it must equal the Base64-decoded third field
                            // exactly.
                            String encryToMd5 = Md5Util.md5(responseStr);
                            Log.i("info", "md5加密后---->" + encryToMd5);
                            Log.i("info", "服务器返回的MD5-->" + returnMD5);
                            if (encryToMd5.equals(returnMD5)) {
                                UploadUserCarryResVO uploadResVO = new Gson().fromJson(decrypted, UploadUserCarryResVO.class);
                                // The success dialog is stored in the activity's loadingDialog so
                                // CarryCashClickListener can dismiss it. Because it is
                                // non-cancelable with outside touches ignored, only its confirm
                                // button closes it.
                                if ("0000".equals(uploadResVO.getReqCode())) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(uploadCarryActy);
                                    builder.setIcon(uploadCarryActy.getResources().getDrawable(R.drawable.nhl_icon));
                                    builder.setTitle("友情提示");
                                    builder.setPositiveButton("确定", new CarryCashClickListener(this));
                                    uploadCarryActy.loadingDialog = builder.create();
                                    uploadCarryActy.loadingDialog.setCancelable(false);
                                    uploadCarryActy.loadingDialog.setCanceledOnTouchOutside(false);
                                    uploadCarryActy.loadingDialog.show();
                                } else {
                                    AlertDialog.Builder builder1 = new AlertDialog.Builder(uploadCarryActy);
                                    builder1.setIcon(android.R.drawable.ic_dialog_alert);
                                    builder1.setTitle("友情提示");
                                    builder1.setMessage(uploadResVO.getReqMsg());
                                    builder1.setPositiveButton("确定", new MessageDismissListener(this));
                                    builder1.create();
                                    builder1.show();
                                }
                            } else {
                                DialogUtil.showAlert(uploadCarryActy, "数据校验失败");
                            }
                        } else {
                            // In the error form, s[1] is a code and s[2] is Base64 text decoded as
                            // UTF-8, which becomes the alert message.
                            String errorCode = s[1];
                            Log.i("info", "错误代码:" + errorCode);
                            String errorBytes = new String(Base64.decode(s[2].getBytes("UTF-8")), "UTF-8");
                            // Codes 9990 and 9991 get a non-cancelable dialog stored in tipDialog,
                            // whose only button routes to login through ReLoginClickListener3; any
                            // other code gets a plain alert.
                            if ("9990".equals(errorCode) || "9991".equals(errorCode)) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(uploadCarryActy);
                                builder.setIcon(uploadCarryActy.getResources().getDrawable(R.drawable.nhl_icon));
                                builder.setTitle("友情提示");
                                builder.setMessage(errorBytes);
                                builder.setPositiveButton("重新登陆", new ReLoginClickListener3(this));
                                uploadCarryActy.tipDialog = builder.create();
                                uploadCarryActy.tipDialog.setCancelable(false);
                                uploadCarryActy.tipDialog.setCanceledOnTouchOutside(false);
                                uploadCarryActy.tipDialog.show();
                            } else {
                                DialogUtil.showAlert(uploadCarryActy, errorBytes);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception from Base64 decoding, decryption, charset handling or JSON
                        // parsing ends here with one generic alert.
                        e.printStackTrace();
                        DialogUtil.showAlert(uploadCarryActy, "数据解析异常");
                    }
                }
                break;
            // Messages with any other what value are ignored.
            default:
                break;
        }

    }
}
