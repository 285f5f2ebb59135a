/*
 * Background load for the LLZF page, run as an untyped AsyncTask. In the background it fetches an
 * order number from lianlianOrderNo.do into activity.orderNum. It then reads the person record,
 * from the AppState cache when hasPersonInfo is set and otherwise from queryPerson.do, into
 * activity fields. On the main thread it shows the value held in activity.idCard with every
 * character after the first masked.
 */
package com.quarevel.pay.acty.marhui;

import android.os.AsyncTask;
import android.util.Log;

import com.quarevel.pay.config.AppState;
import com.quarevel.pay.util.HttpUtils;
import com.quarevel.pay.util.SafeJsonObject;

import org.json.JSONException;
import org.json.JSONObject;

class OrderNoTask extends AsyncTask {
    final MarhuiRechargeLLZFPageActivity activity;

    OrderNoTask(MarhuiRechargeLLZFPageActivity activity) {
        this.activity = activity;
    }

    protected String fetchOrderAndPerson(String... params) {
    	//请求orderNo
    	String moneyInfo = activity.buildMoneyJson(activity.money);
    	String resultStr = HttpUtils.postSignedRequest(activity, "lianlianOrderNo.do", moneyInfo);
		Log.i("resultStr-NO_ORDER", resultStr);

        try {
			JSONObject json = null;
			json = new JSONObject(resultStr);
			activity.orderNum=json.getString("orderNo");//获取订单号
			Log.i("orderNumber!!!","!!!订单"+activity.orderNum);
        } catch (Exception e) {
            // Failures while reading the order reply are only logged, so orderNum keeps its
            // earlier value and the person lookup still runs.
            e.printStackTrace();
        }
    	
    	
        // 查询用户信息
        String resultStr1 = AppState.hasPersonInfo ? AppState.personInfoJson : 
    		HttpUtils.postSignedRequest(activity, "queryPerson.do", "{}");//Person
       	SafeJsonObject json1 = null;

        // 处理结果
        try {
        	json1 = new SafeJsonObject(resultStr1);
            String error = json1.isNull("error") ? "" : json1.getString("error");
            if ("-1".equals(error)) { //如果拿到数据
            	// realName goes to idCard, idNo to name and userId to phone; idCard is the value
            	// showMaskedName masks.
            	activity.idCard = json1.getString("realName");
            	activity.name =json1.getString("idNo");
            	activity.phone = json1.getString("userId");
            	Log.i("x", "personInfoHeadPath===" + json1.getString("personalHead"));
            } 
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void showMaskedName(String result) {
        try {
			super.onPostExecute(result);
	        String str = "";
	        // Masking example: "ABC" becomes "A**", with one asterisk for each character after the
	        // first. A null or empty idCard throws here and the label is left unchanged.
	        for (int i = 0; i < activity.idCard.substring(1).length(); i++) {
	            str = str + "*";
	        }
	        activity.userNameText.setText(activity.idCard.substring(0, 1)
	                + str);
	        
		} catch (Exception e) {
			// 捕获数据拿取异常 忽略处理
			e.printStackTrace();
		}
    }

	@Override
	protected Object doInBackground(Object[] params) {
		return fetchOrderAndPerson((String[])params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showMaskedName((String)result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
    
    
}
