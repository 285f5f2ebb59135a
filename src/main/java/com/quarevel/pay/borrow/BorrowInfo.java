/*
 * Five-string holder for an investment's title, amount, rate, deadline and status, filled through
 * setters; title and amount have setters only.
 */
package com.quarevel.pay.borrow;

/**
 * 账户信息
 */
public class BorrowInfo {
	private String title;// 天标我要投资｜（除去账户余额可有可无）
	private String amount;// 账户金额
	private String rate;// 投资利率
	private String deadline;// 投资期限
	private String status;// 投资状态

	public String getRate() {
		return rate;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDeadline() {
		return deadline;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getStatus() {
		return status;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public void setDeadline(String deadline) {
		this.deadline = deadline;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
