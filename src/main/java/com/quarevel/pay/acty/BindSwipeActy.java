/*
 * Lets the user choose one of several card-reader kinds, search for a Bluetooth reader and bind it
 * to the logged-in account, then opens the home screen. onCreate looks up the seven buttons, makes
 * a new session key, keeps the application object and then calls initDialogs. initDialogs connects
 * the buttons and two dialogs to separate listener classes. Those listener classes, the two
 * Handlers, the broadcast receiver and the scan thread reach the activity's private state only
 * through the static accessors at the end. handleResponse takes a three-part server reply,
 * decrypts it with sessionKey and checks its MAC; on success it stores the reader type and opens
 * the home screen.
 */
package com.quarevel.pay.acty;

import com.google.gson.Gson;
import com.analytics.agent.AnalyticsAgent;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.quarevel.pay.R;
import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.card.BasePaymentReader;
import com.quarevel.pay.card.BluetoothDeviceItem;
import com.quarevel.pay.message.MessageUtil;
import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.crypto.Md5Util;
import com.quarevel.pay.util.BackDisableDialog;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.vo.BaseResVO;
import com.quarevel.pay.vo.UserLoginResVO;

import kotlin.Pair;
import kotlin.TypeCastException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileOutputStream;

import org.bouncycastle.util.encoders.Base64;
import org.jetbrains.anko.AnkoPackage;
import org.jetbrains.anko.internals.AnkoInternals;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds all state for one bind attempt; fields that have no instance getter are read or written by
 * helper classes through the static accessors below.
 */
public final class BindSwipeActy extends BaseActy {

    /**
     * The six reader-kind buttons are null until onCreate assigns them; every use after that
     * depends on onCreate having run.
     */
    @Nullable
    private Button aBlueButton;
    @Nullable
    private Button aChipButton;
    @Nullable
    private Button aStripButton;
    @Nullable
    private Button bStripButton;
    @Nullable
    private Button bChipButton;
    @Nullable
    private Button itronBlueButton;
    /**
     * Starts the Bluetooth search through its listener; highlightButton makes it clickable once a
     * reader kind is chosen.
     */
    @Nullable
    private Button bindSwipeButton;
    private ProgressDialog progressDialog;
    /**
     * Set from outside through setDeviceController; the success path of handleResponse reads it
     * and then clears it.
     */
    private BasePaymentReader deviceController;
    /**
     * Created here and again in onCreate, so after onCreate handleResponse decrypts with the
     * second key, which is also the one getSessionKey returns.
     */
    private String sessionKey = CryptoUtil.createKey();
    private ContextApplication contextApplication;
    private Button selectedButton;
    private Dialog bindDialog;
    private View bindDialogView;
    private Dialog bluetoothDialog;
    private View bluetoothDialogView;
    private ArrayAdapter<BluetoothDeviceItem> deviceAdapter;
    private ListView deviceListView;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Directory path under the external storage root, fixed when the activity object is
     * constructed; saveSwiperType writes swipe.txt inside it.
     */
    private final String swipeDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/swipe";
    private final String bluePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/blue/blue.txt";

    /**
     * Writes the reader type as decimal text to swipe/swipe.txt, replacing any earlier content;
     * for example, type 3 leaves a file holding the single character "3". It does nothing when
     * external storage isn't mounted, and it logs any I/O exception without rethrowing it.
     */
    public final void saveSwiperType(int swiperType) {
        Log.i("info", "saveSwiperType");
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                File fileDir = new File(swipeDirectory);
                if (!fileDir.exists()) {
                    // The result of mkdirs is not checked; if the directory can't be made, the
                    // FileOutputStream constructor throws and the catch below handles it.
                    fileDir.mkdirs();
                }
                File swipeFile = new File(fileDir, "swipe.txt");
                // The false flag truncates the file instead of appending to it.
                FileOutputStream os = new FileOutputStream(swipeFile, false);
                try {
                    os.write((swiperType + "").getBytes(java.nio.charset.Charset.forName("UTF-8")));
                    os.flush();
                } finally {
                    // The stream is closed in finally, even when write or flush throws.
                    os.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("info", "saveSwiperType" + Unit.INSTANCE);
            }
        }
    }


    /**
     * The callback receives this activity, so messages posted to this handler run against this
     * instance on the main thread's looper.
     */
    private final Handler bluetoothHandler = new Handler(new SwipePromptCallback(this));


    // response: [0] status flag, [1] payload or error code, [2] Base64 MAC or error message
    public final void handleResponse(@NotNull String[] response) throws Exception {

        // A null array throws here; an array with fewer than three elements fails with an index
        // exception in either branch.
        Intrinsics.checkParameterIsNotNull(response, "strArray");
        // Only the exact string "1" takes the success branch; any other value, including null, is
        // treated as an error reply.
        if ("1".equals(response[0])) {
            String data = response[1];
            String desKey = sessionKey;
            // Decrypts the payload with the current sessionKey, so the request must have been
            // encrypted under that same key.
            String data1 = CryptoUtil.decrypt(data, desKey);
            Log.i("info", "响应数据为:" + data1);
            // The MAC field is Base64 text; its bytes are turned into a string with the platform
            // default charset and compared with the MD5 of the still-encrypted payload
            // response[1].
            byte[] decode64 = Base64.decode(response[2].getBytes(java.nio.charset.Charset.forName("UTF-8")));
            String serverMd5 = new String(decode64);
            String md5 = Md5Util.md5(response[1]);
            Log.i("info", "md5加密后---->" + md5);
            Log.i("info", "服务器返回的MD5-->" + serverMd5);
            // On a mismatch only an alert is shown; the decrypted JSON is never parsed.
            if (!Intrinsics.areEqual(md5, serverMd5)) {
                DialogUtil.showAlert(this, "MAC校验错");
            } else {
                // Parses the decrypted text as BaseResVO; a reqCode of "0000" takes the binding
                // path and any other code shows the server's reqMsg.
                BaseResVO responseVO = new Gson().fromJson(data1, BaseResVO.class);
                if ("0000".equals(responseVO.getReqCode())) {
                    // deviceController must have been set before this reply arrives, because this
                    // path reads its machine id and uuid.
                    Log.i("info", "deviceController!!.machineId=" + deviceController.getMachineId());
                    saveSwiperType(deviceController.getMachineId());
                    // Updates the login record held by the application object, so later screens
                    // see the new uuid and machine type.
                    UserLoginResVO loginInfo = contextApplication.getUserLoginRes();
                    loginInfo.setUuId(deviceController.getUuId());
                    loginInfo.setMachineType(deviceController.getMachineId());
                    saveSwiperType(deviceController.getMachineId());
                    // Clears the controller and marks the reader as bound in the application
                    // before the home screen starts.
                    this.deviceController = null;
                    contextApplication.setSwipeBound(true);
                    AnkoInternals.internalStartActivity(this, PeanutsHomeActy.class, new Pair[0]);
                } else {
                    Context context = this;
                    String reqMsg = responseVO.getReqMsg();
                    DialogUtil.showAlert(context, reqMsg);
                }
            }
        } else {
            // Error branch: response[1] is a code and response[2] is a Base64 message, decoded
            // here as UTF-8.
            String code = response[1];
            Log.i("info", "错误代码:" + code);
            byte[] decode64 = Base64.decode(response[2].getBytes(java.nio.charset.Charset.forName("UTF-8")));
            String reqMsg = new String(decode64, java.nio.charset.Charset.forName("UTF-8"));
            // Codes "9990" and "9991" go to MessageUtil.showPrompt; any other code goes to an
            // alert dialog.
            if ("9990".equals(code) || "9991".equals(code)) {
                MessageUtil.showPrompt(this, reqMsg);
            } else {
                DialogUtil.showAlert(this, reqMsg);
            }
        }
    }

    /**
     * Looks up the view by id in the activity's layout and sets the drawable resource res as its
     * background; an id missing from the layout throws a NullPointerException.
     */
    private final void setViewBackground(int viewId, int res) {
        findViewById(viewId).setBackgroundDrawable(getResources().getDrawable(res));
    }

    /**
     * Resets every reader button except the chosen one to its normal drawable, paints the chosen
     * one with res and records it as selectedButton. For example, choosing a_chip_btn resets the
     * other five buttons, then a_chip_btn gets res; bind_swipe_btn is not among those reset.
     */
    private final void highlightButton(Button button, int res) {
        int id = button.getId();
        if (id != R.id.a_strip_btn) {
            setViewBackground(R.id.a_strip_btn, R.drawable.a_stripe_normal);
        }
        if (id != R.id.b_strip_btn) {
            setViewBackground(R.id.b_strip_btn, R.drawable.b_stripe_normal);
        }
        if (id != R.id.a_chip_btn) {
            setViewBackground(R.id.a_chip_btn, R.drawable.a_chip_normal);
        }
        if (id != R.id.b_chip_btn) {
            setViewBackground(R.id.b_chip_btn, R.drawable.b_chip_normal);
        }
        if (id != R.id.a_blue_btn) {
            setViewBackground(R.id.a_blue_btn, R.drawable.a_blue_normal);
        }
        if (id != R.id.itron_blue_btn) {
            setViewBackground(R.id.itron_blue_btn, R.drawable.b_blue_normal);
        }

        // Requires onCreate to have assigned bindSwipeButton; otherwise this throws.
        if (bindSwipeButton == null) {
            Intrinsics.throwNpe();
        }
        bindSwipeButton.setClickable(true);

        setViewBackground(id, res);
        selectedButton = button;
    }

    /**
     * Created once per activity and given out through getBluetoothReceiver.
     */
    private final BroadcastReceiver bluetoothReceiver = new BluetoothDiscoveryReceiver(this);


    private final Handler resultHandler = new Handler(new MessageHandlerCallback(this));

    /**
     * Constructed but never started in this class; a Java Thread can be started only once, so this
     * same instance can't run a second time.
     */
    private final Thread scanThread = new Thread(new BindSwipeRunnable(this));

    /**
     * Must run after onCreate has found the buttons, because it sets listeners on them and throws
     * on any that are still null.
     */
    public final void initDialogs() {
        bluetoothDialogView = AnkoPackage.getLayoutInflater(this).inflate(R.layout.dialog_bluetooth_list, (ViewGroup) null);
        // The Bluetooth list dialog ignores touches outside it, so it closes only through its own
        // confirm and cancel buttons.
        bluetoothDialog = new Dialog((Context) this, R.style.swipe_dialog_screen);
        if (bluetoothDialog == null) {
            Intrinsics.throwNpe();
        }
        bluetoothDialog.setContentView(bluetoothDialogView);
        if (bluetoothDialog == null) {
            Intrinsics.throwNpe();
        }
        bluetoothDialog.setCanceledOnTouchOutside(false);
        if (bluetoothDialogView == null) {
            Intrinsics.throwNpe();
        }
        bluetoothDialogView.findViewById(R.id.bluetooth_sure_btn).setOnClickListener((View.OnClickListener) new BluetoothSureClickListener(this));
        if (bluetoothDialogView == null) {
            Intrinsics.throwNpe();
        }
        bluetoothDialogView.findViewById(R.id.bluetooth_cancel_btn).setOnClickListener((View.OnClickListener) new BluetoothCancelClickListener(this));
        // By default the ArrayAdapter shows each BluetoothDeviceItem's toString() in the item
        // layout.
        deviceAdapter = new ArrayAdapter<BluetoothDeviceItem>((Context) this, R.layout.item_bluetooth_device);
        if (bluetoothDialogView == null) {
            Intrinsics.throwNpe();
        }
        View listRaw = bluetoothDialogView.findViewById(R.id.bluetooth_device_list_view);
        // findViewById returns null when the id isn't in the inflated dialog layout; that is
        // reported as a TypeCastException.
        if (listRaw == null) {
            throw new TypeCastException("android.view.View! cannot be cast to android.widget.ListView");
        }
        deviceListView = (ListView) listRaw;
        if (deviceListView == null) {
            Intrinsics.throwNpe();
        }
        deviceListView.setAdapter((ListAdapter) deviceAdapter);
        bindDialogView = LayoutInflater.from((Context) this).inflate(R.layout.dialog_bind_swipe, (ViewGroup) null);
        bindDialog = (Dialog) new BackDisableDialog((Context) this, R.style.swipe_dialog_screen);
        if (bindDialog == null) {
            Intrinsics.throwNpe();
        }
        bindDialog.setContentView(bindDialogView);
        if (bindDialog == null) {
            Intrinsics.throwNpe();
        }
        bindDialog.setCanceledOnTouchOutside(false);
        if (bindDialogView == null) {
            Intrinsics.throwNpe();
        }
        bindDialogView.findViewById(R.id.swipe_bind_btn).setOnClickListener((View.OnClickListener) new BindClickListener(this));
        if (bindDialogView == null) {
            Intrinsics.throwNpe();
        }
        bindDialogView.findViewById(R.id.swipe_cancel_btn).setOnClickListener((View.OnClickListener) new BindDismissClickListener(this));

        if (bindSwipeButton == null) {
            Intrinsics.throwNpe();
        }
        // Tapping the bind button opens the Bluetooth search rather than binding directly.
        bindSwipeButton.setOnClickListener((View.OnClickListener) new BluetoothSearchClickListener(this));

        // The two Bluetooth buttons use different listener classes, as do the two stripe and two
        // chip buttons, so each reader kind can set up its own controller.
        if (aBlueButton == null) {
            Intrinsics.throwNpe();
        }
        aBlueButton.setOnClickListener((View.OnClickListener) new BlueButtonClickListener(this));
        if (itronBlueButton == null) {
            Intrinsics.throwNpe();
        }
        itronBlueButton.setOnClickListener((View.OnClickListener) new BlueButtonClickListener2(this));

        if (aStripButton == null) {
            Intrinsics.throwNpe();
        }
        aStripButton.setOnClickListener((View.OnClickListener) new StripeAClickListener(this));
        if (bStripButton == null) {
            Intrinsics.throwNpe();
        }
        bStripButton.setOnClickListener((View.OnClickListener) new StripeBClickListener(this));

        if (aChipButton == null) {
            Intrinsics.throwNpe();
        }
        aChipButton.setOnClickListener((View.OnClickListener) new ChipAButtonClickListener(this));
        if (bChipButton == null) {
            Intrinsics.throwNpe();
        }
        bChipButton.setOnClickListener((View.OnClickListener) new ChipBButtonClickListener(this));
    }

    @Override
    protected void onCreate(@Nullable Bundle icicle) {
        super.onCreate(icicle);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.acty_bind_swipe);
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Each lookup throws TypeCastException if its id is missing from acty_bind_swipe.
        View aStripView = findViewById(R.id.a_strip_btn);
        if (aStripView == null) {
            throw new TypeCastException("android.view.View! cannot be cast to android.widget.Button");
        }
        aStripButton = (Button) aStripView;
        View aBlueView = findViewById(R.id.a_blue_btn);
        if (aBlueView == null) {
            throw new TypeCastException("android.view.View! cannot be cast to android.widget.Button");
        }
        aBlueButton = (Button) aBlueView;
        View bindSwipeView = findViewById(R.id.bind_swipe_btn);
        if (bindSwipeView == null) {
            throw new TypeCastException("android.view.View! cannot be cast to android.widget.Button");
        }
        bindSwipeButton = (Button) bindSwipeView;
        View itronBlueView = findViewById(R.id.itron_blue_btn);
        if (itronBlueView == null) {
            throw new TypeCastException("android.view.View! cannot be cast to android.widget.Button");
        }
        itronBlueButton = (Button) itronBlueView;
        View bStripView = findViewById(R.id.b_strip_btn);
        if (bStripView == null) {
            throw new TypeCastException("android.view.View! cannot be cast to android.widget.Button");
        }
        bStripButton = (Button) bStripView;
        View aChipView = findViewById(R.id.a_chip_btn);
        if (aChipView == null) {
            throw new TypeCastException("android.view.View! cannot be cast to android.widget.Button");
        }
        aChipButton = (Button) aChipView;
        View bChipView = findViewById(R.id.b_chip_btn);
        if (bChipView == null) {
            throw new TypeCastException("android.view.View! cannot be cast to android.widget.Button");
        }
        bChipButton = (Button) bChipView;
        // Replaces the key made when the field was initialised; requests sent after this point
        // must use this value.
        sessionKey = CryptoUtil.createKey();
        // The null check gives a TypeCastException; an application of any other class fails at the
        // cast with ClassCastException.
        Application application = getApplication();
        if (application == null) {
            throw new TypeCastException("android.app.Application! cannot be cast to com.quarevel.pay.application.ContextApplication");
        }
        contextApplication = (ContextApplication) application;
        // Runs last because it needs the buttons and the application object assigned above.
        initDialogs();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the onResume call so the analytics agent records the time this screen was in
        // front.
        AnalyticsAgent.onPause((Context) this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsAgent.onResume((Context) this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Instance getters for the reader buttons; each returns null before onCreate has run.
     */
    @Nullable
    public final Button getABlueButton() {
        return aBlueButton;
    }

    @Nullable
    public final Button getAChipButton() {
        return aChipButton;
    }

    @Nullable
    public final Button getAStripButton() {
        return aStripButton;
    }

    @Nullable
    public final Button getBStripButton() {
        return bStripButton;
    }

    @Nullable
    public final Button getBChipButton() {
        return bChipButton;
    }

    @Nullable
    public final Button getItronBlueButton() {
        return itronBlueButton;
    }

    /**
     * Exposes the handler created at construction; messages sent to it run the callback against
     * this activity.
     */
    @NotNull
    public final Handler getBluetoothHandler() {
        return bluetoothHandler;
    }

    @NotNull
    public final Handler getResultHandler() {
        return resultHandler;
    }

    @NotNull
    public final Thread getScanThread() {
        return scanThread;
    }

    @NotNull
    public final BroadcastReceiver getBluetoothReceiver() {
        return bluetoothReceiver;
    }

    /**
     * These static accessors take the activity explicitly, so the helper classes can read and
     * write its private fields.
     */
    public static final BasePaymentReader getDeviceController(BindSwipeActy activity) {
        return activity.deviceController;
    }

    public static final void setDeviceController(BindSwipeActy activity, BasePaymentReader controller) {
        activity.deviceController = controller;
    }

    public static final ContextApplication getContextApplication(BindSwipeActy activity) {
        return activity.contextApplication;
    }

    public static final Button getSelectedButton(BindSwipeActy activity) {
        return activity.selectedButton;
    }

    /**
     * Delegates to highlightButton, so callers outside the class can change the selection and
     * enable the search button.
     */
    public static final void selectButton(BindSwipeActy activity, Button button, int res) {
        activity.highlightButton(button, res);
    }

    public static final Dialog getBindDialog(BindSwipeActy activity) {
        return activity.bindDialog;
    }

    public static final View getBindDialogView(BindSwipeActy activity) {
        return activity.bindDialogView;
    }

    public static final Dialog getBluetoothDialog(BindSwipeActy activity) {
        return activity.bluetoothDialog;
    }

    public static final ArrayAdapter<BluetoothDeviceItem> getDeviceAdapter(BindSwipeActy activity) {
        return activity.deviceAdapter;
    }

    public static final ListView getDeviceListView(BindSwipeActy activity) {
        return activity.deviceListView;
    }

    public static final BluetoothAdapter getBluetoothAdapter(BindSwipeActy activity) {
        return activity.bluetoothAdapter;
    }

    /**
     * Null until a caller stores a dialog through setProgressDialog; this class never creates one
     * itself.
     */
    public static final ProgressDialog getProgressDialog(BindSwipeActy activity) {
        return activity.progressDialog;
    }

    public static final void setProgressDialog(BindSwipeActy activity, ProgressDialog progressDialog) {
        activity.progressDialog = progressDialog;
    }

    /**
     * Returns the key created in onCreate, which handleResponse uses to decrypt.
     */
    public static final String getSessionKey(BindSwipeActy activity) {
        return activity.sessionKey;
    }
}
