package com.quarevel.pay.acty;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.widget.EditText;

import com.quarevel.pay.R;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * 固话宽带充值: the preselected operator and type confirmed show in their labels; then operator,
 * broadband, a face value from the server (300, paid 298, shown as the deduction), the number twice
 * and the server's query, then card, PIN and signature through payFixedBroadband to the receipt.
 */
@RunWith(RobolectricTestRunner.class)
public class FixedLineTopUpTest extends PaymentSteps.MerchantTest {
	@Test
	public void broadbandTopUpEndsOnTheReceiptAndIsRecorded() throws Exception {
		AppSession.supplyCard(PaymentSteps.PAYER_TRACK2, null, null);
		PhoneChargeActy charge = Robolectric.buildActivity(PhoneChargeActy.class).setup().get();
		// the preselected first items, confirmed, show in their labels
		for (int label : new int[]{R.id.merchant_tv, R.id.charge_type_tv}) {
			charge.findViewById(label).performClick();
			AppSession.press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		}
		assertEquals("电信", PaymentSteps.text(charge, R.id.merchant_tv));
		assertEquals("固话", PaymentSteps.text(charge, R.id.charge_type_tv));
		charge.findViewById(R.id.merchant_tv).performClick();
		PaymentSteps.choose(1);
		charge.findViewById(R.id.charge_type_tv).performClick();
		PaymentSteps.choose(1);
		charge.findViewById(R.id.phone_face_tv).performClick();
		PaymentSteps.choose(2);
		assertEquals("300", PaymentSteps.text(charge, R.id.phone_face_tv));
		assertEquals("实际扣款金额为:298元", PaymentSteps.text(charge, R.id.phone_facevalue_tv));
		((EditText) charge.findViewById(R.id.charge_phone_edtv)).setText("010-12345678");
		((EditText) charge.findViewById(R.id.charge_surephone_edtv)).setText("010-12345678");
		charge.findViewById(R.id.charge_sure_btn).performClick();

		PhonePayActy pay = PaymentSteps.awaitNext(charge, PhonePayActy.class);
		assertEquals("宽带", PaymentSteps.text(pay, R.id.consumetype_tv));
		assertEquals("￥298", PaymentSteps.text(pay, R.id.ordersum_tv));
		PaymentSteps.awaitCard(pay);
		PaymentSteps.type("123456");
		pay.findViewById(R.id.pay_sure_btn).performClick();

		FixedMakeSingnatureActy signature = PaymentSteps.next(pay, FixedMakeSingnatureActy.class);
		PaymentSteps.sign();
		TradeDetailActy receipt = PaymentSteps.awaitNext(signature, TradeDetailActy.class);
		assertEquals("￥298.00", PaymentSteps.text(receipt, R.id.sum_value_tv));
		assertEquals("固话宽带充值", PaymentSteps.text(receipt, R.id.trade_type_value_tv));

		List<Map<String, Object>> trades = PaymentSteps.trades(merchant, true);
		assertEquals(1, trades.size());
		assertEquals("固话宽带充值", trades.get(0).get("category"));
		assertEquals(298.0, (Double) trades.get(0).get("transMoney"), 0.001);
	}
}
