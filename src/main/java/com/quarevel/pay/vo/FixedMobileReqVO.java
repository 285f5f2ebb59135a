/*
 * Request payload for a charge to a phone number: the number, amount, face value, charge type and
 * line type for one user, on top of what BaseRequestVO supplies. The amount and face value are
 * Strings, so their numeric format is left to whoever builds the request.
 */
package com.quarevel.pay.vo;

public class FixedMobileReqVO extends BaseRequestVO{
    private String amount;
	private String chargeType;
	private String faceValue;
	private String mobile;
	private String teltype;
	private int userId;
	public String getAmount() {
		return amount;
	}
	public String getChargeType() {
		return chargeType;
	}
	public String getFaceValue() {
		return faceValue;
	}
	public String getMobile() {
		return mobile;
	}
	public String getTeltype() {
		return teltype;
	}
	/**
	 * userId is a primitive int and reads 0 until setUserId is called.
	 */
	public int getUserId() {
		return userId;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setChargeType(String chargeType) {
		this.chargeType = chargeType;
	}
	public void setFaceValue(String faceValue) {
		this.faceValue = faceValue;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setTeltype(String teltype) {
		this.teltype = teltype;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	
}
