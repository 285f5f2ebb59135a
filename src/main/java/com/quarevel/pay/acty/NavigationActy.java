/*
 * Acts as the start screen. onCreate turns on analytics logging, records the device id in
 * AppConfig and in the "pay" preferences, resets the session values held in ContextApplication and
 * shows a loading dialog, then posts NavigationToHomeTask to run three seconds later. onPause and
 * onDestroy close the dialog, and onDestroy also drops the pending post and cancels the timer.
 */
package com.quarevel.pay.acty;

import android.app.ProgressDialog;
import com.analytics.agent.AnalyticsAgent;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.R;
import com.quarevel.pay.util.AppConfig;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.vo.ReceiverMoneyResVO;
import com.quarevel.pay.vo.UserLoginResVO;

import java.util.Timer;

/**
 * This is the view of the navigation.
 *
 */
public class NavigationActy extends CommonActy {

    private int counter = 0;
    ProgressDialog loadingDialog;
    private Timer timer;
    private Handler handler;
    private ContextApplication appContext;


    /**
     * Runs the navigation task after 3 seconds.
     */
    private void goToHomeDelayed() {

        handler = new Handler();
        // 3 * 1000 is 3000 milliseconds. The handler is kept in a field so that onDestroy can
        // remove the post if the screen closes before then.
        handler.postDelayed(new NavigationToHomeTask(this), 3 * 1000);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    protected void onCreate(Bundle savedInstanceState) {
        AnalyticsAgent.setLogEnabled(true);

        AnalyticsAgent.setDebugMode(true);
        AnalyticsAgent.updateOnlineConfig(NavigationActy.this);

        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.acty_navigation);

        //获取设备号
        @SuppressWarnings("deprecation")
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        AppConfig.deviceId = tm.getDeviceId();
        SharedPreferences preferences = getSharedPreferences("pay", Context.MODE_PRIVATE);

        // commit() writes to storage synchronously on this thread, and its boolean result is
        // ignored. The stored id is read back only for the log line.
        preferences.edit().putString("onlyUuid",AppConfig.deviceId).commit();

        Log.i("info","szImeiszImeiszImei"+preferences.getString("onlyUuid",""));
        timer = new Timer();

        loadingDialog = DialogUtil.createLoadingDialog(this);

        appContext = (ContextApplication) getApplicationContext();
        // Each start resets the session values: empty session id and device address, no
        // receive-money data or user, pin mode 0, pending code -1, default amount string "10000",
        // the ready, searching and paused flags off, and the static skipPrompt reset.
        if (null != appContext) {
            appContext.setSessionId("");
            appContext.setLastDeviceAddress("");
            appContext.setReceiverMoney(null);
            appContext.setEmvReady(false);
            appContext.setSearching(false);
            appContext.setPinMode(0);
            appContext.setDefaultAmount("10000");
            appContext.setPendingCode(-1);
            appContext.setPaused(false);
            appContext.setUser(null);
            DialogUtil.skipPrompt=false;
        }
        loadingDialog.show();
        goToHomeDelayed();
        // Reads the top edge of the window's visible display frame; the value is only logged.
        Rect rect = new Rect();    
        Window window = getWindow(); 
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
     
        int height = rect.top;
        Log.i("info", "高度"+height);

    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onDestroy()
     */
    protected void onDestroy() {
        super.onDestroy();
        if (null != handler) {
            // Passing null removes every callback and message on this handler, so
            // NavigationToHomeTask does not run after the activity is gone.
            handler.removeCallbacksAndMessages(null);
        }
        if (null != timer) {
            timer.cancel();
        }
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsAgent.onPause(this);
        // The dialog is closed when the screen leaves the foreground, and the isShowing check
        // makes the later dismiss in onDestroy harmless.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsAgent.onResume(this);
        Log.i("info","onResume===>Navigation");
    }

}
