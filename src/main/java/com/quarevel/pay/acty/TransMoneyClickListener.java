/*
 * Checks the transfer form on TransMoneyActy and, when every check passes, builds a
 * TransferMoneyReqVO and opens TransInfoSureActy with it. Values come from three sources: the
 * activity's payment reader (PIN, track, card and IC data), its edit fields, and extras of the
 * intent that started the activity (cardName, cardNo, isNeedName, sum, creditFee). Each failed
 * check shows an alert and returns before any request object exists. Once the confirm screen has
 * been started, the reader is reset.
 */
package com.quarevel.pay.acty;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.quarevel.pay.R;
import com.quarevel.pay.card.BasePaymentReader;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.util.IdCardUtil;
import com.quarevel.pay.util.LogUtils;
import com.quarevel.pay.vo.TransferMoneyReqVO;
import com.quarevel.pay.vo.UserLoginResVO;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jetbrains.anko.AnkoPackage;

/**
 * 转账点击事件
 */
final class TransMoneyClickListener implements View.OnClickListener {

    final TransMoneyActy transMoneyActy;

    TransMoneyClickListener(TransMoneyActy acty) {
        this.transMoneyActy = acty;
    }

    @Override
    public final void onClick(View view) {

        // Each use of the reader fetches it from the activity again, and Intrinsics.throwNpe
        // raises a NullPointerException when it is null, so a missing reader ends the click with
        // an exception instead of an alert.
        BasePaymentReader currentReader = transMoneyActy.getPaymentReader();
        if (currentReader == null) {
            Intrinsics.throwNpe();
        }

        // While the reader is not finished, the PIN typed into pwdEdit is copied into it; once
        // isFinished() is true, the PIN the reader already holds is kept.
        if (!currentReader.isFinished()) {
            BasePaymentReader reader = transMoneyActy.getPaymentReader();
            if (reader == null) {
                Intrinsics.throwNpe();
            }
            EditText pwdEdit = transMoneyActy.getPwdEdit();
            if (pwdEdit == null) {
                Intrinsics.throwNpe();
            }
            reader.setPin(pwdEdit.getText().toString());
        }

        EditText cardEdit = transMoneyActy.getCardEdit();
        if (cardEdit == null) {
            Intrinsics.throwNpe();
        }
        if (TextUtils.isEmpty(cardEdit.getText().toString())) {
            DialogUtil.showAlert(AnkoPackage.getCtx(transMoneyActy), transMoneyActy.getString(R.string.bankCardNo_empty_info));
            return;
        }

        BasePaymentReader reader = transMoneyActy.getPaymentReader();
        if (reader == null) {
            Intrinsics.throwNpe();
        }
        // The PIN check reads back from the reader, so it covers both a typed PIN and one the
        // reader set itself.
        if (TextUtils.isEmpty(reader.getPin())) {
            DialogUtil.showAlert(AnkoPackage.getCtx(transMoneyActy), transMoneyActy.getString(R.string.bankCardpwd_empty_info));
            return;
        }

        // 需要实名时校验身份证号和姓名
        if (AnkoPackage.getIntent(transMoneyActy).getStringExtra("isNeedName").equals("1")) {
            // The ID number must be non-empty and pass IdCardUtil.isValidIdCard; both failures
            // show the same input_rightid_strg message. Only then is the name checked.
            EditText idCardEdit = transMoneyActy.getIdCardEdit();
            if (idCardEdit == null) {
                Intrinsics.throwNpe();
            }
            if (TextUtils.isEmpty(idCardEdit.getText().toString())) {
                DialogUtil.showAlert(AnkoPackage.getCtx(transMoneyActy), transMoneyActy.getString(R.string.input_rightid_strg));
                return;
            } else {
                EditText idCardEdit1 = transMoneyActy.getIdCardEdit();
                if (idCardEdit1 == null) {
                    Intrinsics.throwNpe();
                }
                if (!IdCardUtil.isValidIdCard(idCardEdit1.getText().toString())) {
                    DialogUtil.showAlert(AnkoPackage.getCtx(transMoneyActy), transMoneyActy.getString(R.string.input_rightid_strg));
                    return;
                }
            }
            EditText userNameEdit = transMoneyActy.getUserNameEdit();
            if (userNameEdit == null) {
                Intrinsics.throwNpe();
            }
            if (TextUtils.isEmpty(userNameEdit.getText().toString())) {
                DialogUtil.showAlert(AnkoPackage.getCtx(transMoneyActy), transMoneyActy.getString(R.string.input_name_str));
                return;
            }
        }

        // Two separate Date objects are formatted: orderTime has 14 digits to the second, and
        // orderId has 17 digits including milliseconds. If the clock ticks between the calls, they
        // can differ.
        String orderTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String orderId = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        TransferMoneyReqVO transferVo = new TransferMoneyReqVO();
        transferVo.setAccountName(AnkoPackage.getIntent(transMoneyActy).getStringExtra("cardName"));
        BasePaymentReader paymentReader = transMoneyActy.getPaymentReader();
        if (paymentReader == null) {
            Intrinsics.throwNpe();
        }
        // accountNumber takes the reader's track data, while the card number carried over from the
        // previous screen travels separately as accountNumber2.
        transferVo.setAccountNumber(paymentReader.getTrackData());

        transferVo.setAccountNumber2(AnkoPackage.getIntent(transMoneyActy).getStringExtra("cardNo"));
        // With a login present, the last six characters of the mobile are appended to orderId. For
        // example, a 17-digit timestamp plus the tail of an 11-digit mobile gives a 23-character
        // id.
        if (transMoneyActy.getUserLogin() != null) {
            UserLoginResVO loginVo = transMoneyActy.getUserLogin();
            if (loginVo == null) {
                Intrinsics.throwNpe();
            }
            String mobile = loginVo.getMobile();
            if (!TextUtils.isEmpty(mobile)) {
                String mobileCode = mobile.substring(mobile.length() - 6);
                orderId += mobileCode;
            }
        }

        transferVo.setMerchantOrderId(orderId);
        transferVo.setMerchantOrderTime(orderTime);
        BasePaymentReader paymentReader1 = transMoneyActy.getPaymentReader();
        if (paymentReader1 == null) {
            Intrinsics.throwNpe();
        }
        transferVo.setPin(paymentReader1.getPin());
        BasePaymentReader paymentReader2 = transMoneyActy.getPaymentReader();
        if (paymentReader2 == null) {
            Intrinsics.throwNpe();
        }
        // Track2Data is filled from getLocale() and Track3Data from getCardNumber(); both keep
        // whatever strings the reader returns.
        transferVo.setTrack2Data(paymentReader2.getLocale());
        BasePaymentReader paymentReader3 = transMoneyActy.getPaymentReader();
        if (paymentReader3 == null) {
            Intrinsics.throwNpe();
        }
        transferVo.setTrack3Data(paymentReader3.getCardNumber());
        // encryType is always 0 for requests built here.
        transferVo.setEncryType(0);
        BasePaymentReader paymentReader4 = transMoneyActy.getPaymentReader();
        if (paymentReader4 == null) {
            Intrinsics.throwNpe();
        }
        String icInfo = paymentReader4.getIcInfo();
        transferVo.setIcCardYu(icInfo);
        // isNeedNameId is parsed from the same extra that chose the real-name branch. The ID and
        // name fields below are copied even when that branch was skipped, so they may be empty.
        transferVo.setIsNeedNameId(Integer.parseInt(AnkoPackage.getIntent(transMoneyActy).getStringExtra("isNeedName")));
        LogUtils.log("info", "isNeedName=RE" + transferVo.getIsNeedNameId());
        LogUtils.log("info", "isNeedName=???????" + AnkoPackage.getIntent(transMoneyActy).getStringExtra("isNeedName"));
        EditText idCardEdit = transMoneyActy.getIdCardEdit();
        if (idCardEdit == null) {
            Intrinsics.throwNpe();
        }
        transferVo.setIdCard(idCardEdit.getText().toString());
        EditText userNameEdit = transMoneyActy.getUserNameEdit();
        if (userNameEdit == null) {
            Intrinsics.throwNpe();
        }
        transferVo.setPurchaseName(userNameEdit.getText().toString());
        transferVo.setTrackOData("");
        // userId is parsed to an int only when a login is present; otherwise this listener leaves
        // it unset.
        if (transMoneyActy.getUserLogin() != null) {
            UserLoginResVO loginVo = transMoneyActy.getUserLogin();
            if (loginVo == null) {
                Intrinsics.throwNpe();
            }
            transferVo.setUserId(Integer.parseInt(loginVo.getUserId()));
        }
        // payMoney is first set to the sum extra and passed to checkPayMoney. Only when that
        // returns true is payMoney replaced by getAmount() and parsed as a long into transAmt; on
        // false, transAmt is not set here.
        String sum = AnkoPackage.getIntent(transMoneyActy).getStringExtra("sum");
        Intrinsics.checkExpressionValueIsNotNull(sum, "intent.getStringExtra(\"sum\")");
        transMoneyActy.setPayMoney(sum);
        boolean flag = transMoneyActy.checkPayMoney(transMoneyActy.getPayMoney());
        if (flag) {
            transMoneyActy.setPayMoney(transMoneyActy.getAmount());
            transferVo.setTransAmt(Long.parseLong(transMoneyActy.getPayMoney()));
        }

        transferVo.setIsNew(1);
        // The confirm screen receives the request plus the display sum and creditFee, which is
        // forwarded as cardFee and defaults to 0 when the extra is absent.
        Intent intent = new Intent((Context) transMoneyActy, TransInfoSureActy.class);
        intent.putExtra("transInfo", (Serializable) transferVo);

        intent.putExtra("showSum", AnkoPackage.getIntent(transMoneyActy).getStringExtra("sum"));
        intent.putExtra("cardFee", AnkoPackage.getIntent(transMoneyActy).getIntExtra("creditFee", 0));
        transMoneyActy.startActivity(intent);
        // The reset happens after startActivity has been called with the already-filled request.
        // Unlike the earlier accesses, this one skips a null reader instead of throwing.
        BasePaymentReader resetReader = transMoneyActy.getPaymentReader();
        if (resetReader != null) {
            resetReader.reset();
            Unit unit = Unit.INSTANCE;
        }
        LogUtils.log("info", "showSum=" + AnkoPackage.getIntent(transMoneyActy).getStringExtra("sum"));
        LogUtils.log("info", "cardFee=" + AnkoPackage.getIntent(transMoneyActy).getIntExtra("creditFee", 0));

    }
}
