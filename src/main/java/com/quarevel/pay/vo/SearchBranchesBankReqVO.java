package com.quarevel.pay.vo;

/**
 * City and province are int codes that read 0 until set; bankId is a String that reads null.
 */
public class SearchBranchesBankReqVO extends BaseRequestVO {
	/**
	 * 银行总行ID
	 */
	private String bankId;
	/**
	 * 城市
	 */
	private int bBankCity;
	/**
	 * 省份
	 */
	private int bBankProvince;
	
	/**
	 * getBankId
	 * @return bankId
	 */
	public String getBankId() {
		return bankId;
	}
	/**
	 * getbBankCity
	 * @return bBankCity
	 */
	public int getbBankCity() {
		// Under java.beans.Introspector the lower-case b in getbBankCity keeps the property name
		// bBankCity; renaming it getBBankCity would make the property BBankCity.
		return bBankCity;
	}
	/**
	 * getbBankProvince
	 * @return bBankProvince
	 */
	public int getbBankProvince() {
		return bBankProvince;
	}
	/**
	 * setBankId
	 * @param bankId bankId
	 */
	public void setBankId(String bankId) {
		this.bankId = bankId;
	}
	/**
	 * setbBankCity
	 * @param bBankCity bBankCity
	 */
	public void setbBankCity(int bBankCity) {
		this.bBankCity = bBankCity;
	}
	/**
	 * setbBankProvince
	 * @param bBankProvince bBankProvince
	 */
	public void setbBankProvince(int bBankProvince) {
		this.bBankProvince = bBankProvince;
	}
	
	
}
