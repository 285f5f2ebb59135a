package com.quarevel.pay.acty;

import com.itron.android.ftf.Util;
import com.itron.protol.android.TransactionDateTime;
import com.itron.protol.android.TransactionInfo;
import com.itron.protol.android.TransationCurrencyCode;
import com.itron.protol.android.TransationNum;
import com.itron.protol.android.TransationTime;
import com.itron.protol.android.TransationType;

class EmvSwipeTask implements Runnable {
    final UserLoginActy activity;

    EmvSwipeTask(UserLoginActy activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.connected=true;



        TransactionInfo  transInfo1=new TransactionInfo();
        TransactionDateTime transDate = new TransactionDateTime();
        transDate.setDateTime("140930");
        TransationTime  transTime=new TransationTime();
        transTime.setTime("105130");
        TransationCurrencyCode transCurrency=new TransationCurrencyCode();
        transCurrency.setCode("0156");
        TransationNum transNum=new TransationNum();
        transNum.setNum("00000001");
        TransationType transType=new TransationType();
        transType.setType("00");

        transInfo1.setDateTime(transDate);
        transInfo1.setCurrencyCode(transCurrency);
        transInfo1.setNum(transNum);
        transInfo1.setTime(transTime);
        transInfo1.setType(transType);

        byte decoder = (byte)Util.binaryStr2Byte("10100001");
        byte[] bar_enable;
        bar_enable = new byte[4];
        bar_enable[0] = decoder;


        activity.cSwiper.statEmvSwiper((byte)0x00, bar_enable,
                "123".getBytes(), "100", null, 50, transInfo1);

        activity.connected = false;
    }
}
