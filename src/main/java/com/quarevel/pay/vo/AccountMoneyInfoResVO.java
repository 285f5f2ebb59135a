package com.quarevel.pay.vo;

/**
 * 账户余额响应
 */
public class AccountMoneyInfoResVO extends BaseResVO {
	private String money;

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}
}
