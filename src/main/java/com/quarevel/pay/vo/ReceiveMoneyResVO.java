package com.quarevel.pay.vo;

/**
 * Response for a card payment. It shares most field names with ReceiverMoneyResVO, but status here
 * is a String and there is no receivablesId or bankCard. Unlike that class, it does not itself
 * declare Serializable. All fields are null until set.
 */
public class ReceiveMoneyResVO extends BaseResVO {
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
    private String status;
    /**
     * 收单机构名称
     */
    private String acquirersName;
    /**
     * 终端ID
     */
    private String terminalId;
    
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
		// certificateUrl is a plain String; nothing here checks its form or whether the receipt it
		// names exists.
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
	public String getStatus() {
		// status is a String here but an int in ReceiverMoneyResVO, so a value from one type has
		// to be converted before it goes into the other.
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
		// transMoney is kept as the text it was set to. Nothing here parses it or fixes its scale,
		// so any arithmetic has to parse it first.
		return transMoney;
	}
	/**
	 * getTransTime
	 * @return transTime
	 */
	public String getTransTime() {
		// transTime and bankTransTime are separate fields with no link between them; setting one
		// never fills the other.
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
	public void setStatus(String status) {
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
