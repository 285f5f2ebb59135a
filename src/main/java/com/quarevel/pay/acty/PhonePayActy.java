/*
 * Shows the payment screen for a phone recharge order. onCreate binds the views and reads the
 * merchant, trade, face value, terminal and phone details from the launching Intent. It then fills
 * in the order number, time and amount. When a payment reader is present, it also attaches click
 * and focus listeners and presses the credit button at once. showMessage takes a card number,
 * shows it masked, and clicks the password field while the reader is not finished. The getters
 * expose the parsed order values, and both the back key and onDestroy reset the reader.
 */
package com.quarevel.pay.acty;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quarevel.pay.R;
import com.quarevel.pay.card.BasePaymentReader;
import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.util.CardNumberFormatter;
import com.quarevel.pay.view.SecureKeyboard;
import com.quarevel.pay.vo.ReceiveMoneyReqVO;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PhonePayActy extends BaseActivity {
  @Nullable
  private Button payCreditBtn;
  @Nullable
  private TextView orderNoTv;
  @Nullable
  private TextView orderTimeTv;
  @Nullable
  private Button payHomeBtn;
  @Nullable
  private TextView orderSumTv;
  @Nullable
  private TextView consumeTypeTv;
  @Nullable
  private Button payForBackBtn;
  @Nullable
  private EditText bankCardEdit;
  @Nullable
  private Button paySureBtn;
  @Nullable
  private EditText bankPwdEdit;

  /**
   * Built in onCreate over bankPwdEdit, with this activity and the constant 2 passed to its
   * constructor; it can be swapped through the static setter.
   */
  private SecureKeyboard secureKeyboard;
  /**
   * Id-to-View map used by findCachedView; it stays null until the first lookup creates it.
   */
  private HashMap viewCache8;
  @Nullable
  private ReceiveMoneyReqVO receiveMoneyReq;
  private String requestId;
  private int merchantId;

  private int tradeId;
  private int phoneSum;
  @NotNull
  private String phoneNum = "";
  @NotNull
  private String faceValue = "";
  private String cardNo;
  /**
   * Order amount in hundredths of the displayed unit, as a decimal string, set in onCreate as
   * phoneSum times 100, so a phoneSum of 50 gives "5000".
   */
  @NotNull
  private String amountFen = "";
  @NotNull
  private String tradeType = "";

  @NotNull
  private String transTerminalId = "";
  /**
   * Kotlin class reference for this activity, created once when the class is loaded.
   */
  public static final KClass LOG4 = Reflection.getOrCreateKotlinClass(PhonePayActy.class);

  /**
   * These static accessors take the activity as an argument and are the only members that read or
   * replace cardNo and secureKeyboard, as neither field has an instance getter or setter.
   */
  @Nullable
  public static final String getCardNo(PhonePayActy centerobj) {
    return centerobj.cardNo;
  }

  public static final void setCardNo(PhonePayActy centerobj, @Nullable String v) {
    centerobj.cardNo = v;
  }

  public static final void setSecureKeyboard(PhonePayActy centerobj, @Nullable SecureKeyboard v) {
    centerobj.secureKeyboard = v;
  }

  @Nullable
  public static final SecureKeyboard getSecureKeyboard(PhonePayActy centerobj) {
    return centerobj.secureKeyboard;
  }

  @Override
  public View findCachedView(int paramInt) {
    if (this.viewCache8 == null)
      this.viewCache8 = new HashMap();
    View localView = (View)this.viewCache8.get(paramInt);
    if (localView == null) {
      localView = findViewById(paramInt);
      this.viewCache8.put(paramInt, localView);
    }
    return localView;
  }

  public final void setReceiveMoneyReq(@Nullable ReceiveMoneyReqVO paramReceiveMoneyReqVO)
  {
    this.receiveMoneyReq = paramReceiveMoneyReqVO;
  }

  @Override
  public void showMessage(@NotNull String cardNumber) {
    EditText localEditText = this.bankCardEdit;
    localEditText.setText(CardNumberFormatter.mask(cardNumber));
    BasePaymentReader localBasePaymentReader = getDeviceManager();
    if (!localBasePaymentReader.isFinished()) {
      EditText localEditText2 = this.bankPwdEdit;
      localEditText2.performClick();
    }
  }

  @NotNull
  public final String getAmountFen()
  {
    return this.amountFen;
  }

  @Nullable
  public final ReceiveMoneyReqVO getReceiveMoneyReq()
  {
    return this.receiveMoneyReq;
  }

  public final int getMerchantId()
  {
    return this.merchantId;
  }

  @NotNull
  public final String getPhoneNum()
  {
    return this.phoneNum;
  }

  public final int getTradeId()
  {
    return this.tradeId;
  }

  @NotNull
  public final String getFaceValue()
  {
    return this.faceValue;
  }

  @NotNull
  public final String getTransTerminalId()
  {
    return this.transTerminalId;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Flag 128 is FLAG_KEEP_SCREEN_ON, passed with a matching mask, so the screen stays awake
    // while this activity is shown.
    getWindow().setFlags(128, 128);
    setContentView(R.layout.acty_fixed_phone);
    this.requestId = CryptoUtil.generateId();
    // Each lookup below throws ClassCastException when its id is missing from acty_fixed_phone, so
    // a layout without any of these views fails here at creation instead of later.
    View localView = findViewById(R.id.pay_credit_btn);
    if (localView == null) {
      throw new ClassCastException("android.view.View! cannot be cast to android.widget.Button");
    }
    this.payCreditBtn = ((Button)localView);
    localView = findViewById(R.id.order_no_valuetv);
    if (localView == null) {
      throw new ClassCastException("android.view.View! cannot be cast to android.widget.TextView");
    }
    this.orderNoTv = ((TextView)localView);
    localView = findViewById(R.id.order_timetv);
    if (localView == null) {
      throw new ClassCastException("android.view.View! cannot be cast to android.widget.TextView");
    }
    this.orderTimeTv = ((TextView)localView);
    localView = findViewById(R.id.pay_home_btn);
    if (localView == null) {
      throw new ClassCastException("android.view.View! cannot be cast to android.widget.Button");
    }
    this.payHomeBtn = ((Button)localView);
    localView = findViewById(R.id.ordersum_tv);
    if (localView == null) {
      throw new ClassCastException("android.view.View! cannot be cast to android.widget.TextView");
    }
    this.orderSumTv = ((TextView)localView);
    localView = findViewById(R.id.consumetype_tv);
    if (localView == null) {
      throw new ClassCastException("android.view.View! cannot be cast to android.widget.TextView");
    }
    this.consumeTypeTv = ((TextView)localView);
    localView = findViewById(R.id.payfor_back_btn);
    if (localView == null) {
      throw new ClassCastException("android.view.View! cannot be cast to android.widget.Button");
    }
    this.payForBackBtn = ((Button)localView);
    localView = findViewById(R.id.bank_card_edtv);
    if (localView == null) {
      throw new ClassCastException("android.view.View! cannot be cast to android.widget.EditText");
    }
    this.bankCardEdit = ((EditText)localView);

    EditText localEditText = this.bankCardEdit;
    // TYPE_NULL keeps the system keyboard from opening for the card field; the card number arrives
    // through showMessage instead.
    localEditText.setInputType(InputType.TYPE_NULL);
    localView = findViewById(R.id.pay_sure_btn);
    if (localView == null) {
      throw new ClassCastException("android.view.View! cannot be cast to android.widget.Button");
    }
    this.paySureBtn = ((Button)localView);
    localView = findViewById(R.id.bank_pwd_edtv);
    if (localView == null) {
      throw new ClassCastException("android.view.View! cannot be cast to android.widget.EditText");
    }
    this.bankPwdEdit = ((EditText)localView);

    EditText localEditText2 = this.bankPwdEdit;
    // The password field also gets no system keyboard; its input comes through the SecureKeyboard
    // built below.
    localEditText2.setInputType(InputType.TYPE_NULL);

    EditText localEditText3 = this.bankCardEdit;
    localEditText3.setEnabled(false);

    Intent localIntent = getIntent();

    // Missing int extras default to 0.
    this.merchantId = localIntent.getIntExtra("merchantId", 0);
    this.tradeId = localIntent.getIntExtra("tradeId", 0);

    String str = localIntent.getStringExtra("tradeType");
    this.tradeType = str;
    str = localIntent.getStringExtra("faceValue");
    this.faceValue = str;
    this.secureKeyboard = new SecureKeyboard((View)this.bankPwdEdit, this, this.bankPwdEdit, 2);
    str = localIntent.getStringExtra("transTerminalId");
    this.transTerminalId = str;
    TextView localTextView = this.consumeTypeTv;
    localTextView.setText(this.tradeType);

    str = localIntent.getStringExtra("phoneNum");
    this.phoneNum = str;
    this.phoneSum = localIntent.getIntExtra("phoneSum", 0);
    DecimalFormat localDecimalFormat = new DecimalFormat("###.##");
    this.amountFen = String.valueOf(this.phoneSum * 100);
    localTextView = this.orderSumTv;
    localTextView.setText("\uffe5" + localDecimalFormat.format(this.phoneSum));

    // The order time (to the second) and the order number (to the millisecond) each use their own
    // Date, so the two strings can differ by the time between the calls.
    Object localObject = new SimpleDateFormat("yyyyMMddHHmmss");
    str = ((SimpleDateFormat)localObject).format(new Date());

    localObject = new SimpleDateFormat("yyyyMMddHHmmssSSS");
    String str2 = ((SimpleDateFormat)localObject).format(new Date());

    localTextView = this.orderNoTv;
    localTextView.setText(str2);

    localTextView = this.orderTimeTv;
    localTextView.setText(str);

    setActionButton(this.paySureBtn);
    // With no payment reader, none of the listeners below are attached and the credit button is
    // never pressed.
    if (getDeviceManager() != null) {
      Button tPayCreditBtn = this.payCreditBtn;

      tPayCreditBtn.setOnClickListener((View.OnClickListener)new PayButtonClickListener(this));
      // A reader that already reports finished hides the password field, but the field's click and
      // focus listeners are still set below.
      if (getDeviceManager().isFinished()) {
        EditText tBankPwdEdit = this.bankPwdEdit;
        tBankPwdEdit.setVisibility(View.GONE);
      }

      EditText tBankPwdEdit = this.bankPwdEdit;
      tBankPwdEdit.setOnClickListener((View.OnClickListener)new ProgressShowListener(this));

      tBankPwdEdit = this.bankPwdEdit;

      tBankPwdEdit.setOnFocusChangeListener((View.OnFocusChangeListener)new AmountFocusListener(this));
      tPayCreditBtn = this.payCreditBtn;

      // Pressing the credit button right after its listener is attached runs that listener as soon
      // as the screen is created, without a user tap.
      tPayCreditBtn.performClick();
      tPayCreditBtn = this.payForBackBtn;

      tPayCreditBtn.setOnClickListener((View.OnClickListener)new FinishClickListener(this));
      tPayCreditBtn = this.payHomeBtn;

      tPayCreditBtn.setOnClickListener((View.OnClickListener)new HomeStartClickListener(this));
      tPayCreditBtn = this.paySureBtn;

      tPayCreditBtn.setOnClickListener((View.OnClickListener)new PhonePaySubmitListener(this));
    }
  }

  @Override
  protected void onDestroy()
  {
    // Resets the reader before the base teardown; the null check covers a screen that has no
    // reader.
    BasePaymentReader localBasePaymentReader = getDeviceManager();
    if (localBasePaymentReader != null) {
      localBasePaymentReader.reset();
    }
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int paramInt, @NotNull KeyEvent paramKeyEvent)
  {
    // Key code 4 is KEYCODE_BACK. Only the first press, not key repeats, resets the reader as
    // onDestroy does and closes the screen. Other keys and repeats go to the base class.
    if ((paramInt == 4) && (paramKeyEvent.getRepeatCount() == 0)) {
      BasePaymentReader localBasePaymentReader = getDeviceManager();
      if (localBasePaymentReader != null) {
        localBasePaymentReader.reset();
      }
      finish();
      return true;
    }

    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  @Nullable
  public final TextView getOrderNoTv()
  {
    return this.orderNoTv;
  }

  @Nullable
  public final TextView getOrderTimeTv()
  {
    return this.orderTimeTv;
  }

  @Nullable
  public final EditText getBankPwdEdit()
  {
    return this.bankPwdEdit;
  }
}
