/*
 * Turns reply strings, posted to this Handler with msg.what 1 to 5, into UI on the activity:
 * car-type, province or city pickers, showing or hiding the owner and chassis fields, or opening
 * IllegalRecordsActy. Every case dismisses activity.progressDialog and splits the reply on '|'. A
 * three-field reply starting "1" is decrypted with activity.sessionKey, its MD5 is checked against
 * the Base64 third field, and the JSON is parsed with Gson into a field on the activity. Other
 * leading values carry an error code and a Base64 message, and codes 9990 and 9991 open a
 * non-cancelable alert whose button leads to login.
 */
package com.quarevel.pay.acty;

import org.bouncycastle.util.encoders.Base64;
import com.google.gson.Gson;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.crypto.Md5Util;
import com.quarevel.pay.R;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.vo.IllegaRouteSearchResVO;
import com.quarevel.pay.vo.IllegalInfoResVO;
import com.quarevel.pay.vo.MailProvinceResVO;
import com.quarevel.pay.vo.MotorCarTypeResVO;

/**
 * 异步处理类
 */
class IllegalHandleHandler extends Handler {

    /**
     * 外部类引用，方便访问外部类的属性和方法
     */
    final IllegalHandleActy activity;

    /**
     * Uses Handler's no-argument constructor, which binds to the Looper of the creating thread, so
     * it must be built on a thread that has a Looper. handleMessage then runs on that thread, and
     * the code below touches views and dialogs, which Android requires on the main thread.
     */
    IllegalHandleHandler(IllegalHandleActy activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.what picks the reply type: 1 car types, 2 provinces, 3 cities, 4 the route check
        // that toggles input fields, and 5 the violation query.
        switch (msg.what) {
            case 1:// 接口的返回值
                // The progress dialog is closed before any parsing, so it is gone on every
                // outcome, including malformed replies, failed digests and caught exceptions.
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                // obj is expected to be a String; a null or non-String obj throws here or at
                // split, outside the try block below.
                String result = (String) msg.obj;
                // split takes a regex, so the pipe is escaped. "1|A|B" yields three parts, but
                // trailing empty fields are dropped, so "1|A|" yields two and takes the else
                // branch.
                String[] results = result.split("\\|");
                // Exactly three fields are required; any other count is shown verbatim as the
                // alert message in the else branch.
                if (results.length == 3) {
                    try {
                        // "1" marks the data form [flag, ciphertext, Base64 digest]; any other
                        // flag means the error form [flag, error code, Base64 message].
                        if ("1".equals(results[0])) {
                            // Decrypts the payload with the session key held by the activity; a
                            // decryption failure jumps to the catch block.
                            String httpDataDecode = CryptoUtil.decrypt(
                                    results[1], activity.sessionKey);
                            Log.i("info", "响应数据为:" + httpDataDecode);

                            //对结果集进行MD5加密
                            String signMd5 = new String(org.bouncycastle.util.encoders.Base64
                                    .decode(results[2].getBytes("UTF-8")));
                            // The digest is computed over the encrypted field results[1], not the
                            // decrypted JSON, and must equal the text decoded from results[2].
                            // That decode uses the platform default charset, and the comparison is
                            // case-sensitive.
                            String md5Value = Md5Util.digest(results[1]);
                            Log.i("info", "md5加密后---->" + md5Value);
                            Log.i("info", "服务器返回的MD5-->" + signMd5);
                            // When the digests differ nothing is parsed or shown, so the user sees
                            // only that the progress dialog closed.
                            if (md5Value.equals(signMd5)) {
                                Gson jsonBuilder = new Gson();
                                // The parsed reply replaces whatever activity.carTypeVo held
                                // before, and the branches below read it from there.
                                activity.carTypeVo = jsonBuilder.fromJson(httpDataDecode, MotorCarTypeResVO.class);
                                // Any reqCode other than "0000" shows the server's reqMsg in an
                                // alert instead of a picker.
                                if ("0000".equals(activity.carTypeVo.getReqCode())) {
                                    Log.i("info", "WaterEleResVO"
                                            + activity.carTypeVo.getList().size());

                                    // A list with at least one entry opens the car-type picker; an
                                    // empty list gets a fixed notice instead.
                                    if (activity.carTypeVo != null
                                            && activity.carTypeVo.getList().size() >= 1) {
                                        activity.showCarTypeDialog(activity.carTypeVo);
                                    } else {
                                        DialogUtil.showAlert(activity, "亲,还未获得车辆类型哦~");
                                    }
                                } else {
                                    // An alert for a non-"0000" reqCode; its only button cancels
                                    // it through CancelDialogHandlerListener.
                                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                                            activity);
                                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                                    builder.setTitle("友情提示");
                                    builder.setMessage(activity.carTypeVo.getReqMsg());
                                    builder.setPositiveButton("确定",
                                            new CancelDialogHandlerListener(IllegalHandleHandler.this));
                                    builder.create();
                                    builder.show();
                                }
                            }

                        } else {// 发送失败数据
                            // Error form: field two is the error code as plain text, and field
                            // three is the message as Base64 over UTF-8 bytes.
                            String errCode = results[1];
                            Log.i("info", "错误代码:" + errCode);
                            String errMsg = new String(Base64.decode(results[2]
                                    .getBytes("UTF-8")), "UTF-8");
                            // Only codes 9990 and 9991 get the relogin alert; any other code shows
                            // its decoded message in a plain alert.
                            if ("9990".equals(errCode) || "9991".equals(errCode)) {
                                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                                        activity);
                                builder.setIcon(activity.getResources().getDrawable(R.drawable.nhl_icon));
                                builder.setTitle("友情提示");
                                builder.setMessage(errMsg);
                                builder.setPositiveButton("重新登陆",
                                        new ReloginOnClickListenerC(IllegalHandleHandler.this));

                                // The alert is stored on activity.alertDialog because
                                // ReloginOnClickListenerC dismisses it through that field, not
                                // through its dialog argument.
                                activity.alertDialog = builder.create();
                                // The back key and outside touches cannot close it, so the relogin
                                // button is the only way out.
                                activity.alertDialog.setCancelable(false);
                                activity.alertDialog.setCanceledOnTouchOutside(false);
                                activity.alertDialog.show();
                            } else {
                                DialogUtil.showAlert(activity, errMsg);
                            }
                        }
                    } catch (Exception e) {
                        // Failures in decryption, Base64, charset or JSON parsing are only
                        // printed, and no message reaches the user.
                        e.printStackTrace();
                    }
                } else {
                    // A reply that is not three fields is shown as-is, with
                    // CancelDialogHandlerListenerF only cancelling it.
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                            activity);
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setTitle("友情提示");
                    builder.setMessage(result);
                    builder.setPositiveButton("确定", new CancelDialogHandlerListenerF(
                            IllegalHandleHandler.this));
                    builder.create();
                    builder.show();
                }
                break;
            // Province reply: this follows the same flow as case 1, but the JSON becomes
            // MailProvinceResVO in activity.provinceVo, and a non-empty list opens
            // showProvinceDialog.
            case 2:// 获取省份的
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                String result2 = (String) msg.obj;
                String[] results2 = result2.split("\\|");
                if (results2.length == 3) {
                    try {
                        if ("1".equals(results2[0])) {
                            String httpDataDecode = CryptoUtil.decrypt(
                                    results2[1], activity.sessionKey);
                            Log.i("info", "响应数据为:" + httpDataDecode);

                            //对结果集进行MD5加密
                            String signMd5 = new String(org.bouncycastle.util.encoders.Base64
                                    .decode(results2[2].getBytes("UTF-8")));
                            String md5Value = Md5Util.digest(results2[1]);
                            Log.i("info", "md5加密后---->" + md5Value);
                            Log.i("info", "服务器返回的MD5-->" + signMd5);
                            if (md5Value.equals(signMd5)) {
                                Gson jsonBuilder = new Gson();
                                // Overwrites activity.provinceVo. Case 3 parses its city reply
                                // into the same MailProvinceResVO type but keeps it separately in
                                // cityVo.
                                activity.provinceVo = jsonBuilder.fromJson(httpDataDecode, MailProvinceResVO.class);
                                if ("0000".equals(activity.provinceVo.getReqCode())) {
                                    Log.i("info", "mailProvinceResVO"
                                            + activity.provinceVo.getList().size());

                                    if (activity.provinceVo != null
                                            && activity.provinceVo.getList().size() >= 1) {
                                        activity.showProvinceDialog(activity.provinceVo);
                                    } else {
                                        DialogUtil.showAlert(activity, "亲,还未获得省哦~");
                                    }
                                } else {
                                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                                            activity);
                                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                                    builder.setTitle("友情提示");
                                    builder.setMessage(activity.provinceVo.getReqMsg());
                                    // The listener classes differ by case (G here, H for malformed
                                    // replies), but both only cancel the dialog.
                                    builder.setPositiveButton("确定",
                                            new CancelDialogHandlerListenerG(IllegalHandleHandler.this));
                                    builder.create();
                                    builder.show();
                                }
                            }

                        } else {// 发送失败数据
                            String errCode = results2[1];
                            Log.i("info", "错误代码:" + errCode);
                            String errMsg = new String(Base64.decode(results2[2]
                                    .getBytes("UTF-8")), "UTF-8");
                            if ("9990".equals(errCode) || "9991".equals(errCode)) {
                                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                                        activity);
                                builder.setIcon(activity.getResources().getDrawable(R.drawable.nhl_icon));
                                builder.setTitle("友情提示");
                                builder.setMessage(errMsg);
                                builder.setPositiveButton("重新登陆",
                                        new ReloginOnClickListenerD(IllegalHandleHandler.this));
                                // Stored on activity.alertDialog for ReloginOnClickListenerD,
                                // which dismisses this field after starting the login screen.
                                activity.alertDialog = builder.create();
                                activity.alertDialog.setCancelable(false);
                                activity.alertDialog.setCanceledOnTouchOutside(false);
                                activity.alertDialog.show();
                            } else {
                                DialogUtil.showAlert(activity, errMsg);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setTitle("友情提示");
                    builder.setMessage(result2);
                    builder.setPositiveButton("确定", new CancelDialogHandlerListenerH(IllegalHandleHandler.this));
                    builder.create();
                    builder.show();
                }
                break;

            // City reply: this follows the same flow again, parsed into MailProvinceResVO and kept
            // in activity.cityVo, with showCityDialog for a non-empty list.
            case 3:// 接口的返回值
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                String result3 = (String) msg.obj;
                String[] results3 = result3.split("\\|");
                if (results3.length == 3) {
                    try {
                        if ("1".equals(results3[0])) {
                            String httpDataDecode = CryptoUtil.decrypt(
                                    results3[1], activity.sessionKey);
                            Log.i("info", "响应数据为:" + httpDataDecode);

                            //对结果集进行MD5加密
                            String signMd5 = new String(org.bouncycastle.util.encoders.Base64
                                    .decode(results3[2].getBytes("UTF-8")));
                            String md5Value = Md5Util.digest(results3[1]);
                            Log.i("info", "md5加密后---->" + md5Value);
                            Log.i("info", "服务器返回的MD5-->" + signMd5);
                            if (md5Value.equals(signMd5)) {
                                Gson jsonBuilder = new Gson();
                                activity.cityVo = jsonBuilder.fromJson(httpDataDecode, MailProvinceResVO.class);
                                // Here the reqCode test also requires cityVo to be non-null.
                                if (activity.cityVo != null && "0000".equals(activity.cityVo.getReqCode())) {
                                    Log.i("info", "mailCityResVO"
                                            + activity.cityVo.getList().size());

                                    if (activity.cityVo != null
                                            && activity.cityVo.getList().size() >= 1) {
                                        // Opens the city picker with the parsed list; an empty
                                        // list gets a fixed notice.
                                        activity.showCityDialog(activity.cityVo);
                                    } else {
                                        DialogUtil.showAlert(activity, "亲,还未获得省哦~");
                                    }
                                } else {
                                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                                            activity);
                                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                                    builder.setTitle("友情提示");
                                    builder.setMessage(activity.cityVo.getReqMsg());
                                    builder.setPositiveButton("确定",
                                            new CancelDialogListener3(IllegalHandleHandler.this));
                                    builder.create();
                                    builder.show();
                                }
                            }

                        } else {// 发送失败数据
                            String errCode = results3[1];
                            Log.i("info", "错误代码:" + errCode);
                            String errMsg = new String(Base64.decode(results3[2]
                                    .getBytes("UTF-8")), "UTF-8");
                            if ("9990".equals(errCode) || "9991".equals(errCode)) {
                                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                                        activity);
                                builder.setIcon(activity.getResources().getDrawable(R.drawable.nhl_icon));
                                builder.setTitle("友情提示");
                                builder.setMessage(errMsg);
                                builder.setPositiveButton("重新登陆",
                                        new LoginRedirectListener2(IllegalHandleHandler.this));
                                // As in the other cases, the non-cancelable alert is kept in
                                // activity.alertDialog, replacing any earlier one.
                                activity.alertDialog = builder.create();
                                activity.alertDialog.setCancelable(false);
                                activity.alertDialog.setCanceledOnTouchOutside(false);
                                activity.alertDialog.show();
                            } else {
                                DialogUtil.showAlert(activity, errMsg);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setTitle("友情提示");
                    builder.setMessage(result3);
                    builder.setPositiveButton("确定", new DismissDialogListener4(
                            IllegalHandleHandler.this));
                    builder.create();
                    builder.show();
                }
                break;
            // Route check reply: instead of a picker, the parsed IllegaRouteSearchResVO decides
            // which input fields the form shows. It is kept in activity.routeSearchResult for case
            // 5.
            case 4:// 接口的返回值校验码，是否录入车架号
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                String result4 = (String) msg.obj;
                String[] results4 = result4.split("\\|");
                if (results4.length == 3) {
                    try {
                        if ("1".equals(results4[0])) {
                            String httpDataDecode = CryptoUtil.decrypt(
                                    results4[1], activity.sessionKey);
                            Log.i("info", "响应数据为:" + httpDataDecode);
                            // 对结果集进行MD5加密
                            String signMd5 = new String(Base64.decode(results4[2]
                                    .getBytes("UTF-8")));
                            // Here the signature is decoded through the imported Base64 class;
                            // cases 1 to 3 call the same class by its full name.
                            String md5Value = Md5Util.digest(results4[1]);
                            Log.i("info", "md5加密后---->" + md5Value);
                            Log.i("info", "服务器返回的MD5-->" + signMd5);
                            if (md5Value.equals(signMd5)) {
                                Gson jsonBuilder = new Gson();
                                // Stored on the activity; case 5 later reads getpShortTitle from
                                // this object to build the plate number.
                                activity.routeSearchResult = jsonBuilder.fromJson(httpDataDecode, IllegaRouteSearchResVO.class);
                                if ("0000".equals(activity.routeSearchResult.getReqCode())) {
                                    if (activity.routeSearchResult != null) {
                                        Log.i("info", "illegalRouteResVO======>"
                                                + activity.routeSearchResult.getIsNeedUserName());

                                        // isNeedUserName is a string flag. Null or empty leaves
                                        // ownerEdit's visibility unchanged, exactly "true" shows
                                        // it, and any other text, such as "TRUE" or "false", hides
                                        // it.
                                        if (!TextUtils.isEmpty(activity.routeSearchResult
                                                .getIsNeedUserName())) {
                                            if ("true".equals(activity.routeSearchResult
                                                    .getIsNeedUserName())) {
                                                activity.ownerEdit.setVisibility(View.VISIBLE);
                                            } else {
                                                activity.ownerEdit.setVisibility(View.GONE);
                                            }
                                        }
                                        // carNoLength arrives as text: "0" hides chassisEdit, and
                                        // any other integer, such as "6" or "-1", shows it. Null
                                        // or non-numeric text throws NumberFormatException, which
                                        // is caught below after ownerEdit has already been
                                        // updated.
                                        if (Integer.parseInt(activity.routeSearchResult
                                                .getCarNoLength()) == 0) {
                                            activity.chassisEdit.setVisibility(View.GONE);
                                        } else {
                                            activity.chassisEdit.setVisibility(View.VISIBLE);
                                        }
                                    }

                                } else {
                                    // For a non-"0000" reqCode the server message is shown, and
                                    // both field visibilities stay as they were.
                                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                                            activity);
                                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                                    builder.setTitle("友情提示");
                                    builder.setMessage(activity.routeSearchResult.getReqMsg());
                                    builder.setPositiveButton("确定",
                                            new CancelDialogHandlerListenerB(IllegalHandleHandler.this));
                                    builder.create();
                                    builder.show();
                                }
                            }

                        } else {// 发送失败数据
                            String errCode = results4[1];
                            Log.i("info", "错误代码:" + errCode);
                            String errMsg = new String(Base64.decode(results4[2]
                                    .getBytes("UTF-8")), "UTF-8");
                            if ("9990".equals(errCode) || "9991".equals(errCode)) {
                                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                                        activity);
                                builder.setIcon(activity.getResources().getDrawable(R.drawable.nhl_icon));
                                builder.setTitle("友情提示");
                                builder.setMessage(errMsg);
                                builder.setPositiveButton("重新登陆",
                                        new ReloginOnClickListener(IllegalHandleHandler.this));
                                // Kept on activity.alertDialog so ReloginOnClickListener can
                                // dismiss it after opening the login screen.
                                activity.alertDialog = builder.create();
                                activity.alertDialog.setCancelable(false);
                                activity.alertDialog.setCanceledOnTouchOutside(false);
                                activity.alertDialog.show();
                            } else {
                                DialogUtil.showAlert(activity, errMsg);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setTitle("友情提示");
                    builder.setMessage(result4);
                    builder.setPositiveButton("确定", new CancelDialogHandlerListenerC(
                            IllegalHandleHandler.this));
                    builder.create();
                    builder.show();
                }
                break;

            // Violation query reply: a non-empty list of records opens IllegalRecordsActy with the
            // vehicle details as extras.
            case 5:// 接口的返回值校验码，违章查询
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                String result5 = (String) msg.obj;
                String[] results5 = result5.split("\\|");
                if (results5.length == 3) {
                    try {
                        if ("1".equals(results5[0])) {
                            String httpDataDecode = CryptoUtil.decrypt(
                                    results5[1], activity.sessionKey);
                            Log.i("info", "响应数据为:" + httpDataDecode);

                            // 对结果集进行MD5加密
                            String signMd5 = new String(Base64.decode(results5[2]
                                    .getBytes("UTF-8")));
                            String md5Value = Md5Util.digest(results5[1]);
                            Log.i("info", "md5加密后---->" + md5Value);
                            Log.i("info", "服务器返回的MD5-->" + signMd5);

                            if (md5Value.equals(signMd5)) {
                                Gson jsonBuilder = new Gson();
                                // The parsed reply is stored on the activity and is also passed in
                                // the Intent below.
                                activity.illegalInfo = jsonBuilder.fromJson(httpDataDecode, IllegalInfoResVO.class);
                                if ("0000".equals(activity.illegalInfo.getReqCode())) {
                                    // A missing list and an empty list both show the fixed notice
                                    // instead of opening the records screen.
                                    if (activity.illegalInfo != null
                                            && activity.illegalInfo.getList() != null
                                            && activity.illegalInfo.getList().size() >= 1) {
                                        Log.i("info",
                                                "illegalInfoResVO.getList().size()"
                                                        + activity.illegalInfo.getList().size());
                                        // Each text extra is added only when its input is
                                        // non-empty, so the carNum, engineNum and engineChassisNum
                                        // keys can be absent from the Intent.
                                        Intent intent = new Intent();
                                        intent.setClass(activity, IllegalRecordsActy.class);
                                        if (!TextUtils.isEmpty(activity.carNumberEdit.getText()
                                                .toString())) {
                                            // carNum joins the short title from the case 4 route
                                            // reply with the typed number; for example, prefix "A"
                                            // and input "12345" give "A12345". routeSearchResult
                                            // must already be set when this runs.
                                            intent.putExtra("carNum", activity.routeSearchResult
                                                    .getpShortTitle()
                                                    + activity.carNumberEdit.getText().toString());
                                        }
                                        if (!TextUtils.isEmpty(activity.engineEdit.getText().toString())) {
                                            intent.putExtra("engineNum", activity.engineEdit.getText().toString());
                                        }
                                        if (!TextUtils.isEmpty(activity.chassisEdit.getText()
                                                .toString())) {
                                            intent.putExtra("engineChassisNum",
                                                    activity.chassisEdit.getText()
                                                            .toString());
                                        }

                                        // carTypeId is sent unconditionally, as its String.valueOf
                                        // text.
                                        intent.putExtra("carTypeName", String.valueOf(activity.carTypeId));
                                        intent.putExtra("illegalInfoResVO", activity.illegalInfo);
                                        activity.startActivity(intent);
                                    } else {
                                        DialogUtil.showAlert(activity, "暂时没获取到违章集合信息");
                                    }

                                } else {
                                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                                            activity);
                                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                                    builder.setTitle("友情提示");
                                    builder.setMessage(activity.illegalInfo.getReqMsg());
                                    builder.setPositiveButton("确定",
                                            new CancelDialogHandlerListenerD(IllegalHandleHandler.this));
                                    builder.create();
                                    builder.show();
                                }
                            }

                        } else {// 发送失败数据
                            String errCode = results5[1];
                            Log.i("info", "错误代码:" + errCode);
                            String errMsg = new String(Base64.decode(results5[2]
                                    .getBytes("UTF-8")), "UTF-8");
                            if ("9990".equals(errCode) || "9991".equals(errCode)) {
                                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                                        activity);
                                builder.setIcon(activity.getResources().getDrawable(R.drawable.nhl_icon));
                                builder.setTitle("友情提示");
                                builder.setMessage(errMsg);
                                builder.setPositiveButton("重新登陆",
                                        new ReloginOnClickListenerB(IllegalHandleHandler.this));
                                // Same relogin handling as the other cases, with
                                // ReloginOnClickListenerB dismissing activity.alertDialog.
                                activity.alertDialog = builder.create();
                                activity.alertDialog.setCancelable(false);
                                activity.alertDialog.setCanceledOnTouchOutside(false);
                                activity.alertDialog.show();
                            } else {
                                DialogUtil.showAlert(activity, errMsg);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A malformed reply shows the raw text, with CancelDialogHandlerListenerE only
                    // cancelling the alert.
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setTitle("友情提示");
                    builder.setMessage(result5);
                    builder.setPositiveButton("确定", new CancelDialogHandlerListenerE(
                            IllegalHandleHandler.this));
                    builder.create();
                    builder.show();
                }
                break;
            // Unknown message codes are ignored, and the progress dialog is left as it was.
            default:
                break;
        }
    }
}
