/*
 * Checks the user's personal audit status in the background and tells the bank card screen's
 * handler whether adding a card may go ahead. An error value of "-1" with auditStatus "3" marks
 * the audit passed and sends code 8. Any other status marks it failed and sends code 9.
 */
package com.quarevel.pay.acty.marhui;

import android.os.AsyncTask;
import android.os.Message;

import com.quarevel.pay.config.AppState;
import com.quarevel.pay.util.HttpUtils;
import com.quarevel.pay.util.SafeJsonObject;

class QueryPersonAuditTask extends AsyncTask {

    final MarhuiBankCardManagementActivity activity;

    QueryPersonAuditTask(MarhuiBankCardManagementActivity activity) {
        this.activity = activity;
    }

    protected String queryPersonAudit(String... params) {
        try {
            String personUrl = "queryPerson.do";
            String personJson = "{}";
            String resultStr = HttpUtils.postSignedRequest(activity.context, personUrl, personJson);
            SafeJsonObject jsonobj = new SafeJsonObject(resultStr);
            // Any other error value, or an exception while parsing, sends no message and leaves
            // AppState.auditPassed unchanged.
            String errorCode = jsonobj.isNull("error") ? "" : jsonobj.getString("error");
            if ("-1".equals(errorCode)) {
                String status = jsonobj.getString("auditStatus");
                if (status.equals("3")) {
                    AppState.auditPassed = true;
                    activity.selectedIndex = 8;

                    Message message = activity.handler.obtainMessage();
                    message.what = 8;
                    activity.handler.sendMessage(message);
                } else {
                    AppState.auditPassed = false;

                    Message message = activity.handler.obtainMessage();
                    message.what = 9;
                    activity.handler.sendMessage(message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null in every case, and its effects reach the UI only through AppState,
        // selectedIndex and the handler.
        return null;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return queryPersonAudit((String[]) params);
    }
}
