/*
 * Drives a card swipe reader that is detected through headset plug broadcasts. startPayment stops
 * any running reader thread, starts a new SwipeReaderThread and registers HeadsetReceiver. When
 * that receiver sees a device with a microphone, it calls beginSwipe, which starts the reader
 * service and registers the phone-call, error and success receivers. reset undoes all of this and
 * clears the card fields. The receivers reach the private reader field through the static
 * getReader/setReader accessors, and ErrorReceiver uses them to swap in a replacement thread.
 */
package com.quarevel.pay.card;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import java.math.BigDecimal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CardSwipeController extends BasePaymentReader {
    public static final KClass log = Reflection.getOrCreateKotlinClass(CardSwipeController.class);
    @Nullable
    private Intent serviceIntent;
    /**
     * Null until startPayment creates it. startPayment and ErrorReceiver replace it with a new
     * thread, and reset sets it back to null.
     */
    private com.yunshua.reader.SwipeReaderThread reader;
    /**
     * Set only after startPayment registers headsetReceiver, so unregisterReceivers unregisters it
     * only when it was actually registered; Android throws IllegalArgumentException for an
     * unregistered receiver.
     */
    private boolean headsetReceiverRegistered;
    /**
     * Covers the service and the three receivers that registerReceivers sets up as one group, so
     * they are stopped and unregistered together.
     */
    private boolean receiversRegistered;

    @Nullable
    public static final com.yunshua.reader.SwipeReaderThread getReader(CardSwipeController controller) {
        return controller.reader;
    }

    public static final void setReader(CardSwipeController controller, @Nullable com.yunshua.reader.SwipeReaderThread reader) {
        controller.reader = reader;
    }

    /**
     * Called by HeadsetReceiver once a reader with a microphone is plugged in.
     */
    public static final void beginSwipe(CardSwipeController controller) {
        controller.registerReceivers();
    }

    /**
     * Set by startPayment. reset checks it, so calling reset on a controller that never started,
     * or that was already reset, does nothing.
     */
    private boolean started = false;
    //手机通话接收类
    private PhoneCallReceiver2 phoneCallReceiver;
    //异常接收类
    private final ErrorReceiver errorReceiver;
    //刷卡成功接收类
    private final SwipeSuccessReceiver successReceiver;
    //耳机插拔接收类
    private final HeadsetReceiver headsetReceiver;

    private final void registerReceivers() {
        // The intent is kept in a field because unregisterReceivers passes the same intent to
        // stopService.
        this.serviceIntent = new Intent();
        Intent intent = this.serviceIntent;
        intent.setAction("com.yunshua.reader.servicetest");
        intent = this.serviceIntent;
        Activity activity = this.getActivity();
        String packageName = activity.getPackageName();
        // Limiting the intent to this app's package makes it an explicit intent, which
        // startService needs to find the reader service.
        intent.setPackage(packageName);
        activity = this.getActivity();
        activity.startService(this.serviceIntent);
        activity = this.getActivity();
        activity.registerReceiver(this.phoneCallReceiver, new IntentFilter(this.getIncomingCallAction()));
        IntentFilter successFilter = new IntentFilter();
        // All three error actions go to one ErrorReceiver, which tells them apart by switching on
        // the action string.
        successFilter.addAction(com.yunshua.reader.SwipeReaderThread.ACTION_SWIPE_SUCCESS);
        IntentFilter errorFilter = new IntentFilter();
        errorFilter.addAction(com.yunshua.reader.SwipeReaderThread.ACTION_DEVICE_ERROR);
        errorFilter.addAction(com.yunshua.reader.SwipeReaderThread.ACTION_DECODE_ERROR);
        errorFilter.addAction(com.yunshua.reader.SwipeReaderThread.ACTION_TIME_OUT);
        activity = this.getActivity();
        registerAppReceiver(activity, this.errorReceiver, errorFilter);
        activity = this.getActivity();
        registerAppReceiver(activity, this.successReceiver, successFilter);
        this.receiversRegistered = true;
    }

    private static void registerAppReceiver(Activity activity, android.content.BroadcastReceiver receiver, IntentFilter filter) {
        // From API 33 the export flag can be given; RECEIVER_NOT_EXPORTED delivers only broadcasts
        // sent from within this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(receiver, filter);
        }
    }

    private final void unregisterReceivers() {
        if(this.headsetReceiverRegistered) {
            Log.i("info", "unregisterService-----isRegistheadsetPluginRecv>");
            Activity activity = this.getActivity();
            activity.unregisterReceiver(this.headsetReceiver);
            this.headsetReceiverRegistered = false;
        }

        if(this.receiversRegistered) {
            Log.i("info", "unregisterService-----isRegistMoreRecv>");
            Activity activity = this.getActivity();
            // Stops the service using the same intent that registerReceivers started it with.
            activity.stopService(this.serviceIntent);
            activity = this.getActivity();
            activity.unregisterReceiver(this.errorReceiver);
            activity = this.getActivity();
            activity.unregisterReceiver(this.successReceiver);
            activity = this.getActivity();
            activity.unregisterReceiver(this.phoneCallReceiver);
            this.receiversRegistered = false;
        }

    }

    @Override
    public void startPayment(@NotNull String message, @NotNull BigDecimal amount, boolean interruptOthers, boolean autoCommit) {
        Log.i("info", "unregisterService----- initSwiper");
        started = true;
        // Code 1 shows the prompt to insert a reader until HeadsetReceiver reports a device.
        this.sendMessage(1, "刷卡器不存在，请插入刷卡器");
        // The old thread is stopped before the field is overwritten; otherwise it would keep
        // running with no reference left to stop it.
        if(this.reader != null) {
            com.yunshua.reader.SwipeReaderThread oldReader = this.reader;
            if(oldReader.isAlive()) {
                oldReader = this.reader;
                oldReader.stopReading();
            }
        }

        Activity activity = this.getActivity();
        Context context = activity.getApplicationContext();
        this.reader = new com.yunshua.reader.SwipeReaderThread(context);
        // The Boolean result is ignored here; initReader reports failure through sendMessage
        // itself.
        this.initReader();
        activity = this.getActivity();
        HeadsetReceiver receiver = this.headsetReceiver;
        String headsetPlugAction = this.getHeadsetPlugAction();
        activity.registerReceiver(receiver, new IntentFilter(headsetPlugAction));
        this.headsetReceiverRegistered = true;
    }

    @Override
    public void reset() {
        if(this.started) {
            this.setTrackData("");
            this.setLocale("");
            this.setCardNumber("");
            this.setPin("");
            // Receivers are removed before the thread is stopped, so the stop cannot trigger
            // further callbacks into this controller.
            this.unregisterReceivers();
            if(this.reader != null) {
                com.yunshua.reader.SwipeReaderThread current = this.reader;
                if(current.isAlive()) {
                    current = this.reader;
                    current.stopReading();
                }
            }

            this.reader = null;
            this.started = false;
        }

    }

    public CardSwipeController() {
        super();
        super.setStatus(1);
        this.receiversRegistered = false;
        // The receivers are created once and reused across sessions, so the same instances that
        // were registered can later be unregistered.
        this.phoneCallReceiver = new PhoneCallReceiver2(this);
        this.errorReceiver = new ErrorReceiver(this);
        this.successReceiver = new SwipeSuccessReceiver(this);
        this.headsetReceiver = new HeadsetReceiver(this);
    }

    /**
     * Requires reader to be non-null. Any exception from prepare or start, including a null
     * reader, is caught, reported with a code-1 message and returned as false.
     */
    @NotNull
    public Boolean initReader() {
        try {
            com.yunshua.reader.SwipeReaderThread current = this.reader;
            current.prepare();
            current = this.reader;
            current.start();
            return true;
        } catch (Exception e) {
            this.sendMessage(1, "设备初始化失败，请重试");
            return false;
        }
    }

}
