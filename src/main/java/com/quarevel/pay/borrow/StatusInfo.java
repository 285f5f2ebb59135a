/*
 * Pairs an integer code with a message string; both are set and read through accessors without
 * validation.
 */
package com.quarevel.pay.borrow;

/**
 * 状态信息类
 */
public class StatusInfo {

	private int code;

	private String message;// 描述

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

}
