/*
 * Five-string holder for a product's id, name, type, status and remark, each with a getter and
 * setter and no checks; every field reads null until set.
 */
package com.quarevel.pay.borrow;

public class ProductInfo {
	private String id;// 产品Id
	private String name;// 产品名称
	private String type;// 产品类型
	private String status;// 产品状态
	private String remark;// 产品描述

	public String getId() {
		return id;
	}

	public void setId(String id) {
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
