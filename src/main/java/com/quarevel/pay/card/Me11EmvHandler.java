/*
 * Drives a card payment through an ME11 EMV reader. startPayment stores the amount, registers a
 * broadcast receiver for the action from getHeadsetPlugAction and starts a worker thread running
 * Me11StartTask. The EMV callbacks then report progress through sendMessage. On the online request
 * the handler copies track-2 equivalent data, the card number and IC fields into the base reader's
 * state. The error, fallback and unexpected-request callbacks cancel the EMV controller and
 * release the device connection, and reset undoes a started payment.
 */
package com.quarevel.pay.card;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.quarevel.pay.device.CardPaymentHandler;
import com.quarevel.pay.device2.DeviceService;
import com.quarevel.pay.device2.EmvListener;
import com.quarevel.pay.util.VibrateHelper;
import com.itron.android.lib.Logger;
import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.event.DeviceEvent;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtype.module.common.emv.EmvTransController;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.util.Dump;
import com.newland.mtype.util.ISOUtils;

import java.math.BigDecimal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public final class Me11EmvHandler extends BasePaymentReader implements EmvListener, DeviceEventListener {
    public static final KClass KOTLIN_CLASS = Reflection.getOrCreateKotlinClass(Me11EmvHandler.class);
    /**
     * Records whether the receiver is registered, so reset unregisters it only once. Android
     * throws IllegalArgumentException when unregistering a receiver that is not registered.
     */
    private boolean receiverRegistered;
    /**
     * When true, the next releaseCallback skips the disconnect, and the flag is cleared after that
     * single use.
     */
    private boolean cancelled;
    /**
     * Set by startPayment. reset does nothing until it is true.
     */
    private boolean started;
    private final String driverName;
    private Thread worker;
    /**
     * The device connection stays null until setCallback sets it, and releaseCallback disconnects
     * it only when it is non-null.
     */
    private DeviceService callback;
    private final OwnerActy receiver;
    private BigDecimal amount;

    public final void setReceiverRegistered(boolean bool) {
        this.receiverRegistered = bool;
    }

    public final void setCancelled(boolean bool) {
        this.cancelled = bool;
    }

    public Me11EmvHandler() {
        this.setStatus(2);
        this.driverName = "com.newland.me.ME11Driver";
        this.worker = (Thread) null;
        this.callback = (DeviceService) null;
        this.receiver = new OwnerActy(this);
    }

    @NotNull
    public static final String getDriverName(Me11EmvHandler receiver) {
        return receiver.driverName;
    }

    public static final void setCallback(Me11EmvHandler receiver, @Nullable DeviceService callback) {
        receiver.callback = callback;
    }

    @Nullable
    public static final DeviceService getCallback(Me11EmvHandler receiver) {
        return receiver.callback;
    }

    public static final BigDecimal getAmount(Me11EmvHandler receiver) {
        return receiver.amount;
    }

    public static final void stopTransaction(Me11EmvHandler receiver) {
        receiver.releaseCallback();
    }

    /**
     * Disconnects unless cancelled is set, then always clears cancelled. One setCancelled(true)
     * therefore suppresses exactly one disconnect.
     */
    private final void releaseCallback() {
        if (!this.cancelled) {
            DeviceService callback = this.callback;
            if (callback != null) {
                callback.disconnect();
            }
        }

        this.cancelled = false;
    }

    public void logInitEvent(@Nullable ConnectionCloseEvent event, @Nullable final Handler handler) {
        final String str = this.getClass().getName();
        StringBuilder builder = new StringBuilder();
        builder.append("me11 init event: ");
        builder.append(event.getEventName());
        Log.i(str, builder.toString());
    }

    @Override
    public void startPayment(@NotNull String message, @NotNull BigDecimal amount, boolean emv, boolean swipe) {
        Logger.getInstance(this.getClass()).setDebug(true);
        this.started = true;
        this.amount = amount;
        Activity activity = this.getActivity();
        // The activity keeps this registration until reset unregisters it. receiverRegistered
        // records that the registration happened.
        activity.registerReceiver((BroadcastReceiver) this.receiver, new IntentFilter(this.getHeadsetPlugAction()));
        this.receiverRegistered = true;
        // A fresh Thread is built on every call because a Java Thread object can be started only
        // once.
        this.worker = new Thread((Runnable) new Me11StartTask(this));
        this.startWorker();
    }

    @Override
    @Nullable
    public Handler getUIHandler() {
        return this.getHandler();
    }

    @Override
    public void reset() {
        // Because of this guard, calling reset before startPayment, or calling it twice in a row,
        // has no effect.
        if (this.started) {
            this.setTrackData("");
            this.setLocale("");
            this.setCardNumber("");
            this.setPin("");
            this.setIcInfo("");
            if (this.receiverRegistered) {
                Activity activity = this.getActivity();
                activity.unregisterReceiver((BroadcastReceiver) this.receiver);
                this.receiverRegistered = false;
            }

            this.releaseCallback();
            this.cancelled = false;
            this.started = false;
        }
    }

    @Nullable
    public Boolean startWorker() {
        Thread thread = this.worker;
        // Requires startPayment to have set worker first. Starting the same Thread a second time
        // throws IllegalThreadStateException.
        thread.start();
        return true;
    }

    @Override
    public void onEmvFinished(boolean success, @Nullable EmvTransInfo info) {
        // A failed transaction only reports the failure. Unlike onError, it does not release the
        // connection.
        if (!success) {
            Log.e(this.getClass().getName(), "emv交易失败");
            this.sendMessage(1, "emv交易失败");
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("emv交易结束:\n");
        builder.append(">>>>交易完成，卡号: ");
        builder.append(info.getCardNo()).append(", 卡序列号: ").append(info.getCardSequenceNumber());
        String str = builder.toString();
        Log.i(this.getClass().getName(), "emv交易结束");
        this.sendMessage(1, str);
    }

    @Override
    public void onError(@Nullable EmvTransController paramEmvTransController, @Nullable Exception paramException) {
        Log.e(this.getClass().getName(), "emv交易失败");
        this.sendMessage(1, "emv交易失败");
        if (paramEmvTransController != null) {
            paramEmvTransController.cancelEmv();
        }

        this.releaseCallback();
    }

    @Override
    public void onEvent(DeviceEvent deviceEvent, Handler handler) {
        this.logInitEvent((ConnectionCloseEvent) deviceEvent, handler);
    }

    @Override
    public void onFallback(@Nullable EmvTransInfo info) {
        Log.i(this.getClass().getName(), "交易降级");
        this.sendMessage(1, "交易降级");
        this.releaseCallback();
    }

    @Override
    public void onRequestOnline(@Nullable EmvTransController controller, @Nullable EmvTransInfo p1) throws JSONException {
        Log.i(this.getClass().getName(), "开启联机交易");
        this.sendMessage(1, "开启联机交易");
        String str1;
        String str2;
        // Worked example of the cleanup below: the dump "12 34 D5 6F" becomes "1234D56F". Dropping
        // the padding F gives "1234D56", and lowering the separator gives "1234d56", which is
        // stored through setLocale.
        str1 = Dump.getHexDump(p1.getTrack_2_eqv_data());
        str2 = str1.replace(" ", "");
        // a trailing 'F' is padding and is cut off
        if('F' == str2.charAt(str2.length() - 1)) {
            str2 = str2.substring(0, str2.length() - 1);
        }
        this.setLocale(str2.replace("D", "d"));
        String cardNo = p1.getCardNo();
        // The card number is stored as track data, and that value later decides whether the
        // success message is sent.
        this.setTrackData(cardNo);
        // Field 55 is built by packing the transaction info with CardPaymentHandler.errorCodes as
        // its external info package and hex-encoding the resulting bytes.
        String bit55 = ISOUtils.hexString(p1.setExternalInfoPackage(CardPaymentHandler.errorCodes).pack());
        JSONObject object = new JSONObject();
        object.put("bit55", bit55);
        // Tags 5f24 and 5f34 carry the expiry date and the card sequence number. A missing value
        // is written as an empty string, so both keys are always present.
        if (p1.getCardExpirationDate() != null) {
            object.put("5f24", p1.getCardExpirationDate());
        } else {
            object.put("5f24","");
        }
        if (p1.getCardSequenceNumber() != null) {
            object.put("5f34", p1.getCardSequenceNumber());
        } else {
            object.put("5f34","");
        }
        String json = object.toString();
        if(json != null){
            this.setIcInfo(json);
        }

        // Success is signalled only when a card number was recorded: a 300 ms vibration and a
        // code-2 message. Progress and error messages use code 1.
        if (!TextUtils.isEmpty((CharSequence)this.getTrackData())) {
            Activity activity = this.getActivity();
            VibrateHelper.vibrate(activity, 300L);
            this.sendMessage(2, "您已刷卡成功,请绑定刷卡器");
        }
    }

    @Override
    public void onRequestPinEntry(@Nullable EmvTransController controller, @Nullable EmvTransInfo p1) {
        Log.e(this.getClass().getName(), "错误的事件返回，不可能要求密码输入！");
        // This flow does not expect PIN entry or application selection, so the transaction is
        // cancelled and the connection released.
        controller.cancelEmv();
        this.releaseCallback();
    }

    @Override
    public void onRequestSelectApplication(@Nullable EmvTransController controller, @Nullable EmvTransInfo p1) {
        Log.e(this.getClass().getName(), "错误的事件返回，不可能要求应用选择！");
        controller.cancelEmv();
        this.releaseCallback();
    }

    @Override
    public void onRequestTransferConfirm(@Nullable EmvTransController controller, @Nullable EmvTransInfo p1) {
        // Unlike the two handlers above, this one shows its complaint to the user instead of only
        // logging it.
        this.sendMessage(1, "错误的事件返回，不可能要求交易确认！");
        controller.cancelEmv();
        this.releaseCallback();
    }
}
