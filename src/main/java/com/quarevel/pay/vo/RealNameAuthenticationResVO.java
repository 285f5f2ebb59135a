package com.quarevel.pay.vo;

/**
 * 实名认证响应
 */
public class RealNameAuthenticationResVO extends BaseResVO {
	private String status;
	private String sessionId;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
}
