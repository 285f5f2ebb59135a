/*
 * Worker job that sends the real-name request as a multipart upload and hands the raw reply to the
 * activity's handler as what == 1 for parsing. Its text fields come from the request VO, static
 * AppConfig values and the session key. The three image files are read from DataCache under the
 * same keys that RealNameHandler deletes after a successful upload. On any exception the progress
 * dialog is closed and a connection-timeout alert is posted.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.AppConfig;
import com.quarevel.pay.util.DataCache;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.util.HttpUtil;
import com.quarevel.pay.vo.RealNameAuthenticationReqVO;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 包含文件上传数据的任务类
 *
 * 发送实名认证请求
 *
 */
class RealNameUploadTask implements Runnable {

    private final RealNameActy activity;

    private final RealNameAuthenticationReqVO reqVO;

    RealNameUploadTask(RealNameActy realNameActy, RealNameAuthenticationReqVO vo) {
        this.activity = realNameActy;
        this.reqVO = vo;
    }

    @Override
    public void run() {
        Map<String, String> param = new HashMap<>();
        // The action name and fixed clientType "2" are form fields that select the server
        // operation.
        param.put("action", "userDPIAction_userDPI");
        param.put("clientType", "2");
        param.put("terminalTypeId", String.valueOf(AppConfig.terminalTypeId));
        param.put("roleId", String.valueOf(AppConfig.roleId));
        param.put("userId", reqVO.getUserId() );
        param.put("identityCard", reqVO.getIdentityCard());
        param.put("userName", reqVO.getUserName());
        // The session key is sent with the form, and RealNameHandler decrypts the reply with the
        // same activity.sessionKey.
        param.put("fc_des3_key", activity.sessionKey);

        Map<String, File> files = new HashMap<>();
        // The map keys are the multipart part names; the values are whatever files the photo steps
        // left in the cache.
        files.put("idPositive", (File) DataCache.getCache().get("positiveFile"));
        files.put("idBack", (File) DataCache.getCache().get("reverseFile"));
        files.put("head", (File) DataCache.getCache().get("merchantIconFile"));
        try {
            String json = HttpUtil.upload(AppConfig.uploadUrl, param, files);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = json;
            // sendMessage queues the reply for handleMessage on the handler's thread instead of
            // touching the UI from this worker.
            activity.handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            // The alert is posted through the handler, so it is built on the handler's thread
            // rather than on this background thread.
            activity.handler.post(new Runnable() {
                @Override
                public void run() {
                    DialogUtil.showAlert(activity, "亲，连接超时，请稍后再试~");
                }
            });
        }
    }
}
