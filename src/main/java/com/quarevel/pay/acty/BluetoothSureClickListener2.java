/*
 * Confirms the device picked in the Bluetooth dialog. It closes the dialog, stops discovery and
 * points the card reader at the chosen device's address. It then starts reading, closes the swipe
 * dialog and shows the prompt view. Nothing happens until a list row is checked.
 */
package com.quarevel.pay.acty;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quarevel.pay.card.BasePaymentReader;
import com.quarevel.pay.card.BluetoothDeviceItem;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

final class BluetoothSureClickListener2 implements View.OnClickListener {

    final SwipeRelActy activity;

    BluetoothSureClickListener2(SwipeRelActy activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        ListView listView = SwipeRelActy.getDeviceListView(activity);
        if (listView == null) {
            Intrinsics.throwNpe();
        }
        int position = listView.getCheckedItemPosition();
        Log.i(activity.getClass().getName() + "::bluetooth_sure_btn.onClick", "position: " + position);
        // getCheckedItemPosition returns -1 when no row is checked, so the click is ignored and
        // the dialog stays open; any other value is used directly as the adapter index.
        switch (position) {
            case -1:
                return;
            default:
                Log.i("info", "bluetooth_sure_btn");
                Dialog dialog = SwipeRelActy.getBluetoothDialog(activity);
                if (dialog == null) {
                    Intrinsics.throwNpe();
                }
                dialog.dismiss();
                // Discovery is cancelled before connecting, because an ongoing scan slows Bluetooth
                // connections.
                SwipeRelActy.getBluetoothAdapter(activity).cancelDiscovery();
                BasePaymentReader reader = SwipeRelActy.getCardReader(activity);
                if (reader == null) {
                    Intrinsics.throwNpe();
                }
                ArrayAdapter<BluetoothDeviceItem> adapter = SwipeRelActy.getDeviceListAdapter(activity);
                if (adapter == null) {
                    Intrinsics.throwNpe();
                }
                // The ListView position indexes the adapter directly, so the list must show this
                // adapter's items in order with no extra header rows.
                String address = adapter.getItem(position).getDevice().getAddress();
                Intrinsics.checkExpressionValueIsNotNull(address, "btDeviceArrayAdapter!!\n \u2026     .device.getAddress()");
                // setDeviceAddress runs before startPayment so the reader already holds the chosen
                // address when reading begins.
                reader.setDeviceAddress(address);
                reader = SwipeRelActy.getCardReader(activity);
                if (reader == null) {
                    Intrinsics.throwNpe();
                }
                BigDecimal amount = new BigDecimal("0.0");
                // This uses the same zero amount and false flags as the scan button's direct-start
                // branch.
                reader.startPayment("请刷卡或插卡", amount, false, false);
                Dialog promptDialog = activity.getSwipeDialog();
                if (promptDialog == null) {
                    Intrinsics.throwNpe();
                }
                promptDialog.dismiss();
                TextView promptView = activity.getPromptView();
                if (promptView == null) {
                    Intrinsics.throwNpe();
                }
                promptView.setVisibility(View.VISIBLE);
        }
    }
}
