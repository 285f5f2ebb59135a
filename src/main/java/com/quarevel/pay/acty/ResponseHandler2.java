/*
 * Turns the raw response strings posted by the query tasks into activity state or dialogs,
 * branching on msg.what: 1 fills provinceData, 2 cityData, 3 departmentData and 4 searchResult.
 * Every branch closes the progress dialog, splits the string on "|" and expects exactly three
 * parts: a type flag, a payload and a Base64 field. With flag "1" the payload is decrypted with
 * the device id, and only if the MD5 of the encrypted payload equals the decoded third part is the
 * JSON parsed by Gson. Any other flag makes the second part an error code and the third a Base64
 * message. Error codes 9990 and 9991 raise a non-cancelable relogin dialog kept in
 * selectionDialog, which the relogin listeners dismiss after opening UserLoginActy.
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
import com.quarevel.pay.vo.WaterDepartmentListResVO;
import com.quarevel.pay.vo.WaterEleResVO;
import com.quarevel.pay.vo.WaterSearchResVO;

/**
 * Holds the activity it updates; each listener it creates gets this handler and reaches the
 * activity through its activity field.
 */
class ResponseHandler2 extends Handler {
    final WaterElectricCoalActy activity;

    ResponseHandler2(WaterElectricCoalActy activity) {
        this.activity = activity;
    }

    /**
     * Runs on the thread whose Looper the handler was bound to when it was created, so its dialogs
     * and field writes happen there and not on the task threads.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // EleQueryTask posts 1 and EleQueryWithDateTask posts 2; codes 3 and 4 carry the
        // department-list and bill-search responses and are read the same way.
        switch (msg.what) {
            case 1:
                // The progress dialog closes before any parsing, so it goes away even when the
                // response is malformed or parsing fails.
                if (activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }

                // The posted object must be a String; the cast and split sit outside the try
                // block, so a null or another type is not caught by it.
                String wrapData = (String) msg.obj;
                // split takes a regular expression, so the bar is escaped; trailing empty parts
                // are dropped, so "1|abc|" gives two parts and goes to the raw alert, while
                // "1|abc|xyz" gives three.
                String[] displayContents = wrapData.split("\\|");
                String md5Data;

                // Any other count, such as a plain text reply with no bar, is shown word for word
                // in an alert.
                if (displayContents.length == 3) {
                    String respType = displayContents[0];

                    try {
                        // Flag "1" marks an encrypted payload; every other flag, including an
                        // empty one, is read as an error reply.
                        if ("1".equals(respType)) {
                            // Decryption keyed on the device id runs before the digest check, so a
                            // decryption failure reaches the catch whether or not the digest would
                            // have matched.
                            String jsonData = CryptoUtil.decrypt(displayContents[1], activity.deviceId);
                            Log.i("info", "响应数据为:" + jsonData);
                            // The third part decodes, using the platform default charset, to the
                            // digest text the server sent.
                            md5Data = new String(Base64.decode(displayContents[2].getBytes("UTF-8")));
                            // The digest covers the second part exactly as received, still
                            // encrypted, not the decrypted JSON.
                            String md5Local = Md5Util.md5(displayContents[1]);
                            Log.i("info", "md5加密后---->" + md5Local);
                            Log.i("info", "服务器返回的MD5-->" + md5Data);
                            // Only a matching digest lets the JSON be parsed and stored in
                            // provinceData.
                            if (md5Local.equals(md5Data)) {
                                Gson builder = new Gson();
                                // Malformed JSON makes fromJson throw, which lands in the catch
                                // and shows the parse-failure alert.
                                activity.provinceData = builder.fromJson(jsonData, WaterEleResVO.class);

                                // The constant sits on the left of equals, so a missing reqCode
                                // takes the alert path instead of throwing; getList() on the next
                                // line still needs a non-null list.
                                if ("0000".equals(activity.provinceData.getReqCode())) {
                                    Log.i("info", "WaterEleResVO"+activity.provinceData.getList().size());

                                } else {
                                    // Any reqCode other than "0000" shows the server's reqMsg in a
                                    // plain alert whose only button cancels it.
                                    AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
                                    builder1.setIcon(android.R.drawable.ic_dialog_alert);
                                    builder1.setTitle("友情提示");
                                    builder1.setMessage(activity.provinceData.getReqMsg());
                                    builder1.setPositiveButton("确定", new EleResultCancelListener(this));
                                    builder1.create();
                                    builder1.show();
                                }
                            }
                        } else {
                            // 错误代码
                            String errorCode = displayContents[1];
                            // In this path the third part holds a readable message rather than a
                            // digest, and it is decoded as UTF-8.
                            Log.i("info", "错误代码:" + errorCode);
                            // 解码错误信息后的结果
                            md5Data = new String(Base64.decode(displayContents[2].getBytes("UTF-8")), "UTF-8");

                            // Codes 9990 and 9991 get the relogin dialog; every other code, such
                            // as 1001, shows the decoded message through DialogUtil.showAlert.
                            if ("9990".equals(errorCode) || "9991".equals(errorCode)) {
                                AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
                                builder1.setIcon(activity.getResources().getDrawable(R.drawable.nhl_icon));
                                builder1.setTitle("友情提示");
                                builder1.setMessage(md5Data);
                                builder1.setPositiveButton("重新登陆", new EleReloginListener(this));
                                // The dialog is kept in selectionDialog because EleReloginListener
                                // dismisses it through that field after starting UserLoginActy.
                                activity.selectionDialog = builder1.create();
                                // With the back key and outside taps disabled, the relogin button
                                // is the only way to leave this dialog.
                                activity.selectionDialog.setCancelable(false);
                                activity.selectionDialog.setCanceledOnTouchOutside(false);
                                activity.selectionDialog.show();
                            } else {
                                DialogUtil.showAlert(activity, md5Data);
                            }
                        }
                    } catch (Exception e) {
                        // Exceptions from decryption, Base64, charset handling or Gson all end
                        // here and show one generic parse-failure alert.
                        e.printStackTrace();
                        DialogUtil.showAlert(activity, "数据解析失败，请稍后重试");
                    }
                } else {
                    // A reply that does not split into three parts is shown unchanged, with a
                    // button that only cancels the alert.
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
                    builder1.setIcon(android.R.drawable.ic_dialog_alert);
                    builder1.setTitle("友情提示");
                    builder1.setMessage(wrapData);
                    builder1.setPositiveButton("确定", new EleMessageCancelListener(this));

                    builder1.create();
                    builder1.show();
                }
                break;
            // City branch posted by EleQueryWithDateTask: the same three-part protocol as case 1,
            // but the result goes to cityData and the dialogs use the EleBackup listeners.
            case 2:
                if (activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }

                String wrapData2 = (String) msg.obj;
                String[] displayContents2 = wrapData2.split("\\|");
                String md5Data2;

                // Exactly three parts are required here too; anything else goes to the raw-message
                // alert below.
                if (displayContents2.length == 3) {
                    String respType = displayContents2[0];

                    try {
                        if ("1".equals(respType)) {
                            String jsonData = CryptoUtil.decrypt(displayContents2[1], activity.deviceId);
                            Log.i("info", "响应数据为:" + jsonData);
                            md5Data2 = new String(Base64.decode(displayContents2[2].getBytes("UTF-8")));
                            String md5Local = Md5Util.md5(displayContents2[1]);
                            Log.i("info", "md5加密后---->" + md5Local);
                            Log.i("info", "服务器返回的MD5-->" + md5Data2);
                            // cityData is replaced only when the local digest of the encrypted
                            // part matches the decoded third part.
                            if (md5Local.equals(md5Data2)) {
                                Gson builder = new Gson();
                                activity.cityData = builder.fromJson(jsonData, WaterEleResVO.class);


                                if ("0000".equals(activity.cityData.getReqCode())) {
                                    Log.i("info", "WaterEleResVO"+activity.cityData.getList().size());
                                } else {
                                    AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
                                    builder1.setIcon(android.R.drawable.ic_dialog_alert);
                                    builder1.setTitle("友情提示");
                                    builder1.setMessage(activity.cityData.getReqMsg());
                                    builder1.setPositiveButton("确定", new EleBackupCancelListener(this));
                                    builder1.create();
                                    builder1.show();
                                }
                            }
                        } else {
                            // 错误代码
                            String errorCode = displayContents2[1];
                            Log.i("info", "错误代码:" + errorCode);
                            // 解码错误信息后的结果
                            md5Data2 = new String(Base64.decode(displayContents2[2].getBytes("UTF-8")), "UTF-8");

                            // As in case 1, only 9990 and 9991 open the relogin dialog, stored in
                            // selectionDialog for EleBackupReloginListener to dismiss.
                            if ("9990".equals(errorCode) || "9991".equals(errorCode)) {

                                AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
                                builder1.setIcon(activity.getResources().getDrawable(R.drawable.nhl_icon));
                                builder1.setTitle("友情提示");
                                builder1.setMessage(md5Data2);
                                builder1.setPositiveButton("重新登陆", new EleBackupReloginListener(this));
                                activity.selectionDialog = builder1.create();
                                activity.selectionDialog.setCancelable(false);
                                activity.selectionDialog.setCanceledOnTouchOutside(false);
                                activity.selectionDialog.show();

                            } else {
                                DialogUtil.showAlert(activity, md5Data2);
                            }
                        }
                    } catch (Exception e) {
                        // In this branch a failure is only printed as a stack trace, and no alert
                        // is shown.
                        e.printStackTrace();
                    }
                } else {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
                    builder1.setIcon(android.R.drawable.ic_dialog_alert);
                    builder1.setTitle("友情提示");
                    builder1.setMessage(wrapData2);
                    builder1.setPositiveButton("确定", new EleBackupMessageCancelListener(this));

                    builder1.create();
                    builder1.show();
                }
                break;
            // Department-list branch: the parsed WaterDepartmentListResVO is stored in
            // departmentData, and its dialogs use the Department listeners.
            case 3:

                if (activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }

                String wrapData1 = (String) msg.obj;
                String[] displayContents1 = wrapData1.split("\\|");
                String md5Data1;

                if (displayContents1.length == 3) {
                    String respType = displayContents1[0];

                    try {
                        if ("1".equals(respType)) {
                            String jsonData = CryptoUtil.decrypt(displayContents1[1], activity.deviceId);
                            Log.i("info", "响应数据为:" + jsonData);
                            md5Data1 = new String(Base64.decode(displayContents1[2].getBytes("UTF-8")));
                            String md5Local = Md5Util.md5(displayContents1[1]);
                            Log.i("info", "md5加密后---->" + md5Local);
                            Log.i("info", "服务器返回的MD5-->" + md5Data1);
                            if (md5Local.equals(md5Data1)) {
                                Gson builder = new Gson();
                                // departmentData is set only after the digest matches; its list
                                // must be non-null for the size log on the success path.
                                activity.departmentData = builder.fromJson(jsonData, WaterDepartmentListResVO.class);

                                if ("0000".equals(activity.departmentData.getReqCode())) {
                                    Log.i("info", "waterDepartResVO"+activity.departmentData.getList().size());
                                } else {
                                    AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
                                    builder1.setIcon(android.R.drawable.ic_dialog_alert);
                                    builder1.setTitle("友情提示");
                                    builder1.setMessage(activity.departmentData.getReqMsg());
                                    builder1.setPositiveButton("确定", new DepartmentCancelListener(this));
                                    builder1.create();
                                    builder1.show();
                                }
                            }
                        } else {
                            // 错误代码
                            String errorCode = displayContents1[1];
                            Log.i("info", "错误代码:" + errorCode);
                            // 解码错误信息后的结果
                            md5Data1 = new String(Base64.decode(displayContents1[2].getBytes("UTF-8")), "UTF-8");

                            if ("9990".equals(errorCode) || "9991".equals(errorCode)) {
                                AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
                                builder1.setIcon(activity.getResources().getDrawable(R.drawable.nhl_icon));
                                builder1.setTitle("友情提示");
                                builder1.setMessage(md5Data1);
                                // DepartmentReloginListener opens the login screen and dismisses
                                // this dialog through selectionDialog.
                                builder1.setPositiveButton("重新登陆", new DepartmentReloginListener(this));
                                activity.selectionDialog = builder1.create();
                                activity.selectionDialog.setCancelable(false);
                                activity.selectionDialog.setCanceledOnTouchOutside(false);
                                activity.selectionDialog.show();
                            } else {
                                DialogUtil.showAlert(activity, md5Data1);
                            }
                        }
                    } catch (Exception e) {
                        // As in case 2, a failure here is only printed as a stack trace, with no
                        // alert.
                        e.printStackTrace();
                    }
                } else {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
                    builder1.setIcon(android.R.drawable.ic_dialog_alert);
                    builder1.setTitle("友情提示");
                    builder1.setMessage(wrapData1);
                    builder1.setPositiveButton("确定", new DepartmentMessageCancelListener(this));
                    builder1.create();
                    builder1.show();
                }
                break;
            // Bill-search branch: on reqCode "0000" it opens ChooseBillActy with the search result
            // and the query inputs, instead of only logging.
            case 4:

                if (activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }

                String wrapData3 = (String) msg.obj;
                String[] displayContents3 = wrapData3.split("\\|");
                String md5Data3;

                if (displayContents3.length == 3) {
                    String respType = displayContents3[0];

                    try {
                        if ("1".equals(respType)) {
                            String jsonData = CryptoUtil.decrypt(displayContents3[1], activity.deviceId);
                            Log.i("info", "响应数据为:" + jsonData);
                            md5Data3 = new String(Base64.decode(displayContents3[2].getBytes("UTF-8")));
                            String md5Local = Md5Util.md5(displayContents3[1]);
                            Log.i("info", "md5加密后---->" + md5Local);
                            Log.i("info", "服务器返回的MD5-->" + md5Data3);
                            if (md5Local.equals(md5Data3)) {
                                Gson builder = new Gson();
                                // searchResult is set before reqCode is checked, so it holds the
                                // latest parsed reply even when an alert follows.
                                activity.searchResult = builder.fromJson(jsonData, WaterSearchResVO.class);


                                if ("0000".equals(activity.searchResult.getReqCode())) {
                                    Log.i("info", "waterSearchResVO----->"+activity.searchResult.getList().size());
                                    // 此处进入到搜索列表
                                    Intent intent = new Intent(activity, ChooseBillActy.class);
                                    // Each optional extra is added only when present; departVO is
                                    // the department stored by DepartmentConfirmListener.
                                    if (activity.selectedDepartment != null) {
                                        intent.putExtra("departVO", activity.selectedDepartment);
                                    }
                                    if (!TextUtils.isEmpty(activity.billType)) {
                                        intent.putExtra("item", activity.billType);
                                    }
                                    // String.valueOf on an int is never empty, so provinceId and
                                    // cityId are always put, even as "0".
                                    if (!TextUtils.isEmpty(String.valueOf(activity.provinceId))) {
                                        intent.putExtra("provinceId", String.valueOf(activity.provinceId));
                                    }
                                    if (!TextUtils.isEmpty(String.valueOf(activity.cityId))) {
                                        intent.putExtra("cityId", String.valueOf(activity.cityId));
                                    }
                                    // The activity's receiptNo travels under the key userNo.
                                    if (!TextUtils.isEmpty(activity.receiptNo)) {
                                        intent.putExtra("userNo", activity.receiptNo);
                                    }
                                    if (!TextUtils.isEmpty(activity.mobileNo)) {
                                        intent.putExtra("mobileNo", activity.mobileNo);
                                    }
                                    // The search result goes in on every success; these putExtra
                                    // calls need WaterSearchResVO and the department object to be
                                    // Serializable or Parcelable.
                                    intent.putExtra("waterSearchResVO", activity.searchResult);
                                    activity.startActivity(intent);
                                } else {
                                    AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
                                    builder1.setIcon(android.R.drawable.ic_dialog_alert);
                                    builder1.setTitle("友情提示");
                                    builder1.setMessage(activity.searchResult.getReqMsg());
                                    builder1.setPositiveButton("确定", new SearchCancelListener(this));
                                    builder1.create();
                                    builder1.show();
                                }
                            }
                        } else {
                            // 错误代码
                            String errorCode = displayContents3[1];
                            Log.i("info", "错误代码:" + errorCode);
                            // 解码错误信息后的结果
                            md5Data3 = new String(Base64.decode(displayContents3[2].getBytes("UTF-8")), "UTF-8");

                            if ("9990".equals(errorCode) || "9991".equals(errorCode)) {
                                AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
                                builder1.setIcon(activity.getResources().getDrawable(R.drawable.nhl_icon));
                                builder1.setTitle("友情提示");
                                builder1.setMessage(md5Data3);
                                // SearchReloginListener opens the login screen and dismisses this
                                // dialog through selectionDialog.
                                builder1.setPositiveButton("重新登陆", new SearchReloginListener(this));
                                activity.selectionDialog = builder1.create();
                                activity.selectionDialog.setCancelable(false);
                                activity.selectionDialog.setCanceledOnTouchOutside(false);
                                activity.selectionDialog.show();
                            } else {
                                DialogUtil.showAlert(activity, md5Data3);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Like case 1, this branch shows the generic parse-failure alert as well
                        // as printing the stack trace.
                        DialogUtil.showAlert(activity, "数据解析失败，请稍后重试");
                    }
                } else {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
                    builder1.setIcon(android.R.drawable.ic_dialog_alert);
                    builder1.setTitle("友情提示");
                    builder1.setMessage(wrapData3);
                    builder1.setPositiveButton("确定", new SearchMessageCancelListener(this));
                    builder1.create();
                    builder1.show();
                }
            // Case 4 has no break, so it runs into default, which only breaks.
            default:
                break;
        }
    }
}
