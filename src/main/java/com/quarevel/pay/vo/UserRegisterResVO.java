package com.quarevel.pay.vo;

/**
 * 注册/找回密码响应
 */
public class UserRegisterResVO extends BaseResVO {
	private String userId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
