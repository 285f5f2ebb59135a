/*
 * Fetches one page of list data on a background thread. It builds the query from the page number
 * and optional search title, posts it to the action in listTitle, and hands the page array and
 * paging info back to the activity. The loading flag stops a second run from overlapping one in
 * progress.
 */
package com.quarevel.pay.acty.marhui;

import android.util.Log;

import com.quarevel.pay.borrow.PageInfo;
import com.quarevel.pay.util.AppUtils;
import com.quarevel.pay.util.HttpUtils;
import com.quarevel.pay.util.SafeJsonObject;

import org.json.JSONArray;

class ManageInfoLoadThread extends Thread {
    final MarhuiManageInfoBaseActivity activity;

    ManageInfoLoadThread(MarhuiManageInfoBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.loading) {
            return;
        }
        activity.loading = true;
        try {
            Log.d("ManageInfoBaseActivity", "loadData() curPage="
                    + activity.pageNo);
            if (!activity.searchTriggered) {
                // For example, pageNo 3 gives {'curPage':'3'}.
                activity.pendingValue = "{'curPage':'" + activity.pageNo + "'}";
            }
            else {
                if (!AppUtils.isBlank(activity.searchTitle)) {
                    // Backslashes are doubled before quotes are escaped, so the backslashes added
                    // for quotes are not doubled again: title a'b becomes 'a\'b'.
                    activity.pendingValue = "{'curPage':'" + activity.pageNo + "','title':'"
                            + activity.searchTitle.replace("\\", "\\\\").replace("'", "\\'") + "'}";
                }
                else {
                    activity.pendingValue = "{'curPage':'" + activity.pageNo + "'}";
                }
            }
            activity.initData();
            Log.i("ManageInfoBaseActivity", "loadData()  action ="
                    + activity.listTitle);
            String respStr = HttpUtils.requestAndNotify(activity.context,
                    activity.listTitle, activity.pendingValue);
            SafeJsonObject resJson = new SafeJsonObject(respStr);
            SafeJsonObject pageBean = new SafeJsonObject(
                    resJson.getString("pageBean"));
            activity.pageInfo = new PageInfo();
            activity.pageInfo.initData(pageBean);
            JSONArray resArr = pageBean.getJSONArray("page");
            activity.setJsonResult(resArr);
        } catch (Exception e) {
            // The error message goes out only when no results are shown yet, so a failed refresh
            // or next page keeps the existing list without a toast.
            if (activity.resultCount == 0) {
                activity.uiHandler.sendEmptyMessage(1);
            }
            Log.w("ManageInfoBaseActivity", "loadData()run() ex = "
                    + e.getMessage());
            e.printStackTrace();
        } finally {
            activity.reloadDelayed();
        }
        // Clearing searchTriggered makes the next load a plain page query unless a new search sets
        // it again.
        activity.searchTriggered = false;
        activity.loading = false;
        activity.onLoadFinished();
    }
}
