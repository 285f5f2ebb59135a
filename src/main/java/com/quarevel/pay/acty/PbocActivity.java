/*
 * Card payment screen driven by a Bluetooth card reader. onCreate connects the reader bound to the
 * logged-in user. The pay button starts StartTransRunnable on a new thread, which records the
 * amount and starts PollCardRunnable to run the reader's transaction with a CardPaymentHandler.
 * The public show, set, enable and dismiss methods each post a small Runnable to the UI thread,
 * which writes shared public fields such as track2Data, emvJson, cardNo and pin. A PBOC_LOCK flag
 * in the setting preferences is set when a transaction starts and cleared when it cannot go on.
 */
package com.quarevel.pay.acty;

import android.app.Dialog;
import com.analytics.agent.AnalyticsAgent;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.quarevel.pay.R;
import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.device.BluetoothSwiper;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.vo.UserLoginResVO;
import com.newland.mtype.module.common.emv.EmvTransInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PbocActivity extends BaseActy implements View.OnClickListener {
    /**
     * Filled once by the static initializer below and shared by every instance; EmvInfoRunnable
     * passes it to EmvTransInfo.setExternalInfoPackage.
     */
    public static List errorCodes = new ArrayList();
    public Button actionButton;
    public BigDecimal amount;
    public EditText cardNoView;
    public String pin;
    public EditText pinView;
    /**
     * Set to this in onCreate and used by the worker runnables to reach the activity; it stays
     * null if onCreate skips its setup.
     */
    public PbocActivity self;
    public BluetoothSwiper cardReader;
    public String cardNo;
    public String track2Data;
    public Dialog dialog;
    /**
     * Set to true by EnableButtonRunnable and EnableButtonAgainRunnable, and to false by
     * ResetButtonRunnable.
     */
    public Boolean enabled = Boolean.valueOf(false);
    public String statusText = "";
    public boolean flag = false;
    public String emvData = "";
    /**
     * retryCount and emvData are reset by both SetTrackDataRunnable and EmvInfoRunnable; emvJson
     * is filled only after a chip read.
     */
    public int retryCount = 0;
    public String emvJson = "";
    public String maskedPin = "";
    public boolean connected = false;
    public boolean running = false;
    public boolean paused = false;

    static {
        errorCodes.add(Integer.valueOf(40742));
        errorCodes.add(Integer.valueOf(40743));
        errorCodes.add(Integer.valueOf(40720));
        errorCodes.add(Integer.valueOf(40759));
        errorCodes.add(Integer.valueOf(40758));
        errorCodes.add(Integer.valueOf(149));
        errorCodes.add(Integer.valueOf(154));
        errorCodes.add(Integer.valueOf(156));
        errorCodes.add(Integer.valueOf(40706));
        errorCodes.add(Integer.valueOf(24362));
        errorCodes.add(Integer.valueOf(130));
        errorCodes.add(Integer.valueOf(40730));
        errorCodes.add(Integer.valueOf(40707));
        errorCodes.add(Integer.valueOf(40755));
        errorCodes.add(Integer.valueOf(40820));
        errorCodes.add(Integer.valueOf(40756));
        errorCodes.add(Integer.valueOf(40757));
        errorCodes.add(Integer.valueOf(40734));
        errorCodes.add(Integer.valueOf(132));
        errorCodes.add(Integer.valueOf(40713));
        errorCodes.add(Integer.valueOf(40769));
        errorCodes.add(Integer.valueOf(145));
        errorCodes.add(Integer.valueOf(113));
        errorCodes.add(Integer.valueOf(114));
        errorCodes.add(Integer.valueOf(57137));
        errorCodes.add(Integer.valueOf(40803));
        errorCodes.add(Integer.valueOf(138));
        errorCodes.add(Integer.valueOf(57138));
        errorCodes.add(Integer.valueOf(57139));
        errorCodes.add(Integer.valueOf(57140));
    }

    /**
     * Both dismiss helpers post to the UI thread, so they may be called from worker threads; this
     * one reads the dialog field when the runnable runs.
     */
    public void dismissCurrentDialog() {
        runOnUiThread(new DismissCurrentDialogRunnable(this));
    }

    public void dismissDialog(Dialog dialog) {
        runOnUiThread(new DismissGivenDialogRunnable(this, dialog));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 单独启动(显式intent)时: 连接用户绑定的蓝牙刷卡器, 按输入的金额读卡, 设备上输密码
        if (getClass() == PbocActivity.class) {
            setContentView(R.layout.acty_pboc);
            self = this;
            running = true;
            cardNoView = (EditText) findViewById(R.id.bank_card_edtv);
            pinView = (EditText) findViewById(R.id.bank_pwd_edtv);
            actionButton = (Button) findViewById(R.id.pay_sure_btn);
            actionButton.setOnClickListener(this);
            UserLoginResVO user = ((ContextApplication) getApplicationContext()).getUserLoginRes();
            // With no user or an empty uuId, cardReader stays null, so onClick ignores the pay
            // button and onDestroy skips the disconnect.
            if (user != null && !TextUtils.isEmpty(user.getUuId())) {
                cardReader = new BluetoothSwiper(this);
                cardReader.connectDevice(user.getUuId());
            } else {
                DialogUtil.showAlert(this, "亲,您还木有绑定蓝牙!");
            }
        }
    }

    public void showAlert(Context context, String s) {
        runOnUiThread(new ShowAlertRunnable(this, context, s));
    }

    public void showEmvInfo(EmvTransInfo info) {
        runOnUiThread(new EmvInfoRunnable(this, info));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.pay_sure_btn && cardReader != null) {
            // The amount is passed as raw text; StartTransRunnable parses it and clears the lock
            // if it is not a number.
            startTransaction(((EditText) findViewById(R.id.input_sum_edtv)).getText().toString());
        }
    }

    public void enableSubmit() {
        runOnUiThread(new EnableButtonRunnable(this));
    }

    public void showCardNo(String cardNo) {
        runOnUiThread(new ShowDecodedCardNoRunnable(this, cardNo));
    }

    public void enableSubmitAgain() {
        runOnUiThread(new EnableButtonAgainRunnable(this));
    }

    public void showMaskedPin(String pin) {
        runOnUiThread(new ShowMaskedPinRunnable(this, pin));
    }

    public void disableSubmit() {
        runOnUiThread(new ResetButtonRunnable(this));
    }

    public void onCardInfo(String track2) {
    }

    public void dismissSwipeDialog() {
    }

    public void setTrackData(String track2) {
        // SetTrackDataRunnable stores the track and clears retryCount, emvData and emvJson left by
        // an earlier chip read.
        runOnUiThread(new SetTrackDataRunnable(this, track2));
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsAgent.onPause(this);
    }

    public void setPbocLock() {
        // commit writes synchronously, so the lock is stored before setPbocLock returns on the
        // worker thread.
        SharedPreferences.Editor edit = getSharedPreferences("setting", 0).edit();
        edit.putBoolean("PBOC_LOCK", true);
        edit.commit();
    }

    public void startTransaction(String amount) {
        // A fresh thread is needed because StartTransRunnable calls Looper.prepare, which throws
        // on the UI thread, since that thread already has a looper.
        new Thread(new StartTransRunnable(this, amount)).start();
    }

    public boolean isPbocLocked() {
        // Defaults to true, so a preference that was never written reads as locked until
        // clearPbocLock stores false.
        return getSharedPreferences("setting", 0).getBoolean("PBOC_LOCK", true);
    }

    public void clearPbocLock() {
        SharedPreferences.Editor edit = getSharedPreferences("setting", 0).edit();
        edit.putBoolean("PBOC_LOCK", false);
        edit.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        if (cardReader != null) {
            // The receiver is unregistered before the disconnect, and both happen only when
            // onCreate created a reader.
            unregisterReceiver(cardReader.getReceiver());
            cardReader.disconnect();
        }
        super.onDestroy();
    }
}
