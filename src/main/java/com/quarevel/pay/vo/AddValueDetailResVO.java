/*
 * Mutable bean of thirty-two fields: thirty strings, an int order type and a list of IllegalVO,
 * each read and written through a plain getter and setter with no checks or conversion. It also
 * inherits channelId, reqCode and reqMsg from BaseResVO. BaseResVO does not implement
 * Serializable, so Java serialization writes only the fields declared here. On deserialization
 * BaseResVO's no-arg constructor runs, so channelId comes back as its initial value and reqCode
 * and reqMsg come back null.
 */
package com.quarevel.pay.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class AddValueDetailResVO extends BaseResVO implements Serializable {

	private String bankCard;

	private String bankMessage;

	/**
	 * Held as text and never parsed here, so its format is whatever the setter was given.
	 */
	private String billDate;

	private String category;

	private String certificateUrl;

	private String cityName;

	private String custName;

	private String email;

	private String gender;

	private String invoiceTitle;

	/**
	 * Yes/no style flags here are Strings rather than booleans, so callers compare text, and null
	 * means never set.
	 */
	private String isNeedMailInvoice;

	private String isNeedPenaltyReceipts;

	/**
	 * leePayAmount, payAmount, transMoney and amount are all Strings, and no arithmetic or
	 * rounding happens in this class. Callers must parse them and cope with null or non-numeric
	 * text.
	 */
	private String leePayAmount;

	private String linkMan;

	/**
	 * Starts null and stays null until setList is called. Unlike BankResVO.getBankList, the getter
	 * does not create an empty list on demand.
	 */
	private ArrayList<IllegalVO> list;

	private String mailTypeId;

	private String mobile;

	private String objectiveOpBank;

	/**
	 * The only primitive field, so it reads 0 when never set, and that cannot be told apart from
	 * an explicit 0.
	 */
	private int orderTypeId;

	private String password;

	private String payAmount;

	private String postalCode;

	private String provinceName;

	private String status;

	private String streetAddress;

	private String telePhone;

	private String teltype;

	private String transMoney;

	/**
	 * transTime is a String here but a long in AddValueServiceResVO, so copying between the two
	 * needs a conversion.
	 */
	private String transTime;

	private String userNo;

	private String amount;

	private String wiliName;

	public String getAmount() {
		return amount;
	}

	public String getBankCard() {
		return this.bankCard;
	}

	public String getBankMessage() {
		return bankMessage;
	}

	public String getBillDate() {
		return billDate;
	}

	public String getCategory() {
		return category;
	}

	public String getCertificateUrl() {
		return certificateUrl;
	}

	public String getCityName() {
		return cityName;
	}

	public String getCustName() {
		return custName;
	}

	public String getEmail() {
		return email;
	}

	public String getGender() {
		return gender;
	}

	public String getInvoiceTitle() {
		return this.invoiceTitle;
	}

	public String getIsNeedMailInvoice() {
		return isNeedMailInvoice;
	}

	public String getIsNeedPenaltyReceipts() {
		return isNeedPenaltyReceipts;
	}

	public String getLeePayAmount() {
		return this.leePayAmount;
	}

	public String getLinkMan() {
		return this.linkMan;
	}

	/**
	 * Returns the stored list itself, so elements a caller adds or removes change this object's
	 * contents.
	 */
	public ArrayList<IllegalVO> getList() {
		return this.list;
	}

	public String getMailTypeId() {
		return mailTypeId;
	}

	public String getMobile() {
		return this.mobile;
	}

	public String getObjectiveOpBank() {
		return objectiveOpBank;
	}

	public int getOrderTypeId() {
		return orderTypeId;
	}

	public String getPassword() {
		return this.password;
	}

	public String getPayAmount() {
		return this.payAmount;
	}

	public String getPostalCode() {
		return this.postalCode;
	}

	public String getProvinceName() {
		return this.provinceName;
	}

	public String getStatus() {
		return status;
	}

	public String getStreetAddress() {
		return this.streetAddress;
	}

	public String getTelePhone() {
		return this.telePhone;
	}

	public String getTeltype() {
		return this.teltype;
	}

	public String getTransMoney() {
		return this.transMoney;
	}

	public String getTransTime() {
		return transTime;
	}

	public String getUserNo() {
		return userNo;
	}

	public String getWiliName() {
		return this.wiliName;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setBankCard(String bankCard) {
		this.bankCard = bankCard;
	}

	public void setBankMessage(String bankMessage) {
		this.bankMessage = bankMessage;
	}

	public void setBillDate(String billDate) {
		this.billDate = billDate;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setCertificateUrl(String certificateUrl) {
		this.certificateUrl = certificateUrl;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setInvoiceTitle(String invoiceTitle) {
		this.invoiceTitle = invoiceTitle;
	}

	public void setIsNeedMailInvoice(String isNeedMailInvoice) {
		this.isNeedMailInvoice = isNeedMailInvoice;
	}

	public void setIsNeedPenaltyReceipts(String isNeedPenaltyReceipts) {
		this.isNeedPenaltyReceipts = isNeedPenaltyReceipts;
	}

	public void setLeePayAmount(String leePayAmount) {
		this.leePayAmount = leePayAmount;
	}

	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}

	/**
	 * Stores the caller's reference, not a copy, so later changes to that list show through
	 * getList.
	 */
	public void setList(ArrayList<IllegalVO> list) {
		this.list = list;
	}

	public void setMailTypeId(String mailTypeId) {
		this.mailTypeId = mailTypeId;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setObjectiveOpBank(String objectiveOpBank) {
		this.objectiveOpBank = objectiveOpBank;
	}

	public void setOrderTypeId(int orderTypeId) {
		this.orderTypeId = orderTypeId;
	}

	/**
	 * Stored and returned exactly as given; nothing here transforms the value.
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setStreetAddress(String streetAddress) {
		this.streetAddress = streetAddress;
	}

	public void setTelePhone(String telePhone) {
		this.telePhone = telePhone;
	}

	public void setTeltype(String teltype) {
		this.teltype = teltype;
	}

	public void setTransMoney(String transMoney) {
		this.transMoney = transMoney;
	}

	public void setTransTime(String transTime) {
		this.transTime = transTime;
	}

	public void setUserNo(String userNo) {
		this.userNo = userNo;
	}

	public void setWiliName(String wiliName) {
		this.wiliName = wiliName;
	}

}
