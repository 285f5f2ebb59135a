package com.quarevel.pay.vo;

/**
 * Request for a card balance query. It carries track, PIN and order fields like ReceiveMoneyReqVO,
 * but no amount. Int fields read 0 until set, and String fields read null.
 */
public class RemainSearchReqVO extends BaseRequestVO {
	/**
	 * 用户ID
	 */
	private int userId;
	/**
	 * 二磁道数据
	 */
	private String track2Data;
	/**
	 * 三磁道数据
	 */
	private String track3Data;

	/**
	 * IC卡余额
	 */
	private String icCardYu;

	/**
	 * 卡号
	 */
	private String accountNumber;

	/**
	 * pin密码
	 */
	private String pin;

	/**
	 * 商户订单ID
	 */
	private String merchantOrderId;

	/**
	 * 商户订单时间
	 */
	private String merchantOrderTime;

	/**
	 * 终端ID
	 */
	private String terminalId;
	/**
	 * 密文类型(0：3DES；1：SM4)、
	 */
	private int encryType;
	/**
	 * trackOData has no field comment. It is stored and returned unchanged, and it is null until
	 * setTrackOData is called.
	 */
	private String trackOData;
	/**
	 * functionKey(值为 5)、
	 */
	private int functionKey;

	/**
	 * getAccountNumber
	 * @return accountNumber
	 */
	public String getAccountNumber() {
		// accountNumber is labelled a card number here, while ReceiveMoneyReqVO uses the same name
		// for a phone number.
		return accountNumber;
	}

	/**
	 * getEncryType
	 * @return encryType
	 */
	public int getEncryType() {
		// encryType reads 0 until set, which is the value the field comment gives for 3DES.
		return encryType;
	}

	/**
	 * getFunctionKey
	 * @return functionKey
	 */
	public int getFunctionKey() {
		// The field comment gives 5 as the value, but nothing here assigns it, so the key reads 0
		// unless setFunctionKey is called.
		return functionKey;
	}

	/**
	 * getIcCardYu
	 * @return icCardYu
	 */
	public String getIcCardYu() {
		return icCardYu;
	}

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
	 * getPin
	 * @return pin
	 */
	public String getPin() {
		return pin;
	}

	/**
	 * getTerminalId
	 * @return terminalId
	 */
	public String getTerminalId() {
		return terminalId;
	}

	/**
	 * getTrack2Data
	 * @return track2Data
	 */
	public String getTrack2Data() {
		return track2Data;
	}

	/**
	 * getTrack3Data
	 * @return track3Data
	 */
	public String getTrack3Data() {
		return track3Data;
	}

	/**
	 * getTrackOData
	 * @return trackOData
	 */
	public String getTrackOData() {
		return trackOData;
	}

	/**
	 * getUserId
	 * @return userId
	 */
	public int getUserId() {
		return userId;
	}

	/**
	 * setAccountNumber
	 * @param accountNumber accountNumber
	 */
	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	/**
	 * setEncryType
	 * @param encryType encryType
	 */
	public void setEncryType(int encryType) {
		this.encryType = encryType;
	}

	/**
	 * setFunctionKey
	 * @param functionKey functionKey
	 */
	public void setFunctionKey(int functionKey) {
		this.functionKey = functionKey;
	}

	/**
	 * setIcCardYu
	 * @param icCardYu icCardYu
	 */
	public void setIcCardYu(String icCardYu) {
		this.icCardYu = icCardYu;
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
	 * setPin
	 * @param pin pin
	 */
	public void setPin(String pin) {
		this.pin = pin;
	}

	/**
	 * setTerminalId
	 * @param terminalId terminalId
	 */
	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

	/**
	 * setTrack2Data
	 * @param track2Data track2Data
	 */
	public void setTrack2Data(String track2Data) {
		this.track2Data = track2Data;
	}

	/**
	 * setTrack3Data
	 * @param track3Data track3Data
	 */
	public void setTrack3Data(String track3Data) {
		this.track3Data = track3Data;
	}

	/**
	 * setTrackOData
	 * @param trackOData trackOData
	 */
	public void setTrackOData(String trackOData) {
		this.trackOData = trackOData;
	}

	/**
	 * setUserId
	 * @param userId userId
	 */
	public void setUserId(int userId) {
		this.userId = userId;
	}
}
