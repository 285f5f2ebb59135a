/*
 * Fetches the messages of the debt named by the host activity's debtId on a background thread. It
 * posts the id to "debtMSGInit.do" and parses pageBean.page into a fresh list on the panel before
 * queuing message 0 on the panel's handler.
 */
package com.quarevel.pay.borrow;

import android.util.Log;

import com.quarevel.pay.util.HttpUtils;
import com.quarevel.pay.util.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LeaveMsgLoader extends Thread {

    final LeaveMsgPanel panel;

    LeaveMsgLoader(LeaveMsgPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        // Repeats the loading guard from load(); loadData() after a new message fetches again.
        synchronized (panel) {
            if (panel.loading) {
                return;
            }

            panel.loading = true;
        }
        panel.showLoading();
        // E.g. debtId 7 gives {'id':'7'}.
        String data = "{'id':'" + panel.host.debtId + "'}";
        String response = HttpUtils.postSignedRequest(panel.context,
                "debtMSGInit.do", data);
        try {
            JSONObject json = new JSONObject(response);
            // Unlike BorrowMsgLoader, pageBean and msgTime are read directly as nested JSON
            // objects, not as strings parsed again.
            JSONArray array = json.getJSONObject("pageBean")
                    .getJSONArray("page");

            // The old list is dropped before the items are parsed, so a JSONException inside the
            // loop leaves only the items read so far. A JSONException before this line keeps the
            // old list.
            panel.messages = null;
            System.out
                    .println("TransLeavMsg.loadData().new list");
            panel.messages = new ArrayList<LeaveMsg>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                LeaveMsg afm = new LeaveMsg();
                afm.setId(item.getString("id"));
                afm.setContent(item.getString("msgContent"));
                String timeUnix = item.getJSONObject("msgTime").getString(
                        "time");
                afm.setTime(AppUtils.formatTimestamp(timeUnix,
                        "yyyy-M-d HH:mm:ss"));
                afm.setUserName(item.getString("username"));

                afm.setHeadUrl(item.getString("personalHead"));// 用户头像

                panel.messages.add(afm);
            }
        } catch (JSONException e) {
            Log.w(panel.tag, "loadData() ex = " + e.getMessage());
            e.printStackTrace();
        }

        // Queued even after a JSONException, and before loading is cleared, so a load() that runs
        // in between may still see loading true and do nothing.
        panel.handler.sendEmptyMessage(0); // 回调

        synchronized (panel) {
            panel.loading = false;
        }
        panel.hideLoading();
    }
}
