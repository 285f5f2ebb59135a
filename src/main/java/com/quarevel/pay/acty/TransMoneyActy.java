/*
 * Lets the user enter transfer details on a screen driven by a card reader. onCreate looks up
 * every widget and binds a SecureKeyboard to the password field. The rest of its setup runs only
 * when the inherited getDeviceManager returns a reader: it shows the optional identity fields,
 * stores the "sum" extra, attaches click and focus listeners and triggers the swipe button once.
 * The read card number arrives through showMessage and is shown masked in a field the user cannot
 * edit. The back key and onDestroy both reset the reader, and the back key also opens the home
 * screen.
 */
package com.quarevel.pay.acty;

import kotlin.reflect.KClass;
import com.analytics.agent.AnalyticsAgent;
import kotlin.jvm.internal.Reflection;
import kotlin.Pair;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quarevel.pay.R;
import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.card.BasePaymentReader;
import com.quarevel.pay.util.CardNumberFormatter;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.util.LogUtils;
import com.quarevel.pay.view.SecureKeyboard;
import com.quarevel.pay.vo.UserLoginResVO;

import java.util.HashMap;

import org.jetbrains.anko.AnkoPackage;
import org.jetbrains.anko.internals.AnkoInternals;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 请输入付款金额界面
 */
public final class TransMoneyActy
    extends BaseActivity
    {
  /**
   * Starts empty and changes only through setPayMoney.
   */
  @NotNull
  private String payMoney = "";
  private SecureKeyboard keyboard; //键盘

  /**
   * Kotlin class reference for this activity, obtained once through the Kotlin runtime's
   * Reflection helper.
   */
  public static final KClass CLASS_INFO =
      Reflection.getOrCreateKotlinClass(TransMoneyActy.class);

  /**
   * Static accessor that reads the keyboard of the activity instance passed in; the matching
   * setter below writes it the same way.
   */
  @Nullable
  public static final SecureKeyboard getKeyboard(TransMoneyActy acty) {
    return acty.keyboard;
  }

  public static final void setKeyboard(TransMoneyActy acty, @Nullable SecureKeyboard keyboard) {
    acty.keyboard = keyboard;
  }

  @Nullable
  private EditText cardEdit; //卡号框

  @Nullable
  private EditText pwdEdit; //转账密码输入框

  @Nullable
  private UserLoginResVO userLogin; //用户信息

  @Nullable
  private EditText idCardEdit; //身份证号输入框

  @Nullable
  private EditText userNameEdit; //收款人输入框

  @NotNull
  private String sum = ""; //金额

    public final void setPayMoney(@NotNull String payMoney) {
        this.payMoney = payMoney;
    }

    /**
     * 校验付款金额，去掉金额符号、小数点和千分位后保存
     */
    public final boolean checkPayMoney(@NotNull String payMoney) {
        // Strips the "￥：" prefix and surrounding spaces. If nothing or "0.00" remains, it shows an
        // alert and returns false. Otherwise it removes dots and commas, so "￥：1,234.50" is stored
        // as "123450".
        if (payMoney != null && !"".equals(payMoney.trim())) {
            setAmount(payMoney.replace("￥：", "").trim());
            if (getAmount() == null || "".equals(getAmount()) || "0.00".equals(getAmount())) {
                DialogUtil.showAlert((Context) this, getResources().getString(R.string.input_sum_strg));
                return false;
            }
            setAmount(getAmount().replace(".", "").replace(",", ""));
        }
        return true;
    }

  @Override
    public boolean onKeyDown(int keyCode, @NotNull KeyEvent event) {
        // Key code 4 is the back key. Checking the repeat count keeps a held key from acting more
        // than once.
        if (keyCode == 4 && event.getRepeatCount() == 0) {
            BasePaymentReader deviceManager = getDeviceManager();
            if (deviceManager != null) {
                deviceManager.reset();
            }

            // Returning true below stops the default back handling, so the home screen opens on
            // top and this activity is not finished here.
            AnkoInternals.internalStartActivity((Context)this, PeanutsHomeActy.class, new Pair[0]);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {

   	super.onCreate(savedInstanceState);

    getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                         WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    setContentView(R.layout.trans_money_third);
      this.backBtn = (Button) findViewById(R.id.trans_search_back_btn);
      this.homeBtn = (Button) findViewById(R.id.trans_home_btn);
      this.cardEdit = (EditText) findViewById(R.id.trans_card_edtv);
      this.nameEdit = (EditText) findViewById(R.id.trans_namein_edtv);
      this.swipeBtn = (Button) findViewById(R.id.trans_swipe_btn);

      this.idCardLayout = (LinearLayout) findViewById(R.id.card_idcard_llyt);
      this.pwdEdit = (EditText) findViewById(R.id.trans_pwd_edtv);
      this.idCardEdit = (EditText) findViewById(R.id.card_idcard_edtv);
      this.userNameLayout = (LinearLayout) findViewById(R.id.card_username_llyt);
      this.userNameEdit = (EditText) findViewById(R.id.card_username_edtv);
      this.sureBtn = (Button) findViewById(R.id.trans_sure_btn);
      // The keyboard is attached to the password field before the reader check, so it exists even
      // when no reader is present.
      this.keyboard = new SecureKeyboard((View)pwdEdit, (Context)this, this.pwdEdit, 2);
      // Without a reader none of the following runs, so no listeners are attached and the buttons
      // do nothing.
      if (getDeviceManager() != null) {
          LogUtils.log("info", "isNeedNameCCCCCC==" + AnkoPackage.getIntent(this).getStringExtra("isNeedName"));
          // The "isNeedName" extra must be present here. A value of "1" reveals the identity card
          // and user name rows; any other value keeps their layout visibility.
          if (AnkoPackage.getIntent(this).getStringExtra("isNeedName").equals("1")) {
              this.idCardLayout.setVisibility(View.VISIBLE);
              this.userNameLayout.setVisibility(View.VISIBLE);
          }
          String sumExtra = AnkoPackage.getIntent(this).getStringExtra("sum");
          setBalance(sumExtra);

          // The card field is disabled, so its text comes only from showMessage.
          this.cardEdit.setEnabled(false);

          this.backBtn.setOnClickListener(new StartHomeClickListener(this));

          this.homeBtn.setOnClickListener(new StartHomeButtonListener(this));

          this.swipeBtn.setOnClickListener(new PayAmountClickListener(this));

          // The swipe listener is attached just above, so this programmatic click starts the swipe
          // flow as soon as the screen opens.
          this.swipeBtn.performClick();
          ContextApplication application = getContextApplication();

          this.userLogin = application.getUserLoginRes();
          BasePaymentReader deviceManager = getDeviceManager();

          // When the reader reports it is finished, the password field is hidden.
          if (deviceManager.isFinished()) {
              this.pwdEdit.setVisibility(View.GONE);
          }

          this.pwdEdit.setOnClickListener(new ShowKeyboardClickListener2(this));

          this.pwdEdit.setOnFocusChangeListener(new AmountFocusListener2(this));

          this.sureBtn.setOnClickListener(new TransMoneyClickListener(this));
      }
  }

  @Override
    protected void onDestroy() {
        // The reader is reset every time the screen is destroyed, before the base class runs its
        // own teardown.
        BasePaymentReader deviceManager = getDeviceManager();
        if (deviceManager != null) {
            deviceManager.reset();
        }

        super.onDestroy();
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

  @Override
  public void showMessage(@NotNull String cardNumber) {
      // Receives the number read from the card and shows the result of CardNumberFormatter.mask
      // rather than the raw value.
      this.cardEdit.setText((CharSequence)CardNumberFormatter.mask(cardNumber));
  }

  @Override
  public View findCachedView(int viewId) {
    // The map is created on first use. Each id is looked up once with findViewById and then served
    // from the map, but a null result is looked up again on the next call.
    if (this.viewCache == null) {
       this.viewCache = new HashMap<>();
    }

    View view = (View)this.viewCache.get(viewId);
    if (view == null) {
       view = findViewById(viewId);
       this.viewCache.put(viewId, view);
    }

    return view;
  }

    private HashMap viewCache;

  @NotNull
  public final String getPayMoney() {
    return this.payMoney;
  }

 @Nullable
 public final EditText getCardEdit() {
     return this.cardEdit;
 }

 @Nullable
 public final EditText getPwdEdit() {
     return this.pwdEdit;
 }

 @Nullable
 public final UserLoginResVO getUserLogin() {
     return this.userLogin;
 }

 @Nullable
 public final EditText getIdCardEdit() {
     return this.idCardEdit;
 }

  @Nullable
  public final EditText getUserNameEdit() {
    return this.userNameEdit;
  }


    @Nullable
    private Button backBtn;

    @Nullable
    private Button homeBtn;

    @Nullable
    private EditText nameEdit;

    @Nullable
    private Button swipeBtn; // 刷卡按钮

    @Nullable
    private LinearLayout idCardLayout;// 添加身份证的布局

    @Nullable
    private LinearLayout userNameLayout; // 添加修改帐号的布局

    @Nullable
    private Button sureBtn; // 确定按钮

}
