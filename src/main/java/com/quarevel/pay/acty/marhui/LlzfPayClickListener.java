/*
 * Pay button handler for the LLZF page. After checking that a card number is entered and the
 * agreement box is ticked, it builds a pay request from the activity and serialises it with
 * PaySignUtil. It then passes the request to PayRequest.pay with activity.handler, so results
 * arrive as messages on that handler.
 */
package com.quarevel.pay.acty.marhui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.quarevel.pay.sdk.llpay.util.PayRequest;
import com.quarevel.pay.sdk.llpay.util.PaySignUtil;

import org.apache.commons.lang3.StringUtils;

/** "Pay" button: two-stage flow building the request matching current step. */
class LlzfPayClickListener implements View.OnClickListener {
    final MarhuiRechargeLLZFPageActivity activity;

    LlzfPayClickListener(MarhuiRechargeLLZFPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
		if (StringUtils.isEmpty(activity.cardNumberText.getText().toString()))
			Toast.makeText(activity, "请输入银行卡号", Toast.LENGTH_LONG).show();
		else if (!activity.agreeCheckBox.isChecked())
			Toast.makeText(activity, "亲，勾选同意后才可以下一步哦！", Toast.LENGTH_LONG).show();
		else{
			// retryCount picks the request. A value of 0 uses buildPayRequest; a value of 1
			// rereads the trimmed card number into cardNo and uses buildPayRequestWithCard; any
			// other value does nothing.
			if(activity.retryCount==0){
				String req_data = PaySignUtil.toJsonString(activity.buildPayRequest());
				new PayRequest().pay(req_data, activity.handler, 1, activity, false);
			}else if (activity.retryCount==1 ){
				activity.cardNo = activity.cardNumberText.getText().toString().trim();
				// Card numbers shorter than 14 characters after trimming, such as a 12-digit
				// entry, are rejected with a toast.
				if(activity.cardNo.length()<14){
					Toast.makeText(activity, "请输入正确的银行卡卡号", Toast.LENGTH_LONG).show();
				}else{
					String req_data = PaySignUtil.toJsonString(activity.buildPayRequestWithCard());
					Log.i(MarhuiRechargeLLZFPageActivity.class.getSimpleName(), "pay request built");
					Log.i("提交到支付SDK的订单支付串", "提交到支付SDK的订单支付串");
					Log.i("zhifujieguo", "支付结果"+new PayRequest().pay(req_data, activity.handler, 1, activity, false));
						
				}
			}
			
		}
	}

}
