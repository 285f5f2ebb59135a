package com.quarevel.pay.vo;

import java.util.ArrayList;

/**
 * 支行查询响应, bBankList的元素为本类
 */
public class SearchBranchesBankResVO extends BaseResVO {
	private ArrayList<SearchBranchesBankResVO> bBankList;
	private int id;
	private String name;

	public ArrayList<SearchBranchesBankResVO> getbBankList() {
		return bBankList;
	}

	public void setbBankList(ArrayList<SearchBranchesBankResVO> bBankList) {
		this.bBankList = bBankList;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
