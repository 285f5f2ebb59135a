/*
 * Queries water and electricity data with the given request object and the activity's device id,
 * then posts the reply string to the activity's handler tagged with what = 4.
 */
package com.quarevel.pay.acty;

import android.os.Message;

import com.quarevel.pay.vo.WaterSearchReqVO;

class WaterSearchTask implements Runnable {
    final WaterElectricCoalActy acty;
    final WaterSearchReqVO searchReq;

    WaterSearchTask(WaterElectricCoalActy acty, WaterSearchReqVO vo) {
        this.acty = acty;
        this.searchReq = vo;
    }

    @Override
    public void run() {
        String result = com.quarevel.pay.util.ApiRequests.queryWaterElectric(searchReq, acty.deviceId);
        Message message = new Message();
        message.what = 4;
        message.obj = result;
        acty.handler.sendMessage(message);
    }
}
