/*
 * Callback that receives the date text the date dialog builds on confirm, in year-month-day form.
 */
package com.quarevel.pay.view;

/**
 * 用于通知当前选择时间的监视者
 */
public interface DateSelectListener {
	public void onDateSelected(String date);
}
