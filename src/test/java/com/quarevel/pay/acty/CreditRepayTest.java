package com.quarevel.pay.acty;

import static com.quarevel.pay.acty.CardJobSteps.*;
import static com.quarevel.pay.acty.PaymentSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.quarevel.pay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** 信用卡还款: CreditRepayActy -> CreditPayActy -> CreditRepaySureActy -> creditCardRepay. */
@RunWith(RobolectricTestRunner.class)
public class CreditRepayTest extends PaymentSteps.MerchantTest {
	private static final String CREDIT_TRACK2 = "6225880012345678=49121200000000000";
	@Test
	public void repaymentShowsServerFeeAndDebitsAmountPlusFee() throws Exception {
		AppSession.supplyCard(CREDIT_TRACK2, null, null);
		CreditRepayActy entry = open(CreditRepayActy.class); // swipes the credit card at once
		awaitCard(entry, R.id.credit_card_edtv);
		type(entry, R.id.credit_sum_edtv, "￥：300.00");
		AppSession.supplyCard(PAYER_TRACK2, null, null);
		entry.findViewById(R.id.credit_sure_btn).performClick();

		ActivityController<CreditPayActy> payScreen = awaitNextController(entry, CreditPayActy.class);
		CreditPayActy pay = payScreen.get(); // swipes the debit card at once
		assertEquals(View.VISIBLE, pay.findViewById(R.id.credit_idcard_llyt).getVisibility());
		awaitCard(pay, R.id.credit_bankcard_edtv);
		type(pay, R.id.credit_pwd_edtv, PIN);
		type(pay, R.id.credit_idcard_edtv, AppSession.ID_CARD);
		type(pay, R.id.credit_username_edtv, AppSession.REAL_NAME);
		pay.findViewById(R.id.trans_sure_btn).performClick();

		CreditRepaySureActy sure = awaitNext(pay, CreditRepaySureActy.class);
		assertEquals("622588******5678", text(sure, R.id.credit_cardno_tv));
		assertEquals("622848*********8901", text(sure, R.id.transout_card_tv));
		assertEquals("300.0", text(sure, R.id.input_sum_tv));
		assertEquals("￥:2", text(sure, R.id.input_fee_tv)); // the server's repayment fee, 200 fen
		sure.findViewById(R.id.transInfo_sure_btn).performClick();

		awaitAlert("还款成功");
		assertBalance(merchant, PAYER_PAN, 5000000 - 30000 - 200);
		// closing the debit card screen does not open the home screen
		payScreen.pause().stop().destroy();
		assertNull(shadowOf(pay).getNextStartedActivity());
	}
}
