/*
 * Validates the transfer form and submits a card query. Checks run in a fixed order, and the first
 * failure shows one alert and stops: agreement box, card number, amount, card-number confirmation
 * (state 0 only), then account name. In state 0 the typed card number becomes the reader's track
 * data, so the query and the later TransMoneyActy extras use it; otherwise the reader's existing
 * track data is sent. The query carries the logged-in user id, that track data, the constant 1,
 * the amount and the activity's encryption key.
 */
package com.quarevel.pay.acty;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.card.BasePaymentReader;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.vo.UserLoginResVO;

final class TransferSubmitListener implements View.OnClickListener {
    final CardTransCard card;

    TransferSubmitListener(CardTransCard card) {
        this.card = card;
    }

    @Override
    public final void onClick(View v) {
        EditText input = this.card.getMoneyInput();
        if (input == null) {
            Intrinsics.throwNpe();
        }

        // The amount is normalised before any check, so the empty test, the "0.00" test and the
        // later parse all see the same text.
        String money = com.quarevel.pay.util.CommonUtils.normalizeMoneyAmount(input.getText().toString());
        CheckBox checkBox = this.card.getCheckBox();
        if (checkBox == null) {
            Intrinsics.throwNpe();
        }

        // The agreement box is checked first, so an unchecked box hides every other error.
        if (!checkBox.isChecked()) {
            DialogUtil.showAlert((Context)this.card, "亲，同意协议之后才可以转账哦~");
        } else {
            input = this.card.getCardNumberInput();
            if (input == null) {
                Intrinsics.throwNpe();
            }

            if (TextUtils.isEmpty((CharSequence)input.getText().toString())) {
                DialogUtil.showAlert((Context)this.card, "银行卡卡号不能为空");
            } else if (!TextUtils.isEmpty((CharSequence)money) && !Intrinsics.areEqual("0.00", (Object) money)) {
                BasePaymentReader reader;
                // The confirmation check applies only in state 0 and only when the confirmation
                // field is non-empty; for example "6222" against "6223" stops with the mismatch
                // alert, while an empty confirmation field passes.
                if (this.card.getState() == 0) {
                    input = this.card.getInsureInput();
                    if (input == null) {
                        Intrinsics.throwNpe();
                    }

                    if (!TextUtils.isEmpty((CharSequence)input.getText().toString())) {
                        input = this.card.getInsureInput();
                        if (input == null) {
                            Intrinsics.throwNpe();
                        }

                        String insureCardNo = input.getText().toString();
                        input = this.card.getCardNumberInput();
                        if (input == null) {
                            Intrinsics.throwNpe();
                        }

                        String cardNo = input.getText().toString();
                        if (!insureCardNo.equals(cardNo)) {
                            DialogUtil.showAlert((Context)this.card, "您两次输入的卡号不一致");
                            return;
                        }
                    }
                }

                input = this.card.getNameInput();
                if (input == null) {
                    Intrinsics.throwNpe();
                }

                if (TextUtils.isEmpty((CharSequence)input.getText().toString())) {
                    DialogUtil.showAlert((Context)this.card, "账户名称不能为空");
                } else {
                    // In state 0 the typed number overwrites the reader's track data; in any other
                    // state, whatever track data the reader already holds is used.
                    if (this.card.getState() == 0) {
                        reader = this.card.getReader();
                        if (reader == null) {
                            Intrinsics.throwNpe();
                        }

                        EditText cardNumberInput = this.card.getCardNumberInput();
                        if (cardNumberInput == null) {
                            Intrinsics.throwNpe();
                        }

                        String enteredCardNo = cardNumberInput.getText().toString();
                        reader.setTrackData(enteredCardNo);
                    }

                    CardTransCard activity = this.card;
                    ContextApplication app = this.card.getApp();
                    if (app == null) {
                        Intrinsics.throwNpe();
                    }

                    UserLoginResVO user = app.getUserLoginRes();
                    if (user == null) {
                        Intrinsics.throwNpe();
                    }

                    String userIdText = user.getUserId();
                    // The user id and the amount both go through Integer.parseInt, so non-numeric
                    // text throws NumberFormatException here, after every alert check has passed.
                    int userId = Integer.parseInt(userIdText);
                    BasePaymentReader currentReader = this.card.getReader();
                    if (currentReader == null) {
                        Intrinsics.throwNpe();
                    }

                    String trackData = currentReader.getTrackData();
                    activity.queryCard(userId, trackData, 1, Integer.parseInt(money), this.card.getEncryptKey());
                }
            } else {
                DialogUtil.showAlert((Context)this.card, "请输入金额");
            }

        }
    }
}
