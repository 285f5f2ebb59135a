/*
 * Click listener that AuctionConfirmHandler puts on the invest button after message 8. Each tap
 * only repeats the balance toast, using the handler's activity context, so no bid is submitted.
 */
package com.quarevel.pay.acty.marhui;

import android.view.View;

import com.quarevel.pay.util.ViewUtil;

class InsufficientBalanceListener2 implements android.view.View.OnClickListener {
    final AuctionConfirmHandler handler;

    InsufficientBalanceListener2(AuctionConfirmHandler auctionconfirmhandler) {
        handler = auctionconfirmhandler;
    }

    public void onClick(View v)
    {
        ViewUtil.showToast(handler.activity.context, 
                "\u53EF\u7528\u4F59\u989D\u4E0D\u8DB3");
    }
}
