/*
 * Starts an EMV transaction on the CSwiper of IllegalPayActy; CardReaderReceiver runs it on a new
 * Thread. It fills a TransactionInfo with the current date as yyyyMMdd, the current time as
 * HHmmss, currency code "0156", serial "00000001" and type "00", then passes it with the amount to
 * statEmvSwiper. tradeStarted stays true from the start of run until statEmvSwiper returns, which
 * keeps the receiver from starting a second transaction.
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

/**
 * 创建新的刷卡器EMV交易的task
 */
class SwiperTransactionTask implements Runnable {
	
	final IllegalPayActy activity;
	
	SwiperTransactionTask(IllegalPayActy activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.tradeStarted = true;
		// 标记创建交易的参数信息
		TransactionInfo transactionInfo = new TransactionInfo();

		// 交易日期。格式：yyyyMMdd
		TransactionDateTime transactionDateTime = new TransactionDateTime();
		
		Date curDate =  new  Date(System.currentTimeMillis());//获取当前时间   
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");       
		String str = sdf.format(curDate); 
		
		Log.i("info", "设置的日期:=====" + str);
		transactionDateTime.setDateTime(str);

		// 交易时间。格式：HHmmss
		TransationTime transationTime = new TransationTime();
		
		curDate = new Date();
		sdf = new SimpleDateFormat("HHmmss");
		str = sdf.format(curDate);
		
		Log.i("info", "设置的时间:=====" + str);
		transationTime.setTime(str);

		// 交易货币代码。如：0156
		TransationCurrencyCode transationCurrencyCode = new TransationCurrencyCode();
		transationCurrencyCode.setCode("0156");

		// 交易流水号
		TransationNum transationNum = new TransationNum();
		transationNum.setNum("00000001");

		// 交易类型
		TransationType transationType = new TransationType();
		transationType.setType("00");

		transactionInfo.setDateTime(transactionDateTime);
		transactionInfo.setCurrencyCode(transationCurrencyCode);
		transactionInfo.setNum(transationNum);
		transactionInfo.setTime(transationTime);
		transactionInfo.setType(transationType);
		// amountFen goes through Long.parseLong and back, so leading zeros drop ("00150" becomes
		// "150"), and a non-numeric value throws NumberFormatException before the swiper starts.
		Log.i("info", "违章查询传入的数据为:====" + String.valueOf(Long.parseLong(activity.amountFen)));
		// The binary string is turned into one byte, which becomes the first element of the byte
		// array passed to statEmvSwiper.
		int nomalEncryLen = Util.binaryStr2Byte("10110001");
		activity.cSwiper.statEmvSwiper((byte) 0, new byte[] { (byte) nomalEncryLen, (byte) 0x02, 0, 0}, "123".getBytes(),
				String.valueOf(Long.parseLong(activity.amountFen)), null, 50, transactionInfo);
		// 交易结束
		activity.tradeStarted = false;
	}
	
}
