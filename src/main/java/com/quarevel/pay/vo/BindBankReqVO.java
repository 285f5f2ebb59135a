/*
 * Request bean that extends BaseRequestVO with a user id and name and with current and previous
 * bank card strings. It also holds opening and branch bank text, a branch bank id, province and
 * city ints, an int encryType and an icCardYu string. Every value is stored and returned
 * unchanged. Nothing here validates card numbers or checks that an id matches its name.
 */
package com.quarevel.pay.vo;

public class BindBankReqVO extends BaseRequestVO {

	private String bankCard;

	private String branchesBank;

	/**
	 * Kept separately from the branchesBank string, and nothing in this class keeps the two
	 * consistent.
	 */
	private int branchesBankId;

	/**
	 * Reads 0 when never set, the same as an explicit 0.
	 */
	private int encryType;

	private String icCardYu;

	/**
	 * Held alongside bankCard as a second independent string, and setting one never touches the
	 * other.
	 */
	private String oldBankCard;

	private String openingBank;

	private int userId;

	private String userName;

	/**
	 * Because the field starts with a lowercase letter followed by a capital, its accessors are
	 * getbBankCity and setbBankCity. Tools that derive property names from accessor names depend
	 * on that exact spelling, and bBankProvince follows the same pattern.
	 */
	private int bBankCity;

	private int bBankProvince;

	public String getBankCard() {
		return this.bankCard;
	}

	public String getBranchesBank() {
		return this.branchesBank;
	}

	public int getBranchesBankId() {
		return this.branchesBankId;
	}

	public int getEncryType() {
		return encryType;
	}

	public String getIcCardYu() {
		return icCardYu;
	}

	public String getOldBankCard() {
		return this.oldBankCard;
	}

	public String getOpeningBank() {
		return this.openingBank;
	}

	public int getUserId() {
		return this.userId;
	}

	public String getUserName() {
		return this.userName;
	}

	public int getbBankCity() {
		return this.bBankCity;
	}

	public int getbBankProvince() {
		return this.bBankProvince;
	}

	public void setBankCard(String bankCard) {
		this.bankCard = bankCard;
	}

	public void setBranchesBank(String branchesBank) {
		this.branchesBank = branchesBank;
	}

	public void setBranchesBankId(int branchesBankId) {
		this.branchesBankId = branchesBankId;
	}

	public void setEncryType(int encryType) {
		this.encryType = encryType;
	}

	public void setIcCardYu(String icCardYu) {
		this.icCardYu = icCardYu;
	}

	public void setOldBankCard(String oldBankCard) {
		this.oldBankCard = oldBankCard;
	}

	public void setOpeningBank(String openingBank) {
		this.openingBank = openingBank;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setbBankCity(int bBankCity) {
		this.bBankCity = bBankCity;
	}

	public void setbBankProvince(int bBankProvince) {
		this.bBankProvince = bBankProvince;
	}

}
