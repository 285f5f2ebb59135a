package com.quarevel.pay.vo;

/**
 * Request bean adding a String functionKey and an int userId; here functionKey is text, unlike the
 * int used in CardCheckReqVO.
 */
public class CheckFunctionReqVO extends BaseRequestVO {

	private String functionKey;

	private int userId;

	public String getFunctionKey() {
		return functionKey;
	}

	public int getUserId() {
		return userId;
	}

	public void setFunctionKey(String functionKey) {
		this.functionKey = functionKey;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

}
