package com.quarevel.pay.acty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.util.ApiRequests;
import com.quarevel.pay.vo.BaseResVO;
import com.quarevel.pay.vo.RemainSearchReqVO;
import com.quarevel.pay.vo.RemainSearchResVO;
import com.quarevel.pay.vo.TransferMoneyReqVO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Steps of the transfer, repayment and balance tests, beside PaymentSteps (the merchant, the ME11
 * audio reader, the paying card): screens opened as the app center opens them, fields typed, alerts
 * read; card balances read from the server through the app's own queryBalance.
 */
final class CardJobSteps {
	static final String PIN = "123456";

	private CardJobSteps() {
	}

	/** A screen as the app center opens it: an intent with no extras. */
	static <T extends Activity> T open(Class<T> type) {
		return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
	}

	static <T extends Activity> ActivityController<T> awaitNextController(Activity from, Class<T> type) {
		AppSession.waitFor(() -> {
			Intent i = shadowOf(from).peekNextStartedActivity();
			return i != null && type.getName().equals(i.getComponent().getClassName());
		}, 15000);
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** Waits until the card the reader read shows in the given field. */
	static void awaitCard(Activity screen, int fieldId) {
		TextView field = (TextView) screen.findViewById(fieldId);
		AppSession.waitFor(() -> field.getText().length() > 0, 15000);
	}

	static void type(Activity screen, int fieldId, String text) {
		((TextView) screen.findViewById(fieldId)).setText(text);
	}

	/** Waits for an alert whose message starts with the prefix; returns the message. */
	static String awaitAlert(String prefix) {
		AppSession.waitFor(() -> alert() != null && alert().startsWith(prefix), 15000);
		return alert();
	}

	static String alert() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
	}

	/** The card's balance in fen, as the server's balance enquiry answers it. */
	static long balance(AppSession.Merchant m, String pan) throws Exception {
		RemainSearchReqVO req = new RemainSearchReqVO();
		req.setUserId(Integer.parseInt(m.userId));
		req.setAccountNumber(pan);
		req.setIcCardYu("");
		String key = CryptoUtil.generateKey();
		return Long.parseLong(AppSession.reply(ApiRequests.queryBalance(req, key), key, RemainSearchResVO.class)
				.getAccountBalance());
	}

	/** A transfer through the API alone (no screens), to change the cards' balances. */
	static void apiTransfer(AppSession.Merchant m, String from, String to, long cents) throws Exception {
		TransferMoneyReqVO req = new TransferMoneyReqVO();
		req.setUserId(Integer.parseInt(m.userId));
		req.setAccountNumber(from);
		req.setAccountNumber2(to);
		req.setAccountName("王五");
		req.setIdCard(AppSession.ID_CARD);
		req.setPurchaseName(AppSession.REAL_NAME);
		req.setMerchantOrderId("api" + System.nanoTime());
		req.setTransAmt(cents);
		req.setIcCardYu("");
		String key = CryptoUtil.generateKey();
		assertNotNull(AppSession.reply(ApiRequests.transferCard(req, key), key, BaseResVO.class));
	}

	static void assertBalance(AppSession.Merchant m, String pan, long cents) throws Exception {
		assertEquals(pan, cents, balance(m, pan));
	}
}
