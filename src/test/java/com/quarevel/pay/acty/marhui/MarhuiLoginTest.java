package com.quarevel.pay.acty.marhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quarevel.pay.acty.AppSession;
import com.quarevel.pay.util.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** P2P sign-in (login.do): the session it stores opens the account's requests; a wrong password is refused. */
@RunWith(RobolectricTestRunner.class)
public class MarhuiLoginTest {

	@Before
	public void setUp() throws Exception {
		AppSession.startServer();
		P2pSteps.register();
	}

	@After
	public void tearDown() throws Exception {
		AppSession.stopServer();
	}

	@Test
	public void signInOpensTheAccount() throws Exception {
		MarhuiLoginActivity login = P2pSteps.login(P2pSteps.NAME, P2pSteps.PASSWORD);
		assertTrue(login.isFinishing());
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertTrue(P2pSteps.signedIn());
		assertEquals(P2pSteps.NAME, PrefUtils.getString2(P2pSteps.context(), "userName", null));
		// the stored id and token are the session: the account's own request is answered ("no personal info yet")
		assertEquals("-2", P2pSteps.call("queryPerson.do", "{}").getString("error"));
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		MarhuiLoginActivity login = P2pSteps.login(P2pSteps.NAME, "wrong-password");
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		assertFalse(P2pSteps.signedIn());
	}
}
