package com.quarevel.pay.vo;

/**
 * Request to revoke a payment, carrying the merchant order id and time plus user and terminal.
 * userId reads 0 until set, and the String fields read null.
 */
public class ReceiverRevocationReqVO extends BaseRequestVO {
	/**
	 * 商户订单ID
	 */
	private String merchantOrderId;

	/**
	 * 商户订单时间
	 */
	private String merchantOrderTime;

	/**
	 * 用户ID
	 */
	private int userId;

	/**
	 * 终端ID
	 */
	private String terminalId;

	/**
	 * 交易金额
	 */
	private String transAmt;

	/**
	 * getMerchantOrderId
	 * @return merchantOrderId
	 */
	public String getMerchantOrderId() {
		return merchantOrderId;
	}

	/**
	 * getMerchantOrderTime
	 * @return merchantOrderTime
	 */
	public String getMerchantOrderTime() {
		return merchantOrderTime;
	}

	/**
	 * getTerminalId
	 * @return terminalId
	 */
	public String getTerminalId() {
		return terminalId;
	}

	/**
	 * getTransAmt
	 * @return transAmt
	 */
	public String getTransAmt() {
		// transAmt is a String here, while ReceiveMoneyReqVO keeps its transAmt as a long, so
		// moving a value between them needs parsing.
		return transAmt;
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
	 * setMerchantOrderTime
	 * @param merchantOrderTime merchantOrderTime
	 */
	public void setMerchantOrderTime(String merchantOrderTime) {
		this.merchantOrderTime = merchantOrderTime;
	}

	/**
	 * setTerminalId
	 * @param terminalId terminalId
	 */
	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

	/**
	 * setTransAmt
	 * @param transAmt transAmt
	 */
	public void setTransAmt(String transAmt) {
		this.transAmt = transAmt;
	}

	/**
	 * setUserId
	 * @param userId userId
	 */
	public void setUserId(int userId) {
		this.userId = userId;
	}
}
