package com.quarevel.pay.acty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.quarevel.pay.R;
import com.quarevel.pay.util.AppConfig;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * 收款: the amount typed on the amount keyboard, the card read by the bound reader, the PIN on the
 * secure keyboard, the signature, the receipt; the trade then stands in the server's list.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceivePaymentTest extends PaymentSteps.MerchantTest {
	private PayforActy payScreen() {
		return payScreen("12345", "￥：123.45");
	}

	private PayforActy payScreen(String keys, String shown) {
		Intent intent = new Intent().putExtra("roleId", AppConfig.roleId);
		ReceiverMonActy input = Robolectric.buildActivity(ReceiverMonActy.class, intent).setup().get();
		input.findViewById(R.id.input_sum_edtv).performClick();
		PaymentSteps.type(keys);
		assertEquals(shown, PaymentSteps.text(input, R.id.input_sum_edtv));
		input.findViewById(R.id.input_sure_btn).performClick();
		return PaymentSteps.next(input, PayforActy.class);
	}

	@Test
	public void cardPaymentEndsOnTheReceiptAndIsRecorded() throws Exception {
		AppSession.supplyCard(PaymentSteps.PAYER_TRACK2, null, null);
		PayforActy pay = payScreen();
		PaymentSteps.awaitCard(pay);
		PaymentSteps.type("123456");
		pay.findViewById(R.id.pay_sure_btn).performClick();

		MakeSignatureActy signature = PaymentSteps.next(pay, MakeSignatureActy.class);
		PaymentSteps.sign();
		TradeDetailActy receipt = PaymentSteps.awaitNext(signature, TradeDetailActy.class);

		assertEquals("￥123.45", PaymentSteps.text(receipt, R.id.sum_value_tv));
		assertEquals("M" + merchant.userId, PaymentSteps.text(receipt, R.id.shopnum_value_tv));
		assertEquals("账户充值", PaymentSteps.text(receipt, R.id.trade_type_value_tv));
		assertTrue(PaymentSteps.text(receipt, R.id.cardno_value_tv).endsWith("8901"));
		assertEquals("4912", PaymentSteps.text(receipt, R.id.cardlimit_value_tv)); // the reader's track 2 has a 'd' separator
		assertEquals(12, PaymentSteps.text(receipt, R.id.reference_value_tv).length());
		assertTrue(((ImageView) receipt.findViewById(R.id.sig_pic)).getDrawable() instanceof BitmapDrawable);
		String date = PaymentSteps.text(receipt, R.id.trade_datevalue_tv);
		String time = PaymentSteps.text(receipt, R.id.trade_timevalue_tv);
		assertTrue(date, date.matches("\\d{4}-\\d{2}-\\d{2}"));
		assertTrue(time, time.matches("\\d{2}:\\d{2}:\\d{2}"));

		receipt.findViewById(R.id.send_evidence_btn).performClick();
		SendMessageActy evidence = PaymentSteps.next(receipt, SendMessageActy.class);
		assertTrue(PaymentSteps.text(evidence, R.id.detail_trade_info_tv).contains("123.45"));
		assertTrue(PaymentSteps.text(evidence, R.id.detail_trade_info_tv).contains("您于 " + date + time + "在"));

		List<Map<String, Object>> trades = PaymentSteps.trades(merchant, false);
		assertEquals(1, trades.size());
		assertEquals("收款", trades.get(0).get("category"));
		assertEquals(123.45, (Double) trades.get(0).get("transMoney"), 0.001);
	}

	@Test
	public void payingWithoutACardIsRefused() throws Exception {
		System.setProperty("card.timeout", "20000");
		PayforActy pay = payScreen();
		pay.findViewById(R.id.pay_sure_btn).performClick();
		assertEquals("银行卡号不能为空", PaymentSteps.latestAlert());
		pay.getDeviceManager().reset();
	}

	@Test
	public void payingWithoutThePinIsRefused() throws Exception {
		AppSession.supplyCard(PaymentSteps.PAYER_TRACK2, null, null);
		PayforActy pay = payScreen();
		PaymentSteps.awaitCard(pay);
		pay.findViewById(R.id.pay_sure_btn).performClick();
		assertEquals("银行卡密码不能为空", PaymentSteps.latestAlert());
	}

	@Test
	public void refusedPaymentShowsTheReasonAndGoesHome() throws Exception {
		AppSession.supplyCard(PaymentSteps.PAYER_TRACK2, null, null);
		PayforActy pay = payScreen("6000000", "￥：60,000.00"); // more than the card holds
		PaymentSteps.awaitCard(pay);
		PaymentSteps.type("123456");
		pay.findViewById(R.id.pay_sure_btn).performClick();

		MakeSignatureActy signature = PaymentSteps.next(pay, MakeSignatureActy.class);
		PaymentSteps.sign();
		AppSession.waitFor(() -> "卡内余额不足".equals(PaymentSteps.latestAlert()), 15000);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(PeanutsHomeActy.class.getName(), shadowOf(signature).getNextStartedActivity().getComponent().getClassName());
		assertEquals(0, PaymentSteps.trades(merchant, false).size());
	}

	@Test
	public void repeatedOrderIsResentUnderANewOrderId() throws Exception {
		AppSession.supplyCard(PaymentSteps.PAYER_TRACK2, null, null);
		PayforActy pay = payScreen();
		PaymentSteps.awaitCard(pay);
		PaymentSteps.type("123456");
		pay.findViewById(R.id.pay_sure_btn).performClick();
		ActivityController<MakeSignatureActy> signing = Robolectric.buildActivity(MakeSignatureActy.class,
				shadowOf(pay).getNextStartedActivity()).setup();
		PaymentSteps.sign();
		PaymentSteps.awaitNext(signing.get(), TradeDetailActy.class);

		// the screen built again from its intent signs the same order: the server has seen its id
		signing.recreate();
		PaymentSteps.sign();
		TradeDetailActy receipt = PaymentSteps.awaitNext(signing.get(), TradeDetailActy.class);
		assertEquals("￥123.45", PaymentSteps.text(receipt, R.id.sum_value_tv));
		assertEquals(2, PaymentSteps.trades(merchant, false).size());
	}
}
