package com.quarevel.pay.vo;

import java.util.ArrayList;

/**
 * 经营范围响应, businessRangeList的元素为本类
 */
public class BusinessRangeResVO extends BaseResVO {
	private ArrayList<BusinessRangeResVO> businessRangeList;
	private int id;
	private String name;
	private String type;

	public ArrayList<BusinessRangeResVO> getBusinessRangeList() {
		return businessRangeList;
	}

	public void setBusinessRangeList(ArrayList<BusinessRangeResVO> businessRangeList) {
		this.businessRangeList = businessRangeList;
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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
