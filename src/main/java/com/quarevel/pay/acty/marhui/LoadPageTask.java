/*
 * Loads one page of list data for the shared list activity and then refreshes its list UI.
 * doInBackground stores the requested page and fills the items through initListAdapter.
 * onPostExecute builds or updates the list, sets whether load-more is allowed and shows the empty
 * view when page 1 has no data.
 */
package com.quarevel.pay.acty.marhui;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.quarevel.pay.config.AppState;
import com.quarevel.pay.util.AppUtils;
import com.quarevel.pay.util.ViewUtil;

class LoadPageTask extends AsyncTask<Integer, Integer, Void> {
    final BaseListActivity activity;

    LoadPageTask(BaseListActivity activity) { this.activity = activity; }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Integer... params) {
        // isLoading is set here and cleared only in onPostExecute. A task started while another is
        // loading therefore skips the load but still runs its own onPostExecute.
        if (!activity.isLoading) {
            activity.isLoading = true;
            activity.page2 = params[0];
            Log.d("MainListBaseActivity", "doInBackground() curPage= " + activity.page2);
            activity.initListAdapter();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (AppState.noSearchResult) {
            ViewUtil.showToast(activity.context, "未能找到您要搜索的内容!!");
            AppState.noSearchResult = false;
        }
        Log.d("MainListBaseActivity", "onPostExecute() ");

        activity.isLoading = false;

        if (AppUtils.isNotEmpty(activity.items) && activity.pageInfo != null) {
            // A list no longer than one page is treated as a fresh load and rebuilt through
            // initEventViews. A longer list means a page was appended, so only the adapter is
            // notified.
            if (activity.items.size() <= activity.pageInfo.getPageSize()) {
                activity.initEventViews();
            } else {
                activity.adapter.notifyDataSetChanged();
            }

            if (activity.pageInfo.getTotalPageNum() > activity.page2) {
                activity.listView.setPullLoadEnable(true);
            } else {
                activity.listView.setPullLoadEnable(false);
            }
            activity.emptyLayout.setVisibility(View.GONE);
            activity.page = activity.page2;
            activity.refreshListView();

        } else {
            if (activity.page2 == 1) {
                activity.listView.setPullLoadEnable(false);
                activity.emptyLayout.setVisibility(View.VISIBLE);
                ViewUtil.showToast(activity.context, "没有数据");
            }
        }
    }
}
