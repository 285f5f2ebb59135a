/*
 * Request for a violation lookup: a user id plus the vehicle's plate, type, engine number,
 * shopSign and owner, and the province and city given by name rather than by id. Every value
 * except userId is a String, stored and returned as set.
 */
package com.quarevel.pay.vo;

public class IllegalInfoReqVO extends BaseRequestVO {

	private int userId;
	private String carType;
	private String cityName;
	private String engineNo;
	private String ownerCar;
	private String provinceName;
	private String shopSign;
	private String voitureNo;

	public String getCarType() {
		return carType;
	}

	public String getCityName() {
		return cityName;
	}

	public String getEngineNo() {
		return engineNo;
	}

	/**
	 * ownerCar is free text with no format check; it is sent exactly as the caller stored it.
	 */
	public String getOwnerCar() {
		return ownerCar;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public String getShopSign() {
		return shopSign;
	}

	/**
	 * userId is a primitive int and stays 0 if it is never set.
	 */
	public int getUserId() {
		return userId;
	}

	public String getVoitureNo() {
		return voitureNo;
	}

	public void setCarType(String carType) {
		this.carType = carType;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setEngineNo(String engineNo) {
		this.engineNo = engineNo;
	}

	public void setOwnerCar(String ownerCar) {
		this.ownerCar = ownerCar;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public void setShopSign(String shopSign) {
		this.shopSign = shopSign;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setVoitureNo(String voitureNo) {
		this.voitureNo = voitureNo;
	}

}
