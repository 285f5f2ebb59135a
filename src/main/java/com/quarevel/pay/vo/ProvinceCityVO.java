package com.quarevel.pay.vo;

/**
 * Code, name and value holder. extra can be set but has no getter in this class.
 */
public class ProvinceCityVO {
	private String code;
	private String name;
	private String value;
	private String extra;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

}
