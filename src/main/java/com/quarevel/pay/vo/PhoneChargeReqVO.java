/*
 * Request for a phone top-up paid by card: the phone number and amount, the card account, track 2
 * and track 3 data, PIN, terminal id, and a merchant order id and time, for one user and function
 * key. Each value is stored and returned exactly as passed, with no formatting or checks here.
 */
package com.quarevel.pay.vo;

public class PhoneChargeReqVO extends BaseRequestVO {
	// 用户卡号
	private String accountNumber;
	// 手机号
	private String phoneNum;
	// 功能key值
	private int functionKey;
	// 交易金额
	private int transAmt;
	// 用户ID
	private int userId;
	// 2磁道组成的数据串
	private String track2Data;
	// 3磁道数据
	private String track3Data;
	//交易密码
	private String pin;
	// 终端号
	private String terminalId;
	//交易订单号
	private String merchantOrderId;
	//交易时间
	private String merchantOrderTime;
	
	public String getAccountNumber() {
		return this.accountNumber;
	}
	/**
	 * functionKey is a primitive int and reads 0 until it is set.
	 */
	public int getFunctionKey() {
		return this.functionKey;
	}
	public String getMerchantOrderId() {
		return merchantOrderId;
	}
	/**
	 * The order time is free text; its format is whatever the caller supplies.
	 */
	public String getMerchantOrderTime() {
		return merchantOrderTime;
	}
	public String getPhoneNum() {
		return this.phoneNum;
	}
	public String getPin() {
		return this.pin;
	}
	public String getTerminalId() {
		return this.terminalId;
	}
	public String getTrack2Data() {
		return this.track2Data;
	}
	public String getTrack3Data() {
		return track3Data;
	}
	/**
	 * The amount is an int, so it cannot carry a fraction; callers must agree on its unit, and it
	 * reads 0 until it is set.
	 */
	public int getTransAmt() {
		return this.transAmt;
	}
	/**
	 * userId is an int here, unlike RealNameAuthenticationReqVO, which keeps it as a String.
	 */
	public int getUserId() {
		return this.userId;
	}
	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}
	public void setFunctionKey(int functionKey) {
		this.functionKey = functionKey;
	}
	public void setMerchantOrderId(String merchantOrderId) {
		this.merchantOrderId = merchantOrderId;
	}
	public void setMerchantOrderTime(String merchantOrderTime) {
		this.merchantOrderTime = merchantOrderTime;
	}
	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}
	public void setPin(String pin) {
		this.pin = pin;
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
	public void setTransAmt(int transAmt) {
		this.transAmt = transAmt;
	}
	public void setUserId(int userId) {
		this.userId = userId;
	}
	
	

}
