package com.quarevel.pay.acty.marhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;

import com.quarevel.pay.R;
import com.quarevel.pay.acty.AppSession;
import com.quarevel.pay.util.PrefUtils;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The app's signed-in user opens a P2P account (mixedRegister.do) and the main server binds it. */
@RunWith(RobolectricTestRunner.class)
public class MarhuiRegister1Test {

	@Before
	public void setUp() throws Exception {
		AppSession.startServer();
	}

	@After
	public void tearDown() throws Exception {
		AppSession.stopServer();
	}

	@Test
	public void accountIsOpenedAndBoundToTheUser() throws Exception {
		AppSession.Merchant m = AppSession.loggedIn(true, 0, null);
		MarhuiRegister1Activity register = Robolectric.buildActivity(MarhuiRegister1Activity.class).setup().get();
		assertEquals(m.mobile, ((EditText) register.findViewById(R.id.marhui_register_mobile_input_edt)).getText().toString());
		type(register, R.id.marhui_et_register_username, "zhaoliu9");
		type(register, R.id.marhui_register_pwd_input_edt, "pass1234");
		type(register, R.id.marhui_register_pwd_input_again_edt, "pass1234");
		register.findViewById(R.id.marhui_register_mobile_verification_code_btn).performClick();
		AppSession.waitFor(() -> register.codeSent, 10000);
		type(register, R.id.marhui_register_check_code_input_edt, AppSession.server.lastSms(m.mobile));
		((CheckBox) register.findViewById(R.id.marhui_agree_checkbox)).setChecked(true);
		register.findViewById(R.id.marhui_register_btn_register).performClick();
		AppSession.waitFor(register::isFinishing, 15000);

		ShadowActivity shadow = shadowOf(register);
		assertEquals(7, shadow.getResultCode());
		assertTrue(shadow.getResultIntent().getBooleanExtra("bindSuccessMarhui", false));
		Map<String, Object> account = AppSession.server.p2p().accountOfAppUser(m.userId);
		assertNotNull(account);
		assertEquals("zhaoliu9", account.get("p2p_account"));
		assertEquals(account.get("p2p_token"), PrefUtils.getString2(P2pSteps.context(), "token", null));
	}

	private static void type(MarhuiRegister1Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}
}
