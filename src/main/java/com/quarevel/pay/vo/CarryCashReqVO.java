package com.quarevel.pay.vo;

/**
 * Request bean adding an int functionKey, an int user id and a long money amount to BaseRequestVO.
 */
public class CarryCashReqVO extends BaseRequestVO {

	private int functionKey;

	/**
	 * A long, so no fractional part is stored; scaling, if any, is up to the caller.
	 */
	private long money;

	private int userId;

	public int getFunctionKey() {
		return functionKey;
	}

	public long getMoney() {
		return money;
	}

	public int getUserId() {
		return userId;
	}

	public void setFunctionKey(int functionKey) {
		this.functionKey = functionKey;
	}

	public void setMoney(long money) {
		this.money = money;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

}
