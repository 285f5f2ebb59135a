/*
 * Result bean holding a bank card string, an int isCardCer and five double amounts: cash money,
 * its fee and fee rate, a fee money and a trans money. The class does no arithmetic, so any
 * relation between rate, fee and amount is whatever the code that fills it set.
 */
package com.quarevel.pay.vo;

import java.io.Serializable;

public class CheckCarryResVO extends BaseResVO implements Serializable {

	private String bankCard;

	/**
	 * Each double uses binary floating point, so decimals such as 0.1 are not exact, and sums of
	 * these values may differ in the last digits.
	 */
	private double cashMoney;

	private double cashMoneyFee;

	private double cashMoneyFeeRate;

	private double feeMoney;

	/**
	 * Reads 0 until set.
	 */
	private int isCardCer;

	private double transMoney;

	public String getBankCard() {
		return bankCard;
	}

	public double getCashMoney() {
		return cashMoney;
	}

	public double getCashMoneyFee() {
		return cashMoneyFee;
	}

	public double getCashMoneyFeeRate() {
		return cashMoneyFeeRate;
	}

	public double getFeeMoney() {
		return feeMoney;
	}

	public int getIsCardCer() {
		return isCardCer;
	}

	public double getTransMoney() {
		return transMoney;
	}

	public void setBankCard(String bankCard) {
		this.bankCard = bankCard;
	}

	public void setCashMoney(double cashMoney) {
		this.cashMoney = cashMoney;
	}

	public void setCashMoneyFee(double cashMoneyFee) {
		this.cashMoneyFee = cashMoneyFee;
	}

	public void setCashMoneyFeeRate(double cashMoneyFeeRate) {
		this.cashMoneyFeeRate = cashMoneyFeeRate;
	}

	public void setFeeMoney(double feeMoney) {
		this.feeMoney = feeMoney;
	}

	public void setIsCardCer(int isCardCer) {
		this.isCardCer = isCardCer;
	}

	public void setTransMoney(double transMoney) {
		this.transMoney = transMoney;
	}

}
