/*
 * Four-string holder for a creator's name, email, phone and office address. Name and email have
 * setters only.
 */
package com.quarevel.pay.borrow;

/**
 * 创建者信息
 */
public class ContactInfo {
	private String userName;// 创建者名字
	private String email;// 创建者邮件
	private String phone;// 创建者电话
	private String address;// 办公地址

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone() {
		return phone;
	}

	public void setUserName(String userName) {
		this.userName = userName;

	}

	public void setEmail(String email) {
		this.email = email;

	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
