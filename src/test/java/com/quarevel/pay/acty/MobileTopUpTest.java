package com.quarevel.pay.acty;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.quarevel.pay.R;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 手机充值: the number twice, a face value from the server (100, paid 99), the number checked, then
 * the card, PIN and signature; the receipt and the server's added-value list carry the amount.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileTopUpTest extends PaymentSteps.MerchantTest {
	@Test
	public void topUpEndsOnTheReceiptAndIsRecorded() throws Exception {
		AppSession.supplyCard(PaymentSteps.PAYER_TRACK2, null, null);
		PrepaidPhoneActy phone = Robolectric.buildActivity(PrepaidPhoneActy.class).setup().get();
		((EditText) phone.findViewById(R.id.phone_card_edtv)).setText("13912345678");
		((EditText) phone.findViewById(R.id.phone_sure_edtv)).setText("13912345678");
		phone.findViewById(R.id.choose_phoneface_tv).performClick();
		PaymentSteps.choose(2);
		assertEquals("实际扣款金额为:99元", PaymentSteps.text(phone, R.id.reduce_tv));
		phone.findViewById(R.id.phone_sure_btn).performClick();

		PayforActy pay = PaymentSteps.awaitNext(phone, PayforActy.class);
		assertEquals("￥99", PaymentSteps.text(pay, R.id.ordersum_tv));
		PaymentSteps.awaitCard(pay);
		PaymentSteps.type("123456");
		pay.findViewById(R.id.pay_sure_btn).performClick();

		MakeSignatureActy signature = PaymentSteps.next(pay, MakeSignatureActy.class);
		PaymentSteps.sign();
		TradeDetailActy receipt = PaymentSteps.awaitNext(signature, TradeDetailActy.class);
		assertEquals("￥99.00", PaymentSteps.text(receipt, R.id.sum_value_tv));
		assertEquals("手机充值", PaymentSteps.text(receipt, R.id.trade_type_value_tv));

		List<Map<String, Object>> trades = PaymentSteps.trades(merchant, true);
		assertEquals(1, trades.size());
		assertEquals("手机充值", trades.get(0).get("category"));
		assertEquals(99.0, (Double) trades.get(0).get("transMoney"), 0.001);
	}
}
