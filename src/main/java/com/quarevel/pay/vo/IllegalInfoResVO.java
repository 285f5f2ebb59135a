/*
 * Serializable record of one traffic violation: where and when it happened, the rule broken, the
 * fine, the points and the charge due, plus city and province data and an error message. The same
 * type also serves as the container for a list of such records, because list holds
 * IllegalInfoResVO items and getList creates it on demand. Money and point values are Strings, so
 * any sum or comparison needs parsing first.
 */
package com.quarevel.pay.vo;

import java.io.Serializable;
import java.util.ArrayList;

/****
 * 违章信息
 */
public class IllegalInfoResVO extends BaseResVO implements Serializable {
	/**
	 * 城市区域编号
	 */
	private String cityAreaId;
	/**
	 * City and province are each carried as both an id and a name; they are separate fields with
	 * no link kept between them.
	 */
	private String cityId;
	private String cityName;
	private String dealId;
	/**
	 * The field name is spelled with three r's and its accessors follow it; keep the three names
	 * in step, because name-based mapping depends on the exact spelling.
	 */
	private String errrorMsg;
	/***
	 * 罚款金额
	 */
	private String fineAmount;
	/***
	 * 现场单
	 */
	private String isOnSiteSingle;
	/***
	 * 违章列表
	 */
	private ArrayList<IllegalInfoResVO> list;
	/***
	 * 应缴费用
	 */
	private String payCharge;
	/**
	 * 扣分
	 */
	private String porint;
	private String provinceId;
	/***
	 * 违章规定id
	 */
	private String regulationId;
	/**
	 * Readable rule text that goes with regulationId; the two are set independently.
	 */
	private String regulationName;
	/***
	 * 交通部编号
	 */
	private String regulationSN;
	/**
	 * 违章id
	 */
	private String tempId;
	/***
	 * 违章道路
	 */
	private String violationRoad;
	/**
	 * 违章时间
	 **/
	private String violationTime;
	public String getCityAreaId() {
		return this.cityAreaId;
	}
	public String getCityId() {
		return this.cityId;
	}
	public String getCityName() {
		return this.cityName;
	}
	public String getDealId() {
		return this.dealId;
	}
	public String getErrrorMsg() {
		return this.errrorMsg;
	}
	/**
	 * The fine is text; to total several entries, parse each one first, for example new
	 * BigDecimal("200") plus new BigDecimal("50") gives 250.
	 */
	public String getFineAmount() {
		return this.fineAmount;
	}
	public String getIsOnSiteSingle() {
		return this.isOnSiteSingle;
	}
	/**
	 * Creates an empty list on first read, so callers never get null here, unlike FlagVO.getList
	 * and MailProvinceResVO.getList.
	 */
	public ArrayList<IllegalInfoResVO> getList() {
		if (this.list==null) {
			this.list = new ArrayList<IllegalInfoResVO>();
		}
		return this.list;
	}
	public String getPayCharge() {
		return this.payCharge;
	}
	/**
	 * Use the accessor name as it stands; it must match the field porint.
	 */
	public String getPorint() {
		return this.porint;
	}
	public String getProvinceId() {
		return this.provinceId;
	}
	public String getRegulationId() {
		return this.regulationId;
	}
	public String getRegulationName() {
		return this.regulationName;
	}
	public String getRegulationSN() {
		return this.regulationSN;
	}
	public String getTempId() {
		return this.tempId;
	}
	public String getViolationRoad() {
		return this.violationRoad;
	}
	public String getViolationTime() {
		return this.violationTime;
	}
	public void setCityAreaId(final String cityAreaId) {
		this.cityAreaId = cityAreaId;
	}
	public void setCityId(final String cityId) {
		this.cityId = cityId;
	}
	public void setCityName(final String cityName) {
		this.cityName = cityName;
	}
	public void setDealId(final String dealId) {
		this.dealId = dealId;
	}
	public void setErrrorMsg(final String errrorMsg) {
		this.errrorMsg = errrorMsg;
	}
	public void setFineAmount(final String fineAmount) {
		this.fineAmount = fineAmount;
	}
	public void setIsOnSiteSingle(final String isOnSiteSingle) {
		this.isOnSiteSingle = isOnSiteSingle;
	}
	public void setList(final ArrayList<IllegalInfoResVO> list) {
		this.list = list;
	}
	public void setPayCharge(final String payCharge) {
		this.payCharge = payCharge;
	}
	public void setPorint(final String porint) {
		this.porint = porint;
	}
	public void setProvinceId(final String provinceId) {
		this.provinceId = provinceId;
	}
	public void setRegulationId(final String regulationId) {
		this.regulationId = regulationId;
	}
	public void setRegulationName(final String regulationName) {
		this.regulationName = regulationName;
	}
	public void setRegulationSN(final String regulationSN) {
		this.regulationSN = regulationSN;
	}
	public void setTempId(final String tempId) {
		this.tempId = tempId;
	}
	public void setViolationRoad(final String violationRoad) {
		this.violationRoad = violationRoad;
	}
	public void setViolationTime(final String violationTime) {
		this.violationTime = violationTime;
	}
	
	

}
