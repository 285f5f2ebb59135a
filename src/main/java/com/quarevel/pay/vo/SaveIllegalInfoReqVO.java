package com.quarevel.pay.vo;

import java.io.Serializable;

/**
 * Request that carries card data for a payment together with the payer's contact, invoice and
 * mailing details. Every field except userId and encryType is a String that starts null, and those
 * two start at 0. Nothing here validates or trims any field or checks that it is present. It
 * declares Serializable with no serialVersionUID, so the JVM derives one from the field layout.
 */
public class SaveIllegalInfoReqVO extends BaseRequestVO implements Serializable {
	/**
	 * 二磁道
	 */
	private String track2Data;
	/**
	 * 三磁道
	 */
	private String track3Data;
	/**
	 * IC卡数据
	 */
	private String icCardYu;
	/**
	 * pin密码
	 */
	private String pin;
	/**
	 * 签名存储ID
	 */
	private String signaturePath;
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
	private String transTerminalId;
	/**
	 * 用户ID
	 */
	private int userId;
	/**
	 * 姓名
	 */
	private String custName;

	/**
	 * 卡号
	 */
	private String accountNumber;

	/**
	 * 支付金额
	 */
	private String amount;
	/**
	 * 行政区划
	 */
	private String cityName;

	/**
	 * 选择的支付信息
	 */
	private String details;
	/**
	 * 详细地址
	 */
	private String streetAddress;
	/**
	 * 是否需要开发票
	 */
	private String isNeedPenaltyReceipts;

	/**
	 * 发票抬头
	 */
	private String invoiceTitle;

	/**
	 * 是否需要邮寄发票
	 */
	private String isNeedMailInvoice;

	/**
	 * 邮寄类型id
	 */
	private String mailTypeId;
	/**
	 * 联系人
	 */
	private String linkMan;

	/**
	 * 电话号码
	 */
	private String telePhone;

	/**
	 * 手机号码
	 */
	private String mobilePhone;

	/**
	 * 邮箱地址
	 */
	private String email;

	/**
	 * 邮编
	 */
	private String postalCode;

	/**
	 * 喜好分析MD5
	 */
	private String password;

	/**
	 * 性别
	 */
	private String gender;

	/**
	 * 京东支付UID（必填）
	 */
	private String partnerCustNO;

	/**
	 * 密文类型(0:3DES; 1:SM4)
	 */
	private int encryType;

	/**
	 * getAccountNumber
	 * @return accountNumber
	 */
	public String getAccountNumber() {
		return accountNumber;
	}

	/**
	 * getAmount
	 * @return amount
	 */
	public String getAmount() {
		// amount is a String, so its scale and format are whatever the setter received. This
		// differs from the long transAmt in ReceiveMoneyReqVO.
		return amount;
	}

	/**
	 * getCityName
	 * @return cityName
	 */
	public String getCityName() {
		return cityName;
	}

	/**
	 * getCustName
	 * @return custName
	 */
	public String getCustName() {
		return custName;
	}

	/**
	 * getDetails
	 * @return details
	 */
	public String getDetails() {
		// details is a single String, and any structure inside it is left to the code that builds
		// and reads it.
		return details;
	}

	/**
	 * getEmail
	 * @return email
	 */
	public String getEmail() {
		return email;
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
	 * getGender
	 * @return gender
	 */
	public String getGender() {
		return gender;
	}

	/**
	 * getIcCardYu
	 * @return icCardYu
	 */
	public String getIcCardYu() {
		return icCardYu;
	}

	/**
	 * getInvoiceTitle
	 * @return invoiceTitle
	 */
	public String getInvoiceTitle() {
		return invoiceTitle;
	}

	/**
	 * getIsNeedMailInvoice
	 * @return isNeedMailInvoice
	 */
	public String getIsNeedMailInvoice() {
		return isNeedMailInvoice;
	}

	/**
	 * getIsNeedPenaltyReceipts
	 * @return isNeedPenaltyReceipts
	 */
	public String getIsNeedPenaltyReceipts() {
		// isNeedPenaltyReceipts and isNeedMailInvoice are Strings, not booleans, so callers
		// compare text; null means the flag was never set.
		return isNeedPenaltyReceipts;
	}

	/**
	 * getLinkMan
	 * @return linkMan
	 */
	public String getLinkMan() {
		return linkMan;
	}

	/**
	 * getMailTypeId
	 * @return mailTypeId
	 */
	public String getMailTypeId() {
		// mailTypeId is text rather than an int, so leading zeros or non-digit ids pass through
		// exactly as set.
		return mailTypeId;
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
	 * getMobilePhone
	 * @return mobilePhone
	 */
	public String getMobilePhone() {
		return mobilePhone;
	}

	/**
	 * getPartnerCustNO
	 * @return partnerCustNO
	 */
	public String getPartnerCustNO() {
		// The field comment marks partnerCustNO as required, but this class only stores it, and it
		// stays null until setPartnerCustNO is called.
		return partnerCustNO;
	}

	/**
	 * getPassword
	 * @return password
	 */
	public String getPassword() {
		// password holds whatever string is set; this class neither hashes nor checks it.
		return password;
	}

	/**
	 * getPin
	 * @return pin
	 */
	public String getPin() {
		return pin;
	}

	/**
	 * getPostalCode
	 * @return postalCode
	 */
	public String getPostalCode() {
		return postalCode;
	}

	/**
	 * getSignaturePath
	 * @return signaturePath
	 */
	public String getSignaturePath() {
		return signaturePath;
	}

	/**
	 * getStreetAddress
	 * @return streetAddress
	 */
	public String getStreetAddress() {
		return streetAddress;
	}

	/**
	 * getTelePhone
	 * @return telePhone
	 */
	public String getTelePhone() {
		return telePhone;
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
	 * getTransTerminalId
	 * @return transTerminalId
	 */
	public String getTransTerminalId() {
		// transTerminalId is the only terminal field here; there is no separate terminalId as
		// there is in ReceiveMoneyReqVO.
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
	 * setAmount
	 * @param amount amount
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}

	/**
	 * setCityName
	 * @param cityName cityName
	 */
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	/**
	 * setCustName
	 * @param custName custName
	 */
	public void setCustName(String custName) {
		this.custName = custName;
	}

	/**
	 * setDetails
	 * @param details details
	 */
	public void setDetails(String details) {
		this.details = details;
	}

	/**
	 * setEmail
	 * @param email email
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * setEncryType
	 * @param encryType encryType
	 */
	public void setEncryType(int encryType) {
		this.encryType = encryType;
	}

	/**
	 * setGender
	 * @param gender gender
	 */
	public void setGender(String gender) {
		this.gender = gender;
	}

	/**
	 * setIcCardYu
	 * @param icCardYu icCardYu
	 */
	public void setIcCardYu(String icCardYu) {
		this.icCardYu = icCardYu;
	}

	/**
	 * setInvoiceTitle
	 * @param invoiceTitle invoiceTitle
	 */
	public void setInvoiceTitle(String invoiceTitle) {
		this.invoiceTitle = invoiceTitle;
	}

	/**
	 * setIsNeedMailInvoice
	 * @param isNeedMailInvoice isNeedMailInvoice
	 */
	public void setIsNeedMailInvoice(String isNeedMailInvoice) {
		this.isNeedMailInvoice = isNeedMailInvoice;
	}

	/**
	 * setIsNeedPenaltyReceipts
	 * @param isNeedPenaltyReceipts isNeedPenaltyReceipts
	 */
	public void setIsNeedPenaltyReceipts(String isNeedPenaltyReceipts) {
		this.isNeedPenaltyReceipts = isNeedPenaltyReceipts;
	}

	/**
	 * setLinkMan
	 * @param linkMan linkMan
	 */
	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}

	/**
	 * setMailTypeId
	 * @param mailTypeId mailTypeId
	 */
	public void setMailTypeId(String mailTypeId) {
		this.mailTypeId = mailTypeId;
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
	 * setMobilePhone
	 * @param mobilePhone mobilePhone
	 */
	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	/**
	 * setPartnerCustNO
	 * @param partnerCustNO partnerCustNO
	 */
	public void setPartnerCustNO(String partnerCustNO) {
		this.partnerCustNO = partnerCustNO;
	}

	/**
	 * setPassword
	 * @param password password
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * setPin
	 * @param pin pin
	 */
	public void setPin(String pin) {
		this.pin = pin;
	}

	/**
	 * setPostalCode
	 * @param postalCode postalCode
	 */
	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	/**
	 * setSignaturePath
	 * @param signaturePath signaturePath
	 */
	public void setSignaturePath(String signaturePath) {
		this.signaturePath = signaturePath;
	}

	/**
	 * setStreetAddress
	 * @param streetAddress streetAddress
	 */
	public void setStreetAddress(String streetAddress) {
		this.streetAddress = streetAddress;
	}

	/**
	 * setTelePhone
	 * @param telePhone telePhone
	 */
	public void setTelePhone(String telePhone) {
		this.telePhone = telePhone;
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
