package com.quarevel.pay.acty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quarevel.pay.R;
import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.util.ApiRequests;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Steps the payment tests share: the ME11 audio reader (type 2) plugged in, screens started from
 * the intent the previous one sent, keys pressed on the popup keyboards, a signature drawn.
 */
final class PaymentSteps {
	/** The paying card (not the settlement card). */
	static final String PAYER_TRACK2 = "6228480012345678901=49121200000000000";
	static final String PAYER_PAN = "6228480012345678901";
	static final int READER = 2;

	private PaymentSteps() {
	}

	static AppSession.Merchant merchantWithReader() throws Exception {
		AppSession.startServer();
		AppSession.Merchant m = AppSession.loggedIn(true, READER, AppSession.SETTLEMENT_CARD);
		((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
				.setWiredHeadsetOn(true);
		return m;
	}

	/** A test class whose tests each start with {@link #merchantWithReader()} and stop the server after. */
	public abstract static class MerchantTest {
		protected AppSession.Merchant merchant;

		@Before
		public void startMerchantWithReader() throws Exception {
			merchant = merchantWithReader();
		}

		@After
		public void stopServer() throws Exception {
			AppSession.stopServer();
		}
	}

	/** The activity the given one started last, of the expected class, built and set up. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull(type.getSimpleName() + " not started", intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Waits until the activity has started one of the given class; builds it. */
	static <T extends Activity> T awaitNext(Activity from, Class<T> type) {
		AppSession.waitFor(() -> {
			Intent i = shadowOf(from).peekNextStartedActivity();
			return i != null && type.getName().equals(i.getComponent().getClassName());
		}, 15000);
		return next(from, type);
	}

	/** Presses the keys labelled with the characters of text on the keyboard last shown, then its OK. */
	/** 收款 of 123.45 with the payer's card: ReceiverMonActy → PayforActy → MakeSignatureActy → the receipt. */
	static TradeDetailActy receivePayment() {
		AppSession.supplyCard(PAYER_TRACK2, null, null);
		ReceiverMonActy input = Robolectric.buildActivity(ReceiverMonActy.class,
				new Intent().putExtra("roleId", com.quarevel.pay.util.AppConfig.roleId)).setup().get();
		input.findViewById(R.id.input_sum_edtv).performClick();
		type("12345");
		input.findViewById(R.id.input_sure_btn).performClick();
		PayforActy pay = next(input, PayforActy.class);
		awaitCard(pay);
		type("123456");
		pay.findViewById(R.id.pay_sure_btn).performClick();
		MakeSignatureActy signature = next(pay, MakeSignatureActy.class);
		sign();
		return awaitNext(signature, TradeDetailActy.class);
	}

	static void type(String text) {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertNotNull("no keyboard shown", popup);
		View keys = popup.getContentView();
		for (char c : text.toCharArray()) {
			findKey(keys, String.valueOf(c)).performClick();
		}
		keys.findViewById(R.id.ok_button).performClick();
	}

	private static Button findKey(View root, String label) {
		if (root instanceof Button && label.equals(((Button) root).getText().toString())) {
			return (Button) root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				Button b = findKey(group.getChildAt(i), label);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	/** Draws a stroke on the signature dialog last shown and confirms it. */
	static void sign() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		ViewGroup pad = (ViewGroup) dialog.findViewById(R.id.input_signature_edtv);
		View view = pad.getChildAt(0);
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60, 40, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 120, 30, 0));
		dialog.findViewById(R.id.clickmake_btn).performClick();
	}

	/** Waits until the card number the reader read shows in the card field. */
	static void awaitCard(Activity pay) {
		TextView card = (TextView) pay.findViewById(R.id.bank_card_edtv);
		AppSession.waitFor(() -> card.getText().length() > 0, 15000);
	}

	/** Waits for a list dialog (a choice the screen offers), taps the item and its 确定. */
	static void choose(int item) {
		AppSession.waitFor(() -> {
			android.app.AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			return d != null && d.isShowing() && d.getListView() != null;
		}, 10000);
		android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog).clickOnItem(item);
		dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle(); // the dialog delivers the click through its handler
	}

	static String latestAlert() {
		android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : shadowOf(dialog).getMessage().toString();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The merchant's trades as the server lists them (financial or added-value list). */
	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> trades(AppSession.Merchant m, boolean added) throws Exception {
		String key = CryptoUtil.generateKey();
		String reply = added ? ApiRequests.getAddedValueTransactionList(m.userId, "", "", key, 1, 10)
				: ApiRequests.getTransactionList(m.userId, "", "", key, 1, 10);
		String[] a = reply.split("\\|");
		assertEquals(reply, "1", a[0]);
		Map<String, Object> json = new Gson().fromJson(CryptoUtil.decrypt(a[1], key), Map.class);
		return (List<Map<String, Object>>) json.get("transList");
	}
}
