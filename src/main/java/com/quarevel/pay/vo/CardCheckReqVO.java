package com.quarevel.pay.vo;

/**
 * Request bean adding a user id, an account number string, int functionKey and isNew values and a
 * long transAmt to BaseRequestVO, all passed through unchanged.
 */
public class CardCheckReqVO extends BaseRequestVO {

	private String accountNumber2;

	/**
	 * An int here, as in CarryCashReqVO, but a String in CheckFunctionReqVO.
	 */
	private int functionKey;

	private int isNew;

	/**
	 * Whole-number amount: any unit or fractional part must be encoded by the caller, because
	 * nothing here scales it.
	 */
	private long transAmt;

	private int userId;

	public String getAccountNumber2() {
		return accountNumber2;
	}

	public int getFunctionKey() {
		return functionKey;
	}

	public int getIsNew() {
		return isNew;
	}

	public long getTransAmt() {
		return transAmt;
	}

	public int getUserId() {
		return userId;
	}

	public void setAccountNumber2(String accountNumber2) {
		this.accountNumber2 = accountNumber2;
	}

	public void setFunctionKey(int functionKey) {
		this.functionKey = functionKey;
	}

	public void setIsNew(int isNew) {
		this.isNew = isNew;
	}

	public void setTransAmt(long transAmt) {
		this.transAmt = transAmt;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

}
