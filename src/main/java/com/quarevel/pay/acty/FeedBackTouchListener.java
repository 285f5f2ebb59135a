package com.quarevel.pay.acty;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.quarevel.pay.R;
import com.quarevel.pay.util.DialogUtil;

class FeedBackTouchListener implements View.OnTouchListener {

	final FeedBackActy acty;

	FeedBackTouchListener(FeedBackActy acty) {
		this.acty = acty;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		if (!TextUtils.isEmpty(acty.contentEdit.getText().toString())) {

			AlertDialog.Builder builder = new AlertDialog.Builder(acty);
			builder.setTitle(null);
			builder.setMessage(acty.getResources().getString(
					R.string.feed_fail_strg));
			builder.setPositiveButton(
					acty.getResources().getString(R.string.sure_strg),
					new ClearInputListener(this));
			builder.setNegativeButton(
					acty.getResources().getString(R.string.cancle_strg),
					new FeedBackNegativeListener(this));
			acty.alertDialog = builder.create();
			acty.alertDialog.setCanceledOnTouchOutside(false);
			acty.alertDialog.show();
		} else {
			DialogUtil.showAlert(acty, "亲，您还没输入任何内容~");
		}

		return false;
	}

}
