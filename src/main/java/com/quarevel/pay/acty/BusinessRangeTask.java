/*
 * Loads the business-range list in the background and binds it to the activity's list view.
 * doInBackground posts a JSON request with a freshly generated key. onPostExecute expects three
 * '|'-separated fields. On status "1" it decrypts the second field with that key and checks its
 * MD5 against the Base64-decoded third field. When the reply's reqCode is "0000", it sets a new
 * BusinessRangeAdapter.
 */
package com.quarevel.pay.acty;

import org.bouncycastle.util.encoders.Base64;
import com.google.gson.Gson;
import android.os.AsyncTask;
import android.util.Log;

import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.crypto.Md5Util;
import com.quarevel.pay.util.AppConfig;
import com.quarevel.pay.util.NetworkClient;
import com.quarevel.pay.vo.BusinessRangeResVO;

import org.json.JSONObject;

class BusinessRangeTask extends AsyncTask {
	
	private final MyTestActivity activity;

	BusinessRangeTask(MyTestActivity context) {
		super();
		this.activity = context;
	}

	/**
	 * 请求经营范围
	 */
	protected String requestBusinessRange(Integer... params) {
		JSONObject jsonObject = new JSONObject();
		
		String result =null;
		try {
			jsonObject.put("action", "userAction_getBusinessRangeList");
			jsonObject.put("clientType", 2);
			jsonObject.put("terminalTypeId", 1);
			jsonObject.put("roleId", 1);
						
			// Kept on the activity because showBusinessRange decrypts the reply with this same
			// key.
			activity.label = CryptoUtil.generateKey();
			result = NetworkClient.post(jsonObject.toString(), AppConfig.serverUrl, activity.label);

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * 显示经营范围
	 */
	protected void showBusinessRange(String parent) {
		super.onPostExecute(parent);
		
		String unselectedResult = parent;
		if (unselectedResult == null) {
			return;
		}
		// A reply that does not split into exactly three fields is ignored without any message.
		String []respInfoArrays = unselectedResult.split("\\|");
		if(respInfoArrays.length == 3){
			try {
				if("1".equals(respInfoArrays[0])){//请求成功
					String result = CryptoUtil.decrypt(respInfoArrays[1], activity.label);
					Log.i("info", "响应数据为:"+result);//明文

					byte []bs = respInfoArrays[2].getBytes("utf-8");
					byte []hostMd5 = Base64.decode(bs);

					String str = new String(hostMd5);
					// The hash is taken over the still-encrypted second field, not the decrypted
					// text. A mismatch drops the reply silently.
					String md5 = Md5Util.md5(respInfoArrays[1]);
					Log.i("info", "md5加密后---->"+md5);
					Log.i("info", "服务器返回的MD5-->"+str);//服务器返回的md5

					boolean isControl = md5.equals(str);
					if (isControl) {
						Gson json = new Gson();
						BusinessRangeResVO is = json.fromJson(result, BusinessRangeResVO.class);
						if ("0000".equals(is.getReqCode())) {
							
							BusinessRangeAdapter adapter = new BusinessRangeAdapter(activity, is.getBusinessRangeList(), activity); 
							activity.listView.setAdapter(adapter);
							
						} 
					}

				}else{//请求失败
					// On any status other than "1", the second field is an error code and the
					// third is Base64-encoded UTF-8 text. Both are only logged.
					String resultcode = respInfoArrays[1];
					Log.i("info", "错误代码:"+resultcode);
					String resultinfo = new String(Base64.decode(respInfoArrays[2].getBytes("UTF-8")), "UTF-8");
					Log.i("info", "错误描述:"+resultinfo);
				
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		return requestBusinessRange();
	}
	@Override
	protected void onPostExecute(Object result) {
		showBusinessRange((String)result);
	}
	
}
