/*
 * Request that sends a signature picture as a String (picBuffer), tied to a receivables id and a
 * user id.
 */
package com.quarevel.pay.vo;

public class PicSignatureReqVO extends BaseRequestVO {
	private String picBuffer;
	private int receivablesId;
	private int userId;
	/**
	 * The picture is held as text, so binary image data must be turned into a string before
	 * setPicBuffer.
	 */
	public String getPicBuffer() {
		return this.picBuffer;
	}
	public int getReceivablesId() {
		return this.receivablesId;
	}
	public int getUserId() {
		return this.userId;
	}
	public void setPicBuffer(final String picBuffer) {
		this.picBuffer = picBuffer;
	}
	/**
	 * receivablesId is a primitive int and defaults to 0 when never set.
	 */
	public void setReceivablesId(final int receivablesId) {
		this.receivablesId = receivablesId;
	}
	public void setUserId(final int userId) {
		this.userId = userId;
	}
	

}
