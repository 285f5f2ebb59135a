/*
 * Runs the payment screen for water, electricity and gas bills paid by bank card. It first copies
 * the logged-in user's machine type and bound Bluetooth id, then builds the views and reads the
 * bill and amount from the launching intent. The machine type picks the card-reader path: type 3
 * uses a Bluetooth swiper connected on a worker thread, type 5 uses a Bluetooth POS driven by
 * blocking controller commands, and any other type uses an audio-port reader service watched
 * through broadcasts. Reader callbacks may arrive off the UI thread, so they post small runnables
 * through runOnUiThread to fill the card number, track and PIN state. The confirm button validates
 * that state, copies it with the search, department and login data into a WaterPayReqVO, and hands
 * it to the signature screen. The lifecycle methods undo whichever receivers, services, timers and
 * devices the chosen path set up.
 */
package com.quarevel.pay.acty;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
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
import com.quarevel.pay.common.DeviceIdUtil;
import com.quarevel.pay.device.BluetoothSwiper;
import com.quarevel.pay.device2.DeviceService;
import com.quarevel.pay.device2.NewlandDeviceService;
import com.quarevel.pay.itron.ble.BleCallback;
import com.quarevel.pay.itron.ble.CryptoUtil;
import com.quarevel.pay.itron.ble.HexUtil;
import com.quarevel.pay.itron.ble.ToastHelper;
import com.quarevel.pay.R;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.util.NetworkUtils;
import com.quarevel.pay.view.SecureKeyboard;
import com.quarevel.pay.vo.UserLoginResVO;
import com.quarevel.pay.vo.WaterDepartmentListResVO;
import com.quarevel.pay.vo.WaterPayReqVO;
import com.quarevel.pay.vo.WaterSearchResVO;
import com.analytics.agent.AnalyticsAgent;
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
import com.yunshua.reader.SwipeReaderThread;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 水费，电费，燃气费支付界面
 */
public class WaterEleCoalPayActy extends PbocActivity implements View.OnClickListener, View.OnFocusChangeListener {
	private Button backButton; //返回按钮
	private Button homeButton; //主界面按钮
	private TextView orderIdView; //订单号
	private TextView orderTimeView; //订单时间
	private TextView orderSumView; //订单金额
	private TextView consumeTypeView; //消费类型，水费，电费，燃气费
	/**
	 * Input type is set to none in initViews, so no soft keyboard opens on it; its text comes from
	 * the reader callbacks, not from typing.
	 */
	EditText cardNoEdit;
	EditText pwdEdit; //密码
	private Button sureButton; //确认按钮
	Button creditButton; //刷卡按钮
	
	public Context context;
	SimpleDateFormat orderIdFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	
	protected BLECommandController commandController; //艾创蓝牙pos
	//用于蓝牙Pos
	protected BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	/**
	 * Matches only ACTION_FOUND discovery broadcasts. It is registered only on the machine type 5
	 * path with a bound device.
	 */
	protected IntentFilter bluetoothFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
	protected final BroadcastReceiver bluetoothFoundReceiver = new BluetoothDeviceFoundReceiver(this); //蓝牙广播接收者
	/**
	 * Created only on the type 5 path, together with registering bluetoothFoundReceiver. onDestroy
	 * treats a non-null value as proof that this receiver is registered and must be unregistered.
	 */
	protected ArrayList<String> deviceNames;
	protected ArrayList<String> deviceAddresses;
	
 	TextView swipePromptView; //刷卡界面提示信息view
 	
 	/**
 	 * Replaced by a new Dialog in showSwipeDialog and on each card-button click, so code that
 	 * shows, hides or updates it always works on the latest instance.
 	 */
 	Dialog swipeDialog; //刷卡界面
 	private WaterSearchResVO searchResult; //水电煤通用查询返回
	private WaterDepartmentListResVO departmentResult; //供电局，供水公司，燃气公司查询返回
	private WaterPayReqVO payRequest; //支付信息请求类
	
	SecureKeyboard passwordKeyboard; //密码键盘
	private InputMethodManager inputMethodManager; //键盘管理类
	/**
	 * Static and shared by all instances of this screen. It is refreshed in both onCreate and
	 * onResume.
	 */
	private static ContextApplication appContext;
	
	private UserLoginResVO userLoginInfo; //用户登录对象信息
	
	/**
	 * flag2 equal to "receiver" means the amount comes from the intent's "inputmoney" extra
	 * instead of the search result. parsedAmount holds the last output of parseAmount.
	 */
	private String flag2, provinceId, cityId, item, userNo, mobileNo, phoneNum, parsedAmount, deviceId;
	/**
	 * Amount in cents as a digit string, for example "70090" for 700.90. Both the Bluetooth start
	 * paths and the request builder read it.
	 */
	String payAmount;
	
	/**
	 * Filled once by the static block below when the class loads, and shared by every instance.
	 */
	static List<Integer> errorCodes2 = new ArrayList<Integer>();
	static {
		errorCodes2.add(40742);
		errorCodes2.add(40743);
		errorCodes2.add(40720);
		errorCodes2.add(40759);
		errorCodes2.add(40758);
		errorCodes2.add(149);
		errorCodes2.add(154);
		errorCodes2.add(156);
		errorCodes2.add(40706);
		errorCodes2.add(24362);
		errorCodes2.add(130);
		errorCodes2.add(40730);
		errorCodes2.add(40707);
		errorCodes2.add(40755);
		errorCodes2.add(40756);
		errorCodes2.add(40757);
		errorCodes2.add(40734);
		errorCodes2.add(132);
		errorCodes2.add(40713);
		errorCodes2.add(40769);
		errorCodes2.add(40803);
	}
	/**
	 * Latest status or prompt text. onCardInfo overwrites it and RefreshTextRunnable shows it.
	 */
	String pinText="";
	/**
	 * Track 2 text written by parseBluetoothTrack. The confirm button refuses to submit while it
	 * is empty.
	 */
	String track2Data3; //第二磁道数据
	String track3Data = "";
	String accountNo;
	public CSwiper cSwiper;
	/**
	 * JSON text with the chip fields that runBluetoothPayment builds. It is sent as the request's
	 * IC field.
	 */
	String icCardData = ""; //55域数据
	/**
	 * Copied into the request's encryption type on confirm.
	 */
	int encryptMode = 0; //是否加密
	/**
	 * Chooses the reader path everywhere in this class: 3 and 5 are the Bluetooth devices, and any
	 * other value uses the audio-port reader.
	 */
	int machineType = 0;
	private int encryptType = 1;
	public BluetoothSwiper bluetoothSwiper; //蓝牙pos机
	/**
	 * Created only on the type 3 path. onDestroy cancels it when present.
	 */
	private Timer payTimer;
	
	private String transTerminalId ="";
	/**
	 * On the type 3 path, a card-button click starts a transaction only while this is true.
	 */
	boolean connected = false;
	int deviceMode = 1;
	int scanIndex;
	int scanCount;
	int scanStep;
	CSwiperListener posEventHandler;
	int swipeState = 0;
	/**
	 * Parsed once from hex when the class loads.
	 */
	private static final byte[] emvConfigBytes = Util.hexStringToByteArray("9F2608BEC5FDD8569CED7C9F2701809F101307020103A02002010A010000000000424E87069F37044C24C2199F360200149505000004E8009A031409189C01009F02060000000060005F2A02015682027C009F1A0201569F03060000000000009F3303E0E1C89F34034203009F3501229F1E0830303030303030318408A0000003330101029F090200209F4104000000029F631030313035303030300000000000000000");
	ProgressDialog progressDialog = null;
	
	SwipeReaderThread readerThread = null;
	/**
	 * Singleton device service. openPosDevice initialises it, connectDevice connects it, and
	 * onDestroy destroys it.
	 */
	DeviceService posManager = NewlandDeviceService.getInstance();
	
	
	boolean swipeActive=false;
	boolean readerReady=false;
	boolean pinDone = false;
	boolean connectWaiting = false;
	boolean swipeDone = false;
	Handler uiHandler = new MessageHandler(this);
	public Handler payHandler = new ResultMessageHandler(this);
	/**
	 * Empty means no device is bound. The type 3 and type 5 paths then show an alert or do nothing
	 * instead of using Bluetooth.
	 */
	String bluetoothUuid = "";
	/**
	 * Scheduled once on payTimer, 2000 ms after the type 3 connect thread starts.
	 */
	TimerTask scanTask = new SendPollMessageTask(this);
	/**
	 * Attached to the card number field only when the machine type is neither 3 nor 5.
	 */
	TextWatcher amountWatcher = new InputTextWatcher(this);
	
	/**
	 * Hands the context, the driver class name, the connection parameters and a close listener to
	 * the device service. initPosDevice is the only caller.
	 */
	private void openPosDevice(final DeviceConnParams connParams) {
		posManager.init(this,"com.newland.me.ME11Driver",connParams,new ConnectionCloseListener2(this));
	}
	
	/**
	 * Avoids repeating the maker in the name. Maker "Maker" with model "Z1" gives "MAKER Z1", and
	 * model "Maker Z1" also gives "MAKER Z1" because the model already starts with the maker.
	 */
	static String deviceModelName(){
		String manot = Build.MANUFACTURER ;
		String model = Build.MODEL ;
		return model.startsWith(manot) ?
				model.toUpperCase() : (manot + " "+model).toUpperCase();
	}
	
	static String androidVersion(){
		return android.os.Build.VERSION.RELEASE.toUpperCase();
	}
	
	private IncomingCallReceiver3 incomingCallReceiver=null; 
	/**
	 * Starts the reader service by action, with the intent limited to this app's package. The
	 * incoming-call receiver is registered only while the field is null, so calling this again
	 * does not register it twice.
	 */
	private void startReaderService(){
		Intent iService=new Intent();
		iService.setAction("com.yunshua.reader.servicetest");
		iService.setPackage(this.getPackageName());
		startService(iService);
		if(incomingCallReceiver==null) {
			incomingCallReceiver = new IncomingCallReceiver3(this);
			IntentFilter filterTel = new IntentFilter();
			filterTel.addAction("com.watchsmart.sd.INCOMING_CALL");
			registerReceiver(incomingCallReceiver, filterTel);
		}
	}
	/**
	 * Mirrors startReaderService. The receiver field is set back to null so that a later start
	 * registers it again.
	 */
	private void stopReaderService(){
		Intent iService=new Intent();
		iService.setAction("com.yunshua.reader.servicetest");
		iService.setPackage(this.getPackageName());
		stopService(iService);
		if(incomingCallReceiver!=null) {
			unregisterReceiver(incomingCallReceiver);	
			incomingCallReceiver=null;
		}
	}
	/**
	 * cancelPayment reads this to avoid starting a second cancel while one is running.
	 * resetCancelFlag clears it under cancelLock.
	 */
	Boolean cancelRunning = false;
	final Object cancelLock = new Object();
	final void resetCancelFlag(){
		synchronized(cancelLock){
			cancelRunning = false;
		}
	}
	/**
	 * Both button toggles go through runOnUiThread, so on the UI thread they run in call order.
	 * The submit button therefore ends up disabled while the audio-port device is being opened.
	 */
	private void initPosDevice() {
		enableSubmitAgain();
		final DeviceConnParams params = new AudioPortV100ConnParams();
		openPosDevice(params);
		disableSubmit();
	}
	@Override
	public void enableSubmitAgain() {
		runOnUiThread(new EnableButtonSetFlagRunnable(this));
	}
	private ReaderEventReceiver readerEventReceiver=null;
	/**
	 * The reader service reports device errors, decode errors, timeouts and decode success by
	 * broadcast, and headset plug events show that the audio reader was inserted or removed. A
	 * non-null field tells onClick and onDestroy that this receiver must be unregistered.
	 */
	private void registerReaderReceiver(){
		readerEventReceiver = new ReaderEventReceiver(this);
		IntentFilter filterTel = new IntentFilter();
		filterTel.addAction("com.yunshua.reader.DEVICE_ERROR");
		filterTel.addAction("com.yunshua.reader.DECODE_ERROR");
		filterTel.addAction("com.yunshua.reader.TIME_OUT");
		filterTel.addAction("com.yunshua.reader.DECODE_SUCCESS");
		filterTel.addAction("android.intent.action.HEADSET_PLUG");
		registerReceiver(readerEventReceiver, filterTel);
	}
	@Override
	public void dismissCurrentDialog(){
		runOnUiThread(new DismissProgressRunnable2(this));
	}
	@Override
	public void dismissDialog(final Dialog dialog ) {
		this.runOnUiThread(new DismissDialogRunnable2(this, dialog));
	}
	
	@Override
	public void showAlert(final Context context, final String message) {
		runOnUiThread(new ShowAlertRunnable(this, context, message));
	}
	
	@Override
	public void showEmvInfo(final EmvTransInfo emvInfo) {
		runOnUiThread(new IcCardTransactionRunnable(this, emvInfo));
	}
	
	@Override
	public void onCardInfo(final String cardInfo) {
		if (!TextUtils.isEmpty(pinText)) {
			pinText = "";
		}
		pinText = cardInfo;
		runOnUiThread(new RefreshTextRunnable(this));
	}
	// 连接蓝牙设备pos机
	public void connectBluetoothPos(String bluetoothAddress, String bluetoothPayAmount) {
		if (TextUtils.isEmpty(bluetoothAddress)) {
			return;
		}
		
		commandController = BLECommandController.GetInstance(this, new BleCallback());
		new Thread(new BluetoothOpenRunnable(this, bluetoothAddress, bluetoothPayAmount)).start();
	}
	@Override
	public void enableSubmit() {
		runOnUiThread(new EnableButtonRunnable4(this));
	}
	@Override
	public void showCardNo(final String accountNoStrg) {
		runOnUiThread(new ShowResultRunnable2(this, accountNoStrg));
	}

	@Override
	public void showMaskedPin(final String maskedPin) {
		runOnUiThread(new PasswordMaskTask(this, maskedPin));
	}

	@Override
	public void disableSubmit() {
		runOnUiThread(new ClearEnableFlagRunnable(this));
	}
	@Override
	public void setTrackData(final String trackData2) {
		runOnUiThread(new ResetTrackDataRunnable(this, trackData2));
	}

	
	@Override
	public void setPbocLock() {
		SharedPreferences settings = getSharedPreferences("setting", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("PBOC_LOCK", true);
		editor.commit();
	}
	@Override
	public void startTransaction(String curTransAmount) {
		new Thread(new StartPaymentRunnable(this, curTransAmount)).start();
	}
	@Override
	public boolean isPbocLocked() {
		SharedPreferences settings = getSharedPreferences("setting", 0);
		// When the key has never been written, the default of true means locked.
		return settings.getBoolean("PBOC_LOCK", true); //默认上锁
	}
	/*对金额校验*/
	public boolean parseAmount(String amount){
		if(amount!=null && !"".equals(amount.trim())){
			parsedAmount = amount.replace("￥：", "").trim();  //使返回的金额为：700.90
			
				if(parsedAmount == null
						|| "".equals(parsedAmount) 
						|| "0.00".equals(parsedAmount)) {
					DialogUtil.showAlert(this, getResources().getString(R.string.input_sum_strg));
					return false;
				}
				parsedAmount = parsedAmount.replace(".","");  //经过处理的金额为：70090
				parsedAmount = parsedAmount.replace(",", "");
		}
		return true;
	}
	@Override
	public void clearPbocLock() {
		SharedPreferences settings = getSharedPreferences("setting", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("PBOC_LOCK", false);
		editor.commit();
	}
	/**
	 * While a cancel is running, this only shows a wait message. Otherwise the cancel work runs on
	 * a new thread.
	 */
	public void cancelPayment(String amount) {
		if(cancelRunning) {
			onCardInfo("正在执行撤消操作，请稍候...");
		} else {
			new Thread(new CardSwipeTask2(this, amount)).start();
		}
	}

	
	/**
	 * 初始化界面
	 */
	public void initViews() {
		creditButton=(Button) findViewById(R.id.pay_credit_btn);
		orderIdView = (TextView) findViewById(R.id.order_no_valuetv);
		orderTimeView = (TextView) findViewById(R.id.order_timetv);
		homeButton = (Button) findViewById(R.id.pay_home_btn);
		orderSumView = (TextView) findViewById(R.id.ordersum_tv);
		consumeTypeView = (TextView) findViewById(R.id.consumetype_tv);
		backButton = (Button) findViewById(R.id.payfor_back_btn);
		cardNoEdit = (EditText) findViewById(R.id.bank_card_edtv);
		cardNoEdit.setInputType(InputType.TYPE_NULL);
		sureButton = (Button) findViewById(R.id.pay_sure_btn);
		pwdEdit = (EditText) findViewById(R.id.bank_pwd_edtv);
		pwdEdit.setInputType(InputType.TYPE_NULL);
		//刷卡界面
		View swipeView = LayoutInflater.from(this).inflate(R.layout.dialog_swipe, null);
	 	swipeDialog = new Dialog(this, R.style.swipe_dialog_screen);
	 	swipeDialog.setContentView(swipeView);
	 	swipePromptView = (TextView) swipeView.findViewById(R.id.swipe_promot_tv);
	 	// The swipe dialog cannot be closed by tapping outside it, so only the code or the back
	 	// key closes it.
	 	swipeDialog.setCanceledOnTouchOutside(false);
	 	
	 	
		
		// Bluetooth swiper path: the connect runs on a new thread, and the poll task fires once
		// after 2 s.
		if(3 == machineType) {
			payTimer = new Timer();
			Log.i("info", "pay for type" + machineType);
			if(!"".equals(bluetoothUuid))
			{
				bluetoothSwiper = new BluetoothSwiper(this); //蓝牙pos
				new Thread(new BluetoothConnectRunnable(this)).start();
				payTimer.schedule(scanTask, 2000);
			}else{
				DialogUtil.showAlert(this, "亲,您还木有绑定蓝牙!");
			}
			
		} else if(5 == machineType) {
			// Bluetooth POS path: this only prepares the name and address lists and registers for
			// discovery results. If the adapter is off, a toast asks the user to turn it on.
			if(!"".equals(bluetoothUuid))
			{
				deviceNames = new ArrayList<String>();
				deviceAddresses = new ArrayList<String>();
				registerReceiver(bluetoothFoundReceiver, bluetoothFilter);
				if(!bluetoothAdapter.isEnabled()) {
					ToastHelper.show(WaterEleCoalPayActy.this, "亲，请打开您的蓝牙设备");
				}
				
			}else{
				DialogUtil.showAlert(this, "亲,您还木有绑定蓝牙!");
			}
		} else {
			 // Audio-port path: shows the swipe dialog first, then opens the device, listens for
			 // reader broadcasts and starts the reader service.
			 if(swipeDialog != null && !swipeDialog.isShowing()) {
					swipeDialog.show();
			}
			
			initPosDevice();
			registerReaderReceiver();
			startReaderService();
		}
	}
	
	/**
	 * Expects at least 38 characters. It keeps the first 38, removes spaces, drops one trailing
	 * 'f' or 'F' pad, and lowercases every 'D' separator. For example, a prefix ending
	 * "...D2512...F" is stored as "...d2512...".
	 */
	public void parseBluetoothTrack(String temp)
	{
		String tempTrackData = temp.substring(0, 38);
		tempTrackData = tempTrackData.replaceAll(" ", "");
		
		if('f'== tempTrackData.charAt(tempTrackData.length()-1) 
			|| 'F' == tempTrackData.charAt(tempTrackData.length()-1))
		{
			tempTrackData = tempTrackData.substring(0,tempTrackData.length()-1);
			
		}
		tempTrackData = tempTrackData.replace("D", "d");
		track2Data3 = tempTrackData;
	}
	
	/**
	 * 获取传递过来的值
	 */
	public void readIntentExtras() {
		Intent intent = getIntent();
		transTerminalId = intent.getStringExtra("transTerminalId");
		flag2 = intent.getStringExtra("flag");
		item = intent.getStringExtra("item");
		userNo = intent.getStringExtra("userNo");
		mobileNo = intent.getStringExtra("mobileNo");
		provinceId = intent.getStringExtra("provinceId");
		cityId = intent.getStringExtra("cityId");
		Log.i("info", "provinceId==WaterEleCoalPayActy==>" 
		+  provinceId + "cityId====>" + cityId
		+"tradeType===>" + item);
		searchResult = (WaterSearchResVO) intent.getSerializableExtra("searchVO");
		departmentResult = (WaterDepartmentListResVO) intent.getSerializableExtra("departVO");
		if("00".equals(item)) {
			consumeTypeView.setText("水费");
		} else if("01".equals(item)) {
			consumeTypeView.setText("电费");
		} else {
			consumeTypeView.setText("燃气费");
		}
		
		if(flag2.equals("receiver")){
			payAmount = intent.getStringExtra("inputmoney");
			orderSumView.setText(payAmount);
			
			// If parseAmount returns false, payAmount keeps the raw text with its symbols, and
			// only the alert is shown.
			if(parseAmount(payAmount)) {
				Log.i("info", "temp====>" + parsedAmount);
				payAmount = parsedAmount;
			} 
		}else {
			// The search result amount is in cents. "12345" stays "12345" in payAmount and is
			// shown as "￥123.45". The "###.##" pattern drops trailing zeros, so "12340" is shown
			// as "￥123.4".
			String phoneSum = searchResult.getPayAmount();
			DecimalFormat sfValue = new DecimalFormat("###.##");    
			payAmount = String.valueOf(Integer.parseInt(phoneSum));
			orderSumView.setText("￥" + sfValue.format(Double.parseDouble(phoneSum) * 0.01));
			
			Log.i("info", "phoneNum---->" + phoneNum + "phoneSum--->" + phoneSum);
		}
		Log.i("info", "flag---->" + flag2);
		
		// The two Date objects are created separately, so the order number and the order time can
		// differ by a few milliseconds. onClick replaces both anyway before it submits.
		String orderTimeStr = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()); //订单时间
		String orderNoStr = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()); //订单号
		orderIdView.setText(orderNoStr);
		orderTimeView.setText(orderTimeStr);
	}
	
	protected void processSwipeData(String strAmt) {
		runBluetoothPayment(strAmt);
	}
	/**
	 * 设置监听器
	 */
	public void bindListeners() {
		backButton.setOnClickListener(this);
		pwdEdit.setOnClickListener(this);
		sureButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		creditButton.setOnClickListener(this);
		
		if(!(3 == machineType || 5 == machineType)){
			cardNoEdit.addTextChangedListener(amountWatcher);
		}
		pwdEdit.setOnFocusChangeListener(this);
	}
	
	/**
	 * 蓝牙支付
	 * @param strAmt
	 */
	protected void runBluetoothPayment(String strAmt) {
		CommandReturn cmdReturnValue =  new CommandReturn();
		TransactionInfo trans_info = new TransactionInfo();
		TransactionDateTime trans_DateTime = new TransactionDateTime();
		trans_DateTime.setDateTime(Util.getCurrentDateYY());
		TransationTime trans_Time = new TransationTime();
		trans_Time.setTime(Util.getCurrentTime());
		onCardInfo("请到蓝牙POS上进行交易...");
		Log.i("info", "第几次调用这块");
		TransationCurrencyCode trans_CurrencyCode = new TransationCurrencyCode();
		trans_CurrencyCode.setCode("0156");
		TransationType trans_Type = new TransationType();
		trans_Type.setType("00");
		trans_info.setDateTime(trans_DateTime);
		trans_info.setCurrencyCode(trans_CurrencyCode);
		trans_info.setTime(trans_Time);
		trans_info.setType(trans_Type);
		
		byte option1 = (byte)Util.binaryStr2Byte("10000000");
		byte option2 = (byte) Util.binaryStr2Byte("01111111");
		byte[] option = new byte[]{option1,option2,(byte) 0x04,(byte) 0x00};
		cmdReturnValue = commandController.statEmvSwiper(0,1,1,1,option,null,strAmt,null,50,trans_info);
		
		switch (cmdReturnValue.Return_Result)
		{
			case 0x00:  //交易正常
			{
				
				// Decrypts the returned track block and converts it to hex. The card number is the
				// text before the first "D". The four characters after that "D" become field 5f24,
				// for example "2512".
				String temp= HexUtil.toHexString(CryptoUtil.decrypt(CryptoUtil.KEY, cmdReturnValue.Return_PSAMTrack));
				
				showCardNo2(temp.substring(0, temp.indexOf("D")));
				parseBluetoothTrack(temp);
				JSONObject ic55 = new JSONObject();
				try {
					// Builds the chip JSON, for example {"bit55":"...","5f24":"2512","5f34":"01"}.
					// The empty 5f24 and 5f34 entries keep the keys present when the device
					// returns no value. Any JSON error is only logged, and the rest of the flow
					// goes on.
					if (cmdReturnValue.emvDataInfo != null) {
						String ic55Data = HexUtil.toHexString(cmdReturnValue.emvDataInfo);
						ic55.put("bit55",  ic55Data);
					}
					if (cmdReturnValue.cardexpiryDate != null) {
						ic55.put("5f24", temp.substring(temp.indexOf("D")+1, temp.indexOf("D")+5));
					} else {
						ic55.put("5f24", "");
					}
					
					if(cmdReturnValue.CardSerial != null) {
						String tmpCardSerial = HexUtil.toHexString(cmdReturnValue.CardSerial);
						ic55.put("5f34",tmpCardSerial);
					}
					else {
						ic55.put("5f34","");
					}
				 } catch (Exception e) {
					Log.e(this.getClass().getName(), e.getMessage());
				 }
				// Only an 8-byte PIN block is decrypted.
				CommandReturn getTrack = commandController.Get_PIN(0,1,"0".getBytes(),null,null,30);// 30s
				if(getTrack.Return_PSAMPIN!= null && getTrack.Return_PSAMPIN.length ==8){
					Log.i("psampin", getTrack.Return_PSAMPIN.toString());
					byte[] psampin = CryptoUtil.decrypt(CryptoUtil.KEY, getTrack.Return_PSAMPIN);
					
					// The first byte must be 0x06, meaning six digits. In hex, 06 12 34 56 FF...
					// reads "06123456FF...", and substring(2, 8) gives "123456".
					if(psampin[0]==0x06){
						String passwordTemp=HexUtil.toHexString(psampin).substring(2, 8);
						
						Log.i("info", "艾创蓝牙密码:=PayforActy==");
						showPin(passwordTemp);
						
						dismissCurrentDialog();
					}else{//密码长度非法
						dismissCurrentDialog();
						onPaymentDone();
						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setMessage("请输入6位有效密码");
						builder.setTitle("友情提示");
						builder.setPositiveButton("知道了", new CloseDialogListener2(this));
						runOnUiThread(new ShowBuilderDialogRunnable(this, builder));
					}
				}else if(getTrack.Return_PSAMPIN ==null){
					dismissCurrentDialog();
					onPaymentDone();
				}else{//密码长度非法
					onPaymentDone();
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage("密码不能为空,请重新操作");
					builder.setTitle("友情提示");
					builder.setPositiveButton("知道了", new CancelDialogListener4(this));
					runOnUiThread(new ShowBuilderDialogRunnable(this, builder));
				}
				String  ics = ic55.toString();
				if(ics!=null){
					icCardData = ics;
					dismissCurrentDialog();
				}
					
					onPaymentDone();
				}
				break;
			// Result 0x0A ends without an alert. Every other non-zero result shows the IC failure
			// alert.
			case 0x0A:
				dismissCurrentDialog();
				onPaymentDone();
				break;
			default:
				dismissCurrentDialog();
				onPaymentDone();
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("IC卡操作失败，请重新操作");
				builder.setTitle("友情提示");
				builder.setPositiveButton("确定",
						new DismissOnlyListener2(this));
				runOnUiThread(new ShowBuilderDialogRunnable(this, builder));
				break;
		}
	}
	
	/**
	 * Stops a live previous reader and gives it 200 ms before dropping it, so two readers never
	 * run at once. The new reader uses the application context and must be prepared before it
	 * starts.
	 */
	public void startReaderThread(){
		if (readerThread != null && readerThread.isAlive()) {
			readerThread.stopReading();
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			readerThread=null;
		}

		readerThread = new SwipeReaderThread(context);
		if (readerThread != null) {
			readerThread.prepare();
			readerThread.start();
		}

		
	}

	public void showCardNo2(String accountNoStrg) {
		runOnUiThread(new ShowPasswordPromptRunnable(this, accountNoStrg));
	}
	/**
	 * Blocking connect that updates the status text on success and on failure. The failure is
	 * rethrown as a RuntimeException so the calling thread sees it.
	 */
	public void connectDevice(){
		onCardInfo("设备初始化中...");
		try{
			posManager.connect();
			onCardInfo("设备连接成功...");
		} catch (Exception e) {
			e.printStackTrace();
			onCardInfo("设备链接异常断开...");
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	public void showPin(final String pin) {
		runOnUiThread(new ShowPasswordMaskRunnable(this, pin));
	}
	public void dismissSwipeDialog(){
		if(swipeDialog != null && swipeDialog.isShowing()) {
			swipeDialog.dismiss();
		}
	}
	public void resetUi(){
		runOnUiThread(new EnableButtonSetFlagTask(this));
	}
	/**
	 * Builds a fresh dialog each time and points swipePromptView at its prompt view, so setText
	 * calls made right after this show in the visible dialog.
	 */
	public void showSwipeDialog(){
		View swipeView = LayoutInflater.from(this).inflate(R.layout.dialog_swipe, null);
	 	swipeDialog = new Dialog(this, R.style.swipe_dialog_screen);
	 	swipeDialog.setContentView(swipeView);
	 	swipePromptView = (TextView) swipeView.findViewById(R.id.swipe_promot_tv);
	 	swipeDialog.setCanceledOnTouchOutside(false);
	 	swipeDialog.show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(resultCode == Activity.RESULT_OK){
			if(2 == requestCode){
				// request code 2 is never used: nothing to refresh
			}
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			//返回按钮
			case R.id.payfor_back_btn:
				finish();
				break;
			//主界面
			case R.id.pay_home_btn:
				startActivity(new Intent(this, PeanutsHomeActy.class));
				break;
			// Before a new swipe, this first unregisters the audio reader receiver and stops its
			// service, then stops any live reader thread. That way the branch below can start
			// again from a clean state.
			case R.id.pay_credit_btn:
				if(readerEventReceiver != null){ //解注册
					unregisterReceiver(readerEventReceiver);
					stopReaderService();	
				}
				if(readerThread!=null && readerThread.isAlive()) {
					readerThread.stopReading();
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					readerThread=null;	
				}
				
				swipeState = 0;
			 	
			 	View swipeView = LayoutInflater.from(this).inflate(R.layout.dialog_swipe, null);
				swipeDialog = new Dialog(this, R.style.swipe_dialog_screen);
				swipeDialog.setContentView(swipeView);
				swipePromptView = (TextView) swipeView.findViewById(R.id.swipe_promot_tv);
				swipeDialog.setCanceledOnTouchOutside(false);
				
					if (3 == machineType
						&& !TextUtils.isEmpty(bluetoothUuid))
					{
						if(swipeDialog != null && !swipeDialog.isShowing()) {
							swipeDialog.show();	
						}
						
						if(connected){ // 蓝牙已连接
							running = true;
							// Converts cents to yuan. "70090" gives 70090.0, then BigDecimal
							// "70090.0", then "700.900" after the point moves two places left.
							String payMoney = BigDecimal.valueOf(Double.parseDouble(payAmount)).movePointLeft(2).toString(); //钱
							startTransaction(payMoney);
						}
					}
					else if(5 == machineType
						&& !TextUtils.isEmpty(bluetoothUuid)){
						
						if(swipeDialog != null && !swipeDialog.isShowing()) {
							swipeDialog.show();	
						}
						if (bluetoothAdapter.isEnabled())
						{
							Log.i("info", "String.valueOf(Double.parseDouble(phoneSumStrg)*0.01)" + String.valueOf(Long.parseLong(payAmount)));
							// Long.parseLong requires payAmount to be digits only. It also drops
							// leading zeros, so "0070090" becomes "70090", still in cents.
							connectBluetoothPos(bluetoothUuid, String.valueOf(Long.parseLong(payAmount)));
							
						} else {
							ToastHelper.show(this, "亲，请打开您的蓝牙设备");
						}
					}
					else
					{
						if(swipeDialog != null && !swipeDialog.isShowing()) {
							swipeDialog.show();	
						}
						initPosDevice();
						registerReaderReceiver();
						startReaderService();
					}
				
				break;
			// Type 3 asks for the PIN on the Bluetooth device with a prompt dialog and a worker
			// thread. Type 5 only closes the on-screen keyboard because its PIN comes from the
			// POS. Other types open a new SecureKeyboard on the PIN field.
			case R.id.bank_pwd_edtv: //显示键盘
				if (3 == machineType && 
						!TextUtils.isEmpty(bluetoothUuid))
				{
					//弹出读卡Dialog使用蓝牙输入密码
					Log.i("info", "dialog是不是销毁了，我要重888新创建啊");
					showSwipeDialog();
					swipePromptView.setText("请到蓝牙设备上,输入交易密码");
					
					Log.i("info", "dialog是不是销毁了，我要重88888999999新创建啊");
					
					try
					{
						new Thread(new RequestTask(this)).start();
					}catch(Exception e)
					{
						e.printStackTrace();
					}
				}
				else if (5 == machineType 
						&& !TextUtils.isEmpty(bluetoothUuid))
				{
					if (passwordKeyboard != null && passwordKeyboard.isShowing()) {
						passwordKeyboard.dismiss();
						passwordKeyboard = null;
					}
				}else
				{
						if (passwordKeyboard != null && passwordKeyboard.isShowing()) {
							passwordKeyboard.dismiss();
							passwordKeyboard = null;
						}
						passwordKeyboard = new SecureKeyboard(pwdEdit, WaterEleCoalPayActy.this,
								pwdEdit, 2);
						passwordKeyboard.showKeyboard();
				}
				break;
			case R.id.pay_sure_btn:
				//获取当前的时间
				 String orderTimeS1 = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
				 String orderNoStr2 = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
				 orderIdView.setText(orderNoStr2);
				 orderTimeView.setText(orderTimeS1);
				
				 	String phoneSum = payAmount; //金额
					String phoneToKenId = orderIdView.getText().toString();
					String phoneTime = orderTimeView.getText().toString();
					String phonePwd = pwdEdit.getText().toString();
					Log.i("info", "orderId--->" + phoneToKenId + "orderTime-->" + phoneTime);
					// Checks run in a fixed order. The first empty value shows its alert and stops
					// the submit without building a request.
					if(TextUtils.isEmpty(phoneSum)) {
						DialogUtil.showAlert(this, getResources().getString(R.string.ordersum_empty_info));
						return;
					} 
					if(TextUtils.isEmpty(phoneToKenId)) {
						DialogUtil.showAlert(this, getResources().getString(R.string.orderNo_empty_info));
						return;
					} 
					if(TextUtils.isEmpty(phoneTime)) {
						DialogUtil.showAlert(this, getResources().getString(R.string.ordertime_empty_info));
						return;
					} 
					if(TextUtils.isEmpty(accountNo)) {
						DialogUtil.showAlert(this, getResources().getString(R.string.bankCardNo_empty_info));
						return;
					} 
					if(TextUtils.isEmpty(phonePwd)) {
						DialogUtil.showAlert(this, getResources().getString(R.string.bankCardpwd_empty_info));
						return;
					}
					if(TextUtils.isEmpty(track2Data3)) {
						DialogUtil.showAlert(this, getResources().getString(R.string.track_empty_info));
						return;
					} 
					
					payRequest = new WaterPayReqVO();
					payRequest.setAccountNumber(accountNo);
					payRequest.setTransTerminalId(transTerminalId);
					
					if(userLoginInfo != null)
					{
						String mobile = userLoginInfo.getMobile();
						Log.i("info", mobile + "phoneNum--->");
						if(!TextUtils.isEmpty(mobile))
						{
								// Appends the last six digits of the login mobile to the order
								// number. For example, an order number ending "...123" and a
								// mobile ending "345678" give "...123345678".
								String lastNum = mobile.substring(mobile.length() - 6);
								phoneToKenId = phoneToKenId + lastNum;
						}
					}
					
					if(!TextUtils.isEmpty(provinceId)) { //省份Id
						payRequest.setProvinceId(provinceId);
					}
					if(!TextUtils.isEmpty(cityId)) { //城市Id
						payRequest.setCityId(cityId);
					}
					if(!TextUtils.isEmpty(item)) { //缴费类型Id
						payRequest.setItem(item);
					}
					payRequest.setMerchantOrderId(phoneToKenId); //订单号
					payRequest.setMerchantOrderTime(phoneTime); //订单时间
					if(3 == machineType
					    || machineType == 5) { //蓝牙POS机使用设备上录入的密码
						payRequest.setPin(pin); //密码
					} else {
						payRequest.setPin(phonePwd); //密码
						
					}
					payRequest.setTrack2Data(track2Data3);
					payRequest.setTrack3Data(track3Data);
					payRequest.setEncryType(encryptMode);
					//55域数据
					payRequest.setIcCardYu(icCardData);
					if(!TextUtils.isEmpty(userNo)) { //户号
						payRequest.setUserNo(userNo);
					}
					if(!TextUtils.isEmpty(mobileNo)) { //手机号
						payRequest.setMobileNo(mobileNo);
					}
					
					if(searchResult != null) {
						if(!TextUtils.isEmpty(searchResult.getPayAmount())) {//客户缴费金额，单位：分
							// In the receiver flow, payAmount is already digits, so parseAmount
							// leaves "70090" as "70090". Long.parseLong then sends it as the
							// amount, while the search result's amount stays the bill amount.
							if(flag2.equals("receiver")){
									if(phoneSum != null && parseAmount(phoneSum)) {
										phoneSum = parsedAmount;
									}
								payRequest.setPayAmount(searchResult.getPayAmount());
								payRequest.setAmount(String.valueOf(Long.parseLong(phoneSum)));
							}else {
								payRequest.setPayAmount(searchResult.getPayAmount()); //客户缴费金额，单位：分
								payRequest.setAmount(searchResult.getPayAmount()); //登记缴费金额，单位：分
							}
						}
						if(!TextUtils.isEmpty(searchResult.getExtTypeCode())) { //缴费类型
							payRequest.setExtTypeCode(searchResult.getExtTypeCode());
						}
						if(!TextUtils.isEmpty(searchResult.getCustomerName())) { //客户名称
							payRequest.setCustomerName(searchResult.getCustomerName());
						}
						if(!TextUtils.isEmpty(searchResult.getPayAmount())) { //客户缴费金额，单位：分
							payRequest.setPayAmount(searchResult.getPayAmount());
						}
						if(!TextUtils.isEmpty(searchResult.getLeePayAmount())) { //违约金
							payRequest.setLeePayAmount(searchResult.getLeePayAmount());
						}
						if(!TextUtils.isEmpty(searchResult.getBalanceAmount())) { //余额
							payRequest.setBalanceAmount(searchResult.getBalanceAmount());
						}
						if(!TextUtils.isEmpty(searchResult.getBillDate())) { //账单日期
							payRequest.setBillDate(searchResult.getBillDate());
							Log.i("info", "setBillDate" + searchResult.getBillDate());
						} else {
							// An empty bill date is sent as null, not as an empty string.
							payRequest.setBillDate(null);
						}
						if(!TextUtils.isEmpty(searchResult.getTwqtcId())) { //表位计量点ID
							payRequest.setTwqtcId(searchResult.getTwqtcId());
						}
						if(!TextUtils.isEmpty(searchResult.getContractNo())) { //合同号
							payRequest.setContractNo(searchResult.getContractNo());
						} 
					}
					if(departmentResult != null) {
						if(!TextUtils.isEmpty(departmentResult.getIsPrePay())) { //是否预交费
							payRequest.setIsPrePay(departmentResult.getIsPrePay());
						} 
						if(!TextUtils.isEmpty(departmentResult.getBillTypeCode())) { //账单类型编号
							payRequest.setBillTypeCode(departmentResult.getBillTypeCode());
						}
						if(!TextUtils.isEmpty(departmentResult.getWltiId())) {
							payRequest.setWltiId(departmentResult.getWltiId());
						}
						if(!TextUtils.isEmpty(departmentResult.getWiliCode())) {
							payRequest.setWiliCode(departmentResult.getWiliCode());
						}
						if(!TextUtils.isEmpty(departmentResult.getWiliName())) {
							payRequest.setWiliName(departmentResult.getWiliName());
						}
					}
					if(userLoginInfo != null){
						payRequest.setUserId(Integer.parseInt(userLoginInfo.getUserId())); //用户Id
						Log.i("info", "userLoginVO.getUserId()" + userLoginInfo.getUserId());
					}
					// With no network, this only shows the settings dialog and stays on the
					// screen. Otherwise the serializable request goes to the signature screen
					// under "payvo".
					if(!NetworkUtils.isNetworkAvailable(WaterEleCoalPayActy.this)) {
						//是否联网
						NetworkUtils.showNetworkSettingsDialog(this);
						
					} else {
						Intent intent = null;
						intent = new Intent(WaterEleCoalPayActy.this, WaterEleCoalSignatureActy.class);
					intent.putExtra("payvo", payRequest);
					startActivity(intent);
				}
				break;
			default:
				break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); //屏幕常亮
		setContentView(R.layout.acty_waterelecoal_pay);
		appContext = (ContextApplication) this.getApplicationContext();
		
		if(appContext.getUserLoginRes() != null)
		{
			userLoginInfo = appContext.getUserLoginRes();
			if(!"".equals(String.valueOf(userLoginInfo.getMachineType())))
			{
				machineType = userLoginInfo.getMachineType();
			}
			if(!"".equals(userLoginInfo.getUuId()))
			{
				bluetoothUuid = userLoginInfo.getUuId();
				Log.i("info", "uuIduuIduuIduuIduuId===" + bluetoothUuid);
			}
		}
		
		deviceId = DeviceIdUtil.getDeviceId();
		context = getApplicationContext();
		initViews();
		readIntentExtras();
		bindListeners();
		inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE); //键盘管理类
	}
	@Override
	public void onDestroy() {
		if(swipeDialog.isShowing()) {
			swipeDialog.dismiss();
		}
		
		if(readerEventReceiver!=null){
			unregisterReceiver(readerEventReceiver);
			stopReaderService();	
			if(posManager != null)
			{
				posManager.destroy();
				resetUi();
			}
			if(cSwiper != null){
				cSwiper.deleteCSwiper();
				cSwiper=null;	
			}
		}
		
		if(bluetoothSwiper != null)
		{
			unregisterReceiver(bluetoothSwiper.getReceiver());
			bluetoothSwiper.disconnect();
		}
		if(payTimer != null) {
			payTimer.cancel();
		}
		if(deviceNames != null) {
			unregisterReceiver(bluetoothFoundReceiver);
		}
		
		new Thread(new CloseDeviceTask2(this)).start();
		super.onDestroy();
	}
	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		switch (view.getId()){
			//密码文本框
			case R.id.bank_pwd_edtv:
				if(hasFocus){
					if (3 == machineType 
						&& !TextUtils.isEmpty(bluetoothUuid))
					{
						//弹出读卡Dialog使用蓝牙输入密码
						Log.i("info", "dialog是不是销毁了，我要重888新创建啊");
						showSwipeDialog();
						swipePromptView.setText("请到蓝牙设备上,输入交易密码");
						
						Log.i("info", "dialog是不是销毁了，我要重88888999999新创建啊");
						
						try
						{
							new Thread(new TransactionRunnable(this)).start();
						}catch(Exception e)
						{
							e.printStackTrace();
						}
					}else if (5 == machineType 
							&& !TextUtils.isEmpty(bluetoothUuid))
					{
						if (passwordKeyboard != null && passwordKeyboard.isShowing()) {
							passwordKeyboard.dismiss();
							passwordKeyboard = null;
						}
					}
					else
					{
							if (passwordKeyboard != null && passwordKeyboard.isShowing()) {
								passwordKeyboard.dismiss();
								passwordKeyboard = null;
							}
							passwordKeyboard = new SecureKeyboard(pwdEdit, WaterEleCoalPayActy.this,
									pwdEdit, 2);
							passwordKeyboard.showKeyboard();
					}
				}
				break;
			default:
				break;
		}
	}
	
	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		if(keyCode == KeyEvent.KEYCODE_BACK) { //退出
			
			if(readerThread != null)
			{
				readerThread.stopReading();
			}
			
			Log.i("info", "keyBoardPop--->");
			if(swipeDialog.isShowing()){
				swipeDialog.dismiss();
			}
			new Thread(new CancelCommandTask2(this)).start();
			if(cSwiper!= null){
				swipeActive=false;
				pinDone=false;
				deviceMode = 0;
			}
		} 
	return super.onKeyDown(keyCode, event); 
	}

	long lastClickTime = 0L;
	
	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsAgent.onPause(this);
		cardNoEdit.setText("");
		pwdEdit.setText("");
	}
	@Override
	protected void onResume() {
		
		appContext = (ContextApplication) this.getApplicationContext();
		if(appContext.getUserLoginRes() != null)
		{
			userLoginInfo = appContext.getUserLoginRes();
			if(!"".equals(String.valueOf(userLoginInfo.getMachineType())))
			{
				machineType = userLoginInfo.getMachineType();
			}
			if(!"".equals(userLoginInfo.getUuId()))
			{
				bluetoothUuid = userLoginInfo.getUuId();
				Log.i("info", "uuIduuIduuIduuIduuId===" + bluetoothUuid);
			}
		}
		
		super.onResume();
		AnalyticsAgent.onResume(this);
	}
	@Override
	protected void onStart() {
		super.onStart();
		if(cSwiper != null){
			cSwiper.registerServiceReceiver();
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
		if(cSwiper != null){
			cSwiper.unregisterServiceReceiver();
		}
	}
	
	//触摸任何地方都让键盘消失
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		 if(event.getAction() == MotionEvent.ACTION_DOWN &&
			 WaterEleCoalPayActy.this.getCurrentFocus() != null){
			
			if (WaterEleCoalPayActy.this.getCurrentFocus().getWindowToken() != null) {
				inputMethodManager.hideSoftInputFromWindow(
				WaterEleCoalPayActy.this
				.getCurrentFocus()
				.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);

			}
		 }
		 return super.onTouchEvent(event);
	   }
	
	/**
	 * Does nothing in this class. runBluetoothPayment calls it on every result as the point where
	 * a payment attempt ends.
	 */
	protected void onPaymentDone() {
	}
}
