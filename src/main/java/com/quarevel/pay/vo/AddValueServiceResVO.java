/*
 * Mutable bean with a category, an order number, int order type and status, a double amount, a
 * long time and a list of further AddValueServiceResVO objects, so instances can nest inside one
 * another. It adds to the fields inherited from BaseResVO, and like the other Serializable beans
 * it has only its own fields written by Java serialization.
 */
package com.quarevel.pay.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class AddValueServiceResVO extends BaseResVO implements Serializable {

	private String category;

	private String orderNum;

	private int orderTypeId;

	private int status;

	/**
	 * Starts null, and the getter returns it without creating a list, so callers must check for
	 * null before iterating.
	 */
	private ArrayList<AddValueServiceResVO> transList;

	/**
	 * A double uses binary floating point, so decimal amounts such as 0.1 are not held exactly.
	 */
	private double transMoney;

	private long transTime;

	public String getCategory() {
		return category;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public int getOrderTypeId() {
		return orderTypeId;
	}

	public int getStatus() {
		return status;
	}

	public ArrayList<AddValueServiceResVO> getTransList() {
		return transList;
	}

	public double getTransMoney() {
		return transMoney;
	}

	public long getTransTime() {
		return transTime;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public void setOrderTypeId(int orderTypeId) {
		this.orderTypeId = orderTypeId;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTransList(ArrayList<AddValueServiceResVO> transList) {
		this.transList = transList;
	}

	public void setTransMoney(double transMoney) {
		this.transMoney = transMoney;
	}

	public void setTransTime(long transTime) {
		this.transTime = transTime;
	}

}
