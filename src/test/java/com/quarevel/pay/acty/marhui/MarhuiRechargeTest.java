package com.quarevel.pay.acty.marhui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.quarevel.pay.R;
import com.quarevel.pay.acty.AppSession;
import com.quarevel.pay.sdk.llpay.util.PayRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.TreeMap;

/** Recharge by LianLian (lianlianOrderNo.do + the pay SDK) and by quick pay (fastMerchantOrderId/fastSms/fastPay.do). */
@RunWith(RobolectricTestRunner.class)
public class MarhuiRechargeTest {

	static final String CARD = "6216600000000001";

	@Before
	public void setUp() throws Exception {
		AppSession.startServer();
		P2pSteps.signedIn(true);
		P2pSteps.cardAdded(CARD);
	}

	@After
	public void tearDown() throws Exception {
		PayRequest.cashier = null;
		AppSession.stopServer();
	}

	@Test
	public void lianlianRechargeIsPaidAndRecorded() throws Exception {
		// the cashier that pays: the server's payment notice plus the signed SDK answer
		PayRequest.cashier = order -> {
			AppSession.server.p2p().markLianlianPaid(order.optString("no_order"));
			return signed("0000", "SUCCESS", order.optString("money_order"));
		};
		MarhuiRechargeLLZFPageActivity page = llzfPage("50");
		assertEquals(CARD, ((EditText) page.findViewById(R.id.et_bankcard)).getText().toString());
		((android.widget.CheckBox) page.findViewById(R.id.checkbox_agree)).setChecked(true);
		page.findViewById(R.id.btn_next).performClick();
		ShadowLooper.idleMainLooper();
		AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("示例金服成功充值50元", shadowOf(done).getMessage().toString());
		done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent records = shadowOf(page).getNextStartedActivity();
		assertEquals(MarhuiFundRecordsActivity.class.getName(), records.getComponent().getClassName());

		assertEquals("50.00", P2pSteps.call("queryHome.do", "{}").getString("usableAmount"));
		MarhuiFundRecordsActivity list = Robolectric.buildActivity(MarhuiFundRecordsActivity.class, records).setup().get();
		AppSession.waitFor(() -> list.adapter != null, 10000);
		assertEquals("充值", ((com.quarevel.pay.borrow.UserProfile) list.adapter.getItem(0)).getUserName());
	}

	@Test
	public void unpaidLianlianOrderLeavesBalance() throws Exception {
		MarhuiRechargeLLZFPageActivity page = llzfPage("20");
		((android.widget.CheckBox) page.findViewById(R.id.checkbox_agree)).setChecked(true);
		page.findViewById(R.id.btn_next).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("用户中途取消支付，交易状态码:1006",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("0.00", P2pSteps.call("queryHome.do", "{}").getString("usableAmount"));
	}

	@Test
	public void amountOutOfRangeIsRefused() {
		MarhuiRechargeActivity recharge = Robolectric.buildActivity(MarhuiRechargeActivity.class).setup().get();
		((EditText) recharge.findViewById(R.id.et_inputmoney)).setText("100.5");
		recharge.findViewById(R.id.btn_recharge).performClick();
		assertEquals("输入[0.01,100]元", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(recharge).getNextStartedActivity());
	}

	@Test
	public void amountThatIsNoNumberIsRefused() {
		MarhuiRechargeActivity recharge = Robolectric.buildActivity(MarhuiRechargeActivity.class).setup().get();
		((EditText) recharge.findViewById(R.id.et_inputmoney)).setText(".");
		recharge.findViewById(R.id.btn_recharge).performClick();
		assertEquals("请输入正确的充值金额", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(recharge).getNextStartedActivity());
	}

	@Test
	public void quickPayRaisesBalance() throws Exception {
		MarhuiFastPayActivity fast = Robolectric.buildActivity(MarhuiFastPayActivity.class).setup().get();
		((EditText) fast.findViewById(R.id.et_money_fast)).setText("12.5");
		fast.findViewById(R.id.btn_sure).performClick();
		AppSession.waitFor(() -> shadowOf(fast).peekNextStartedActivity() != null, 10000);
		MarhuiRechargeKJZFActivity kjzf = Robolectric.buildActivity(MarhuiRechargeKJZFActivity.class,
				shadowOf(fast).getNextStartedActivity()).setup().get();
		AppSession.waitFor(() -> "李四".equals(kjzf.nameInput.getText().toString()), 10000);
		((EditText) kjzf.findViewById(R.id.et_bankcard_number)).setText(CARD);
		((EditText) kjzf.findViewById(R.id.et_telphoe_number)).setText(P2pSteps.PHONE);
		kjzf.findViewById(R.id.btn_code).performClick();
		AppSession.waitFor(() -> shadowOf(kjzf).peekNextStartedActivity() != null, 10000);
		MarhuiRechargeKJZFMacksureActivity sure = Robolectric.buildActivity(MarhuiRechargeKJZFMacksureActivity.class,
				shadowOf(kjzf).getNextStartedActivity()).setup().get();
		assertEquals(CARD, ((TextView) sure.findViewById(R.id.tv_bankcard_number)).getText().toString());
		((EditText) sure.findViewById(R.id.et_makesure_number)).setText(AppSession.server.lastSms(P2pSteps.PHONE));
		sure.findViewById(R.id.btn_sure).performClick();
		AppSession.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000);
		assertEquals("示例金服成功充值12.5元", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("12.50", P2pSteps.call("queryHome.do", "{}").getString("usableAmount"));
	}

	/** MarhuiRechargeActivity with the amount typed, then the LianLian page it opens, loaded. */
	private static MarhuiRechargeLLZFPageActivity llzfPage(String amount) {
		MarhuiRechargeActivity recharge = Robolectric.buildActivity(MarhuiRechargeActivity.class).setup().get();
		((EditText) recharge.findViewById(R.id.et_inputmoney)).setText(amount);
		recharge.findViewById(R.id.btn_recharge).performClick();
		AppSession.waitFor(() -> shadowOf(recharge).peekNextStartedActivity() != null, 10000);
		MarhuiRechargeLLZFPageActivity page = Robolectric.buildActivity(MarhuiRechargeLLZFPageActivity.class,
				shadowOf(recharge).getNextStartedActivity()).setup().get();
		AppSession.waitFor(() -> page.orderNum != null && page.idCard != null, 10000);
		return page;
	}

	/** A pay result as the SDK gives it, signed the way PayResult checks it. */
	private static String signed(String code, String pay, String money) {
		try {
			JSONObject r = new JSONObject().put("ret_code", code).put("ret_msg", "交易成功").put("result_pay", pay)
					.put("money_order", money);
			TreeMap<String, String> sorted = new TreeMap<String, String>();
			for (Iterator<String> it = r.keys(); it.hasNext();) {
				String k = it.next();
				sorted.put(k, r.getString(k));
			}
			StringBuilder s = new StringBuilder();
			for (String k : sorted.keySet()) {
				s.append(s.length() == 0 ? "" : "&").append(k).append('=').append(sorted.get(k));
			}
			byte[] md5 = MessageDigest.getInstance("MD5").digest(s.toString().getBytes(StandardCharsets.UTF_8));
			return r.put("sign", String.format("%032x", new BigInteger(1, md5))).toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
