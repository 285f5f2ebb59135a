package com.quarevel.pay.borrow;

/**
 * 理财个人信息：籍贯、户口的省市行政代码，头像文件名，以及获取验证码时的接收手机号
 */
public class PersonInfo {
	private String nativePlacePro;// 籍贯省代码
	private String nativePlaceCity;// 籍贯市代码
	private String registedPlacePro;// 户口省代码
	private String registedPlaceCity;// 户口市代码
	private String personalHead;// 头像
	/** 验证码已发往的手机号；为空表示还未获取验证码 */
	private String recivePhone;

	public String getNativePlacePro() {
		return nativePlacePro;
	}

	public void setNativePlacePro(String nativePlacePro) {
		this.nativePlacePro = nativePlacePro;
	}

	public void setNativeProv(String nativeProv) {
		setNativePlacePro(nativeProv);
	}

	public String getNativePlaceCity() {
		return nativePlaceCity;
	}

	public void setNativePlaceCity(String nativePlaceCity) {
		this.nativePlaceCity = nativePlaceCity;
	}

	public void setNativeCity(String nativeCity) {
		setNativePlaceCity(nativeCity);
	}

	public String getRegistedPlacePro() {
		return registedPlacePro;
	}

	public void setRegistedPlacePro(String registedPlacePro) {
		this.registedPlacePro = registedPlacePro;
	}

	public void setRegistProv(String registProv) {
		setRegistedPlacePro(registProv);
	}

	public String getRegistedPlaceCity() {
		return registedPlaceCity;
	}

	public void setRegistedPlaceCity(String registedPlaceCity) {
		this.registedPlaceCity = registedPlaceCity;
	}

	public void setRegistCity(String registCity) {
		setRegistedPlaceCity(registCity);
	}

	public String getPersonalHead() {
		return personalHead;
	}

	public void setPersonalHead(String personalHead) {
		this.personalHead = personalHead;
	}

	public void setRecivePhone(String recivePhone) {
		this.recivePhone = recivePhone;
	}

	public void setReceivePhone(String receivePhone) {
		setRecivePhone(receivePhone);
	}

	/** 获取验证码后为接收手机号，否则为空 */
	public String getCode() {
		return recivePhone;
	}

	public String getVerifyCode() {
		return getCode();
	}
}
