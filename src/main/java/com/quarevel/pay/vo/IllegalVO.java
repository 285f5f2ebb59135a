/*
 * Flat display row for one violation, with a handling address, the city, time, road, rule name,
 * fine, points and charge, all as Strings and with no list or nesting. Six of its fields have the
 * same names and types as fields in IllegalInfoResVO, so copying between the two is a direct
 * assignment with no conversion.
 */
package com.quarevel.pay.vo;

public class IllegalVO {
	private String dealaddress;
	private String fineAmount;
	private String payCharge;
	private String porint;
	private String regulationName;
	private String violationRoad;
	private String violationTime;
	private String wgCity;
	/**
	 * The accessor keeps the field's spelling, with a lower-case "a", so the name-based
	 * getDealaddress/setDealaddress pair must be kept unchanged.
	 */
	public String getDealaddress() {
		return this.dealaddress;
	}
	public String getFineAmount() {
		return this.fineAmount;
	}
	public String getPayCharge() {
		return this.payCharge;
	}
	public String getPorint() {
		return this.porint;
	}
	public String getRegulationName() {
		return this.regulationName;
	}
	public String getViolationRoad() {
		return this.violationRoad;
	}
	public String getViolationTime() {
		return this.violationTime;
	}
	/**
	 * Use wgCity as it stands; it is a String with no format applied.
	 */
	public String getWgCity() {
		return this.wgCity;
	}
	public void setDealaddress(final String dealaddress) {
		this.dealaddress = dealaddress;
	}
	public void setFineAmount(final String fineAmount) {
		this.fineAmount = fineAmount;
	}
	public void setPayCharge(final String payCharge) {
		this.payCharge = payCharge;
	}
	public void setPorint(final String porint) {
		this.porint = porint;
	}
	public void setRegulationName(final String regulationName) {
		this.regulationName = regulationName;
	}
	public void setViolationRoad(final String violationRoad) {
		this.violationRoad = violationRoad;
	}
	public void setViolationTime(final String violationTime) {
		this.violationTime = violationTime;
	}
	public void setWgCity(final String wgCity) {
		this.wgCity = wgCity;
	}
	 

}
