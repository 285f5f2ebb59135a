package com.quarevel.pay.acty.marhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.quarevel.pay.R;
import com.quarevel.pay.acty.AppSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Resetting the P2P login password with an SMS code: the new password signs in; a wrong code is refused with the server's words. */
@RunWith(RobolectricTestRunner.class)
public class MarhuiForgetPwdTest {

	private MarhuiForgetPwdActivity forget;

	@Before
	public void setUp() throws Exception {
		AppSession.startServer();
		P2pSteps.register();
		forget = Robolectric.buildActivity(MarhuiForgetPwdActivity.class).setup().get();
		type(R.id.marhui_forgetpwd_et_phone, P2pSteps.PHONE);
		forget.findViewById(R.id.marhui_forgetpwd_btn_verification).performClick();
		AppSession.waitFor(() -> "成功获取验证码".equals(ShadowToast.getTextOfLatestToast()), 10000);
		type(R.id.marhui_forgetpwd_et_userPwd, "newpass66");
		type(R.id.marhui_forgetpwd_et_reuserPwd, "newpass66");
	}

	@After
	public void tearDown() throws Exception {
		AppSession.stopServer();
	}

	@Test
	public void newPasswordSignsIn() throws Exception {
		type(R.id.marhui_forgetpwd_et_cerification, AppSession.server.lastSms(P2pSteps.PHONE));
		forget.findViewById(R.id.marhui_forgetpwd_btn_confirm).performClick();
		AppSession.waitFor(forget::isFinishing, 10000);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertTrue(P2pSteps.login(P2pSteps.NAME, "newpass66").isFinishing());
	}

	@Test
	public void wrongCodeShowsTheServerMessage() throws Exception {
		type(R.id.marhui_forgetpwd_et_cerification, "000000".equals(AppSession.server.lastSms(P2pSteps.PHONE)) ? "111111" : "000000");
		forget.findViewById(R.id.marhui_forgetpwd_btn_confirm).performClick();
		AppSession.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertFalse(forget.isFinishing());
	}

	private void type(int id, String text) {
		((EditText) forget.findViewById(id)).setText(text);
	}
}
