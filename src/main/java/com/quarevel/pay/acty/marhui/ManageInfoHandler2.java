/*
 * Handler for list-screen results: what 1 shows the server-error toast, what 0 refreshes the list
 * view, and other codes are ignored. Messages run on the looper of the thread that created it.
 */
package com.quarevel.pay.acty.marhui;

import android.os.Handler;
import android.os.Message;

import com.quarevel.pay.R;
import com.quarevel.pay.util.ViewUtil;

class ManageInfoHandler2 extends Handler {
    final BaseListActivity activity;

    ManageInfoHandler2(BaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            ViewUtil.showToast(activity.context,
                    R.string.marhui_intern_serv_err);
        } else if (msg.what == 0) {
            activity.refreshListView();
        }
    }
}
