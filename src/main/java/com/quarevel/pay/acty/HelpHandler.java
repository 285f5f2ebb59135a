/*
 * Handles the help-list reply on the help screen's handler thread. The reply is split into status,
 * payload and check fields. A successful payload is decrypted with the activity's requestId,
 * checked against a Base64 MD5 text and parsed into HelpResVO. A non-empty list is cached as JSON
 * in HelpActy.appData and shown in helpListView through a new HelpAdapter, while an empty list
 * falls back to the cached JSON. Bad replies and errors show alert dialogs, with a relogin dialog
 * for codes 9990 and 9991.
 */
package com.quarevel.pay.acty;

import org.bouncycastle.util.encoders.Base64;
import com.google.gson.Gson;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.quarevel.pay.adapter.HelpAdapter;
import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.crypto.Md5Util;
import com.quarevel.pay.R;
import com.quarevel.pay.vo.HelpResVO;

class HelpHandler extends Handler{
	
    final HelpActy activity;
	HelpHandler(HelpActy activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what){
		case 1:
			// There is no null check here, so progressDialog must already exist when message 1
			// arrives.
			if( activity.progressDialog.isShowing() ){
				activity.progressDialog.dismiss();
			}
			String response = (String)msg.obj;
			// The split is on a literal pipe and exactly three fields are required, so a plain
			// text reply goes to the raw alert at the end.
			String[] response_arr =	response.split("\\|");
			if(response_arr.length == 3){
				try {
					if("1".equals(response_arr[0])){
						String json = CryptoUtil.decrypt(response_arr[1], activity.requestId);
						Log.i("info", "响应数据为:" + json);
				        String respMd5 = new String(Base64.decode(response_arr[2].getBytes("UTF-8")));
				        String md5Dec = Md5Util.md5(response_arr[1]);
						Log.i("info","md5加密后---->" + md5Dec );
						Log.i("info","服务器返回的MD5-->" + respMd5);
						if(md5Dec.equals(respMd5)){
							HelpResVO helpRes = new Gson().fromJson(json,HelpResVO.class);
							// Only a successful, non-empty list overwrites the cache, so an empty
							// reply never erases earlier help content.
							if(HelpActy.appData!=null && "0000".equals(helpRes.getReqCode()) && helpRes.getHelpList().size()>=1){
								HelpActy.appData.setHelpJson(json);
							}
							if("0000".equals(helpRes.getReqCode())){
								if(helpRes.getHelpList().size()>=1){
									activity.helpAdapter = new HelpAdapter(activity, helpRes.getHelpList());
									activity.helpListView.setAdapter(activity.helpAdapter);
								}else{
									//尝试从缓存中拿
									if(!TextUtils.isEmpty(HelpActy.appData.getHelpJson())){
										HelpResVO res = new Gson().fromJson(HelpActy.appData.getHelpJson(), HelpResVO.class);
										if(res.getHelpList().size()>=1){
											activity.helpAdapter = new HelpAdapter(activity, res.getHelpList());
											activity.helpListView.setAdapter(activity.helpAdapter);
										}
									}
								}
							}else{
								AlertDialog.Builder builder = new AlertDialog.Builder(
										activity);
								builder.setIcon(android.R.drawable.ic_dialog_alert);
								builder.setTitle("友情提示");
								builder.setMessage(helpRes.getReqMsg());
								builder.setPositiveButton("确定",
										new HelpErrorDialogListener(this));
								builder.create();
								builder.show();
							}
						}else{
							AlertDialog.Builder builder = new AlertDialog.Builder(
									activity);
							builder.setIcon(android.R.drawable.ic_dialog_alert);
							builder.setTitle("友情提示");
							builder.setMessage("数据校验失败，请稍后重试");
							builder.setPositiveButton("确定",
									new CancelDialogListener2(this));
							builder.create();
							builder.show();
						}
					}else{
						// Error reply: the second field is the code and the third is a Base64
						// UTF-8 message.
						String errorCode = response_arr[1];
						Log.i("info", "错误代码:" + errorCode);
						String errorMsg = new String(Base64.decode(response_arr[2].getBytes("UTF-8")),"UTF-8");
						// Codes 9990 and 9991 get a relogin dialog held in activity.dialog. It
						// cannot be closed with the back key or an outside touch.
						if("9990".equals(errorCode) || "9991".equals(errorCode)){
							AlertDialog.Builder builder = new AlertDialog.Builder(activity);
							builder.setIcon(activity.getResources().getDrawable(R.drawable.nhl_icon));
							builder.setTitle("友情提示");
							builder.setMessage(errorMsg);
							builder.setPositiveButton("重新登陆",
									new LoginRedirectListener(this));
							activity.dialog = builder.create();
							activity.dialog.setCancelable(false);
							activity.dialog.setCanceledOnTouchOutside(false);
							activity.dialog.show();
						}else{
							AlertDialog.Builder builder = new AlertDialog.Builder(
									activity);
							builder.setIcon(android.R.drawable.ic_dialog_alert);
							builder.setTitle("友情提示");
							builder.setMessage(errorMsg);
							builder.setPositiveButton("确定",
									new CancelDialogListener2(this));
							builder.create();
							builder.show();
						}
					}
				} catch (Exception e) {
					// Decode, decrypt and JSON errors end here, as does a null help list, since
					// size() is called on it above. All of them show a generic parse-failure
					// alert.
					e.printStackTrace();
					AlertDialog.Builder builder = new AlertDialog.Builder(
							activity);
					builder.setIcon(android.R.drawable.ic_dialog_alert);
					builder.setTitle("友情提示");
					builder.setMessage("数据解析失败，请稍后重试");
					builder.setPositiveButton("确定",
							new CancelDialogListener2(this));
					builder.create();
					builder.show();
				}
			}else{
				// A reply without exactly three fields is shown as raw text.
				AlertDialog.Builder builder = new AlertDialog.Builder(
						activity);
				builder.setIcon(android.R.drawable.ic_dialog_alert);
				builder.setTitle("友情提示");
				builder.setMessage(response);
				builder.setPositiveButton("确定",
						new CancelDialogListenerB(this));
				builder.create();
				builder.show();
			}
			break;
		}
	}
}
