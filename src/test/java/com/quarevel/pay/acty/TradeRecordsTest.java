package com.quarevel.pay.acty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quarevel.pay.R;
import com.quarevel.pay.util.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 交易记录: a card payment received through the app shows in the records; its row opens the detail. */
@RunWith(RobolectricTestRunner.class)
public class TradeRecordsTest {

	@Before
	public void setUp() throws Exception {
		PaymentSteps.merchantWithReader();
	}

	@After
	public void tearDown() throws Exception {
		AppSession.stopServer();
	}

	/** 收款 of 123.45 through ReceiverMonActy → PayforActy → MakeSignatureActy → receipt. */
	private void receivePayment() {
		AppSession.supplyCard(PaymentSteps.PAYER_TRACK2, null, null);
		ReceiverMonActy input = Robolectric.buildActivity(ReceiverMonActy.class,
				new Intent().putExtra("roleId", AppConfig.roleId)).setup().get();
		input.findViewById(R.id.input_sum_edtv).performClick();
		PaymentSteps.type("12345");
		input.findViewById(R.id.input_sure_btn).performClick();
		PayforActy pay = PaymentSteps.next(input, PayforActy.class);
		PaymentSteps.awaitCard(pay);
		PaymentSteps.type("123456");
		pay.findViewById(R.id.pay_sure_btn).performClick();
		MakeSignatureActy signature = PaymentSteps.next(pay, MakeSignatureActy.class);
		PaymentSteps.sign();
		PaymentSteps.awaitNext(signature, TradeDetailActy.class);
	}

	@Test
	public void receivedPaymentIsListedAndItsDetailOpens() throws Exception {
		receivePayment();

		ConsumeActy records = Robolectric.buildActivity(ConsumeActy.class).setup().get();
		ListView list = (ListView) records.findViewById(R.id.trade_items_lv);
		AppSession.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 15000);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("收款", ((TextView) row.findViewById(R.id.trade_category_tv)).getText().toString());
		assertEquals("￥123.45", ((TextView) row.findViewById(R.id.trade_money_tv)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.trade_carry_btn).getVisibility());

		list.performItemClick(row, 0, 0);
		ConsumeTradeDetailActy detail = PaymentSteps.awaitNext(records, ConsumeTradeDetailActy.class);
		assertEquals("账户充值", PaymentSteps.text(detail, R.id.consume_detail_tv));
		assertEquals("￥123.45", PaymentSteps.text(detail, R.id.consume_money));
		assertEquals("交易成功", PaymentSteps.text(detail, R.id.consume_state_tv));
		assertTrue(PaymentSteps.text(detail, R.id.consume_obj_tv).endsWith("8901"));
	}
}
