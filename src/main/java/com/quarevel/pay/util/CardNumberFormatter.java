package com.quarevel.pay.util;

/**
 * 银行卡号处理类
 */
public class CardNumberFormatter {

	/**
	 * 遮罩银行卡号
	 * 
	 * @param cardNumber 卡号
	 * @return String 遮罩后卡号
	 */
	public static String mask(String cardNumber) {
		if (cardNumber == null || "".equals(cardNumber)) {
			return null;
		}
		// 前六位
		String firstSix = cardNumber.substring(0, 6);
		// 末四位
		String lastFour = cardNumber
				.substring(cardNumber.length() - 4);
		// *****的数量
		int length = cardNumber.substring(6,
				cardNumber.length() - 4).length();
		String str1 = "";
		for (int i = 0; i < length; i++) {
			str1 += "*";
		}
		return firstSix + str1 + lastFour;
	}
	/**
	 * 校验银行卡号是否合法(16-19位,不进行Luhn规则的校验)
	 * 
	 * @param cardNumber 卡号
	 * @return boolean 是否合法
	 */
	public static boolean isValidCardNumber(String cardNumber) {
		if (16 <= cardNumber.length() && 19 >= cardNumber.length()) {
			return true;
		}
		return false;
	}
}
