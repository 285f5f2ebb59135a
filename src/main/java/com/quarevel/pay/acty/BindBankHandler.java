/*
 * Handles the message that carries a bank-binding reply string. It dismisses the progress dialog,
 * splits the reply into three pipe-separated fields, then checks the status, decryption, signature
 * and response code in that order, stopping at the first failure. Each failure shows an alert from
 * one builder, and the alert's button runs a dialog action that dismisses it and then finishes the
 * activity or opens the login screen. On success it marks the bank as bound in application state,
 * copies the chosen bank, branch and opening-bank names into the login result, opens the home
 * screen and finishes.
 */
package com.quarevel.pay.acty;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.quarevel.pay.R;
import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.crypto.Md5Util;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.vo.RemainSearchResVO;

import org.bouncycastle.util.encoders.Base64;
import org.jetbrains.anko.AlertDialogBuilder;
import org.jetbrains.anko.AnkoPackage;

import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Callback tied to one BindBankActy; it reads the activity's progress dialog, channel code and
 * selected names through static accessors.
 */
final class BindBankHandler implements Handler.Callback {
    final BindBankActy activity;

    BindBankHandler(BindBankActy activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // A new builder is made for each message, and the dialog actions keep this same builder so
        // that their dismiss call closes the dialog it shows.
        AlertDialogBuilder builder = new AlertDialogBuilder(AnkoPackage.getCtx(this.activity));
        builder.title("\u53cb\u60c5\u63d0\u793a");
        boolean handled;
        // Only what == 1 is parsed; any other code goes to default and returns true without
        // touching the UI.
        switch (msg.what) {
            case 1: {
                ProgressDialog progressDialog = BindBankActy.getProgressDialog(this.activity);
                if (progressDialog.isShowing()) {
                    BindBankActy.getProgressDialog(this.activity).dismiss();
                }

                // Response format: status|payload|base64 field
                String[] resultArr = ((String) msg.obj).split("\\|");
                // String.split drops trailing empty strings, so a reply such as "0|9990|" yields 2
                // parts and lands here, and the alert shows the count followed by the whole raw
                // reply.
                if (resultArr.length != 3) {
                    builder.icon(android.R.drawable.ic_dialog_alert);
                    StringBuilder text = new StringBuilder().append("\u53c2\u6570\u6570\u91cf\u9519\u8bef: ")
                            .append(String.valueOf(resultArr.length)).append("   ");
                    builder.message(text.append((String) msg.obj).toString());
                    builder.positiveButton("\u786e\u5b9a", new DismissDialogAction(builder));
                    builder.show();
                    handled = false;
                    break;
                }

                // Any status other than "1" is a server error: the third field is the Base64 of
                // UTF-8 message text, and the second field holds a code rather than a payload.
                if (!"1".equals(resultArr[0])) {
                    byte[] decoded = Base64.decode(resultArr[2].getBytes(Charset.forName("UTF-8")));
                    String errorMsg = new String(decoded, Charset.forName("UTF-8"));
                    // Codes 9990 and 9991 get a dialog that cannot be cancelled and whose only
                    // button opens the login screen; other codes get a button that finishes this
                    // activity.
                    if (Arrays.asList("9990", "9991").contains(resultArr[1])) {
                        builder.icon(R.drawable.nhl_icon);
                        builder.message("\u540e\u53f0\u8fd4\u56de\u9519\u8bef: " + errorMsg);
                        builder.positiveButton("\u91cd\u65b0\u767b\u5f55", new ReloginAndDismissAction(this, builder));
                        builder.cancellable(false);
                        builder.show();
                    } else {
                        builder.icon(android.R.drawable.ic_dialog_alert);
                        builder.message("\u540e\u53f0\u8fd4\u56de\u9519\u8bef: " + errorMsg);
                        builder.positiveButton("\u786e\u5b9a", new FinishOnErrorAction(this, builder));
                        builder.show();
                    }
                    handled = false;
                    break;
                }

                String decrypted;
                try {
                    // The payload is decrypted with the channel code as key; any exception ends
                    // handling with an alert whose button finishes the activity.
                    decrypted = CryptoUtil.decrypt(resultArr[1], BindBankActy.getChannelCode(this.activity));
                } catch (Exception e) {
                    builder.icon(android.R.drawable.ic_dialog_alert);
                    builder.message("\u6570\u636e\u89e3\u5bc6\u5931\u8d25");
                    builder.positiveButton("\u786e\u5b9a", new FinishOnErrorAction(this, builder));
                    builder.show();
                    handled = false;
                    break;
                }
                // On this path the third field is compared with the MD5 of the still-encrypted
                // payload, decoded with the platform default charset; on a mismatch the method
                // returns false without showing a dialog.
                byte[] decoded = Base64.decode(resultArr[2].getBytes(Charset.forName("UTF-8")));
                String sign = new String(decoded);
                if (!sign.equals(Md5Util.md5(resultArr[1]))) {
                    handled = false;
                    break;
                }

                RemainSearchResVO resVO = new Gson().fromJson(decrypted, RemainSearchResVO.class);
                // Only reqCode "0000" counts as success; otherwise the reqMsg from the decrypted
                // JSON is appended to the alert text.
                if (!"0000".equals(resVO.getReqCode())) {
                    builder.icon(android.R.drawable.ic_dialog_alert);
                    builder.message("\u89e3\u6790\u540e\u9519\u8bef" + resVO.getReqMsg());
                    builder.positiveButton("\u786e\u5b9a", new FinishOnParseErrorAction(this, builder));
                    builder.show();
                    handled = false;
                    break;
                }

                DialogUtil.showAlert(AnkoPackage.getCtx(this.activity), "\u7ed1\u5b9a\u94f6\u884c\u5361\u6210\u529f");
                // Application-wide login state is updated before leaving, so later screens see
                // bank status "1" and the names picked on this screen.
                this.activity.getContextApplication().setBankBound(true);
                this.activity.getContextApplication().getUserLoginRes().setBankStatus("1");
                this.activity.getContextApplication().getUserLoginRes().setBankCard(BindBankActy.getBankName(this.activity));
                this.activity.getContextApplication().getUserLoginRes().setBranchesBank(BindBankActy.getBranchName(this.activity));
                this.activity.getContextApplication().getUserLoginRes().setOpeningBank(BindBankActy.getOpeningBankName(this.activity));
                Intent intent = new Intent(this.activity, PeanutsHomeActy.class);
                this.activity.startActivity(intent);
                // Success falls through to default, which makes it the only path in case 1 that
                // returns true.
                this.activity.finish();
            }
            // falls through
            default:
                handled = true;
                break;
        }

        return handled;
    }
}
