package com.quarevel.pay.acty;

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
            builder.title((CharSequence)"友情提示");
            switch (message.what) {
                case 1:
                    Dialog loadingDialog = CardTransCard.getLoadingDialog(card);
                    if (loadingDialog == null) {
                        c.b.b.e.a();
                    }

                    if (loadingDialog.isShowing()) {
                        Dialog dialogToDismiss = CardTransCard.getLoadingDialog(card);
                        if (dialogToDismiss == null) {
                            c.b.b.e.a();
                        }
                        dialogToDismiss.dismiss();
                    }

                    if (message.obj == null) {
                        throw new c.am("kotlin.Any! cannot be cast to kotlin.String");
                    }
                    String msgStr = (String)message.obj;
                    // Response format: status|payload|base64 part
                    String[] resultArr = c.k.b(msgStr, "\\|");
                    if (c.k.b(resultArr) != 3) {
                        builder.icon(android.R.drawable.ic_dialog_alert);
                        if (message.obj == null) {
                            throw new c.am("kotlin.Any! cannot be cast to kotlin.String");
                        }
                        builder.message((CharSequence)("参数数量错误: " + c.k.b(resultArr) + "   " + (String)message.obj));
                        builder.positiveButton("确定", (c.b.a.b_2) new DismissDialogAction2(builder));
                        builder.show();
                        return false;
                    } else if (!c.b.b.e.a((Object) resultArr[0], (Object) "1")) {
                        byte[] errorDecoded = b.a.a.a_2.b(c.k.c(resultArr[2], "UTF-8"));
                        c.b.b.e.a(errorDecoded, "Base64.decode(resultArr[2].toByteArray(\"UTF-8\"))");
                        String errorStr = c.k.a(errorDecoded, "UTF-8");
                        if (c.k.a(new String[]{"9990", "9991"}, resultArr[1])) {
                            builder.icon(com.quarevel.pay.R.drawable.nhl_icon);
                            builder.message((CharSequence)("后台返回错误: " + errorStr));
                            builder.positiveButton("重新登录", (c.b.a.b_2) new ReLoginAction(this, builder));
                            builder.cancellable(false);
                            builder.show();
                        } else {
                            builder.icon(android.R.drawable.ic_dialog_alert);
                            builder.message((CharSequence)("后台返回错误: " + errorStr));
                            builder.positiveButton("确定", (c.b.a.b_2) new ConfirmDismissAction(builder));
                            builder.show();
                        }
                        return false;
                    } else {
                        String result = CryptoUtil.decrypt(resultArr[1], this.card.getEncryptKey());
                        Log.i("info", "data=" + result);
                        byte[] md5Decoded = b.a.a.a_2.b(c.k.c(resultArr[2], "UTF-8"));
                        c.b.b.e.a(md5Decoded, "Base64.decode(resultArr[2].toByteArray(\"UTF-8\"))");
                        String md5Str = c.k.a(md5Decoded, "UTF-8");
                        // The third part must match the digest of the payload
                        String dataMd5 = Md5Util.md5(resultArr[1]);
                        if (!c.b.b.e.a((Object) dataMd5, (Object) md5Str)) {
                            return false;
                        }

                        JSONObject jsonObject = new JSONObject(result);
                        String reqCode = jsonObject.getString("reqCode");
                        if (c.b.b.e.a((Object) reqCode, (Object) "0000")) {
                            Log.i(this.card.getClass().getName() + "::网络报文响应数据: ", result);
                            CardTransCard activity = this.card;
                            c.ae[] params = new c.ae[5];
                            BasePaymentReader reader = this.card.getReader();
                            if (reader == null) {
                                c.b.b.e.a();
                            }
                            params[0] = c.k.a((Object) "cardNo", (Object) reader.getTrackData());
                            EditText input = this.card.getMoneyInput();
                            if (input == null) {
                                c.b.b.e.a();
                            }
                            String inputText = input.getText().toString();
                            params[1] = c.k.a((Object) "sum", (Object) inputText);
                            input = this.card.getNameInput();
                            if (input == null) {
                                c.b.b.e.a();
                            }
                            inputText = input.getText().toString();
                            params[2] = c.k.a((Object) "cardName", (Object) inputText);
                            String responseValue = jsonObject.getString("fee");
                            params[3] = c.k.a((Object) "creditFee", (Object) responseValue);
                            responseValue = jsonObject.getString("isNeedNameId");
                            params[4] = c.k.a((Object) "isNeedName", (Object) responseValue);
                            AnkoInternals.internalStartActivity(activity, TransMoneyActy.class, params);
                            BasePaymentReader currentReader = this.card.getReader();
                            if (currentReader == null) {
                                c.b.b.e.a();
                            }

                            if (currentReader.getReaderType() != 5) {
                                currentReader = this.card.getReader();
                                if (currentReader != null) {
                                    currentReader.reset();
                                    c.an unit = c.an.b;
                                }
                            }
                        } else {
                            builder.icon(android.R.drawable.ic_dialog_alert);
                            builder.message((CharSequence)("解析后错误" + jsonObject.getString("reqMsg")));
                            builder.positiveButton("确定", (c.b.a.b_2) new ParseErrorDismissAction(builder));
                            builder.show();
                            return false;
                        }
                    }
                default:
                    return true;
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
