/*
 * Binds a bank card to the user: the swiper reads the card number with the amount set to "0",
 * another activity returns the chosen opening bank branch, and a submit listener builds a
 * BindBankReqVO that submitBindRequest sends from a background thread. Static getters that take an
 * instance return the private bank, branch, region, channel, dialog and handler fields.
 * findCachedView remembers each looked-up view in a lazily created map. The card reader is reset
 * both on the back key and in onDestroy, so a pending read does not outlive the screen.
 */
package com.quarevel.pay.acty;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarevel.pay.R;
import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.card.BasePaymentReader;
import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.device.BluetoothSwiper;
import com.quarevel.pay.util.CardNumberFormatter;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.util.NetworkUtils;
import com.quarevel.pay.vo.BindBankReqVO;
import com.quarevel.pay.vo.UserLoginResVO;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BindBankActy extends BaseActivity {
    private String branchId;
    private BluetoothSwiper bankPicker;
    /**
     * Becomes 1 once showMessage receives a swiped card number.
     */
    private int cardType;
    private EditText bankCardEdit;
    private EditText realNameEdit;
    private EditText bankSureCardEdit;
    private Button swipeButton;
    private LinearLayout bindBankLayout;
    private LinearLayout realNameLayout;
    private Button bindCardSureButton;
    /**
     * The bank, branch and region fields are filled from the branch-selection result in
     * onActivityResult.
     */
    private String openingBankName;
    private String bankName;
    private String branchName;
    private String provinceId;
    private String cityId;
    private String channelCode;
    private String bankCode;
    private ProgressDialog progressDialog;
    private TextView bankInfoTextView;

    public static final String getOpeningBankName(BindBankActy acty) {
        return acty.openingBankName;
    }

    /**
     * Returns the card number stored by submitBindRequest, not a bank name.
     */
    public static final String getBankName(BindBankActy acty) {
        return acty.bankName;
    }

    public static final String getBranchName(BindBankActy acty) {
        return acty.branchName;
    }

    public static final String getProvinceId(BindBankActy acty) {
        return acty.provinceId;
    }

    public static final String getCityId(BindBankActy acty) {
        return acty.cityId;
    }

    public static final String getChannelCode(BindBankActy acty) {
        return acty.channelCode;
    }

    public static final String getBankCode(BindBankActy acty) {
        return acty.bankCode;
    }

    public static final String getBranchId(BindBankActy acty) {
        return acty.branchId;
    }

    public static final ProgressDialog getProgressDialog(BindBankActy acty) {
        return acty.progressDialog;
    }

    @Override
    public View findCachedView(int viewId) {
        // The map is created on first use. A view that findViewById cannot find is stored as null,
        // so the next call looks it up again.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(Integer.valueOf(viewId));
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(Integer.valueOf(viewId), view);
        }

        return view;
    }

    @Nullable
    public final BluetoothSwiper getBankPicker() {
        return this.bankPicker;
    }

    public final int getCardType() {
        return this.cardType;
    }

    public final void setCardType(int cardType) {
        this.cardType = cardType;
    }

    @Nullable
    public final EditText getBankCardEdit() {
        return this.bankCardEdit;
    }

    @Nullable
    public final EditText getRealNameEdit() {
        return this.realNameEdit;
    }

    @Nullable
    public final EditText getBankSureCardEdit() {
        return this.bankSureCardEdit;
    }

    @NotNull
    public static final Handler getHandler(BindBankActy acty) {
        return acty.handler;
    }

    public final void submitBindRequest(@NotNull BindBankReqVO requestVO) {
        // Kept in bankName so that the card number is available after a successful bind.
        this.bankName = requestVO.getBankCard(); // 绑定成功后存入用户的卡号
        // The spinner is shown before the network check; here it is dismissed only on the offline
        // path.
        this.progressDialog = DialogUtil.createLoadingDialog(this);
        this.progressDialog.show();
        if(NetworkUtils.isNetworkAvailable(this)) {
            (new Thread(new BindBankTask(this, requestVO))).start();
        } else {
            if(this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }

            NetworkUtils.showNetworkSettingsDialog(this);
        }

    }

    @Override
    public void showMessage(@NotNull String cardNumber) {
        // The number from the reader is masked before display, and the second card-number field is
        // hidden because the card was read by the device.
        this.bankCardEdit.setText(CardNumberFormatter.mask(cardNumber));
        this.bankSureCardEdit.setVisibility(View.GONE);
        this.cardType = 1;
        // Moves focus away from the card field, which has its own focus listener.
        this.bankInfoTextView.requestFocus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Log.i("info", "onActivityResult---BindBankActy.this-->" + requestCode);
        // Branch data is accepted only when resultCode is 0, the value of
        // Activity.RESULT_CANCELED, and the request code is 3.
        if(resultCode == 0 && 3 == requestCode) {
            if(data != null) {
                Bundle extras = data.getExtras();
                this.branchId = extras.getString("branchesId");
                this.provinceId = extras.getString("provinceId");
                this.cityId = extras.getString("cityId");
                this.branchName = extras.getString("branchesName");
                String provinceName = extras.getString("provinceName");
                String cityName = extras.getString("cityName");
                this.openingBankName = extras.getString("openingName");
                Log.i("info", "BindBankActy-->onResume" + this.openingBankName + "branchesId--->" + this.branchId);
                // The label changes only when all four names are present.
                if(!TextUtils.isEmpty(openingBankName) && !TextUtils.isEmpty(branchName) && !TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(cityName)) {
                    // When the province and city names match, the name is shown once. For example,
                    // with "X" and "X" the label is "X" plus bank and branch, not "XX".
                    if(provinceName.equals(cityName)) {
                        this.bankInfoTextView.setText(provinceName + this.openingBankName + this.branchName);
                    } else {
                        this.bankInfoTextView.setText(provinceName + cityName + this.openingBankName + this.branchName);
                    }
                }
            }
        } else if(2 == requestCode) {
            (new Thread(new QueryBankCardTask(this))).start();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while the user swipes a card.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.setContentView(R.layout.acty_bind_bankcard);
        this.channelCode = CryptoUtil.getDeviceKey();
        this.bankInfoTextView = (TextView)this.findViewById(R.id.bank_info_tv);
        this.bankCardEdit = (EditText)this.findViewById(R.id.bank_card_edtv);
        this.bindBankLayout = (LinearLayout)this.findViewById(R.id.bind_bank_llyt);
        this.realNameLayout = (LinearLayout)this.findViewById(R.id.real_name_llyt);
        this.bindCardSureButton = (Button)this.findViewById(R.id.bind_card_sure_btn);
        this.realNameEdit = (EditText)this.findViewById(R.id.real_name_edtv);
        this.swipeButton = (Button)this.findViewById(R.id.bind_swipe_btn);
        this.bankSureCardEdit = (EditText)this.findViewById(R.id.banksure_card_edtv);
        this.bankCardEdit.setOnFocusChangeListener(new CardNoFocusListener(this));
        this.swipeButton.setOnClickListener(new SwipeCardClickListener(this));
        this.setAmount("0"); // 绑卡只读卡号,金额为0
        // Starts the swipe flow at once, as if the user had pressed the button.
        this.swipeButton.performClick();
        ContextApplication application = this.getContextApplication();
        UserLoginResVO user = application.getUserLoginRes();
        // Assumes a login response exists; only the name inside it is null-checked before it
        // prefills the field.
        if(user.getUserName() != null) {
            this.realNameEdit.setText(this.getContextApplication().getUserLoginRes().getUserName());
        }

        this.bankInfoTextView.setOnClickListener(new OpenBankSearchClickListener(this));
        this.bindCardSureButton.setOnClickListener(new BindBankSubmitListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, @NotNull KeyEvent event) {
        boolean handled;
        // A repeat count of 0 handles a held back key only once; the reader is reset before the
        // activity finishes.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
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
    protected void onDestroy() {
        // Resets the reader on every destroy, including ones not caused by the back key.
        BasePaymentReader reader = this.getDeviceManager();
        if(reader != null) {
            reader.reset();
        }

        super.onDestroy();
    }

    public static final KClass LOG = Reflection.getOrCreateKotlinClass(BindBankActy.class);
    /**
     * Created lazily by findCachedView.
     */
    private HashMap viewCache;
    /**
     * A field initializer, so getHandler returns a non-null handler that runs BindBankHandler with
     * this activity.
     */
    private Handler handler = new Handler(new BindBankHandler(this));
}
