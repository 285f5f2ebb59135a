package com.quarevel.pay.vo;

/**
 * A plain name and number pair with no base class. shopNum is a String, so any leading zeros are
 * kept.
 */
public class ShopCategoryVO {
	private String shopName;
	private String shopNum;
	
	/**
	 * getShopName
	 * @return shopName
	 */
	public String getShopName() {
		return shopName;
	}
	/**
	 * getShopNum
	 * @return shopNum
	 */
	public String getShopNum() {
		return shopNum;
	}
	/**
	 * setShopName
	 * @param shopName shopName
	 */
	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
	/**
	 * setShopNum
	 * @param shopNum shopNum
	 */
	public void setShopNum(String shopNum) {
		this.shopNum = shopNum;
	}
}
