/*
 * Handler callback that interprets balance-query replies. It expects message what == 1 with the
 * raw response string in msg.obj. The reply is split on '|' into status, payload and a third
 * field. On status "1" the payload is decrypted with the activity's key, checked against the
 * Base64-decoded MD5 in the third field and parsed into RemainSearchResVO; on reqCode "0000" it
 * goes as a Serializable extra to RemainSearchSuccessActy. Each failure shows an alert from one
 * shared builder, whose button lambda dismisses it, finishes the activity, or opens login.
 */
package com.quarevel.pay.acty;

import com.google.gson.Gson;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.crypto.Md5Util;
import com.quarevel.pay.vo.RemainSearchResVO;

import java.io.Serializable;
import java.nio.charset.Charset;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.bouncycastle.util.encoders.Base64;
import org.jetbrains.anko.AlertDialogBuilder;
import org.jetbrains.anko.AnkoPackage;

/**
 * 余额查询网络报文响应回调函数
 *
 */
final class RemainSearchHandlerCallback implements Handler.Callback {

    final RemainSearchActy activity;

    RemainSearchHandlerCallback(RemainSearchActy remainSearchActy) {
        this.activity = remainSearchActy;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // A builder is created for every message, even one that succeeds, but it is shown only on
        // the failure paths; all of those alerts share this title.
        AlertDialogBuilder builder = new AlertDialogBuilder(AnkoPackage.getCtx(activity));
        builder.title("友情提示");
        switch (msg.what) {
            case 1:
                // The swipe dialog is closed before the reply is examined, so it never stays on
                // screen behind an error alert.
                Dialog swipeDialog = RemainSearchActy.getSwipeDialog(activity);
                if (swipeDialog.isShowing()) {
                    swipeDialog = RemainSearchActy.getSwipeDialog(activity);
                    swipeDialog.dismiss();
                }
                String string = (String) msg.obj;
                // The escaped pipe is needed because split takes a regex. "1|abc|" yields two
                // fields, not three, because trailing empty strings are dropped, and it falls to
                // the parameter-count alert.
                String[] resultArr = string.split("\\|");
                int length = resultArr.length;
                if (length == 3) {
                    boolean equals1 = Intrinsics.areEqual(resultArr[0], "1");
                    if (equals1) {
                        /* 先解密参数1，获取实体类 */
                        String key = activity.getKey();
                        String str;
                        try {
                            // A decryption failure shows a dismiss-only alert and returns false
                            // without checking the MD5.
                            str = CryptoUtil.decrypt(resultArr[1], key);
                        } catch (Exception e) {
                            builder.icon(android.R.drawable.ic_dialog_alert);
                            builder.message("数据解密失败");
                            builder.positiveButton("确定", (Function1) (new DismissDialogAction3(builder)));
                            builder.show();
                            return false;
                        }

                        // The hash is computed over the ciphertext field as received, matching
                        // what the server hashed before Base64-encoding it into the third field.
                        String MD5Reback = Md5Util.encrypt(resultArr[1]);   //md5 加密
                        // The bytes are decoded with UTF-8 but turned into a String with the
                        // platform default charset.
                        byte[] returnMD5 = Base64.decode(resultArr[2].getBytes(Charset.forName("UTF-8")));  // 服务器返回的MD5
                        String returnMD5str = new String(returnMD5);
                        if (Intrinsics.areEqual((Object) MD5Reback, (Object) returnMD5str)) {
                            Gson builder1 = new Gson();
                            Class clz = RemainSearchResVO.class;
                            Object obj = builder1.fromJson(str, clz);
                            RemainSearchResVO vo = (RemainSearchResVO) obj;
                            String reqCode = vo.getReqCode();
                            String successCode = "0000";
                            boolean isSucced = Intrinsics.areEqual(reqCode, successCode);
                            if (isSucced) {
                                // Log以及交易成功后的代码逻辑
                                Log.i(activity.getClass().getName() + "::网络报文响应码: ", String.valueOf(reqCode));
                                Intent intent = new Intent();
                                // The cast requires RemainSearchResVO to be Serializable,
                                // otherwise it throws ClassCastException; the success screen reads
                                // the object back from the "responseVO" extra.
                                intent.putExtra("responseVO", (Serializable) vo);
                                intent.setClass((Context) activity, RemainSearchSuccessActy.class);
                                activity.startActivity(intent);
                            } else {
                                // 解密成功但是reqCode不是"0000"的代码逻辑
                                builder.icon(android.R.drawable.ic_dialog_alert);
                                StringBuilder append = new StringBuilder().append("解析后错误");
                                String reqMsg = vo.getReqMsg();
                                String result = append.append(reqMsg).toString();
                                builder.message((CharSequence) result);
                                // A parsed reply with a non-success code finishes the query screen
                                // once the alert is confirmed.
                                builder.positiveButton("确定", (Function1) (new FinishOnErrorAction2(this, builder)));
                                builder.show();
                                return false;
                            }
                        } else {
                            // A checksum mismatch leaves the activity open, so the user can query
                            // again.
                            builder.icon(android.R.drawable.ic_dialog_alert);
                            builder.message("数据校验失败");
                            builder.positiveButton("确定", (Function1) (new DismissDialogAction3(builder)));
                            builder.show();
                            return false;
                        }
                    } else {
                        // When the status is not "1", the third field is Base64 error text decoded
                        // as UTF-8, and the second field is the error code.
                        byte[] errorMsgByteArr = Base64.decode(resultArr[2].getBytes(Charset.forName("UTF-8")));
                        String errorMsg = new String(errorMsgByteArr, Charset.forName("UTF-8"));
                        String errorCode = resultArr[1];
                        // Codes 9990 and 9991 get a non-cancellable alert whose only button opens
                        // login; other codes finish the activity once confirmed.
                        if (errorCode.equals("9990") || errorCode.equals("9991")) {
                            builder.icon(com.quarevel.pay.R.drawable.nhl_icon);
                            builder.message("后台返回错误: " + errorMsg);
                            builder.positiveButton("重新登录", (Function1) (new RelogonAction(this, builder)));
                            builder.cancellable(false);
                            builder.show();
                        } else {
                            builder.icon(android.R.drawable.ic_dialog_alert);
                            builder.message("后台返回错误: " + errorMsg);
                            builder.positiveButton("确定", (Function1) (new FinishOnDismissAction(this, builder)));
                            builder.show();
                        }
                        return false;
                    }
                } else {
                    builder.icon(android.R.drawable.ic_dialog_alert);
                    // The count and the raw reply are both shown; for example an unpiped server
                    // message gives "1" followed by that message.
                    builder.message("参数数量错误: " + String.valueOf(length) + "   " + string);
                    String confirmation = "确定";
                    DismissDialogAction3 action = new DismissDialogAction3(builder);
                    builder.positiveButton(confirmation, (Function1) action);
                    builder.show();
                    return false;
                }
                // Only the success path reaches this point. Every failure path returns false,
                // which lets the owning Handler's own handleMessage run as well.
                return true;
            default:
                break;
        }
        // Messages other than what == 1 are reported as handled without showing anything.
        return true;
    }
}
