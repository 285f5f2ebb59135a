/*
 * Fetches the messages for one borrow on a background thread. It reads borrowId from preferences,
 * posts it to "borrowmessage.do", parses pageBean.page into LeaveMsg objects on the panel, then
 * queues message 0 on the panel's handler.
 */
package com.quarevel.pay.borrow;

import android.util.Log;

import com.quarevel.pay.util.HttpUtils;
import com.quarevel.pay.util.AppUtils;
import com.quarevel.pay.util.PrefUtils;
import com.quarevel.pay.util.SafeJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

class BorrowMsgLoader extends Thread {

    final BorrowMsgPanel panel;

    BorrowMsgLoader(BorrowMsgPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        // Check-and-set under the panel's lock lets only one loader fetch at a time. A second
        // thread started meanwhile returns at once, without fetching or notifying the handler.
        synchronized (panel) {
            if (panel.loading) {
                return;
            }

            panel.loading = true;
        }
        panel.showLoading();

        // The fallback argument is the text "null", and the id is kept on the panel for the send
        // popup.
        panel.borrowId = PrefUtils.getString2(panel.context, "borrowId", "null");

        System.out.println("LeaveMsgAdapter.asyncLoadData().new Thread() borrowId = " + panel.borrowId);

        SafeJsonObject json;

        // E.g. borrowId 42 yields {'id':'42'}, with single quotes.
        String data = "{'id':'" + panel.borrowId + "'}";
        String response = HttpUtils.postSignedRequest(panel.context, "borrowmessage.do", data);
        JSONArray array;
        try {
            json = new SafeJsonObject(response);
            // pageBean is read as a string and parsed again into its own object before page is
            // taken; msgTime below is handled the same way.
            array = new SafeJsonObject(json.getString("pageBean")).getJSONArray("page");

            // The list is replaced only after page was read. A JSONException inside the loop
            // leaves a partly filled list, and one before this line keeps the previous list.
            panel.messages = new ArrayList<LeaveMsg>();

            for (int k = 0; k < array.length(); k++) {
                SafeJsonObject item = new SafeJsonObject(array.getString(k));

                LeaveMsg afm = new LeaveMsg();

                afm.setId(item.getString("id"));
                afm.setContent(item.getString("msgContent"));

                String timeUnix = new SafeJsonObject(item.getString("msgTime")).getString("time");

                afm.setTime(AppUtils.formatTimestamp(timeUnix, "yyyy-M-d HH:mm:ss"));

                afm.setUserName(item.getString("username"));
                afm.setHeadUrl(item.getString("personalHead"));// 用户头像

                panel.messages.add(afm);
            }

        } catch (JSONException e) {
            Log.w(panel.tag, "loadData() ex = " + e.getMessage());
            e.printStackTrace();
        }

        synchronized (panel) {
            panel.loading = false;
        }
        // Sent even after a JSONException, so the handler still picks the list or the empty view
        // from whatever messages holds.
        panel.handler.sendEmptyMessage(0);

        panel.hideLoading();
    }
}
