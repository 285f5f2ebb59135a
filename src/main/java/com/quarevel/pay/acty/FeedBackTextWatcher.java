package com.quarevel.pay.acty;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 反馈内容字数统计，显示在 feed_tv
 */
class FeedBackTextWatcher implements TextWatcher {

	final FeedBackActy acty;

	FeedBackTextWatcher(FeedBackActy acty) {
		this.acty = acty;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		acty.count = s.length();
		acty.feedTipTv.setText("已输入" + acty.count + "字");
	}
}
