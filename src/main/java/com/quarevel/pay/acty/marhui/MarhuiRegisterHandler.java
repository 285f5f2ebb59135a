/*
 * Main-thread dispatcher for the registration screen MarhuiRegister1Activity, keyed on
 * Message.what. Codes 1, 2, 4 and 5 show feedback, code 3 records that a verification code was
 * sent and starts the button countdown, and code 0 saves the phone as AppState.userName and starts
 * SignRequestTask. Code 6 parses the registration reply. A successful reply is stored as a
 * BankCardForm on the application and its id and token are written to preferences, after which the
 * activity finishes with result code 7 and a bindSuccessMarhui flag.
 */
package com.quarevel.pay.acty.marhui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.borrow.BankCardForm;
import com.quarevel.pay.config.AppState;
import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.util.CountdownButton;
import com.quarevel.pay.util.PrefUtils;
import com.quarevel.pay.util.ViewUtil;

import org.json.JSONObject;

class MarhuiRegisterHandler extends Handler {
    final MarhuiRegister1Activity activity;
    MarhuiRegisterHandler(MarhuiRegister1Activity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            AppState.userName = activity.mobileEdt.getText().toString();
            AppState.loginFlag = 8;
            new SignRequestTask(activity).execute(new String[0]);
            break;
            
        case 1:
            // Cases 1, 2 and 6 dismiss the progress dialog only when it is showing, so a message
            // that arrives with no dialog up does no harm.
            if (activity.progressDialog.isShowing()) {
            	activity.progressDialog.dismiss();
            }
            ViewUtil.showToast(activity.context, String.valueOf(msg.obj));
            break;
        case 2:
            if (activity.progressDialog.isShowing()) {
            	activity.progressDialog.dismiss();
            }
            Toast.makeText(activity, "当前网络不可用", Toast.LENGTH_SHORT).show();
            break;
        case 3: // 验证码获取成功
            Toast.makeText(activity, "成功获取验证码", Toast.LENGTH_SHORT).show();
            // codeSent and verifiedPhone record the number the code was requested for, read from
            // the field at the moment this message is handled.
            activity.codeSent = true;
            activity.verifiedPhone = activity.mobileEdt.getText().toString();
            new CountdownButton(activity.context, activity.verifyCodeBtn,
            		ViewUtil.getTrimmedText(activity.verifyCodeBtn)).startCountdown();
            break;
        case 4: // 验证码获取失败
            ViewUtil.showToast(activity.context, String.valueOf(msg.obj));
            ViewUtil.getTrimmedText(activity.verifyCodeBtn);
            break;
        case 5:
            ViewUtil.showToast(activity.context, String.valueOf(msg.obj));
            break;
        case 6: // 注册
            try {
                String useStr = (String) msg.obj;
                Log.i("tag", "marhuiJsonresult==" + useStr);
                // The reply is expected as three pipe-separated parts, for example "1|<cipher>|x".
                // Part 0 is a status flag and part 1 is the encrypted JSON; part 2 is not read.
                // The pipe is escaped because split takes a regex.
                String[] useStrArray = useStr.split("\\|");
                if (activity.progressDialog.isShowing()) {
                	activity.progressDialog.dismiss();
                }
                Log.i("tag", "marhuiJsonuseStrArray==" + useStrArray.length);
                if (useStrArray.length == 3) {//response 是否正常
                    String json1 = useStrArray[1];
                    // Decryption is keyed by activity.userName. A failure here or in JSON parsing
                    // lands in the catch below, which shows a registration-failed toast.
                    String marhuiJson = CryptoUtil.decrypt(json1, activity.userName);//解密
                    
                    JSONObject resultJson = new JSONObject(marhuiJson);
                    JSONObject json = resultJson.getJSONObject("marhui");
                    Log.i("tag", "marhuiJson2222==" + json.getString("error"));
                    // When part 0 is not "1", the decrypted JSON is still parsed but no user data
                    // is saved. The activity then finishes with bindSuccessMarhui taken from the
                    // current busy value.
                    if ("1".equals(useStrArray[0])) {
                    	if(json.getString("error").equals("-1")){
                    		// busy also serves as the success flag returned to the caller in
                    		// bindSuccessMarhui.
                    		activity.busy = true;
                    	// 获取全局变量
            			activity.app = (ContextApplication) activity
            					.getApplicationContext();
            			
            			// 将注册所得信息存储到app
            			activity.userInfo = new BankCardForm();
            			// p2p_uid must parse as an int. A non-numeric value throws into the catch
            			// before the user is saved to the app or to preferences.
            			int uid = Integer.valueOf(json.getString("p2p_uid"));
            			activity.userInfo.setTerm(json.getString("p2p_uid"));
            			activity.userInfo.setName(json.getString("realName"));
            			activity.userInfo.setBank(json.getString("p2p_account"));
            			activity.userInfo.setCode(json.getString("p2p_token"));
            			// 存储到全局变量给其他地方使用
            			activity.app.setCurrentUser(activity.userInfo);
            			// 将id和token写入属性文件 以便持久登录
            			PrefUtils.putInt2(activity.getApplicationContext(), "id",
            					uid);
            			// The token is stored twice: as the BankCardForm code and as the "token"
            			// preference next to the numeric "id".
            			PrefUtils.putString2(activity.getApplicationContext(),
            					"token", json.getString("p2p_token"));
                    	}else{
	                       	// When error is anything other than "-1", the server msg is shown in
	                       	// an alert and result 7 is set with false. The break then skips the
	                       	// finish, so the user stays on the screen.
	                       	activity.busy = false;
	                    	String message = json.getString("msg");
	                    	AlertDialog.Builder builder = new AlertDialog.Builder(
	                    			activity);
	                    	builder.setIcon(android.R.drawable.ic_dialog_alert);
	                    	builder.setTitle("友情提示");
	                    	builder.setMessage(message);
	                    	builder.setPositiveButton("确定",
	                    			new CancelDialogListener(this));
	                    	builder.create();
	                    	builder.show();
	                    	activity.setResult(7, new Intent().putExtra("bindSuccessMarhui", false));
	                    	break;
	                    }
                      }
                    	Intent result = new Intent();
                    	Log.i("tag", "bindSuccessMarhui==" + activity.busy);
                    	result.putExtra("bindSuccessMarhui", activity.busy);
                    	activity.setResult(7, result);
                    	activity.finish();
                    }
                 else {
                    // A reply that does not split into exactly three parts is shown raw in an
                    // alert, and the activity stays open.
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                    		activity);
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setTitle("友情提示");
                    builder.setMessage(useStr);
                    builder.setPositiveButton("确定",
                    		new DismissDialogListener(this));
                    builder.create();
                    builder.show();
                }
            } catch (Exception e) {
            	e.printStackTrace();
            	ViewUtil.showToast(activity.context, "注册失败");
			}
            break;
       
        default:
            break;
        }
    }
}
