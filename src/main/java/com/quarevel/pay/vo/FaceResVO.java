/*
 * Face-value item for a response: an amount and a face value as text, and a list that lets one
 * instance act as a container for more items of the same type.
 */
package com.quarevel.pay.vo;

import java.util.ArrayList;

public class FaceResVO extends BaseResVO{
	private String amount;
	private ArrayList<FaceResVO> list;
	private String faceValue;
	public String getAmount() {
		return amount;
	}
	public String getFaceValue() {
		return faceValue;
	}
	/**
	 * Creates an empty list on first read, so callers can add to it or loop over it without a null
	 * check; after setList(null), the next call creates a new empty list.
	 */
	public ArrayList<FaceResVO> getList() {
		if (this.list==null) {
			this.list = new ArrayList<FaceResVO>();
		}
		return list;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setFaceValue(String faceValue) {
		this.faceValue = faceValue;
	}
	public void setList(ArrayList<FaceResVO> list) {
		this.list = list;
	}
	
}
