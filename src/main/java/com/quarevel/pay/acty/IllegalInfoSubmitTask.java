package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.util.ApiRequests;
import com.quarevel.pay.vo.IllegalInfoReqVO;

/**
 * 违章查询
 */
class IllegalInfoSubmitTask implements Runnable {
    final IllegalHandleActy activity;
    final IllegalInfoReqVO vo;

    IllegalInfoSubmitTask(IllegalHandleActy activity, IllegalInfoReqVO vo) {
        this.activity = activity;
        this.vo = vo;
    }

    @Override
    public void run() {
        String data = ApiRequests.getViolationInfo(vo, activity.sessionKey);
        Message msg = new Message();
        msg.what = 5;
        msg.obj = data;
        activity.handler.sendMessage(msg);
    }
}
