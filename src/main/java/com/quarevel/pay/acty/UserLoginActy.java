/*
 * Login screen: it checks the phone number and password and hands the login to a background task,
 * and it also offers a quick swipe-card login that tears down and rebuilds the card-reader
 * service, broadcast receivers and Newland device driver. Every resume starts a version check, and
 * an update APK can be downloaded and installed. The waitDialog field is shared by fetchKey, login
 * and checkUpdate, and is closed by the offline branches, showUpdateProgress and onDestroy.
 * onCreate must assign prefs before bindViews and call bindViews before bindListeners, and a click
 * sets loginType before a login is started.
 */
package com.quarevel.pay.acty;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.AnalyticsAgent;
import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.device2.DeviceService;
import com.quarevel.pay.device2.NewlandDeviceService;
import com.quarevel.pay.R;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.util.CommonUtils;
import com.quarevel.pay.util.IdCardUtil;
import com.quarevel.pay.util.NetworkUtils;
import com.quarevel.pay.util.PackageUtil;
import com.quarevel.pay.vo.UserLoginResVO;
import com.itron.android.ftf.Util;
import com.itron.cswiper4.CSwiper;
import com.newland.mtype.conn.DeviceConnParams;
import com.newland.mtypex.audioport.AudioPortV100ConnParams;
import com.yunshua.reader.SwipeReaderThread;

import java.io.File;
import java.text.SimpleDateFormat;

/**
 * 登录
 */
public class UserLoginActy extends BaseActy implements OnClickListener {
	// 新手引导
	private Button newLeaderBtn;
	// -->返回上一个界面
	private Button backBtn;
	// 注册
	private Button registerBtn;
	// 登录
	private Button loginBtn;
	// 电话号码输入框
	AutoCompleteTextView phoneInput;
	// 密码输入框
	EditText pwdEdit;
	/**
	 * Filled by attemptLogin from the inputs; telephone is trimmed and password is kept exactly as
	 * typed.
	 */
	private String telephone;
	private String password;
	// 快捷刷卡登录布局
	Button fastLoginBtn;
	// 刷卡登录布局
	private Button swipeCardBtn;
	// 记住密码复选框
	CheckBox rememberPwdBox;
	// 记住密码对应的key
	SharedPreferences prefs;
	// 找回密码
	private Button findPwdBtn;
	/**
	 * Assigned at the end of onCreate and used only by onTouchEvent to hide the soft keyboard.
	 */
	private InputMethodManager inputMethodManager;

	/**
	 * Reads prefs to restore the checkbox, so prefs must already be assigned; onCreate does this
	 * just before calling here.
	 */
	public void bindViews() {
		newLeaderBtn = (Button) findViewById(R.id.newleaderbtn);
		backBtn = (Button) findViewById(R.id.back_btn);
		registerBtn = (Button) findViewById(R.id.user_register_btn);
		loginBtn = (Button) findViewById(R.id.login_btn);
		phoneInput = (AutoCompleteTextView) findViewById(R.id.user_telephone_edtv);
		pwdEdit = (EditText) findViewById(R.id.user_pwd_edtv);
		// 快捷刷卡登录
		fastLoginBtn = (Button) findViewById(R.id.fast_login_btn);
		// 刷卡登录
		swipeCardBtn = (Button) findViewById(R.id.swipe_card_btn);
		rememberPwdBox = (CheckBox) findViewById(R.id.remeber_password);
		// 判断记住密码多选框的状态
		rememberPwdBox.setChecked(prefs.getBoolean("ISCHECK", false));
		// 找回密码
		findPwdBtn = (Button) findViewById(R.id.find_password);
		// 设置用户名输入框最少输入一个字符就提示可以选择的项
		phoneInput.setThreshold(1);
		// 默认下拉框的高度
		phoneInput.setDropDownHeight(100);
		// 默认下拉框的背景样式
		phoneInput.setDropDownBackgroundResource(R.color.white_color);
		// 设置下拉框距离输入框的高度
		phoneInput.setDropDownVerticalOffset(0);
		// Combining the text class with the password variation makes the field mask its
		// characters.
		pwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
				| InputType.TYPE_CLASS_TEXT);
		// The watcher gets this activity so it can react to edits of the phone input.
		phoneInput.addTextChangedListener(new AccountTextWatcher(this));
	}

	// 查询卡信息
	public void fetchKey(String cardNo) {
		// Replaces the shared waitDialog, so later dismissals through the field close this newest
		// dialog.
		waitDialog = DialogUtil.createLoadingDialog(this);
		waitDialog.show();
		Log.i("info", "请求前的密钥:--->" + publicKey);
		// Unlike login, no network check is made before the card-info request thread starts.
		new Thread(new CardInfoRequestTask(this, cardNo)).start();
	}

	// 登录
	public void login(String userName, String pwd, int loginType, String public_key) {
		// The dialog is shown before the network check, so the offline branch has to dismiss it
		// again.
		waitDialog = DialogUtil.createLoadingDialog(this);
		waitDialog.show();

		if (NetworkUtils.isNetworkAvailable(this)) {
			// 用户登录操作
			new Thread(new LoginRequestTask(this, userName, pwd, loginType, public_key)).start();
		} else {

			// 关闭等待dialog
			if (waitDialog != null && waitDialog.isShowing()) {
				waitDialog.dismiss();
			}
			// 显示网络设置对话框
			NetworkUtils.showNetworkSettingsDialog(this);
		}
	}

	/**
	 * Needs bindViews to have run first, otherwise each button field is still null and
	 * setOnClickListener throws.
	 */
	public void bindListeners() {
		newLeaderBtn.setOnClickListener(this);
		swipeCardBtn.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		registerBtn.setOnClickListener(this);
		loginBtn.setOnClickListener(this);
		fastLoginBtn.setOnClickListener(this);
		findPwdBtn.setOnClickListener(this);
		rememberPwdBox
				.setOnCheckedChangeListener(new RememberPasswordCheckListener(this));
	}

	/**
	 * 检查版本更新
	 */
	public void checkUpdate(String web_url) {
		// 显示等待对话框
		waitDialog = DialogUtil.createVersionCheckDialog(this);
		// Same show-then-check pattern as login; onResume calls this with the app's versionName.
		waitDialog.show();
		if (NetworkUtils.isNetworkAvailable(this)) {
			// 启动线程
			new Thread(new VersionCheckTask(this, web_url)).start();
		} else {
			// 关闭等待窗口
			if (waitDialog != null && waitDialog.isShowing()) {
				waitDialog.dismiss();
			}
			// 设置网络
			NetworkUtils.showNetworkSettingsDialog(this);
		}
	}

	// 验证用户名密码
	public void attemptLogin() {
		// The checks below stop at the first failure and show one alert: empty phone, bad phone
		// format, empty password, then the password rule. Example: "  " trims to "" and shows
		// input_telephone_strg.
		telephone = phoneInput.getText().toString().trim();
		password = pwdEdit.getText().toString();
		// 手机号码
		if (telephone == null || "".equals(telephone)) {
			DialogUtil.showAlert(this, getResources().getString(
					R.string.input_telephone_strg));
		} else if (!CommonUtils.isPhoneNumber(telephone)) {
			DialogUtil.showAlert(this,
					getResources().getString(R.string.telephone_strg));
		} else if (password == null || "".equals(password)) {
			DialogUtil.showAlert(this,
					getResources().getString(R.string.input_pwd_strg));
		} else if (IdCardUtil.isPasswordInvalid(password)) {
			DialogUtil.showAlert(this,
					getResources().getString(R.string.pwd_descri_strg));
		} else {
			// The login_btn click sets loginType to 1 before calling here, so an account login
			// always carries 1.
			login(telephone, password, loginType, "");
		}
	}

	// 主要负责apk下载功能
	public void downloadUpdate(String downloadUrl) {
		Log.i("info", "开始更新啦");
		// Starts the download thread directly, with no network check and no dialog of its own.
		new Thread(new ApkDownloadTask2(this, downloadUrl)).start();
	}

	/**
	 * Parsed once from the hex literal when the class loads and shared by all instances.
	 */
	private static final byte[] emvConfig = Util
			.hexStringToByteArray("9F2608BEC5FDD8569CED7C9F2701809F101307020103A02002010A010000000000424E87069F37044C24C2199F360200149505000004E8009A031409189C01009F02060000000060005F2A02015682027C009F1A0201569F03060000000000009F3303E0E1C89F34034203009F3501229F1E0830303030303030318408A0000003330101029F090200209F4104000000029F631030313035303030300000000000000000");
	public Context appContext;
	public CSwiper cSwiper;
	int retryLimit;
	int retryCount;
	int elapsed = 0;
	AlertDialog alertDialog = null;
	boolean cancelled = false;
	boolean paused = false;
	boolean destroyed = false;
	boolean keyRequested = false;
	ProgressDialog loadingDialog = null;
	SwipeReaderThread readerThread = null;
	/**
	 * Starts at 1; onKeyDown sets it to 0 when cSwiper exists.
	 */
	int readerState = 1;
	/**
	 * Registered at most once while non-null; stopReaderService unregisters it and resets it to
	 * null.
	 */
	private IncomingCallReceiver2 callReceiver = null;
	/**
	 * A new instance is made each time registerReaderReceiver runs; the fast-login click
	 * unregisters the old one first.
	 */
	CardReaderReceiver2 readerReceiver = null;

	// 重新启动读卡线程
	public void restartReader() {
		// A live thread is cancelled and given 200 ms before the new one starts, so two reader
		// threads do not run together.
		if (readerThread != null && readerThread.isAlive()) {
			readerThread.cancel();
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			readerThread = null;
		}
		readerThread = new SwipeReaderThread(appContext);
		if (readerThread != null) {
			readerThread.prepare();
			readerThread.start();
		}
	}

	/**
	 * The intent names the action and is restricted to this app's package, so only this app's
	 * service with that action is started.
	 */
	void startReaderService() {
		Intent readerIntent = new Intent();
		readerIntent.setAction("com.yunshua.reader.servicetest");
		readerIntent.setPackage(getPackageName());
		startService(readerIntent);

		// The null check keeps a repeat call from registering a second receiver for the
		// incoming-call action.
		if (callReceiver == null) {
			callReceiver = new IncomingCallReceiver2(this);
			IntentFilter readerFilter = new IntentFilter();
			readerFilter.addAction("com.watchsmart.sd.INCOMING_CALL");
			registerReceiver(callReceiver, readerFilter);
		}
	}

	final void stopReaderService() {
		Intent readerIntent = new Intent();
		readerIntent.setAction("com.yunshua.reader.servicetest");
		readerIntent.setPackage(getPackageName());
		stopService(readerIntent);
		if (callReceiver != null) {
			unregisterReceiver(callReceiver);
			callReceiver = null;
		}
	}

	/**
	 * Also listens for headset plug events, so plugging or unplugging the audio-jack reader
	 * reaches the same receiver as the decode results.
	 */
	void registerReaderReceiver() {
		readerReceiver = new CardReaderReceiver2(this);
		IntentFilter readerFilter = new IntentFilter();
		readerFilter.addAction("com.yunshua.reader.DEVICE_ERROR");
		readerFilter.addAction("com.yunshua.reader.DECODE_ERROR");
		readerFilter.addAction("com.yunshua.reader.TIME_OUT");
		readerFilter.addAction("com.yunshua.reader.DECODE_SUCCESS");
		readerFilter.addAction("android.intent.action.HEADSET_PLUG");
		registerReceiver(readerReceiver, readerFilter);
	}

	String deviceName;
	int downloadProgress;
	Dialog swipeDialog;// 刷卡框
	java.util.Map<String, String> dataMap;
	Dialog connectDialog;
	TextView swipePromptView;
	Dialog cardTypeDialog;// 刷卡器类型选择框
	// 更新进度条
	ProgressBar updateProgressBar;
	boolean updating = false;
	Dialog updateProgressDialog;
	Dialog errorDialog;
	// 更新文件的下载目录
	String downloadDir;

	/**
	 * Does nothing unless downloadDir holds the fixed file hsmpaycap.apk. The FileProvider
	 * authority is the package name plus ".fileprovider", and the read grant lets the installer
	 * open the URI. The process is then killed right after the installer activity starts.
	 */
	final void installUpdateApk() {
		File fileApk = new File(downloadDir, "hsmpaycap.apk");
		if (fileApk.exists()) {
			Intent localIntent = new Intent("android.intent.action.VIEW");
			System.out.println("filepath=" + fileApk.toString() + "  "
					+ fileApk.getPath());
			localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			localIntent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", fileApk),
					"application/vnd.android.package-archive");
			startActivity(localIntent);
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	/**
	 * Closes the wait, connect and error dialogs first, so only the progress dialog stays visible.
	 * It cannot be cancelled, and updateProgressBar keeps a reference for later progress updates.
	 */
	public void showUpdateProgress() {
		// 关闭等待窗口
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
		if (connectDialog != null && connectDialog.isShowing()) {
			connectDialog.dismiss();
		}
		if (errorDialog != null && errorDialog.isShowing()) {
			errorDialog.dismiss();
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("正在努力为您更新，请耐心等待....");
		View view = LayoutInflater.from(this).inflate(
				R.layout.pro_dialog, null);
		builder.setView(view);
		updateProgressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
		updateProgressDialog = builder.create();
		updateProgressDialog.setCancelable(false);
		updateProgressDialog.setCanceledOnTouchOutside(false);
		updateProgressDialog.show();
	}

	public void dismissSwipeDialog() {
		if (swipeDialog != null && swipeDialog.isShowing()) {
			swipeDialog.dismiss();
		}
	}

	/**
	 * Dismisses cardTypeDialog, the reader-type selection dialog, and not updateProgressDialog.
	 */
	public void dismissUpdateDialog() {
		if (cardTypeDialog != null && cardTypeDialog.isShowing()) {
			cardTypeDialog.dismiss();
		}
	}

	String userId;
	String serialNo;// 流水号
	private UserLoginResVO userInfo;
	int readerType;
	String selectedCardName;
	/**
	 * Reset to 1 with the first item each time showCardTypeDialog opens, so an earlier choice is
	 * not carried over.
	 */
	int selectedCardMode = 1;
	// 登录类型：1 账号密码登录，2 快捷刷卡登录
	int loginType = 0;
	ProgressDialog waitDialog = null;

	/**
	 * Preselects index 0 to match selectedCardName. The selection listener receives the same items
	 * array so it can map the index back to a name.
	 */
	public void showCardTypeDialog() {
		AlertDialog.Builder select = new AlertDialog.Builder(this);
		select.setTitle("请选择刷卡器类型");
		final String[] items = { "仅磁条刷卡器", "芯片+磁条刷卡器(A)", "芯片+磁条刷卡器(B)" };
		selectedCardName = items[0];
		selectedCardMode = 1;
		select.setSingleChoiceItems(items, 0, new CardTypeSelectListener(
				this, items));
		select.setPositiveButton("确定", new CardReaderModeClickListener(this));
		select.setNegativeButton("取消", new LoginDialogCancelListener(this));
		cardTypeDialog = select.create();
		cardTypeDialog.setCancelable(false);
		cardTypeDialog.setCanceledOnTouchOutside(false);
		cardTypeDialog.show();
	}

	String statusText = null;
	Handler statusHandler = new LoginMessageHandler(this);
	// 更新当前状态信息
	final void updateStatus(String text) {
		if (!TextUtils.isEmpty(deviceInfo)) {
			deviceInfo = "";
		}
		deviceInfo = text;
		runOnUiThread(new RefreshInputRunnable(this));
	}

	public Handler uiHandler = new UserLoginHandler(this);

	// 用户登录使用
	String publicKey;

	/**
	 * Copied from the application's stored login response in onCreate and onResume when one
	 * exists.
	 */
	private int machineType = 0;
	Boolean cancelFlag = false;
	/**
	 * clearCancelFlag writes cancelFlag while holding this lock.
	 */
	final Object cancelLock = new Object();
	long lastClickTime = 0;
	SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyyMMddHHmmss");

	/**
	 * The driver is named by its class-name string. DeviceCloseListener receives this activity for
	 * the close callback.
	 */
	private void connectDevice(DeviceConnParams connParams) {
		deviceDriver.init(UserLoginActy.this, "com.newland.me.ME11Driver",
				connParams, new DeviceCloseListener(this));
	}

	// 当前状态提示信息
	String deviceInfo = "";
	String deviceInfo2 = "";
	DeviceService deviceDriver = NewlandDeviceService.getInstance();

	// 显示短提示
	final void showToast(String content) {
		Toast.makeText(getApplicationContext(), content, Toast.LENGTH_SHORT)
				.show();
	}

	// 获取手机的型号
	static String getDeviceModel() {
		// startsWith is case-sensitive. Example: manufacturer "Samsung" with model "SM-G900" gives
		// "SAMSUNG SM-G900", while model "Samsung X" gives "SAMSUNG X" without the manufacturer
		// repeated.
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		if (model.startsWith(manufacturer)) {
			return model.toUpperCase();
		} else {
			return manufacturer.toUpperCase() + " " + model.toUpperCase();
		}
	}

	// 获取手机安卓版本
	static String getOsVersion() {
		return Build.VERSION.RELEASE.toUpperCase();
	}

	/**
	 * Only posts DisableButtonTask to the UI thread; no dialog is built here.
	 */
	final void showCardDialog() {
		runOnUiThread(new DisableButtonTask(this));
	}

	boolean connected = false;

	final void onReaderReady() {
		runOnUiThread(new ResetButtonRunnable2(this));
	}

	final void clearCancelFlag() {
		synchronized (cancelLock) {
			cancelFlag = false;
		}
	}

	int pollCount;
	// 刷卡得到的卡号、二磁道数据
	String cardNo;
	String track2Data;
	CardSwiperListener readerCallback;
	// 刷卡统计: 通讯成功数、刷卡成功数、当前次序、总次数
	int commSuccessCount;
	int swipeSuccessCount;
	int swipeIndex;
	int swipeTotal;
	// IC卡交易开始时刻, 结束后为耗时
	long transactionTime;

	// 记录IC卡交易过程
	final void appendLog(String text) {
		Log.i("info", text);
	}

	// IC卡交易结束, 恢复按钮
	final void endTransaction() {
		onReaderReady();
	}
	/**
	 * Buttons are disabled first, the driver is initialised over the audio port, and then the
	 * reset runnable is posted as soon as init returns.
	 */
	private void startCardDevice() {
		showConnecting();
		connectDevice(new AudioPortV100ConnParams());// 连接设备纽创
		onReaderReady();
	}

	private void showConnecting() {
		runOnUiThread(new DisableButtonRunnable(this));
	}

	// 初始化设备
	public void initDevice() {
		updateStatus("设备初始化中...");
		try {
			deviceDriver.connect();
			updateStatus("设备连接成功...");
		} catch (Exception e) {
			e.printStackTrace();
			updateStatus("设备链接异常断开...");
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	/**
	 * While cancelFlag is set, only a status message is shown; otherwise a reading thread is
	 * started.
	 */
	public void cancelReading() {
		if (cancelFlag) {
			updateStatus("设备当前仅能执行撤消操作...");
		} else {
			new Thread(new CardReadRunnable(this)).start();
		}
	}

	public void resetDeviceView() {
		runOnUiThread(new EnableButtonRunnable3(this));
	}

	public String getAppVersionName() {
		PackageInfo appPackage = PackageUtil.getPackageInfo2(this, getPackageName());
		// Holds the versionName string despite its variable name; this is what checkUpdate
		// receives.
		String versionCode = appPackage.versionName;
		Log.i("info", "本app的versionCode" + versionCode);
		return versionCode;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.newleaderbtn:
			// 跳转到新手引导
			Intent leaderIntent = new Intent(this, NewUserLeadingActy.class);
			startActivity(leaderIntent);
			break;
		// 刷卡登录
		case R.id.swipe_card_btn:
			Intent i = new Intent(this, SwipeRelActy.class);
			// 刷卡登录传值为1
			i.putExtra("isSwipe", 1);
			startActivity(i);
			break;
		// Quick swipe login. loginType becomes 2, any old swipe dialog is closed, and if a reader
		// receiver exists the service, receiver and driver are torn down first. This avoids
		// registering the receiver twice before the new dialog, receiver, service and device are
		// started.
		case R.id.fast_login_btn:
			// 快捷登录
			loginType = 2;
			// 刷卡框已打开时先关闭
			if (swipeDialog != null) {
				swipeDialog.dismiss();
			}
			// 重新开启服务去监听音频线插拔状态
			if (readerReceiver != null) {
				stopReaderService();
				unregisterReceiver(readerReceiver);
				deviceDriver.destroy();
				resetDeviceView();
			}
			// 重新注册广播再次监听刷卡事件
			appContext = getApplicationContext();
			View dialogContentView = LayoutInflater.from(this).inflate(
					R.layout.dialog_swipe, null);

			swipeDialog = new Dialog(this, R.style.swipe_dialog_screen);
			swipeDialog.setContentView(dialogContentView);
			swipePromptView = (TextView) dialogContentView
					.findViewById(R.id.swipe_promot_tv);
			swipeDialog.setCanceledOnTouchOutside(false);
			swipeDialog.show();

			registerReaderReceiver();
			startReaderService();
			startCardDevice();
			break;
		case R.id.back_btn:
			// 返回回上一个页面
			finish();
			Intent backIntent = new Intent();
			backIntent.setClass(this, PeanutsHomeActy.class);
			startActivity(backIntent);
			break;
		case R.id.user_register_btn:
			// 注册功能
			Intent registerIntent = new Intent();
			registerIntent.setClass(this, RegisterAgreeActy.class);
			startActivity(registerIntent);
			finish();
			break;
		case R.id.login_btn: // 登录功能
			// Account login; the network is checked here and checked again inside login.
			loginType = 1;
			// 判断当前用户的网络状态
			if (!NetworkUtils.isNetworkAvailable(UserLoginActy.this)) {
				// 显示网络未连接对话框
				NetworkUtils.showNetworkSettingsDialog(this);
			} else {
				// 验证用户名密码
				attemptLogin();
			}
			break;
		case R.id.find_password: // 找回密码
			Intent findPwdIntent = new Intent(this, FindUserPwdActy.class);
			startActivity(findPwdIntent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 常亮
		// 在代码中指定屏幕刷新时候常亮
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.acty_user_login);

		appContext = getApplicationContext();

		// Uses the app field from BaseActy; onResume later reassigns it from the application
		// context and repeats this copy.
		if (app.getUserLoginRes() != null) {
			userInfo = app.getUserLoginRes();
			if (!"".equals(String.valueOf(userInfo.getMachineType()))) {
				machineType = userInfo.getMachineType();
			}
		}

		// Must run before bindViews, which reads ISCHECK from these preferences.
		prefs = getSharedPreferences("userInfo", Context.MODE_PRIVATE);

		// 得到控件
		bindViews();
		// 获取公钥
		publicKey = CryptoUtil.getPublicKey();
		// 注册监听事件
		bindListeners();

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/**
	 * Reader teardown runs only when readerReceiver is set, which happens only after a quick swipe
	 * login. The cSwiper cleanup sits inside that branch, while the reader thread is cancelled
	 * either way.
	 */
	@Override
	public void onDestroy() {
		if (waitDialog != null && waitDialog.isShowing()) {
			waitDialog.dismiss();
		}
		if (swipeDialog != null && swipeDialog.isShowing()) {
			swipeDialog.dismiss();
		}
		if (alertDialog != null && alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
		// 注销广播并停止读卡服务
		if (readerReceiver != null) {
			unregisterReceiver(readerReceiver);
			stopReaderService();
			if (deviceDriver != null) {
				deviceDriver.destroy();
				resetDeviceView();
			}

			if (cSwiper != null) {
				cSwiper.deleteCSwiper();
				cSwiper = null;
			}
		}
		if (readerThread != null) {
			readerThread.cancel();
		}
		if (app != null) {
			app.setPinMode(0);
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back stops the reader thread and driver, closes the swipe dialog and opens the home
		// screen. Other keys pass straight to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (readerThread != null) {
				readerThread.cancel();
			}
			if (deviceDriver != null) {
				deviceDriver.destroy();
				resetDeviceView();
			}
			if (swipeDialog != null && swipeDialog.isShowing()) {
				swipeDialog.dismiss();
			}
			if (cSwiper != null) {
				cancelled = false;
				destroyed = false;
				readerState = 0;
			}
			finish();
			Intent intent = new Intent();
			intent.setClass(this, PeanutsHomeActy.class);
			startActivity(intent);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsAgent.onResume(this);
		app = (ContextApplication) getApplicationContext();
		if (app.getUserLoginRes() != null) {
			userInfo = app.getUserLoginRes();
			if (!"".equals(String.valueOf(userInfo.getMachineType()))) {
				machineType = userInfo.getMachineType();
			}
		}
		Log.i("info", "Onresume" + "--费率-->");
		// 检查更新版本
		checkUpdate(String.valueOf(getAppVersionName()));
	}

	/**
	 * Paired with onStop, so the cSwiper receiver is registered only while the activity is
	 * visible.
	 */
	@Override
	protected void onStart() {
		super.onStart();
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

	/**
	 * The activity sees only touches that no view consumed, so tapping empty space hides the
	 * keyboard.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null
					&& getCurrentFocus().getWindowToken() != null) {
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(event);
	}
}
