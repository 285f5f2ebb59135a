/*
 * Holds one investor entry, with user, amount, rate, time, two image strings and content, and has
 * no logic beyond accessors.
 */
package com.quarevel.pay.borrow;

public class MsgRecord {
	private String userId;
	private String userName;
	/**
	 * amount and rate are doubles, unlike the string fields elsewhere here, so an unset value
	 * reads as 0.0 rather than null and cannot be told apart from a real zero.
	 */
	private double amount;// 金额
	private double rate;// 利息
	private String time;// 投资时间
	/**
	 * head and icon are separate fields with separate getters; neither falls back to the other.
	 */
	private String head;// 投资人头像
	private String icon;// 用户头像
	private String content;

	public String getUserId() {
		return userId;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setRate(double rate) {
		this.rate = rate;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public double getAmount() {
		return amount;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public double getRate() {
		return rate;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public String getContent() {
		return content;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getHead() {
		return head;
	}

	public String getIcon() {
		return icon;
	}

}
