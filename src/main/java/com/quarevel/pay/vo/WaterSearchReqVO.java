package com.quarevel.pay.vo;

/**
 * 水电煤待缴费查询请求
 */
public class WaterSearchReqVO {
	private int userId;
	private String item;
	private String provinceId;
	private String cityId;
	private String wiliCode;
	private String billTypeCode;
	private String userNo;
	private String mobileNo;
	private String channelId;
	private String channelKind;
	private String wltiId;
	private String isHaveBillDate;
	private String isHavePayAmount;
	private String isPrePay;
	private String billDate;
	private String amount;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getWiliCode() {
		return wiliCode;
	}

	public void setWiliCode(String wiliCode) {
		this.wiliCode = wiliCode;
	}

	public String getBillTypeCode() {
		return billTypeCode;
	}

	public void setBillTypeCode(String billTypeCode) {
		this.billTypeCode = billTypeCode;
	}

	public String getUserNo() {
		return userNo;
	}

	public void setUserNo(String userNo) {
		this.userNo = userNo;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getChannelKind() {
		return channelKind;
	}

	public void setChannelKind(String channelKind) {
		this.channelKind = channelKind;
	}

	public String getWltiId() {
		return wltiId;
	}

	public void setWltiId(String wltiId) {
		this.wltiId = wltiId;
	}

	public String getIsHaveBillDate() {
		return isHaveBillDate;
	}

	public void setIsHaveBillDate(String isHaveBillDate) {
		this.isHaveBillDate = isHaveBillDate;
	}

	public String getIsHavePayAmount() {
		return isHavePayAmount;
	}

	public void setIsHavePayAmount(String isHavePayAmount) {
		this.isHavePayAmount = isHavePayAmount;
	}

	public String getIsPrePay() {
		return isPrePay;
	}

	public void setIsPrePay(String isPrePay) {
		this.isPrePay = isPrePay;
	}

	public String getBillDate() {
		return billDate;
	}

	public void setBillDate(String billDate) {
		this.billDate = billDate;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
}
