package com.quarevel.pay.vo;

/**
 * Result bean adding one int, verifiType, which reads 0 until set.
 */
public class CheckTypeResVO extends BaseResVO {

	private int verifiType;

	public int getVerifiType() {
		return verifiType;
	}

	public void setVerifiType(int verifiType) {
		this.verifiType = verifiType;
	}

}
