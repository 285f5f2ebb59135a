package com.quarevel.pay.vo;

/**
 * 登录响应中的系统/个人消息
 */
public class UserLoginResultMsg {
	private String title;
	private String content;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
