package com.quarevel.pay.acty.marhui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quarevel.pay.R;
import com.quarevel.pay.acty.AppSession;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** A bank card added with an SMS code (addBank.do), listed (queryBank.do) and changed with the trade password (updateBankInfo.do). */
@RunWith(RobolectricTestRunner.class)
public class MarhuiBankCardTest {

	@Before
	public void setUp() throws Exception {
		AppSession.startServer();
		P2pSteps.signedIn(true);
	}

	@After
	public void tearDown() throws Exception {
		AppSession.stopServer();
	}

	@Test
	public void cardIsAddedListedAndChanged() throws Exception {
		MarhuiBankCardAddActivity add = Robolectric.buildActivity(MarhuiBankCardAddActivity.class).setup().get();
		type(add, R.id.open_account_bank_edt, "中国银行");
		type(add, R.id.open_account_subbank_edt, "北京分行");
		type(add, R.id.bank_card_no_edt, "6216600000000001");
		type(add, R.id.mobile_number_input_edt, P2pSteps.PHONE);
		add.findViewById(R.id.mobile_verification_code_btn).performClick();
		AppSession.waitFor(() -> add.codeSent, 10000);
		type(add, R.id.check_code_edt, AppSession.server.lastSms(P2pSteps.PHONE));
		add.findViewById(R.id.submint_btn).performClick();
		AppSession.waitFor(add::isFinishing, 10000);
		assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());

		MarhuiBankCardManagementActivity cards = Robolectric.buildActivity(MarhuiBankCardManagementActivity.class).setup().get();
		AppSession.waitFor(() -> "6216600000000001".equals(text(cards, R.id.bank_card_no_tv)), 10000);
		assertEquals("中国银行", text(cards, R.id.bank_card_name_tv));
		assertEquals("北京分行", text(cards, R.id.branch_bank_tv));
		assertEquals("李四", text(cards, R.id.bank_card_realname_tv));
		assertEquals(View.GONE, cards.findViewById(R.id.add_bank_card_btn).getVisibility());

		cards.findViewById(R.id.switch_bank_card_btn).performClick();
		Intent change = shadowOf(cards).getNextStartedActivity();
		MarhuiBankCardAddActivity edit = Robolectric.buildActivity(MarhuiBankCardAddActivity.class, change).setup().get();
		assertEquals("6216600000000001", ((EditText) edit.findViewById(R.id.bank_card_no_edt)).getText().toString());
		type(edit, R.id.bank_card_no_edt, "6216600000000002");
		type(edit, R.id.dealpwd_input_edt, P2pSteps.PASSWORD);
		edit.findViewById(R.id.submint_btn).performClick();
		AppSession.waitFor(() -> "修改成功,待后台审核后即可使用".equals(ShadowToast.getTextOfLatestToast()), 10000);
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the screen closes two seconds after the toast
		assertTrue(edit.isFinishing());

		JSONObject card = P2pSteps.call("queryBank.do", "{}").getJSONArray("lists").getJSONObject(0);
		assertEquals("6216600000000002", card.getString("cardNo"));
		assertEquals("中国银行", card.getString("bankName"));
	}

	private static void type(MarhuiBankCardAddActivity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String text(MarhuiBankCardManagementActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
