/*
 * Handles on its own looper the raw replies posted by the two background requests: code 1 carries
 * a phone recharge check and code 2 a face value query. Each reply is split on "|" into three
 * fields. A leading "1" marks success: the second field is decrypted with the activity's
 * requestId, its MD5 is compared with the Base64-decoded third field, and the text is parsed as
 * JSON with Gson. Any other lead carries an error code and a Base64 message, where codes 9990 and
 * 9991 get a blocking re-login dialog. Exceptions during parsing end in a generic alert.
 */
package com.quarevel.pay.acty;

import org.bouncycastle.util.encoders.Base64;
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
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.vo.CheckIsPhoneResVO;
import com.quarevel.pay.vo.FaceResVO;

class PrepaidPhoneHandler extends Handler {

  /**
   * Package visible so the re-login listeners can reach the activity and its faceDialog.
   */
  final PrepaidPhoneActy activity;

  PrepaidPhoneHandler(PrepaidPhoneActy activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case 1:
        // The progress dialog is closed first, so every outcome below leaves it hidden.
        if (activity.progressDialog.isShowing()) {
          activity.progressDialog.dismiss();
        }
        String checkPhoneResponse = (String) msg.obj;
        // Example: "1|abc|ZGVm" gives three fields. A reply with more or fewer separators, such as
        // plain error text, goes to the else branch that shows the raw string.
        String[] responseArray = checkPhoneResponse.split("\\|");
        if (responseArray.length == 3) {
          try {
            if ("1".equals(responseArray[0])) {
              String decryptResult = CryptoUtil
                      .decrypt(responseArray[1], activity.requestId);
              Log.i("info", "响应数据为:" + decryptResult);
              String reqMd5 = new String(Base64.decode(responseArray[2]
                      .getBytes("UTF-8")));
              // The digest is taken of the still-encrypted second field, not of decryptResult.
              String md5Encode = Md5Util.digest(responseArray[1]);
              Log.i("info", "md5加密后---->" + md5Encode);
              Log.i("info", "服务器返回的MD5-->" + reqMd5);
              if (md5Encode.equals(reqMd5)) {
                Gson gson = new Gson();
                CheckIsPhoneResVO checkIsPhoneResVO = gson.fromJson(decryptResult, CheckIsPhoneResVO.class);
                // Only reqCode "0000" reaches the status check; any other code shows the server's
                // reqMsg.
                if ("0000".equals(checkIsPhoneResVO.getReqCode())) {
                  String status = checkIsPhoneResVO.getStatus();
                  if (!TextUtils.isEmpty(status)) {
                    // Status "1" opens the payment screen with the number, amount, device id and
                    // face value chosen earlier. A null or non-integer selectedAmount makes
                    // parseInt throw, which lands in the catch alert.
                    if ("1".equals(status)) {// 有效
                      Intent intent = new Intent(activity, PayforActy.class);
                      intent.putExtra("phoneNum", activity.phoneNum);
                      intent.putExtra("phoneSum", Integer.parseInt(activity.selectedAmount));
                      intent.putExtra("tradeType", "手机充值");
                      intent.putExtra("transTerminalId", activity.deviceId);
                      intent.putExtra("faceValue", activity.selectedFaceValue);
                      intent.putExtra("flag", "phone");
                      activity.startActivity(intent);
                    } else {
                      // Any other non-empty status shows the server's errorMsg in a dismissable
                      // alert.
                      AlertDialog.Builder builder = new AlertDialog.Builder(
                              activity);
                      builder.setIcon(
                              android.R.drawable.ic_dialog_alert);
                      builder.setTitle("友情提示");
                      builder.setMessage(checkIsPhoneResVO.getErrorMsg());
                      builder.setPositiveButton("确定", new CancelErrorDialogListener(this));
                      builder.create();
                      builder.show();
                    }
                  } else {
                    DialogUtil.showAlert(activity, "号码校验失败，请稍后重试");
                  }

                } else {
                  AlertDialog.Builder builder = new AlertDialog.Builder(
                          activity);
                  builder.setIcon(android.R.drawable.ic_dialog_alert);
                  builder.setTitle("友情提示");
                  builder.setMessage(checkIsPhoneResVO.getReqMsg());
                  builder.setPositiveButton("确定", new CancelReqMsgDialogListener(this));
                  builder.create();
                  builder.show();
                }
              } else {
                DialogUtil.showAlert(activity, "数据校验失败，请稍后重试");
              }
            } else {
              // In the error form the second field is the code and the third is the message in
              // Base64, decoded as UTF-8.
              String errorCode = responseArray[1];
              Log.i("info", "错误代码:" + errorCode);
              String result = new String(Base64.decode(responseArray[2]
                      .getBytes("UTF-8")), "UTF-8");
              // These two codes build a dialog stored in faceDialog, so the re-login listener can
              // dismiss it after starting the login screen.
              if ("9990".equals(errorCode) || "9991".equals(errorCode)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        activity);
                builder.setIcon(activity.getResources().getDrawable(
                        R.drawable.nhl_icon));
                builder.setTitle("友情提示");
                builder.setMessage(result);
                builder.setPositiveButton("重新登陆", new ReLoginErrorDialogListener(this));
                activity.faceDialog = builder.create();
                // With both cancel paths off, the back key and outside touches cannot close it;
                // only the re-login button does.
                activity.faceDialog.setCancelable(false);
                activity.faceDialog.setCanceledOnTouchOutside(false);
                activity.faceDialog.show();
              } else {
                DialogUtil.showAlert(activity, result);
              }
            }
          } catch (Exception e) {
            e.printStackTrace();
            DialogUtil.showAlert(activity, "数据处理异常，请稍后重试");
          }

        } else {
          AlertDialog.Builder builder = new AlertDialog.Builder(
                  activity);
          builder.setIcon(android.R.drawable.ic_dialog_alert);
          builder.setTitle("友情提示");
          builder.setMessage(checkPhoneResponse);
          builder.setPositiveButton("确定", new CancelMessageDialogListener(this));
          builder.create();
          builder.show();
        }

        break;
      case 2:
        if (activity.progressDialog.isShowing()) {
          activity.progressDialog.dismiss();
        }
        String getFaceResponse = (String) msg.obj;
        // Same three-field format and success test as code 1.
        String[] faceResArray = getFaceResponse.split("\\|");
        if (faceResArray.length == 3) {
          try {
            if ("1".equals(faceResArray[0])) {
              String decryptResult = CryptoUtil
                      .decrypt(faceResArray[1], activity.requestId);
              Log.i("info", "响应数据为:" + decryptResult);
              String reqMd5 = new String(Base64.decode(faceResArray[2]
                      .getBytes("UTF-8")));
              String md5Encode = Md5Util.digest(faceResArray[1]);
              Log.i("info", "md5加密后---->" + md5Encode);
              Log.i("info", "服务器返回的MD5-->" + reqMd5);
              if (md5Encode.equals(reqMd5)) {
                Gson gson = new Gson();
                FaceResVO faceResVO = gson.fromJson(decryptResult, FaceResVO.class);
                if ("0000".equals(faceResVO.getReqCode())) {
                  // On reqCode "0000" the activity builds the face value dialog from the parsed
                  // result, whose list AmountSelectListener later indexes.
                  activity.showFaceValueDialog(faceResVO);
                } else {
                  AlertDialog.Builder builder = new AlertDialog.Builder(
                          activity);
                  builder.setIcon(
                          android.R.drawable.ic_dialog_alert);
                  builder.setTitle("友情提示");
                  builder.setMessage(faceResVO.getReqMsg());
                  builder.setPositiveButton("确定", new CancelFaceMsgDialogListener(this));
                  builder.create();
                  builder.show();
                }
              }
            } else {
              String errorCode = faceResArray[1];
              Log.i("info", "错误代码:" + errorCode);
              String result = new String(Base64.decode(faceResArray[2]
                      .getBytes("UTF-8")), "UTF-8");
              // Same blocking re-login dialog as in code 1, but wired to the face query's own
              // listener.
              if ("9990".equals(errorCode) || "9991".equals(errorCode)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        activity);
                builder.setIcon(activity.getResources().getDrawable(
                        R.drawable.nhl_icon));
                builder.setTitle("友情提示");
                builder.setMessage(result);
                builder.setPositiveButton("重新登陆", new ReLoginFaceDialogListener(this));
                activity.faceDialog = builder.create();
                activity.faceDialog.setCancelable(false);
                activity.faceDialog.setCanceledOnTouchOutside(false);
                activity.faceDialog.show();
              } else {
                DialogUtil.showAlert(activity, result);
              }
            }
          } catch (Exception e) {
            e.printStackTrace();
            DialogUtil.showAlert(activity, "数据处理异常，请稍后重试");
          }

        } else {
          AlertDialog.Builder builder = new AlertDialog.Builder(
                  activity);
          builder.setIcon(android.R.drawable.ic_dialog_alert);
          builder.setTitle("友情提示");
          builder.setMessage(getFaceResponse);
          builder.setPositiveButton("确定", new CancelFaceMessageDialogListener(this));
          builder.create();
          builder.show();
        }
        break;
    }
  }

}
