package com.quarevel.pay.acty.marhui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quarevel.pay.R;
import com.quarevel.pay.acty.AppSession;
import com.quarevel.pay.util.PrefUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * My investments from the account menu: tenders on loans still raising (homeBorrowTenderInList.do),
 * on loans lent out (homeBorrowInvestList.do), and the loans of followed borrowers (borrowConcernList.do).
 */
@RunWith(RobolectricTestRunner.class)
public class MarhuiMyInvestmentsTest {

	@Before
	public void setUp() throws Exception {
		AppSession.startServer();
		P2pSteps.signedIn(true);
		P2pSteps.recharged("100");
		P2pSteps.recharged("100");
		P2pSteps.readyToInvest();
		invest("101", "50"); // 门店扩张周转: still raising
		invest("103", "100"); // 短期资金周转: the last 100, so lent out
		JSONObject r = P2pSteps.call("focusOnUser.do", "{\"userId\":\"9002\"}");
		assertEquals(r.toString(), "-1", r.getString("error"));
	}

	@After
	public void tearDown() throws Exception {
		AppSession.stopServer();
	}

	@Test
	public void tendersAndFollowedLoansAreListed() throws Exception {
		MarhuiMyAccountActivity account = Robolectric.buildActivity(MarhuiMyAccountActivity.class).setup().get();
		account.findViewById(R.id.bidding_borrow_tv).performClick();
		MarhuiInvestingFollowActivity investing = Robolectric.buildActivity(MarhuiInvestingFollowActivity.class,
				shadowOf(account).getNextStartedActivity()).setup().get();
		AppSession.waitFor(() -> investing.adapter != null && investing.adapter.getCount() == 1, 10000);
		View row = investing.adapter.getView(0, null, investing.listView);
		assertEquals("门店扩张周转", text(row, R.id.investing_title_tv));
		assertEquals("50.00元", text(row, R.id.investing_invest_money_tv));
		// the row opens the loan's detail (position 0 is the list's header)
		investing.listView.performItemClick(row, 1, 1);
		assertEquals(MarhuiInvestDetailActivity.class.getName(),
				shadowOf(investing).getNextStartedActivity().getComponent().getClassName());
		assertEquals("101", PrefUtils.getString2(P2pSteps.context(), "borrowId", ""));

		account.findViewById(R.id.bid_succes_borrow_tv).performClick();
		MarhuiInvestSucceedActivity succeeded = Robolectric.buildActivity(MarhuiInvestSucceedActivity.class,
				shadowOf(account).getNextStartedActivity()).setup().get();
		AppSession.waitFor(() -> succeeded.adapter != null && succeeded.adapter.getCount() == 1, 10000);
		row = succeeded.adapter.getView(0, null, succeeded.listView);
		assertEquals("短期资金周转", text(row, R.id.invest_succeed_title_tv));
		assertEquals("100.00元", text(row, R.id.invest_succeed_invest_money_tv));

		// 我的关注: the loans of borrower 9002
		MarhuiInvestingFollowActivity follows = Robolectric.buildActivity(MarhuiInvestingFollowActivity.class).setup().get();
		AppSession.waitFor(() -> follows.adapter != null && follows.adapter.getCount() == 3, 10000);
		assertEquals("车辆购置借款", text(follows.adapter.getView(0, null, follows.listView), R.id.invest_follow_title_tv));
	}

	private static void invest(String loan, String amount) throws Exception {
		JSONObject r = P2pSteps.call("financeInvest.do", "{\"id\":\"" + loan + "\",\"amount\":\"" + amount + "\"}");
		assertEquals(r.toString(), "-1", r.getString("error"));
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
