/*
 * Main-thread handler that turns raw server replies into pickers or alerts for BillInfoSureActy:
 * what 1 carries the province result posted by ProvinceQueryTask and what 2 the city result from
 * CityQueryTask. Both branches parse the same reply format, status|payload|digest, and decrypt the
 * payload with the activity's channelCode. A payload is accepted only if the MD5 of the encrypted
 * payload equals the Base64-decoded digest. Accepted JSON is stored on the activity as
 * provinceResVO or cityResVO before the matching picker is shown. Error replies show their decoded
 * message, and session codes 9990/9991 force a re-login dialog whose listeners read
 * activity.tipDialog.
 */
package com.quarevel.pay.acty;

import org.bouncycastle.util.encoders.Base64;
import com.google.gson.Gson;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.crypto.Md5Util;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.vo.MailProvinceResVO;

class ProvinceQueryHandler extends Handler {

    public void handleMessage(Message msg) {

        super.handleMessage(msg);

        // Message codes match the senders: 1 from ProvinceQueryTask, 2 from CityQueryTask; any
        // other code does nothing.
        switch (msg.what) {

            case 1:
                // The progress dialog is closed first so it never stays on top of the picker or
                // alert shown below.
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                String result = (String) msg.obj;
                // The pipe is escaped because split takes a regex. Trailing empty parts are
                // dropped, so "1|abc|" yields two parts and goes to the raw-text alert.
                String[] val = result.split("\\|");
                if (val.length == 3) {
                    try {
                        // Status "1" means success. Any other first part is read as an error reply
                        // whose second part is the error code.
                        if ("1".equals(val[0])) {// 成功
                            // 加密串
                            String datastr = val[1];
                            // 解密
                            String targetStr = CryptoUtil.decrypt(datastr, activity.channelCode);
                            Log.i("info", "响应数据为:" + targetStr);
                            // 服务端返回的MD5加密值
                            String md5code = new String(Base64.decode(val[2].getBytes("UTF-8")));
                            // 本地计算MD5加密值
                            String md5codeTarget = Md5Util.md5(val[1]);
                            Log.i("info", "md5加密后---->" + md5codeTarget);
                            Log.i("info", "服务器返回的MD5-->" + md5code);
                            // When the digests differ, nothing more is shown; the progress dialog
                            // is already gone.
                            if (md5codeTarget.equals(md5code)) {
                                // Json转化为mailProvinceResVO
                                Gson jb = new Gson();
                                // The parsed VO is kept on the activity so the picker and the
                                // later selection listeners read the same list.
                                activity.provinceResVO = jb.fromJson(targetStr, MailProvinceResVO.class);

                                // A null VO also enters this branch so the inner check can alert
                                // instead of calling getReqMsg on null.
                                if (activity.provinceResVO == null || "0000".equals(activity.provinceResVO.getReqCode())) {
                                    // A missing or empty list alerts and returns, leaving
                                    // handleMessage before the picker is built.
                                    if (activity.provinceResVO == null || activity.provinceResVO.getList() == null || activity.provinceResVO.getList().size() < 1) {
                                        DialogUtil.showAlert(activity, "亲,还未获得省哦~");
                                        return;
                                    }
                                    Log.i("info", "mailProvinceResVO" + activity.provinceResVO.getList().size());
                                    activity.showProvincePicker(activity.provinceResVO);
                                } else {
                                    // Any reqCode other than "0000" shows the server's reqMsg in a
                                    // dismissable alert.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                                    builder.setTitle("友情提示");
                                    builder.setMessage(activity.provinceResVO.getReqMsg());
                                    builder.setPositiveButton("确定", new ProvinceResultCancelListener(this));
                                    builder.create();
                                    builder.show();
                                }
                            }
                        } else {// 出错
                            // On error, val[1] is the code and val[2] the Base64-encoded UTF-8
                            // message shown to the user; for example, "0|9990|…" takes the
                            // re-login path.
                            String CodeTarget = val[1];
                            Log.i("info", "错误代码:" + CodeTarget);
                            String CodeErrorMd5 = new String(Base64.decode(val[2].getBytes("UTF-8")), "UTF-8");
                            // 9990 and 9991 are treated as session errors that require signing in
                            // again.
                            if ("9990".equals(CodeTarget) || "9991".equals(CodeTarget)) {// 重新登陆
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setIcon(activity.getResources().getDrawable(com.quarevel.pay.R.drawable.nhl_icon));
                                builder.setTitle("友情提示");
                                builder.setMessage(CodeErrorMd5);
                                builder.setPositiveButton("重新登陆", new ProvinceReLoginListener(this));
                                // The dialog is stored in tipDialog because
                                // ProvinceReLoginListener dismisses it through the activity after
                                // opening UserLoginActy.
                                activity.tipDialog = builder.create();
                                // Disabling cancel and outside touch leaves the re-login button as
                                // the only way to close it.
                                activity.tipDialog.setCancelable(false);
                                activity.tipDialog.setCanceledOnTouchOutside(false);
                                activity.tipDialog.show();
                            } else {
                                DialogUtil.showAlert(activity, CodeErrorMd5);
                            }
                        }
                    } catch (Exception e) {
                        // Decryption, Base64, charset and JSON failures all land here and show one
                        // generic parse-failure alert instead of escaping handleMessage.
                        e.printStackTrace();
                        DialogUtil.showAlert(activity, "数据解析失败,请稍后重试");
                    }

                } else {
                    // A reply that does not split into exactly three parts is shown verbatim in
                    // the alert.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setTitle("友情提示");
                    builder.setMessage(result);
                    builder.setPositiveButton("确定", new ErrorMessageCancelListener(this));
                    builder.create();
                    builder.show();
                }
                break;

            // Same pipeline as case 1, but for the city list, which is stored in cityResVO and
            // shown with showCityPicker.
            case 2:
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                String str = (String) msg.obj;
                String[] valt = str.split("\\|");
                if (valt.length == 3) {
                    try {
                        if ("1".equals(valt[0])) {// 成功
                            // -----------------------------------加密串
                            String datastr = valt[1];
                            // -----------------------------------解密
                            String targetStr = CryptoUtil.decrypt(datastr, activity.channelCode);
                            Log.i("info", "响应数据为:" + targetStr);
                            // -----------------------------------服务端返回的MD5加密值
                            String md5code = new String(Base64.decode(valt[2].getBytes("UTF-8")));
                            // --------------------------------------本地计算MD5加密值
                            String md5codeTarget = Md5Util.md5(valt[1]);
                            Log.i("info", "md5加密后---->" + md5codeTarget);
                            Log.i("info", "服务器返回的MD5-->" + md5code);
                            if (md5codeTarget.equals(md5code)) {
                                // -----------------------Json转化为mailProvinceResVO
                                Gson jb = new Gson();
                                activity.cityResVO = jb.fromJson(targetStr, MailProvinceResVO.class);
                                // Only a non-null VO with reqCode "0000" reaches the picker.
                                if (activity.cityResVO != null && "0000".equals(activity.cityResVO.getReqCode())) {// 查询成功
                                    Log.i("info", "mailCityResVO" + activity.cityResVO.getList().size());
                                    // An empty list alerts with the same message as the province
                                    // branch and returns without a picker.
                                    if (activity.cityResVO == null || activity.cityResVO.getList().size() < 1) {
                                        DialogUtil.showAlert(activity, "亲,还未获得省哦~");
                                        return;
                                    }
                                    activity.showCityPicker(activity.cityResVO);
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                                    builder.setTitle("友情提示");
                                    builder.setMessage(activity.cityResVO.getReqMsg());
                                    // CityResultCancelListener only cancels this alert; no new
                                    // query is started.
                                    builder.setPositiveButton("确定", new CityResultCancelListener(this));
                                    builder.create();
                                    builder.show();
                                }
                            }
                        } else {// 出错
                            String CodeTarget = valt[1];
                            Log.i("info", "错误代码:" + CodeTarget);
                            String CodeErrorMd5 = new String(Base64.decode(valt[2].getBytes("UTF-8")), "UTF-8");
                            // Same session codes as case 1; here the re-login button is a
                            // CityReLoginListener, which also dismisses tipDialog.
                            if ("9990".equals(CodeTarget) || "9991".equals(CodeTarget)) {// 重新登陆
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setIcon(activity.getResources().getDrawable(com.quarevel.pay.R.drawable.nhl_icon));
                                builder.setTitle("友情提示");
                                builder.setMessage(CodeErrorMd5);
                                builder.setPositiveButton("重新登陆", new CityReLoginListener(this));
                                activity.tipDialog = builder.create();
                                activity.tipDialog.setCancelable(false);
                                activity.tipDialog.setCanceledOnTouchOutside(false);
                                activity.tipDialog.show();
                            } else {

                                DialogUtil.showAlert(activity, CodeErrorMd5);
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        DialogUtil.showAlert(activity, "数据解析失败,请稍后重试");
                    }

                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setTitle("友情提示");
                    // A malformed city reply shows the raw string, closed by
                    // CityErrorCancelListener.
                    builder.setMessage(str);
                    builder.setPositiveButton("确定", new CityErrorCancelListener(this));
                    builder.create();
                    builder.show();
                }
                break;
            // Unknown codes have no effect; super.handleMessage has already run.
            default:
                break;

        }

    }

    /**
     * Owning activity; the branches read or write its dialogs, channelCode and result VOs.
     */
    final BillInfoSureActy activity;

    ProvinceQueryHandler(BillInfoSureActy owner) {
        super();
        this.activity = owner;

    }
}
