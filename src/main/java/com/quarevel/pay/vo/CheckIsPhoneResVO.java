package com.quarevel.pay.vo;

/**
 * Result bean with three strings, errorMsg, other and status, on top of BaseResVO's reqCode and
 * reqMsg. status is text, not a number.
 */
public class CheckIsPhoneResVO extends BaseResVO {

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
