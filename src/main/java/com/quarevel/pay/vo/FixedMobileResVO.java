/*
 * Response payload that adds a status, an error message and a free-form extra field to BaseResVO;
 * status is a String, so compare it as text, not as a number.
 */
package com.quarevel.pay.vo;

public class FixedMobileResVO extends BaseResVO {
	private String errorMsg;
	private String other;
	private String status;
	public String getErrorMsg() {
		return errorMsg;
	}
	public String getOther() {
		return other;
	}
	public String getStatus() {
		return status;
	}
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
	public void setOther(String other) {
		this.other = other;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
}
