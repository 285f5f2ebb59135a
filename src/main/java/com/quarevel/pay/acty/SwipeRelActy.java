/*
 * Runs a card-reading session: it picks a card reader either from launch data or from a
 * device-selection dialog, starts and stops reads, and lists the card numbers collected. onCreate
 * reads the isSwipe extra and builds the main views and the Bluetooth device dialog. It then
 * either creates a reader at once through application.selectDevice or opens the selection dialog,
 * whose type buttons are wired to listener objects. Reader events arrive through handler. The
 * public getters and the static accessors at the end let the separate listener, handler and
 * receiver classes, each built with this activity, read and change its private state. cardReader
 * is reset on back press and on destroy.
 */
package com.quarevel.pay.acty;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.quarevel.pay.R;
import com.quarevel.pay.UnitHolder;
import com.quarevel.pay.adapter.CardNumberAdapter;
import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.card.BasePaymentReader;
import com.quarevel.pay.card.BluetoothDeviceItem;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.jetbrains.anko.AnkoPackage;
import org.jetbrains.annotations.NotNull;

public final class SwipeRelActy extends Activity {

    private ContextApplication application;

    /**
     * Only ever written and read through setSwipeStatus and getSwipeStatus, so its meaning is set
     * by the classes that call them.
     */
    private int swipeStatus;
    @NotNull
   private String uuid = "";

    /** 刷卡模式，由启动参数 isSwipe 传入 */
    private int swipeMode;

    /**
     * Passed to selectDevice; it is set from the fixed value 4, from the login result, or through
     * setMachineType.
     */
    private int machineType;

    /**
     * Stays null until a reader is created; the button handlers, onDestroy and onKeyDown check for
     * null before using it.
     */
    private BasePaymentReader cardReader;

    private Dialog swipeDialog;
    private ListView cardListView;
    private CardNumberAdapter cardAdapter;

    /** 刷卡模式中提示语句 */
    private TextView promptView;

    /** 合计显示 */
    private TextView totalView;

    private Button startSwipeButton;

    private Button stopSwipeButton;

    /**
     * One list object for the whole activity; the start button clears it, and other classes reach
     * it through getCardNumbers.
     */
    private ArrayList<String> cardNumbers;

    private Button aSwipeBlueButton;

    private Button itronSwipeBlueButton;

    private Button aStripButton;

    private Button bStripButton;

    private Button aChipButton;

    private Button bChipButton;

    private Button bindSwipeButton;

    private Button bindCancelButton;

    /**
     * getDefaultAdapter returns null on hardware without Bluetooth, so this field can be null.
     */
    private final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    /**
     * Records the last button passed to highlightButton; getSelectedButton reads it back.
     */
    private Button selectedButton;

    private View bluetoothView;

    private Dialog bluetoothDialog;

    private ListView deviceListView;

    private ArrayAdapter<BluetoothDeviceItem> deviceListAdapter;

    /**
     * Gives drawable id to the one type button whose id matches button, resets the other five to
     * their normal drawables, then stores button as selectedButton. For example, passing the
     * a_chip button with a pressed drawable highlights only that button. The six buttons are
     * assigned in showSwipeDialog, so this must run after that dialog has been shown.
     * bindSwipeButton and bindCancelButton are not touched.
     */
    private void highlightButton(Button button, int id) {
        int buttonId = button.getId();
        if (buttonId == R.id.a_strip_btn) {
            aStripButton.setBackgroundDrawable(getResources().getDrawable(id));
        } else {
            aStripButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.a_stripe_normal));
        }

        if (buttonId == R.id.b_strip_btn) {
            bStripButton.setBackgroundDrawable(getResources().getDrawable(id));
        } else {
            bStripButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.b_stripe_normal));
        }

        if (buttonId == R.id.a_chip_btn) {
            aChipButton.setBackgroundDrawable(getResources().getDrawable(id));
        } else {
            aChipButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.a_chip_normal));
        }

        if (buttonId == R.id.b_chip_btn) {
            bChipButton.setBackgroundDrawable(getResources().getDrawable(id));
        } else {
            bChipButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.b_chip_normal));
        }

        if (buttonId == R.id.a_swipeblue_btn) {
            aSwipeBlueButton.setBackgroundDrawable(getResources().getDrawable(id));
        } else {
            aSwipeBlueButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.a_blue_normal));
        }

        if (buttonId == R.id.itron_swipeblue_btn) {
            itronSwipeBlueButton.setBackgroundDrawable(getResources().getDrawable(id));
        } else {
            itronSwipeBlueButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.b_blue_normal));
        }

        selectedButton = button;

    }

    /**
     * 初始化蓝牙列表
     */
    private void initBluetoothDialog() {
        // Built once in onCreate and shown later; inflating with a null parent lets the dialog
        // supply the layout parameters.
        bluetoothView = AnkoPackage.getLayoutInflater(this).inflate(R.layout.dialog_bluetooth_list, null);
        bluetoothDialog = new Dialog(this, R.style.swipe_dialog_screen);
        bluetoothDialog.setContentView(bluetoothView);
        // Outside touches do not close the dialog. 确定 with no device checked keeps it open;
        // otherwise it dismisses it and cancels discovery. 取消 dismisses it, stops listening for
        // devices and resets the reader.
        bluetoothDialog.setCanceledOnTouchOutside(false);

        //确定
        bluetoothView.findViewById(R.id.bluetooth_sure_btn).setOnClickListener(new BluetoothSureClickListener2(this));

        //取消
        bluetoothView.findViewById(R.id.bluetooth_cancel_btn).setOnClickListener(new BluetoothCancelClickListener2(this));

        // Starts empty and is filled by receiver. It is never cleared.
        deviceListAdapter = new ArrayAdapter<>(this, R.layout.item_bluetooth_device);

        // The list reads from deviceListAdapter, so items added to the adapter appear without
        // further calls.
        deviceListView = (ListView) bluetoothView.findViewById(R.id.bluetooth_device_list_view);
        deviceListView.setAdapter(deviceListAdapter);
    }

    private void initViews() {
        promptView = (TextView) findViewById(R.id.promot_tv);
        totalView = (TextView) findViewById(R.id.total_tv);
        startSwipeButton = (Button) findViewById(R.id.start_swipe_btn);
        stopSwipeButton = (Button) findViewById(R.id.stop_swipe_btn);

        // Initial prompt, shown until other code replaces it.
        promptView.setText("设备检测中...");

        cardListView = (ListView) findViewById(R.id.card_list_lv);
        cardListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);//保证总能看见最后一项
        // The header is added before any adapter is set, since updateCardList sets the adapter
        // only when card numbers arrive.
        View headView = AnkoPackage.getLayoutInflater(this).inflate(
                R.layout.title, null);
        //添加头部标题
        cardListView.addHeaderView(headView);

        cardNumbers = new ArrayList<>();

        startSwipeButton.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Clearing first makes each session start with an empty list. Nothing
                        // happens until cardReader exists, created in onCreate or by the
                        // type buttons.
                        if (cardReader != null) {
                            cardNumbers.clear();
                            // Same arguments as in onCreate, so a new session can begin after the
                            // stop button has reset the reader.
                            cardReader.startPayment("请刷卡或插卡", new BigDecimal("0.0"), false, false);
                        }
                    }

                });
        stopSwipeButton.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Ends the current read session. Nothing happens while cardReader
                        // does not exist yet.
                        if (cardReader != null) {
                            cardReader.reset();
                        }
                    }
                });
    }

    /**
     * Every button used here is assigned in showSwipeDialog, which calls this right after those
     * lookups; calling it earlier would dereference null fields.
     */
    private void bindButtons() {
        bindSwipeButton.setOnClickListener(new BluetoothScanClickListener(this));

        bindCancelButton.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // Closes the selection dialog without choosing a reader, so cardReader
                        // keeps whatever value it had, possibly null.
                        swipeDialog.dismiss();
                    }
                }
        );

        aStripButton.setOnClickListener(new AStripeButtonListener(this));

        bStripButton.setOnClickListener(new BStripeButtonListener(this));

        aChipButton.setOnClickListener(new AChipButtonListener(this));

        bChipButton.setOnClickListener(new BChipButtonListener(this));

        aSwipeBlueButton.setOnClickListener(new ABlueButtonListener(this));

        itronSwipeBlueButton.setOnClickListener(new BBlueButtonListener(this));

    }

    /**
     * @return the ContextApplication
     */
    public ContextApplication getContextApplication() {
        return this.application;
    }

    /**
     * @param swipeStatus the swipeStatus to set
     */
    public void setSwipeStatus(int swipeStatus) {
        this.swipeStatus = swipeStatus;
    }

    /**
     * 更新卡号列表
     *
     * @param cardNumbers the cardNumbers to set
     */
    public void updateCardList(ArrayList<String> cardNumbers) {
        // An empty list is ignored, so after the start button clears cardNumbers the old rows stay
        // visible until the first new number arrives. Each call builds a new adapter from the
        // given list and moves the selection to its last index; with three numbers the selection
        // is set to position 2.
        if (cardNumbers.size() >= 1) {
            cardAdapter = new CardNumberAdapter(SwipeRelActy.this, cardNumbers);
            cardListView.setAdapter(cardAdapter);
            cardAdapter.notifyDataSetChanged();
            cardListView.setSelection(cardNumbers.size() - 1);
        }
    }

    /**
     * @return the swipeDialog
     */
    public Dialog getSwipeDialog() {
        return swipeDialog;
    }

    /**
     * @return the swipeStatus
     */
    public int getSwipeStatus() {
        return swipeStatus;
    }

    /**
     * @return the promptView
     */
    public TextView getPromptView() {
        return promptView;
    }

    /**
     * @return the cardNumbers
     */
    public ArrayList<String> getCardNumbers() {
        return cardNumbers;
    }

    /**
     * @return the aSwipeBlueButton
     */
    public Button getASwipeBlueButton() {
        return aSwipeBlueButton;
    }

    /**
     * @return the itronSwipeBlueButton
     */
    public Button getItronSwipeBlueButton() {
        return itronSwipeBlueButton;
    }

    /**
     * @return the aStripButton
     */
    public Button getAStripButton() {
        return aStripButton;
    }

    /**
     * @return the bStripButton
     */
    public Button getBStripButton() {
        return bStripButton;
    }

    /**
     * @return the aChipButton
     */
    public Button getAChipButton() {
        return aChipButton;
    }

    /**
     * @return the bChipButton
     */
    public Button getBChipButton() {
        return bChipButton;
    }

    /**
     * @return the totalView
     */
    public TextView getTotalView() {
        return totalView;
    }

    /**
     * Created during construction, so it runs on the main thread. It is passed to selectDevice so
     * reader events return to SearchResultHandler, which holds this activity.
     */
    private final Handler handler = new Handler(new SearchResultHandler(this));

    /**
     * @return the handler
     */
    public Handler getHandler() {
        return handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.swipe_test);

        // The uuid is copied only when a login result exists and its uuid is non-empty.
        application = (ContextApplication) getApplicationContext();
        if (application.getUserLoginRes()!= null) {
        	if (!"".equals(application.getUserLoginRes().getUuId())) {
        		uuid = application.getUserLoginRes().getUuId();
        		
        	}
        }

        // A missing extra yields 0, which matches neither branch below, so no reader and no dialog
        // are created and the start and stop buttons do nothing.
        swipeMode = getIntent().getIntExtra("isSwipe", 0);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        initViews();
        // Both run before any reader is created, so the views and deviceListAdapter exist before
        // reader events can arrive through handler.
        initBluetoothDialog();

        if (1 == swipeMode) {
            // When UnitHolder.unit is 47, machine type 4 is used directly and reading begins
            // without any dialog.
            if (UnitHolder.unit == 47) {
                machineType = 4;

                cardReader = application.selectDevice(this, handler, machineType);

                cardReader.startPayment("请刷卡或插卡", new BigDecimal("0.0"), false, false);

                promptView.setVisibility(View.VISIBLE);

            } else {
                // Otherwise the dialog appears only when getPinMode returns 0; for any other value
                // this branch creates nothing.
                if (application.getPinMode() == 0) {
                    showSwipeDialog();
                }
            }

        }

        if (2 == swipeMode) {
            // A stored machine type of 0 opens the selection dialog; any other value is used as is
            // to create the reader and start a read.
            if (application.getUserLoginRes().getMachineType() == 0) {
                showSwipeDialog();
            } else {
                machineType = application.getUserLoginRes().getMachineType();
                cardReader = application.selectDevice(this, handler, machineType);
                cardReader.startPayment("请刷卡或插卡", new BigDecimal("0.0"), false, false);
            }

        // This line sits inside the mode 2 block, so in mode 1 the prompt is made visible only by
        // the unit 47 path.
        promptView.setVisibility(View.VISIBLE);
    }

    }
    /**
     * 显示选择设备的对话框
     */
    public void showSwipeDialog() {
        // Each call inflates a new dialog, looks up and binds the buttons again, and replaces the
        // previous swipeDialog reference.
        View view = AnkoPackage.getLayoutInflater(this).inflate(R.layout.swipe_dialog, null);

        swipeDialog = new Dialog(this, R.style.test_swipe_dialog_screen);
        swipeDialog.setContentView(view);
        // Not cancelable, so the back key does not dismiss it; the cancel button calls dismiss
        // instead.
        swipeDialog.setCancelable(false);
        swipeDialog.show();

        aStripButton = (Button) view.findViewById(R.id.a_strip_btn);
        aSwipeBlueButton = (Button) view.findViewById(R.id.a_swipeblue_btn);
        bindSwipeButton = (Button) view.findViewById(R.id.bind_swipe_btn);
        bindCancelButton = (Button) view.findViewById(R.id.bind_cancel_btn);
        itronSwipeBlueButton = (Button) view.findViewById(R.id.itron_swipeblue_btn);
        bStripButton = (Button) view.findViewById(R.id.b_strip_btn);
        aChipButton = (Button) view.findViewById(R.id.a_chip_btn);
        bChipButton = (Button) view.findViewById(R.id.b_chip_btn);

        bindButtons();
    }

    /**
     * @return the receiver
     */
    public BroadcastReceiver getReceiver() {
        return receiver;
    }

    /**
     * Built during construction, so getReceiver returns this same instance even though the method
     * is declared above the field.
     */
    private final BroadcastReceiver receiver = new BluetoothDiscoveryReceiver2(this);


    @Override
    protected void onDestroy() {
        // Ends any active reader session before the activity is torn down.
        if (cardReader != null) {
            cardReader.reset();
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the first back event is handled: it resets the reader and finishes, and returning
        // true skips the default handling. Repeated events from a held key fall through to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {

            if (cardReader != null) {
                cardReader.reset();
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These static accessors give other classes access to private fields; setCardReader and
     * setMachineType let code outside this class install the reader that the start and stop
     * buttons then use.
     */
    public static final BasePaymentReader getCardReader(SwipeRelActy activity) {
        return activity.cardReader;
    }

    public static final void setCardReader(SwipeRelActy activity, BasePaymentReader cardReader) {
        activity.cardReader = cardReader;
    }

    public static final int getMachineType(SwipeRelActy activity) {
        return activity.machineType;
    }

    public static final void setMachineType(SwipeRelActy activity, int machineType) {
        activity.machineType = machineType;
    }

    public static final Button getSelectedButton(SwipeRelActy activity) {
        return activity.selectedButton;
    }

    /**
     * Forwards to the private highlightButton, so it likewise needs showSwipeDialog to have run
     * first.
     */
    public static final void highlightButton(SwipeRelActy activity, Button button, int id) {
        activity.highlightButton(button, id);
    }

    public static final ArrayAdapter<BluetoothDeviceItem> getDeviceListAdapter(SwipeRelActy activity) {
        return activity.deviceListAdapter;
    }

    public static final ListView getDeviceListView(SwipeRelActy activity) {
        return activity.deviceListView;
    }

    public static final Dialog getBluetoothDialog(SwipeRelActy activity) {
        return activity.bluetoothDialog;
    }

    public static final BluetoothAdapter getBluetoothAdapter(SwipeRelActy activity) {
        return activity.bluetoothAdapter;
    }
}
