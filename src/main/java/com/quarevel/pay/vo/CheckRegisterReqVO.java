package com.quarevel.pay.vo;

/**
 * Request bean adding a mobile string and an activation code string to BaseRequestVO; neither is
 * trimmed or validated here.
 */
public class CheckRegisterReqVO extends BaseRequestVO {

	private String activationCode;

	private String mobile;

	public String getActivationCode() {
		return this.activationCode;
	}

	public String getMobile() {
		return this.mobile;
	}

	public void setActivationCode(String activationCode) {
		this.activationCode = activationCode;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

}
