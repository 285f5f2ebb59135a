/*
 * Validates and builds a card payment when confirm is tapped. It stamps a fresh order time and
 * order number into the screen, and passes the typed password to the reader if the reader is not
 * finished. It then checks the amount, order number, order time, three reader values and the PIN
 * in that order, stopping at the first empty one with an alert. When a network is available, it
 * fills a request from the reader, the logged-in user and the launch intent, opens the signature
 * screen with that request under key "payvo", and resets the reader.
 */
package com.quarevel.pay.acty;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quarevel.pay.R;
import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.card.BasePaymentReader;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.util.NetworkUtils;
import com.quarevel.pay.vo.ReceiveMoneyReqVO;
import com.quarevel.pay.vo.UserLoginResVO;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.jetbrains.anko.AnkoPackage;
import org.jetbrains.anko.internals.AnkoInternals;

final class PayConfirmClickListener implements View.OnClickListener {
    final PayforActy activity;

    PayConfirmClickListener( PayforActy payforActy) {
        this.activity = payforActy;
    }

    /**
     * The order time (14 digits, to the second) and the order number (17 digits, to the
     * millisecond) are rewritten on every click, so each attempt gets new values.
     */
    @Override
    public final void onClick( View view) {
        ((TextView) this.activity.findCachedView(R.id.order_timetv)).setText(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        ((TextView) this.activity.findCachedView(R.id.order_no_valuetv)).setText(new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()));
        EditText editText = (EditText) this.activity.findCachedView(R.id.bank_card_edtv);
        if (editText == null) {
            Intrinsics.throwNpe();
        }
        editText.getText().toString();
        BasePaymentReader deviceManager = this.activity.getDeviceManager();
        if (deviceManager == null) {
            Intrinsics.throwNpe();
        }
        // The PIN is copied from the text field only while the reader is not finished; otherwise
        // the reader keeps its own PIN.
        if (!deviceManager.isFinished()) {
            deviceManager = this.activity.getDeviceManager();
            if (deviceManager == null) {
                Intrinsics.throwNpe();
            }
            editText = (EditText) this.activity.findCachedView(R.id.bank_pwd_edtv);
            if (editText == null) {
                Intrinsics.throwNpe();
            }
            deviceManager.setPin(editText.getText().toString());
        }
        // Each empty check shows an alert and returns, so the later checks and the request are
        // skipped.
        if (TextUtils.isEmpty((CharSequence) this.activity.getAmount())) {
            DialogUtil.showAlert(AnkoPackage.getCtx(this.activity), this.activity.getString(R.string.ordersum_empty_info));
            return;
        }
        TextView textView = (TextView) this.activity.findCachedView(R.id.order_no_valuetv);
        if (textView == null) {
            Intrinsics.throwNpe();
        }
        if (TextUtils.isEmpty(textView.getText())) {
            DialogUtil.showAlert(AnkoPackage.getCtx(this.activity), this.activity.getString(R.string.orderNo_empty_info));
            return;
        }
        textView = (TextView) this.activity.findCachedView(R.id.order_timetv);
        if (textView == null) {
            Intrinsics.throwNpe();
        }
        if (TextUtils.isEmpty(textView.getText())) {
            DialogUtil.showAlert(AnkoPackage.getCtx(this.activity), this.activity.getString(R.string.ordertime_empty_info));
            return;
        }
        deviceManager = this.activity.getDeviceManager();
        if (deviceManager == null) {
            Intrinsics.throwNpe();
        }
        // getTrackData is paired with the card number message and getLocale with the track
        // message; below, they fill the account number and track 2.
        if (TextUtils.isEmpty((CharSequence) deviceManager.getTrackData())) {
            DialogUtil.showAlert(AnkoPackage.getCtx(this.activity), this.activity.getString(R.string.bankCardNo_empty_info));
            return;
        }
        deviceManager = this.activity.getDeviceManager();
        if (deviceManager == null) {
            Intrinsics.throwNpe();
        }
        if (TextUtils.isEmpty((CharSequence) deviceManager.getLocale())) {
            DialogUtil.showAlert(AnkoPackage.getCtx(this.activity), this.activity.getString(R.string.track_empty_info));
            return;
        }
        deviceManager = this.activity.getDeviceManager();
        if (deviceManager == null) {
            Intrinsics.throwNpe();
        }
        // A missing PIN shows an alert; otherwise, with no network, the settings dialog opens and
        // no request is built.
        if (TextUtils.isEmpty((CharSequence) deviceManager.getPin())) {
            DialogUtil.showAlert(AnkoPackage.getCtx(this.activity), this.activity.getString(R.string.bankCardpwd_empty_info));
        } else if (NetworkUtils.isNetworkAvailable((Context) this.activity)) {
            ReceiveMoneyReqVO payVO = new ReceiveMoneyReqVO();
            deviceManager = this.activity.getDeviceManager();
            if (deviceManager == null) {
                Intrinsics.throwNpe();
            }
            payVO.setAccountNumber(deviceManager.getTrackData());
            ContextApplication contextApplication = this.activity.getContextApplication();
            if (contextApplication == null) {
                Intrinsics.throwNpe();
            }
            // Throws NullPointerException if the application object holds no logged-in user.
            UserLoginResVO user = contextApplication.getUserLoginRes();
            if (user == null) {
                Intrinsics.throwNpe();
            }
            String mobile = user.getMobile();
            payVO.setIsFlag(AnkoPackage.getIntent(this.activity).getStringExtra("flag"));
            // Only the "phone" flag adds the phone number, flag 1 and the face value; faceValue
            // must parse as an int or NumberFormatException is thrown.
            if (Intrinsics.areEqual(AnkoPackage.getIntent(this.activity).getStringExtra("flag"), "phone")) {
                payVO.setPhoneNum(AnkoPackage.getIntent(this.activity).getStringExtra("phoneNum"));
                payVO.setFlag(1);
                payVO.setFaceValue(Integer.parseInt(AnkoPackage.getIntent(this.activity).getStringExtra("faceValue")));
            }
            // The amount string must parse as a long; for example, "1050" is sent as 1050, and any
            // other form throws NumberFormatException.
            payVO.setTransAmt(Long.parseLong(this.activity.getAmount()));
            payVO.setEncryType(0);
            deviceManager = this.activity.getDeviceManager();
            if (deviceManager == null) {
                Intrinsics.throwNpe();
            }
            payVO.setIcCardYu(deviceManager.getIcInfo());
            StringBuilder stringBuilder = new StringBuilder();
            TextView textView2 = (TextView) this.activity.findCachedView(R.id.order_no_valuetv);
            if (textView2 == null) {
                Intrinsics.throwNpe();
            }
            // The merchant order id is the 17-digit order number followed by the last six
            // characters of the mobile, 23 characters in all; a mobile shorter than six characters
            // throws StringIndexOutOfBoundsException.
            payVO.setMerchantOrderId(stringBuilder.append(textView2.getText().toString()).append(mobile.substring(mobile.length() - 6)).toString());
            textView2 = (TextView) this.activity.findCachedView(R.id.order_timetv);
            if (textView2 == null) {
                Intrinsics.throwNpe();
            }
            payVO.setMerchantOrderTime(textView2.getText().toString());
            deviceManager = this.activity.getDeviceManager();
            if (deviceManager == null) {
                Intrinsics.throwNpe();
            }
            payVO.setPin(deviceManager.getPin());
            payVO.setTransTerminalId(AnkoPackage.getIntent(this.activity).getStringExtra("transTerminalId"));
            Log.i("info", "ReceiveMoneyReqVO中set的值：password");
            deviceManager = this.activity.getDeviceManager();
            if (deviceManager == null) {
                Intrinsics.throwNpe();
            }
            // Track 2 comes from getLocale and track 3 from getCardNumber, as these getters stand.
            payVO.setTrack2Data(deviceManager.getLocale());
            deviceManager = this.activity.getDeviceManager();
            if (deviceManager == null) {
                Intrinsics.throwNpe();
            }
            payVO.setTrack3Data(deviceManager.getCardNumber());
            contextApplication = this.activity.getContextApplication();
            if (contextApplication == null) {
                Intrinsics.throwNpe();
            }
            user = contextApplication.getUserLoginRes();
            if (user == null) {
                Intrinsics.throwNpe();
            }
            // userId must be a numeric string, or parseInt throws NumberFormatException.
            payVO.setUserId(Integer.parseInt(user.getUserId()));
            payVO.setRoleId(this.activity.getRoleId());
            Log.i("info", "ReceiveMoneyReqVO中set的值：" + payVO.getRoleId());
            PayforActy payforActy = this.activity;
            Pair[] pairArr = new Pair[]{kotlin.TuplesKt.to("payvo", payVO)};
            // The request is handed to the signature screen, not sent from here, and this screen
            // stays open.
            AnkoInternals.internalStartActivity(payforActy, MakeSignatureActy.class, pairArr);
            deviceManager = this.activity.getDeviceManager();
            if (deviceManager == null) {
                Intrinsics.throwNpe();
            }
            // The reader is reset after the signature screen is launched; by then the request has
            // already taken the values it needs.
            deviceManager.reset();
        } else {
            NetworkUtils.showNetworkSettingsDialog((Context) this.activity);
        }
    }
}
