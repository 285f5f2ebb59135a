/*
 * Validates card-reader data and form fields for a credit-card repayment, builds a
 * CreditCardRepayReqVO from them and opens CreditRepaySureActy with it. The checks run in a fixed
 * order and stop at the first failure with an alert: empty track data, empty PIN, then, when the
 * intent's isNeedName extra is 1, an invalid ID card or empty name, then an empty locale value.
 * The reader is fetched again from the activity before each use, and apart from the final reset, a
 * null reader, edit field, application or user throws a NullPointerException through Intrinsics.
 * On success the reader is reset after the confirmation screen is started.
 */
package com.quarevel.pay.acty;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.Pair;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.quarevel.pay.R;
import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.card.BasePaymentReader;
import com.quarevel.pay.util.CommonUtils;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.util.IdCardUtil;
import com.quarevel.pay.vo.CreditCardRepayReqVO;
import com.quarevel.pay.vo.UserLoginResVO;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.jetbrains.anko.AnkoPackage;
import org.jetbrains.anko.internals.AnkoInternals;

final class CreditRepayClickListener implements View.OnClickListener {
    final CreditPayActy activity;

    CreditRepayClickListener(CreditPayActy activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        BasePaymentReader controller = this.activity.getDeviceController();
        if (controller == null) {
            Intrinsics.throwNpe();
        }

        // Only an unfinished reader has the PIN typed into pwdEdit copied into it, so the getPin()
        // check below sees that text; otherwise getPin() returns whatever the reader already
        // holds.
        if (!controller.isFinished()) {
            controller = this.activity.getDeviceController();
            if (controller == null) {
                Intrinsics.throwNpe();
            }

            EditText pwdEdit = this.activity.getPwdEdit();
            if (pwdEdit == null) {
                Intrinsics.throwNpe();
            }

            controller.setPin(pwdEdit.getText().toString());
        }

        controller = this.activity.getDeviceController();
        if (controller == null) {
            Intrinsics.throwNpe();
        }

        // Track data later becomes the request's account number, so an empty value stops here with
        // the empty-card alert.
        if (TextUtils.isEmpty(controller.getTrackData())) {
            DialogUtil.showAlert(AnkoPackage.getCtx(this.activity), this.activity.getString(R.string.bankCardNo_empty_info));
        } else {
            controller = this.activity.getDeviceController();
            if (controller == null) {
                Intrinsics.throwNpe();
            }

            if (TextUtils.isEmpty(controller.getPin())) {
                DialogUtil.showAlert(AnkoPackage.getCtx(this.activity), this.activity.getString(R.string.bankCardpwd_empty_info));
            } else {
                // Name and ID card are checked only when the launching intent carries isNeedName
                // == 1; a missing extra defaults to 0 and skips both checks.
                if (AnkoPackage.getIntent(this.activity).getIntExtra("isNeedName", 0) == 1) {
                    EditText edit = this.activity.getIdCardEdit();
                    if (edit == null) {
                        Intrinsics.throwNpe();
                    }

                    // The ID check runs before the name check, so with both wrong only the ID
                    // alert appears.
                    if (!IdCardUtil.isValidIdCard(edit.getText().toString())) {
                        DialogUtil.showAlert(AnkoPackage.getCtx(this.activity), this.activity.getString(R.string.input_rightid_strg));
                        return;
                    }

                    edit = this.activity.getUserNameEdit();
                    if (edit == null) {
                        Intrinsics.throwNpe();
                    }

                    if (TextUtils.isEmpty(edit.getText().toString())) {
                        DialogUtil.showAlert(AnkoPackage.getCtx(this.activity), this.activity.getString(R.string.input_name_str));
                        return;
                    }
                }

                controller = this.activity.getDeviceController();
                if (controller == null) {
                    Intrinsics.throwNpe();
                }

                // getLocale() is later sent as track 2 data, so it has to be non-empty before the
                // request is built.
                if (TextUtils.isEmpty(controller.getLocale())) {
                    DialogUtil.showAlert(AnkoPackage.getCtx(this.activity), this.activity.getString(R.string.track_empty_info));
                } else {
                    CreditCardRepayReqVO repayReq = new CreditCardRepayReqVO();
                    controller = this.activity.getDeviceController();
                    if (controller == null) {
                        Intrinsics.throwNpe();
                    }

                    repayReq.setAccountNumber(controller.getTrackData());
                    StringBuilder builder = new StringBuilder();
                    builder.append("信用卡deviceController!!.cardNumber====>:");
                    BasePaymentReader logController = this.activity.getDeviceController();
                    if (logController == null) {
                        Intrinsics.throwNpe();
                    }

                    // only the last four digits of the card number are logged
                    String cardNumber = logController.getTrackData();
                    // Values of four characters or fewer, and null, are logged as they are; a
                    // 16-digit value ending in 1234 logs as 1234.
                    builder.append(cardNumber == null || cardNumber.length() <= 4 ? cardNumber : cardNumber.substring(cardNumber.length() - 4));
                    Log.i("info", builder.toString());
                    if (AnkoPackage.getIntent(this.activity).getIntExtra("isNeedName", 0) == 1) {
                        EditText edit = this.activity.getIdCardEdit();
                        if (edit == null) {
                            Intrinsics.throwNpe();
                        }

                        repayReq.setIdCard(edit.getText().toString());
                        edit = this.activity.getUserNameEdit();
                        if (edit == null) {
                            Intrinsics.throwNpe();
                        }

                        repayReq.setPurchaseName(edit.getText().toString());
                    }

                    // The order id is a 14-digit yyyyMMddHHmmss stamp and the order time a
                    // 17-digit stamp with milliseconds, each from its own new Date() call.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                    repayReq.setMerchantOrderId(dateFormat.format(new Date()));
                    dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                    repayReq.setMerchantOrderTime(dateFormat.format(new Date()));
                    controller = this.activity.getDeviceController();
                    if (controller == null) {
                        Intrinsics.throwNpe();
                    }

                    repayReq.setPin(controller.getPin());
                    controller = this.activity.getDeviceController();
                    if (controller == null) {
                        Intrinsics.throwNpe();
                    }

                    // Reader fields map onto request fields crosswise: getLocale() goes to track
                    // 2, getCardNumber() to track 3 and getTrackData() to the account number.
                    repayReq.setTrack2Data(controller.getLocale());
                    controller = this.activity.getDeviceController();
                    if (controller == null) {
                        Intrinsics.throwNpe();
                    }

                    repayReq.setTrack3Data(controller.getCardNumber());
                    repayReq.setEncryType(0);
                    controller = this.activity.getDeviceController();
                    if (controller == null) {
                        Intrinsics.throwNpe();
                    }

                    repayReq.setIcCardYu(controller.getIcInfo());
                    repayReq.setCreditNumber(AnkoPackage.getIntent(this.activity).getStringExtra("creditNo"));
                    repayReq.setIsNew(1);
                    repayReq.setIsNeedNameId(AnkoPackage.getIntent(this.activity).getIntExtra("isNeedName", 0));
                    repayReq.setTrackOData("");
                    ContextApplication application = this.activity.getContextApplication();
                    if (application == null) {
                        Intrinsics.throwNpe();
                    }

                    UserLoginResVO user = application.getUserLoginRes();
                    if (user == null) {
                        Intrinsics.throwNpe();
                    }

                    // getUserId() is a String parsed to int, so a non-numeric id throws
                    // NumberFormatException; the amount is normalized by CommonUtils and then must
                    // parse as a long, or it throws the same way.
                    repayReq.setUserId(Integer.parseInt(user.getUserId()));
                    repayReq.setTransAmt(Long.parseLong(CommonUtils.normalizeMoneyAmount(this.activity.getAmount())));
                    // The confirmation screen receives the displayed amount as showSum, the
                    // intent's creditFee extra (0 if absent) and the built request as creditInfo.
                    Pair[] params = new Pair[]{kotlin.TuplesKt.to("showSum", (Object) this.activity.getAmount()), kotlin.TuplesKt.to("creditFee", AnkoPackage.getIntent(this.activity).getIntExtra("creditFee", 0)), kotlin.TuplesKt.to("creditInfo", repayReq)};
                    AnkoInternals.internalStartActivity(this.activity, CreditRepaySureActy.class, params);
                    // The reader is reset only after the next screen is started, and a null reader
                    // here is skipped instead of thrown on.
                    controller = this.activity.getDeviceController();
                    if (controller != null) {
                        controller.reset();
                        Unit unit = Unit.INSTANCE;
                    }

                }
            }
        }
    }
}
