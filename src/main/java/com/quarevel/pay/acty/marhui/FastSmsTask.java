/*
 * Worker-thread job that asks the server to send a quick-pay SMS code. It reads the recharge form,
 * builds a credit request (with CVV) or a debit request depending on activity.pendingName, and
 * posts it to fastSms.do. On the UI thread it then either opens the confirm screen through
 * OrderSuccessRunnable or shows the server message through OrderFailRunnable. The bank order
 * number and the failure message travel through the activity fields orderNum and cardNo.
 */
package com.quarevel.pay.acty.marhui;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.quarevel.pay.util.AuthUtils;
import com.quarevel.pay.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the credit/debit request JSON, sends it to fastSms.do and either
 * navigates to the verify screen or shows an error.
 */
class FastSmsTask implements Runnable {
    final FastSmsClickListener listener;

    FastSmsTask(FastSmsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        AuthUtils.buildAuthJson(listener.activity.context);
        String reInfo = null;
        // pendingName is set by CardTypeChangeListener, and any value other than "credit" takes
        // the debit branch.
        if(listener.activity.pendingName.equals("credit")){ // credit取对应值
        	// The spinner position indexes allBankCodes here and bankCodes in the debit branch,
        	// matching the list each mode puts in the spinner.
        	String bankCode = MarhuiRechargeKJZFActivity.allBankCodes[listener.activity.bankSpinner.getSelectedItemPosition()];
        	String number = listener.activity.cvvInput.getText().toString();
        	// The year spinner text is cut to its third and fourth characters, so a four-digit
        	// year is sent as its last two digits.
        	reInfo = MarhuiRechargeKJZFActivity.buildKjzfRequestWithCvv(listener.activity.pendingName,bankCode,listener.activity.bankCardInput.getText().toString(),listener.activity.nameInput.getText().toString(),listener.activity.idCardInput.getText().toString(),listener.activity.phoneInput.getText().toString(),listener.activity.monthSpinner.getSelectedItem().toString(),listener.activity.yearSpinner.getSelectedItem().toString().substring(2, 4),listener.activity.money,number, listener.activity.merchantOrderId);
        }
        else{ //debit取得值
        	String bankCode = MarhuiRechargeKJZFActivity.bankCodes[listener.activity.bankSpinner.getSelectedItemPosition()];
        	reInfo = MarhuiRechargeKJZFActivity.buildKjzfRequest(listener.activity.pendingName,bankCode,listener.activity.bankCardInput.getText().toString(),listener.activity.nameInput.getText().toString(),listener.activity.idCardInput.getText().toString(),listener.activity.phoneInput.getText().toString(),listener.activity.monthSpinner.getSelectedItem().toString(),listener.activity.yearSpinner.getSelectedItem().toString().substring(2, 4),listener.activity.money, listener.activity.merchantOrderId);//debit快捷信息
        }
        
        String resultStr = HttpUtils.postSignedRequest(listener.activity.context, "fastSms.do", reInfo);
        // The literal string "503" from postSignedRequest is handled as a timeout: a toast, then a
        // jump back to MarhuiRechargeActivity.
        if(resultStr.equals("503"))
        {
        	// Toast 与跳转需在 UI 线程执行
        	listener.activity.runOnUiThread(new Runnable() {
        		@Override
        		public void run() {
        			Toast.makeText(listener.activity, "连接超时", Toast.LENGTH_LONG).show();
        			Intent intent = new Intent(listener.activity,MarhuiRechargeActivity.class);
        			listener.activity.startActivity(intent);
        		}
        	});
        }
		else{
		Log.i("resultStr-FASTSMS", resultStr);
		
		// 处理返回结果
		JSONObject json = null;
		try {
			json = new JSONObject(resultStr);
		 // A missing or null error field becomes "" and so falls to the failure branch.
		 String error = json.isNull("error") ? "" : json.getString("error");
		 if ("-1".equals(error)) {
			 listener.activity.orderNum = json.getString("orderNum");
			 Log.i("orderNum","银行的"+listener.activity.orderNum);
			 listener.activity.runOnUiThread(new OrderSuccessRunnable(this));
		 }
		 else{
			
			 // The server message is stored in cardNo for OrderFailRunnable to show.
			 listener.activity.cardNo =  json.getString("msg");
			 listener.activity.runOnUiThread(new OrderFailRunnable(this));
		 } 
			
			} catch (JSONException e) {
				// Unparseable JSON, or a missing orderNum or msg, ends here with only a toast and
				// no navigation.
				e.printStackTrace();
				listener.activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(listener.activity, "返回数据异常", Toast.LENGTH_LONG).show();
					}
				});
			}
		}
	}

}
