/*
 * Serializable holder for the details of one transaction: the object it concerns, when it ran and
 * for how much, the reply code, status and message, and the payer's mobile, name, card and
 * verification data, plus a certificate link and a sub-order type. Each field has a plain getter
 * and setter with no checks, so values come back exactly as they were set. No serialVersionUID is
 * declared, so Java computes one from the class shape, and adding or renaming a field changes it.
 */
package com.quarevel.pay.vo;

import java.io.Serializable;

public class DetailInfoResVO implements Serializable {
	/***
	 * 种类
	 */
	private String category;
	/**
	 * 车牌
	 */
	private String objectiveCard;
	/**
	 * 驾驶人姓名
	 */
	private String objectiveName;
	/**
	 * 发证机关
	 */
	private String objectiveOpBank;
	/**
	 * 交易时间
	 */
	private long transTime;
	/**
	 * 交易金额
	 */
	private double transMoney;
	/**
	 * 请求返回码
	 */
	private String reqCode;
	/**
	 * 请求订单办理状态
	 */
	private int status;
	/**
	 * 请求消息
	 */
	private String reqMsg;
	/**
	 * 手机号
	 */
	private String mobile;
	/**
	 * 姓名
	 */
	private String name;
	/**
	 * 银行卡号
	 */
	private String bankCard;
	/**
	 * 认证信息
	 */
	private String bankMessage;
	/**
	 * 证书url
	 */
	private String certificateUrl;
	/**
	 * 子订单类型
	 */
	private int orderTypeId;
	public String getBankCard() {
		return this.bankCard;
	}
	public String getBankMessage() {
		return this.bankMessage;
	}
	public String getCategory() {
		return this.category;
	}
	public String getCertificateUrl() {
		return this.certificateUrl;
	}
	public String getMobile() {
		return this.mobile;
	}
	public String getName() {
		return this.name;
	}
	public String getObjectiveCard() {
		return this.objectiveCard;
	}
	public String getObjectiveName() {
		return this.objectiveName;
	}
	public String getObjectiveOpBank() {
		return this.objectiveOpBank;
	}
	/**
	 * orderTypeId is a primitive int, so it reads 0 until setOrderTypeId runs; a real type of 0
	 * cannot be told apart from "never set".
	 */
	public int getOrderTypeId() {
		return this.orderTypeId;
	}
	/**
	 * The String fields such as reqCode and reqMsg return null until their setters are called;
	 * callers should check before comparing or displaying them.
	 */
	public String getReqCode() {
		return this.reqCode;
	}
	public String getReqMsg() {
		return this.reqMsg;
	}
	/**
	 * status is a primitive int and defaults to 0, so check reqCode as well before treating 0 as a
	 * real order state.
	 */
	public int getStatus() {
		return this.status;
	}
	/**
	 * The amount is a double, so a decimal like 0.1 has no exact binary form; round or format it
	 * before display, and avoid == when comparing two sums.
	 */
	public double getTransMoney() {
		return this.transMoney;
	}
	/**
	 * transTime is a long and defaults to 0 when never set; no unit or time zone is applied here,
	 * so callers must agree on one.
	 */
	public long getTransTime() {
		return this.transTime;
	}
	public void setBankCard(final String bankCard) {
		this.bankCard = bankCard;
	}
	public void setBankMessage(final String bankMessage) {
		this.bankMessage = bankMessage;
	}
	public void setCategory(final String category) {
		this.category = category;
	}
	public void setCertificateUrl(final String certificateUrl) {
		this.certificateUrl = certificateUrl;
	}
	public void setMobile(final String mobile) {
		this.mobile = mobile;
	}
	public void setName(final String name) {
		this.name = name;
	}
	public void setObjectiveCard(final String objectiveCard) {
		this.objectiveCard = objectiveCard;
	}
	public void setObjectiveName(final String objectiveName) {
		this.objectiveName = objectiveName;
	}
	public void setObjectiveOpBank(final String objectiveOpBank) {
		this.objectiveOpBank = objectiveOpBank;
	}
	public void setOrderTypeId(final int orderTypeId) {
		this.orderTypeId = orderTypeId;
	}
	public void setReqCode(final String reqCode) {
		this.reqCode = reqCode;
	}
	public void setReqMsg(final String reqMsg) {
		this.reqMsg = reqMsg;
	}
	public void setStatus(final int status) {
		this.status = status;
	}
	public void setTransMoney(final double transMoney) {
		this.transMoney = transMoney;
	}
	public void setTransTime(final long transTime) {
		this.transTime = transTime;
	}
	 
}
