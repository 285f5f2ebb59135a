/*
 * Applies the confirm screen's UI updates that its loader and submit threads request by message
 * code. Codes 0 to 2 bind the detail, show the balance or report a failure. Code 3 chooses a toast
 * or a next screen from the invest result's code and re-enables the invest button. Codes 4 and 6
 * close the screen or show the progress bar and return early; every other code ends by hiding the
 * progress bar.
 */
package com.quarevel.pay.acty.marhui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.quarevel.pay.R;
import com.quarevel.pay.util.AppUtils;
import com.quarevel.pay.util.ViewUtil;

/**
 * Message codes: 0 detail loaded, 1 balance loaded, 2 loading failed, 3 invest result, 4 close
 * with RESULT_OK, 6 show the progress bar.
 */
class InvestConfirmHandler extends Handler {
	final MarhuiInvestConfirmActivity activity;
	
	InvestConfirmHandler(final MarhuiInvestConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 0:
			activity.bindDetail();
			break;

		case 1:
			// A usable balance of zero or less replaces the confirm button's listener with one that
			// only shows a toast.
			if (AppUtils.toDouble(activity.usableAmount) > 0) {
				activity.moneyTv.setText(activity.accountSum);
				activity.useMoneyTv.setText(activity.usableAmount);
			} else {
				ViewUtil.showToast(activity.appContext, "可用余额不足");
				activity.findViewById(R.id.confirm_immed_invest_btn)
						.setOnClickListener(
							new InsufficientBalanceListener(this));
			}
			break;

		case 2:
			ViewUtil.showToast(activity.appContext, R.string.marhui_intern_serv_err);
			break;

		case 3:
			if (activity.investReturn == null) {
				ViewUtil.showToast(activity.appContext,
					R.string.marhui_intern_serv_err);
			} else if (activity.investReturn.getCode() == -1) {
				ViewUtil.showToastWithDuration(activity.appContext,
					"投标成功 ", 2500);
				ViewUtil.startAccountRefresh(activity.appContext,
					activity.moneyTv, activity.useMoneyTv);
				activity.startDetailLoad();

				activity.handler.sendEmptyMessageDelayed(4, 2500);
			} else if (activity.investReturn.getCode() == -3) {
				ViewUtil.showToastWithDuration(activity.appContext,
					"请先修改交易密码 ", 2500);
				activity.appContext.startActivity(new Intent(
					activity.appContext, MySafyAnswerActivity.class));
			} else if (activity.investReturn.getCode() == -4) {
				ViewUtil.showToastWithDuration(activity.appContext,
					"请设置安全问题", 2500);
				activity.appContext.startActivity(new Intent(
					activity.appContext, MySafyQuizActivity.class));

			} else {
				ViewUtil.showToast(activity.appContext,
					activity.investReturn.getMessage());
			}
			// This runs for every result, including null and success, so the button can be pressed
			// again.
			activity.investButton.setEnabled(true);

			break;

		case 4:
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			return;

		case 6: // 显示进度条
			activity.confirmProgress.setVisibility(View.VISIBLE);
			return;
		}
		
		// Reached by codes 0 to 3 and by any code the switch does not list.
		activity.confirmProgress.setVisibility(View.GONE);
	}
}
