package com.quarevel.pay.acty;

import static com.quarevel.pay.acty.PayScreens.click;
import static com.quarevel.pay.acty.PayScreens.next;
import static com.quarevel.pay.acty.PayScreens.text;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;

import com.quarevel.pay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 水电煤缴费: bill found for the receipt number, chosen, paid with a swiped card, signed, receipt. */
@RunWith(RobolectricTestRunner.class)
public class WaterBillPayTest {

	@Before
	public void setUp() throws Exception {
		AppSession.startServer();
		AppSession.loggedIn(true, 1, null); // audio-jack stripe reader bound
	}

	@After
	public void tearDown() throws Exception {
		AppSession.stopServer();
	}

	/** Company chosen on the query screen: type, province, city, company (first of each). */
	private WaterElectricCoalActy query(int typeButton) {
		WaterElectricCoalActy q = Robolectric.buildActivity(WaterElectricCoalActy.class).setup().get();
		click(q, typeButton);
		AppSession.waitFor(() -> q.provinceData != null, 15000);
		click(q, R.id.province_tv);
		PayScreens.confirmChoice();
		AppSession.waitFor(() -> q.cityData != null, 15000);
		click(q, R.id.city_tv);
		PayScreens.confirmChoice();
		AppSession.waitFor(() -> q.departmentData != null, 15000);
		click(q, R.id.wec_department_tv);
		PayScreens.confirmChoice();
		return q;
	}

	/** Searches, chooses the first bill found: its detail screen. */
	private BillInfoActy firstBill(WaterElectricCoalActy q) {
		click(q, R.id.water_search_btn);
		ChooseBillActy choose = next(q, ChooseBillActy.class);
		ListView bills = (ListView) choose.findViewById(R.id.wec_trade_lv);
		bills.performItemClick(bills.getAdapter().getView(0, null, bills), 0, 0);
		click(choose, R.id.wec_sure_btn);
		return next(choose, BillInfoActy.class);
	}

	/** Swipes the supplied card on the pay screen, types the PIN and submits: the signature screen. */
	private WaterEleCoalTradeActy payAndSign(WaterEleCoalPayActy pay) {
		AppSession.supplyCard(AppSession.TRACK2, "123456", null);
		PayScreens.plugReader(AppSession.app());
		AppSession.waitFor(() -> pay.accountNo != null, 15000);
		((EditText) pay.findViewById(R.id.bank_pwd_edtv)).setText("123456");
		click(pay, R.id.pay_sure_btn);
		WaterEleCoalSignatureActy sign = next(pay, WaterEleCoalSignatureActy.class);
		PayScreens.sign();
		return next(sign, WaterEleCoalTradeActy.class);
	}

	@Test
	public void billFoundChosenPaidAndSignedShowsTheRecordedAmount() {
		WaterElectricCoalActy q = query(R.id.water_fee_btn);
		((EditText) q.findViewById(R.id.wec_paymentdate_edtv)).setText("201502");
		((EditText) q.findViewById(R.id.wec_sum_edtv)).setText("￥：57.20");
		((EditText) q.findViewById(R.id.receipt_number_edtv)).setText("1000012345");
		((EditText) q.findViewById(R.id.wec_phone_edtv)).setText("13912345678");
		BillInfoActy info = firstBill(q);
		assertEquals("王*明", text(info, R.id.customer_name_tv));
		assertEquals("￥56.00", text(info, R.id.should_pay_tv));
		assertEquals("￥1.20", text(info, R.id.delay_money_tv));
		click(info, R.id.bill_sure_btn);

		WaterEleCoalTradeActy receipt = payAndSign(next(info, WaterEleCoalPayActy.class));
		// the bill plus its late fee, as the server recorded the trade
		assertEquals("￥57.20", text(receipt, R.id.sum_value_tv));
	}

	@Test
	public void prepaidCompanyTakesTheAmountTypedOnInputWecSum() {
		WaterElectricCoalActy q = query(R.id.ele_fee_btn);
		((EditText) q.findViewById(R.id.receipt_number_edtv)).setText("2000067890");
		((EditText) q.findViewById(R.id.wec_phone_edtv)).setText("13912345678");
		BillInfoActy info = firstBill(q);
		assertEquals("￥35.00", text(info, R.id.last_remain_tv));
		click(info, R.id.bill_sure_btn);

		InputWecSumActy sum = next(info, InputWecSumActy.class);
		((EditText) sum.findViewById(R.id.input_secsum_edtv)).setText("￥：50.00");
		click(sum, R.id.input_sure_btn);

		WaterEleCoalTradeActy receipt = payAndSign(next(sum, WaterEleCoalPayActy.class));
		assertEquals("￥50.00", text(receipt, R.id.sum_value_tv));
	}

	@Test
	public void emptyReceiptNumberIsRefused() {
		WaterElectricCoalActy q = query(R.id.water_fee_btn);
		((EditText) q.findViewById(R.id.wec_paymentdate_edtv)).setText("201502");
		((EditText) q.findViewById(R.id.wec_sum_edtv)).setText("￥：57.20");
		((EditText) q.findViewById(R.id.wec_phone_edtv)).setText("13912345678");
		click(q, R.id.water_search_btn);
		AppSession.waitFor(() -> "待缴费单据编号不能为空".equals(PayScreens.latestAlertMessage()), 5000);
		org.junit.Assert.assertNull(org.robolectric.Shadows.shadowOf(q).getNextStartedActivity());
	}
}
