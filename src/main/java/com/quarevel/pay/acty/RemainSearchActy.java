/*
 * Runs a card balance query: the card field is filled through the payment reader, a PIN is typed
 * on a secure keyboard, and the request runs on a background thread. onCreate binds the views,
 * generates a random key and builds the swipe dialog. When a reader is present it also wires the
 * helper listener classes and clicks the credit button itself. showMessage masks an incoming card
 * number into the card field and clicks the PIN field. Static accessors and public getters let the
 * helper listener, callback and task classes reach this activity's private keyboard, dialog,
 * handler, key and fields. Leaving by the back key or being destroyed resets the reader.
 */
package com.quarevel.pay.acty;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.analytics.agent.AnalyticsAgent;
import com.quarevel.pay.R;
import com.quarevel.pay.card.BasePaymentReader;
import com.quarevel.pay.crypto.Des3;
import com.quarevel.pay.util.CardNumberFormatter;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.util.NetworkUtils;
import com.quarevel.pay.view.SecureKeyboard;
import com.quarevel.pay.vo.RemainSearchReqVO;

import java.util.HashMap;

import org.jetbrains.anko.AnkoPackage;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RemainSearchActy extends BaseActivity {
   // 随机生成的 3DES 密钥
   @NotNull
   private String key = "";
   private final CardNoTextWatcher textWatcher = new CardNoTextWatcher(this);
   @Nullable
   private EditText bankCardEdit;
   @Nullable
   private EditText bankPwdEdit;
   @Nullable
   private Button sureBtn;
   @Nullable
   private Button cancelBtn;
   private SecureKeyboard keyboard;
   @Nullable
   private Button creditBtn;
   @Nullable
   private Button closeBtn;
   private Dialog swipeDialog;
   @NotNull
   private String cardNo = "";
   /**
    * showMessage sets this to 1 once a card number has been shown; any other value comes only
    * through setMode.
    */
   private int mode;
   private HashMap viewCache;

   /**
    * These static accessors let the separate listener and callback classes read and replace
    * private state that has no public instance getter.
    */
   @Nullable
   public static final SecureKeyboard getKeyboard(RemainSearchActy acty) {
      return acty.keyboard;
   }

   public static final void setKeyboard(RemainSearchActy acty, @Nullable SecureKeyboard keyboard) {
      acty.keyboard = keyboard;
   }

   @Nullable
   public static final Dialog getSwipeDialog(RemainSearchActy acty) {
      return acty.swipeDialog;
   }

   @NotNull
   public static final Handler getHandler(RemainSearchActy acty) {
      return acty.handler;
   }

   @Override
   public View findCachedView(int id) {
      // The cache is created on the first lookup. A lookup that finds no view stores null, which
      // reads back as a miss, so that id is searched again on every call.
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(Integer.valueOf(id));
      if(view == null) {
         view = this.findViewById(id);
         this.viewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   @NotNull
   public final String getKey() {
      return this.key;
   }

   @Nullable
   public final EditText getBankCardEdit() {
      return this.bankCardEdit;
   }

   @Nullable
   public final EditText getBankPwdEdit() {
      return this.bankPwdEdit;
   }

   /**
    * Created together with the activity, so the handler is tied to the looper of the thread that
    * constructs it, and RemainSearchHandlerCallback handles its messages on that thread.
    */
   private Handler handler = new Handler((Handler.Callback)(new RemainSearchHandlerCallback(this)));

   public final void requestRemainSearch(@NotNull RemainSearchReqVO requestVO) {
      // Each call builds a new loading dialog and replaces the field, so getSwipeDialog returns
      // only the latest one.
      this.swipeDialog = (Dialog)DialogUtil.createLoadingDialog((Context)this);
      this.swipeDialog.show();
      if(NetworkUtils.isNetworkAvailable(AnkoPackage.getCtx(this))) {
         (new Thread((Runnable)(new RemainSearchTask(this, requestVO)))).start();
      } else {
         // With no network the dialog is closed at once and the network settings prompt is shown
         // instead of starting the task.
         if(this.swipeDialog.isShowing()) {
            this.swipeDialog.dismiss();
         }

         NetworkUtils.showNetworkSettingsDialog(AnkoPackage.getCtx(this));
      }

   }

   public final int getMode() {
      return this.mode;
   }

   public final void setMode(int mode) {
      this.mode = mode;
   }

   @Override
   public void showMessage(@NotNull String cardNumber) {
      Log.i("info", "showCardNumber=" + CardNumberFormatter.mask(cardNumber));
      this.bankCardEdit.setText((CharSequence)CardNumberFormatter.mask(cardNumber));
      this.mode = 1;
      BasePaymentReader reader = this.getDeviceManager();
      // While the reader is not finished, clicking the PIN field fires the click listener bound in
      // onCreate without a user tap.
      if(!reader.isFinished()) {
         this.bankPwdEdit.performClick();
      }

   }

   @Override
   protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, the same flag the other screens set
      // by name.
      this.getWindow().setFlags(128, 128);
      this.setContentView(R.layout.acty_remain_search);
      this.bankCardEdit = (EditText)this.findViewById(R.id.bank_card_edtv);
      this.bankPwdEdit = (EditText)this.findViewById(R.id.bank_pwd_edtv);
      this.sureBtn = (Button)this.findViewById(R.id.remain_sure_btn);
      this.cancelBtn = (Button)this.findViewById(R.id.remain_search_back_btn);
      this.creditBtn = (Button)this.findViewById(R.id.credit_btn);
      this.closeBtn = (Button)this.findViewById(R.id.reamin_search_home_btn);
      this.setActionButton(this.sureBtn);
      // A fresh random key is made for each screen instance, replacing the empty initial value
      // before any listener can read it through getKey.
      this.key = Des3.generate32Key();
      this.keyboard = new SecureKeyboard((View)this.bankPwdEdit, (Context)this, this.bankPwdEdit, 2);
      // Input type 0 is TYPE_NULL, which keeps the system input method away so that only
      // SecureKeyboard enters the PIN.
      this.bankPwdEdit.setInputType(0);
      this.setDialogView(AnkoPackage.getLayoutInflater(this).inflate(R.layout.dialog_swipe, (ViewGroup)null));
      this.setDialog(new Dialog((Context)this, R.style.swipe_dialog_screen));
      this.getDialog().setContentView(this.getDialogView());
      // The swipe dialog stays open on outside touches and can only be closed from code.
      this.getDialog().setCanceledOnTouchOutside(false);
      this.bankCardEdit.addTextChangedListener((TextWatcher)this.textWatcher);
      // Listeners are bound only when a reader is present; without one, none of the buttons or the
      // PIN field respond.
      if(this.getDeviceManager() != null) {
         if(this.getDeviceManager().isFinished()) {
            // 8 is View.GONE: the PIN field is removed when the reader already reports that it is
            // finished.
            this.bankPwdEdit.setVisibility(8);
         }

         ((View)this.bankPwdEdit).setOnClickListener((View.OnClickListener)(new RemainSearchRefreshListener(this)));
         ((View)this.bankPwdEdit).setOnFocusChangeListener((View.OnFocusChangeListener)(new SearchFocusListener(this)));
         ((View)this.cancelBtn).setOnClickListener((View.OnClickListener)(new ExitClickListener2(this)));
         ((View)this.closeBtn).setOnClickListener((View.OnClickListener)(new CloseClickListener(this)));
         ((View)this.sureBtn).setOnClickListener((View.OnClickListener)(new SureClickListener(this)));
         ((View)this.creditBtn).setOnClickListener((View.OnClickListener)(new SwipeClickListener(this)));
         // Fires SwipeClickListener as soon as the screen opens, as if the user had tapped the
         // credit button.
         this.creditBtn.performClick();
      }
   }

   @Override
   protected void onDestroy() {
      BasePaymentReader reader = this.getDeviceManager();
      if(reader != null) {
         // Resets the reader before the activity is torn down; a null reader is skipped.
         reader.reset();
      }

      super.onDestroy();
   }

   @Override
   public boolean onKeyDown(int keyCode, @NotNull KeyEvent event) {
      boolean handled;
      // 4 is KEYCODE_BACK. Repeats from a held key go to super, so only the first press resets the
      // reader and closes the screen.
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
      AnalyticsAgent.onPause((Context)this);
   }

   @Override
   protected void onResume() {
      super.onResume();
      AnalyticsAgent.onResume((Context)this);
   }
}
