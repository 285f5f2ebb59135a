package com.quarevel.pay.vo;

/**
 * 查询到的用户手机号
 */
public class UserPhone {
	private String mobile;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
