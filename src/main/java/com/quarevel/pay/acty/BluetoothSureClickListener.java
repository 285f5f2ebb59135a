package com.quarevel.pay.acty;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.math.BigDecimal;

import com.quarevel.pay.card.BasePaymentReader;
import com.quarevel.pay.card.BluetoothDeviceItem;
import com.quarevel.pay.util.AppConfig;

final class BluetoothSureClickListener implements View.OnClickListener {
    final BindSwipeActy bindActy;

    BluetoothSureClickListener(BindSwipeActy bindActy) {
       this.bindActy = bindActy;
    }

    @Override
    public final void onClick(View view) {
       ListView checkedListView = BindSwipeActy.getDeviceListView(this.bindActy);
       if (checkedListView == null) {
          c.b.b.e.a();
       }

       int position = checkedListView.getCheckedItemPosition();
       ListView deviceListView = BindSwipeActy.getDeviceListView(this.bindActy);
       if (deviceListView == null) {
          c.b.b.e.a();
       }

       deviceListView.setSelection(-1);
       Log.i(this.bindActy.getClass().getName() + "::bluetooth_sure_btn.onClick", "position: " + position);
       switch(position) {
          case -1:
             break;
          default:
             Log.i("info", "bluetooth_sure_btn");
             Dialog bluetoothDialog = BindSwipeActy.getBluetoothDialog(this.bindActy);
             if (bluetoothDialog == null) {
                c.b.b.e.a();
             }

             bluetoothDialog.dismiss();
             BasePaymentReader controller = BindSwipeActy.getDeviceController(this.bindActy);
             if (controller == null) {
                c.b.b.e.a();
             }

             ArrayAdapter<BluetoothDeviceItem> adapter = BindSwipeActy.getDeviceAdapter(this.bindActy);
             if (adapter == null) {
                c.b.b.e.a();
             }

             String address = adapter.getItem(position).getDevice().getAddress();
             c.b.b.e.a(address, "btDeviceArrayAdapter!!\n \u2026     .device.getAddress()");
             controller.setDeviceAddress(address);
             boolean payModeFlag = AppConfig.payMode == 42;
             BasePaymentReader paymentController = BindSwipeActy.getDeviceController(this.bindActy);
             if (paymentController == null) {
                c.b.b.e.a();
             }

             paymentController.startPayment("请刷卡或插卡", new BigDecimal("0.0"), false, payModeFlag);
             Dialog bindDialog = BindSwipeActy.getBindDialog(this.bindActy);
             if (bindDialog == null) {
                c.b.b.e.a();
             }

             bindDialog.show();
       }

    }
 }
