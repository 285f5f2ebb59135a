/*
 * Uploads an error log string to the server in the background and shows the server's answer in a
 * dialog on AccountManagerActy. onPreExecute shows a loading dialog kept in activity.p, and
 * doInBackground posts a JSON request through NetworkClient. onPostExecute passes the raw response
 * to handleUploadResult, which dismisses that dialog. The response is read as three "|"-separated
 * parts: a status, then an encrypted payload or error code, then a Base64 checksum or message. The
 * key in activity.t is used both to send the request and to decrypt the reply.
 */
package com.quarevel.pay.acty;

import org.bouncycastle.util.encoders.Base64;
import com.google.gson.Gson;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.crypto.Md5Util;
import com.quarevel.pay.R;
import com.quarevel.pay.util.AppConfig;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.util.NetworkClient;
import com.quarevel.pay.vo.UploadLogResVO;

import java.util.HashMap;

import org.json.JSONObject;

// 上传错误日志的异步任务
class UploadLogTask extends AsyncTask {
	
	final AccountManagerActy activity;
	
	UploadLogTask(AccountManagerActy activity) {
		super();
		this.activity = activity;
	}
	
	// onPreExecute方法用于在执行后台任务前做一些UI操作
	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		activity.p = DialogUtil.createLoadingDialog(activity);
		activity.p.show();
	}

	// doInBackground方法内部执行后台任务,不可在此方法内修改UI
	@Override
	protected Object doInBackground(Object... objects) {
		
		// The first execute argument must be the HashMap holding "logStrg"; it is passed on as the
		// single element of the varargs array.
		return uploadLog((HashMap) objects[0]); // execute 传入的参数数组是 Object[]
	}
	
	@Override
	protected void onPostExecute(Object result) {
		handleUploadResult((String) result);
	}
	
	protected String uploadLog(HashMap<String, Object> ... body){
		String responseStr = null;
		// The map is stored in activity.h as well as read here.
		activity.h = body[0];

		String logStrg = (String) activity.h.get("logStrg");
		try {
			JSONObject json = new JSONObject();
			json.put("action", "errorLogAction_uploadErrorLog");
			json.put("clientType", 2);
			json.put("terminalTypeId", AppConfig.terminalTypeId);
			json.put("roleId", AppConfig.roleId);
			// When activity.i is null, the userId key is left out of the request.
			if(null != activity.i) {
				json.put("userId", activity.i.getUserId());
			}
			json.put("errorLog", logStrg);
			android.util.Log.i("info", "日志上传客户端发送数据:" +json.toString());
			responseStr = NetworkClient.post(json.toString(), AppConfig.serverUrl, activity.t);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		return responseStr;

	}
	
	protected void handleUploadResult(String result) {
		super.onPostExecute(result);
		// 若ProgressDialog处于显示状态，则使之消失
		if (null != activity.p && activity.p.isShowing()) {
			activity.p.dismiss();
		}

		// split takes a regex, so the pipe is escaped. For example "1|abc|xyz" gives three parts,
		// while a reply with no pipe gives one part and is shown as-is in the last branch.
		String[] retArr = result.split("\\|");
		if(retArr.length == 3) {
			
			try {
				if ("1".equals(retArr[0])) {
					
					String decryStr = CryptoUtil.decrypt(retArr[1], activity.t);
					android.util.Log.i("info", "响应数据为:" + decryStr);
					// 服务器端响应数据,并且生成MD5压缩后的结果
					String serverMD5 = new String(Base64.decode(retArr[2].getBytes("UTF-8")));
					String resultMD5 = Md5Util.md5(retArr[1]);
					android.util.Log.i("info","md5加密后---->"+resultMD5);
					android.util.Log.i("info","服务器返回的MD5-->"+serverMD5);
					if (resultMD5.equals(serverMD5)) {
						Gson gson = new Gson();
						UploadLogResVO uploadLogResVO = gson.fromJson(decryStr, UploadLogResVO.class);
						// Only reqCode "0000" produces a dialog; any other code in a verified
						// reply shows nothing.
						if ("0000".equals(uploadLogResVO.getReqCode())) {
							AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
							dialog.setIcon(android.R.drawable.ic_dialog_alert);
							dialog.setTitle("友情提示");
							dialog.setMessage(uploadLogResVO.getReqMsg());
							dialog.setPositiveButton("确定", new CancelOnClickListener(this));
							dialog.create();
							dialog.show();
						}
					}

				}else {
					//状态码
					String errCode = retArr[1]; 
					android.util.Log.i("info","错误代码:" + errCode);
					String errorMsg = new String(Base64.decode(retArr[2].getBytes("UTF-8")),"UTF-8");
					android.util.Log.i("info","错误描述:" + errorMsg);
					
					//9990、9991:重新登录
					if ("9990".equals(errCode) || "9991".equals(errCode)) {
						
						Intent intent = new Intent(activity, UserLoginActy.class);
						activity.startActivity(intent);
						AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
						dialog.setIcon(activity.getResources().getDrawable(R.drawable.nhl_icon));
						dialog.setTitle("友情提示");
						dialog.setMessage(errorMsg);
						dialog.setPositiveButton("重新登陆", new ReLoginClickListener(this));

						activity.s = dialog.create();
						activity.s.setCancelable(false);
						activity.s.setCanceledOnTouchOutside(false);
						activity.s.show();
					} else {
						AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
						dialog.setIcon(android.R.drawable.ic_dialog_alert);
						dialog.setTitle("友情提示");
						dialog.setMessage(errorMsg);
						dialog.setPositiveButton("确定", new SimpleCancelListener(this));
						dialog.create();
						dialog.show();
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			
			
		} else {
			AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
			dialog.setIcon(android.R.drawable.ic_dialog_alert);
			dialog.setTitle("友情提示");
			dialog.setMessage(result);
			dialog.setPositiveButton("确定", new DialogCancelListener2(this));
			dialog.create();
			dialog.show();
		}
	}
	
	

}
