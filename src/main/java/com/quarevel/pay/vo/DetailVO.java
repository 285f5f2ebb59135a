/*
 * Mutable holder of the identifiers for one order item: area and city ids, the vehicle's plate,
 * type and engine number, shopSign, the violation serial number and date, a regulation id, a query
 * id and an order id, plus two "whether" flags. Every value is a String, including the date and
 * the flags, so nothing is parsed or checked; each setter stores its argument and each getter
 * returns it unchanged. Unlike DetailInfoResVO, this class does not implement Serializable.
 */
package com.quarevel.pay.vo;

public class DetailVO {
	/***
	 * 区域id
	 */
	private String cityAreaId;
	/**
	 * City identifier, used together with cityAreaId; it is kept as text, so leading zeros are
	 * preserved.
	 */
	private String cityId;
	/**
	 * 车辆引擎号码
	 */
	private String engineNo;
	/**
	 * 订单id
	 */
	private String fromOrderID;
	/**
	 * 是否现场单
	 */
	private String isOnSiteSingle;
	/***
	 * 是否急办单
	 */
	private String isUrgent;
	/***
	 * 规定id
	 */
	private String regulationId;
	/***
	 * 车架号
	 */
	private String shopSign;
	/***
	 * 查询id
	 */
	private String signID;
	/**
	 * 违章日期
	 */
	private String violationDateTime;
	/***
	 * 违章序列号
	 */
	private String violationSN;
	/***
	 * 车牌
	 */
	private String voitureNo;
	/***
	 * 汽车类型
	 */
	private String voitureType;
	public String getCityAreaId() {
		return this.cityAreaId;
	}
	public String getCityId() {
		return this.cityId;
	}
	public String getEngineNo() {
		return this.engineNo;
	}
	public String getFromOrderID() {
		return this.fromOrderID;
	}
	/**
	 * Both whether-flags are Strings rather than booleans, and this class does not fix how true
	 * and false are spelled, so whoever sets and reads them must use the same values.
	 */
	public String getIsOnSiteSingle() {
		return this.isOnSiteSingle;
	}
	public String getIsUrgent() {
		return this.isUrgent;
	}
	public String getRegulationId() {
		return this.regulationId;
	}
	public String getShopSign() {
		return this.shopSign;
	}
	public String getSignID() {
		return this.signID;
	}
	/**
	 * The violation date is free text; no format is enforced, so any parsing must match whatever
	 * the caller stored.
	 */
	public String getViolationDateTime() {
		return this.violationDateTime;
	}
	public String getViolationSN() {
		return this.violationSN;
	}
	public String getVoitureNo() {
		return this.voitureNo;
	}
	public String getVoitureType() {
		return this.voitureType;
	}
	public void setCityAreaId(final String cityAreaId) {
		this.cityAreaId = cityAreaId;
	}
	public void setCityId(final String cityId) {
		this.cityId = cityId;
	}
	public void setEngineNo(final String engineNo) {
		this.engineNo = engineNo;
	}
	public void setFromOrderID(final String fromOrderID) {
		this.fromOrderID = fromOrderID;
	}
	public void setIsOnSiteSingle(final String isOnSiteSingle) {
		this.isOnSiteSingle = isOnSiteSingle;
	}
	public void setIsUrgent(final String isUrgent) {
		this.isUrgent = isUrgent;
	}
	public void setRegulationId(final String regulationId) {
		this.regulationId = regulationId;
	}
	public void setShopSign(final String shopSign) {
		this.shopSign = shopSign;
	}
	public void setSignID(final String signID) {
		this.signID = signID;
	}
	public void setViolationDateTime(final String violationDateTime) {
		this.violationDateTime = violationDateTime;
	}
	public void setViolationSN(final String violationSN) {
		this.violationSN = violationSN;
	}
	public void setVoitureNo(final String voitureNo) {
		this.voitureNo = voitureNo;
	}
	public void setVoitureType(final String voitureType) {
		this.voitureType = voitureType;
	}

}
