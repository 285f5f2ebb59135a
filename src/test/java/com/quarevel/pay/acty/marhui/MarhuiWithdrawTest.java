package com.quarevel.pay.acty.marhui;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.quarevel.pay.R;
import com.quarevel.pay.acty.AppSession;
import com.quarevel.pay.borrow.MsgRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Withdraw (queryWithdraw.do, SMS, addWithdraw.do) and the withdrawal records (queryWithdrawList.do). */
@RunWith(RobolectricTestRunner.class)
public class MarhuiWithdrawTest {

	@Before
	public void setUp() throws Exception {
		AppSession.startServer();
		P2pSteps.signedIn(true);
		P2pSteps.cardAdded(MarhuiRechargeTest.CARD);
		P2pSteps.recharged("100");
	}

	@After
	public void tearDown() throws Exception {
		AppSession.stopServer();
	}

	@Test
	public void withdrawalIsAppliedAndListed() throws Exception {
		MarhuiWidthDrawActivity w = Robolectric.buildActivity(MarhuiWidthDrawActivity.class).setup().get();
		AppSession.waitFor(() -> MarhuiRechargeTest.CARD.equals(text(w, R.id.withdraw_cardNo_tv)), 10000);
		assertEquals("中国银行", text(w, R.id.withdraw_bank_tv));
		w.findViewById(R.id.mobile_receive_code_btn).performClick();
		AppSession.waitFor(() -> "成功获取验证码".equals(ShadowToast.getTextOfLatestToast()), 10000);
		((EditText) w.findViewById(R.id.mobile_code_edt)).setText(AppSession.server.lastSms(P2pSteps.PHONE));
		((EditText) w.findViewById(R.id.withdraw_pwd_edt)).setText(P2pSteps.PASSWORD);
		((EditText) w.findViewById(R.id.withdraw_sum_edt)).setText("100");
		w.findViewById(R.id.confirm_submint_btn).performClick();
		AppSession.waitFor(() -> "添加提现成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertEquals("0.00", P2pSteps.call("queryHome.do", "{}").getString("usableAmount"));

		MarhuiWidthDrawRecordsActivity records = Robolectric.buildActivity(MarhuiWidthDrawRecordsActivity.class).setup().get();
		AppSession.waitFor(() -> records.recordList.getAdapter() != null, 10000);
		MsgRecord row = (MsgRecord) records.recordList.getAdapter().getItem(0);
		assertEquals("审核中", row.getContent());
		assertEquals(100.0, row.getAmount(), 0.001);
	}

	@Test
	public void amountThatIsNoNumberIsRefused() {
		MarhuiWidthDrawActivity w = Robolectric.buildActivity(MarhuiWidthDrawActivity.class).setup().get();
		AppSession.waitFor(() -> MarhuiRechargeTest.CARD.equals(text(w, R.id.withdraw_cardNo_tv)), 10000);
		((EditText) w.findViewById(R.id.mobile_code_edt)).setText("123456");
		((EditText) w.findViewById(R.id.withdraw_pwd_edt)).setText(P2pSteps.PASSWORD);
		((EditText) w.findViewById(R.id.withdraw_sum_edt)).setText(".");
		w.findViewById(R.id.confirm_submint_btn).performClick();
		assertEquals("请输入正确的提现金额", ShadowToast.getTextOfLatestToast());
	}

	private static String text(MarhuiWidthDrawActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
