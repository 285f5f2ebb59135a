/*
 * Connects a card reader to a payment activity. A swipe is handled on a background thread by
 * SwipeReadTask or SwipeResultTask, and device callbacks for EMV results arrive through the
 * overridden listener methods. Both paths show the card number, reset pinDone, call requestPin and
 * act only if pinDone is true afterwards. The reader reports the PIN through onEvent, which sets
 * pinDone. The fields cardNo, password, pinDone and swipeResult are shared with the two task
 * classes, which read and write them directly.
 */
package com.quarevel.pay.device;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.quarevel.pay.acty.PbocActivity;
import com.quarevel.pay.application.ContextApplication;
import com.newland.mtype.event.DeviceEvent;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtype.module.common.emv.EmvTransController;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.module.common.keyboard.KeyBoardReadingEvent;
import com.newland.mtype.module.common.swiper.SwipResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CardPaymentHandler implements SwipeEmvListener, DeviceEventListener {


    // EMV tag values
    public static List<Integer> errorCodes =
            new ArrayList<Integer>();
    static {
        // Filled once when the class loads with these 30 values, all distinct, in this order; the
        // list is public and mutable.
        errorCodes.add(0x9f26);
        errorCodes.add(0x9f27);
        errorCodes.add(0x9f10);
        errorCodes.add(0x9f37);
        errorCodes.add(0x9f36);
        errorCodes.add(0x95);
        errorCodes.add(0x9a);
        errorCodes.add(0x9c);
        errorCodes.add(0x9f02);
        errorCodes.add(0x5f2a);
        errorCodes.add(0x82);
        errorCodes.add(0x9f1a);
        errorCodes.add(0x9f03);
        errorCodes.add(0x9f33);
        errorCodes.add(0x9f74);
        errorCodes.add(0x9f34);
        errorCodes.add(0x9f35);
        errorCodes.add(0x9f1e);
        errorCodes.add(0x84);
        errorCodes.add(0x9f09);
        errorCodes.add(0x9f41);
        errorCodes.add(0x91);
        errorCodes.add(0x71);
        errorCodes.add(0x72);
        errorCodes.add(0xdf31);
        errorCodes.add(0x9f63);
        errorCodes.add(0x8a);
        errorCodes.add(0xdf32);
        errorCodes.add(0xdf33);
        errorCodes.add(0xdf34);
    }
    PbocActivity activity;
    SwiperBase deviceManager;
    /**
     * Shared with the task classes: cardNo holds the last account number shown, and pinDone is
     * cleared before each PIN request and set by onPinEntered.
     */
    public String cardNo;
    public String password;
    public boolean pinDone = false;
    SwipResult swipeResult;
    private String activityName = PbocActivity.class.getName();

    public CardPaymentHandler(SwiperBase deviceManager, PbocActivity activity) {
        this.deviceManager = deviceManager;
        this.activity = activity;
    }

    public void startSwipeTask() {
        // Each call starts a new thread, so the blocking connect and card read never run on the
        // caller's thread.
        new Thread(new SwipeReadTask(this)).start();
    }

    /**
     * 输入密码
     */
    public void onPinEntered(KeyBoardReadingEvent<String> event, Handler handler) {
        // The keypad result is cut to its first six characters, so "12345678" becomes "123456"; a
        // null or empty result is kept as it is and still shown.
        password = event.getRslt();
        if (!TextUtils.isEmpty(password)) {
            if (password.length() > 6) {
                password = password.substring(0, 6);
                Log.i("info", "passWord.substring(0, 6)");
            }
        }
        Log.i("info", "KeyBoardReadingEvent");
        activity.showMaskedPin(password);
        // Set whatever the password turned out to be, even empty; the tasks pass on track data
        // only when this is true at the moment they check.
        pinDone = true;
        activity.dismissDialog(activity.dialog);
    }

    @Override
    public void onSwipeResult(SwipResult result, BigDecimal amount) {
        handleSwipe(result, amount);
    }

    public void requestPin() {
        activity.dismissDialog(activity.dialog);
        // Without connection parameters no PIN is read and the user is told why; otherwise readPin
        // gets this object as its listener, so the entered PIN comes back through onEvent.
        if (this.deviceManager.getSwiper().getConnParams() == null) {
            activity.onCardInfo("无法获得设备连接方式!密码输入停止!");
            activity.dismissCurrentDialog();
        } else {
            this.deviceManager.getSwiper().readPin("请输入密码", this);
            if (activity.isPbocLocked()) {
                Log.i("info", "进来了吗？9999999999");
                activity.dismissCurrentDialog();
            }
        }
    }

    public void handleSwipe(SwipResult result, BigDecimal amount) {
        // The amount is not passed on; the result alone goes to a new thread running
        // SwipeResultTask.
        new Thread(new SwipeResultTask(this, result)).start();
    }

    @Override
    public Handler getUIHandler() {
        return null;
    }

    @Override
    public void onEmvFinished(boolean success, EmvTransInfo info) {
        activity.onCardInfo("交易结束");
        activity.dismissCurrentDialog();
    }

    @Override
    public void onError(EmvTransController controller, Exception exception) {
        // The message is shown, then the PBOC lock is cleared and the dialog closed.
        activity.onCardInfo("emv交易失败");
        activity.onCardInfo(exception.getMessage());
        activity.clearPbocLock();
        activity.dismissCurrentDialog();
    }

    /**
     * 输入密码
     */
    @Override
    public void onEvent(DeviceEvent event, Handler handler) {
        // The cast assumes a keyboard reading event; any other event type throws
        // ClassCastException here.
        onPinEntered((KeyBoardReadingEvent<String>) event, handler);
    }

    @Override
    public void onFallback(EmvTransInfo info) {
        activity.onCardInfo("交易降级");
        // A fresh swipe read is started on its own thread before the lock is cleared, and that
        // thread clears the lock again when it ends.
        startSwipeTask();
        activity.clearPbocLock();
        activity.dismissCurrentDialog();
    }

    @Override
    public void onRequestOnline(EmvTransController controller, EmvTransInfo info) {
        // A retry count other than 1 shows the card number and asks for the PIN; a count of
        // exactly 1 reads a swipe and stores the result in the application instead.
        if (((ContextApplication) activity.getApplication()).getRetryCount() != 1) {
            if (!TextUtils.isEmpty(info.getCardNo())) {
                cardNo = info.getCardNo();
                activity.showCardNo(cardNo);
            }
            pinDone = false;
            activity.dismissDialog(activity.dialog);
            if (true == activity.running) {
                requestPin();
                // EMV info is shown only if the PIN callback already ran by the time requestPin
                // returned.
                if (true == pinDone) {
                    activity.showEmvInfo(info);
                }
            }
        } else {
            SwipResult result = this.deviceManager.getSwiper().readSwipe(1);
            ((ContextApplication) activity.getApplication()).setSwipResult(result);
        }
    }

    @Override
    public void onRequestPinEntry(EmvTransController controller, EmvTransInfo emvTransInfo) {
        activity.onCardInfo("错误的事件返回，不可能要求密码输入！");
        // This handler does not support PIN, application-selection or confirmation requests from
        // the EMV flow, so each of them cancels the transaction after a message.
        controller.cancelEmv();
    }

    @Override
    public void onRequestSelectApplication(EmvTransController controller, EmvTransInfo emvTransInfo) {
        activity.onCardInfo("错误的事件返回，不可能要求应用选择！");
        controller.cancelEmv();
    }

    @Override
    public void onRequestTransferConfirm(EmvTransController controller, EmvTransInfo emvTransInfo) {
        activity.onCardInfo("错误的事件返回，不可能要求交易确认！");
        controller.cancelEmv();
    }

}
