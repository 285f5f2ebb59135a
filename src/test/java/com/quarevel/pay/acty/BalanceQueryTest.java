package com.quarevel.pay.acty;

import static com.quarevel.pay.acty.CardJobSteps.*;
import static com.quarevel.pay.acty.PaymentSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;

import com.quarevel.pay.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 余额查询: RemainSearchActy -> queryBalance -> RemainSearchSuccessActy. */
@RunWith(RobolectricTestRunner.class)
public class BalanceQueryTest extends PaymentSteps.MerchantTest {
	@Before
	public void setUp() throws Exception {
		AppSession.supplyCard(PAYER_TRACK2, null, null);
	}

	@Test
	public void balanceShownIsTheServersAfterATransfer() throws Exception {
		apiTransfer(merchant, PAYER_PAN, "6217001234567890123", 12345); // 123.45 + 2.00 fee
		RemainSearchActy search = open(RemainSearchActy.class); // swipes at once
		awaitCard(search, R.id.bank_card_edtv);
		type(search, R.id.bank_pwd_edtv, PIN);
		search.findViewById(R.id.remain_sure_btn).performClick();

		RemainSearchSuccessActy result = awaitNext(search, RemainSearchSuccessActy.class);
		assertEquals("￥49874.55", text(result, R.id.account_value_tv));
		assertEquals("622848*********8901", text(result, R.id.bankcard_value_tv));
		assertEquals("中国农业银行", text(result, R.id.bankname_tv));
		assertEquals("人民币", text(result, R.id.account_currency_value_tv));
		assertEquals("借记卡", text(result, R.id.cardtype_value_tv));
	}

	@Test
	public void pinTakenOnTheBluetoothReaderSubmitsTheQueryItself() throws Exception {
		// the merchant's reader is now a Bluetooth one with its own PIN pad
		AppSession.bindReader(merchant, 5, "00:11:22:33:AA:BB");
		AppSession.login(merchant);
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		AppSession.supplyCard(PAYER_TRACK2, PIN, null);

		RemainSearchActy search = open(RemainSearchActy.class); // swipes at once; the PIN is typed on the reader

		RemainSearchSuccessActy result = awaitNext(search, RemainSearchSuccessActy.class);
		assertEquals("622848*********8901", text(result, R.id.bankcard_value_tv));
	}

	@Test
	public void cswiperReaderSendsTheMaskedNumberAndTheBalanceIsThatOfTrack2sCard() throws Exception {
		// type 4 (CSwiper audio reader) hands the app the masked PAN; the clear card is in track 2
		AppSession.bindReader(merchant, 4);
		AppSession.login(merchant);

		RemainSearchActy search = open(RemainSearchActy.class);
		awaitCard(search, R.id.bank_card_edtv);
		type(search, R.id.bank_pwd_edtv, PIN);
		search.findViewById(R.id.remain_sure_btn).performClick();

		RemainSearchSuccessActy result = awaitNext(search, RemainSearchSuccessActy.class);
		assertEquals("￥50000.0", text(result, R.id.account_value_tv));
	}

	@Test
	public void readerTimeOutEndsTheScreen() {
		AppSession.removeCard(300);
		RemainSearchActy search = open(RemainSearchActy.class);
		AppSession.waitFor(search::isFinishing, 10000);
		assertNull(shadowOf(search).getNextStartedActivity());
	}

	@Test
	public void missingPinIsRefused() {
		RemainSearchActy search = open(RemainSearchActy.class);
		awaitCard(search, R.id.bank_card_edtv);
		search.findViewById(R.id.remain_sure_btn).performClick();
		assertEquals("银行卡密码不能为空", alert());
		assertNull(shadowOf(search).getNextStartedActivity());
	}
}
