/*
 * When a trade row is tapped, stores its order number in activity.tempKey and, if the network is
 * available, calls loadTradesPage with that key and the current queryType; with no network it
 * shows the network-settings dialog instead.
 */
package com.quarevel.pay.acty;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.quarevel.pay.util.NetworkUtils;
import com.quarevel.pay.vo.UserTradeResVO;

class TradeItemClickListener implements AdapterView.OnItemClickListener {
    final ConsumeActy activity;

    TradeItemClickListener(ConsumeActy activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // 项被点击时的逻辑
        final UserTradeResVO tradeResVO = activity.tradeList.get(position);
        // Rows without an order number are ignored entirely, and tempKey keeps its old value.
        if (!TextUtils.isEmpty(tradeResVO.getOrderNum())) {
            activity.tempKey = tradeResVO.getOrderNum();
            if (NetworkUtils.isNetworkAvailable(activity)) {
                // 显示交易详情

                if (1 == activity.queryType) {
                    // Only queryType 1 and 2 trigger a load; any other value does nothing even
                    // when online.
                    activity.loadTradesPage(activity.tempKey, 1);
                } else if (2 == activity.queryType) {
                    activity.loadTradesPage(activity.tempKey, 2);
                }
            } else {
                NetworkUtils.showNetworkSettingsDialog(activity);

            }
        }
    }
}
