/*
 * Serializable request bean with eighteen fields, which cover account and credit number strings,
 * three track strings, a pin string, and terminal and merchant order strings. It also holds an id
 * card, a purchase name, a long amount, a user id and int flags. Every accessor stores or returns
 * the value as given. BaseRequestVO is not Serializable, so Java serialization writes only these
 * fields and rebuilds action, clientType, roleId and terminalTypeId at null and 0.
 */
package com.quarevel.pay.vo;

import java.io.Serializable;

public class CreditCardRepayReqVO extends BaseRequestVO implements Serializable {

	private String accountNumber;

	private String creditNumber;

	/**
	 * Same int type as encryType in BindBankReqVO, and it reads 0 until set.
	 */
	private int encryType;

	private int functionKey;

	private String icCardYu;

	private String idCard;

	/**
	 * Same int type as isNeedNameId in CreditCheckResVO; it reads 0 when never set.
	 */
	private int isNeedNameId;

	private int isNew;

	private String merchantOrderId;

	/**
	 * Held as text with no format imposed here.
	 */
	private String merchantOrderTime;

	private String pin;

	private String purchaseName;

	private String terminalId;

	private String track2Data;

	private String track3Data;

	/**
	 * The field name has a capital letter O, so the accessors are getTrackOData and setTrackOData,
	 * and any mapped property name follows that spelling.
	 */
	private String trackOData;

	/**
	 * Whole-number long, the same type as transAmt in CardCheckReqVO, so the value copies across
	 * without conversion.
	 */
	private long transAmt;

	private int userId;

	public String getAccountNumber() {
		return accountNumber;
	}

	public String getCreditNumber() {
		return creditNumber;
	}

	public int getEncryType() {
		return encryType;
	}

	public int getFunctionKey() {
		return functionKey;
	}

	public String getIcCardYu() {
		return icCardYu;
	}

	public String getIdCard() {
		return idCard;
	}

	public int getIsNeedNameId() {
		return isNeedNameId;
	}

	public int getIsNew() {
		return isNew;
	}

	public String getMerchantOrderId() {
		return merchantOrderId;
	}

	public String getMerchantOrderTime() {
		return merchantOrderTime;
	}

	public String getPin() {
		return pin;
	}

	public String getPurchaseName() {
		return purchaseName;
	}

	public String getTerminalId() {
		return terminalId;
	}

	public String getTrack2Data() {
		return track2Data;
	}

	public String getTrack3Data() {
		return track3Data;
	}

	public String getTrackOData() {
		return trackOData;
	}

	public long getTransAmt() {
		return transAmt;
	}

	public int getUserId() {
		return userId;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public void setCreditNumber(String creditNumber) {
		this.creditNumber = creditNumber;
	}

	public void setEncryType(int encryType) {
		this.encryType = encryType;
	}

	public void setFunctionKey(int functionKey) {
		this.functionKey = functionKey;
	}

	public void setIcCardYu(String icCardYu) {
		this.icCardYu = icCardYu;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public void setIsNeedNameId(int isNeedNameId) {
		this.isNeedNameId = isNeedNameId;
	}

	public void setIsNew(int isNew) {
		this.isNew = isNew;
	}

	public void setMerchantOrderId(String merchantOrderId) {
		this.merchantOrderId = merchantOrderId;
	}

	public void setMerchantOrderTime(String merchantOrderTime) {
		this.merchantOrderTime = merchantOrderTime;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public void setPurchaseName(String purchaseName) {
		this.purchaseName = purchaseName;
	}

	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

	public void setTrack2Data(String track2Data) {
		this.track2Data = track2Data;
	}

	public void setTrack3Data(String track3Data) {
		this.track3Data = track3Data;
	}

	public void setTrackOData(String trackOData) {
		this.trackOData = trackOData;
	}

	public void setTransAmt(long transAmt) {
		this.transAmt = transAmt;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

}
