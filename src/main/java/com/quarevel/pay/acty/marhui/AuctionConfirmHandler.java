/*
 * Turns the message codes posted by LoadDebtDetailThread and SubmitAuctionThread into view work
 * for AuctionConfirmActivity on the handler's thread. Code 0 refreshes the views after a detail
 * load. Code 8 shows a toast and puts InsufficientBalanceListener2 on the invest button. Code 1
 * reacts to the bid result stored in auctionResult, and code 2 closes the activity.
 */
package com.quarevel.pay.acty.marhui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.quarevel.pay.R;
import com.quarevel.pay.util.ViewUtil;

class AuctionConfirmHandler extends Handler {

    public void handleMessage(Message msg)
    {
        // Tested apart from the chain below, so it runs in addition to that chain. Once set, the
        // new listener replaces the activity's own, so taps on the invest button no longer reach
        // validateInput or submit.
        if (msg.what == 8) {
            ViewUtil.showToast(activity.context, "\u53ef\u7528\u4f59\u989d\u4e0d\u8db3");
            activity.findViewById(R.id.transconfirm_immed_invest_btn).setOnClickListener(new InsufficientBalanceListener2(this));
        }
        if (msg.what == 0)
            activity.refreshView();
        else
        if (msg.what == 1)
        {
            // Result branches: code -1 shows a toast, reloads the details and finishes the screen
            // 2000 ms later through message 2. Codes -4 and -3 show the server message and open
            // MySafyQuizActivity or MySafyAnswerActivity. Any other code shows the server message
            // and reloads.
            if (activity.auctionResult == null) { 
                ViewUtil.showToast(activity.context, "\u7F51\u7EDC\u670D\u52A1\u5F02\u5E38");
            } else 
            if (activity.auctionResult.getCode() == -1)
            {
                ViewUtil.showToast(activity.context, "\u7ADE\u62CD\u6210\u529F ");
                activity.loadDebtDetail();
                activity.handler.sendEmptyMessageDelayed(2, 2000L);
            } else 
            if (activity.auctionResult.getCode() == -4)
            {
                System.out.println("sdhkfjksdgksdg");
                ViewUtil.showToast(activity.context, activity.auctionResult.getMessage());
                Intent intent = new Intent();
                intent.setClass(activity.context, com.quarevel.pay.acty.marhui.MySafyQuizActivity.class);
                activity.context.startActivity(intent);
            }
            else if (activity.auctionResult.getCode() == -3)
            {
                ViewUtil.showToast(activity.context, activity.auctionResult.getMessage());
                Intent intent = new Intent();
                intent.setClass(activity.context, com.quarevel.pay.acty.marhui.MySafyAnswerActivity.class);
                activity.context.startActivity(intent);
            } else
            {
                ViewUtil.showToast(activity.context, "" + activity.auctionResult.getMessage());
                activity.loadDebtDetail();
            }
            // Runs after every result branch, including the null one, and undoes the disable and
            // popup that submit set up.
            activity.clickedView.setEnabled(true);
            activity.progressDialog.dismiss();
        } else
        if (msg.what == 2)
            activity.finish();
    }

    AuctionConfirmHandler(AuctionConfirmActivity transconfirmactivity)
    {
        super();
        activity = transconfirmactivity;
    }

    final AuctionConfirmActivity activity;
}
