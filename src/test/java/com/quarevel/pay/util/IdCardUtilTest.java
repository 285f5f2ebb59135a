package com.quarevel.pay.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The checks the real-name, transfer, repayment and password screens rely on. */
public class IdCardUtilTest {

	@Test
	public void idCardWithRightCheckCodeIsAccepted() {
		assertTrue(IdCardUtil.isValidIdCard("440304199001011233"));
		// check code X, typed in either case
		assertTrue(IdCardUtil.isValidIdCard("11010519491231002X"));
		assertTrue(IdCardUtil.isValidIdCard("11010519491231002x"));
	}

	@Test
	public void idCardWithWrongCheckCodeIsRejected() {
		assertFalse(IdCardUtil.isValidIdCard("440304199001011234"));
	}

	@Test
	public void idCardOfWrongLengthOrCharactersIsRejected() {
		assertFalse(IdCardUtil.isValidIdCard("44030419900101123"));
		assertFalse(IdCardUtil.isValidIdCard("4403041990010112330"));
		assertFalse(IdCardUtil.isValidIdCard("44030419900101X233"));
		assertFalse(IdCardUtil.isValidIdCard(""));
	}

	@Test
	public void oldFifteenDigitIdCardIsAccepted() {
		assertTrue(IdCardUtil.isValidIdCard("110105491231002"));
	}

	@Test
	public void loginPasswordRule() {
		assertFalse(IdCardUtil.isPasswordInvalid("abc123"));
		assertFalse(IdCardUtil.isPasswordInvalid("abcdefghij1234567890"));
		assertTrue(IdCardUtil.isPasswordInvalid("abc12"));
		assertTrue(IdCardUtil.isPasswordInvalid("abcdefghij12345678901"));
		assertTrue(IdCardUtil.isPasswordInvalid("abc 123"));
		assertTrue(IdCardUtil.isPasswordInvalid("abc12!"));
	}

	@Test
	public void passwordOfOtherCharactersThanLettersAndDigitsIsNotValid() {
		assertTrue(IdCardUtil.isValidPassword("Abc123"));
		assertFalse(IdCardUtil.isValidPassword("abc_123"));
		assertFalse(IdCardUtil.isValidPassword("密码123"));
	}
}
