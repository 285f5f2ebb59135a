/*
 * Payment confirmation screen. onCreate reads the amount from the intent: the "inputmoney" string
 * when "flag" is "receiver", otherwise the "phoneSum" integer times 100. It then fills order time,
 * a millisecond timestamp as order number and trade type, and builds the swipe dialog and the
 * secure password keyboard. When a payment reader exists, it wires all buttons and clicks the card
 * button at once. When a card is read, showMessage shows the masked card number and opens the
 * password keyboard; every view lookup goes through the findCachedView map.
 */
package com.quarevel.pay.acty;

import kotlin.reflect.KClass;
import com.analytics.agent.AnalyticsAgent;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quarevel.pay.R;
import com.quarevel.pay.card.BasePaymentReader;
import com.quarevel.pay.util.CommonUtils;
import com.quarevel.pay.util.CardNumberFormatter;
import com.quarevel.pay.view.SecureKeyboard;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.jetbrains.anko.AnkoPackage;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 确认付款
 */
public final class PayforActy extends BaseActivity {
  private int roleId;
  public static final KClass KOTLIN_CLASS = Reflection.getOrCreateKotlinClass(PayforActy.class);
  // 密码键盘
  private SecureKeyboard passwordKeyboard;

  /**
   * Static accessors expose the private keyboard field to code holding only a PayforActy
   * reference.
   */
  @Nullable
  public static final SecureKeyboard getPasswordKeyboard(PayforActy acty) {
    return acty.passwordKeyboard;
  }

  public static final void setPasswordKeyboard(PayforActy acty, @Nullable SecureKeyboard keyboard) {
    acty.passwordKeyboard = keyboard;
  }

  /**
   * Logs just the last four digits, e.g. "6222020012345678" is logged as "****5678", and a number
   * of four characters or fewer as "****"; the field gets the CardNumberFormatter.mask form. A
   * null payment reader throws here. An unfinished reader triggers a click on the password field,
   * which runs the click listener set in onCreate.
   */
  @Override
  public void showMessage(@NotNull String cardNumber) {
    Intrinsics.checkParameterIsNotNull(cardNumber, "cardNumber");
    // 只输出卡号后四位
    Log.i("info", "cardNumber=" + (cardNumber.length() > 4 ? "****" + cardNumber.substring(cardNumber.length() - 4) : "****"));
    ((EditText) this.findCachedView(R.id.bank_card_edtv)).setText(((CharSequence) CardNumberFormatter.mask(cardNumber)));
    BasePaymentReader deviceManager = getDeviceManager();
    if (null == deviceManager) {
      Intrinsics.throwNpe();
    }
    if (!deviceManager.isFinished()) {
      ((EditText) this.findCachedView(R.id.bank_pwd_edtv)).performClick();
    }
  }

  /**
   * Set from the "roleId" intent extra in onCreate, 0 when the extra is absent.
   */
  public final int getRoleId() {
    return this.roleId;
  }

  /**
   * OnCreate
   */
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    this.setContentView(R.layout.acty_payfor);
    this.roleId = this.getIntent().getIntExtra("roleId", 0);
    Log.i("info", "从ReceiveMonActy收到的roleId" + this.roleId);
    this.setActionButton((Button) this.findCachedView(R.id.pay_sure_btn));
    ((EditText) this.findCachedView(R.id.bank_pwd_edtv)).setInputType(0);
    ((EditText) this.findCachedView(R.id.bank_card_edtv)).setEnabled(false);
    // areEqual handles null, so a missing "flag" extra takes the else branch.
    if (Intrinsics.areEqual(AnkoPackage.getIntent(this).getStringExtra("flag"), "receiver")) {
      String inputMoney = AnkoPackage.getIntent(this).getStringExtra("inputmoney");
      // Throws if the "inputmoney" extra is missing.
      Intrinsics.checkExpressionValueIsNotNull(inputMoney, "intent.getStringExtra(\"inputmoney\")");
      // The raw input is stored first and then replaced by normalizeMoneyAmount's result, while the label
      // keeps showing the raw input.
      this.setTransactionAmount(inputMoney);
      ((TextView) this.findCachedView(R.id.ordersum_tv)).setText((CharSequence) AnkoPackage.getIntent(this).getStringExtra("inputmoney"));
      String final_money = CommonUtils.normalizeMoneyAmount(this.getTransactionAmount());
      Intrinsics.checkExpressionValueIsNotNull(final_money, "CommonUtils.normalizeMoneyAmount(transactionAmount)");
      this.setTransactionAmount(final_money);
    } else {
      // phoneSum 50 gives "5000" as the transaction amount, while the label below shows "￥50".
      String final_money = (new Integer(AnkoPackage.getIntent(this).getIntExtra("phoneSum", 0) * 100)).toString();
      Intrinsics.checkExpressionValueIsNotNull(final_money, "Integer(intent.getIntExt…um\", 0) * 100).toString()");
      this.setTransactionAmount(final_money);
      ((TextView) this.findCachedView(R.id.ordersum_tv)).setText(("￥" + (new DecimalFormat("###.##")).format(AnkoPackage.getIntent(this).getIntExtra("phoneSum", 0)).toString()));
    }

    ((TextView) this.findCachedView(R.id.order_timetv)).setText((new SimpleDateFormat("yyyyMMddHHmmss")).format(new Date()));
    ((TextView) this.findCachedView(R.id.order_no_valuetv)).setText((new SimpleDateFormat("yyyyMMddHHmmssSSS")).format(new Date()));
    ((TextView) this.findCachedView(R.id.consumetype_tv)).setText(AnkoPackage.getIntent(this).getStringExtra("tradeType"));
    // Inflated without a parent, then used as the content of the swipe dialog built next.
    this.setDialogView(AnkoPackage.getLayoutInflater((Context) this).inflate(R.layout.dialog_swipe, (ViewGroup) null));
    this.setDialog(new Dialog((Context) this, R.style.swipe_dialog_screen));
    Dialog dialog = this.getDialog();
    if (null == dialog) {
      Intrinsics.throwNpe();
    }

    dialog.setContentView(this.getDialogView());
    dialog = this.getDialog();
    if (null == dialog) {
      Intrinsics.throwNpe();
    }

    dialog.setCanceledOnTouchOutside(false);
    // The same password EditText is passed twice.
    this.passwordKeyboard = new SecureKeyboard((EditText) this.findCachedView(R.id.bank_pwd_edtv), (Context) this, (EditText) this.findCachedView(R.id.bank_pwd_edtv), 2);
    BasePaymentReader deviceManager = getDeviceManager();
    // Listeners are attached only when a payment reader exists; without one, no button on this
    // screen responds and the card button is not clicked automatically.
    if (null != deviceManager) {
      if (deviceManager.isFinished()) {
        ((EditText) this.findCachedView(R.id.bank_pwd_edtv)).setVisibility(View.GONE);
      }
      (this.findCachedView(R.id.bank_pwd_edtv)).setOnClickListener((View.OnClickListener) (new PasswordKeyboardClickListener(this)));
      (this.findCachedView(R.id.bank_pwd_edtv)).setOnFocusChangeListener((View.OnFocusChangeListener) (new PasswordFocusListener(this)));
      (this.findCachedView(R.id.payfor_back_btn)).setOnClickListener((new ExitClickListener(this)));
      (this.findCachedView(R.id.pay_sure_btn)).setOnClickListener((new PayConfirmClickListener(this)));
      (this.findCachedView(R.id.pay_home_btn)).setOnClickListener((new HomeButtonClickListener(this)));
      (this.findCachedView(R.id.pay_credit_btn)).setOnClickListener((new SwipeCardClickListener5(this)));
      (this.findCachedView(R.id.pay_credit_btn)).performClick();
    }
  }

  /**
   * OnKeyDown
   */
  @Override
  public boolean onKeyDown(int keyCode, @NotNull KeyEvent event) {
    // Only the first back-key event (repeat count 0) resets the reader, closes the screen and is
    // consumed; repeats and other keys go to super.
    Intrinsics.checkParameterIsNotNull(event, "event");
    boolean result;
    if (KeyEvent.KEYCODE_BACK == keyCode && event.getRepeatCount() == 0) {
      BasePaymentReader deviceManager = this.getDeviceManager();
      if (deviceManager != null) {
        deviceManager.reset();
        Unit unit = Unit.INSTANCE;
      }

      this.finish();
      result = true;
    } else {
      result = super.onKeyDown(keyCode, event);
    }

    return result;
  }

  /**
   * onPause()
   */
  @Override
  protected void onPause() {
    super.onPause();
    AnalyticsAgent.onPause((Context) this);
  }

  /**
   * onResume()
   */
  @Override
  protected void onResume() {
    super.onResume();
    AnalyticsAgent.onResume((Context) this);
  }

  /**
   * First lookup of an id calls findViewById and stores the view; later calls return the stored
   * one. A null result is stored too, so the next call looks it up again.
   */
  @Override
  public View findCachedView(int id) {
    if (this.viewCache == null ) {
      this.viewCache = new HashMap();
    }

    View view = (View)this.viewCache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

  /**
   * Keyed by the boxed view id; created on the first findCachedView call.
   */
  private HashMap viewCache;
}
