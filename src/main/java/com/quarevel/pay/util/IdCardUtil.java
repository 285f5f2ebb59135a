package com.quarevel.pay.util;

/**
 * 身份证号与密码格式校验
 */
public class IdCardUtil {

	/** 18位身份证前17位的加权因子 */
	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	/** 加权和除以11的余数对应的校验码 */
	private static final String CHECK_CODES = "10X98765432";

	/**
	 * 校验身份证号：15位数字（一代证），或17位数字加校验码（0-9或X）且校验码正确
	 */
	public static boolean isValidIdCard(String idCard) {
		if (idCard.matches("\\d{15}")) {
			return true;
		}
		if (!idCard.matches("\\d{17}[0-9Xx]")) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
		}
		return CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
	}

	/**
	 * 密码只能由字母和数字组成（长度由调用处另行校验）
	 */
	public static boolean isValidPassword(String password) {
		return password.matches("[A-Za-z0-9]+");
	}

	/**
	 * 密码不符合规则：长度不在6-20位之间，或含字母、数字以外的字符
	 */
	public static boolean isPasswordInvalid(String password) {
		return password.length() < 6 || password.length() > 20 || !isValidPassword(password);
	}
}
