package com.quarevel.pay.vo;

import java.io.Serializable;

/**
 * Balance query result. The balance is kept as a String, apart from its currency in
 * balanceCurrency, so no parsing or rounding happens here. All fields are null until set, and it
 * declares Serializable with no serialVersionUID.
 */
public class RemainSearchResVO extends BaseResVO implements Serializable {
	/**
	 * 账户余额
	 */
	private String accountBalance;
	/**
	 * 账号/卡号
	 */
	private String accountNumber;
	/**
	 * 账户币种
	 */
	private String balanceCurrency;
	/**
	 * 账户/卡所属银行
	 */
	private String bankName;
	/**
	 * 账户/卡类型
	 */
	private String cardType;

	/**
	 * getAccountBalance
	 * @return accountBalance
	 */
	public String getAccountBalance() {
		// accountBalance carries no currency of its own; read balanceCurrency with it.
		return accountBalance;
	}

	/**
	 * getAccountNumber
	 * @return accountNumber
	 */
	public String getAccountNumber() {
		return accountNumber;
	}

	/**
	 * getBalanceCurrency
	 * @return balanceCurrency
	 */
	public String getBalanceCurrency() {
		return balanceCurrency;
	}

	/**
	 * getBankName
	 * @return bankName
	 */
	public String getBankName() {
		return bankName;
	}

	/**
	 * getCardType
	 * @return cardType
	 */
	public String getCardType() {
		return cardType;
	}

	/**
	 * setAccountBalance
	 * @param accountBalance accountBalance
	 */
	public void setAccountBalance(String accountBalance) {
		this.accountBalance = accountBalance;
	}

	/**
	 * setAccountNumber
	 * @param accountNumber accountNumber
	 */
	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	/**
	 * setBalanceCurrency
	 * @param balanceCurrency balanceCurrency
	 */
	public void setBalanceCurrency(String balanceCurrency) {
		this.balanceCurrency = balanceCurrency;
	}

	/**
	 * setBankName
	 * @param bankName bankName
	 */
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	/**
	 * setCardType
	 * @param cardType cardType
	 */
	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
}
