package com.quarevel.pay.vo;

/**
 * Holds only the card number as text; it is null until setBankCard is called.
 */
public class SearchUserNameReqVO extends BaseRequestVO {
	/**
	 * 卡号
	 */
	private String bankCard;

	/**
	 * getBankCard
	 * @return bankCard
	 */
	public String getBankCard() {
		return bankCard;
	}

	/**
	 * setBankCard
	 * @param bankCard bankCard
	 */
	public void setBankCard(String bankCard) {
		this.bankCard = bankCard;
	}
}
