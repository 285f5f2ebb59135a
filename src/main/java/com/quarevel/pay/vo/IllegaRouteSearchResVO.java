/*
 * Response that describes how a violation search works for one city: city and province ids, names
 * and short titles, the expected lengths of the plate and engine numbers, whether a user name is
 * needed, a special type and its name, and a message. Every value is a String, so the lengths must
 * be parsed before numeric use, and null means the field was never set.
 */
package com.quarevel.pay.vo;

public class IllegaRouteSearchResVO extends BaseResVO {
	private String carNoLength;
	private String cityId;
	private String cityName;
	private String engineNoLength;
	private String isNeedUserName;
	private String message;
	private String provinceId;
	private String provinceName;
	private String specialType;
	private String specialTypeName;
	private String cShortTitle;
	private String pShortTitle;

	/**
	 * A length kept as text; Integer.parseInt on it throws NumberFormatException if the value is
	 * null or not a number, so guard before converting.
	 */
	public String getCarNoLength() {
		return this.carNoLength;
	}

	public String getCityId() {
		return this.cityId;
	}

	public String getCityName() {
		return this.cityName;
	}

	public String getEngineNoLength() {
		return this.engineNoLength;
	}

	/**
	 * Although the value reads as a yes/no, it is a String with a get-prefixed accessor rather
	 * than a boolean with an is-prefixed one.
	 */
	public String getIsNeedUserName() {
		return this.isNeedUserName;
	}

	public String getMessage() {
		return this.message;
	}

	public String getProvinceId() {
		return this.provinceId;
	}

	public String getProvinceName() {
		return this.provinceName;
	}

	public String getSpecialType() {
		return this.specialType;
	}

	public String getSpecialTypeName() {
		return this.specialTypeName;
	}

	/**
	 * The accessor follows the field spelling exactly, including the lower-case letter after
	 * "get"; a serializer that matches by field or accessor name relies on this, so rename both
	 * together or neither.
	 */
	public String getcShortTitle() {
		return this.cShortTitle;
	}

	/**
	 * Same spelling rule as getcShortTitle: the lower-case letter after "get" must stay in step
	 * with the field name.
	 */
	public String getpShortTitle() {
		return this.pShortTitle;
	}

	public void setCarNoLength(final String carNoLength) {
		this.carNoLength = carNoLength;
	}

	public void setCityId(final String cityId) {
		this.cityId = cityId;
	}

	public void setCityName(final String cityName) {
		this.cityName = cityName;
	}

	public void setEngineNoLength(final String engineNoLength) {
		this.engineNoLength = engineNoLength;
	}

	public void setIsNeedUserName(final String isNeedUserName) {
		this.isNeedUserName = isNeedUserName;
	}

	public void setMessage(final String message) {
		this.message = message;
	}

	public void setProvinceId(final String provinceId) {
		this.provinceId = provinceId;
	}

	public void setProvinceName(final String provinceName) {
		this.provinceName = provinceName;
	}

	public void setSpecialType(final String specialType) {
		this.specialType = specialType;
	}

	public void setSpecialTypeName(final String specialTypeName) {
		this.specialTypeName = specialTypeName;
	}

	public void setcShortTitle(final String cShortTitle) {
		this.cShortTitle = cShortTitle;
	}

	public void setpShortTitle(final String pShortTitle) {
		this.pShortTitle = pShortTitle;
	}

}
