package com.quarevel.pay.adapter;

import android.widget.CheckBox;

/**
 * 违章记录条目的控件，保存在条目 View 的 tag 中
 */
public class ViewHolder {
	public CheckBox checkBox;
}
