package com.quarevel.pay.view.wheel;

/**
 * 滚轮的数字项: min 到 max, 每项按 format 显示(如 "%d年")
 */
public class WheelAdapter {

	private int minValue;
	private int maxValue;
	private String format;

	public WheelAdapter(int minValue, int maxValue, String format) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	/** 第 index 项的文字, 越界时为空串 */
	public String getItem(int index) {
		if (index >= 0 && index < getItemCount()) {
			return String.format(format, minValue + index);
		}
		return "";
	}

	public int getItemCount() {
		return maxValue - minValue + 1;
	}
}
