/*
 * Handles the reply to the credit-card check on the repay screen, and only messages with what == 1
 * are processed. The reply string must split on '|' into exactly three fields. A first field other
 * than "1" carries an error code and a Base64 message, while "1" carries ciphertext and a Base64
 * MD5 of that ciphertext. Verified data is parsed as CreditCheckResVO, and a request code of
 * "0000" opens CreditPayActy with the card number, amount, fee and name flag. Most failures show
 * an Anko alert whose button action, a separate Lambda class, dismisses it and then either
 * finishes the activity or opens login.
 */
package com.quarevel.pay.acty;

import org.bouncycastle.util.encoders.Base64;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.TypeCastException;
import kotlin.Pair;
import com.google.gson.Gson;
import android.R;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.EditText;

import com.quarevel.pay.card.BasePaymentReader;
import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.crypto.Md5Util;
import com.quarevel.pay.vo.CreditCheckResVO;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.jetbrains.anko.AlertDialogBuilder;
import org.jetbrains.anko.AnkoPackage;
import org.jetbrains.anko.internals.AnkoInternals;

final class CreditCheckResponseHandler implements Handler.Callback {

    CreditCheckResponseHandler(final CreditRepayActy acty) {
        super();
        activity = acty;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        Context context = AnkoPackage.getCtx(this.activity);
        // One builder gets its title up front and is reused by whichever branch below needs a
        // dialog. The success path never shows it.
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        builder.title("友情提示");
        if (msg.what == 1) {
                // The loading dialog from the request is closed before anything else, so every
                // what == 1 reply leaves no spinner behind, including the silent digest-mismatch
                // case.
                Dialog loadingDialog = CreditRepayActy.getLoadingDialog(activity);
                if (loadingDialog == null) {
                    Intrinsics.throwNpe();
                }

                if (loadingDialog.isShowing()) {
                    Dialog shownDialog = CreditRepayActy.getLoadingDialog(activity);
                    if (shownDialog == null) {
                        Intrinsics.throwNpe();
                    }

                    shownDialog.dismiss();
                }

                Object resultObj = msg.obj;
                if (resultObj == null) {
                    throw new TypeCastException("kotlin.Any! cannot be cast to kotlin.String");
                } else {
                    String resultStr = (String) resultObj;
                    // split drops trailing empty strings, so "1|abc|" yields two fields and falls
                    // into the parameter-count dialog. A reply with an extra '|' ends up there
                    // too.
                    String[] resultArr = resultStr.split("\\|");
                    if (resultArr.length != 3) {
                        builder.icon(R.drawable.ic_dialog_alert);
                        builder.message("参数数量错误: " + (resultArr.length) + "   " + (String) msg.obj);
                        builder.positiveButton("确定", new ParamCountErrorListener(this, builder));
                        builder.show();
                        return false;
                    } else {
                        // Any status other than "1", for example "0|9990|<Base64 text>", is an
                        // error reply. Field 1 is the code and field 2 is the Base64-encoded UTF-8
                        // message.
                        if (!Intrinsics.areEqual(resultArr[0], "1")) {
                            byte[] msgBytes = resultArr[2].getBytes(StandardCharsets.UTF_8);
                            byte[] decodedMsg = Base64.decode(msgBytes);
                            Intrinsics.checkExpressionValueIsNotNull(decodedMsg, "Base64.decode(resultArr[2].toByteArray(\"UTF-8\"))");
                            String msgStr = new String(decodedMsg, StandardCharsets.UTF_8);
                            // Codes 9990 and 9991 get a non-cancellable dialog whose button opens
                            // the login screen. Every other code gets an alert whose button
                            // finishes this activity.
                            if (Arrays.asList(new String[]{"9990", "9991"}).contains(resultArr[1])) {
                                builder.icon(com.quarevel.pay.R.drawable.nhl_icon);
                                builder.message("后台返回错误: " + msgStr);
                                builder.positiveButton("重新登录", new ReLoginListener(this, builder));
                                builder.cancellable(false);
                                builder.show();
                            }
                            // 其他错误, msgStr 为后台错误信息
                            else {
                                builder.icon(android.R.drawable.ic_dialog_alert);
                                builder.message("后台返回错误: " + msgStr);
                                builder.positiveButton("确定", new ServerErrorListener(this, builder));
                                builder.show();
                            }
                            // Error replies return false after the dialog is shown, and the
                            // activity stays open until the user taps the button.
                            return false;
                        } else {
                            String decryptData;
                            try {
                                // Field 1 is decrypted with the activity's secret key before the
                                // integrity check. A failure here ends handling with an alert
                                // instead of propagating.
                                decryptData = CryptoUtil.decrypt(resultArr[1], activity.getSecretKey());
                            } catch (Exception e) {
                                builder.icon(android.R.drawable.ic_dialog_alert);
                                builder.message("数据解密失败");
                                builder.positiveButton("确定", new ServerErrorListener(this, builder));
                                builder.show();
                                return false;
                            }
                            // In a success reply, field 2 is the Base64 form of the server's MD5
                            // of the still-encrypted field 1. That is why the local digest is
                            // computed over resultArr[1] and not over decryptData.
                            byte[] codeBytes = resultArr[2].getBytes(StandardCharsets.UTF_8);
                            byte[] decodedCode = Base64.decode(codeBytes);
                            Intrinsics.checkExpressionValueIsNotNull(decodedCode, "Base64.decode(resultArr[2].toByteArray(\"UTF-8\"))");
                            String serverCode = new String(decodedCode, StandardCharsets.UTF_8);
                            String localCode = Md5Util.md5(resultArr[1]);
                            // On a digest mismatch the handler returns false without showing any
                            // dialog.
                            if (!Intrinsics.areEqual((Object) localCode, (Object) serverCode)) {
                                return false;
                            }

                            // Gson maps the decrypted JSON onto CreditCheckResVO, whose fee and
                            // name flag are passed on as ints below.
                            CreditCheckResVO checkResult = new Gson().fromJson(decryptData, CreditCheckResVO.class);
                            if (Intrinsics.areEqual(checkResult.getReqCode(), "0000")) {
                                Log.i(activity.getClass().getName() + "::网络报文响应数据: ", decryptData);
                                CreditRepayActy acty = activity;
                                // These four pairs become the Intent extras of CreditPayActy: the
                                // reader's track data as creditNo, the raw amount text as
                                // creditSum, then the fee and the name flag.
                                Pair[] params = new Pair[4];
                                BasePaymentReader reader = activity.getDeviceManager();
                                if (reader == null) {
                                    Intrinsics.throwNpe();
                                }

                                params[0] = kotlin.TuplesKt.to("creditNo", (Object) reader.getTrackData());
                                EditText sumEdit = activity.getSumEdit();
                                if (sumEdit == null) {
                                    Intrinsics.throwNpe();
                                }

                                params[1] = kotlin.TuplesKt.to("creditSum", (Object) sumEdit.getText().toString());
                                params[2] = kotlin.TuplesKt.to("creditFee", Integer.valueOf(checkResult.getFee()));
                                params[3] = kotlin.TuplesKt.to("isNeedName", Integer.valueOf(checkResult.getIsNeedNameId()));
                                // The activity is started before any reset, so the track data has
                                // already been copied into the extras when the reader is cleared.
                                AnkoInternals.internalStartActivity(acty, CreditPayActy.class, params);
                                reader = activity.getDeviceManager();
                                if (reader == null) {
                                    Intrinsics.throwNpe();
                                }

                                // The reset is skipped when getStatus() returns 5. A null reader
                                // at this second lookup is simply skipped.
                                if (reader.getStatus() != 5) {
                                    BasePaymentReader currentReader = activity.getDeviceManager();
                                    if (currentReader != null) {
                                        currentReader.reset();
                                        Unit unit = Unit.INSTANCE;
                                    }
                                }
                            } else {
                                // A verified reply whose request code is not "0000" shows the
                                // server's reqMsg. ParseErrorListener then finishes the activity.
                                builder.icon(R.drawable.ic_dialog_alert);
                                builder.message("解析后错误" + checkResult.getReqMsg());
                                builder.positiveButton("确定", new ParseErrorListener(this, builder));
                                builder.show();
                                return false;
                            }
                        }
                    }
                }
        }
        // Returning true tells the Handler the message was consumed. The failure paths above
        // return false instead.
        return true;
    }

    final com.quarevel.pay.acty.CreditRepayActy activity;
}
