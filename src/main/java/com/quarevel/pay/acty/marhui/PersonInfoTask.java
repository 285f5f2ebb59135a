/*
 * Background fill of the quick-pay form's name and ID fields, run as an untyped AsyncTask. The
 * background step takes the person JSON from the AppState cache when hasPersonInfo is set, and
 * otherwise posts an empty object to queryPerson.do. When error is "-1" it stores realName and
 * idNo on the activity. The main-thread step then copies those values into nameInput and
 * idCardInput.
 */
package com.quarevel.pay.acty.marhui;

import android.os.AsyncTask;
import android.util.Log;

import com.quarevel.pay.config.AppState;
import com.quarevel.pay.util.HttpUtils;
import com.quarevel.pay.util.SafeJsonObject;

import org.json.JSONException;

class PersonInfoTask extends AsyncTask {
    final MarhuiRechargeKJZFActivity activity;

    PersonInfoTask(MarhuiRechargeKJZFActivity activity) {
        this.activity = activity;
    }

    protected String loadPersonInfo(String... params) {
        // 查询并设置用户信息
		String resultStr = AppState.hasPersonInfo ? AppState.personInfoJson : 
			HttpUtils.postSignedRequest(activity, "queryPerson.do", "{}");//Person
       	SafeJsonObject json = null;

        // 处理结果
        try {
        	json = new SafeJsonObject(resultStr);
            String error = json.isNull("error") ? "" : json.getString("error");
            if ("-1".equals(error)) { //如果拿到数据
            	// realName is kept in activity.cardMoney, which showPersonInfo then puts into the
            	// name field.
            	activity.cardMoney  = json.getString("realName");
            	activity.personIdNo = json.getString("idNo");
            	Log.i("x", "personInfoHeadPath===" + json.getString("personalHead"));
            } 
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The result is always null, so data reaches the UI only through the activity fields.
        return null;
    }

    protected void showPersonInfo(String result) {
        try {
			super.onPostExecute(result);
			
	        // 显示姓名和身份证
        	activity.nameInput.setText(activity.cardMoney);
        	activity.idCardInput.setText(activity.personIdNo);
	        
		} catch (Exception e) {
			// 捕获数据拿取异常 忽略处理
			e.printStackTrace();
		}
    }

	@Override
	protected Object doInBackground(Object[] params) {
		return loadPersonInfo((String[])params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showPersonInfo((String)result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
    
    
}
