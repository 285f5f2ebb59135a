/*
 * Drives user registration: the screen gathers an activation code, phone number, password and
 * confirmation, business address and an industry, checks them in a fixed order, and then either
 * requests an SMS verification code or submits the registration. onCreate must run setContentView,
 * initViews and bindClickListeners in that order, because the view lookups and listeners need the
 * inflated layout and initViews reads sendMode to decide whether the send-status area shows.
 * Loading the industry list, sending the code and registering each run as a task on a new thread,
 * and a Timer drives a countdown once a code is requested. The industry dialog and validateInput
 * share rangeId, and both submit paths use the field values that validateInput last captured.
 */
package com.quarevel.pay.acty;

import android.app.AlertDialog;
import com.analytics.agent.AnalyticsAgent;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.R;
import com.quarevel.pay.util.AppConfig;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.util.CommonUtils;
import com.quarevel.pay.util.IdCardUtil;
import com.quarevel.pay.util.NetworkUtils;
import com.quarevel.pay.vo.BusinessRangeResVO;
import com.quarevel.pay.vo.UserRegisterReqVO;

import java.util.Timer;

/**
 * User注册信息界面
 */
public class UserRegisterInfoActy extends BaseActy implements View.OnClickListener {

    private EditText passwordEdit;
    private EditText confirmPwdEdit;
    private EditText addressEdit;
    TextView rangeSpinner;
    private Button registerButton;
    private Button backButton;
    private EditText serialEdit;
    private EditText phoneEdit;
    private EditText verifyCodeEdit;

    private LinearLayout serialLayout;// 激活码
    private LinearLayout phoneLayout;// 手机号
    private LinearLayout passwordLayout;// 密码
    private LinearLayout confirmPwdLayout;// 确认密码
    private LinearLayout addressLayout;// 经营地址

    /**
     * Snapshots of the text inputs, refreshed by every validateInput call; the register request is
     * built from these fields, not read from the views again.
     */
    String serialNumber;
    String phone;
    String password;
    String confirmPassword;
    String businessAddress;

    /**
     * Name and id of the chosen industry; showBusinessRangeDialog presets them to the first list
     * entry, and validateInput treats rangeId 0 as no industry chosen.
     */
    String businessRangeName;

    private InputMethodManager inputMethodManager;

    Dialog successDialog = null;// 注册成功的弹出框

    /**
     * Industry list used by the range dialog; taps on the range view do nothing while this is
     * null.
     */
    BusinessRangeResVO businessRange;

    int rangeId;

    Dialog rangeDialog;

    String deviceId;

    String tokenValue;
    Timer timer;

    boolean isBusy = false;

    /**
     * Set true when a countdown starts and seeded in onCreate from the application's paused flag.
     */
    boolean isCounting = false;

    Dialog waitDialog;

    /**
     * Seconds left in the code countdown; reset to 90 on each code request just before the
     * countdown task is scheduled.
     */
    int countdownSeconds = 90;

    /**
     * Send type passed unchanged to every verification-code request.
     */
    private int sendType = 1;

    private String verifyCode = "";

    private int unusedCounter = 0;

    Button getCodeButton; // 获取验证码按钮

    private TextView countdownView;

    /**
     * Selects the code-request behaviour: 0 shows the send-status area and runs the countdown
     * flow; with 1 the area is hidden and the code button does nothing after validation; other
     * values change neither.
     */
    private int sendMode; // 发送模式

    private LinearLayout sendStatusLayout; // 发送状态显示区域

    /**
     * Static, so one reference is shared by all instances of this screen; each onCreate assigns it
     * again.
     */
    private static ContextApplication contextApplication;
    String pendingValue;

    /**
     * 初始化界面
     */
    public void initViews() {
        backButton = (Button) findViewById(R.id.register_info_back_btn);
        registerButton = (Button) findViewById(R.id.register_info_btn);
        serialEdit = (EditText) findViewById(R.id.reg_seriza_edtv);
        phoneEdit = (EditText) findViewById(R.id.reg_telehone_edtv);
        addressEdit = (EditText) findViewById(R.id.range_address_edtv);
        passwordEdit = (EditText) findViewById(R.id.reg_pwd_edtv);
        confirmPwdEdit = (EditText) findViewById(R.id.reg_surepwd_edtv);

        serialLayout =
                        (LinearLayout) findViewById(R.id.reg_seriza_llyt);
        phoneLayout =
                        (LinearLayout) findViewById(R.id.reg_telephone_llyt);
        passwordLayout =
                        (LinearLayout) findViewById(R.id.reg_pwd_llyt);
        confirmPwdLayout =
                        (LinearLayout) findViewById(R.id.reg_surepwd_llyt);
        addressLayout =
                        (LinearLayout) findViewById(R.id.range_address_llyt);
        rangeSpinner = (TextView) findViewById(R.id.reg_range_spin);
        verifyCodeEdit = (EditText) findViewById(R.id.verifi_code_edtv_use);
        getCodeButton = (Button) findViewById(R.id.get_type_btn_use);

        sendStatusLayout =
                        (LinearLayout) findViewById(R.id.issend_llytt_regist);
        countdownView = (TextView) findViewById(R.id.time_count_tv2);

        // Only modes 0 and 1 touch the send-status area; any other value leaves the layout's own
        // visibility.
        switch (sendMode) {
            case 0:
                sendStatusLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                sendStatusLayout.setVisibility(View.INVISIBLE);
                break;
        }

        // Without a network no industry fetch is started and the settings dialog appears instead;
        // the range listener is still bound below either way.
        if (NetworkUtils.isNetworkAvailable(this)) {
            // 加载业务范围数据
            loadBusinessRange();
        } else {
            NetworkUtils.showNetworkSettingsDialog(this);
        }
        // 绑定范围点击事件
        bindRangeListener();
    }

    /**
     * 发送验证码
     *
     * @param sendType
     * @param secretKey
     * @param tokenValue
     * @param deviceId
     * @param mobile
     */
    public void sendVerifyCode(int sendType, String secretKey,
                    String tokenValue, String deviceId, String mobile) {
        // The task receives every request value through its constructor and runs on its own
        // thread, keeping the network call off the UI thread.
        SendValidateCodeTask sendValidCodeTask = new SendValidateCodeTask(this,
                        secretKey, tokenValue, deviceId, sendType, mobile);
        new Thread(sendValidCodeTask).start();
    }

    /**
     * 注册用户
     *
     * @param userRegisterRequest
     * @param validCode
     */
    public void registerUser(UserRegisterReqVO userRegisterRequest,
                                              String validCode) {
        // Each call starts its own thread and its own register request.
        RegisterRequestTask registerUserTaskUse = new RegisterRequestTask(this,
                        userRegisterRequest, validCode);
        new Thread(registerUserTaskUse).start();
    }

    /**
     * 加载商户业务范围
     */
    public void loadBusinessRange() {
        // Called from initViews only after a network check has passed.
        BusinessRangeTask2 businessRangeTask = new BusinessRangeTask2(this);
        new Thread(businessRangeTask).start();
    }

    /**
     * 绑定业务范围监听器
     */
    public void bindRangeListener() {
        // The tap is handled by this activity's onClick under the reg_range_spin id.
        rangeSpinner.setOnClickListener(this);
    }

    /**
     * 注册按钮绑定监听
     */
    public void bindClickListeners() {
        // All three buttons share onClick, which tells them apart by view id.
        backButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
    }

    /**
     * 触屏隐藏键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 点击屏幕时，收起键盘
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // onTouchEvent only gets touches that no child view consumed, so this hides the
            // keyboard on taps on empty space; the null checks cover nothing focused or a focused
            // view without a window.
            if (getCurrentFocus() != null
                            && getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(
                                getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 显示User注册成功对话框
     *
     * @param context
     */
    public void showSuccessDialog(Context context, final String userType) {
        // Back presses and outside taps cannot close this dialog, so the user leaves through a
        // button: the positive one goes to RegisterExitClickListener, the negative one to
        // OpenRealNameListener, which is given userType.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        Drawable logo = getResources().getDrawable(R.drawable.nhl_icon);
        builder.setIcon(logo);
        builder.setMessage(context.getResources().getString(
                        R.string.success_reg_strg));
        builder.setTitle("友情提示");
        builder.setPositiveButton(
                        context.getResources().getString(R.string.go_login_strg),
                        new RegisterExitClickListener(this));
        builder.setNegativeButton(
                        context.getResources().getString(R.string.real_name_str),
                        new OpenRealNameListener(this, userType));
        successDialog = builder.create();
        successDialog.setCancelable(false);
        // 设置触碰对话框外部不消失
        successDialog.setCanceledOnTouchOutside(false);
        successDialog.show();
    }

    /**
     * 显示选择业务范围对话框（包括单选按钮）
     *
     * @param response
     */
    public void showBusinessRangeDialog(BusinessRangeResVO response) {

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("请选择行业");

        // A null or empty list returns before any dialog is built, leaving rangeId and
        // businessRangeName unchanged.
        if (response.getBusinessRangeList() == null
                        || response.getBusinessRangeList().size() < 1) {
            return;
        }

        // Names are copied in list order, so dialog row i matches entry i of the response that the
        // selection listener also receives.
        String[] busineRageStrings =
                        new String[response.getBusinessRangeList().size()];
        for (int i = 0; i < response.getBusinessRangeList().size(); i++) {
            busineRageStrings[i] =
                            response.getBusinessRangeList().get(i).getName();
        }
        // Row 0 is shown checked, so the fields are preset to match it and confirming without a
        // new pick keeps the first entry; with entries A (id 3) and B (id 7), rangeId is 3 until
        // the selection listener handles a different row.
        businessRangeName = busineRageStrings[0];
        rangeId = response.getBusinessRangeList().get(0).getId();
        dialog.setSingleChoiceItems(busineRageStrings, 0,
                        new BusinessRangeSelectListener2(this,
                                        busineRageStrings, response));
        dialog.setPositiveButton("确定", new ConfirmSelectionListener(this));
        dialog.setNegativeButton("取消", new CloseDialogListener(this));
        rangeDialog = dialog.create();
        // Back and outside taps are blocked, so only the 确定 and 取消 buttons close it; AlertDialog
        // buttons dismiss the dialog by themselves.
        rangeDialog.setCancelable(false);
        // 设置触碰对话框外部不消失
        rangeDialog.setCanceledOnTouchOutside(false);
        rangeDialog.show();
    }

    /**
     * 验证输入信息
     */
    private boolean validateInput() {
        // Captures every input first, then stops at the first failed rule and shows only that
        // alert; the result is true only when all pass. Order: phone present and valid, password
        // present and well formed, confirmation present and equal, address present, industry
        // chosen.
        serialNumber = serialEdit.getText().toString();
        phone = phoneEdit.getText().toString();
        password = passwordEdit.getText().toString();
        confirmPassword = confirmPwdEdit.getText().toString();
        businessAddress = addressEdit.getText().toString();
        if (phone == null || "".equals(phone)) {
            DialogUtil.showAlert(UserRegisterInfoActy.this,
                            getResources()
                                            .getString(R.string.input_telephone_strg));
        } else if (!CommonUtils.isPhoneNumber(phone)) {
            DialogUtil.showAlert(UserRegisterInfoActy.this,
                            getResources().getString(R.string.telephone_strg));
        } else if (password == null || "".equals(password)) {
            DialogUtil.showAlert(UserRegisterInfoActy.this,
                            getResources().getString(R.string.input_pwd_strg));
        } else if (password.length() < 6 || password.length() > 20
                        || !IdCardUtil.isValidPassword(password)) {
            // Reached for lengths under 6 or over 20, both bounds inclusive, so 5 characters fails
            // and 6 or 20 go on to IdCardUtil.isValidPassword.
            DialogUtil.showAlert(UserRegisterInfoActy.this,
                            getResources().getString(R.string.pwd_descri_strg));
        } else if (confirmPassword == null || "".equals(confirmPassword)) {
            DialogUtil.showAlert(UserRegisterInfoActy.this, getResources()
                            .getString(R.string.input_surepwd_strg));
        } else if (!confirmPassword.equals(password)) {
            DialogUtil.showAlert(UserRegisterInfoActy.this,
                            getResources().getString(R.string.pwd_issame_strg));
        } else if (businessAddress == null || "".equals(businessAddress)) {
            DialogUtil.showAlert(UserRegisterInfoActy.this, getResources()
                            .getString(R.string.input_address_strg));
        } else if (rangeId == 0) {// 未选择行业
            // rangeId stays 0 until the industry dialog or its listener sets it.
            DialogUtil.showAlert(
                            UserRegisterInfoActy.this,
                            getResources().getString(R.string.range_id_strg));
        } else {
            return true;
        }
        return false;
    }

    /**
     * 点击事件监听
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_info_back_btn:
                finish();
                break;
            case R.id.reg_range_spin:
                // Does nothing until the industry list has arrived.
                if (businessRange != null) {
                    showBusinessRangeDialog(businessRange);
                }
                break;
            case R.id.get_type_btn_use:
                // The whole form must pass, not just the phone number, before a code can be
                // requested.
                if (validateInput()) {
                    String phoneValue = phoneEdit.getText().toString();// 获取手机号
                    Log.i("info", "手机号是：==========" + phoneValue);
                    switch (sendMode) {
                        case 0:
                            // The button is disabled before the request starts, so no second
                            // request can begin while this countdown runs.
                            isCounting = true;
                            countdownView.setVisibility(View.VISIBLE);
                            // 获取验证码
                            getCodeButton.setEnabled(false);// 验证码
                            // 按钮
                            // 不可用
                            sendVerifyCode(sendType, null,
                                            AppConfig.deviceId, deviceId, phoneValue);
                            Log.i("info", "手机号是：==========" + phoneValue);
                            // A canceled Timer accepts no new tasks, so the old one is canceled
                            // and replaced; this keeps two countdown tasks from running at once.
                            if (timer != null) {
                                timer.cancel();
                            }
                            timer = new Timer();
                            countdownSeconds = 90;
                            // The task first runs one second from now and then once per second,
                            // starting from the 90 set just above.
                            timer.schedule(new CountdownTask4(this), 1000, 1000);
                            break;
                        default:
                            break;
                    }
                }
                break;
            case R.id.register_info_btn:// 注册按钮触发
                // validateInput must pass first because it also refreshes the fields copied into
                // the request below.
                if (validateInput()) {
                    verifyCode = verifyCodeEdit.getText().toString();
                    // An empty code stops here with an alert; the code travels beside the request
                    // object, not inside it.
                    if (TextUtils.isEmpty(verifyCode)) {
                        DialogUtil.showAlert(UserRegisterInfoActy.this,
                                        getString(R.string.password_null));
                    } else {
                        UserRegisterReqVO userRegisterRequest =
                                        new UserRegisterReqVO();
                        userRegisterRequest.setActivationCode(serialNumber);
                        userRegisterRequest.setMobile(phone);
                        userRegisterRequest.setPassword(password);
                        userRegisterRequest.setBusinessRangedId(rangeId);
                        userRegisterRequest
                                        .setBusinessAddress(businessAddress);
                        // The network is checked again at submit time, since it may have dropped
                        // after the screen opened.
                        if (NetworkUtils.isNetworkAvailable(this)) {
                            registerUser(userRegisterRequest, verifyCode);
                        } else {
                            NetworkUtils.showNetworkSettingsDialog(this);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Built when the activity instance is constructed and given this activity.
     */
    Handler handler = new RegisterInfoHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView comes before initViews so the lookups find views, and deviceId is read
        // before the code button can use it.
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this window is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 设置窗体一直高亮
        setContentView(R.layout.acty_register_info);
        deviceId = CryptoUtil.getDeviceId();
        initViews();
        bindClickListeners();
        inputMethodManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // The code button cancels and replaces this timer on each request, and onDestroy cancels
        // whichever one is current.
        timer = new Timer();

        // 获取全局对象
        contextApplication = (ContextApplication) this.getApplicationContext();

        // The countdown label is made visible here whatever the send mode.
        isCounting = contextApplication.isPaused();
        countdownView.setVisibility(View.VISIBLE);
    }

    // 关闭对话框并取消计时器
    @Override
    protected void onDestroy() {
        // A dialog still showing is dismissed so it does not outlive the activity, and canceling
        // the timer ends its background thread so no countdown ticks run for a destroyed screen.
        super.onDestroy();
        if (null != successDialog && successDialog.isShowing()) {
            successDialog.dismiss();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    };

    /**
     * 按下按键时系统会调用此方法
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key, not only back, dismisses a showing success dialog first.
        if (null != successDialog && successDialog.isShowing()) {
            successDialog.dismiss();
        }
        // Back opens the login screen and finishes this one; super.onKeyDown is still called
        // afterwards for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 创建要跳转到的Intent
            Intent intent = new Intent(UserRegisterInfoActy.this,
                            UserLoginActy.class);
            startActivity(intent);
            finish();// 关闭当前Activity
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are reported to the analytics agent in step with the activity
        // lifecycle.
        AnalyticsAgent.onPause(UserRegisterInfoActy.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsAgent.onResume(UserRegisterInfoActy.this);
    }

}
