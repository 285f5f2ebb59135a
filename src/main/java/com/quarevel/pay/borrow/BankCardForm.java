/*
 * Holds, as plain strings, the fields of a bank-loan application and, further down, those of a
 * login or registration form, with no checks on any value. Callers fill it through setters, and
 * only some fields have getters. getLoginName, setPwd and setEncryptedPwd are second names for the
 * userName and password fields, so either name reads or writes the same value.
 */
package com.quarevel.pay.borrow;

/**
 * 银行信贷
 */
public class BankCardForm {
	private String name;// 客户姓名
	private String idCard;// 身份证
	private String mobile;// 客户信息
	private String bankCard;// 银行卡号
	private String bank;// 开户银行
	private String money;// 贷款金额
	private String term;// 期数
	/**
	 * Remark, memo and the two extra fields start as empty strings rather than null, so a form
	 * whose setters for them never ran still holds "" there. Every other field stays null until it
	 * is set.
	 */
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

	// 理财(P2P)登录、注册表单
	private String userName;// 用户名
	/**
	 * Each encrypted value is a separate field set on its own; no method here derives it from the
	 * matching plain field.
	 */
	private String encryptedName;
	private String password;// 密码
	private String encryptedPassword;
	private String userId;
	private String token;
	private String phone;// 手机号
	private String checkCode;// 验证码
	private String encryptedCode;
	private String encryptedPhone;
	private String id;

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return userName;
	}

	/** 登录所用的用户名 */
	public String getLoginName() {
		// Returns the same userName field as getUserName; there is no separate login-name field.
		return userName;
	}

	public void setEncryptedName(String encryptedName) {
		this.encryptedName = encryptedName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Writes the same password field as setPassword, so whichever of the two runs last decides the
	 * value.
	 */
	public void setPwd(String pwd) {
		this.password = pwd;
	}

	public String getPassword() {
		return password;
	}

	public void setEncryptedPassword(String encryptedPassword) {
		this.encryptedPassword = encryptedPassword;
	}

	/**
	 * Writes the same field as setEncryptedPassword, and the later of the two calls overwrites the
	 * earlier.
	 */
	public void setEncryptedPwd(String encryptedPwd) {
		this.encryptedPassword = encryptedPwd;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhone() {
		return phone;
	}

	public void setCheckCode(String checkCode) {
		this.checkCode = checkCode;
	}

	public String getCheckCode() {
		return checkCode;
	}

	public void setEncryptedCode(String encryptedCode) {
		this.encryptedCode = encryptedCode;
	}

	public void setEncryptedPhone(String encryptedPhone) {
		this.encryptedPhone = encryptedPhone;
	}

	public void setId(String id) {
		this.id = id;
	}

}
