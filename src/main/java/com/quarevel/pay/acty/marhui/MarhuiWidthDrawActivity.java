/*
 * Withdrawal form. onCreate binds the views, starts QueryWithdrawTask with this activity and wires
 * the click handling. Tapping the code button disables it and starts SendSmsTask. Tapping submit
 * copies the password, amount and code into fields and validates them locally; AddWithdrawTask
 * starts only if every check passes. The card button alternates the displayed card between the
 * first two entries of bankCards and keeps the shown card's id in cardNoView's tag.
 */
package com.quarevel.pay.acty.marhui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quarevel.pay.R;
import com.quarevel.pay.util.ViewUtil;
import com.quarevel.pay.view.LoadingDialog;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MarhuiWidthDrawActivity extends Activity implements View.OnClickListener {

    private Button backButton;
    private EditText passwordInput, amountInput, codeInput;
    private Button submitButton;
    Context context = this;
    private Button withdrawRecordButton;
    private Button applyCardButton;
    TextView maxWithdrawView, realNameView, phoneView, accountAmountView,
            canUseMoneyView, frozenMoneyView, bankNameView, bankBranchView,
            cardNoView;

    boolean hasPendingCode = false;
    String defaultText = "";
    String payPassword;
    String amountText;
    String smsCode;
    String currentCardTag, currentRealName, currentBankName,
            currentBranchName, currentCardNo;
    List<BankCardInfo> bankCards;
    Button receiveCodeButton;
    double withdrawableBalance, frozenBalance, accountBalance;

    String realName, userPhone, bankBranch, bankName;

    public String selectedCardNo;

    LoadingDialog loadingDialog;
    final Handler handler = new WithdrawMessageHandler(this);

    private void initViews() {
        this.backButton = (Button) this.findViewById(R.id.marhui_btn_back);
        this.loadingDialog = LoadingDialog.create(this.context);
        this.maxWithdrawView = (TextView) this.findViewById(R.id.max_withdraw_tv);
        this.withdrawRecordButton = (Button) this
                .findViewById(R.id.marhui_withdraw_record_btn);
        this.withdrawRecordButton.setVisibility(View.VISIBLE);
        this.receiveCodeButton = (Button) this
                .findViewById(R.id.mobile_receive_code_btn);
        this.submitButton = (Button) this
                .findViewById(R.id.confirm_submint_btn);

        this.realNameView = (TextView) this.findViewById(R.id.real_name_tv);
        this.phoneView = (TextView) this.findViewById(R.id.user_phone_tv);
        this.accountAmountView = (TextView) this
                .findViewById(R.id.accout_amount_tv);
        this.canUseMoneyView = (TextView) this
                .findViewById(R.id.can_user_money_tv);
        this.frozenMoneyView = (TextView) this
                .findViewById(R.id.frozen_money_tv);
        this.bankNameView = (TextView) this.findViewById(R.id.withdraw_bank_tv);
        this.bankBranchView = (TextView) this
                .findViewById(R.id.withdraw_bank_tv_zhihang);
        this.applyCardButton = (Button) this
                .findViewById(R.id.shenqing_bank_card_btn);
        this.cardNoView = (TextView) this.findViewById(R.id.withdraw_cardNo_tv);
        this.passwordInput = (EditText) this
                .findViewById(R.id.withdraw_pwd_edt);
        this.amountInput = (EditText) this.findViewById(R.id.withdraw_sum_edt);
        this.codeInput = (EditText) this.findViewById(R.id.mobile_code_edt);
    }

    /**
     * Runs its checks in a fixed order and shows a toast for the first failure only, returning
     * true just when every check passes. Amounts are parsed as float and must lie within 100 to
     * 50000 inclusive: "99.9" fails the lower bound, "100" and "50000" pass, and "50000.01" fails
     * the upper bound.
     */
    private boolean validateWithdraw(String payPassword, String amountText,
                                     String smsCode) {
        boolean result = false;
        if (StringUtils.isEmpty(payPassword)) {
            Toast.makeText(this.context, "请输入交易密码", Toast.LENGTH_SHORT).show();
        } else if (StringUtils.isEmpty(amountText)) {
            Toast.makeText(this.context, "请输入提现金额", Toast.LENGTH_SHORT).show();
        } else if (!isParsableAmount(amountText)) {
            Toast.makeText(this.context, "请输入正确的提现金额", Toast.LENGTH_SHORT).show();
        } else if (Float.parseFloat(amountText) < 100) {
            Toast.makeText(this.context, "提现金额必须在100以上", Toast.LENGTH_SHORT)
                    .show();
        } else if (Float.parseFloat(amountText) > 50000) {
            Toast.makeText(this.context, "提现金额不能超过50000", Toast.LENGTH_SHORT)
                    .show();
        } else if (StringUtils.isEmpty(smsCode)) {
            Toast.makeText(this.context, "请输入手机验证码", Toast.LENGTH_SHORT).show();
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Returns true whenever Float.parseFloat accepts the text, which also allows exponent forms
     * such as "1e3" and surrounding spaces.
     */
    private static boolean isParsableAmount(String text) {
        try {
            Float.parseFloat(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Empties the password, amount and code inputs.
     */
    final void clearInputs() {
        this.passwordInput.setText("");
        this.amountInput.setText("");
        this.codeInput.setText("");

    }

    private void loadBankCards() {
        new QueryWithdrawTask(this).execute();
    }

    private void bindClickListeners() {
        this.backButton.setOnClickListener(this);
        this.receiveCodeButton.setOnClickListener(this);
        this.withdrawRecordButton.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
        this.applyCardButton.setOnClickListener(this);
    }

    /**
     * Counts taps on the card button. Its parity picks which of the first two cards is displayed.
     */
    int selectedCardIndex = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.marhui_btn_back:
                this.finish();
                break;
            case R.id.shenqing_bank_card_btn:
                // alternates between the first and second card on each click
                if (this.bankCards == null || this.bankCards.isEmpty()) {
                    break;
                }
                selectedCardIndex++;
                // With one card, index 0 is always shown. With two or more, an odd click
                // count shows index 1 and an even count shows index 0. For example, the first
                // click makes the count 1 and shows the second card; the second click makes it 2
                // and shows the first. Cards after the second are never shown. The tag on
                // cardNoView always matches the card on display.
                if (this.bankCards.size() <= 1 || selectedCardIndex % 2 == 0) {
                    this.bankNameView.setText(this.bankCards.get(0).getBankName());
                    this.bankBranchView.setText(this.bankCards.get(0).getBranchBankName());
                    this.cardNoView.setText(this.bankCards.get(0).getCardNo());
                    this.cardNoView.setTag(this.bankCards.get(0).getBankId());
                }else {
                    this.bankNameView.setText(this.bankCards.get(1).getBankName());
                    this.bankBranchView.setText(this.bankCards.get(1).getBranchBankName());
                    this.cardNoView.setText(this.bankCards.get(1).getCardNo());
                    this.cardNoView.setTag(this.bankCards.get(1).getBankId());
                }
                break;
            case R.id.mobile_receive_code_btn:
                // The button is disabled before the task starts, so further taps cannot start
                // another SendSmsTask while it stays disabled.
                ViewUtil.disableButton(receiveCodeButton);
                new SendSmsTask(this).execute();
                break;
            case R.id.confirm_submint_btn:
                // The values are stored in fields as well as passed to validation, so they remain
                // available after this click handler returns.
                this.payPassword = this.passwordInput.getText().toString();
                this.amountText = this.amountInput.getText().toString();
                this.smsCode = this.codeInput.getText().toString();

                boolean result = validateWithdraw(payPassword, amountText,
                        smsCode);
                if (result) {
                    new AddWithdrawTask(this).execute();
                }
                break;
            case R.id.marhui_withdraw_record_btn:
                Intent intent = new Intent();
                intent.setClass(context, MarhuiWidthDrawRecordsActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * requestWindowFeature must be called before setContentView, or Android throws. initViews has
     * to run before bindClickListeners, which uses the buttons it finds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.marhui_activity_user_withdraw);
        this.initViews();
        this.loadBankCards();
        this.bindClickListeners();
    }


    /**
     * Any touch that no child view consumes hides the soft keyboard from the focused view. The
     * result is true only when a view has focus and the hide request reports success.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        return getCurrentFocus() != null && imm.hideSoftInputFromWindow(getCurrentFocus()
                .getWindowToken(), 0);
    }

}
