/*
 * Result bean with six string values: a fee rate, minimum and maximum cash amounts, minimum and
 * maximum fee amounts and a total maximum cash amount. Since everything is text, comparing a
 * minimum with its maximum needs parsing by the caller, and nothing here relates one value to
 * another. Only these six fields are written by Java serialization.
 */
package com.quarevel.pay.vo;

import java.io.Serializable;

public class CashTestResVO extends BaseResVO implements Serializable {

	/**
	 * A String here but a double in CheckCarryResVO, so moving the value between the two needs a
	 * parse.
	 */
	private String cashMoneyFeeRate;

	private String maxCashMoney;

	private String maxFeeMoney;

	private String minCashMoney;

	private String minFeeMoney;

	private String totalMaxCashMoney;

	public String getCashMoneyFeeRate() {
		return cashMoneyFeeRate;
	}

	public String getMaxCashMoney() {
		return maxCashMoney;
	}

	public String getMaxFeeMoney() {
		return maxFeeMoney;
	}

	public String getMinCashMoney() {
		return minCashMoney;
	}

	public String getMinFeeMoney() {
		return minFeeMoney;
	}

	public String getTotalMaxCashMoney() {
		return totalMaxCashMoney;
	}

	public void setCashMoneyFeeRate(String cashMoneyFeeRate) {
		this.cashMoneyFeeRate = cashMoneyFeeRate;
	}

	public void setMaxCashMoney(String maxCashMoney) {
		this.maxCashMoney = maxCashMoney;
	}

	public void setMaxFeeMoney(String maxFeeMoney) {
		this.maxFeeMoney = maxFeeMoney;
	}

	public void setMinCashMoney(String minCashMoney) {
		this.minCashMoney = minCashMoney;
	}

	public void setMinFeeMoney(String minFeeMoney) {
		this.minFeeMoney = minFeeMoney;
	}

	public void setTotalMaxCashMoney(String totalMaxCashMoney) {
		this.totalMaxCashMoney = totalMaxCashMoney;
	}

}
