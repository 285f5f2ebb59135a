package com.quarevel.pay.acty;

import static com.quarevel.pay.acty.CardJobSteps.*;
import static com.quarevel.pay.acty.PaymentSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;

import com.quarevel.pay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 卡卡转账: CardTransCard -> TransMoneyActy -> TransInfoSureActy -> transferCard. */
@RunWith(RobolectricTestRunner.class)
public class CardTransferTest extends PaymentSteps.MerchantTest {
	private static final String PAYEE = "6217001234567890123";
	private CardTransCard payee(String amount) {
		CardTransCard entry = open(CardTransCard.class);
		type(entry, R.id.trans_in_edtv, PAYEE);
		type(entry, R.id.trans_insure_edtv, PAYEE);
		type(entry, R.id.trans_money_edtv, amount);
		type(entry, R.id.trans_namein_edtv, "李四");
		((CheckBox) entry.findViewById(R.id.trans_checkbox)).setChecked(true);
		return entry;
	}

	@Test
	public void transferShowsServerFeeAndMovesAmountPlusFee() throws Exception {
		CardTransCard entry = payee("￥：100.00");
		AppSession.supplyCard(PAYER_TRACK2, null, null);
		entry.findViewById(R.id.card_card_btn).performClick();

		TransMoneyActy pay = awaitNext(entry, TransMoneyActy.class);
		// first transfer to this card: the server asks for the payer's ID and name
		assertEquals(View.VISIBLE, pay.findViewById(R.id.card_idcard_llyt).getVisibility());
		awaitCard(pay, R.id.trans_card_edtv);
		type(pay, R.id.trans_pwd_edtv, PIN);
		type(pay, R.id.card_idcard_edtv, AppSession.ID_CARD);
		type(pay, R.id.card_username_edtv, AppSession.REAL_NAME);
		pay.findViewById(R.id.trans_sure_btn).performClick();

		TransInfoSureActy sure = awaitNext(pay, TransInfoSureActy.class);
		assertEquals("621700*********0123", text(sure, R.id.gain_cardno_tv));
		assertEquals("622848*********8901", text(sure, R.id.transout_card_tv));
		assertEquals("李四", text(sure, R.id.input_accountname_tv));
		assertEquals("￥：100.00", text(sure, R.id.input_sum_tv));
		assertEquals("￥:2", text(sure, R.id.input_fee_tv)); // the server's transfer fee, 200 fen
		sure.findViewById(R.id.transInfo_sure_btn).performClick();

		assertTrue(awaitAlert("转账成功").endsWith(",去首页?"));
		assertBalance(merchant, PAYER_PAN, 5000000 - 10000 - 200);
		assertBalance(merchant, PAYEE, 5000000 + 10000);
	}

	@Test
	public void emptyConfirmationFieldStillQueriesTypedCard() {
		CardTransCard entry = payee("￥：100.00");
		type(entry, R.id.trans_insure_edtv, ""); // the confirmation is optional
		AppSession.supplyCard(PAYER_TRACK2, null, null);
		entry.findViewById(R.id.card_card_btn).performClick();

		TransMoneyActy pay = awaitNext(entry, TransMoneyActy.class);
		assertEquals(PAYEE, pay.getIntent().getStringExtra("cardNo"));
	}

	@Test
	public void missingAmountIsRefused() {
		CardTransCard entry = payee("");
		entry.findViewById(R.id.card_card_btn).performClick();
		assertEquals("请输入金额", alert());
		assertNull(shadowOf(entry).getNextStartedActivity());
	}
}
