/*
 * Holds an int id and a name, plus a list of further BankResVO objects, so one instance can carry
 * others nested inside it.
 */
package com.quarevel.pay.vo;

import java.util.ArrayList;

public class BankResVO extends BaseResVO {

	private ArrayList<BankResVO> bankList;

	private int id;

	private String name;

	/**
	 * Never returns null. A null field is replaced by a new empty list that is stored, so items a
	 * caller adds stay in this object, and the same happens again after setBankList(null).
	 */
	public ArrayList<BankResVO> getBankList() {
		if (bankList == null) bankList = new ArrayList<BankResVO>();
		return bankList;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setBankList(ArrayList<BankResVO> bankList) {
		this.bankList = bankList;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

}
