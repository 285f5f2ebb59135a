/*
 * Parses the server replies posted to the activity's handler: what=1 from SignatureQueryTask for
 * the signature upload, and what=2 from SaveIllegalInfoTask for saving the violation. Each reply
 * is a "|"-separated string. With status "1", the second field is decrypted with the device id,
 * its MD5 is compared with the Base64-decoded third field, and the decrypted JSON is parsed by
 * Gson. A good upload writes the signature path into saveReq and calls saveIllegalInfo; a good
 * save caches the receive-money VO on app10 and opens WaterEleCoalTradeActy. Other outcomes show
 * non-cancelable dialogs whose listeners go home or to login.
 */
package com.quarevel.pay.acty;

import com.google.gson.Gson;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.crypto.Md5Util;
import com.quarevel.pay.R;
import com.quarevel.pay.vo.PicSingatureResVO;
import com.quarevel.pay.vo.ReceiverMoneyResVO;

import org.bouncycastle.util.encoders.Base64;

class SignatureResultHandler extends Handler
{
    /**
     * Every dialog listener reaches the activity's signDialog and startActivity through this
     * field.
     */
    final IllegalSignatureActy activity;

    SignatureResultHandler(IllegalSignatureActy acty)
    {
        // The no-argument Handler constructor binds to the calling thread's looper, so this must
        // be built on a looper thread, normally the main thread, because the dialogs are shown
        // from handleMessage.
        super();
        this.activity = acty;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what)
        {
            // what=1 carries the signature-upload reply from SignatureQueryTask.
            case 1:
                // The progress dialog is dismissed first so it never sits over the result dialogs
                // below.
                if (activity.progressDialog != null && activity.progressDialog.isShowing())
                {
                    activity.progressDialog.dismiss();
                }
                // The split runs outside the try, so msg.obj must be a non-null String here.
                String message = (String) msg.obj;
                // The "|" is escaped because split takes a regex. For example, "1|c|h" gives three
                // parts and "0|9990|m" also gives three. A plain text with no "|" gives one part,
                // and so does "1|c|" with its empty field, because trailing empty strings are
                // dropped; such replies reach the else branch that shows the raw text.
                String[] strMsg = message.split("\\|");
                if ( strMsg.length == 3 )
                {
                    try
                    {
                        // With status "1", fields 1 and 2 are treated as ciphertext and its hash;
                        // with any other status, as an error code and a Base64 message.
                        if ( "1".equals(strMsg[0]) )
                        {
                            String reqData = strMsg[1];
                            // 获取应答结果信息
                            String respStr = CryptoUtil.decrypt(reqData, activity.deviceId);
                            Log.i("info", "响应数据为:" + respStr);

                            //获取应答的散列值
                            String respMsgMd5 = strMsg[2];
                            // The decoded bytes are turned into a String with the platform default
                            // charset, unlike the explicit UTF-8 used for error messages.
                            String serverMsgMd5 = new String(Base64.decode(respMsgMd5.getBytes("UTF-8")));

                            //获取本地的散列值
                            String localMsgMd5 = Md5Util.md5(reqData);

                            Log.i("info", "md5加密后---->" +localMsgMd5);
                            Log.i("info", "服务器返回的MD5-->" +serverMsgMd5);

                            // On a hash mismatch nothing further runs: no dialog appears, and the
                            // progress dialog is already gone.
                            if (localMsgMd5.equals(serverMsgMd5))
                            {
                                //验证通过
                                Gson jsonParser = new Gson();
                                // A malformed body makes Gson throw; a null body leaves respVO
                                // null and getReqCode throws. Both are caught below and shown as a
                                // parse-failure dialog.
                                PicSingatureResVO respVO = jsonParser.fromJson(respStr, PicSingatureResVO.class);
                                String resCode = respVO.getReqCode();
                                if ("0000".equals(resCode))
                                {
                                	// Clears the swipe flag, so the uploadSignature branch in
                                	// SignatureImageCallback2 is taken only after app10 reports a
                                	// new swipe.
                                	IllegalSignatureActy.app10.setSwipeDone(false);
                                	
                                	//签名成功之后才生成违法行为
                                	if (activity.saveReq != null)
                                	{
                                		// Only a non-empty returned path overwrites saveReq's
                                		// signature path; otherwise the request keeps its earlier
                                		// value. With saveReq null, a successful upload stops
                                		// here.
                                		String signReq = respVO.getSignaturePath();
                                		if (!TextUtils.isEmpty(signReq))
                                		{
                                			activity.saveReq.setSignaturePath(signReq);
                                		}
                                		//保存违法行为
                                		activity.saveIllegalInfo(activity.saveReq);
                                	}
                                }
                                else
                                {
                                	// Any code other than "0000" shows the server's reqMsg; the
                                	// button sends the user home through HomeRedirectListener.
                                	AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                   				    builder.setIcon(android.R.drawable.ic_dialog_alert);   
                                    builder.setTitle("友情提示");
                                    builder.setCancelable(false);
                                    builder.setMessage(respVO.getReqMsg());
                   				    
	                   				builder.setPositiveButton("确定", new HomeRedirectListener(SignatureResultHandler.this));
	                  				AlertDialog dialog = builder.create();
	                  				dialog.show();
                                }
                            }
                        }
                        else
                        {
                            // In the error layout, field 1 is the code and field 2 is the message
                            // in Base64.
                            String resCode = strMsg[1];
                            Log.i("info", "错误代码:" + resCode);
                            String resMsg = strMsg[2];
                            // Decoding explicitly as UTF-8 keeps non-ASCII message text intact
                            // whatever the default charset is.
                            resMsg = new String(Base64.decode(resMsg.getBytes("UTF-8")), "UTF-8");
                            
                            
                            // Codes 9990 and 9991 lead to a re-login dialog instead of a return
                            // home.
                            if ("9990".equals(resCode) || "9991".equals(resCode))
                            {
                                 AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                 builder.setIcon(activity.getResources().getDrawable(R.drawable.nhl_icon));
                                 builder.setTitle("友情提示");
                                 builder.setMessage(resMsg);
                                 
								 builder.setPositiveButton("重新登陆", new LoginRedirectListener3(SignatureResultHandler.this));
							
                                 // The dialog is kept in activity.signDialog so that
                                 // LoginRedirectListener3 can dismiss this exact dialog.
                                 activity.signDialog = builder.create();
                                 activity.signDialog.setCancelable(false);
                                 // Both the back key and touches outside are disabled, so the
                                 // button is the only way out.
                                 activity.signDialog.setCanceledOnTouchOutside(false);
                                 activity.signDialog.show();
                            }
                            else
                            {
                            	     // Every other error code shows the decoded message, and the
                            	     // button returns home.
                            	     AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                       				 builder.setIcon(android.R.drawable.ic_dialog_alert);   
                                     builder.setTitle("友情提示");
                        			 builder.setCancelable(false);
                                     builder.setMessage(resMsg);
                        				    
    			                   	 builder.setPositiveButton("确定", new ErrorHomeRedirectListener(SignatureResultHandler.this));
    			                  	 AlertDialog dialog = builder.create();
    			                  	 dialog.show();
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        // Reached on decrypt, Base64, charset or Gson failures and on null VO
                        // fields; the user sees a generic parse-failure dialog and then goes home.
                        e.printStackTrace();
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setIcon(android.R.drawable.ic_dialog_alert);
                        builder.setTitle("友情提示");
                        builder.setCancelable(false);
                        builder.setMessage("数据解析失败");
                        builder.setPositiveButton("确定", new ErrorHomeRedirectListener(SignatureResultHandler.this));
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }


                }
                else
                {
                       // A reply that is not in three fields is shown to the user as the raw text
                       // itself.
                       AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        			   builder.setIcon(android.R.drawable.ic_dialog_alert);   
                       builder.setTitle("友情提示");
        			   builder.setMessage(message);
        			   builder.setCancelable(false);
        			   builder.setPositiveButton("确定", new ReqFailHomeRedirectListener(SignatureResultHandler.this));
        			   AlertDialog dialog = builder.create();
        			   dialog.show();
                }
                break;
            // what=2 carries the save-violation reply from SaveIllegalInfoTask. Parsing mirrors
            // case 1, but uses ReceiverMoneyResVO and different listeners.
            case 2:
                if (activity.progressDialog != null && activity.progressDialog.isShowing())
                {
                    activity.progressDialog.dismiss();
                }
                String result = (String) msg.obj;
                // The same split rule applies: for example, "1|c|" gives two parts and ends in the
                // server-fail dialog.
                String[] resultArrayMsg = result.split("\\|");
                if ( resultArrayMsg.length == 3 )
                {
                    try
                    {
                        if ( "1".equals(resultArrayMsg[0]) )
                        {
                            String reqData = resultArrayMsg[1];
                            // 获取应答结果信息
                            String respStr = CryptoUtil.decrypt(reqData, activity.deviceId);
                            Log.i("info", "响应数据为:" + respStr);

                            //获取应答的散列值
                            String respMsgMd5 = resultArrayMsg[2];
                            String serverMsgMd5 = new String(Base64.decode(respMsgMd5.getBytes("UTF-8")));

                            //获取本地的散列值
                            String localMsgMd5 = Md5Util.md5(reqData);

                            Log.i("info", "md5加密后---->" +localMsgMd5);
                            Log.i("info", "服务器返回的MD5-->" +serverMsgMd5);

                            // As in case 1, a hash mismatch ends silently with no dialog.
                            if (localMsgMd5.equals(serverMsgMd5))
                            {
                                //验证通过
                            	Gson jsonParser = new Gson();
                                // The decrypted JSON is mapped onto ReceiverMoneyResVO; reqCode
                                // "0000" is the only code that moves forward.
                                ReceiverMoneyResVO respVO = jsonParser.fromJson(respStr, ReceiverMoneyResVO.class);
                                String resCode = respVO.getReqCode();
                                if ("0000".equals(resCode))
                                {
                                	//收款信息缓存对象
                                	IllegalSignatureActy.app10.setReceiverMoney(respVO);

                                	//收款功能
                    				Intent intent = new Intent(activity, WaterEleCoalTradeActy.class);
                    				// startActivity does not finish IllegalSignatureActy, so it
                    				// stays beneath the trade screen.
                    				activity.startActivity(intent);
                                }
                                else
                                {
                                	AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                   				    builder.setIcon(android.R.drawable.ic_dialog_alert);   
                                    builder.setTitle("友情提示");
                                    builder.setCancelable(false);
                                    builder.setMessage(respVO.getReqMsg());
                   				    
	                   				// DismissHomeRedirectListener dismisses instead of cancelling;
	                   				// both close the dialog and then go home.
	                   				builder.setPositiveButton("确定", new DismissHomeRedirectListener(SignatureResultHandler.this));
	                  				AlertDialog dialog = builder.create();
	                  				dialog.show();
                                }
                            }
                        }
                        else
                        {
                            String resCode = resultArrayMsg[1];
                            Log.i("info", "错误代码:" + resCode);
                            String resMsg = resultArrayMsg[2];
                            resMsg = new String(Base64.decode(resMsg.getBytes("UTF-8")), "UTF-8");
                            
                            // The same codes as case 1, but LoginFinishListener here also finishes
                            // the activity after opening login.
                            if ("9990".equals(resCode) || "9991".equals(resCode))
                            {
                                 AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                 builder.setIcon(activity.getResources().getDrawable(R.drawable.nhl_icon));
                                 builder.setTitle("友情提示");
                                 builder.setMessage(resMsg);
                           
								 builder.setPositiveButton("重新登陆", new LoginFinishListener(SignatureResultHandler.this));
							
                                 // The dialog is stored in signDialog because LoginFinishListener
                                 // dismisses it through the activity.
                                 activity.signDialog = builder.create();
                                 activity.signDialog.setCancelable(false);
                                 activity.signDialog.setCanceledOnTouchOutside(false);
                                 activity.signDialog.show();
                            }
                            else
                            {
                            	    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                     			    builder.setIcon(android.R.drawable.ic_dialog_alert);   
                                    builder.setTitle("友情提示");
                     				builder.setMessage(resMsg);
                     				builder.setCancelable(false);
                     				// Other error codes return home through
                     				// ErrorAltHomeRedirectListener.
                     				builder.setPositiveButton("确定", new ErrorAltHomeRedirectListener(SignatureResultHandler.this));
                     				AlertDialog dialog = builder.create();
                     				dialog.show();
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        // Unlike case 1, an exception here is only logged: no dialog appears and
                        // the user stays on this screen.
                        e.printStackTrace();
                    }
                }
                else
                {
                    // The raw reply text is shown, and its button returns home through
                    // ServerFailHomeRedirectListener.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
     			    builder.setIcon(android.R.drawable.ic_dialog_alert);   
                    builder.setTitle("友情提示");
     				builder.setMessage(result);
     				builder.setCancelable(false);
     				builder.setPositiveButton("确定", new ServerFailHomeRedirectListener(SignatureResultHandler.this));
     				AlertDialog dialog=builder.create();
     				dialog.show();
                }
                break;
            // Any other what value is ignored.
            default:
                break;
        }
    }
}
