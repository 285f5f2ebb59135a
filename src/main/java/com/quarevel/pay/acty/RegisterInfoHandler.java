package com.quarevel.pay.acty;

import org.bouncycastle.util.encoders.Base64;
import com.google.gson.Gson;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.crypto.Md5Util;
import com.quarevel.pay.R;
import com.quarevel.pay.vo.BaseResVO;
import com.quarevel.pay.vo.BusinessRangeResVO;
import com.quarevel.pay.vo.UserRegisterResVO;

class RegisterInfoHandler extends Handler {
    final UserRegisterInfoActy activity;

    RegisterInfoHandler(UserRegisterInfoActy activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch(msg.what) {
            case 1:
                //获取经营范围
                String rangeListResult=(String)msg.obj;
                String rangeStr[]=rangeListResult.split("\\|");
                if(rangeStr.length==3){
                    try {
                        if("1".equals(rangeStr[0])){
                            String rangeJson= CryptoUtil.decrypt(rangeStr[1], activity.deviceId);
                            Log.i("info","响应数据为:"+rangeJson);
                            String key=new String(Base64.decode(rangeStr[2].getBytes("UTF-8")));
                            String rangeJson1=Md5Util.md5(rangeStr[1]);
                            Log.i("info","md5加密后---->"+rangeJson1);
                            Log.i("info","服务器返回的MD5-->"+key);
                            if(rangeJson1.equals(key)){
                                Gson builder=new Gson();
                                activity.businessRange=builder.fromJson(rangeJson, BusinessRangeResVO.class);
                                if("0000".equals(activity.businessRange.getReqCode())){
                                    Toast.makeText(activity,"--->描述:"
                                            +activity.businessRange.getReqMsg(),Toast.LENGTH_LONG).show();

                                    if (activity.businessRange.getBusinessRangeList().size()>0){}

                                }
                            }

                        }else{
                            String err = rangeStr[1];
                            Log.i("info","错误代码:"+err);
                            String errMsg=new String(Base64.decode(rangeStr[2].getBytes("UTF-8")),"UTF-8");
                            Log.i("info","错误描述:"+errMsg);
                            AlertDialog.Builder builder=new AlertDialog.Builder(activity);
                            builder.setIcon(android.R.drawable.ic_dialog_alert);
                            builder.setTitle("友情提示");
                            builder.setMessage(errMsg);
                            builder.setPositiveButton("确定", new RequestErrorDialogListener(this));
                            builder.create();
                            builder.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(activity,"数据处理失败，请重试",Toast.LENGTH_LONG).show();
                    }
                }else{
                    String errMess=rangeListResult;
                    AlertDialog.Builder builder=new AlertDialog.Builder(activity);
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setTitle("友情提示");
                    builder.setMessage(errMess);
                    builder.setPositiveButton("确定",new RequestMessageDialogListener(this));
                    builder.create();
                    builder.show();
                }

                break;
            case 2:
                //完善注册
                String registerResult=(String)msg.obj;
                String msgStr[]=registerResult.split("\\|");

                if(msgStr.length==3){
                    try {
                        if("1".equals(msgStr[0])){
                            String rangeJson= CryptoUtil.decrypt(msgStr[1], activity.deviceId);
                            Log.i("info","响应数据为:"+rangeJson);
                            String key=new String(Base64.decode(msgStr[2].getBytes("UTF-8")));
                            String rangeJson1=Md5Util.md5(msgStr[1]);
                            Log.i("info","md5加密后---->"+rangeJson1);
                            Log.i("info","服务器返回的MD5-->"+key);
                            if(rangeJson1.equals(key)){
                                Gson builder=new Gson();
                                UserRegisterResVO rs=builder.fromJson(rangeJson, UserRegisterResVO.class);
                                if("0000".equals(rs.getReqCode())){
                                    Toast.makeText(activity,"--->描述:"
                                            +rs.getReqMsg(),Toast.LENGTH_LONG).show();
                                    //注册完成

                                    if(String.valueOf(rs.getUserId())!=null&&!"".equals(String.valueOf(rs.getUserId()))){
                                        Log.i("info","用户id----->"+rs.getUserId());
                                        activity.tokenValue=String.valueOf(rs.getUserId());
                                        Log.i("info","用户Id是不是为空???"+activity.tokenValue);
                                        activity.showSuccessDialog(activity, activity.tokenValue);
                                    }
                                }

                            }

                        }else{
                            String err=msgStr[1];
                            Log.i("info","错误代码:"+err);
                            String errMsg=new String(Base64.decode(msgStr[2].getBytes("UTF-8")),"UTF-8");
                            Log.i("info","错误描述:"+errMsg);
                            AlertDialog.Builder builder=new AlertDialog.Builder(activity);
                            builder.setIcon(android.R.drawable.ic_dialog_alert);
                            builder.setTitle("友情提示");
                            builder.setMessage(errMsg);
                            builder.setPositiveButton("确定", new RegisterErrorDialogListener(this));
                            builder.create();
                            builder.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(activity,"数据处理失败，请重试",Toast.LENGTH_LONG).show();
                    }
                }else{
                    String errMess=registerResult;
                    AlertDialog.Builder builder=new AlertDialog.Builder(activity);
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setTitle("友情提示");
                    builder.setMessage(errMess);
                    builder.setPositiveButton("确定",new RegisterMessageDialogListener(this));
                    builder.create();
                    builder.show();
                }

                break;
            case 21:
                String sendResult=(String)msg.obj;
                String sendStr[]=sendResult.split("\\|");
                if(sendStr.length==3){
                    try {
                        if("1".equals(sendStr[0])){
                            if(true==activity.isCounting){
                                Log.i("info","falsefalsefalse");
                                activity.getCodeButton.setEnabled(false);
                            }


                            String rangeJson= CryptoUtil.decrypt(sendStr[1], activity.deviceId);
                            Log.i("info","响应数据为:"+rangeJson);
                            String key=new String(Base64.decode(sendStr[2].getBytes("UTF-8")));
                            String rangeJson1=Md5Util.md5(sendStr[1]);
                            Log.i("info","md5加密后---->"+rangeJson1);
                            Log.i("info","服务器返回的MD5-->"+key);

                            if(rangeJson1.equals(key)){
                                Gson builder=new Gson();
                                BaseResVO rs=builder.fromJson(rangeJson, BaseResVO.class);
                                if("0000".equals(rs.getReqCode())){
                                    //发送成功
                                    activity.isBusy=true;
                                }else{
                                    if(activity.timer!=null){
                                        activity.timer.cancel();
                                    }
                                    activity.getCodeButton.setText("获取验证码");
                                    activity.getCodeButton.setEnabled(true);
                                    AlertDialog.Builder builder2=new AlertDialog.Builder(activity);
                                    builder2.setIcon(android.R.drawable.ic_dialog_alert);
                                    builder2.setTitle("友情提示");
                                    builder2.setMessage(rs.getReqMsg());
                                    builder2.setPositiveButton("确定", new ValidateCodeDialogListener(this));
                                    builder2.create();
                                    builder2.show();
                                }

                            }

                        }else{
                            if(activity.timer!=null){
                                activity.timer.cancel();
                            }
                            activity.getCodeButton.setText("获取验证码");
                            activity.getCodeButton.setEnabled(true);
                            String err=sendStr[1];
                            Log.i("info","错误代码:"+err);
                            String errMsg=new String(Base64.decode(sendStr[2].getBytes("UTF-8")),"UTF-8");
                            if("9990".equals(err)||"9991".equals(err)){
                                AlertDialog.Builder builder=new AlertDialog.Builder(activity);
                                builder.setIcon(activity.getResources().getDrawable(R.drawable.nhl_icon));
                                builder.setTitle("友情提示");
                                builder.setMessage(errMsg);
                                builder.setPositiveButton("重新登陆", new ReloginDialogListener(this));
                                activity.waitDialog=builder.create();
                                activity.waitDialog.setCancelable(false);
                                activity.waitDialog.setCanceledOnTouchOutside(false);
                                activity.waitDialog.show();
                            }else{
                                AlertDialog.Builder builder=new AlertDialog.Builder(activity);
                                builder.setIcon(android.R.drawable.ic_dialog_alert);
                                builder.setTitle("友情提示");
                                builder.setMessage(errMsg);
                                builder.setPositiveButton("确定", new ValidateCodeErrorDialogListener(this));
                                builder.create();
                                builder.show();
                            }

                        }
                    } catch (Exception e) {
                        if(activity.timer!=null){
                            activity.timer.cancel();
                        }
                        activity.getCodeButton.setText("获取验证码");
                        activity.getCodeButton.setEnabled(true);
                        e.printStackTrace();
                    }
                }else{
                    if(activity.timer!=null){
                        activity.timer.cancel();
                    }
                    activity.getCodeButton.setText("获取验证码");
                    activity.getCodeButton.setEnabled(true);
                    String errMess=sendResult;
                    AlertDialog.Builder builder=new AlertDialog.Builder(activity);
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    builder.setTitle("友情提示");
                    builder.setMessage(errMess);
                    builder.setPositiveButton("确定",new ValidateCodeMessageDialogListener(this));
                    builder.create();
                    builder.show();
                }



                break;
            case 100:
                if(activity.countdownSeconds==0){
                    activity.getCodeButton.setText("重新获取");
                    activity.timer.cancel();
                    activity.getCodeButton.setEnabled(true);
                    activity.timer=null;
                }else{
                    activity.getCodeButton.setText("重发("+activity.countdownSeconds+")秒后");
                }
                break;
        }
    }
}
