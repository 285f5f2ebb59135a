/*
 * Runs the card-to-card transfer screen. onCreate binds the layout fields and sets the agreement
 * title. Only when a payment reader is present does it attach the listeners for swiping,
 * submitting, cancelling and showing the agreement. When a card number arrives through
 * showMessage, the full number is kept in a field, the input shows a masked copy, and state moves
 * to 1. queryCard shows a loading dialog and hands the request to a CardTransResultRunnable on a
 * new thread, while the handler, dialog and keyboard are reachable through static accessors. The
 * reader is reset on destroy and on Back.
 */
package com.quarevel.pay.acty;

import kotlin.reflect.KClass;
import com.analytics.agent.AnalyticsAgent;
import kotlin.jvm.internal.Reflection;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.quarevel.pay.R;
import com.quarevel.pay.PageListActivity;
import com.quarevel.pay.card.BasePaymentReader;
import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.util.CardNumberFormatter;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.util.NetworkUtils;
import com.quarevel.pay.view.AmountKeyboard;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CardTransCard extends BaseActivity {
   private EditText cardNumberInput;
   private EditText insureInput;
   private EditText moneyInput;
   private EditText nameInput;
   private Button swipeButton;
   private Button cardButton;
   private CheckBox checkBox;
   private Button backButton;
   private TextView protocolText;
   private String cardNumber;
   private AmountKeyboard keyboard;
   private Dialog loadingDialog;
   /**
    * Starts at 0 and is set to 1 by showMessage once a card number is read; setState lets other
    * classes change it and getState reads it back.
    */
   private int state;
   /**
    * Created on first use by findCachedView; maps a boxed view id to the View found for it.
    */
   private HashMap viewCache3;
   /** 本界面请求的响应密钥(fc_des3_key) */
   private String encryptKey = CryptoUtil.generateKey();
   public static final KClass logger = Reflection.getOrCreateKotlinClass(CardTransCard.class);
   /**
    * The Handler(Callback) constructor binds to the looper of the thread that builds this
    * activity, so CardTransResultHandler runs there and not on the request thread.
    */
   private Handler handler3 = new Handler((Handler.Callback) (new CardTransResultHandler(this)));

   /**
    * These static getters let other classes reach this activity's private keyboard, loading dialog
    * and handler; the keyboard is null until onCreate has run and the dialog until queryCard has
    * run.
    */
   @Nullable
   public static final AmountKeyboard getKeyboard(@NotNull CardTransCard activity) {
      return activity.keyboard;
   }

   @Nullable
   public static final Dialog getLoadingDialog(@NotNull CardTransCard activity) {
      return activity.loadingDialog;
   }

   @NotNull
   public static final Handler getHandler(@NotNull CardTransCard activity) {
      return activity.handler3;
   }

   /**
    * Calls findViewById only once per id and keeps the result; a lookup that found nothing is
    * stored as null, so the next call for that id searches again.
    */
   @Override
   public View findCachedView(int viewId) {
      if(this.viewCache3 == null) {
         this.viewCache3 = new HashMap();
      }

      View view = (View)this.viewCache3.get(Integer.valueOf(viewId));
      if(view == null) {
         view = this.findViewById(viewId);
         this.viewCache3.put(Integer.valueOf(viewId), view);
      }

      return view;
   }

   /**
    * Creates and shows a new loading dialog on every call, replacing the field. With a network,
    * all five arguments go unchanged to a CardTransResultRunnable on a new background thread.
    * Without one, the dialog is dismissed here and the network settings dialog opens instead, so
    * no request is made.
    */
   public final void queryCard(int type, @NotNull String bankCard, int mode, int flag, @NotNull String desStrg) {
      this.loadingDialog = (Dialog) DialogUtil.createLoadingDialog((Context)this);
      this.loadingDialog.show();
      if(NetworkUtils.isNetworkAvailable((Context)this)) {
         (new Thread((Runnable) (new CardTransResultRunnable(this, type, bankCard, mode, flag, desStrg)))).start();
      } else {
         if(this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
         }

         NetworkUtils.showNetworkSettingsDialog((Context)this);
      }

   }

   public final void setState(int state) {
      this.state = state;
   }

   @Override
   public void showMessage(@NotNull String cardNumber) {
      Log.i("info", "cardNumber received");
      this.cardNumber = cardNumber;
      this.cardNumberInput.setText((CharSequence) CardNumberFormatter.mask(cardNumber));
      // 8 is View.GONE, so the insure input is removed from the layout and not just made
      // invisible.
      this.insureInput.setVisibility(8);
      this.state = 1;
      this.nameInput.requestFocus();
   }

   @Nullable
   public final EditText getCardNumberInput() {
      return this.cardNumberInput;
   }

   @Nullable
   public final EditText getInsureInput() {
      return this.insureInput;
   }

   @Nullable
   public final EditText getMoneyInput() {
      return this.moneyInput;
   }

   @Nullable
   public final EditText getNameInput() {
      return this.nameInput;
   }

   @Nullable
   public final CheckBox getCheckBox() {
      return this.checkBox;
   }

   public final int getState() {
      return this.state;
   }

   public final String getEncryptKey() {
      return this.encryptKey;
   }

   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, passed as both value and mask, so
      // the screen stays awake while this activity is shown.
      this.getWindow().setFlags(128, 128);
      this.setContentView(R.layout.card_trans_card);
      this.cardNumberInput = (EditText)this.findViewById(R.id.trans_in_edtv);
      this.insureInput = (EditText)this.findViewById(R.id.trans_insure_edtv);
      this.moneyInput = (EditText)this.findViewById(R.id.trans_money_edtv);
      this.nameInput = (EditText)this.findViewById(R.id.trans_namein_edtv);
      this.swipeButton = (Button)this.findViewById(R.id.transin_swipe_btn);
      this.cardButton = (Button)this.findViewById(R.id.card_card_btn);
      this.checkBox = (CheckBox)this.findViewById(R.id.trans_checkbox);
      this.backButton = (Button)this.findViewById(R.id.trans_back_btn);
      this.protocolText = (TextView)this.findViewById(R.id.card_card_proto_tv);
      // The agreement title depends on PageListActivity.ONE. Any value not listed keeps the layout's own
      // text.
      if(PageListActivity.ONE == 1) {
         this.protocolText.setText("《星河通卡卡转账协议》");
      } else if(PageListActivity.ONE == 16) {
         this.protocolText.setText("《云帆易卡卡转账协议》");
      } else if(PageListActivity.ONE == 32) {
         this.protocolText.setText("《青禾汇卡卡转账协议》");
      } else if(PageListActivity.ONE == 29) {
         this.protocolText.setText("《晨光达卡卡转账协议》");
      } else if(PageListActivity.ONE == 41) {
         this.protocolText.setText("《远山行卡卡转账协议》");
      } else if(PageListActivity.ONE == 36) {
         this.protocolText.setText("《明月融卡卡转账协议》");
      }

      ((View)this.cardNumberInput).setOnFocusChangeListener(new CardNoFocusListener2(this));
      this.setActionButton((Button)null);
      InputMethodManager inputManager = (InputMethodManager)this.getSystemService("input_method");
      this.keyboard = new AmountKeyboard((View)this.moneyInput, (Context)this, this.moneyInput, 1);
      // TYPE_NULL stops the system soft keyboard from opening for the amount field, leaving the
      // AmountKeyboard built just above as its input.
      this.moneyInput.setInputType(InputType.TYPE_NULL);
      this.setBalance("0.0");
      // Every listener below depends on a payment reader; with none, the amount field, swipe,
      // submit, back and agreement views get no handlers.
      if(this.getDeviceManager() != null) {
         ((View)this.moneyInput).setOnClickListener(new ShowKeyboardClickListener(this));
         ((View)this.moneyInput).setOnFocusChangeListener(new ShowKeyboardFocusListener(this));
         ((View)this.swipeButton).setOnClickListener(new SwipeCardClickListener2(this));
         ((View)this.cardButton).setOnClickListener(new TransferSubmitListener(this));
         ((View)this.backButton).setOnClickListener(new CancelClickListener(this));
         ((View)this.protocolText).setOnClickListener(new ShowProtocolClickListener(this));
      }
   }

   @Override
   protected void onDestroy() {
      // Resets the reader, if there is one, before the activity is torn down by super.onDestroy.
      BasePaymentReader reader = this.getDeviceManager();
      if(reader != null) {
         reader.reset();
      }

      super.onDestroy();
   }

   @Override
   public boolean onKeyDown(int keyCode, @NotNull KeyEvent event) {
      boolean handled;
      // 4 is KeyEvent.KEYCODE_BACK; requiring a repeat count of 0 acts on the first press only,
      // not on auto-repeats while the key is held. Any other key goes to the default handling.
      if(keyCode == 4 && event.getRepeatCount() == 0) {
         BasePaymentReader reader = this.getDeviceManager();
         if(reader != null) {
            reader.reset();
         }

         this.finish();
         handled = true;
      } else {
         handled = super.onKeyDown(keyCode, event);
      }

      return handled;
   }

   @Override
   protected void onPause() {
      super.onPause();
      // Paired with the onResume call below, this tells the analytics agent when this screen
      // leaves and enters the foreground.
      AnalyticsAgent.onPause((Context)this);
   }

   @Override
   protected void onResume() {
      super.onResume();
      AnalyticsAgent.onResume((Context)this);
   }
}
