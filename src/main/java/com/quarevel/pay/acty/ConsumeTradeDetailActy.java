/*
 * Shows one transaction record passed in the launching intent as a DetailInfoResVO: its category,
 * amount, status, card, date and phone. It also offers a button that opens the transaction's
 * certificate address in a browser. showDetail maps the numeric status to a label and uses the
 * order type and status to decide whether that button is visible. The back and home buttons set
 * flags on the shared application object before leaving. A tap on an empty area hides the soft
 * keyboard with the input manager fetched in onCreate.
 */
package com.quarevel.pay.acty;

import android.app.Activity;
import com.analytics.agent.AnalyticsAgent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.R;
import com.quarevel.pay.util.CardNumberFormatter;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.vo.DetailInfoResVO;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ConsumeTradeDetailActy extends BaseActy implements View.OnClickListener {
    /**
     * Static and assigned in onCreate, before any click can reach onClick, which reads it; because
     * it lives on the application object, the flags set through it outlive this activity.
     */
    private static ContextApplication myApplication;

    private TextView timeText;
    private TextView objectText;
    private TextView stateText;
    private TextView detailText;
    private TextView moneyText;
    private Button backButton;
    private Button homeButton;
    private Button detailButton;
    private DetailInfoResVO detail;
    private Intent intent;
    private String tradeNum;
    /**
     * Set by showDetail from the record and opened by the certificate button; stays null when no
     * record arrived.
     */
    private String certificateUrl;

    private InputMethodManager inputManager;

    private TextView carryFalseText;// 刷卡错处
    private LinearLayout carryFalseLayout;
    private TextView phoneText;// 手机号
    private LinearLayout phoneLayout;

    public void bindViews() {
        detailText = (TextView) findViewById(R.id.consume_detail_tv);
        moneyText = (TextView) findViewById(R.id.consume_money);
        stateText = (TextView) findViewById(R.id.consume_state_tv);
        objectText = (TextView) findViewById(R.id.consume_obj_tv);
        timeText = (TextView) findViewById(R.id.consume_time_tv);
        homeButton = (Button) findViewById(R.id.cresure_home_btn);
        detailButton = (Button) findViewById(R.id.consume_detail_btn);
        carryFalseText = (TextView) findViewById(R.id.carry_false_tv);
        carryFalseLayout = (LinearLayout) findViewById(R.id.carry_false_llyt);
        detailButton.setOnClickListener(this);
        backButton = (Button) findViewById(R.id.cresure_back_btn);
        phoneText = (TextView) findViewById(R.id.consume_phone_tv);
        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        phoneLayout = (LinearLayout) findViewById(R.id.phonellyt);
    }

    /**
     * Each view is filled only when its value is present; otherwise the layout's own content
     * stays.
     */
    public void showDetail(DetailInfoResVO vo) {
        if (vo != null) {
            if (!TextUtils.isEmpty(vo.getCategory())) {
                // The category "收款" is shown as "账户充值"; any other non-empty category is shown as
                // it is.
                if ("收款".equals(vo.getCategory())) {
                    detailText.setText("账户充值");
                } else {
                    detailText.setText(vo.getCategory());
                }
            }

            if (!TextUtils.isEmpty(String.valueOf(vo.getTransMoney()))) {
                moneyText.setText("￥" + String.valueOf(vo.getTransMoney()));
            }
            int transStatus = vo.getStatus();

            if (!TextUtils.isEmpty(String.valueOf(transStatus))) {
                String stateString = "";
                // Statuses 0 to 9 each map to a label, and any other value leaves the label empty.
                // For a failed trade (status 0) of order type 0 or 8, the server's message is also
                // shown in an alert.
                switch (transStatus) {
                    case 0:
                        stateString = "交易失败";
                        Log.i("info", "userTradeResVO.getReqMsg()--->" + vo.getReqMsg());
                        if (0 == vo.getOrderTypeId()|| 8 == vo.getOrderTypeId()) {
                            DialogUtil.showAlert(this,vo.getReqMsg());
                        }

                        break;
                    case 1:
                        stateString = "交易成功";
                        break;
                    case 2:
                        stateString = "银行交易处理中";
                        break;
                    case 3:
                        stateString = "未付款 ";
                        break;
                    case 4:
                        stateString = "等待对方付款 ";
                        break;
                    case 5:
                        stateString = "关闭交易 ";
                        break;
                    case 6:
                        stateString = "交易已撤销";
                        break;
                    case 7:
                        stateString = "交易发起撤销";
                        break;
                    case 8:
                        stateString = "未结算";
                        break;
                    case 9:
                        stateString = "等待审核";
                        break;

                    default:
                        break;
                }
                stateText.setText(stateString);
            }

            if (vo.getObjectiveCard() != null && !TextUtils.isEmpty(String.valueOf(vo.getObjectiveCard()))) {
                objectText.setText(CardNumberFormatter.mask(vo.getObjectiveCard()));
            }

            // Runs after the objective-card step, so when both numbers are present the bank card
            // is the one shown, masked.
            if (vo.getBankCard() != null && !TextUtils.isEmpty(String.valueOf(vo.getBankCard()))) {
                objectText.setText(CardNumberFormatter.mask(vo.getBankCard()));
            }



            if (!TextUtils.isEmpty(String.valueOf(vo.getTransTime()))) {
                // Shows only year, month and day of the transaction time, formatted in the
                // device's default time zone.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String transTime = dateFormat.format(new Date(vo.getTransTime()));
                timeText.setText(transTime);
            }

            // The whole phone row is hidden when the record has no mobile number, not just left
            // blank.
            if (!TextUtils.isEmpty(vo.getMobile())) {
                phoneLayout.setVisibility(View.VISIBLE);
                phoneText.setText(vo.getMobile());
            } else {
                phoneLayout.setVisibility(View.GONE);
            }

            int orderType = vo.getOrderTypeId();
            if (!TextUtils.isEmpty(String.valueOf(orderType))) {
                this.certificateUrl = vo.getCertificateUrl();

                // The certificate button appears only for order types 1, 7 and 60 to 67, and only
                // when the status is 1; for example, type 62 with status 2 keeps it hidden.
                if (1 == orderType || 7 == orderType || 60 == orderType || 61 == orderType || 62 == orderType
                        || 63 == orderType || 64 == orderType || 65 == orderType || 66 == orderType || 67 == orderType) {
                    // 交易成功
                    if (1 == transStatus) {
                        detailButton.setVisibility(View.VISIBLE);
                    } else {
                        detailButton.setVisibility(View.GONE);
                    }
                } else {
                    detailButton.setVisibility(View.GONE);
                }
            }

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cresure_back_btn:
                myApplication.setSecond(true);
                Log.i("info", "myApplication.setSecond" + myApplication.isSecond());
                finish();
                break;
            case R.id.cresure_home_btn:
                // Sets the searching flag on the shared application object and opens home without
                // finishing this screen.
                myApplication.setSearching(true);
                Intent intentHome = new Intent();
                intentHome.setClass(ConsumeTradeDetailActy.this, PeanutsHomeActy.class);
                startActivity(intentHome);
                break;
            case R.id.consume_detail_btn:
                // With no certificate address the press does nothing; otherwise the address is
                // handed to whichever app handles a VIEW intent for it.
                if (!TextUtils.isEmpty(this.certificateUrl)) {
                    // 启动浏览器
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(this.certificateUrl);
                    intent.setData(content_url);
                    startActivity(intent);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置屏幕常量唤醒
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.consume_detail_info);

        // Fetched once here so onTouchEvent can use it on every touch.
        inputManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);

        bindViews();
        myApplication = (ContextApplication) getApplicationContext();
        intent = getIntent();

        tradeNum = intent.getStringExtra("tradeNum");
        detail = (DetailInfoResVO) intent.getSerializableExtra("responseTradeVO");

        // showDetail runs only when the extra holds a record; without one every view keeps the
        // layout's defaults.
        if (detail != null) {
            showDetail(detail);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsAgent.onResume(this);
    }

    /**
     * 点击空白区域隐藏键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts only at the start of a touch that no view consumed. It needs a focused view with a
        // window token for the hide call, and HIDE_NOT_ALWAYS leaves open a keyboard that was
        // shown with SHOW_FORCED.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }
        return super.onTouchEvent(event);
    }
}
