/*
 * Runnable that starts an EMV card read on the activity's cSwiper for the utility payment. It
 * fills a TransactionInfo with the current local date (yyyyMMdd) and time (HHmmss), currency code
 * 0156, serial 00000001 and type 00, then passes the amount taken from payActivity.payAmount. The
 * activity's connected flag is true while the call runs and false once it returns.
 */
package com.quarevel.pay.acty;

import android.util.Log;

import com.itron.android.ftf.Util;
import com.itron.protol.android.TransactionDateTime;
import com.itron.protol.android.TransactionInfo;
import com.itron.protol.android.TransationCurrencyCode;
import com.itron.protol.android.TransationNum;
import com.itron.protol.android.TransationTime;
import com.itron.protol.android.TransationType;

import java.text.SimpleDateFormat;
import java.util.Date;

class PaymentTransactionTask implements Runnable {
    final WaterEleCoalPayActy payActivity;

    PaymentTransactionTask(WaterEleCoalPayActy payActivity) {
        this.payActivity = payActivity;
    }

    @Override
    public void run() {
        payActivity.connected = true;
        TransactionInfo transactionInfo = new TransactionInfo();
        TransactionDateTime dateTime = new TransactionDateTime();
        SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMdd");
        String dt = format1.format(new Date());
        Log.i("info", "设置的日期:=====" + dt);
        dateTime.setDateTime(dt);
        TransationTime time = new TransationTime();
        SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss");
        String timeStr = timeFormat.format(new Date());
        Log.i("info", "设置的时间:=====" + timeStr);
        time.setTime(timeStr);
        TransationCurrencyCode currencyCode = new TransationCurrencyCode();
        // These fixed codes are sent with every transaction this task starts; nothing here varies
        // them per payment.
        currencyCode.setCode("0156");
        TransationNum transationNum = new TransationNum();

        transationNum.setNum("00000001");
        TransationType transationType = new TransationType();

        transationType.setType("00");
        transactionInfo.setDateTime(dateTime);
        transactionInfo.setCurrencyCode(currencyCode);
        transactionInfo.setNum(transationNum);
        transactionInfo.setTime(time);
        transactionInfo.setType(transationType);

        // Parsing and re-printing strips leading zeros, e.g. "000150" becomes "150"; an empty or
        // non-numeric payAmount throws NumberFormatException out of run before connected is reset.
        String payAmt = String.valueOf(Long.parseLong(payActivity.payAmount));
        Log.i("info", "水电煤传入设备的数值为:" + payAmt + "分");
        // The binary string converts to 0xB1 (177), cast to byte as the first of the four mode
        // bytes passed below.
        int bytes = Util.binaryStr2Byte("10110001");
        payActivity.cSwiper.statEmvSwiper((byte) 0, new byte[]{(byte) bytes,
                0x02, 0x00, 0x00}, "123".getBytes(), payAmt, null, 50, transactionInfo);
        // now reset flag
        payActivity.connected = false;
    }
}
