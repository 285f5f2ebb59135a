/*
 * Background loader for AuctionConfirmActivity. It posts the debt id to queryDebtDetail.do,
 * compares accountSum with maxAuctionPrice, and rebuilds debtBean from the response before
 * signalling the handler. It sends message 8 when the balance does not exceed the highest bid and
 * message 0 once the bean is built, so one load can deliver 8 and then 0.
 */
package com.quarevel.pay.acty.marhui;

import com.quarevel.pay.util.AppUtils;
import com.quarevel.pay.util.SafeJsonObject;

import org.json.JSONObject;

class LoadDebtDetailThread extends Thread {
    final AuctionConfirmActivity activity;

    LoadDebtDetailThread(AuctionConfirmActivity auctionconfirmactivity) {
        super();
        activity = auctionconfirmactivity;
    }

    public void run()
    {
        // loading is cleared after the try block, so a failed request still allows the next load.
        if (!activity.loading)
        {
            activity.loading = true;
            try {
                String param = "{'id':'" + activity.debtId + "'}";
                String result = com.quarevel.pay.util.HttpUtils.requestWithProgress(activity.context, "queryDebtDetail.do", param);
                SafeJsonObject debtDetailJson = new SafeJsonObject(result);
                
                double accountSum = AppUtils.toDouble(debtDetailJson.getString("accountSum"));
                double maxAuctionPrice = AppUtils.toDouble(debtDetailJson.getString("maxAuctionPrice"));
                // the balance cannot cover the current highest bid
                if (accountSum <= maxAuctionPrice) {
                    activity.handler.sendEmptyMessage(8);
                }
                
                AppUtils.printJson2((JSONObject) debtDetailJson, activity.tag);
                // A new bean replaces the old one before initData2 fills it, so the next
                // refreshView reads the latest response.
                activity.debtBean = new com.quarevel.pay.borrow.DebtDetail();
                activity.debtBean.initData2(debtDetailJson);
                if (activity.debtBean != null)
                    activity.handler.sendEmptyMessage(0);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            activity.loading = false;
        }
    }
}
