package com.quarevel.pay.vo;

import java.io.Serializable;

/**
 * Request for a card payment. It holds card, order and terminal fields exactly as the caller sets
 * them, with no checks or defaults of its own. String fields are null until set, and int or long
 * fields are 0. It declares Serializable without a serialVersionUID, so the JVM derives one from
 * the class shape, and adding, removing or retyping a field changes it.
 */
public class ReceiveMoneyReqVO extends BaseRequestVO implements Serializable {
	/**
	 * 交易金额
	 */
    private long transAmt;
    /**
     * 商户订单ID
     */
    private String merchantOrderId;
    /**
     * 商户订单时间
     */
    private String merchantOrderTime;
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
     * pin密码
     */
    private String pin;
    
    /**
     * 签名存储路径
     */
    private String signaturePath;
    
    /**
     * 用户ID
     */
    private int userId;
    /**
     * 角色ID
     */
    private int roleId;
    /**
     * 缴费撤销 隐藏域商户订单ID
     */
    private String orgMerchantOrderId;
    /**
     * 交易终端ID
     */
    private String transTerminalId;
    
    /**
     * 终端ID
     */
    private String terminalId;
    /**
     * 手机号码
     */
    private String accountNumber;
    /**
     * 号码归属地
     */
    private String phoneNum;
    /**
     * 交易金额
     */
    private int faceValue;
    /**
     * 交易类型
     */
    private String teltype;
    /**
     * 传统充值 0:传统充值
     */
    private int flag;
    
    /**
     * 卡类型
     */
    private String chargeType;
    
    /**
     * 是否有磁道标示（ Y 有；N 没有 
	 */
	private String isFlag; 
	
	/**
	 * 密文类型(0：3DES；1：SM4)
	 */
	private int encryType;

	/**
	 * 功能码 =50 (WG消费撤销，CUP消费撤销201)
		=51 (WG查询余额，CUP查询余额200)
	 */
	private int functionKey;
	
	/**
	 * getAccountNumber
	 * @return accountNumber
	 */
	public String getAccountNumber() {
		// Here accountNumber is labelled a phone number, while RemainSearchReqVO uses the same
		// name for a card number.
		return accountNumber;
	}
	/**
	 * getChargeType
	 * @return chargeType
	 */
	public String getChargeType() {
		return chargeType;
	}
	/**
	 * getEncryType
	 * @return encryType
	 */
	public int getEncryType() {
		// encryType reads 0 until set, which the field comment maps to 3DES. A request that never
		// sets it looks the same as one that chose 3DES.
		return encryType;
	}
	/**
	 * getFaceValue
	 * @return faceValue
	 */
	public int getFaceValue() {
		return faceValue;
	}
	/**
	 * getFlag
	 * @return flag
	 */
	public int getFlag() {
		// An unset flag reads 0, which is the value the field comment gives for 传统充值, so it cannot
		// be told apart from an explicit choice of that mode.
		return flag;
	}
	/**
	 * getFunctionKey
	 * @return functionKey
	 */
	public int getFunctionKey() {
		// Any int is accepted here; the 50 and 51 in the field comment are not enforced, and an
		// unset key reads 0.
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
	 * getIsFlag
	 * @return isFlag
	 */
	public String getIsFlag() {
		// isFlag is a String, not a boolean; the field comment names Y and N, and it is null when
		// never set.
		return isFlag;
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
	 * getOrgMerchantOrderId
	 * @return orgMerchantOrderId
	 */
	public String getOrgMerchantOrderId() {
		return orgMerchantOrderId;
	}
	/**
	 * getPhoneNum
	 * @return phoneNum
	 */
	public String getPhoneNum() {
		return phoneNum;
	}
	/**
	 * getPin
	 * @return pin
	 */
	public String getPin() {
		return pin;
	}
	/**
	 * getRoleId
	 * @return roleId
	 */
	@Override
	public int getRoleId() {
		// @Override means a supertype declares getRoleId, so code that holds this object as that
		// supertype reads this class's roleId field.
		return roleId;
	}
	/**
	 * getSignaturePath
	 * @return signaturePath
	 */
	public String getSignaturePath() {
		return signaturePath;
	}
	/**
	 * getTeltype
	 * @return teltype
	 */
	public String getTeltype() {
		return teltype;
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
	 * getTransAmt
	 * @return transAmt
	 */
	public long getTransAmt() {
		// transAmt is a long, while faceValue has the same field label but is an int. They are
		// separate fields, and setting one leaves the other unchanged.
		return transAmt;
	}
	/**
	 * getTransTerminalId
	 * @return transTerminalId
	 */
	public String getTransTerminalId() {
		return transTerminalId;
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
	 * setChargeType
	 * @param chargeType chargeType
	 */
	public void setChargeType(String chargeType) {
		this.chargeType = chargeType;
	}
	/**
	 * setEncryType
	 * @param encryType encryType
	 */
	public void setEncryType(int encryType) {
		this.encryType = encryType;
	}
	/**
	 * setFaceValue
	 * @param faceValue faceValue
	 */
	public void setFaceValue(int faceValue) {
		this.faceValue = faceValue;
	}
	/**
	 * setFlag
	 * @param flag flag
	 */
	public void setFlag(int flag) {
		this.flag = flag;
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
	 * setIsFlag
	 * @param isFlag isFlag
	 */
	public void setIsFlag(String isFlag) {
		this.isFlag = isFlag;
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
	 * setOrgMerchantOrderId
	 * @param orgMerchantOrderId orgMerchantOrderId
	 */
	public void setOrgMerchantOrderId(String orgMerchantOrderId) {
		this.orgMerchantOrderId = orgMerchantOrderId;
	}
	/**
	 * setPhoneNum
	 * @param phoneNum phoneNum
	 */
	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}
	/**
	 * setPin
	 * @param pin pin
	 */
	public void setPin(String pin) {
		this.pin = pin;
	}
	/**
	 * setRoleId
	 * @param roleId roleId
	 */
	@Override
	public void setRoleId(int roleId) {
		// Writes only this class's field and does not call the supertype's setRoleId.
		this.roleId = roleId;
	}
	/**
	 * setSignaturePath
	 * @param signaturePath signaturePath
	 */
	public void setSignaturePath(String signaturePath) {
		this.signaturePath = signaturePath;
	}
	/**
	 * setTeltype
	 * @param teltype teltype
	 */
	public void setTeltype(String teltype) {
		this.teltype = teltype;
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
	 * setTransAmt
	 * @param transAmt transAmt
	 */
	public void setTransAmt(long transAmt) {
		this.transAmt = transAmt;
	}
	/**
	 * setTransTerminalId
	 * @param transTerminalId transTerminalId
	 */
	public void setTransTerminalId(String transTerminalId) {
		this.transTerminalId = transTerminalId;
	}
	/**
	 * setUserId
	 * @param userId userId
	 */
	public void setUserId(int userId) {
		this.userId = userId;
	}
}
