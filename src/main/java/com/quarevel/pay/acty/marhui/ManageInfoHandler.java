/*
 * Applies list-state changes for the manage-info screens by message code. Code 0 refreshes the
 * adapter, codes 3 and 4 turn pull-to-load off or on, and code 5 reports that nothing matches
 * searchTitle. These and any unlisted code then call finishLoading. Code 1 shows that everything
 * is loaded, turns pull loading off and returns without calling finishLoading.
 */
package com.quarevel.pay.acty.marhui;

import android.os.Handler;
import android.os.Message;

import com.quarevel.pay.util.ViewUtil;

/**
 * 更新界面的handler.
 */
class ManageInfoHandler extends Handler {
	final MarhuiManageInfoBaseActivity activity;

	ManageInfoHandler(final MarhuiManageInfoBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 0:
			if (activity.adapter != null) {
				activity.adapter.notifyDataSetChanged();
			}
			break;

		case 1:
			activity.showAllLoaded();
			activity.listView.setPullLoadEnable(false);
			return;

		case 3:
			activity.listView.setPullLoadEnable(false);
			break;
		case 4:
			activity.listView.setPullLoadEnable(true);
			break;
		case 5:
			ViewUtil.showToast(activity.context, "没有 “"
					+ activity.searchTitle + "” 记录");
			break;
		}

		activity.finishLoading();
	}
}
