/*
 * Main-thread handler that receives payment results from PayRequest for the LLZF page. For message
 * what 1 it parses the JSON result and branches on ret_code. On "0000" it verifies the signature
 * with PayResult and, if result_pay is SUCCESS, shows a dialog with money_order whose button leads
 * to the fund records. Other outcomes show a notice dialog through PaySignUtil.
 */
package com.quarevel.pay.acty.marhui;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.quarevel.pay.sdk.llpay.util.PayResult;
import com.quarevel.pay.sdk.llpay.util.PaySignUtil;

import org.json.JSONObject;

/**
 * Handles Message.what=1 responses (payment result).
 * Parses ret_code/ret_msg from JSON.
 */
class LlzfPayResultHandler extends Handler {
    final MarhuiRechargeLLZFPageActivity activity;

    LlzfPayResultHandler(MarhuiRechargeLLZFPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
    	// msg.obj is cast to String before the switch, so every message sent here must carry a
    	// String or null.
    	String result = (String) msg.obj;
		switch (msg.what) {
		case 1: {
			//支付结果是json串
			JSONObject resultJson = PaySignUtil.parseJson(result);
			String ret_code = resultJson.optString("ret_code");//交易状态码
			String ret_msg = resultJson.optString("ret_msg");//交易状态信息(描述)
			String moneyOrder=resultJson.optString("money_order");
			if("0000".equals(ret_code)){//支付成功

				PayResult payResult = new PayResult(result);
				// 验签
				int  ret_type = payResult.checkSign();//交易结果类型
				// Only ret_type 2 reaches the result_pay check; every other value shows the tamper
				// warning.
				switch (ret_type) {
					case 2://验签通过
						if("SUCCESS".equalsIgnoreCase(resultJson.optString("result_pay"))){
							AlertDialog.Builder builder = new AlertDialog.Builder(activity);
							builder.setMessage("示例金服成功充值"+moneyOrder+"元"  );
						 	builder.setPositiveButton("确定", new LlzfPayDialogListener(this, builder));
						 	builder.create().show(); 
						}else{//可对失败信息进行处理
							PaySignUtil.showDialog(activity, "提示", ret_msg+"，交易状态码:"+ret_code,android.R.drawable.ic_dialog_alert);
						}

						break;
					default://验签未通过
						PaySignUtil.showDialog(activity, "提示", "您的订单信息已被非法篡改。",android.R.drawable.ic_dialog_alert);
						break;
				}
				
			}else if("2008".equals(ret_code)){
				// 交易处理中
				if("PROCESSING".equalsIgnoreCase(resultJson.optString("result_pay"))){
					// A 2008 code shows a dialog only when result_pay is PROCESSING; otherwise
					// nothing is shown.
					PaySignUtil.showDialog(activity, "提示", resultJson.optString("ret_msg")+"交易状态码："+ret_code,android.R.drawable.ic_dialog_alert);
				}
			}else{
				PaySignUtil.showDialog(activity, "提示", ret_msg+"，交易状态码:"+ret_code,android.R.drawable.ic_dialog_alert);
			}
			
			break;
		}
		default:
			break;
		}
		super.handleMessage(msg);
    }

}
