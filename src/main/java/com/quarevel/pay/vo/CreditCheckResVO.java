package com.quarevel.pay.vo;

import java.io.Serializable;

/**
 * Result bean adding two ints, fee and isNeedNameId, to BaseResVO. Both read 0 until set, and as
 * an int, fee cannot hold a fraction.
 */
public class CreditCheckResVO extends BaseResVO implements Serializable {

	private int fee;

	private int isNeedNameId;

	public int getFee() {
		return fee;
	}

	public int getIsNeedNameId() {
		return isNeedNameId;
	}

	public void setFee(int fee) {
		this.fee = fee;
	}

	public void setIsNeedNameId(int isNeedNameId) {
		this.isNeedNameId = isNeedNameId;
	}

}
