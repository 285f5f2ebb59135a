package com.quarevel.pay.borrow;

/**
 * 银行信贷
 */
public class BankCardForm {
	/**
	 * remark, memo and the two extra fields start as empty strings rather than null. name, money,
	 * term and code stay null until set. money and term stay strings, so any number check belongs
	 * to the caller.
	 */
	private String name;// 客户姓名
	private String idCard;// 身份证
	private String mobile;// 客户信息
	private String bankCard;// 银行卡号
	private String bank;// 开户银行
	private String money;// 贷款金额
	private String term;// 期数
	private String remark = "";// 客户自述
	private String memo = "";// 备注
	private String extraOne = "";
	private String extraTwo = "";
	private String code;

	public String getName() {
		return name;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBankCard() {
		return bankCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getBank() {
		return bank;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getMoney() {
		return money;
	}

	public void setBankCard(String bankCard) {
		this.bankCard = bankCard;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setTerm(String term) {
		this.term = term;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setExtraOne(String extraOne) {
		this.extraOne = extraOne;
	}

	public void setExtraTwo(String extraTwo) {
		this.extraTwo = extraTwo;
	}

}
