package com.quarevel.pay.acty.marhui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quarevel.pay.R;
import com.quarevel.pay.acty.AppSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Fund records (queryFundsRecodeList.do) from the account menu: totals, rows, load-more, day filter. */
@RunWith(RobolectricTestRunner.class)
public class MarhuiFundRecordsTest {

	@Before
	public void setUp() throws Exception {
		AppSession.startServer();
		P2pSteps.signedIn(true);
		for (int yuan = 1; yuan <= 11; yuan++) {
			P2pSteps.recharged(String.valueOf(yuan));
		}
	}

	@After
	public void tearDown() throws Exception {
		AppSession.stopServer();
	}

	@Test
	public void rechargesAreListedTenAPageWithTheirTotals() throws Exception {
		MarhuiMyAccountActivity account = Robolectric.buildActivity(MarhuiMyAccountActivity.class).setup().get();
		account.findViewById(R.id.repayment_tv).performClick();
		Intent intent = shadowOf(account).getNextStartedActivity();
		MarhuiFundRecordsActivity f = Robolectric.buildActivity(MarhuiFundRecordsActivity.class, intent).setup().get();
		AppSession.waitFor(() -> f.adapter != null && f.adapter.getCount() == 10, 10000);
		assertEquals("66 元", text(f.findViewById(R.id.account_sum_tv)));
		assertEquals("66 元", text(f.findViewById(R.id.useable_sum_tv)));
		View newest = f.adapter.getView(0, null, f.recordList);
		assertEquals("充值", text(newest.findViewById(R.id.fund_type_tv)));
		assertEquals("11 ", text(newest.findViewById(R.id.fund_sum_tv)));

		f.onLoadMore2();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		AppSession.waitFor(() -> f.adapter.getCount() == 11, 10000);
		assertEquals("1 ", text(f.adapter.getView(10, null, f.recordList).findViewById(R.id.fund_sum_tv)));

		// 天数: the list starts again at page 1 of the last week
		f.findViewById(R.id.select_search_tv).performClick();
		P2pSteps.pick("最近一周");
		assertEquals("最近一周", text(f.findViewById(R.id.search_days_tv)));
		AppSession.waitFor(() -> f.pageIndex == 1 && f.adapter.getCount() == 10, 10000);
	}

	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}
}
