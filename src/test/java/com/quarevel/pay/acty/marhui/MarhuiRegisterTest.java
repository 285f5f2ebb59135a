package com.quarevel.pay.acty.marhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;

import com.quarevel.pay.R;
import com.quarevel.pay.acty.AppSession;
import com.quarevel.pay.config.AppState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Opening a P2P account (register.do) with the SMS code, then signing in with it; the agreement page. */
@RunWith(RobolectricTestRunner.class)
public class MarhuiRegisterTest {

	@Before
	public void setUp() throws Exception {
		AppSession.startServer();
	}

	@After
	public void tearDown() throws Exception {
		AppSession.stopServer();
	}

	@Test
	public void registeredAccountSignsIn() throws Exception {
		MarhuiRegisterActivity register = Robolectric.buildActivity(MarhuiRegisterActivity.class).setup().get();
		type(register, R.id.marhui_et_register_username, "wangwu7");
		type(register, R.id.marhui_register_pwd_input_edt, "pass1234");
		type(register, R.id.marhui_register_pwd_input_again_edt, "pass1234");
		type(register, R.id.marhui_register_mobile_input_edt, "13600002222");
		register.findViewById(R.id.marhui_register_mobile_verification_code_btn).performClick();
		AppSession.waitFor(() -> register.codeSent, 10000);
		type(register, R.id.marhui_register_check_code_input_edt, AppSession.server.lastSms("13600002222"));
		((CheckBox) register.findViewById(R.id.marhui_agree_checkbox)).setChecked(true);
		register.findViewById(R.id.marhui_register_btn_register).performClick();
		AppSession.waitFor(register::isFinishing, 10000);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		assertEquals("wangwu7", AppState.userName);

		assertTrue(P2pSteps.login("wangwu7", "pass1234").isFinishing());
	}

	@Test
	public void agreeingReturnsToTheForm() {
		MarhuiRegisterAgreeActivity agree = Robolectric.buildActivity(MarhuiRegisterAgreeActivity.class).setup().get();
		agree.findViewById(R.id.agree_nextbtn).performClick();
		assertTrue(agree.isFinishing());
		assertNull(shadowOf(agree).getNextStartedActivity());
	}

	private static void type(MarhuiRegisterActivity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}
}
