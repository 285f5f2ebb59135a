/*
 * Runs on the looper of the thread that created the panel once BorrowMsgLoader has finished. It
 * shows either the loaded messages or the empty view.
 */
package com.quarevel.pay.borrow;

import android.os.Handler;
import android.os.Message;

import com.quarevel.pay.adapter.list.LeaveMsgAdapter;
import com.quarevel.pay.util.AppUtils;

class BorrowMsgHandler extends Handler {

    final BorrowMsgPanel panel;

    BorrowMsgHandler(BorrowMsgPanel panel) {
        this.panel = panel;
    }

    /**
     * Builds a new adapter on every call rather than refreshing the old one, and always hides the
     * loading view last, whichever branch ran.
     */
    @Override
    public void handleMessage(Message msg) {

        if (AppUtils.isNotEmpty(panel.messages)) {
            panel.adapter = new LeaveMsgAdapter(panel.context,
                    panel.messages);
            panel.listView.setAdapter(panel.adapter);
            panel.hideEmpty();
        } else {
            panel.showEmpty();
        }

        panel.hideLoading();
    }
}
