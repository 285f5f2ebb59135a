/*
 * Processes the network reply for a card query and acts only on message.what 1; any other code
 * falls to the default return of true. The reply is split into three fields. A wrong field count,
 * a status other than "1", a digest mismatch or a reqCode other than "0000" each end the flow, and
 * all but the digest case show an alert built on one shared AlertDialogBuilder. On success it
 * decrypts the payload with the activity's encryption key and passes card number, amount, name,
 * fee and name flag to TransMoneyActy. It then resets the reader unless the reader type is 5.
 */
package com.quarevel.pay.acty;

import org.bouncycastle.util.encoders.Base64;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.TypeCastException;
import kotlin.Pair;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.EditText;

import com.quarevel.pay.card.BasePaymentReader;
import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.crypto.Md5Util;

import org.jetbrains.anko.AlertDialogBuilder;
import org.jetbrains.anko.AnkoPackage;
import org.jetbrains.anko.internals.AnkoInternals;
import org.json.JSONException;
import org.json.JSONObject;

final class CardTransResultHandler implements Handler.Callback {
    final CardTransCard card;

    CardTransResultHandler(CardTransCard card) {
        this.card = card;
    }

    @Override
    public final boolean handleMessage(Message message) {
        try {
            AlertDialogBuilder builder = new AlertDialogBuilder(AnkoPackage.getCtx(this.card));
            builder.title("友情提示");
            switch (message.what) {
                case 1:
                    // The loading dialog is closed first, so every later outcome, including the
                    // silent digest mismatch, leaves no loading dialog up; it is dismissed only
                    // while still showing.
                    Dialog loadingDialog = CardTransCard.getLoadingDialog(card);
                    if (loadingDialog == null) {
                        Intrinsics.throwNpe();
                    }

                    if (loadingDialog.isShowing()) {
                        Dialog dialogToDismiss = CardTransCard.getLoadingDialog(card);
                        if (dialogToDismiss == null) {
                            Intrinsics.throwNpe();
                        }
                        dialogToDismiss.dismiss();
                    }

                    // A null payload is rejected with TypeCastException before the cast, so split
                    // never sees null.
                    if (message.obj == null) {
                        throw new TypeCastException("kotlin.Any! cannot be cast to kotlin.String");
                    }
                    String msgStr = (String)message.obj;
                    // Response format: status|payload|base64 part
                    String[] resultArr = msgStr.split("\\|");
                    if (resultArr.length != 3) {
                        builder.icon(android.R.drawable.ic_dialog_alert);
                        if (message.obj == null) {
                            throw new TypeCastException("kotlin.Any! cannot be cast to kotlin.String");
                        }
                        builder.message("参数数量错误: " + resultArr.length + "   " + (String)message.obj);
                        builder.positiveButton("确定", (Function1) new DismissDialogAction2(builder));
                        builder.show();
                        // Returning false from Handler.Callback lets the Handler's own
                        // handleMessage run as well.
                        return false;
                    } else if (!Intrinsics.areEqual(resultArr[0], "1")) {
                        byte[] errorDecoded = Base64.decode(resultArr[2].getBytes(java.nio.charset.Charset.forName("UTF-8")));
                        Intrinsics.checkExpressionValueIsNotNull(errorDecoded, "Base64.decode(resultArr[2].toByteArray(\"UTF-8\"))");
                        String errorStr = new String(errorDecoded, java.nio.charset.Charset.forName("UTF-8"));
                        // Codes 9990 and 9991 in the second field get a non-cancellable dialog
                        // whose only button opens the login screen; for example "0|9991|<base64>"
                        // takes this branch, while "0|1234|<base64>" gets a plain dismissable
                        // alert.
                        if (java.util.Arrays.asList(new String[]{"9990", "9991"}).contains(resultArr[1])) {
                            builder.icon(com.quarevel.pay.R.drawable.nhl_icon);
                            builder.message("后台返回错误: " + errorStr);
                            builder.positiveButton("重新登录", (Function1) new ReLoginAction(this, builder));
                            builder.cancellable(false);
                            builder.show();
                        } else {
                            builder.icon(android.R.drawable.ic_dialog_alert);
                            builder.message("后台返回错误: " + errorStr);
                            builder.positiveButton("确定", (Function1) new ConfirmDismissAction(builder));
                            builder.show();
                        }
                        return false;
                    } else {
                        // The payload is decrypted before its digest is checked, and the digest is
                        // taken over the still-encrypted second field, not the decrypted text.
                        String result = CryptoUtil.decrypt(resultArr[1], this.card.getEncryptKey());
                        Log.i("info", "data=" + result);
                        byte[] md5Decoded = Base64.decode(resultArr[2].getBytes(java.nio.charset.Charset.forName("UTF-8")));
                        Intrinsics.checkExpressionValueIsNotNull(md5Decoded, "Base64.decode(resultArr[2].toByteArray(\"UTF-8\"))");
                        String md5Str = new String(md5Decoded, java.nio.charset.Charset.forName("UTF-8"));
                        // The third part must match the digest of the payload
                        String dataMd5 = Md5Util.md5(resultArr[1]);
                        if (!Intrinsics.areEqual((Object) dataMd5, (Object) md5Str)) {
                            // A digest mismatch ends quietly: no alert appears and nothing is
                            // started, and the loading dialog is already gone.
                            return false;
                        }

                        // A JSONException from the parser or from the getString and getInt calls
                        // below leaves handleMessage through sneakyThrow.
                        JSONObject jsonObject = new JSONObject(result);
                        String reqCode = jsonObject.getString("reqCode");
                        if (Intrinsics.areEqual(reqCode, "0000")) {
                            Log.i(this.card.getClass().getName() + "::网络报文响应数据: ", result);
                            CardTransCard activity = this.card;
                            // The five extras are built in a fixed order; the card number comes
                            // from the reader's track data, which TransferSubmitListener fills
                            // from the typed number in state 0.
                            Pair[] params = new Pair[5];
                            BasePaymentReader reader = this.card.getReader();
                            if (reader == null) {
                                Intrinsics.throwNpe();
                            }
                            params[0] = kotlin.TuplesKt.to("cardNo", (Object) reader.getTrackData());
                            EditText input = this.card.getMoneyInput();
                            if (input == null) {
                                Intrinsics.throwNpe();
                            }
                            String inputText = input.getText().toString();
                            params[1] = kotlin.TuplesKt.to("sum", (Object) inputText);
                            input = this.card.getNameInput();
                            if (input == null) {
                                Intrinsics.throwNpe();
                            }
                            inputText = input.getText().toString();
                            params[2] = kotlin.TuplesKt.to("cardName", (Object) inputText);
                            // 手续费(分)以int传递, TransMoneyClickListener以getIntExtra读取
                            params[3] = kotlin.TuplesKt.to("creditFee", (Object) jsonObject.getInt("fee"));
                            String responseValue = jsonObject.getString("isNeedNameId");
                            params[4] = kotlin.TuplesKt.to("isNeedName", (Object) responseValue);
                            // The track data was already copied into params above, so resetting
                            // the reader afterwards does not change the extras.
                            AnkoInternals.internalStartActivity(activity, TransMoneyActy.class, params);
                            BasePaymentReader currentReader = this.card.getReader();
                            if (currentReader == null) {
                                Intrinsics.throwNpe();
                            }

                            // A reader whose getReaderType() is 5 is left as it is; any other type
                            // is reset, and a reader that has become null by then is skipped.
                            if (currentReader.getReaderType() != 5) {
                                currentReader = this.card.getReader();
                                if (currentReader != null) {
                                    currentReader.reset();
                                    Unit unit = Unit.INSTANCE;
                                }
                            }
                        } else {
                            builder.icon(android.R.drawable.ic_dialog_alert);
                            // reqMsg is read with getString, so a reply that lacks it throws
                            // JSONException instead of showing this alert.
                            builder.message("解析后错误" + jsonObject.getString("reqMsg"));
                            builder.positiveButton("确定", (Function1) new ParseErrorDismissAction(builder));
                            builder.show();
                            return false;
                        }
                    }
                // The success path has no return and falls through here, so it reports true, as do
                // all message codes other than 1.
                default:
                    return true;
            }
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception such as JSONException leave
        // handleMessage, which cannot declare it; the RuntimeException return type only lets the
        // caller write throw.
        throw (T) thrown;
    }
}
