/*
 * Eight-string holder for a user's name, real name, mobile, ID number, bank, card number, province
 * and city. Values are filled and read through paired accessors with no validation, trimming or
 * formatting, and every field is null until its setter runs.
 */
package com.quarevel.pay.borrow;

/**
 * 用户信息
 */
public class UserProfile {
	private String userName;// 用户名
	private String realName;// 真实姓名
	private String mobile;// 手机号
	private String idNo;// 身份证号
	private String bankName;// 银行名称
	private String cardNo;// 银行卡号
	private String province;// 省份
	private String city;// 城市

	public String getRealName() {
		return realName;
	}

	public void setUserName(String userName) {
		this.userName = userName;

	}

	public String getUserName() {
		return userName;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getMobile() {
		return mobile;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;

	}

	public String getIdNo() {
		return idNo;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;

	}

	public String getBankName() {
		return bankName;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;

	}

	public String getCardNo() {
		return cardNo;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

}
