/*
 * Base class for the result beans, holding a channel id plus reqCode and reqMsg strings. It does
 * not implement Serializable, so subclasses that do lose these three values in Java serialization.
 */
package com.quarevel.pay.vo;

public class BaseResVO {

	/**
	 * Every new instance starts with "10000" until setChannelId replaces it, including one rebuilt
	 * by deserializing a Serializable subclass.
	 */
	private String channelId = "10000";

	private String reqCode;

	private String reqMsg;

	public String getChannelId() {
		return channelId;
	}

	public String getReqCode() {
		return reqCode;
	}

	public String getReqMsg() {
		return reqMsg;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setReqCode(String reqCode) {
		this.reqCode = reqCode;
	}

	public void setReqMsg(String reqMsg) {
		this.reqMsg = reqMsg;
	}

}
