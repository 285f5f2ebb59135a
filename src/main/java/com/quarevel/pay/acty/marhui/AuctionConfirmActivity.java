/*
 * Screen for placing a bid on a debt listing: it takes the listing either from a serialized bean
 * or from plain string extras, fills the views, checks the typed amount and password, and submits
 * the bid. Network work runs on LoadDebtDetailThread and SubmitAuctionThread, which write results
 * into this activity's fields (debtBean, auctionResult) and then post message codes to the
 * AuctionConfirmHandler created in the constructor, so view updates happen on the handler's
 * thread. Those threads read and set the loading and submitting flags to skip a new run while one
 * is in progress. initViews must run after setContentView, because it binds the views that
 * refreshView, submit and validateInput use.
 */
package com.quarevel.pay.acty.marhui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarevel.pay.R;
import com.quarevel.pay.util.ViewUtil;

public class AuctionConfirmActivity extends Activity
    implements android.view.View.OnClickListener
{

    /**
     * The handler is created here, so it binds to the looper of the thread constructing the
     * activity and is ready before onCreate starts any background thread. tag holds the simple
     * class name and is passed to the JSON logging in LoadDebtDetailThread.
     */
    public AuctionConfirmActivity()
    {
        submitting = false;
        loading = false;
        handler = new AuctionConfirmHandler(this);
        
        debtBean = null;
        
        context = this;
        tag = com.quarevel.pay.acty.marhui.AuctionConfirmActivity.class.getSimpleName();
    }

    private View findView(int id)
    {
        return findViewById(id);
    }

    /**
     * Starts a new thread on every call; LoadDebtDetailThread itself returns without a request
     * when loading is already true.
     */
    final void loadDebtDetail()
    {
        (new LoadDebtDetailThread(this)).start();
    }

    /**
     * Returns at once while submitting is true. Otherwise it shows a progress popup anchored at
     * pwdLayout and disables the clicked button before starting SubmitAuctionThread.
     * AuctionConfirmHandler re-enables clickedView and dismisses progressDialog when message 1
     * arrives, so both must be set before the thread starts.
     */
    private void submit()
    {
        if (!submitting)
        {
            progressDialog = (new com.quarevel.pay.view.ProgressPopup(context, "\u7ade\u62CD\u4E2D\u2026\u2026"));
            progressDialog.showAtParent(pwdLayout);
            clickedView.setEnabled(false);
            (new SubmitAuctionThread(this)).start();
        }
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: empty amount,
     * amount below the base price (tested only when the highest price is also below the base
     * price), amount below the highest price, then empty password. Example: base 100, highest 0,
     * amount 90 fails the second check; base 100, highest 120, amount 110 skips the second check
     * but fails the third.
     */
    private boolean validateInput()
    {
        boolean valid = false;
        if (ViewUtil.isTextEmpty(changeEdit))
            ViewUtil.showToast(context, "\u8BF7\u8F93\u5165\u7ADE\u62CD\u91D1\u989D ");
        else
        if (ViewUtil.getTextAsDouble(highestPriceView) < ViewUtil.getTextAsDouble(basePriceView) && ViewUtil.getTextAsDouble(changeEdit) < ViewUtil.getTextAsDouble(basePriceView))
            ViewUtil.showToast(context, "\u7ADE\u62CD\u91D1\u989D\u5C0F\u4E8E\u7ADE\u62CD\u5E95\u4EF7");
        else
        if (ViewUtil.getTextAsDouble(highestPriceView) > ViewUtil.getTextAsDouble(changeEdit))
            ViewUtil.showToast(context, "\u7ADE\u62CD\u91D1\u989D\u5C0F\u4E8E\u5DF2\u51FA\u6700\u9AD8\u4EF7");
        else
        if (ViewUtil.isTextEmpty(passwordEdit))
            ViewUtil.showToast(context, "\u8BF7\u8F93\u5165\u4EA4\u6613\u5BC6\u7801");
        else
            valid = true;
        return valid;
    }

    /**
     * Fills the views from the plain string extras when there is no bean. With a bean it also sets
     * the credit logo and loads the balance views through ViewUtil. Any exception from the setters
     * is logged and swallowed, so a partial fill does not end the screen.
     */
    final void refreshView()
    {
        try
        {

            if (debtBean == null) {
                initiatorView.setText(auctionner);
                debtSumView.setText(debtSum);
                basePriceView.setText(bPrice);
                //(当前最高价)
                highestPriceView.setText(hPrice);
            } else {
                initiatorView.setText(debtBean.getUsername());
                ViewUtil.setCreditLogo(creditGradeView, debtBean.getCreditratingIco());
                ViewUtil.loadAccountSync(context, moneyView, useMoneyView);
                debtSumView.setText(debtBean.getDebtSum());
                basePriceView.setText(debtBean.getAuctionBasePrice());
                //(当前最高价)
                highestPriceView.setText(debtBean.getAuctionHighPrice());
            }
        }
        catch (Exception e)
        {
            Log.w("TransConfirmActivity", (new StringBuilder("setText() ex = ")).append(e.getMessage()).toString());
            e.printStackTrace();
        }
    }

    /**
     * Registers this activity as the click listener for the back, invest and recharge buttons
     * before binding the display views.
     */
    protected void initViews()
    {
        findView(R.id.marhui_btn_back).setOnClickListener(this);
        findView(R.id.transconfirm_immed_invest_btn).setOnClickListener(this);
        findView(R.id.transconfirm_recharge_btn).setOnClickListener(this);
        titleView = (TextView)findView(R.id.transconfirm_title_tv);
        initiatorView = (TextView)findView(R.id.transconfirm_initiator_tv);
        creditGradeView = (ImageView)findView(R.id.transconfirm_credit_grede_img);
        // 4 is View.INVISIBLE, so the logo keeps its layout space while it is hidden.
        creditGradeView.setVisibility(4);
        moneyView = (TextView)findView(R.id.transconfirm_money_tv);
        useMoneyView = (TextView)findView(R.id.transconfirm_usemoney_tv);
        debtSumView = (TextView)findView(R.id.transconfirm_debtSum_tv);
        pwdLayout = (LinearLayout)findView(R.id.transconfirm_pwd_ly);
        // 8 is View.GONE, which removes the password row from the layout when pwdMode is -1.
        if (pwdMode == -1)
            pwdLayout.setVisibility(8);
        changeEdit = (EditText)findView(R.id.transconfirm_change_edt);
        passwordEdit = (EditText)findView(R.id.transconfirm_password_edt);
        immedInvestButton = (Button)findView(R.id.transconfirm_immed_invest_btn);
        basePriceView = (TextView)findView(R.id.transconfirm_basePrice_tv);
        highestPriceView = (TextView)findView(R.id.transconfirm_auction_hightestPrice_tv);
        // Without a bean, the detail is fetched in the background and refreshView runs later
        // through handler message 0. With a bean, the views are filled at once.
        if (debtBean == null)
            loadDebtDetail();
        else
            refreshView();
    }

    public void onClick(View view)
    {
        switch (view.getId())
        {
        default:
            break;

        case R.id.marhui_btn_back: 
            finish();
            break;

        case R.id.transconfirm_recharge_btn: 
            // The recharge button only shows a toast.
            ViewUtil.showToast(context, "\u672A\u5F00\u653E");
            break;

        // On valid input the button is stored as clickedView before submit, because submit
        // disables it and the handler later re-enables it. On invalid input the listing is
        // reloaded, so the prices used in the next check are current.
        case R.id.transconfirm_immed_invest_btn: 
            if (validateInput())
            {
                clickedView = view;
                submit();
            } else
            {
                loadDebtDetail();
            }
            break;
        }
    }

    /**
     * Extras are read before initViews because initViews chooses between loading and refreshing
     * based on debtBean. Without extras, debtBean stays null and a load is started.
     */
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auction_confirm2);
        if (getIntent().getExtras() != null)
        {
            debtId = getIntent().getExtras().getString("debtId");
            debtTitle = getIntent().getExtras().getString("debtTitle");
            auctionner = getIntent().getExtras().getString("auctionner");
            debtSum = getIntent().getExtras().getString("debtSum");
            hPrice = getIntent().getExtras().getString("hPrice");
            bPrice = getIntent().getExtras().getString("bPrice");
            debtBean = (com.quarevel.pay.borrow.DebtDetail)getIntent().getExtras().getSerializable("bean");
        }
        initViews();
    }

    private Button immedInvestButton;
    private LinearLayout pwdLayout;
    private TextView titleView;
    private TextView initiatorView;
    private TextView moneyView;
    private TextView useMoneyView;
    private TextView debtSumView;
    /**
     * Package-private so SubmitAuctionThread can read the bid amount and the password.
     */
    EditText changeEdit;
    EditText passwordEdit;
    private TextView highestPriceView;
    private int pwdMode;
    private TextView basePriceView;
    private ImageView creditGradeView;
    /**
     * Sent as id when loading the detail and as debtId when bidding.
     */
    String debtId;
    private String debtTitle;
    private String auctionner;
    private String debtSum;
    private String hPrice;
    private String bPrice;
    /**
     * Set in onClick just before submit. The handler calls setEnabled(true) on it after every
     * submit result.
     */
    View clickedView;
    /**
     * True for the whole of SubmitAuctionThread.run, which makes submit skip further taps.
     */
    protected boolean submitting;
    /**
     * True while LoadDebtDetailThread runs its request; a thread that finds it true returns
     * without loading.
     */
    protected boolean loading;
    Handler handler;
    /**
     * Null until the intent supplies it or a load replaces it with a fresh bean; refreshView picks
     * its data source by checking it.
     */
    com.quarevel.pay.borrow.DebtDetail debtBean;
    com.quarevel.pay.view.ProgressPopup progressDialog;
    /**
     * Written by SubmitAuctionThread just before message 1 is sent. The handler treats null with a
     * separate toast.
     */
    protected com.quarevel.pay.borrow.StatusInfo auctionResult;
    Context context;
    final String tag;
}
