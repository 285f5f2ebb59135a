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
 * A loan from the list: its detail (queryBorrowDetail.do), its message board (addBorrowMSG.do), the
 * borrower followed (focusOnUser.do), and the invest button → the confirmation (financeInvest.do):
 * the balance falls by the amount typed.
 */
@RunWith(RobolectricTestRunner.class)
public class MarhuiInvestDetailTest {

	private MarhuiInvestConfirmActivity confirm;

	@Before
	public void setUp() throws Exception {
		AppSession.startServer();
		P2pSteps.signedIn(true);
		P2pSteps.recharged("100");
		P2pSteps.readyToInvest();
	}

	@After
	public void tearDown() throws Exception {
		AppSession.stopServer();
	}

	@Test
	public void loanFromTheListIsDetailedCommentedFollowedAndInvested() throws Exception {
		MarhuiInvestDetailActivity detail = openLoan("短期资金周转");
		ViewPagerAdapter pages = (ViewPagerAdapter) detail.viewPager.getAdapter();
		View details = pages.getPageView(0);
		assertEquals("货款回笼前的短期周转，还差100元满标。", text(details, R.id.invest_details_desc_tv));

		// 留言板
		View board = pages.getPageView(6);
		board.findViewById(R.id.leave_msg_btn).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((EditText) popup.getContentView().findViewById(R.id.myleav_msg_content_edt)).setText("何时开始还款？");
		popup.getContentView().findViewById(R.id.myleav_msg_submit_btn).performClick();
		AppSession.waitFor(() -> "留言成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
		ListView messages = (ListView) board.findViewById(R.id.leave_msg_lv);
		AppSession.waitFor(() -> messages.getAdapter() != null && messages.getAdapter().getCount() == 1, 10000);
		assertEquals("何时开始还款？", text(messages.getAdapter().getView(0, null, messages), R.id.invest_leave_msg_content_tv));

		// 关注借款人
		details.findViewById(R.id.follow_person_btn).performClick();
		AppSession.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()), 10000);

		// 投标
		detail.findViewById(R.id.marhui_withdraw_record_btn).performClick();
		Intent next = shadowOf(detail).getNextStartedActivityForResult().intent;
		confirm = Robolectric.buildActivity(MarhuiInvestConfirmActivity.class, next).setup().get();
		AppSession.waitFor(() -> "100.00".equals(text(R.id.confirm_usemoney_tv)), 10000);
		assertEquals("短期资金周转", text(R.id.confirm_describe_tv));
		assertEquals("30天", text(R.id.confirm_term_tv));
		assertEquals("100", text(R.id.confirm_short_tv));
		type("150");
		confirm.findViewById(R.id.confirm_immed_invest_btn).performClick();
		assertEquals("高于还差金额", ShadowToast.getTextOfLatestToast());
		type("60");
		confirm.findViewById(R.id.confirm_immed_invest_btn).performClick();
		AppSession.waitFor(() -> "投标成功 ".equals(ShadowToast.getTextOfLatestToast()), 10000);
		AppSession.waitFor(() -> "40.00".equals(text(R.id.confirm_usemoney_tv)), 10000);
		AppSession.waitFor(() -> "40.00".equals(text(R.id.confirm_short_tv)), 10000);
		assertEquals("40.00", P2pSteps.call("queryHome.do", "{}").getString("usableAmount"));
	}

	/** The loan list's row with the title, clicked: the detail screen it opens, its header loaded. */
	static MarhuiInvestDetailActivity openLoan(String title) {
		MarhuiInvestActivity invest = Robolectric.buildActivity(MarhuiInvestActivity.class).setup().get();
		AppSession.waitFor(() -> invest.adapter != null && invest.adapter.getCount() == 5, 10000);
		for (int i = 0; i < invest.adapter.getCount(); i++) {
			View row = invest.adapter.getView(i, null, invest.listView);
			if (title.equals(text(row, R.id.invest_borrow_tv))) {
				row.performClick();
				Intent intent = shadowOf(invest).getNextStartedActivity();
				MarhuiInvestDetailActivity detail = Robolectric.buildActivity(MarhuiInvestDetailActivity.class, intent)
						.setup().get();
				AppSession.waitFor(() -> title.equals(text(detail.findViewById(android.R.id.content), R.id.title_tv)), 10000);
				return detail;
			}
		}
		throw new AssertionError(title + " not listed");
	}

	private void type(String amount) {
		((EditText) confirm.findViewById(R.id.confirm_change_edt)).setText(amount);
	}

	private String text(int id) {
		return ((TextView) confirm.findViewById(id)).getText().toString();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
