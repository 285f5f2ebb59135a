package com.quarevel.pay.acty.marhui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quarevel.pay.R;
import com.quarevel.pay.acty.AppSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

/** The module's entry (two tabs), the loan list with its paging, and the account menu. */
@RunWith(RobolectricTestRunner.class)
public class MarhuiInvestTest {

	@Before
	public void setUp() throws Exception {
		AppSession.startServer();
	}

	@After
	public void tearDown() throws Exception {
		AppSession.stopServer();
	}

	@Test
	public void entryShowsTheInvestTabOfASignedInUser() {
		Intent intent = new Intent(P2pSteps.context(), MarhuiMainActivity.class).putExtra("ifMarhuiUserLoginSucceed", true);
		MarhuiMainActivity main = Robolectric.buildActivity(MarhuiMainActivity.class, intent).setup().get();
		ShadowTabHost tabs = shadowOf(main.getTabHost());
		assertEquals("我的账户", tab(tabs, "tab_score").getIndicatorLabel());
		ShadowTabHost.ShadowTabSpec investTab = tab(tabs, "tab_study");
		assertEquals("投资", investTab.getIndicatorLabel());
		Intent investIntent = investTab.getContentAsIntent();
		assertEquals(MarhuiInvestActivity.class.getName(), investIntent.getComponent().getClassName());
		// the tab's screen knows the user signed in to the module
		MarhuiInvestActivity invest = Robolectric.buildActivity(MarhuiInvestActivity.class, investIntent).setup().get();
		assertEquals("更多", ((Button) invest.findViewById(R.id.marhui_btn_register)).getText().toString());
	}

	private static ShadowTabHost.ShadowTabSpec tab(ShadowTabHost tabs, String tag) {
		return (ShadowTabHost.ShadowTabSpec) Shadow.extract(tabs.getSpecByTag(tag));
	}

	@Test
	public void loansArePagedAndLoadMoreAddsTheRest() {
		MarhuiInvestActivity invest = Robolectric.buildActivity(MarhuiInvestActivity.class).setup().get();
		// finance.do: six open loans, five a page
		AppSession.waitFor(() -> invest.adapter != null && invest.adapter.getCount() == 5, 10000);
		assertEquals(1, invest.page);
		View row = invest.adapter.getView(0, null, invest.listView);
		assertEquals("门店扩张周转", ((TextView) row.findViewById(R.id.invest_borrow_tv)).getText().toString());
		assertEquals("12%", ((TextView) row.findViewById(R.id.invest_interest_tv)).getText().toString());
		invest.onLoadMore2();
		AppSession.waitFor(() -> invest.adapter.getCount() == 6, 10000);
		AppSession.waitFor(() -> !invest.isLoading, 10000);
		assertEquals(2, invest.page);
		invest.onLoadMore2(); // past the last page: nothing more is asked
		AppSession.waitFor(() -> !invest.isLoading, 2000);
		assertEquals(6, invest.adapter.getCount());
	}

	@Test
	public void accountMenuOpensItsScreens() {
		MarhuiMyAccountActivity account = Robolectric.buildActivity(MarhuiMyAccountActivity.class).setup().get();
		int[] items = { R.id.person_info_tv, R.id.bank_card_managent_tv, R.id.recharge_tv, R.id.withdraw_tv,
				R.id.bidding_borrow_tv, R.id.bid_succes_borrow_tv, R.id.repayment_tv };
		String[] screens = { "MarhuiPersonalInfoActivity", "MarhuiBankCardManagementActivity", "MarhuiRechargeActivity",
				"MarhuiWidthDrawActivity", "MarhuiInvestingFollowActivity", "MarhuiInvestSucceedActivity",
				"MarhuiFundRecordsActivity" };
		for (int i = 0; i < items.length; i++) {
			account.findViewById(items[i]).performClick();
			Intent next = shadowOf(account).getNextStartedActivity();
			assertEquals("com.quarevel.pay.acty.marhui." + screens[i], next.getComponent().getClassName());
		}
	}
}
