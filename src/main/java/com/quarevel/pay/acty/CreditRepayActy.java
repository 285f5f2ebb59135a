/*
 * Collects a credit-card repayment: the card reader supplies the card number and the user types
 * the amount on a custom AmountKeyboard. inputStep records the stage of entry; showMessage moves
 * it to 1 when the card arrives, and other code may read or set it. Static accessors give helper
 * classes the private keyboard, the loading dialog, the handler and checkNetwork. checkNetwork
 * shows a loading dialog and then either runs CreditRepayRequestTask on a new thread or dismisses
 * the dialog and offers network settings. Replies come back through handler, built over
 * CreditCheckResponseHandler, while secretKey is generated once per activity instance.
 */
package com.quarevel.pay.acty;

import android.app.Dialog;
import com.analytics.agent.AnalyticsAgent;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.quarevel.pay.R;
import com.quarevel.pay.card.BasePaymentReader;
import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.util.CardNumberFormatter;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.util.NetworkUtils;
import com.quarevel.pay.view.AmountKeyboard;

import org.jetbrains.anko.AnkoPackage;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CreditRepayActy extends BaseActivity {

	private EditText cardNumberEdit;
	private EditText sureCardEdit;
	private EditText sumEdit;

	private Button creditButton;
	private Button sureButton;
	private Button backButton;

	/**
	 * Starts at 0; showMessage sets it to 1 once a card is read, and setInputStep lets other code
	 * move it.
	 */
	private int inputStep;

	private AmountKeyboard numKeyboard;

	private Dialog loadingDialog;

	/** 本界面请求的响应密钥(fc_des3_key) */
	private String secretKey = CryptoUtil.generateKey();

	/**
	 * Built while the activity is constructed, so it uses that thread's Looper and its callback
	 * runs on the thread that created the activity.
	 */
	private Handler handler = new Handler(new CreditCheckResponseHandler(this));

	/**
	 * Static accessors let code given this activity reach its private keyboard, dialog and
	 * handler; keyboard and dialog stay null until onCreate and checkNetwork create them.
	 */
	@Nullable
	public static final AmountKeyboard getNumKeyboard(CreditRepayActy acty) {
		return acty.numKeyboard;
	}

	public static final void setNumKeyboard(CreditRepayActy acty,
			@Nullable AmountKeyboard numKeyboard) {
		acty.numKeyboard = numKeyboard;
	}

	@Nullable
	public static final Dialog getLoadingDialog(CreditRepayActy acty) {
		return acty.loadingDialog;
	}

	@NotNull
	public static final Handler getHandler(CreditRepayActy acty) {
		return acty.handler;
	}

	/**
	 * Exposes the private checkNetwork, so starting a request from outside always shows the
	 * loading dialog first.
	 */
	public static final void callCheckNetwork(CreditRepayActy acty) {
		acty.checkNetwork();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Keeps the screen on while this window is visible, so the display stays lit while waiting
		// for a card or a reply.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.acty_crdit_pay);
		cardNumberEdit = (EditText) this.findViewById(R.id.credit_card_edtv);
		sureCardEdit = (EditText) this.findViewById(R.id.credit_surecard_edtv);
		sumEdit = (EditText) this.findViewById(R.id.credit_sum_edtv);
		creditButton = (Button) this.findViewById(R.id.credit_btn);
		sureButton = (Button) this.findViewById(R.id.credit_sure_btn);
		backButton = (Button) this.findViewById(R.id.credit_back_btn);
		setActionButton(null);
		InputMethodManager inputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		cardNumberEdit
				.setOnFocusChangeListener(new RepayFocusChangeListener(this));
		// TYPE_NULL on the next line stops the system input method from editing the sum field, so
		// the amount is entered only through this AmountKeyboard.
		this.numKeyboard = new AmountKeyboard(sumEdit, this, sumEdit, 1);
		this.sumEdit.setInputType(InputType.TYPE_NULL);

		// The amount starts at "0.0" here; unlike the credit screen it is not read from the
		// intent.
		this.setTransactionAmount("0.0");

		// With no device manager no listener is attached, so the buttons and the sum field do
		// nothing.
		if (getDeviceManager() != null) {
			creditButton.setOnClickListener(new SwipeCardClickListener3(this));
			// Clicking in code starts a card read as soon as the screen opens.
			creditButton.performClick();

			sureButton.setOnClickListener(new RepayConfirmClickListener(this));

			sumEdit.setOnClickListener(new CardNumberPopupClickListener(this));

			sumEdit.setOnFocusChangeListener(new CardNumberFocusListener2(this));

			backButton.setOnClickListener(new BackClickListener(this));
		}

	}

	@Override
	protected void onDestroy() {
		// The reader is reset before super.onDestroy, and this also runs when the screen closes by
		// the back key.
		BasePaymentReader deviceManager = getDeviceManager();
		if (deviceManager != null) {
			deviceManager.reset();
		}
		super.onDestroy();
	}

	public final void setInputStep(int inputStep) {
		this.inputStep = inputStep;
	}

	@Override
	public void showMessage(@NotNull String cardNumber) {
		// The field shows only the masked number; the confirm-card field is then hidden because
		// the number came from the reader.
		this.cardNumberEdit.setText(CardNumberFormatter.mask(cardNumber));

		this.sureCardEdit.setVisibility(View.GONE);

		// The click runs the sum field's listener, step 1 marks that the card is done, and
		// requestFocus can then fire the focus listener.
		this.sumEdit.performClick();
		this.inputStep = 1;

		this.sumEdit.requestFocus();
	}

	@Nullable
	public final EditText getCardNumberEdit() {
		return cardNumberEdit;
	}

	@Nullable
	public final EditText getSureCardEdit() {
		return sureCardEdit;
	}

	@Nullable
	public final EditText getSumEdit() {
		return sumEdit;
	}

	public final int getInputStep() {
		return inputStep;
	}

	public final String getSecretKey() {
		return secretKey;
	}

	@Override
	public boolean onKeyDown(int keyCode, @NotNull KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {

			BasePaymentReader deviceManager = getDeviceManager();
			if (deviceManager != null) {
				deviceManager.reset();
			}
			// Back resets the reader and finishes this screen, returning to the previous one
			// instead of starting the home screen.
			this.finish();

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		AnalyticsAgent.onResume(this);
	}

	/**
	 * 弹出进度条，网络可用时开启线程发起请求
	 */
	private void checkNetwork() {
		// A new dialog replaces the field on every call; it is shown before the network check so
		// the user sees progress while the request thread runs.
		loadingDialog = DialogUtil.createLoadingDialog(this);
		loadingDialog.show();
		if (NetworkUtils.isNetworkAvailable(AnkoPackage.getCtx(this))) {
			new Thread(new CreditRepayRequestTask(this)).start();
		} else {
			// Offline, the dialog is dismissed before the settings prompt, so it never stays on
			// screen with no request running.
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			NetworkUtils.showNetworkSettingsDialog(AnkoPackage.getCtx(this));
		}
	}
}
