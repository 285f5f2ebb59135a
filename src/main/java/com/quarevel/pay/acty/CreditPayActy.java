/*
 * Shows a credit amount taken from the launching intent, gets a card number from the card reader
 * and collects a PIN through a SecureKeyboard bound to the password field. onCreate binds the
 * views, sets the amount and shows the id-card and name rows when asked. Only when
 * getDeviceManager() is non-null does it attach the click and focus listeners and start a swipe at
 * once. The reader reports the card through showMessage, which masks the number and opens the PIN
 * entry unless the reader is finished. Both the back key and onDestroy reset the reader.
 */
package com.quarevel.pay.acty;

import android.os.Bundle;
import com.analytics.agent.AnalyticsAgent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quarevel.pay.R;
import com.quarevel.pay.card.BasePaymentReader;
import com.quarevel.pay.util.CommonUtils;
import com.quarevel.pay.util.CardNumberFormatter;
import com.quarevel.pay.view.SecureKeyboard;

import kotlin.Pair;

import org.jetbrains.anko.AnkoPackage;
import org.jetbrains.anko.internals.AnkoInternals;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CreditPayActy extends BaseActivity {

	private EditText pwdEdit;
	private EditText idCardEdit;
	private EditText userNameEdit;

	private Button sureButton;
	private Button swipeButton;
	private Button searchBackButton;
	private Button sureHomeButton;

	private SecureKeyboard popupWindow;

	private LinearLayout idCardLayout;

	private LinearLayout userNameLayout;

	private EditText bankCardEdit;

	/**
	 * Static accessors let other code read and replace the private keyboard; the value is null
	 * until onCreate creates it.
	 */
	@Nullable
	public static final SecureKeyboard getPopupWindow(CreditPayActy acty) {
		return acty.popupWindow;
	}

	public static final void setPopupWindow(CreditPayActy acty,
			@Nullable SecureKeyboard popupWindow) {
		acty.popupWindow = popupWindow;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_pay_third);

		Log.i("info", "popupWindow onCreate:");

		bankCardEdit = (EditText) findViewById(R.id.credit_bankcard_edtv);
		this.pwdEdit = (EditText) findViewById(R.id.credit_pwd_edtv);

		idCardEdit = (EditText) findViewById(R.id.credit_idcard_edtv);
		userNameEdit = (EditText) findViewById(R.id.credit_username_edtv);

		sureButton = (Button) findViewById(R.id.trans_sure_btn);
		swipeButton = (Button) findViewById(R.id.credit_swipe_btn);
		searchBackButton = (Button) findViewById(R.id.trans_search_back_btn);
		sureHomeButton = (Button) findViewById(R.id.trans_sure_home_btn);

		idCardLayout = (LinearLayout) findViewById(R.id.credit_idcard_llyt);
		userNameLayout = (LinearLayout) findViewById(R.id.credit_username_llyt);

		// Built before the listeners below are attached, so getPopupWindow returns a keyboard from
		// then on; the last argument is passed through as given.
		this.popupWindow = new SecureKeyboard(this.pwdEdit, this, this.pwdEdit,
				2);
		setActionButton(sureButton);

		String creditSum = AnkoPackage.getIntent(this).getStringExtra("creditSum");
		setTransactionAmount(creditSum);

		// The card field is disabled, so its text changes only through showMessage and never by
		// typing.
		bankCardEdit.setEnabled(false);

		// A missing extra defaults to 0; only the exact value 1 reveals both rows, and any other
		// value leaves them as the layout sets them.
		int isNeedName = AnkoPackage.getIntent(this).getIntExtra("isNeedName", 0);
		if (isNeedName == 1) {
			idCardLayout.setVisibility(View.VISIBLE);
			userNameLayout.setVisibility(View.VISIBLE);
		}

		// The amount is set twice: first the raw "creditSum" extra, then replaced by
		// normalizeMoneyAmount of that raw value.
		this.setTransactionAmount(CommonUtils.normalizeMoneyAmount(getTransactionAmount()));
		// Without a device manager no listener is attached to any button or to the PIN field, so
		// the screen only shows the amount.
		if (getDeviceManager() != null) {
			swipeButton.setOnClickListener(new CardSwipeClickListener(this));

			// performClick runs the swipe listener immediately, so a card read starts without the
			// user tapping the button.
			swipeButton.performClick();

			// Checked right after the simulated click: if the reader already reports finished, the
			// PIN field is hidden.
			if (getDeviceManager().isFinished()) {
				this.pwdEdit.setVisibility(View.GONE);
			}

			this.pwdEdit.setOnClickListener(new PinPadShowListener(this));
			this.pwdEdit
					.setOnFocusChangeListener(new CardNumberFocusListener(this));

			sureButton.setOnClickListener(new CreditRepayClickListener(this));
			searchBackButton.setOnClickListener(new PeanutsHomeClickListener(
					this));

			sureHomeButton.setOnClickListener(new CreditPayHomeClickListener(
					this));
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The reader is reset even when the activity closes by some path other than the back key.
		BasePaymentReader deviceManager = getDeviceManager();
		if (deviceManager != null) {
			deviceManager.reset();
		}
	}

	/**
	 * Called with the raw card number; the field shows only the masked form.
	 */
	@Override
	public void showMessage(@NotNull String cardNumber) {
		this.bankCardEdit.setText(CardNumberFormatter.mask(cardNumber));

		// Clicking the PIN field in code runs its click listener as a user tap would, so PIN entry
		// opens right after the card is read, unless the reader is finished.
		if (!getDeviceManager().isFinished()) {
			this.pwdEdit.performClick();
		}
	}

	@Nullable
	public final EditText getPwdEdit() {
		return pwdEdit;
	}

	@Nullable
	public final EditText getIdCardEdit() {
		return idCardEdit;
	}

	@Nullable
	public final EditText getUserNameEdit() {
		return userNameEdit;
	}

	@Override
	public boolean onKeyDown(int keyCode, @NotNull KeyEvent event) {
		// A repeat count of 0 limits this to the first event of a held back key, so the reset and
		// the home start happen once.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {

			BasePaymentReader deviceManager = getDeviceManager();
			if (deviceManager != null) {
				deviceManager.reset();
			}

			// Starts the home screen with no extras; returning true consumes the key so the
			// superclass back handling does not run.
			AnkoInternals.internalStartActivity(this, PeanutsHomeActy.class, new Pair[0]);

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics pause and resume are paired with the lifecycle calls so each visible period is
		// reported.
		AnalyticsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsAgent.onResume(this);
	}
}
