package com.quarevel.pay.vo;

/**
 * Carries a merchantOrderId for an order query. userId reads 0 until set and terminalId reads
 * null, and nothing here requires either one.
 */
public class SearchOrderReqVO extends BaseRequestVO {
	/**
	 * 商户订单ID
	 */
	private String merchantOrderId;
	/**
	 * 用户ID
	 */
	private int userId;

	/**
	 * 终端ID
	 */
	private String terminalId;

	/**
	 * getMerchantOrderId
	 * @return merchantOrderId
	 */
	public String getMerchantOrderId() {
		return merchantOrderId;
	}

	/**
	 * getTerminalId
	 * @return terminalId
	 */
	public String getTerminalId() {
		return terminalId;
	}

	/**
	 * getUserId
	 * @return userId
	 */
	public int getUserId() {
		return userId;
	}

	/**
	 * setMerchantOrderId
	 * @param merchantOrderId merchantOrderId
	 */
	public void setMerchantOrderId(String merchantOrderId) {
		this.merchantOrderId = merchantOrderId;
	}

	/**
	 * setTerminalId
	 * @param terminalId terminalId
	 */
	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

	/**
	 * setUserId
	 * @param userId userId
	 */
	public void setUserId(int userId) {
		this.userId = userId;
	}

}
