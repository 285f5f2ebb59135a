/*
 * Handles LeaveMsgPanel's results on the panel's thread. Message 0 comes after LeaveMsgLoader has
 * filled the list; message 1 comes after a post, with arg1 holding the outcome.
 */
package com.quarevel.pay.borrow;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.quarevel.pay.util.AppUtils;
import com.quarevel.pay.util.ViewUtil;

class LeaveMsgHandler extends Handler {

    final LeaveMsgPanel panel;

    LeaveMsgHandler(LeaveMsgPanel panel) {
        this.panel = panel;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {// 加载信息
            if (AppUtils.isNotEmpty(panel.messages)) {
                // Unlike BorrowMsgHandler, this branch hides neither the empty view nor the
                // loading view; LeaveMsgLoader hides loading itself.
                panel.adapter = new com.quarevel.pay.adapter.list.LeaveMsgAdapter(panel.context,
                        panel.messages);
                panel.listView.setAdapter(panel.adapter);
            } else {
                panel.showEmpty();
            }
        } else if (msg.what == 1) {// 发布留言
            // Only arg1 equal to Activity.RESULT_OK (-1) counts as success; any other value,
            // including 0, shows the failure toast.
            if (msg.arg1 == Activity.RESULT_OK) {
                ViewUtil.showToast(panel.context, "发布留言成功");
            } else {
                ViewUtil.showToast(panel.context, "发布留言失败");
            }
        }
    }
}
