/*
 * Handles the balance-inquiry confirm button. It gathers the card number, track data and PIN from
 * the card reader and the form, then checks them in a fixed order. Once all are present and the
 * network is up, it builds a RemainSearchReqVO and passes it to the activity's
 * requestRemainSearch. The reader serves as the shared store: typed values are copied into it
 * first, and everything is then read back from it. Each failed check shows one alert and ends the
 * click.
 */
package com.quarevel.pay.acty;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.quarevel.pay.R;
import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.card.BasePaymentReader;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.util.NetworkUtils;
import com.quarevel.pay.vo.RemainSearchReqVO;
import com.quarevel.pay.vo.UserLoginResVO;

import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.anko.AnkoPackage;

final class SureClickListener implements View.OnClickListener {

    final RemainSearchActy activity;

    SureClickListener(RemainSearchActy activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        Log.i("info", "remain_sure_btn=");
        BasePaymentReader reader = activity.getDeviceManager();
        if (reader == null) {
            Intrinsics.throwNpe();
        }
        // When isFinished is false, the typed password is copied into the reader. When it is true,
        // the reader keeps its own PIN, and that value is what the later empty-PIN check and the
        // request use.
        if (!reader.isFinished()) {
            reader = activity.getDeviceManager();
            if (reader == null) {
                Intrinsics.throwNpe();
            }
            EditText edit = activity.getBankPwdEdit();
            if (edit == null) {
                Intrinsics.throwNpe();
            }
            reader.setPin(edit.getText().toString());
        }
        EditText edit = activity.getBankCardEdit();
        if (edit == null) {
            Intrinsics.throwNpe();
        }
        String cardNum = edit.getText().toString();
        // 若卡号为手动输入, 则手动设置卡号
        if (activity.getMode() == 0) {
            reader = activity.getDeviceManager();
            if (reader == null) {
                Intrinsics.throwNpe();
            }
            // In mode 0 the typed number overwrites the reader's track data, so any earlier card
            // read is replaced by whatever is in the field, even an empty string.
            reader.setTrackData(cardNum);
        }
        // 若卡号为空, 则提示用户输入卡号
        reader = activity.getDeviceManager();
        if (reader == null) {
            Intrinsics.throwNpe();
        }
        if (TextUtils.isEmpty((CharSequence) reader.getTrackData())) {
            reader = activity.getDeviceManager();
            if (reader == null) {
                Intrinsics.throwNpe();
            }
            if (TextUtils.isEmpty((CharSequence) reader.getTrackData())) {
                DialogUtil.showAlert(AnkoPackage.getCtx(activity), activity.getString(R.string.bankCardNo_empty_info));
                return;
            }
        }
        reader = activity.getDeviceManager();
        if (reader == null) {
            Intrinsics.throwNpe();
        }
        // 磁道数据不写入日志, 只记录是否已读到
        Log.i("info", "remain_sure_btn:" + !TextUtils.isEmpty((CharSequence) reader.getLocale()));
        reader = activity.getDeviceManager();
        if (reader == null) {
            Intrinsics.throwNpe();
        }
        // The checks run in the order card number, getLocale, PIN, then network. Only the first
        // failure is reported, so a user missing several values sees them one click at a time.
        if (TextUtils.isEmpty((CharSequence) reader.getLocale())) {
            // 若磁道号为空, 则提示用户刷卡
            DialogUtil.showAlert(AnkoPackage.getCtx(activity), activity.getString(R.string.track_empty_info));
        } else {
            reader = activity.getDeviceManager();
            if (reader == null) {
                Intrinsics.throwNpe();
            }
            // 若密码为空, 则提示用户输入密码
            if (TextUtils.isEmpty((CharSequence) reader.getPin())) {
                DialogUtil.showAlert(AnkoPackage.getCtx(activity), activity.getString(R.string.bankCardpwd_empty_info));
            } else if (!NetworkUtils.isNetworkAvailable((Context) activity)) {
                // Without a network only the settings dialog appears, and no request is built.
                NetworkUtils.showNetworkSettingsDialog((Context) activity);
            } else {
                RemainSearchReqVO inquiryRequest = new RemainSearchReqVO();
                reader = activity.getDeviceManager();
                if (reader == null) {
                    Intrinsics.throwNpe();
                }
                // The request takes the account number from getTrackData, track 2 from getLocale
                // and track 3 from getCardNumber, each read fresh from the reader.
                String trackData = reader.getTrackData();
                inquiryRequest.setAccountNumber(trackData);
                // encryType is always sent as 0 from this button.
                inquiryRequest.setEncryType(0);
                reader = activity.getDeviceManager();
                if (reader == null) {
                    Intrinsics.throwNpe();
                }
                inquiryRequest.setIcCardYu(reader.getIcInfo());
                // The pattern gives 17 digits; with a mobile number on the user, its last six
                // digits are appended.
                String uuid = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
                // The mobile suffix is added only when a logged-in user exists and that user's
                // mobile is non-empty; otherwise the order id is just the timestamp.
                ContextApplication application = activity.getContextApplication();
                if (application == null) {
                    Intrinsics.throwNpe();
                }
                if (application.getUserLoginRes() != null) {
                    ContextApplication application2 = activity.getContextApplication();
                    if (application2 == null) {
                        Intrinsics.throwNpe();
                    }
                    UserLoginResVO user = application2.getUserLoginRes();
                    if (user == null) {
                        Intrinsics.throwNpe();
                    }
                    String mobile = user.getMobile();
                    if (!TextUtils.isEmpty((CharSequence) mobile)) {
                        uuid = uuid + mobile.substring(mobile.length() - 6);
                    }
                }
                inquiryRequest.setMerchantOrderId(uuid);
                // The order time comes from a second Date at second precision. It normally equals
                // the first 14 digits of the order id and differs only if a second boundary passes
                // between the two calls.
                inquiryRequest.setMerchantOrderTime(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
                reader = activity.getDeviceManager();
                if (reader == null) {
                    Intrinsics.throwNpe();
                }
                inquiryRequest.setPin(reader.getPin());
                reader = activity.getDeviceManager();
                if (reader == null) {
                    Intrinsics.throwNpe();
                }
                inquiryRequest.setTrack2Data(reader.getLocale());
                reader = activity.getDeviceManager();
                if (reader == null) {
                    Intrinsics.throwNpe();
                }
                inquiryRequest.setTrack3Data(reader.getCardNumber());
                ContextApplication application2 = activity.getContextApplication();
                if (application2 == null) {
                    Intrinsics.throwNpe();
                }
                // userId is set only when a user is logged in, and getUserId must hold a decimal
                // integer, because Integer.parseInt throws NumberFormatException otherwise.
                if (application2.getUserLoginRes() != null) {
                    ContextApplication application3 = activity.getContextApplication();
                    if (application3 == null) {
                        Intrinsics.throwNpe();
                    }
                    UserLoginResVO user = application3.getUserLoginRes();
                    if (user == null) {
                        Intrinsics.throwNpe();
                    }
                    inquiryRequest.setUserId(Integer.parseInt(user.getUserId()));
                }
                // requestRemainSearch is called from this click handler on the UI thread; how the
                // request is sent from there is up to the activity.
                activity.requestRemainSearch(inquiryRequest);
            }
        }
    }
}
