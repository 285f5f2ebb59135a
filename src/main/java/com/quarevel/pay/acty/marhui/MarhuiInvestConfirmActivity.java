/*
 * Shows one loan's terms, checks the amount the user types against the minimum, maximum and
 * remaining amount, and submits the investment on a background thread. onCreate reads the password
 * mode and takes the loan either as a serialized BorrowRecord from the intent or only as an id.
 * initViews then binds the views and either fills them through bindDetail or starts
 * BorrowDetailThread to fetch the record. bindDetail writes the limits into text views, and
 * checkInvestInput later parses them back from those same views. A valid click disables the invest
 * button before InvestSubmitThread starts; stubHandler's message 6 enables it again and reloads
 * the detail.
 */
package com.quarevel.pay.acty.marhui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quarevel.pay.borrow.BorrowRecord;
import com.quarevel.pay.borrow.NumericValue;
import com.quarevel.pay.borrow.StatusInfo;
import com.quarevel.pay.R;
import com.quarevel.pay.util.AppUtils;
import com.quarevel.pay.util.PrefUtils;
import com.quarevel.pay.util.ViewUtil;

import org.apache.commons.lang3.math.NumberUtils;

/**
 * 投标确定页面
 */
public class MarhuiInvestConfirmActivity extends Activity implements View.OnClickListener {
    private final String logTag = "InvestConfirmActivity";
    protected MarhuiInvestConfirmActivity activity = this;
    Context appContext = this;
    String borrowId;
    private TextView titleTv;
    private TextView titleLabelTv;
    private ImageView creditImg;
    TextView moneyTv, useMoneyTv;
    EditText amountEdit, passwordEdit;
    private Button rechargeButton, investButtonAlt;
    private LinearLayout pwdLayout;
    private TextView describeTv, interestTv, borrowTv, termTv, progressTv, repaymentTv, rewardTv, useTv, shortTermTv, minInvestTv, maxInvestTv, totalInvestsTv, browseTv, retimeTv;
    ProgressBar confirmProgress;
    ViewUtil viewUtil;
    private NumericValue repayPlan;
    /**
     * Read from the isPwd preference with default -1: -1 hides the password row, 1 makes
     * checkInvestInput require a password, and other values skip the password check.
     */
    int pwdMode;
    Button investButton;
    BorrowRecord borrowDetail = null;
    protected StatusInfo investReturn;
    protected int detailRetryCount, homeRetryCount;
    protected String accountSum, usableAmount;
    private ProgressBar progressBar;

    /**
     * Commas are removed before the isNumber check, so text with thousands separators parses. Any
     * non-numeric text yields 0.
     */
    private double parseEditAmount(EditText editText) {
        String amount = ViewUtil.getTrimmedText(editText).trim().replace(",", "");
        return NumberUtils.isNumber(amount) ? Double.parseDouble(amount) : 0;
    }

    /**
     * Same parsing as parseEditAmount, used on labels: "1,500.00" gives 1500.0, and text such as
     * "不限制" gives 0, which checkInvestInput treats as no maximum.
     */
    private double parseTextAmount(TextView textView) {
        String amount = ViewUtil.getTrimmedText(textView).trim().replace(",", "");
        return NumberUtils.isNumber(amount) ? Double.parseDouble(amount) : 0;
    }

    private View findViewCompat(int id) {
        return findViewById(id);
    }

    /**
     * checkInvestInput posts message 4 here one second after the own-loan toast.
     */
    Handler handler = new InvestConfirmHandler(this);

    /**
     * Message 4 closes the screen, 5 reloads the loan detail, and 6 re-enables the invest button
     * before reloading.
     */
    @SuppressLint("HandlerLeak")
    Handler stubHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 4:
                    finish();
                    break;
                case 5:
                    startDetailLoad();
                    break;
                case 6:
                    investButton.setEnabled(true);
                    startDetailLoad();
                    break;
                default:
                    break;
            }
        }
    };
    private MarhuiInvestConfirmActivity activityRef = this;


    /**
     * Fetches the detail on BorrowDetailThread; used when no record came with the intent and on
     * messages 5 and 6.
     */
    final void startDetailLoad() {

        new BorrowDetailThread(this).start();
    }


    /**
     * Called only after checkInvestInput passed and the button was disabled; the submission itself
     * runs on InvestSubmitThread.
     */
    private void startInvest() {
        viewUtil = new ViewUtil();
        confirmProgress.setVisibility(View.GONE);
        new InvestSubmitThread(this).start();

    }

    /**
     * Checks in a fixed order and toasts the first failure: the loan must not belong to the stored
     * uid, an amount must be entered, it must respect the minimum, maximum and remaining amount,
     * and a password is needed when pwdMode is 1. Returns true only when every check passes.
     */
    private boolean checkInvestInput() {
        boolean canInvest = false;
        if (PrefUtils.getString2(appContext, "uid", "").equals(borrowDetail.getUserId())) {
            ViewUtil.showToastWithDuration(appContext, "不能投自己发的标", 3000);
            handler.sendEmptyMessageDelayed(4, 1000);
        } else if (!ViewUtil.isTextEmpty(amountEdit)) {

            double amount = parseEditAmount(amountEdit);
            double minInvest = parseTextAmount(minInvestTv);
            // An amount below the minimum is rejected only while the minimum is below the
            // remaining amount. With minimum 100 and remaining 5000, 50 is rejected; with minimum
            // 100 and remaining 50, 50 passes on to the later checks.
            if (!(amount < minInvest && minInvest < parseTextAmount(shortTermTv))) {

                double maxInvest = parseTextAmount(maxInvestTv);
                // A maximum of 0, including the "不限制" label, sets no cap.
                if (maxInvest == 0 || amount <= maxInvest) {
                    // The remaining amount is read from shortTermTv, which bindDetail fills with
                    // amount minus raised.
                    if (amount <= parseTextAmount(shortTermTv)) {
                        if (pwdMode == 1) {
                            if (!ViewUtil.isTextEmpty(passwordEdit)) {
                                canInvest = true;
                            } else {
                                ViewUtil.showToast(appContext, "请输入交易密码");
                            }
                        } else {
                            canInvest = true;
                        }
                    } else {
                        ViewUtil.showToast(appContext, "高于还差金额");
                    }
                } else {
                    ViewUtil.showToast(appContext, "高于最大投标");
                }
            } else {
                ViewUtil.showToast(appContext, "底于最小投标");
            }
        } else {
            ViewUtil.showToast(appContext, "请输入投资金额 ");
        }
        return canInvest;

    }

    final void loadRemainingAmount() {

        new HomeInfoThread(this).start();
    }

    /**
     * Copies borrowDetail into the views, so it has to run on the main thread and after initViews
     * has found them.
     */
    final void bindDetail() {
        describeTv.setText(borrowDetail.getTitle());
        titleLabelTv.setText(borrowDetail.getUserName());
        ViewUtil.setCreditLogo(creditImg, borrowDetail.getLevel());
        interestTv.setText(borrowDetail.getRate());
        ViewUtil.loadAccountSync(appContext, moneyTv, useMoneyTv);


        ViewUtil.setLoanTermText(borrowDetail.getTerm(), borrowDetail.getDeadline(), termTv);

        // When the cached usable amount reads below 1, HomeInfoThread is started.
        if (AppUtils.toDouble(PrefUtils.getString2(appContext, "keyUsableAmount", "")) < 1) {
            loadRemainingAmount();
        }
        String str2 = borrowDetail.getProgress();
        if (!AppUtils.isBlank(str2)) {
            progressTv.setText(str2);

            int progress = AppUtils.toInt(str2);
            progressBar.setProgress(progress);
        }
        ViewUtil.setRepayMethodText(borrowDetail.getRepayMode(), repaymentTv);

        ViewUtil.setRewardText(borrowDetail.getRepayMode(), borrowDetail.getReward(), rewardTv);
        borrowTv.setText(borrowDetail.getAmount());
        useTv.setText(borrowDetail.getCreateTime());
        // BigDecimal keeps the subtraction exact and toPlainString avoids exponent notation:
        // amount 10000 and raised 2500.50 give 7499.50. A non-numeric amount or raised value
        // throws here.
        shortTermTv.setText(new java.math.BigDecimal(borrowDetail.getAmount()).subtract(new java.math.BigDecimal(borrowDetail.getRaised())).toPlainString());

        // A blank minimum is shown as 0, which lets any amount pass the minimum check.
        if (AppUtils.isBlank(borrowDetail.getMinAmount()))
            minInvestTv.setText("0");
        else
            minInvestTv.setText(borrowDetail.getMinAmount());

        // A null maximum or one above 0 is shown as it is. Otherwise the maximum reads "不限制" and
        // the second max label is hidden.
        if (borrowDetail.getMaxAmount() == null || AppUtils.toInt(borrowDetail.getMaxAmount()) > 0) {
            maxInvestTv.setText(borrowDetail.getMaxAmount());
        } else {
            maxInvestTv.setText("不限制");
            findViewCompat(R.id.confirm_max_invest_tv2).setVisibility(View.GONE);
        }

        confirmProgress.setVisibility(View.GONE);
        totalInvestsTv.setText(borrowDetail.getInvestCount());
        browseTv.setText(borrowDetail.getUserName());
        // The countdown value is built from the record's phone field, shown once through
        // formatDuration and then handed to ViewUtil.startCountdown to keep retimeTv updated.
        repayPlan = new NumericValue(borrowDetail.getPhone());
        retimeTv.setText(AppUtils.formatDuration(repayPlan.getValue()));
        ViewUtil.startCountdown(repayPlan, retimeTv);
    }

    protected void initViews() {

        findViewCompat(R.id.marhui_btn_back).setOnClickListener(this);

        investButton = (Button) findViewCompat(R.id.confirm_immed_invest_btn);
        investButton.setOnClickListener(this);

        titleTv = (TextView) findViewCompat(R.id.confirm_title_tv);
        titleLabelTv = (TextView) findViewCompat(R.id.confirm_initiator_tv);
        creditImg = (ImageView) findViewCompat(R.id.confirm_credit_grede_img);
        moneyTv = (TextView) findViewCompat(R.id.confirm_money_tv);
        useMoneyTv = (TextView) findViewCompat(R.id.confirm_usemoney_tv);
        rechargeButton = (Button) findViewCompat(R.id.confirm_recharge_btn);

        rechargeButton.setOnClickListener(this);

        pwdLayout = (LinearLayout) findViewCompat(R.id.confirm_pwd_ly);

        if (pwdMode == -1)
            pwdLayout.setVisibility(View.GONE);
        describeTv = (TextView) findViewCompat(R.id.confirm_describe_tv);
        amountEdit = (EditText) findViewCompat(R.id.confirm_change_edt);
        passwordEdit = (EditText) findViewCompat(R.id.confirm_password_edt);
        investButtonAlt = (Button) findViewCompat(R.id.confirm_immed_invest_btn);
        interestTv = (TextView) findViewCompat(R.id.confirm_interest_tv);
        borrowTv = (TextView) findViewCompat(R.id.confirm_borrow_tv);
        termTv = (TextView) findViewCompat(R.id.confirm_term_tv);
        progressBar = (ProgressBar) findViewCompat(R.id.invest_prog_progBar);
        progressTv = (TextView) findViewCompat(R.id.confirm_prog_tv);
        repaymentTv = (TextView) findViewCompat(R.id.confirm_method_of_repayment_tv);
        rewardTv = (TextView) findViewCompat(R.id.confirm_reward_tv);
        useTv = (TextView) findViewCompat(R.id.confirm_use_tv);
        shortTermTv = (TextView) findViewCompat(R.id.confirm_short_tv);
        minInvestTv = (TextView) findViewCompat(R.id.confirm_min_invest_tv);
        maxInvestTv = (TextView) findViewCompat(R.id.confirm_max_invest_tv);
        totalInvestsTv = (TextView) findViewCompat(R.id.confirm_total_invests_tv);
        browseTv = (TextView) findViewCompat(R.id.confirm_browsese_tv);
        retimeTv = (TextView) findViewCompat(R.id.confirm_retime_tv);
        confirmProgress = (ProgressBar) findViewCompat(R.id.invest_confirm_progressBar);
        // A record passed in the intent is shown at once; otherwise the detail is fetched first.
        if (borrowDetail == null) {
            startDetailLoad();
        } else {
            bindDetail();
        }


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.marhui_btn_back:
                finish();
                break;
            case R.id.confirm_recharge_btn:
                ViewUtil.showToast(appContext, "暂未开放");
                break;
            case R.id.confirm_immed_invest_btn:
                // Clicks are ignored until a record is present; disabling the button blocks a
                // second submission until message 6 restores it.
                if (borrowDetail != null && checkInvestInput()) {
                    investButton.setEnabled(false);
                    startInvest();
                }
                break;
            default:
                break;
        }
    }
    protected String simpleName = MarhuiInvestConfirmActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.marhui_invest_confirm);
        // pwdMode is read before initViews, which hides the password row when it is -1.
        pwdMode = PrefUtils.getInt2(appContext, "isPwd", -1);
        if (getIntent().getExtras() != null) {
            borrowId = getIntent().getExtras().getString("borrowId");
            borrowDetail = (BorrowRecord) getIntent().getExtras().getSerializable("detail");

        } else {
            // Without extras the id falls back to the borrowId preference, or the text "null" when
            // it is absent, and borrowDetail stays null so initViews fetches it.
            borrowId = PrefUtils.getString2(appContext, "borrowId", "null");
        }
        initViews();

    }
}
