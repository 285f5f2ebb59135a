package com.quarevel.pay.acty.marhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.quarevel.pay.R;
import com.quarevel.pay.acty.AppCenterActy;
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
import org.robolectric.shadows.ShadowAlertDialog;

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

		// the app center's P2P entry now finds the account and opens the module signed in to it
		AppCenterActy center = Robolectric.buildActivity(AppCenterActy.class).setup().get();
		View decor = center.getWindow().getDecorView(); // a layout pass puts the second button page in the window
		decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 480, 800);
		center.findViewById(R.id.cinema_ticket_btn).performClick();
		AppSession.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE); // no settlement card: 以后再说
		Intent[] next = new Intent[1];
		AppSession.waitFor(() -> (next[0] = shadowOf(center).getNextStartedActivity()) != null, 10000);
		assertEquals(MarhuiMainActivity.class.getName(), next[0].getComponent().getClassName());
		assertTrue(next[0].getBooleanExtra("ifMarhuiUserLoginSucceed", false));
		assertTrue(P2pSteps.signedIn());
	}

	private static void type(MarhuiRegister1Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}
}
