/*
 * Hosts a signature step for a payment: onCreate sets the layout, opens a SignatureDialog whose
 * result goes to SignatureBitmapCallback, then reads the payment request from the "payvo" extra
 * and the logged-in user from the application object. submitPayment and uploadSignature each show
 * a loading dialog and run their task on a new thread, and SignatureResponseHandler is built with
 * this activity.
 */
package com.quarevel.pay.acty;

import android.app.Dialog;
import com.analytics.agent.AnalyticsAgent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.R;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.view.SignatureDialog;
import com.quarevel.pay.vo.UserLoginResVO;
import com.quarevel.pay.vo.WaterPayReqVO;

/**
 * 签名界面
 *
 */
public class WaterEleCoalSignatureActy extends BaseActy implements
                View.OnClickListener, View.OnTouchListener {

    private Intent intent;

    String userId;

    WaterPayReqVO payRequest;

    private InputMethodManager inputMethodManager;

    ImageView signatureView;

    String signatureName;

    String deviceId;

    Bitmap signatureBitmap;

    UserLoginResVO loginUser;

    Dialog dialog;

    static ContextApplication contextApplication;

    ProgressDialog progressDialog;

    private String signatureDir;

    private int touchX = 0;

    private int touchY = 0;

    private int touchCount = 0;

    /**
     * Returns a new filtered bitmap at 40% of each side, so 1000×500 becomes 400×200; the source
     * bitmap is not changed.
     */
    public Bitmap scaleBitmap(Bitmap origin) {
        Matrix matri = new Matrix();
        matri.postScale(0.4f, 0.4f);
        Bitmap newBM =
                        Bitmap.createBitmap(origin, 0, 0, origin.getWidth(),
                                        origin.getHeight(), matri, true);
        return newBM;
    }

    public WaterEleCoalSignatureActy() {
        // Built once per instance from the external storage root path.
        signatureDir =
                        Environment.getExternalStorageDirectory().getAbsolutePath()
                                        + "/singnature";
    }

    public void initViews() {
        signatureView = (ImageView) findViewById(R.id.sig_iv);

        // Shown before payRequest and loginUser are read below, but the rest of onCreate finishes
        // first because both run on the UI thread.
        new SignatureDialog(WaterEleCoalSignatureActy.this,
                        new SignatureBitmapCallback(this)).show();

    }

    /**
     * 提交缴费请求
     *
     * @param payRequest
     */
    public void submitPayment(WaterPayReqVO payRequest) {
        // Each call stores a new loading dialog here, so only the latest one is kept.
        progressDialog = DialogUtil.createLoadingDialog(this);
        progressDialog.show();
        WaterPayRequestTask waterPayRequestTask =
                        new WaterPayRequestTask(WaterEleCoalSignatureActy.this,
                                        payRequest);
        new Thread(waterPayRequestTask).start();
    }

    public void uploadSignature(String tradeData, String trandeSign,
                    String deviceId) {
        progressDialog = DialogUtil.createLoadingDialog(this);
        progressDialog.show();
        // Verification runs on its own thread while the loading dialog stays on screen.
        SignatureVerifyTask2 signVerifyTask =
                        new SignatureVerifyTask2(WaterEleCoalSignatureActy.this,
                                        tradeData, trandeSign);
        new Thread(signVerifyTask).start();
    }

    Handler handler = new SignatureResponseHandler(this);


    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 设置窗体一直高亮
        setContentView(R.layout.acty_collection);

        deviceId = CryptoUtil.getDeviceId();

        initViews();

        intent = getIntent();

        // Null when the intent has no such extra; otherwise the extra must be a WaterPayReqVO for
        // the cast.
        payRequest = (WaterPayReqVO) intent.getSerializableExtra("payvo");

        // 获取全局对象
        contextApplication = (ContextApplication) this.getApplicationContext();
        // loginUser keeps its previous value when the application holds no login response.
        if (contextApplication.getUserLoginRes() != null) {
            loginUser = contextApplication.getUserLoginRes();
        }

        inputMethodManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsAgent.onPause(WaterEleCoalSignatureActy.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsAgent.onResume(WaterEleCoalSignatureActy.this);
        // Read again on every resume, so a login response stored while this screen was hidden is
        // picked up.
        contextApplication = (ContextApplication) this.getApplicationContext();
        if (contextApplication.getUserLoginRes() != null) {
            loginUser = contextApplication.getUserLoginRes();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.getId();
        // Returning false leaves the touch to the view's normal handling.
        return false;
    }

    /**
     * 触屏隐藏键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 点击屏幕时，收起键盘
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Hides the keyboard on taps that no child view consumed; the null checks cover
            // nothing focused or a focused view without a window.
            if (getCurrentFocus() != null
                            && getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(
                                getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

}
