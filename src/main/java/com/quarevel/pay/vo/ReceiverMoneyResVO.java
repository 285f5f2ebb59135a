package com.quarevel.pay.vo;

import java.io.Serializable;

/**
 * Response for a card payment that, unlike ReceiveMoneyResVO, keeps status as an int and adds
 * receivablesId and bankCard. It declares Serializable with no serialVersionUID, so changing its
 * fields changes the version the JVM derives. String fields start null and status starts 0.
 */
public class ReceiverMoneyResVO extends BaseResVO implements Serializable {
	/**
	 * 序列号
	 */
	private String searchId;
	/**
	 * 批次号
	 */
	private String batchId;
	/**
	 * 银行卡号
	 */
	private String orderNum;
	/**
	 * 检索参考号
	 */
	private String bankRef;
	/**
	 * 卡批次号
	 */
	private String category;
	/**
	 * 付款方银行
	 */
	private String issueBank;
	/**
	 * 卡有效期
	 */
	private String expireDate;
	/**
	 * 授权码
	 */
	private String authorizationCode;
	/**
	 * 银行交易时间
	 */
	private String transTime;
	/**
	 * 商户号
	 */
    private String merchantId;
    /**
     * 商户名称
     */
    private String merchantName;
    /**
     * 网关交易流水号
     */
    private String transId;
    /**
     * 交易金额
     */
    private String transMoney;
    /**
     * 交易时间
     */
    private String bankTransTime;
    /**
     * 交易状态
     */
    private int status;
    /**
     * 收单机构名称
     */
    private String acquirersName;
    /**
     * 终端ID
     */
    private String terminalId;
    /**
     * 收款订单号
     */
    private String receivablesId;
    /**
    * 银行卡号
    */
	private String bankCard;
    /**
     * 银行签购单路径
     */
	private String certificateUrl;
	
	/**
	 * getAcquirersName
	 * @return acquirersName
	 */
	public String getAcquirersName() {
		return acquirersName;
	}
	/**
	 * getAuthorizationCode
	 * @return authorizationCode
	 */
	public String getAuthorizationCode() {
		return authorizationCode;
	}
	/**
	 * getBankCard
	 * @return bankCard
	 */
	public String getBankCard() {
		// bankCard and orderNum both carry the field label 银行卡号, but they are independent, so
		// setting one leaves the other null.
		return bankCard;
	}
	/**
	 * getBankRef
	 * @return bankRef
	 */
	public String getBankRef() {
		return bankRef;
	}
	/**
	 * getBankTransTime
	 * @return bankTransTime
	 */
	public String getBankTransTime() {
		return bankTransTime;
	}
	/**
	 * getBatchId
	 * @return batchId
	 */
	public String getBatchId() {
		return batchId;
	}
	/**
	 * getCategory
	 * @return category
	 */
	public String getCategory() {
		return category;
	}
	/**
	 * getCertificateUrl
	 * @return certificateUrl
	 */
	public String getCertificateUrl() {
		return certificateUrl;
	}
	/**
	 * getExpireDate
	 * @return expireDate
	 */
	public String getExpireDate() {
		return expireDate;
	}
	/**
	 * getIssueBank
	 * @return issueBank
	 */
	public String getIssueBank() {
		return issueBank;
	}
	/**
	 * getMerchantId
	 * @return merchantId
	 */
	public String getMerchantId() {
		return merchantId;
	}
	/**
	 * getMerchantName
	 * @return merchantName
	 */
	public String getMerchantName() {
		return merchantName;
	}
	/**
	 * getOrderNum
	 * @return orderNum
	 */
	public String getOrderNum() {
		return orderNum;
	}
	/**
	 * getReceivablesId
	 * @return receivablesId
	 */
	public String getReceivablesId() {
		// receivablesId exists only in this class, not in ReceiveMoneyResVO, so it is dropped when
		// values are copied into that type.
		return receivablesId;
	}
	/**
	 * getSearchId
	 * @return searchId
	 */
	public String getSearchId() {
		return searchId;
	}
	/**
	 * getStatus
	 * @return status
	 */
	public int getStatus() {
		// An unset status reads 0 and cannot be told apart from a status set to 0.
		// ReceiveMoneyResVO keeps the same field as a String.
		return status;
	}
	/**
	 * getTerminalId
	 * @return terminalId
	 */
	public String getTerminalId() {
		return terminalId;
	}
	/**
	 * getTransId
	 * @return transId
	 */
	public String getTransId() {
		return transId;
	}
	/**
	 * getTransMoney
	 * @return transMoney
	 */
	public String getTransMoney() {
		// transMoney is stored as the text it was set to; nothing here parses it, so its scale and
		// format are whatever the setter received.
		return transMoney;
	}
	/**
	 * getTransTime
	 * @return transTime
	 */
	public String getTransTime() {
		// transTime and bankTransTime are independent fields, and neither is derived from the
		// other.
		return transTime;
	}
	/**
	 * setAcquirersName
	 * @param acquirersName acquirersName
	 */
	public void setAcquirersName(String acquirersName) {
		this.acquirersName = acquirersName;
	}
	/**
	 * setAuthorizationCode
	 * @param authorizationCode authorizationCode
	 */
	public void setAuthorizationCode(String authorizationCode) {
		this.authorizationCode = authorizationCode;
	}
	/**
	 * setBankCard
	 * @param bankCard bankCard
	 */
	public void setBankCard(String bankCard) {
		this.bankCard = bankCard;
	}
	/**
	 * setBankRef
	 * @param bankRef bankRef
	 */
	public void setBankRef(String bankRef) {
		this.bankRef = bankRef;
	}
	/**
	 * setBankTransTime
	 * @param bankTransTime bankTransTime
	 */
	public void setBankTransTime(String bankTransTime) {
		this.bankTransTime = bankTransTime;
	}
	/**
	 * setBatchId
	 * @param batchId batchId
	 */
	public void setBatchId(String batchId) {
		this.batchId = batchId;
	}
	/**
	 * setCategory
	 * @param category category
	 */
	public void setCategory(String category) {
		this.category = category;
	}
	/**
	 * setCertificateUrl
	 * @param certificateUrl certificateUrl
	 */
	public void setCertificateUrl(String certificateUrl) {
		this.certificateUrl = certificateUrl;
	}
	/**
	 * setExpireDate
	 * @param expireDate expireDate
	 */
	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}
	/**
	 * setIssueBank
	 * @param issueBank issueBank
	 */
	public void setIssueBank(String issueBank) {
		this.issueBank = issueBank;
	}
	/**
	 * setMerchantId
	 * @param merchantId merchantId
	 */
	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}
	/**
	 * setMerchantName
	 * @param merchantName merchantName
	 */
	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}
	/**
	 * setOrderNum
	 * @param orderNum orderNum
	 */
	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}
	/**
	 * setReceivablesId
	 * @param receivablesId receivablesId
	 */
	public void setReceivablesId(String receivablesId) {
		this.receivablesId = receivablesId;
	}
	/**
	 * setSearchId
	 * @param searchId searchId
	 */
	public void setSearchId(String searchId) {
		this.searchId = searchId;
	}
	/**
	 * setStatus
	 * @param status status
	 */
	public void setStatus(int status) {
		this.status = status;
	}
	/**
	 * setTerminalId
	 * @param terminalId terminalId
	 */
	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}
	/**
	 * setTransId
	 * @param transId transId
	 */
	public void setTransId(String transId) {
		this.transId = transId;
	}
	/**
	 * setTransMoney
	 * @param transMoney transMoney
	 */
	public void setTransMoney(String transMoney) {
		this.transMoney = transMoney;
	}
	/**
	 * setTransTime
	 * @param transTime transTime
	 */
	public void setTransTime(String transTime) {
		this.transTime = transTime;
	}
	
}
