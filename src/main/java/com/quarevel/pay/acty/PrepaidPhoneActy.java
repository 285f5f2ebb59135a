/*
 * Collects a phone number for a prepaid recharge, lets the user pick a face value and submits the
 * order. onCreate loads the logged-in user from ContextApplication and binds views and click
 * listeners. Tapping the face value label calls queryFaceValues, which runs FaceQueryRunnable on a
 * new thread. showFaceValueDialog turns a FaceResVO into a single-choice dialog that sets
 * selectedFaceValue and selectedAmount. The confirm button validates both number fields and that
 * selection before submitRecharge runs CheckPhoneRunnable on another thread. Both network paths
 * share the progressDialog field, and the handler field is created along with the activity.
 */
package com.quarevel.pay.acty;

import android.app.AlertDialog;
import com.analytics.agent.AnalyticsAgent;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.R;
import com.quarevel.pay.util.AppConfig;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.util.CommonUtils;
import com.quarevel.pay.util.NetworkUtils;
import com.quarevel.pay.util.PayResultHolder;
import com.quarevel.pay.vo.FaceResVO;
import com.quarevel.pay.vo.UserLoginResVO;

public class PrepaidPhoneActy extends BaseActy implements View.OnClickListener {
    private EditText phoneCardEdit;// 手机号
    private EditText phoneSureEdit;// 确认手机号
    private Button phoneSureBtn;// 确定
    private Button phoneSearchBackBtn;// 返回
    private Button phoneSearchHomeBtn;// 首页
    private InputMethodManager inputMethod;
    private int maxRetries = 100;
    private UserLoginResVO userLogin;
    TextView choosePhoneFaceTv;// 选择充值面值
    TextView reduceTv;// 折扣
    String phoneNum;
    private String confirmPhoneNum;
    /**
     * Amount string of the chosen face value; it must parse as an int, because the confirm path
     * multiplies it by 100.
     */
    String selectedAmount;
    String selectedFaceValue;
    Dialog faceValueDialog;
    /**
     * Static, so the application context assigned in onCreate is shared by every instance of this
     * screen.
     */
    private static ContextApplication app12;
    Dialog faceDialog;
    private String channelCode;
    /**
     * Loading dialog shared by both network calls. Each call replaces it with a new one, and
     * onDestroy dismisses whichever is still showing.
     */
    ProgressDialog progressDialog = null;
    String deviceId = "";

    String requestId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestId = CryptoUtil.generateId();// 生成请求码
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 常亮
        setContentView(R.layout.acty_prepaid_phone);
        app12 = (ContextApplication) getApplicationContext();
        // 取得登录的用户信息
        if (app12.getUserLoginRes() != null) {
            userLogin = app12.getUserLoginRes();
        }
        // 获取通道号
        channelCode = String.valueOf(AppConfig.channelCode);
        // The channel code is converted to a string and parsed back to an int for the comparison.
        // Only channel 22 fetches a deviceId from PayResultHolder; any other channel keeps the
        // empty default.
        if (22 == Integer.parseInt(channelCode)) {
            deviceId = PayResultHolder.requestPayResult(this);
        }
        // Views must be bound before bindClickListeners, which calls setOnClickListener on them.
        // inputMethod is set last and is read only by onTouchEvent.
        bindViews();
        bindClickListeners();
        inputMethod = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

    }

    public void bindViews() {
        phoneSureBtn = (Button) findViewById(R.id.phone_sure_btn);
        phoneCardEdit = (EditText) findViewById(R.id.phone_card_edtv);
        phoneSureEdit = (EditText) findViewById(R.id.phone_sure_edtv);
        phoneSearchHomeBtn = (Button) findViewById(R.id.phone_search_home_btn);
        phoneSearchBackBtn = (Button) findViewById(R.id.phone_search_back_btn);
        choosePhoneFaceTv = (TextView) findViewById(R.id.choose_phoneface_tv);
        reduceTv = (TextView) findViewById(R.id.reduce_tv);
    }

    /**
     * 选择面值选择框
     */
    public void showFaceValueDialog(FaceResVO resVO) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择面值");
        // A null or empty list shows no dialog and leaves any earlier selection as it was.
        if (resVO.getList() != null && resVO.getList().size() >= 1) {
            String[] strs = new String[resVO.getList().size()];
            for (int i = 0; i < resVO.getList().size(); i++) {
                strs[i] = resVO.getList().get(i).getFaceValue();
            }
            // Preselects the first entry, matching the checked index 0 passed below, so confirming
            // without touching the list still leaves a face value and an amount set.
            // AmountSelectListener receives the labels and the full response.
            selectedFaceValue = strs[0];
            selectedAmount = resVO.getList().get(0).getAmount();
            builder.setSingleChoiceItems(strs, 0, new AmountSelectListener(this,
                    strs, resVO));// 可以设置三种监听 ：选中 确定 取消
            builder.setPositiveButton("确定", new ConfirmDiscountListener(this));
            builder.setNegativeButton("取消", new DismissDialogListener7(this));
            faceValueDialog = builder.create();
            // Neither the back key nor a touch outside closes the dialog, so it ends through its
            // confirm or cancel button.
            faceValueDialog.setCancelable(false);// 不可取消
            faceValueDialog.setCanceledOnTouchOutside(false);// 触摸外部不取消

            faceValueDialog.show();
        }
    }


    /**
     * 充值面额查询
     */
    public void queryFaceValues(String userId, int currentPageNo, int perPageSize) {
        // 显示正在加载的progressDialog
        progressDialog = DialogUtil.createLoadingDialog(this);
        // The loading dialog is shown before the connectivity check, so the offline branch has to
        // dismiss it again. When online it stays up while FaceQueryRunnable runs, and nothing in
        // this method dismisses it.
        progressDialog.show();
        // 判断网络是否连接
        boolean hasConnect = NetworkUtils.isNetworkAvailable(this);

        if (hasConnect) {
            // Each call starts a fresh Thread, so the query runs off the main thread.
            Thread workthread = new Thread(new FaceQueryRunnable(this, userId, currentPageNo, perPageSize));
            workthread.start();
        } else {

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            NetworkUtils.showNetworkSettingsDialog(this);

        }
    }

    /**
     * 提交充值
     */

    public void submitRecharge(String phoneNum, String paymentAmount,
                               String faceValue) {
        // 显示正在加载的progressDialog
        progressDialog = DialogUtil.createLoadingDialog(this);
        progressDialog.show();
        // 判断网络是否连接
        boolean hasConnect = NetworkUtils.isNetworkAvailable(this);

        if (hasConnect) {
            // As in queryFaceValues, the loading dialog stays up while CheckPhoneRunnable runs on
            // its own new thread.
            Thread workthread = new Thread(new CheckPhoneRunnable(this,
                    phoneNum, paymentAmount, faceValue));
            workthread.start();
        } else {

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            NetworkUtils.showNetworkSettingsDialog(this);

        }
    }

    public void bindClickListeners() {
        phoneSureBtn.setOnClickListener(this);
        phoneSearchBackBtn.setOnClickListener(this);
        phoneSearchHomeBtn.setOnClickListener(this);
        choosePhoneFaceTv.setOnClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.phone_search_back_btn:
                // 主页
            case R.id.phone_search_home_btn:
                finish();

                break;

            // 选择充值面额
            case R.id.choose_phoneface_tv:
                if (userLogin != null) {
                    // Requests page 1 with one entry per page.
                    int currentPageNo = 1;// 当前页
                    int perPageSize = 1;// 每页条数
                    queryFaceValues(userLogin.getUserId(), currentPageNo, perPageSize);
                } else {
                    DialogUtil.showAlert(this, "userId不能为空~");
                }

                break;
            // 确认
            case R.id.phone_sure_btn:
                // Checks run in order and stop at the first failure with an alert: both fields are
                // filled in, both pass CommonUtils.isPhoneNumber, the two match, and a face value
                // has been chosen.
                phoneNum = phoneCardEdit.getText().toString();
                confirmPhoneNum = phoneSureEdit.getText().toString();
                if (TextUtils.isEmpty(phoneNum)) {
                    DialogUtil.showAlert(this, "请输入手机号");
                    break;
                }
                if (TextUtils.isEmpty(confirmPhoneNum)) {
                    DialogUtil.showAlert(this, "请输入确认手机号");
                    break;
                }
                if (!CommonUtils.isPhoneNumber(phoneNum)) {
                    DialogUtil.showAlert(this, "您输入的手机号格式不正确");
                    break;
                }
                if (!CommonUtils.isPhoneNumber(confirmPhoneNum)) {
                    DialogUtil.showAlert(this, "您输入的确认手机号格式不正确");
                    break;
                }
                if (!phoneNum.equals(confirmPhoneNum)) {
                    DialogUtil.showAlert(this, "您两次输入的手机号不一致");
                    break;
                }
                if (TextUtils.isEmpty(selectedFaceValue)) {
                    DialogUtil.showAlert(this, "请先获取充值面额~");
                    break;
                } else {
                    // The amount is sent in hundredths: a selectedAmount of "30" goes out as
                    // "3000". A value that is not a plain integer makes parseInt throw
                    // NumberFormatException.
                    submitRecharge(phoneNum,
                                String.valueOf(Integer.parseInt(selectedAmount) * 100), selectedFaceValue);
                    break;

                }
            default:
                break;


        }
    }

    /**
     * Created with this activity when the instance is built, before onCreate runs.
     */
    Handler handler =  new PrepaidPhoneHandler(this);

    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsAgent.onPause(this);

        // 编辑框置空
        phoneCardEdit.setText("");
        phoneSureEdit.setText("");
    }

    @Override
    protected void onResume() {
        super.onResume();

        AnalyticsAgent.onResume(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On a touch down that reaches the activity, this hides the soft keyboard for the focused
        // view if that view is attached to a window. The event then goes to the base class as
        // usual.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                inputMethod.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), inputMethod.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }


}
