package com.quarevel.pay.acty;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.quarevel.pay.R;
import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.card.BasePaymentReader;
import com.quarevel.pay.vo.UserLoginResVO;

/**
 * 刷卡页面基类: the reader of the logged-in user's type (ContextApplication.selectDevice), whose
 * messages go to SwipeMessageHandler; the swipe dialog; the action button that message 2 clicks
 * when the device took the PIN; showMessage puts the card number on the screen; the amount
 * (transactionAmount, also named amount and balance).
 */
public abstract class BaseActivity extends BaseActy {
	private BasePaymentReader deviceManager;
	private Dialog dialog;
	private View dialogView;
	private Button actionButton;
	private String transactionAmount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ContextApplication application = getContextApplication();
		UserLoginResVO user = application.getUserLoginRes();
		if (user != null) {
			deviceManager = application.selectDevice(this, new Handler(new SwipeMessageHandler(this)), user.getMachineType());
		}
		dialogView = getLayoutInflater().inflate(R.layout.dialog_swipe, (ViewGroup) null);
		dialog = new Dialog((Context) this, R.style.swipe_dialog_screen);
		dialog.setContentView(dialogView);
		dialog.setCanceledOnTouchOutside(false);
	}

	public abstract void showMessage(String cardNumber);

	public View findCachedView(int viewId) {
		return findViewById(viewId);
	}

	public BasePaymentReader getDeviceManager() {
		return deviceManager;
	}

	public BasePaymentReader getDeviceController() {
		return deviceManager;
	}

	public BasePaymentReader getPaymentReader() {
		return deviceManager;
	}

	public BasePaymentReader getReader() {
		return deviceManager;
	}

	public ContextApplication getApp() {
		return getContextApplication();
	}

	public ContextApplication getContextApplication() {
		return (ContextApplication) getApplication();
	}

	public Dialog getDialog() {
		return dialog;
	}

	public void setDialog(Dialog dialog) {
		this.dialog = dialog;
	}

	public View getDialogView() {
		return dialogView;
	}

	public void setDialogView(View dialogView) {
		this.dialogView = dialogView;
	}

	public Button getActionButton() {
		return actionButton;
	}

	public void setActionButton(Button actionButton) {
		this.actionButton = actionButton;
	}

	public String getTransactionAmount() {
		return transactionAmount;
	}

	public void setTransactionAmount(String transactionAmount) {
		this.transactionAmount = transactionAmount;
	}

	public String getAmount() {
		return transactionAmount;
	}

	public void setAmount(String amount) {
		this.transactionAmount = amount;
	}

	public String getBalance() {
		return transactionAmount;
	}

	public void setBalance(String balance) {
		this.transactionAmount = balance;
	}
}
