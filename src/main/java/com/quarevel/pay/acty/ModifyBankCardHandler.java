/*
 * Turns messages on the bank card screen into UI changes: what 1 carries the reply that, on
 * success, stores the new card on the login user, what 21 a reply whose failures also stop the
 * resend countdown, and what 100 a countdown tick from CountdownTask2. Both replies are checked in
 * this order: three '|' fields, status "1", decryption of field 1 with the activity's key,
 * Md5Util.md5 of field 1 against the Base64-decoded field 2, then reqCode "0000". Each failure
 * shows an alert with its own dismiss callback and returns false. The swipe button, countdown and
 * Timer are shared with SendCodeClickListener and CountdownTask2.
 */
package com.quarevel.pay.acty;

import com.google.gson.Gson;
import android.R;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Button;

import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.crypto.Md5Util;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.vo.BindBankResVO;

import kotlin.TypeCastException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.Timer;

import org.bouncycastle.util.encoders.Base64;
import org.jetbrains.anko.AlertDialogBuilder;
import org.jetbrains.anko.AnkoPackage;

final class ModifyBankCardHandler implements Handler.Callback {
    final ModifyBankCardActy activity;

    ModifyBankCardHandler(ModifyBankCardActy activity) {
        this.activity = activity;
    }

    public final boolean handleMessage(Message message) {
        // A new builder is made for each message and handed to each callback, so a dismiss button
        // closes exactly the alert it belongs to.
        AlertDialogBuilder builder = new AlertDialogBuilder(AnkoPackage.getCtx(this.activity));
        builder.title("友情提示");
        // Server response: status|encrypted payload|Base64 signature of the payload
        String[] resultArr;
        switch (message.what) {
            case 1:
                // A null progress dialog throws here, and a showing one is closed before parsing,
                // so every outcome below starts with it gone.
                ProgressDialog progressDialog = ModifyBankCardActy.getProgressDialog(this.activity);
                if (progressDialog == null) {
                    Intrinsics.throwNpe();
                }

                if (progressDialog.isShowing()) {
                    progressDialog = ModifyBankCardActy.getProgressDialog(this.activity);
                    if (progressDialog == null) {
                        Intrinsics.throwNpe();
                    }

                    progressDialog.dismiss();
                }

                Object obj = message.obj;
                // obj must be a non-null String: null throws TypeCastException, and any other type
                // throws ClassCastException at the cast.
                if (obj == null) {
                    throw new TypeCastException("kotlin.Any! cannot be cast to kotlin.String");
                }

                // split takes a regex, hence the escaped pipe. "1|X|Y" gives three fields, but
                // String.split drops trailing empty fields, so "1|X|" gives two and fails the
                // count check.
                resultArr = ((String) obj).split("\\|");
                if (resultArr.length != 3) {
                    builder.icon(R.drawable.ic_dialog_alert);
                    StringBuilder countMessage = (new StringBuilder()).append("参数数量错误: ").append(String.valueOf(resultArr.length)).append("   ");
                    Object rawObj = message.obj;
                    if (rawObj == null) {
                        throw new TypeCastException("kotlin.Any! cannot be cast to kotlin.String");
                    }

                    // The alert quotes the field count and the whole raw reply, and nothing on the
                    // activity changes.
                    builder.message((CharSequence) countMessage.append((String) rawObj).toString());
                    builder.positiveButton("确定", (Function1) (new DismissDialogCallback(builder)));
                    builder.show();
                    return false;
                }

                // Any status other than "1" changes the layout: field 1 is then an error code and
                // field 2 the Base64 of UTF-8 error text.
                if (!Intrinsics.areEqual(resultArr[0], "1")) {
                    // The error text is treated as UTF-8 on both steps, so non-ASCII messages
                    // display intact.
                    byte[] errorBytes = Base64.decode(resultArr[2].getBytes(java.nio.charset.Charset.forName("UTF-8")));
                    Intrinsics.checkExpressionValueIsNotNull(errorBytes, "Base64.decode(resultArr[2].toByteArray(\"UTF-8\"))");
                    String errorMsg = new String(errorBytes, java.nio.charset.Charset.forName("UTF-8"));
                    // These codes require the user to log in again
                    if (java.util.Arrays.asList(new String[]{"9990", "9991"}).contains(resultArr[1])) {
                        builder.icon(com.quarevel.pay.R.drawable.nhl_icon);
                        builder.message("后台返回错误: " + errorMsg);
                        // BindFailLoginRedirect opens the login screen and dismisses this alert.
                        builder.positiveButton("重新登录", (Function1) (new BindFailLoginRedirect(this, builder)));
                        // Not cancellable, so back or an outside tap cannot close it and the
                        // re-login button is the only way out.
                        builder.cancellable(false);
                        builder.show();
                    } else {
                        builder.icon(R.drawable.ic_dialog_alert);
                        builder.message("后台返回错误: " + errorMsg);
                        builder.positiveButton("确定", (Function1) (new DismissErrorDialogCallback(builder)));
                        builder.show();
                    }

                    return false;
                }

                String data;
                try {
                    // Any exception thrown during decryption becomes an alert here instead of
                    // reaching the Looper.
                    data = CryptoUtil.decrypt(resultArr[1], this.activity.getDesKey());
                } catch (Exception e) {
                    builder.icon(R.drawable.ic_dialog_alert);
                    builder.message("数据解密失败");
                    builder.positiveButton("确定", (Function1) (new DismissErrorDialogCallback(builder)));
                    builder.show();
                    return false;
                }
                // The decrypted data is logged before the signature is checked.
                Log.i("info", "data:" + data);
                byte[] signBytes = Base64.decode(resultArr[2].getBytes(java.nio.charset.Charset.forName("UTF-8")));
                Intrinsics.checkExpressionValueIsNotNull(signBytes, "Base64.decode(resultArr[2].getBytes(\"UTF-8\"))");
                // The signature is decoded with the platform default charset, unlike the UTF-8
                // error text above.
                String sign = new String(signBytes);
                // The digest is taken over field 1 as received, still encrypted, not over the
                // decrypted data.
                String digest = Md5Util.md5(resultArr[1]);
                // A mismatch returns false with no alert, leaving the screen as it is.
                if (!Intrinsics.areEqual((Object) digest, (Object) sign)) {
                    return false;
                }

                // Invalid JSON makes fromJson throw, and nothing in this method catches it.
                BindBankResVO resVO = new Gson().fromJson(data, BindBankResVO.class);
                if (!Intrinsics.areEqual(resVO.getReqCode(), "0000")) {
                    builder.icon(R.drawable.ic_dialog_alert);
                    builder.message("解析后错误" + resVO.getReqMsg());
                    builder.positiveButton("确定", (Function1) (new DismissParseErrorCallback(builder)));
                    builder.show();
                    return false;
                }

                Log.i(this.activity.getClass().getName() + "::网络报文响应数据: ", data);
                // reqMsg is shown as a plain alert before the screen is left.
                DialogUtil.showAlert((Context) this.activity, resVO.getReqMsg());
                // The cached login user is updated only when present: bank status becomes "1",
                // then the card number, branch name and opening bank name are read from the
                // activity's form state.
                if (this.activity.getContextApplication().getUserLoginRes() != null) {
                    this.activity.getContextApplication().getUserLoginRes().setBankStatus("1");
                    Log.i("info", "修改之后的银行卡bankCard");
                    this.activity.getContextApplication().getUserLoginRes().setBankCard(ModifyBankCardActy.getBankCardNumber(this.activity));
                    this.activity.getContextApplication().getUserLoginRes().setBranchesBank(ModifyBankCardActy.getBranchesName(this.activity));
                    this.activity.getContextApplication().getUserLoginRes().setOpeningBank(ModifyBankCardActy.getOpeningName(this.activity));
                }

                // Finishing after starting the home screen removes this form from the back stack.
                this.activity.getContextApplication().setSearching(true);
                Intent intent = new Intent((Context) this.activity, PeanutsHomeActy.class);
                this.activity.startActivity(intent);
                this.activity.finish();
                // Success reaches the final return true, while every failure in this case returns
                // false first.
                break;
            case 21:
                Object codeObj = message.obj;
                if (codeObj == null) {
                    throw new TypeCastException("kotlin.Any! cannot be cast to kotlin.String");
                }

                // Same reply format and check order as case 1.
                resultArr = ((String) codeObj).split("\\|");
                if (resultArr.length != 3) {
                    // Cancelling stops further ticks, but the field keeps the cancelled Timer;
                    // SendCodeClickListener cancels it again before making a new one, which Timer
                    // allows.
                    if (this.activity.getTimer() != null) {
                        Timer timer = this.activity.getTimer();
                        if (timer == null) {
                            Intrinsics.throwNpe();
                        }

                        timer.cancel();
                    }

                    Button button = this.activity.getSwipeButton();
                    if (button == null) {
                        Intrinsics.throwNpe();
                    }

                    // Resetting the label and enabling the button lets the user make a new request
                    // at once.
                    button.setText("获取验证码");
                    button = this.activity.getSwipeButton();
                    if (button == null) {
                        Intrinsics.throwNpe();
                    }

                    button.setEnabled(true);
                    builder.icon(R.drawable.ic_dialog_alert);
                    StringBuilder countMessage = (new StringBuilder()).append("参数数量错误: ").append(String.valueOf(resultArr.length)).append("   ");
                    // obj is read and cast again for the alert text, under the same null rule.
                    Object rawObj = message.obj;
                    if (rawObj == null) {
                        throw new TypeCastException("kotlin.Any! cannot be cast to kotlin.String");
                    }

                    builder.message((CharSequence) countMessage.append((String) rawObj).toString());
                    builder.positiveButton("确定", (Function1) (new DismissParamErrorCallback(builder)));
                    builder.show();
                    return false;
                }

                // Status failures are handled as in case 1, except that the re-login codes use
                // SendCodeFailLoginRedirect.
                if (!Intrinsics.areEqual(resultArr[0], "1")) {
                    if (this.activity.getTimer() != null) {
                        Timer timer = this.activity.getTimer();
                        if (timer == null) {
                            Intrinsics.throwNpe();
                        }

                        timer.cancel();
                    }

                    Button button = this.activity.getSwipeButton();
                    if (button == null) {
                        Intrinsics.throwNpe();
                    }

                    button.setText("获取验证码");
                    button = this.activity.getSwipeButton();
                    if (button == null) {
                        Intrinsics.throwNpe();
                    }

                    button.setEnabled(true);
                    byte[] errorBytes = Base64.decode(resultArr[2].getBytes(java.nio.charset.Charset.forName("UTF-8")));
                    Intrinsics.checkExpressionValueIsNotNull(errorBytes, "Base64.decode(resultArr[2].toByteArray(\"UTF-8\"))");
                    String errorMsg = new String(errorBytes, java.nio.charset.Charset.forName("UTF-8"));
                    // These codes require the user to log in again
                    if (java.util.Arrays.asList(new String[]{"9990", "9991"}).contains(resultArr[1])) {
                        builder.icon(com.quarevel.pay.R.drawable.nhl_icon);
                        builder.message("后台返回错误: " + errorMsg);
                        builder.positiveButton("重新登录", (Function1) (new SendCodeFailLoginRedirect(this, builder)));
                        builder.cancellable(false);
                        builder.show();
                    } else {
                        builder.icon(R.drawable.ic_dialog_alert);
                        builder.message("后台返回错误: " + errorMsg);
                        builder.positiveButton("确定", (Function1) (new DismissServerErrorCallback(builder)));
                        builder.show();
                    }

                    return false;
                }

                String codeData;
                try {
                    // A decryption failure shows an alert, but unlike the count, status and
                    // reqCode failures here it leaves the timer and button as they are.
                    codeData = CryptoUtil.decrypt(resultArr[1], this.activity.getDesKey());
                } catch (Exception e) {
                    builder.icon(R.drawable.ic_dialog_alert);
                    builder.message("数据解密失败");
                    builder.positiveButton("确定", (Function1) (new DismissServerErrorCallback(builder)));
                    builder.show();
                    return false;
                }
                Log.i("info", "data:" + codeData);
                byte[] codeSignBytes = Base64.decode(resultArr[2].getBytes(java.nio.charset.Charset.forName("UTF-8")));
                Intrinsics.checkExpressionValueIsNotNull(codeSignBytes, "Base64.decode(resultArr[2].getBytes(\"UTF-8\"))");
                String codeSign = new String(codeSignBytes);
                String codeDigest = Md5Util.md5(resultArr[1]);
                // Same digest check as case 1; a mismatch also returns false silently and the
                // countdown keeps going.
                if (!Intrinsics.areEqual((Object) codeDigest, (Object) codeSign)) {
                    return false;
                }

                BindBankResVO codeResVO = new Gson().fromJson(codeData, BindBankResVO.class);
                // Any reqCode other than "0000" stops the countdown, restores the button and shows
                // reqMsg.
                if (!Intrinsics.areEqual(codeResVO.getReqCode(), "0000")) {
                    if (this.activity.getTimer() != null) {
                        Timer timer = this.activity.getTimer();
                        if (timer == null) {
                            Intrinsics.throwNpe();
                        }

                        timer.cancel();
                    }

                    Button button = this.activity.getSwipeButton();
                    if (button == null) {
                        Intrinsics.throwNpe();
                    }

                    button.setText("获取验证码");
                    button = this.activity.getSwipeButton();
                    if (button == null) {
                        Intrinsics.throwNpe();
                    }

                    button.setEnabled(true);
                    builder.icon(R.drawable.ic_dialog_alert);
                    builder.message("解析后错误" + codeResVO.getReqMsg());
                    builder.positiveButton("确定", (Function1) (new DismissCodeErrorCallback(builder)));
                    builder.show();
                    return false;
                }

                Log.i(this.activity.getClass().getName() + "::网络报文响应数据: ", codeData);
                // On success the button stays disabled while the countdown runs, and case 100
                // enables it again at zero.
                Button codeButton = this.activity.getSwipeButton();
                if (codeButton == null) {
                    Intrinsics.throwNpe();
                }

                codeButton.setEnabled(false);
                break;
            case 100:
                // Countdown tick for the verification code button
                if (this.activity.getCountdown() != 0) {
                    Button button = this.activity.getSwipeButton();
                    if (button == null) {
                        Intrinsics.throwNpe();
                    }

                    // The label is rebuilt from the current countdown on each tick.
                    button.setText("重发(" + this.activity.getCountdown() + ")秒后");
                } else {
                    Button button = this.activity.getSwipeButton();
                    if (button == null) {
                        Intrinsics.throwNpe();
                    }

                    button.setText("重新获取");
                    // A null Timer at zero throws via throwNpe.
                    Timer timer = this.activity.getTimer();
                    if (timer == null) {
                        Intrinsics.throwNpe();
                    }

                    timer.cancel();
                    button = this.activity.getSwipeButton();
                    if (button == null) {
                        Intrinsics.throwNpe();
                    }

                    button.setEnabled(true);
                    // Clearing the field lets SendCodeClickListener skip its cancel step on the
                    // next click.
                    this.activity.setTimer((Timer) null);
                }
        }

        // Successful replies, ticks and any unmatched what value return true, which tells Handler
        // the message was handled.
        return true;
    }
}
