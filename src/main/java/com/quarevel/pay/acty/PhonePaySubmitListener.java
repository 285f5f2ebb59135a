/*
 * Handles the pay button on the phone payment screen. It reads card data from the card reader,
 * checks that each required value is filled, builds a payment request from screen values, reader
 * data and the logged-in user, and opens the signature screen with it. The first empty value found
 * shows an alert and ends the click without building a request. The request is stored on the
 * activity before it goes into the intent, and the reader is reset only after the next screen is
 * started.
 */
package com.quarevel.pay.acty;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.quarevel.pay.R;
import com.quarevel.pay.card.BasePaymentReader;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.util.NetworkUtils;
import com.quarevel.pay.vo.ReceiveMoneyReqVO;

import java.io.Serializable;

import org.jetbrains.anko.AnkoPackage;

final class PhonePaySubmitListener implements View.OnClickListener {

  private final PhonePayActy activity;

  PhonePaySubmitListener(PhonePayActy activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // The reader's track data is saved as the card number before any check, so a card must have
    // been read before the button is pressed.
    PhonePayActy.setCardNo(activity, activity.getDeviceManager().getTrackData());
    if (TextUtils.isEmpty(PhonePayActy.getCardNo(activity))) {
      DialogUtil.showAlert(AnkoPackage.getCtx(activity),
          activity.getString(R.string.bankCardNo_empty_info));
    } else if (TextUtils.isEmpty(PhonePayActy.getCardNo(activity))) {

      DialogUtil.showAlert(AnkoPackage.getCtx(activity),
          activity.getString(R.string.bankCardNo_empty_info));
    } else {
      String totalValue = activity.getAmountFen();
      String orderId = activity.getOrderNoTv().getText().toString();
      String orderTime = activity.getOrderTimeTv().getText().toString();
      String pwd = activity.getBankPwdEdit().getText().toString();

      // When the reader reports finished, the PIN it holds replaces whatever was typed into the
      // password box.
      if (activity.getDeviceManager().isFinished()) {
        // 带密码键盘模式，使用设备输入的密码
        pwd = activity.getDeviceManager().getPin();
      }
      Log.i("info", "orderId--->" + orderId + "orderTime-->" + orderTime);
      // Checks run in this order, and each failure shows its own message and stops here.
      if (TextUtils.isEmpty(totalValue)) {
        DialogUtil.showAlert(activity, activity.getResources().getString(R.string.ordersum_empty_info));
      } else if (TextUtils.isEmpty(orderId)) {
        DialogUtil.showAlert(activity, activity.getResources().getString(R.string.orderNo_empty_info));
      } else if (TextUtils.isEmpty(orderTime)) {
        DialogUtil.showAlert(activity, activity.getResources().getString(R.string.ordertime_empty_info));
      } else if (TextUtils.isEmpty(PhonePayActy.getCardNo(activity))) {
        DialogUtil.showAlert(activity, activity.getResources().getString(R.string.bankCardNo_empty_info));
      } else if (TextUtils.isEmpty(pwd)) {
        DialogUtil.showAlert(activity, activity.getResources().getString(R.string.bankCardpwd_empty_info));
      } else if (TextUtils.isEmpty(activity.getDeviceManager().getLocale())) {
        DialogUtil.showAlert(activity, activity.getResources().getString(R.string.track_empty_info));
      } else {
        activity.setReceiveMoneyReq(new ReceiveMoneyReqVO());
        activity.getReceiveMoneyReq().setTransTerminalId(
            activity.getTransTerminalId());
        // Integer.parseInt here and Long.parseLong for the amount throw on non-numeric text, which
        // ends the click with an exception.
        activity.getReceiveMoneyReq().setFaceValue(
            Integer.parseInt(activity.getFaceValue()));
        activity.getReceiveMoneyReq().setAccountNumber(PhonePayActy.getCardNo(activity));
        // With no logged-in user, the order id is sent as shown on screen and no user id is set.
        if (activity.getApp().getUserLoginRes() != null) {
          String phoneNum = activity.getApp().getUserLoginRes().getMobile();
          Log.i("info",phoneNum + "phoneNum--->");
          if (!TextUtils.isEmpty(phoneNum)) {
            // 订单号末尾追加手机号后六位
            int startIndex = phoneNum.length() - 6;
            String subStr = phoneNum.substring(startIndex);
            orderId += subStr;
          }
        }
        activity.getReceiveMoneyReq().setTeltype(
            String.valueOf(activity.getMerchantId()));
        activity.getReceiveMoneyReq().setChargeType(
            String.valueOf(activity.getTradeId()));
        activity.getReceiveMoneyReq().setMerchantOrderId(orderId);
        activity.getReceiveMoneyReq().setMerchantOrderTime(orderTime);
        activity.getReceiveMoneyReq().setPin(pwd);
        activity.getReceiveMoneyReq().setEncryType(0);
        activity.getReceiveMoneyReq().setIcCardYu(
            activity.getDeviceManager().getIcInfo());
        activity.getReceiveMoneyReq().setPhoneNum(activity.getPhoneNum());
        activity.getReceiveMoneyReq().setTrack2Data(
            activity.getDeviceManager().getLocale());
        activity.getReceiveMoneyReq().setTrack3Data(
            activity.getDeviceManager().getCardNumber());
        activity.getReceiveMoneyReq().setTransAmt(
            Long.parseLong(totalValue));
        if (activity.getApp().getUserLoginRes() != null) {
          activity.getReceiveMoneyReq().setUserId(
              Integer.parseInt(activity.getApp().getUserLoginRes().getUserId()));
          Log.i("info","userLoginVO.getUserId()" + activity.getApp().getUserLoginRes().getUserId());
        }
        // Without a network, the built request stays on the activity and the settings dialog is
        // shown instead.
        if (NetworkUtils.isNetworkAvailable(activity)) {
          Intent intent = new Intent(activity, FixedMakeSingnatureActy.class);
          intent.putExtra("payvo", (Serializable) activity.getReceiveMoneyReq());
          activity.startActivity(intent);
          // The reader is cleared only after its values were copied into the request, ready for
          // the next card.
          BasePaymentReader deviceManager = activity.getDeviceManager();
          if (deviceManager != null) {
            deviceManager.reset();
          }
        } else {
          NetworkUtils.showNetworkSettingsDialog(activity);
        }

      }
    }
  }

}
