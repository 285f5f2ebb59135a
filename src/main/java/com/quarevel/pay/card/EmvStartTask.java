/*
 * Runnable that starts one EMV read on the owner's CSwiper. It stamps a TransactionInfo with the
 * current local date and time plus fixed currency, number and type strings, then hands it to
 * statEmvSwiper. The owner's swiper-ready flag is raised before this work and lowered after
 * statEmvSwiper returns, so it reads true only while run is in progress.
 */
package com.quarevel.pay.card;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import android.util.Log;

import com.itron.android.ftf.Util;
import com.itron.cswiper4.CSwiper;
import com.itron.protol.android.TransactionDateTime;
import com.itron.protol.android.TransactionInfo;
import com.itron.protol.android.TransationCurrencyCode;
import com.itron.protol.android.TransationNum;
import com.itron.protol.android.TransationTime;
import com.itron.protol.android.TransationType;

import java.text.SimpleDateFormat;
import java.util.Date;

final class EmvStartTask implements Runnable {
    public static final KClass KOTLIN_CLASS = Reflection.getOrCreateKotlinClass(EmvStartTask.class);
    final CSwiperReader owner;

    public EmvStartTask(CSwiperReader owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CSwiperReader.setSwiperReady(owner,true);
        TransactionInfo transactionInfo = new TransactionInfo();
        TransactionDateTime transactionDateTime  = new TransactionDateTime();
        // The date is formatted as eight digits, year then month then day, in the default time
        // zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Date curDate = new Date(System.currentTimeMillis()); // 获取当前时间
        String str = format.format(curDate);
        Log.i("info", "设置的日期:=====" + str);
        transactionDateTime.setDateTime(str);
        TransationTime transationTime = new TransationTime();
        // The time is formatted as six digits, so 14:05:09 becomes "140509".
        SimpleDateFormat format2 = new SimpleDateFormat("HHmmss");
        Date curDate2 = new Date(System.currentTimeMillis());
        String str2 = format2.format(curDate2);
        Log.i("info", "设置的时间:=====" + str2);
        transationTime.setTime(str2);

        TransationCurrencyCode transationCurrencyCode = new TransationCurrencyCode();
        transationCurrencyCode.setCode("0156");
        TransationNum transationNum = new TransationNum();
        transationNum.setNum("00000001");

        TransationType transationType = new TransationType();
        transationType.setType("31");

        transactionInfo.setDateTime(transactionDateTime);
        transactionInfo.setCurrencyCode(transationCurrencyCode);
        transactionInfo.setNum(transationNum);
        transactionInfo.setTime(transationTime);
        transactionInfo.setType(transationType);
        Log.i("info", "设置的时间1:=====");
        // The binary string is parsed to an int and narrowed to a byte, which becomes the first of
        // the four mode bytes passed below.
        int modeByte = Util.binaryStr2Byte("10110001");
        CSwiper cSwiper = CSwiperReader.getSwiper(owner);
        // With no swiper the call is skipped, but the ready flag is still cleared afterwards.
        if(cSwiper != null){
            cSwiper.statEmvSwiper((byte)0x00,new byte[]{(byte) modeByte,0x02,0x00,0x00},"123".getBytes(),"0",null,50, transactionInfo);
        }
        Log.i("info", "设置的时间2:=====");
        CSwiperReader.setSwiperReady(owner,false);
    }
}
