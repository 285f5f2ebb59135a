/*
 * Interprets, on this handler's thread, the raw text replies of two requests: message what == 1
 * carries the real-name upload reply posted by RealNameUploadTask, and what == 2 the login reply
 * posted by SecureRequestTask. Both branches split the reply on '|' and expect exactly three
 * fields. Status "1" means the second field is ciphertext, decrypted with the activity's
 * sessionKey and accepted only if its MD5 matches the Base64-decoded third field. Any other status
 * means the second field is an error code and the third is Base64 error text. Each outcome is
 * shown in a dialog whose listener re-enables the upload button or opens login.
 */
package com.quarevel.pay.acty;

import com.google.gson.Gson;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.crypto.Md5Util;
import com.quarevel.pay.util.AppConfig;
import com.quarevel.pay.util.DataCache;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.vo.RealNameAuthenticationResVO;
import com.quarevel.pay.vo.UserLoginResVO;

import java.io.File;

import org.bouncycastle.util.encoders.Base64;

/**
 * 处理接口返回的数据
 *
 */
class RealNameHandler extends Handler {

    /**
     * Package-visible because the dialog listeners this handler creates reach the activity's
     * uploadButton and dialog through this field.
     */
    final RealNameActy activity;

    RealNameHandler(RealNameActy realNameActy) {
        this.activity = realNameActy;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Declared once and shared by both cases, since a switch forms a single scope.
        String responseInfo;
        String[] parameters;
        switch (msg.what) {
            case 1:
                // Closing the progress dialog first means every outcome below, the exception path
                // included, leaves no spinner on screen.
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                responseInfo = (String) msg.obj;
                // split takes a regex, so the pipe is escaped. For example "1|abc|xyz" gives three
                // fields, text with no pipe gives one, and "1|abc|" gives only two because
                // trailing empty strings are dropped.
                parameters = responseInfo.split("\\|");
                try {
                    if (parameters.length == 3) {
                        if ("1".equals(parameters[0])) {
                            // Decrypting with the session key that was sent with the upload; a
                            // decryption error jumps to the catch below and shows the parse
                            // failure alert.
                            final String decryptContent = CryptoUtil.decrypt(parameters[1], activity.sessionKey);
                            Log.i("info", "响应数据为:" + decryptContent);
                            // The third field is the server's MD5 in Base64; after decoding it is
                            // turned into a String with the platform default charset.
                            String serverResponseMD5 = new String(Base64.decode(parameters[2].getBytes("UTF-8")));
                            // The MD5 is taken over the still-encrypted second field, not the
                            // decrypted JSON, so both sides hash the same transmitted text.
                            String clientMD5 = Md5Util.encrypt(parameters[1]);
                            Log.i("info", "md5加密后---->" + clientMD5);
                            Log.i("info", "服务器返回的MD5-->" + serverResponseMD5);

                            // On a checksum mismatch the decrypted content is discarded, and the
                            // upload button is re-enabled so the user can retry.
                            if (clientMD5.equals(serverResponseMD5)) {
                                Gson banner = new Gson();
                                RealNameAuthenticationResVO responseVO = banner.fromJson(decryptContent, RealNameAuthenticationResVO.class);

                                String reqCode = responseVO.getReqCode();
                                // "0000" is the success code; any other code shows the server's
                                // reqMsg through RealNameDismissListener.
                                if ("0000".equals(reqCode)) {
                                    DialogUtil.showAlert(activity, responseVO.getReqMsg());
                                    // On success any re-login dialog and the image preview are
                                    // closed, so only the result alert remains.
                                    if (activity.dialog != null && activity.dialog.isShowing()) {
                                        activity.dialog.dismiss();
                                    }
                                    if (activity.previewDialog != null && activity.previewDialog.isShowing()) {
                                        activity.previewDialog.dismiss();
                                    }
                                    // RealNameUploadTask read the ID front, back and head image
                                    // files from DataCache under these keys; once the server
                                    // accepts them, they are deleted from disk.
                                    File positiveFile = (File) DataCache.getCache().get("positiveFile");
                                    if (positiveFile != null) {
                                        positiveFile.delete();
                                        Log.i("info", "删除正面图片");
                                    }
                                    File reverseFile = (File) DataCache.getCache().get("reverseFile");
                                    if (reverseFile != null) {
                                        reverseFile.delete();
                                        Log.i("info", "删除背面图片");
                                    }
                                    File merchantIconFile1 = (File) DataCache.getCache().get("merchantIconFile");
                                    if (merchantIconFile1 != null) {
                                        merchantIconFile1.delete();
                                        Log.i("info", "删除商户头像图片");
                                    }

                                    // The cached images are removed under separate "...Image"
                                    // keys; the File entries read above stay in the cache even
                                    // though their files were deleted.
                                    DataCache.getCache().remove("reverseImage");
                                    DataCache.getCache().remove("positiveImage");
                                    DataCache.getCache().remove("merchantIconImage");
                                    activity.uploadButton.setEnabled(true);
                                    String dPIStatus = responseVO.getStatus();
                                    // With a stored login record the new status is copied into it
                                    // and the home screen opens. Without one, uploadInfo is called
                                    // with the saved phone and password to log in again.
                                    if (RealNameActy.appContext.getUserLoginRes() != null) {
                                        // An empty status from the server leaves the stored status
                                        // unchanged.
                                        if (!TextUtils.isEmpty(dPIStatus)) {
                                            RealNameActy.appContext.getUserLoginRes().setdPIStatus(dPIStatus);
                                        }
                                        Intent intent = new Intent(activity,
                                                PeanutsHomeActy.class);
                                        activity.startActivity(intent);
                                    } else {
                                        // 重新登录
                                        activity.uploadInfo(activity.phone, activity.password, 1, "");

                                    }
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(
                                            activity);
                                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                                    builder.setTitle("友情提示");
                                    builder.setMessage(responseVO.getReqMsg());
                                    builder.setPositiveButton("确定",
                                            new RealNameDismissListener(this));
                                    AlertDialog build = builder.create();
                                    build.show();
                                }
                            } else {
                                activity.uploadButton.setEnabled(true);
                                DialogUtil.showAlert(activity, "数据校验失败");
                            }
                        } else {
                            // When the status is not "1", the second field holds the error code
                            // instead of ciphertext.
                            final String errorcode = parameters[1];
                            Log.i("info", "错误代码:" + errorcode);
                            // Unlike the MD5 field, the error text is decoded explicitly as UTF-8,
                            // so non-ASCII messages display correctly.
                            String errorContent = new String(Base64.decode(parameters[2].getBytes("UTF-8")),"UTF-8");
                            // Codes 9990 and 9991 get a dialog that neither back nor an outside
                            // touch can close. It is stored in activity.dialog so ReLoginListener3
                            // can dismiss it.
                            if ("9990".equals(errorcode) || "9991".equals(errorcode)) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setIcon(android.R.drawable.ic_dialog_alert);
                                builder.setTitle("友情提示");
                                builder.setMessage(errorContent);
                                builder.setPositiveButton("重新登录", new ReLoginListener3(this));
                                activity.dialog = builder.create();
                                activity.dialog.setCancelable(false);
                                activity.dialog.setCanceledOnTouchOutside(false);
                                activity.dialog.show();
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setIcon(android.R.drawable.ic_dialog_alert);
                                builder.setTitle("友情提示");
                                builder.setMessage(errorContent);
                                builder.setPositiveButton("确定", new RealNameErrorListener(this));
                                AlertDialog constuctDialog = builder.create();
                                constuctDialog.show();
                            }
                        }
                    } else {
                        // Replies that do not have three fields are shown verbatim, so a plain
                        // server or proxy message still reaches the user.
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setIcon(android.R.drawable.ic_dialog_alert);
                        builder.setTitle("友情提示");
                        builder.setMessage(responseInfo);
                        builder.setPositiveButton("确定", new RealNameFallbackListener(this));
                        AlertDialog constuctDialog = builder.create();
                        constuctDialog.show();
                    }
                } catch (Exception ex) {
                    // Any failure, such as a bad cast, decoding or JSON error, re-enables the
                    // upload button and reports a parse failure.
                    ex.printStackTrace();
                    activity.uploadButton.setEnabled(true);
                    DialogUtil.showAlert(activity, "数据解析失败");
                }
                break;
            // Login reply. It uses the same three-field format, session key and checksum as case
            // 1, but maps the payload to UserLoginResVO.
            case 2:
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                responseInfo = (String) msg.obj;
                parameters = responseInfo.split("\\|");
                try {
                    if (parameters.length == 3) {
                        if ("1".equals(parameters[0])) {
                            String decryptContent = CryptoUtil.decrypt(parameters[1], activity.sessionKey);
                            Log.i("info", "响应数据为:" + decryptContent);
                            String serverResponseMD5 = new String(Base64.decode(parameters[2].getBytes("UTF-8")));
                            String clientMD5 = Md5Util.encrypt(parameters[1]);
                            Log.i("info", "md5加密后---->" + clientMD5);
                            Log.i("info", "服务器返回的MD5-->" + serverResponseMD5);

                            if (clientMD5.equals(serverResponseMD5)) {
                                Gson banner = new Gson();
                                UserLoginResVO responseVO = banner.fromJson(decryptContent, UserLoginResVO.class);
                                String reqCode = responseVO.getReqCode();
                                if ("0000".equals(reqCode)) {
                                    String sessionid = responseVO.getSessionId();
                                    Log.i("info", "登录成功后");
                                    // Keeps the previous jsessionId when the reply carries no
                                    // session id.
                                    if (!TextUtils.isEmpty(sessionid)) {
                                        AppConfig.jsessionId = sessionid;
                                    }

                                    // The application context is stored in the static field shared
                                    // with RealNameActy, so later getUserLoginRes checks in case 1
                                    // see this user.
                                    RealNameActy.appContext = (ContextApplication) activity.getApplicationContext();
                                    RealNameActy.appContext.setUser(responseVO);
                                    Intent intent1 = new Intent(activity, PeanutsHomeActy.class);
                                    activity.startActivity(intent1);
                                    // Finishing here removes the real-name screen, so back from
                                    // the home screen does not return to it.
                                    activity.finish();
                                } else {
                                    DialogUtil.showAlert(activity, responseVO.getReqMsg());
                                }
                            } else {
                                // In this branch a checksum mismatch only shows an alert; the
                                // upload button is not touched.
                                DialogUtil.showAlert(activity, "数据校验失败");
                            }
                        } else {
                            Log.i("info", "错误代码:" + parameters[1]);
                            String errorContent1 = new String(Base64.decode(parameters[2].getBytes("UTF-8")),"UTF-8");
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setIcon(android.R.drawable.ic_dialog_alert);
                            builder.setTitle("友情提示");
                            builder.setMessage(errorContent1);
                            // Failed login statuses show the decoded error text; there is no
                            // special handling for error codes here.
                            builder.setPositiveButton("确定", new RealNameCloseListener(this));
                            AlertDialog build = builder.create();
                            build.show();
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setIcon(android.R.drawable.ic_dialog_alert);
                        builder.setTitle("友情提示");
                        builder.setMessage(responseInfo);
                        builder.setPositiveButton("确定", new LoginErrorCloseListener(this));
                        AlertDialog constuctDialog = builder.create();
                        constuctDialog.show();
                    }
                } catch (Exception ex) {
                    // Exceptions in the login branch are only printed, and no alert is shown.
                    ex.printStackTrace();
                }
                break;
        }
    }
}
