/*
 * Runs the card-payment screen for a traffic-fine payment. It reads the amount and the list of
 * fines from the launching intent, then gathers the card number, track 2, PIN and IC data from a
 * reader chosen by the user's machineType, packs them into the request object and opens the
 * signature screen. Type 3 connects a BluetoothSwiper on a background thread with a 2-second timer
 * task, type 5 runs a BLECommandController trade from the credit button, and any other type uses
 * an audio-port EMV device plus a swipe-reader service that reports through broadcasts. Reader
 * callbacks arrive on worker threads and reach the UI through small runnables posted with
 * runOnUiThread, which read and write this activity's fields.
 */
package com.quarevel.pay.acty;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.itron.ble.BleCallback;
import com.quarevel.pay.itron.ble.CryptoUtil;
import com.quarevel.pay.itron.ble.HexUtil;
import com.quarevel.pay.itron.ble.ToastHelper;
import com.quarevel.pay.common.DeviceIdUtil;
import com.quarevel.pay.device.BluetoothSwiper;
import com.quarevel.pay.device2.DeviceService;
import com.quarevel.pay.device2.NewlandDeviceService;
import com.quarevel.pay.R;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.util.NetworkUtils;
import com.quarevel.pay.view.SecureKeyboard;
import com.quarevel.pay.vo.FlagVO;
import com.quarevel.pay.vo.SaveIllegalInfoReqVO;
import com.quarevel.pay.vo.UserLoginResVO;
import com.itron.android.ftf.Util;
import com.itron.cswiper4.CSwiper;
import com.itron.protol.android.BLECommandController;
import com.itron.protol.android.CommandReturn;
import com.itron.protol.android.TransactionDateTime;
import com.itron.protol.android.TransactionInfo;
import com.itron.protol.android.TransationCurrencyCode;
import com.itron.protol.android.TransationTime;
import com.itron.protol.android.TransationType;
import com.newland.mtype.conn.DeviceConnParams;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtypex.audioport.AudioPortV100ConnParams;
import com.analytics.agent.AnalyticsAgent;
import com.yunshua.reader.SwipeReaderThread;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Overrides the PbocActivity callbacks that readers call back into, and acts as its own click and
 * focus listener for the buttons and the password field.
 */
public class IllegalPayActy extends PbocActivity  implements View.OnClickListener, View.OnFocusChangeListener{

	TextView promptView;// 弹出提示view
	/**
	 * Per the Android API this is null on a device with no Bluetooth hardware.
	 */
	protected BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();// 蓝牙适配器
	protected IntentFilter bluetoothFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);// 搜索广播的意图过滤器
	protected final BroadcastReceiver bluetoothReceiver = new BluetoothDeviceReceiver(this);// 广播接收器
	/**
	 * Lets onDestroy unregister the mode-5 receiver only when initViews registered it, because
	 * unregistering a receiver that was never registered throws IllegalArgumentException.
	 */
	private boolean bluetoothReceiverRegistered = false;
	int retryCount2 = 0;
	boolean cancelFlag = false;
	boolean readingFlag = false;
	boolean connectedFlag = false;
	boolean finishedFlag = false;
	boolean stoppedFlag = false;
	int swiperMode = 1;
	protected ArrayList<String> cardNoList;
	protected ArrayList<String> cardPwdList;
	String cardPwd;
	EditText cardNoEdit;
	EditText pwdEdit;
	private Button backButton; // 返回按钮
	private Button sureButton;
	Dialog swipeDialog; //刷卡弹出的dialog
	private UserLoginResVO userInfo;
	private TextView orderSumView;
	private TextView orderIdView;
	private TextView orderTimeView;
	private Button homeButton;
	private String phoneNum;
	ProgressDialog progressDialog = null;
	private InputMethodManager inputMethodManager;
	String bankCardNo = null;
	/**
	 * The same service object is connected in initDevice, initialised in connectEmvDevice and
	 * destroyed in onDestroy.
	 */
	DeviceService emvManager = NewlandDeviceService.getInstance();
	SecureKeyboard pwdKeyboard;
	public BluetoothSwiper cardReaderHelper;
	int encryType = 0 ;//加密类型
	String track2Data2;
	String track3Data = "";//磁道3数据
	String pinData = "";
	String icCardData = "";	//IC卡数据域
	/**
	 * The amount in fen, built in loadIntentData as whole yuan times 100, for example "150"
	 * becomes "15000".
	 */
	String amountFen;		
	private TextView consumeTypeView;
	private SaveIllegalInfoReqVO payReqVO;
	private String deviceId;
	private int payStep = 1;
	/**
	 * An empty value means no Bluetooth reader is bound, and every Bluetooth branch checks it
	 * before using a reader.
	 */
	String bluetoothUuid = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Keeps the screen on while the user waits at the reader.
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.acty_illeal_pay);
		deviceId=DeviceIdUtil.getDeviceId();
		context = getApplicationContext();
		appContext = (ContextApplication) getApplicationContext();
		if (appContext.getUserLoginRes() != null) {
			userInfo = appContext.getUserLoginRes();
			// String.valueOf of an int is never empty, so machineType is copied whenever login
			// data exists.
			if (!"".equals(String.valueOf(userInfo.getMachineType()))) {
				machineType = userInfo.getMachineType();
			}

			// A null uuId also passes this test and is stored. The later TextUtils.isEmpty checks
			// treat null as empty.
			if (!"".equals(userInfo.getUuId())) {
				bluetoothUuid = userInfo.getUuId();
				Log.i("info", "uuIduuIduuIduuIduuId===" + bluetoothUuid);
			}
		}
		// initViews must run first, because loadIntentData and bindClickListeners use the views it
		// looks up, and it also starts the reader for the current machineType.
		initViews();
		loadIntentData();
		bindClickListeners();
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new PayMessageHandler(this);

	/**
	 * Scheduled once in initViews, 2000 ms after the mode-3 connect thread starts. A TimerTask can
	 * be scheduled only once.
	 */
	TimerTask scanTask = new TimeoutTask(this);
	private Timer scanTimer;

	public Handler swiperHandler = new StatusHandler(this);

	Button creditButton;
	SwipeReaderThread swipeReader = null;
	public void bindClickListeners() {
		backButton.setOnClickListener(this);
		pwdEdit.setOnClickListener(this);
		sureButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		creditButton.setOnClickListener(this);
		// The card-number watcher is attached only for the audio-reader path. Bluetooth modes fill
		// the field from the device.
		if(3!=this.machineType && 5!=this.machineType){
	         cardNoEdit.addTextChangedListener(cardNoWatcher);
		}
		pwdEdit.setOnFocusChangeListener(this);
	}

	@Override
	public void showCardNo(final String cardNo) {
		// Readers call this from worker threads, so the view update is posted to the UI thread.
		this.runOnUiThread(new ShowMaskedPanTask(this,cardNo));
	}
	
	/**
	 * doBluetoothPay passes in the part of the decrypted track before the first 'D' separator.
	 */
	public void showTrack(final String track2) {
		this.runOnUiThread(new ShowMaskedPanTask(this,track2));
	}

	
	
	public void initViews() {
		creditButton = (Button) findViewById(R.id.pay_credit_btn);
		orderIdView = (TextView) findViewById(R.id.order_no_valuetv);
		orderTimeView = (TextView) findViewById(R.id.order_timetv);
		homeButton = (Button) findViewById(R.id.pay_home_btn);
		orderSumView = (TextView) this
				.findViewById(R.id.ordersum_tv);
		consumeTypeView = (TextView) findViewById(R.id.consumetype_tv);
		backButton = (Button) findViewById(R.id.payfor_back_btn);
		cardNoEdit = (EditText) findViewById(R.id.bank_card_edtv);
		// TYPE_NULL stops the system keyboard. The card number then comes only from a reader, and
		// the password only from SecureKeyboard or the device.
		cardNoEdit.setInputType(InputType.TYPE_NULL);
		sureButton = (Button) findViewById(R.id.pay_sure_btn);
		pwdEdit = (EditText) findViewById(R.id.bank_pwd_edtv);
		pwdEdit.setInputType(InputType.TYPE_NULL);
		
		// The swipe dialog is rebuilt in showSwipeDialog and on the credit button, so promptView
		// always points at the most recently built dialog.
		LayoutInflater inflater = LayoutInflater.from(this);
		View swipeView = inflater.inflate(R.layout.dialog_swipe, null);
		swipeDialog = new Dialog(this, R.style.swipe_dialog_screen);
		swipeDialog.setContentView(swipeView);
		promptView = (TextView) swipeView.findViewById(R.id.swipe_promot_tv);
		swipeDialog.setCanceledOnTouchOutside(false);

		// Mode 3 connects the Bluetooth swiper at once. Mode 5 only listens for discovered devices
		// and waits for the credit button. Every other value starts the audio reader right away.
		if (3 == machineType) {
			scanTimer = new Timer();
			Log.i("info", "pay for type" + machineType);
			if (!"".equals(bluetoothUuid)) {
					cardReaderHelper = new BluetoothSwiper(IllegalPayActy.this); 
					// Connecting blocks, so it runs on its own thread. The timer task fires 2 s
					// later whatever the outcome.
					new Thread(new BluetoothConnectTask(this)).start();
					scanTimer.schedule(scanTask, 2000);
			} else {
				DialogUtil.showAlert(this, "亲,您还木有绑定蓝牙!");
			}
		} else if (5 == machineType) {
			if (!"".equals(bluetoothUuid)) {
				// These lists exist only in mode 5 and stay null otherwise.
				cardNoList = new ArrayList<String>();
				cardPwdList = new ArrayList<String>();
				registerReceiver(bluetoothReceiver, bluetoothFilter);
				bluetoothReceiverRegistered = true;
				if (!bluetoothAdapter.isEnabled()) {
					ToastHelper.show(this,
							"亲，请打开您的蓝牙设备");
				}
			} else {
				DialogUtil.showAlert(this, "亲,您还木有绑定蓝牙!");
			}

		} else {
			if (swipeDialog != null) {
				if (!swipeDialog.isShowing()) {
					swipeDialog.show();
				}
			}
			// The receiver is registered before the service starts, so broadcasts sent by a
			// freshly started reader service are not missed.
			this.startEmvReading();
			this.registerReaderReceiver();
			this.startReaderService();
		}
	}

	@Override
	public void setTrackData(String trackData) {
		// Posted to the UI thread because readers call it from worker threads.
		this.runOnUiThread(new ClearTrackDataRunnable(this,trackData));
	}

	public void showSwipeMessage(String msg) {
		this.runOnUiThread(new SwipeMessageRunnable(this,msg));
	}

	@Override
	public void showEmvInfo(EmvTransInfo info) {
		this.runOnUiThread(new EmvTrackUpdater(this,info));
	}
	
	/**
	 * 显示PIN码
	 */
	public void showMaskedPin(final String pwd) {
		this.runOnUiThread(new MaskPinTask(this,pwd));
	}

	@Override
	public void onCardInfo(String info) {
		if (!TextUtils.isEmpty(this.pinData)) {
			pinData = "";
		}
		// pinData receives whatever text a reader or initDevice reports, including status
		// messages, and the password field is then refreshed on the UI thread.
		pinData = info;
		this.runOnUiThread(new RefreshPwdFieldRunnable(this));
	}
	
	
	@Override
	public void showAlert(Context context, String msg) {
		this.runOnUiThread(new ShowAlertRunnable(this,context,msg));
	}

	@Override
	public void enableSubmit() {
		this.runOnUiThread(new EnableSwipeRunnable(this));
	}

	@Override
	public void disableSubmit() {
		this.runOnUiThread(new DisableSwipeRunnable(this));
	}

	/**
	 * Each call builds a new dialog and points promptView at it. The dialog it replaces is not
	 * dismissed here.
	 */
	public void showSwipeDialog() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View swipeView = inflater.inflate(R.layout.dialog_swipe, null);
		swipeDialog = new Dialog(this, R.style.swipe_dialog_screen);
		swipeDialog.setContentView(swipeView);
		promptView = (TextView) swipeView.findViewById(R.id.swipe_promot_tv);
		swipeDialog.setCanceledOnTouchOutside(false);
		swipeDialog.show();
	}

	public void closeEmvDevice() {
		this.runOnUiThread(new EnableSwipeButtonRunnable(this));
	}

	/**
	 * Reports each stage through onCardInfo. A connect failure is rethrown unchecked, which ends
	 * the calling worker thread's task.
	 */
	public void initDevice() {
		onCardInfo("设备初始化中...");
		try{
			emvManager.connect();
			onCardInfo("设备连接成功...");
		}catch(Exception e){
			e.printStackTrace();
			onCardInfo("设备链接异常断开...");
			throw new RuntimeException(e.getMessage(),e);
		}
	}

	@Override
	public void dismissDialog(final Dialog dialog) {
		this.runOnUiThread(new DismissGivenDialogRunnable(this,dialog));
	}

	@Override
	public void dismissCurrentDialog(){
		this.runOnUiThread(new DismissProgressRunnable(this));
	}
	
	/**
	 * Touches the dialog directly, so the caller must already be on the UI thread.
	 */
	public void dismissSwipeDialog() {
		if (swipeDialog != null) {
			if (swipeDialog.isShowing()) {
				swipeDialog.dismiss();
			}
		}

	}

	@Override
	public void setPbocLock() {
		// commit writes synchronously, so isPbocLocked sees the new value at once.
		SharedPreferences.Editor editor = getSharedPreferences("setting", 0).edit();
		editor.putBoolean("PBOC_LOCK", true);
		editor.commit();
	}

	@Override
	public boolean isPbocLocked() {
		// When the key is missing, PBOC counts as locked until clearPbocLock writes false.
		return getSharedPreferences("setting", 0).getBoolean("PBOC_LOCK", true);
	}

	@Override
	public void clearPbocLock() {
		SharedPreferences.Editor editor = getSharedPreferences("setting", 0).edit();
		editor.putBoolean("PBOC_LOCK", false);
		editor.commit();
	}

	/**
	 * startsWith is case-sensitive. With manufacturer "Acme" and model "Acme X1" the result is
	 * "ACME X1", and with model "X1" it is "ACME X1" too. A model "acme X1" gives "ACME ACME X1".
	 */
	static String getDeviceModel() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		return model.startsWith(manufacturer) ? model.toUpperCase()
				: manufacturer.toUpperCase() + " " + model.toUpperCase();
	}

	static String getOsVersion() {
		return Build.VERSION.RELEASE.toUpperCase();
	}

	/**
	 * Static, so one value is shared by every instance. onCreate and onResume both reassign it.
	 */
	private static ContextApplication appContext;

	/**
	 * Built from a fixed hex string once, when the class loads.
	 */
	private static final byte[] DEFAULT_EMV_DATA = Util
			.hexStringToByteArray("9F2608BEC5FDD8569CED7C9F2701809F101307020103A02002010A010000000000424E87069F37044C24C2199F360200149505000004E8009A031409189C01009F02060000000060005F2A02015682027C009F1A0201569F03060000000000009F3303E0E1C89F34034203009F3501229F1E0830303030303030318408A0000003330101029F090200209F4104000000029F631030313035303030300000000000000000");

	/***********************************************************
	 * EMV设备读取
	 ********************************************************/

	private void connectEmvDevice(DeviceConnParams paramConnParams) {
		// The driver is named by class string, and the listener is told when the connection
		// closes.
		emvManager.init(this, "com.newland.me.ME11Driver", paramConnParams,
				new ConnectionCloseListener2(this));
	}

	/**
	 * Filled with 21 codes by the static block below when the class loads.
	 */
	static List<Integer> CHANNEL_CODES = new ArrayList<Integer>();

	static {
		CHANNEL_CODES.add(40742);
		CHANNEL_CODES.add(40743);
		CHANNEL_CODES.add(40720);
		CHANNEL_CODES.add(40759);
		CHANNEL_CODES.add(40758);
		CHANNEL_CODES.add(149);
		CHANNEL_CODES.add(154);
		CHANNEL_CODES.add(156);
		CHANNEL_CODES.add(40706);
		CHANNEL_CODES.add(24362);
		CHANNEL_CODES.add(130);
		CHANNEL_CODES.add(40730);
		CHANNEL_CODES.add(40707);
		CHANNEL_CODES.add(40755);
		CHANNEL_CODES.add(40756);
		CHANNEL_CODES.add(40757);
		CHANNEL_CODES.add(40734);
		CHANNEL_CODES.add(132);
		CHANNEL_CODES.add(40713);
		CHANNEL_CODES.add(40769);
		CHANNEL_CODES.add(40803);
	}

	/***********************************************************
	 * 磁条卡读取
	 ********************************************************/
	private IncomingCallReceiver incomingCallReceiver = null;
	private CardReaderReceiver readerReceiver = null;
	private String flagText;
	DeviceService posService;


	/**
	 * 注册刷卡广播接收器
	 */
	private void registerReaderReceiver() {
		// Listens for the reader service's error, timeout and decode-success broadcasts, and for
		// headset plug events, since the audio reader sits in the headset jack.
		readerReceiver = new CardReaderReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.yunshua.reader.DEVICE_ERROR");
		intentFilter.addAction("com.yunshua.reader.DECODE_ERROR");
		intentFilter.addAction("com.yunshua.reader.TIME_OUT");
		intentFilter.addAction("com.yunshua.reader.DECODE_SUCCESS");
		intentFilter.addAction("android.intent.action.HEADSET_PLUG");
		this.registerReceiver(readerReceiver, intentFilter);
	}


	private void startReaderService() {
		Intent readerIntent = new Intent();
		readerIntent.setAction("com.yunshua.reader.servicetest");
		// setPackage limits the service intent to this app's own package.
		readerIntent.setPackage(this.getPackageName());
		this.startService(readerIntent);
		// The incoming-call receiver is registered only once. stopReaderService unregisters it and
		// sets it to null so it can be registered again later.
		if (incomingCallReceiver == null) {
			incomingCallReceiver = new IncomingCallReceiver(this);
			IntentFilter incintFilter = new IntentFilter();
			incintFilter.addAction("com.watchsmart.sd.INCOMING_CALL");
			this.registerReceiver(incomingCallReceiver, incintFilter);
		}
	}

	private void stopReaderService() {
		Intent readerIntent = new Intent();
		readerIntent.setAction("com.yunshua.reader.servicetest");
		readerIntent.setPackage(this.getPackageName());
		this.stopService(readerIntent);
		if (incomingCallReceiver != null) {
			unregisterReceiver(incomingCallReceiver);
			incomingCallReceiver = null;
		}
	}

	/**
	 * 重启刷卡器读卡线程
	 */
	public void restartSwipeReader() {
		// A running reader thread is told to stop, and the caller sleeps 200 ms so the old thread
		// can let go of the reader before a new one starts.
		if (swipeReader != null && swipeReader.isAlive()) {
			swipeReader.stopReading();
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			swipeReader = null;
		}
		swipeReader = new SwipeReaderThread(context);
		if (swipeReader != null) {
			swipeReader.prepare();
			swipeReader.start();
		}
	}

	private String detailsBuffer = "";

	FlagVO flagVO;
	int machineType = 0;
	public Context context;
	public CSwiper cSwiper;
	CSwiperStateListener payResult;
	/**
	 * The intent must carry "flagVO". A missing extra gives a null here, and loadIntentData then
	 * fails on getAmount.
	 */
	public void loadIntentData() {
		Intent intent = this.getIntent();

	    flagVO = (FlagVO) intent.getSerializableExtra("flagVO");
		payReqVO = (SaveIllegalInfoReqVO) intent.getSerializableExtra("saveVO");
		
		consumeTypeView.setText("违章罚款");

		DecimalFormat df = new DecimalFormat("###.##");
		
		// getAmount must be a whole number of yuan, so "150.5" throws NumberFormatException. The
		// int product overflows above 21474836 yuan.
		amountFen = String.valueOf(Integer.parseInt(flagVO.getAmount())*100);
		// Parsed as a long, so the pattern never shows decimals. "150" is displayed as "￥150".
		orderSumView.setText("￥"+df.format(Long.parseLong(flagVO.getAmount()))
				+ "");
		Log.i("info", "phoneNum---->" + phoneNum + "phoneSum--->" + flagVO.getAmount());
		Log.i("info", "flag---->" + flagText);
		// The order time has 14 digits to the second. The order id adds milliseconds for 17
		// digits. Each comes from its own new Date().
		SimpleDateFormat timeFormat = new SimpleDateFormat(
				"yyyyMMddHHmmss");
		// 获取系统时间
		String orderTimeStrg = timeFormat
				.format(new Date());
		timeFormat = new SimpleDateFormat(
				"yyyyMMddHHmmssSSS");
		// 获取系统时间
		String orderIdStrg = timeFormat.format(new Date());
		
		// The confirm button refreshes both views and then reads them back, so these first values
		// are only for display.
		orderIdView.setText(orderIdStrg);
		orderTimeView.setText(orderTimeStrg);
			
	}

	@Override
	public void startTransaction(String amt) {
		// The trade blocks on the device, so it runs off the UI thread.
		new Thread(new PayStartTask(this,amt)).start();
	}

	long lastTime = 0;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.payfor_back_btn: // 返回
			finish();
			break;

		case R.id.pay_credit_btn: // 信用卡支付
		    // The audio reader path is shut down first, so it does not compete with the session
		    // started below.
		    if(readerReceiver!=null){
                unregisterReceiver(readerReceiver);
                stopReaderService();
            }
            if (swipeReader != null && swipeReader.isAlive()) {
                swipeReader.stopReading();
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                swipeReader = null;
            }
            // The retry counter starts again for each press.
            retryCount2 = 0;
            LayoutInflater inflater = LayoutInflater.from(this);
            View swipeView = inflater.inflate(R.layout.dialog_swipe, null);
            swipeDialog = new Dialog(this, R.style.swipe_dialog_screen);
            swipeDialog.setContentView(swipeView);
            promptView = (TextView) swipeView.findViewById(R.id.swipe_promot_tv);
            swipeDialog.setCanceledOnTouchOutside(false);

            // Each branch shows the fresh dialog, then starts the reader for its mode. Mode 5
            // sends the amount as a fen string, for example "15000".
            if(3 == this.machineType && !TextUtils.isEmpty(bluetoothUuid)){
                if (swipeDialog != null) {
                    if (!swipeDialog.isShowing()) {
                        swipeDialog.show();
                    }
                }
                // A Bluetooth trade starts only once the reader is connected. running is set
                // first. The fen amount is turned back into yuan as a double string:
                // "15000" gives "150.0".
                if (true==this.connected) {
                    this.running = true;
                    startTransaction(String.valueOf(Double.parseDouble(amountFen)*0.01));
                }
            }else if(5 == this.machineType && !TextUtils.isEmpty(bluetoothUuid)){
                if (swipeDialog != null) {
                    if (!swipeDialog.isShowing()) {
                        swipeDialog.show();
                    }
                }
                if (bluetoothAdapter.isEnabled()) {
                    Log.i("info", "String.valueOf(Double.parseDouble(phoneSumStrg)*0.01)" + String.valueOf(Long.parseLong(amountFen)));
                    startBluetoothTrade(bluetoothUuid, String.valueOf(Long.parseLong(amountFen)));
                } else {
                    ToastHelper.show(this, "亲，请打开您的蓝牙设备");
                }
            }else{
                if (swipeDialog != null) {
                    if (!swipeDialog.isShowing()) {
                        swipeDialog.show();
                    }
                }
                // Any other mode restarts the audio reader that was stopped above.
                this.registerReaderReceiver();
                this.startReaderService();
            }
			break;

		case R.id.pay_home_btn: // 主页
			Intent intentHome = new Intent(IllegalPayActy.this,
					PeanutsHomeActy.class);
			startActivity(intentHome);
			break;

		case R.id.bank_pwd_edtv:// 密码框
			
			// In mode 3 the PIN is typed on the Bluetooth device, so only the prompt is shown and
			// the swiper task is restarted. Mode 5 just removes any on-screen keyboard. Other
			// modes open a fresh SecureKeyboard bound to the password field.
			if(3 == this.machineType&& !TextUtils.isEmpty(bluetoothUuid)){
			    Log.i("info", "dialog是不是销毁了，我要重888新创建啊");
				this.showSwipeDialog();
                promptView.setText("请到蓝牙设备上,输入交易密码");
			    Log.i("info", "dialog是不是销毁了，我要重88888999999新创建啊");
				try {
					new Thread(new SwipeRestartTask(this)).start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else if(5 == this.machineType&& !TextUtils.isEmpty(bluetoothUuid)){
				if (pwdKeyboard != null) {
					if (pwdKeyboard.isShowing()) {
						pwdKeyboard.dismiss();
						pwdKeyboard = null;
					}
				}
			}else {
				if (pwdKeyboard != null) {
					if (pwdKeyboard.isShowing()) {
						pwdKeyboard.dismiss();
						pwdKeyboard = null;
					}
				}
				pwdKeyboard = new SecureKeyboard(pwdEdit, this, pwdEdit,
						2);
				pwdKeyboard.showKeyboard();
			}
			break;

		case R.id.pay_sure_btn: // 确认支付：进行字段的非空验证后进入签名页面
			
			// 获取当前系统时间，精确到时分秒
			SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
			// 获取系统时间
			String currentTime = timeFormat.format(new Date());
		     timeFormat = new SimpleDateFormat(
                    "yyyyMMddHHmmssSSS");
            // 获取系统时间
            String orderIDSize = timeFormat.format(new Date());
            orderIdView.setText(orderIDSize);
            orderTimeView.setText(currentTime);
			String paySum = amountFen;
			String orderID = orderIdView.getText().toString();
			String orderTime = orderTimeView.getText().toString();
			String bankcardPwd = pwdEdit.getText().toString();
			Log.i("info", "orderId--->"+orderID+"orderTime-->"+orderTime);
			// The checks run in order, and only the first empty value raises an alert. Nothing is
			// sent until bankCardNo, the password text and track2Data2 are all set.
			if (TextUtils.isEmpty(paySum)) {
				DialogUtil.showAlert(
						IllegalPayActy.this,
						getResources().getString(
								R.string.ordersum_empty_info));

			} else if (TextUtils.isEmpty(orderID)) {
				DialogUtil.showAlert(
						IllegalPayActy.this,
						getResources()
								.getString(R.string.orderNo_empty_info));

			} else if (TextUtils.isEmpty(orderTime)) {
				DialogUtil.showAlert(
						IllegalPayActy.this,
						getResources().getString(
								R.string.ordertime_empty_info));

			} else if (TextUtils.isEmpty(bankCardNo)) {
				DialogUtil.showAlert(
						IllegalPayActy.this,
						getResources().getString(
								R.string.bankCardNo_empty_info));

			
			} else if (TextUtils.isEmpty(bankcardPwd)) {
				DialogUtil.showAlert(
						IllegalPayActy.this,
						getResources().getString(
								R.string.bankCardpwd_empty_info));

			}  else if (TextUtils.isEmpty(track2Data2)) {
                DialogUtil.showAlert(
                        IllegalPayActy.this,
                        getResources().getString(
                                R.string.track_empty_info));

            } else {
            	payReqVO.setAccountNumber(bankCardNo);

			    if(userInfo!=null){
	                  String mobileNum = userInfo.getMobile();
	                  Log.i("info", mobileNum+"phoneNum--->");
	                  if(!TextUtils.isEmpty(mobileNum)){
	                      //商户订单号=商户订单号+手机号码后6位
	                      orderID += mobileNum.substring(mobileNum.length()-6);
	                  }
	           }
	           // The suffixed id goes only into the request. The view keeps showing the 17-digit
	           // id.
	           payReqVO.setMerchantOrderId(orderID);
               payReqVO.setMerchantOrderTime(orderTime);
	            // In the Bluetooth modes the PIN comes from the device as cardPwd. The
	            // password field only holds what showMaskedPin put there.
	            if(3 == this.machineType || 5 ==  this.machineType){
	                payReqVO.setPin(cardPwd);
                }else{
                    payReqVO.setPin(bankcardPwd);
                }
			    payReqVO.setTrack2Data(track2Data2);
			    payReqVO.setTrack3Data(track3Data);
			    payReqVO.setEncryType(encryType);//加密类型
	            payReqVO.setIcCardYu(icCardData);
	            //组装details
	            detailsBuffer = "";
	            // getList() must not be null when flagVO is set. An empty list leaves
	            // detailsBuffer empty.
	            if(flagVO!=null && flagVO.getList().size()>=1){
                    for(int i=0;i<flagVO.getList().size();i++){
                        detailsBuffer +=flagVO.getList().get(i).getCityAreaId() + "," + flagVO.getList().get(i).getCityId() + 
                      "," + flagVO.getList().get(i).getRegulationId() + ",," + ",1,"
                            + flagVO.getList().get(i).getIsOnSiteSingle() + "," + flagVO.getList().get(i).getViolationTime() 
                            +","+flagVO.getCarNum()+ "," + flagVO.getCarType() + "," + flagVO.getEngineNum() 
                            + "," + flagVO.getCarChessisNum()  + ",false," + flagVO.getList().get(i).getCityName() + 
                    "," + flagVO.getList().get(i).getRegulationName() + ","+flagVO.getList().get(i).getFineAmount() + ","+ flagVO.getList().get(i).getPayCharge()
                    + "," +flagVO.getList().get(i).getPorint() + ","  + flagVO.getList().get(i).getViolationRoad()+"|";
                     }
            }
	            Log.i("info", "details========>"+detailsBuffer.substring(0, detailsBuffer.length()));
	            // With no items, setDetails is not called, so the request keeps whatever details
	            // it arrived with.
	            if(!TextUtils.isEmpty(detailsBuffer)){
	                payReqVO.setDetails(detailsBuffer.substring(0, detailsBuffer.length()-1).trim());
	            }
				     payReqVO.setAmount(paySum);

					// The request travels to the signature screen as the "payvo" extra. Without a
					// network connection the user is sent to the network settings dialog instead.
					if (NetworkUtils.isNetworkAvailable(this)) {
						Intent payforSuccessIntent = new Intent(
								IllegalPayActy.this,
								IllegalSignatureActy.class);
						payforSuccessIntent.putExtra("payvo", payReqVO);
						startActivity(payforSuccessIntent);
					} else {
						NetworkUtils.showNetworkSettingsDialog(this);
					}
				
               
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Called from initViews on the UI thread, where runOnUiThread runs at once. The button is
	 * enabled, the device is initialised, and the submit state ends disabled.
	 */
	private void startEmvReading() {
		this.enableSubmitAgain();
		connectEmvDevice(new AudioPortV100ConnParams());
		this.disableSubmit();
	}

	@Override
	public void enableSubmitAgain() {
		this.runOnUiThread(new EnableButtonRunnable2(this));
	}

	TextWatcher cardNoWatcher = new PinInputWatcher(this);
	boolean tradeStarted = false;

	/**
	 * Set while a device command runs. cancelTrade refuses to start another while it is true, and
	 * resetCommandBusy clears it under commandLock.
	 */
	Boolean commandBusy = false;
	final Object commandLock = new Object();

	final void resetCommandBusy() {
		synchronized (commandLock) {
			commandBusy = false;
		}
	}

	/**
	 * If a command is already running, only a wait message is shown. Otherwise the swipe task runs
	 * on its own thread.
	 */
	public void cancelTrade(String amt) {
		if (commandBusy) {
			this.onCardInfo("正在执行撤消操作，请稍候...");
			return;
		}
		new Thread(new CardSwipeTask(this,amt)).start();
	}


	/**
	 * 开始蓝牙刷卡
	 */
	public void startBluetoothTrade(String address, String amount) {
		// An empty address does nothing. The controller instance is fetched before the worker
		// thread opens the device.
		if (!TextUtils.isEmpty(address)) {
			bleController = BLECommandController.GetInstance(this,
					new BleCallback());
			new Thread(new OpenBluetoothTask(this,address,amount)).start();
		}
	}

	int pendingCount,readyCount,failCount;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// No screen is started for a result here (request code 2 is never used), so nothing is sent.
		if (resultCode == Activity.RESULT_OK
				&& 2 == requestCode) {
		}
	}

	
    protected BLECommandController bleController;

	/**
	 * Entry point for the Bluetooth trade worker, which hands the amount string straight on.
	 */
	protected void handleTrade(String pt) {
		doBluetoothPay(pt);
	}

	/**
	 * 执行蓝牙设备刷卡交易请求
	 * 
	 * @param amount2 交易金额
	 */
	protected void doBluetoothPay(String amount2) {
		// Blocks on the device twice, first for the card and then for the PIN, so it must run off
		// the UI thread. Dialogs are built here and posted with runOnUiThread.
		CommandReturn r = new CommandReturn();
		TransactionInfo transInfo = new TransactionInfo();
		TransactionDateTime transdatetime = new TransactionDateTime();
		transdatetime.setDateTime(Util.getCurrentDateYY());
		TransationTime transtime = new TransationTime();
		transtime.setTime(Util.getCurrentTime());

			this.onCardInfo("请到蓝牙POS上进行交易...");
			Log.i("info", "第几次调用这块");
			TransationCurrencyCode transactionCurrencyCode = new TransationCurrencyCode();
			transactionCurrencyCode.setCode("0156");
			TransationType transactionType = new TransationType();
			transactionType.setType("00");
			transInfo.setDateTime(transdatetime);
			transInfo.setCurrencyCode(transactionCurrencyCode);
			transInfo.setTime(transtime);
			transInfo.setType(transactionType);

			byte[] pData6 = null;
			pData6 = new byte[2];
			pData6[0] = (byte) Util.binaryStr2Byte("10000000");

			pData6[1] = (byte) Util.binaryStr2Byte("01111111");

			byte[] msg1 = new byte[4];
			msg1[0] = pData6[0];
			msg1[1] = pData6[1];
			msg1[2] = 0x04;
			msg1[3] = 0x00;
			CommandReturn commandReturn = this.bleController.statEmvSwiper(0,
					1, 1, 1, msg1, null, amount2, null, 50, transInfo);
			// Result 0 reads the card and PIN. Result 10 only closes the progress UI. Any other
			// code shows a retry dialog.
			switch (commandReturn.Return_Result) {
			case 0: {
				// The PSAM track is decrypted with CryptoUtil.KEY and hex-encoded. The PAN is the
				// text before the first 'D', so a track without 'D' throws at the substring.
				String reee = HexUtil.toHexString(CryptoUtil.decrypt(CryptoUtil.KEY, commandReturn.Return_PSAMTrack));
				Log.i("info", "艾创蓝牙卡号:=PayforActy==");
				showTrack(reee.substring(0, reee.indexOf("D")));
				Log.i("info", "艾创蓝牙二磁道数据:==PayforActy=");
				parseTrack2(reee);

				JSONObject jsonObject = new JSONObject();
				try {
				//IC卡数据
					if (commandReturn.emvDataInfo != null) {
						String iccardMessage = HexUtil.toHexString(commandReturn.emvDataInfo);
						Log.i(getClass().getName(), iccardMessage);
						jsonObject.put("bit55", iccardMessage);

					}
					//卡有效期
					if (commandReturn.cardexpiryDate != null) {
						Log.i("info", "艾创蓝牙卡序列号:=5f24==");
						// The four characters after the first 'D' are stored as the expiry field.
						// Missing fields are stored as empty strings, so the JSON always has
						// "5f24" and "5f34".
						jsonObject.put("5f24", reee.substring(reee.indexOf("D")+1, reee.indexOf("D")+5));
					}else{
						jsonObject.put("5f24", "");
					}
					//卡序列号
					if (commandReturn.CardSerial != null) {
						String CardSerialStr = HexUtil.toHexString(commandReturn.CardSerial);
						Log.i("info", "艾创蓝牙卡序列号:===" +CardSerialStr );
						jsonObject.put("5f34", CardSerialStr);
					}else{
						jsonObject.put("5f34", "");
					}
				} catch (Exception e) {
					Log.e(getClass().getName(), e.getMessage());
				}
				r = this.bleController.Get_PIN(0,
						1, new String("0").getBytes(), null, null, 30);
				// A null PIN block closes the dialogs quietly. A block of any length other than 8
				// shows a dialog whose button also finishes the activity.
				if (null==r.Return_PSAMPIN || r.Return_PSAMPIN.length !=8) {
					if(null==r.Return_PSAMPIN ){
						this.dismissCurrentDialog();
						hideProgress();
					}else{
					    hideProgress();
						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setMessage("密码不能为空,请重新操作");
						builder.setTitle("友情提示");
						builder.setPositiveButton("知道了",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										dialog.dismiss();
										finish();
									}
								});
						this.runOnUiThread(new ShowDialogTask(this,builder));	
					}
				} else {
				    Log.i("psampin", r.Return_PSAMPIN.toString() );
					byte[] PinResult = CryptoUtil.decrypt(CryptoUtil.KEY,r.Return_PSAMPIN);
					// A decrypted first byte of 0x06 is accepted. Hex characters 2 to 8 are the
					// six digits, so "06123456FFFFFFFF" yields "123456".
					if (PinResult[0] == 0x06) {
						String pickStrPin = HexUtil.toHexString(PinResult);
						pickStrPin = pickStrPin.substring(2, 8);
						Log.i("info", "艾创蓝牙密码:=PayforActy==");
						showMaskedPin(pickStrPin);
						this.dismissCurrentDialog();
					} else {
					    this.dismissCurrentDialog();
					    hideProgress();
						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setMessage("请输入6位有效密码");
						builder.setTitle("友情提示");
						builder.setPositiveButton("知道了",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								});
						this.runOnUiThread(new ShowDialogTask(this,builder));
					}
				}
				// Runs whatever happened with the PIN, so icCardData holds the JSON even after a
				// rejected PIN. toString never returns null here.
				String dataBitFiled = jsonObject.toString();
				if (dataBitFiled != null) {
					Log.i("info", "艾创蓝牙"+"  PayforActy  55域");
					this.icCardData = dataBitFiled;
					this.dismissCurrentDialog();
				}
				hideProgress();
			}
				break;
			case 10:{
				this.dismissCurrentDialog();
				hideProgress();
			}
				break;
			default:
				this.dismissCurrentDialog();
			    hideProgress();
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("IC卡操作失败，请重新操作");
				builder.setTitle("友情提示");
				builder.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
									dialog.dismiss();
							}

						});
				this.runOnUiThread(new ShowDialogTask(this,builder));
				break;

			}
	}

	protected void hideProgress() {
	}


	/**
	 * Keeps the first 38 characters, removes spaces, drops one trailing 'F' or 'f' pad, and
	 * lowercases every 'D' separator. Input shorter than 38 characters throws
	 * StringIndexOutOfBoundsException.
	 */
	public void parseTrack2(String data) {
		StringBuffer sb = new StringBuffer();
		String tmp = null;
		sb.append(data.substring(0, 38));
		sb = sb.replace(0, sb.length(), sb.toString().replaceAll(" ", ""));
		tmp = sb.toString();
		if ('f' == tmp.charAt(tmp.length() - 1) || 'F' == tmp.charAt(tmp.length() - 1)) {
			tmp = tmp.substring(0, tmp.length() - 1);
		}
		track2Data2 = tmp.replace("D", "d");
		Log.i("info", "艾创蓝牙二磁道数据测试====");

	}

	 @Override
	    public void onDestroy() {
	        // Releases everything the chosen mode set up: the audio receiver, service and EMV
	        // device, then the Bluetooth helper's receiver, the scan timer and the discovery
	        // receiver. Closing the device runs on a thread before super.onDestroy.
	        if (swipeDialog.isShowing()) {
	            swipeDialog.dismiss();
	        }
	        if(readerReceiver!=null){
	            unregisterReceiver(readerReceiver);
	            this.stopReaderService();
	            if(emvManager!=null){
	                emvManager.destroy();
	                closeEmvDevice();
	            }
	            if(cSwiper!=null){
	                cSwiper.deleteCSwiper();
	                cSwiper = null;
	            }
	            
	        }
	        if(cardReaderHelper!=null){
	            unregisterReceiver(cardReaderHelper.getReceiver());
	            cardReaderHelper.disconnect();
	        }
	        if (scanTimer != null) {
	            scanTimer.cancel();
	        }
	        if (bluetoothReceiverRegistered) {
	            unregisterReceiver(bluetoothReceiver);
	            bluetoothReceiverRegistered = false;
	        }
	        new Thread(new CloseDeviceTask(this)).start();
	        super.onDestroy();
	    }

        @Override
	    public void onFocusChange(View v, boolean hasFocus) {
	        // Mirrors the password-field branch of onClick, except that mode 3 starts
	        // SwipeStartTask rather than SwipeRestartTask. It acts only when focus is gained.
	        switch (v.getId()) {
	            case R.id.bank_pwd_edtv:// 密码框
	                
	                if (hasFocus) {
	                    if(3 == this.machineType&& !TextUtils.isEmpty(bluetoothUuid)){
	                        Log.i("info", "dialog是不是销毁了，我要重888新创建啊");
	                        this.showSwipeDialog();
	                        promptView.setText("请到蓝牙设备上,输入交易密码");
	                        Log.i("info", "dialog是不是销毁了，我要重88888999999新创建啊");
	                        try {
	                            new Thread(new SwipeStartTask(this)).start();
	                        } catch (Exception e) {
	                            e.printStackTrace();
	                        }
	                    }else if(5 == this.machineType&& !TextUtils.isEmpty(bluetoothUuid)){
	                        if (pwdKeyboard != null) {
	                            if (pwdKeyboard.isShowing()) {
	                                pwdKeyboard.dismiss();
	                                pwdKeyboard = null;
	                            }
	                        }
	                    }else {
	                        if (pwdKeyboard != null) {
	                            if (pwdKeyboard.isShowing()) {
	                                pwdKeyboard.dismiss();
	                                pwdKeyboard = null;
	                            }
	                        }
	                        pwdKeyboard = new SecureKeyboard(pwdEdit, this, pwdEdit,
	                                2);
	                        pwdKeyboard.showKeyboard();
	                    }
	                }
	                break;
	                
	            default:
	                break;
	        }
	    }
	 SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
     @Override
     public boolean onKeyDown(int keyCode, KeyEvent event) {
         // Stops the reader, closes the swipe dialog and cancels any device command on a thread
         // before super handles the back key.
         if (keyCode == KeyEvent.KEYCODE_BACK ) {
             if (swipeReader != null) {
                 swipeReader.stopReading();
             }
             Log.i("info", "keyBoardPop--->" );
             if(swipeDialog.isShowing()){
                 swipeDialog.dismiss();
             }
             
             new Thread(new CancelCommandTask(this)).start();
             if (cSwiper != null) {
                 cancelFlag = false;
                 connectedFlag = false;
                 swiperMode = 0;
             }
             
         }
         return super.onKeyDown(keyCode, event);
     }
	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsAgent.onPause(this);
		// Clears the visible card and password text when the screen leaves the foreground. Stored
		// track, PIN and card-number fields are not cleared.
		cardNoEdit.setText("");
		pwdEdit.setText("");
	}

	@Override
	protected void onResume() {
		// Only machineType and bluetoothUuid are refreshed. The reader chosen by initViews in
		// onCreate stays in place.
		appContext = (ContextApplication) getApplicationContext();
		if (appContext.getUserLoginRes() != null) {
			userInfo = appContext.getUserLoginRes();
			if (!"".equals(String.valueOf(userInfo.getMachineType()))) {
				machineType = userInfo.getMachineType();
			}
			if (!"".equals(userInfo.getUuId())) {
				bluetoothUuid = userInfo.getUuId();
				Log.i("info", "uuIduuIduuIduuIduuId===" + bluetoothUuid);
			}
		}
		super.onResume();
		AnalyticsAgent.onResume(this);
	}


	@Override
	protected void onStart() {
		super.onStart();
		// Paired with onStop, so the swiper's service receiver is registered only while the
		// activity is visible.
		if (cSwiper != null) {
			cSwiper.registerServiceReceiver();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (cSwiper != null) {
			cSwiper.unregisterServiceReceiver();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: // 按下时，
			// A touch on the background hides the soft keyboard when a focused view has a window
			// token.
			if (IllegalPayActy.this.getCurrentFocus() != null
					&& IllegalPayActy.this.getCurrentFocus().getWindowToken() != null) {
				// 隐藏键盘
				inputMethodManager.hideSoftInputFromWindow(this
						.getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}

		return super.onTouchEvent(event);

	}

}
