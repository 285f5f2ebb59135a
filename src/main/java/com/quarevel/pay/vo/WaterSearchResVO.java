package com.quarevel.pay.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 水电煤待缴费查询响应, list的元素(账单)为本类
 */
public class WaterSearchResVO extends BaseResVO implements Serializable {
	private ArrayList<WaterSearchResVO> list;
	private String customerName;
	private String payAmount;
	private String leePayAmount;
	private String balanceAmount;
	private String billDate;
	private String contractNo;
	private String extTypeCode;
	private String twqtcId;

	public ArrayList<WaterSearchResVO> getList() {
		return list;
	}

	public void setList(ArrayList<WaterSearchResVO> list) {
		this.list = list;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public String getLeePayAmount() {
		return leePayAmount;
	}

	public void setLeePayAmount(String leePayAmount) {
		this.leePayAmount = leePayAmount;
	}

	public String getBalanceAmount() {
		return balanceAmount;
	}

	public void setBalanceAmount(String balanceAmount) {
		this.balanceAmount = balanceAmount;
	}

	public String getBillDate() {
		return billDate;
	}

	public void setBillDate(String billDate) {
		this.billDate = billDate;
	}

	public String getContractNo() {
		return contractNo;
	}

	public void setContractNo(String contractNo) {
		this.contractNo = contractNo;
	}

	public String getExtTypeCode() {
		return extTypeCode;
	}

	public void setExtTypeCode(String extTypeCode) {
		this.extTypeCode = extTypeCode;
	}

	public String getTwqtcId() {
		return twqtcId;
	}

	public void setTwqtcId(String twqtcId) {
		this.twqtcId = twqtcId;
	}
}
