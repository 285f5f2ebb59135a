package com.quarevel.pay.acty.marhui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quarevel.pay.R;
import com.quarevel.pay.acty.AppSession;
import com.quarevel.pay.adapter.pager.ViewPagerAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Debt 201 (on loan 107): its detail and message board (debtMSGInit.do, addDebtMSG.do), then a bid
 * on the auction confirmation (queryDebtDetail.do, addAuctingDebt.do) that freezes the price.
 */
@RunWith(RobolectricTestRunner.class)
public class MarhuiDebtTransferTest {

	@Before
	public void setUp() throws Exception {
		AppSession.startServer();
		P2pSteps.signedIn(true);
		P2pSteps.fastRecharged(5000);
		P2pSteps.readyToInvest();
	}

	@After
	public void tearDown() throws Exception {
		AppSession.stopServer();
	}

	@Test
	public void debtIsCommentedAndBidFor() throws Exception {
		Intent intent = new Intent().putExtra("debtId", "201").putExtra("borrowId", "107");
		MarhuiInvestDetailActivity2 debt = Robolectric.buildActivity(MarhuiInvestDetailActivity2.class, intent).setup().get();
		AppSession.waitFor(() -> "店铺装修借款".equals(text(debt.findViewById(R.id.title_tv))), 10000);

		View board = ((ViewPagerAdapter) debt.viewPager.getAdapter()).getPageView(5);
		board.findViewById(R.id.leave_msg_btn).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((EditText) popup.getContentView().findViewById(R.id.myleav_msg_content_edt)).setText("转让原因是什么？");
		popup.getContentView().findViewById(R.id.myleav_msg_submit_btn).performClick();
		AppSession.waitFor(() -> "留言成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
		ListView messages = (ListView) board.findViewById(R.id.leave_msg_lv);
		AppSession.waitFor(() -> messages.getAdapter() != null && messages.getAdapter().getCount() == 1, 10000);

		debt.findViewById(R.id.marhui_withdraw_record_btn).performClick();
		AuctionConfirmActivity auction = Robolectric.buildActivity(AuctionConfirmActivity.class,
				shadowOf(debt).getNextStartedActivity()).setup().get();
		AppSession.waitFor(() -> "4800".equals(text(auction.findViewById(R.id.transconfirm_basePrice_tv))), 10000);
		((EditText) auction.findViewById(R.id.transconfirm_password_edt)).setText(P2pSteps.DEAL_PWD);
		((EditText) auction.findViewById(R.id.transconfirm_change_edt)).setText("4700");
		auction.findViewById(R.id.transconfirm_immed_invest_btn).performClick();
		assertEquals("竞拍金额小于竞拍底价", ShadowToast.getTextOfLatestToast());
		((EditText) auction.findViewById(R.id.transconfirm_change_edt)).setText("4900");
		auction.findViewById(R.id.transconfirm_immed_invest_btn).performClick();
		AppSession.waitFor(() -> ShadowToast.showedToast("竞拍成功 "), 10000); // then 可用余额不足 for the next bid
		assertEquals("4900.00", P2pSteps.call("queryDebtDetail.do", "{\"id\":\"201\"}").getString("maxAuctionPrice"));
		assertEquals("100.00", P2pSteps.call("queryHome.do", "{}").getString("usableAmount"));
	}

	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}
}
