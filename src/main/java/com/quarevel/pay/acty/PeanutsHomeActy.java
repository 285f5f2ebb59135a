/*
 * Runs the tabbed home screen, whose four tabs each host an activity and are switched from four
 * bottom radio buttons rather than the tab widget. Clicks are checked against the login result
 * held in ContextApplication and its real-name status string before a tab is selected; otherwise a
 * toast, a prompt dialog or the login screen appears. onCreate must call initTabs before
 * bindClickListeners, and onResume rereads login data, picks a tab from app flags and may show a
 * one-time system-message dialog. onPause clears those flags, and onDestroy dismisses open dialogs
 * and deletes temporary photos.
 */
package com.quarevel.pay.acty;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.analytics.agent.AnalyticsAgent;
import com.quarevel.pay.adapter.MsgListAdapter;
import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.R;
import com.quarevel.pay.util.DataCache;
import com.quarevel.pay.util.ViewUtil;
import com.quarevel.pay.vo.UserLoginResVO;
import com.quarevel.pay.vo.UserLoginResultMsg;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

// 首页Activity
public class PeanutsHomeActy extends TabActivity implements View.OnClickListener {
	private TabHost tabHost;
	private LinearLayout bottomLayout;
	private RadioButton appCenterButton;
	private RadioButton consumeItemButton;
	private RadioButton accountManagerButton;
	private RadioButton moreFunctionButton;
	private Dialog promptDialog;
	/**
	 * Reloaded from the application object on every onResume and read by onClick, so its login
	 * state is the one current at the last resume.
	 */
	UserLoginResVO loginInfo;
	private ContextApplication contextApp;
	private String deviceKey;
	private Intent intent;
	private String homeFlag;
	private ArrayList<UserLoginResultMsg> systemMessages;
	private Dialog pendingDialog;
	private File positiveImage;
	private File reverseImage;
	private File merchantIconFile;
	/**
	 * Built when the activity object is constructed; onDestroy deletes positive.jpg, reverse.jpg
	 * and merchanticon.jpg under this directory.
	 */
	private String photoDirPath = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/camera/temp/";
	private UserLoginResVO userInfo;
	ArrayList<UserLoginResultMsg> loginMessages;
	private ProgressDialog loadingDialog = null;
	private int retryCount = 0;
	private int pendingState = 0x0000;
	/**
	 * messageDialog is created only in onResume, when unread system messages exist; onKeyDown and
	 * onDestroy dismiss it.
	 */
	Dialog messageDialog, spareDialog;// 系统消息对话框

	/**
	 * Must run before bindClickListeners and onResume, which use the buttons and tabHost it fills
	 * in. The tag strings added here are the keys every setCurrentTabByTag call in this class
	 * relies on, so renaming one means changing all of them.
	 */
	public void initTabs() {
		bottomLayout = (LinearLayout) findViewById(R.id.console_line_bottom);
		appCenterButton = (RadioButton) findViewById(R.id.app_center_rbtn);// tab bar
		consumeItemButton = (RadioButton) findViewById(R.id.consume_item_rbtn);
		accountManagerButton = (RadioButton) findViewById(R.id.account_manager_rbtn);
		moreFunctionButton = (RadioButton) findViewById(R.id.more_function_rbtn);
		tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("app_center").setIndicator("app_center").setContent(new Intent(this, AppCenterActy.class)));
		tabHost.addTab(tabHost.newTabSpec("consume_record").setIndicator("consume_record").setContent(new Intent(this, ConsumeActy.class)));
		tabHost.addTab(tabHost.newTabSpec("account_manager").setIndicator("account_manager").setContent(new Intent(this, AccountManagerActy.class)));
		tabHost.addTab(tabHost.newTabSpec("more_function").setIndicator("more_function").setContent(new Intent(this, MoreInfoActy.class)));
		tabHost.setCurrentTabByTag("app_center");
	}

	// 实名认证提示对话框
	public void showRealNameDialog(Context context, UserLoginResVO loginVO) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("友情提示");
		String dpiStatus = loginVO.getdPIStatus();
		if (!TextUtils.isEmpty(dpiStatus)) {
			if ("0".equals(dpiStatus)) {
				String errorMsg = loginVO.getdPIErrorMsg();
				if (!TextUtils.isEmpty(errorMsg)) {
					builder.setMessage(errorMsg);
				}
			} else {
				builder.setMessage(context.getResources().getString(
						R.string.realname_promt_strg));
			}
		}
		builder.setPositiveButton(
				context.getResources().getString(R.string.sure_strg),
				new RealNameClickListener2(this));
		builder.setNegativeButton(
				context.getResources().getString(R.string.cancle_strg),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
					}
				});
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	public void bindClickListeners() {
		appCenterButton.setOnClickListener(this);
		consumeItemButton.setOnClickListener(this);
		accountManagerButton.setOnClickListener(this);
		moreFunctionButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.app_center_rbtn:
			if (loginInfo != null) { //已经登陆
				// The app center tab is selected before the status check, so it opens for any
				// status; statuses 0 and 3 then add the prompt, and 2 adds the toast.
				tabHost.setCurrentTabByTag("app_center");
				String dpiStatus = loginInfo.getdPIStatus();
				if (!TextUtils.isEmpty(dpiStatus)) {//判断当前状态
					switch (Integer.parseInt(dpiStatus)) {
					case 0:// 认证未通过
						showRealNameDialog(PeanutsHomeActy.this, loginInfo);
						break;
					case 2:// 认证审核中
						ViewUtil.showToast(PeanutsHomeActy.this, "实名认证审核中");
						break;
					case 3:// 实名认证未审核
						showRealNameDialog(PeanutsHomeActy.this, loginInfo);
						break;

					default:
						break;
					}
				} else {
					showRealNameDialog(PeanutsHomeActy.this, loginInfo);
				}
			} else {
				if (loginInfo == null) {
					ViewUtil.showToast(PeanutsHomeActy.this, "亲，请先登录");
					startActivity(new Intent(PeanutsHomeActy.this, UserLoginActy.class));
				}
			}
			break;
		case R.id.consume_item_rbtn: // 消费
			if (loginInfo != null) { //已经登陆
				String dpiStatus = loginInfo.getdPIStatus();
				if (!TextUtils.isEmpty(dpiStatus)) {
					switch (Integer.parseInt(dpiStatus)) {
					case 0:// 认证未通过
						showRealNameDialog(PeanutsHomeActy.this, loginInfo);
						break;
					case 2:// 认证审核中
						ViewUtil.showToast(PeanutsHomeActy.this, "实名认证审核中");
						break;
					case 1:// 认证通过
						// Only status "1" opens this tab; status "0" or "3", or an empty status,
						// shows the real-name prompt instead.
						tabHost.setCurrentTabByTag("consume_record");
						break;
					case 3:// 实名认证未审核
						showRealNameDialog(PeanutsHomeActy.this, loginInfo);
						break;
					default:
						break;
					}
				} else {
					showRealNameDialog(PeanutsHomeActy.this, loginInfo);
				}
			} else {
				if (loginInfo == null) {
					ViewUtil.showToast(PeanutsHomeActy.this, "亲，请先登录");
					startActivity(new Intent(PeanutsHomeActy.this,
							UserLoginActy.class));
				}
			}

			break;
		case R.id.account_manager_rbtn: // 资金账户
			if (loginInfo != null) { //已经登陆
				String dpiStatus = loginInfo.getdPIStatus();
				if (!TextUtils.isEmpty(dpiStatus)) {
					switch (Integer.parseInt(dpiStatus)) {
					case 0:// 认证未通过
						showRealNameDialog(PeanutsHomeActy.this, loginInfo);
						break;
					case 2:// 认证审核中
						ViewUtil.showToast(PeanutsHomeActy.this, "实名认证审核中");
						break;
					case 1:// 认证通过
						tabHost.setCurrentTabByTag("account_manager");
						break;
					case 3:// 实名认证未审核
						showRealNameDialog(PeanutsHomeActy.this, loginInfo);
						break;
					default:
						break;
					}
				} else {
					showRealNameDialog(PeanutsHomeActy.this, loginInfo);
				}
			} else {
				if (loginInfo == null) {
					ViewUtil.showToast(PeanutsHomeActy.this, "亲，请先登录");
					startActivity(new Intent(PeanutsHomeActy.this,
							UserLoginActy.class));
				}
			}
			break;
		case R.id.more_function_rbtn:  // 更多
			if (loginInfo != null) { //已经登陆
				tabHost.setCurrentTabByTag("more_function");
			} else {
				if (loginInfo == null) {
					ViewUtil.showToast(PeanutsHomeActy.this, "亲，请先登录");
					startActivity(new Intent(PeanutsHomeActy.this,UserLoginActy.class));
				}
			}
		default:
			break;
		}
	}

	@Override
	@TargetApi(14)
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the screen on for as long as this window is visible.
		getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON,LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.acty_peanuts_home);
		deviceKey = CryptoUtil.getDeviceKey();
		// 取应用级别的ContextApp
		contextApp = (ContextApplication) getApplicationContext();
		// Paired with unregisterActivity in onDestroy.
		contextApp.registerActivity(this);
		userInfo = contextApp.getUserLoginRes();
		initTabs();
		bindClickListeners();
		
		// The fixed string is read as milliseconds since the epoch and formatted in the default
		// time zone; the result is only logged.
		String startTime = "1911336315";
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date(Long.parseLong(startTime));
		String startTime1 = formatter.format(date);
		
		Log.i("info", "time--->" + startTime1);
		
		// Screen size is read only for logging.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		int screenWidth = dm.widthPixels; // 屏幕宽（像素，如：480px）

		int screenHeight = dm.heightPixels; // 屏幕高（像素，如：800p）

		Log.i("info", "screenWidth--->" + screenWidth + "screenHeight--->" + screenHeight);
		intent = getIntent();
		if (intent != null) {
			// The "homeflag" extra is read and logged, and a matching value leads to no further
			// action.
			homeFlag = intent.getStringExtra("homeflag");// 获取页面标识符
			Log.i("info", homeFlag + "homeFlag------------->");
			if ("homeflag".equals(homeFlag)) {
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		contextApp.unregisterActivity(this);
		// 取消加载等待框
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (pendingDialog != null && pendingDialog.isShowing()) {
			pendingDialog.dismiss();
		}
		if (promptDialog != null && promptDialog.isShowing()) {
			promptDialog.dismiss();
		}
		if (messageDialog != null && messageDialog.isShowing()) {
			messageDialog.dismiss();
		}
		// Files are deleted only while external storage is mounted. The isFile checks skip missing
		// entries, and any exception is printed, not rethrown, so teardown finishes.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			try {
				File tempImagePath = new File(photoDirPath);
				if (tempImagePath.exists()) {
					positiveImage = new File(tempImagePath, "positive.jpg");
					if (positiveImage != null && positiveImage.isFile()) {
						positiveImage.delete();
					}
					reverseImage = new File(tempImagePath, "reverse.jpg");
					if (reverseImage != null && reverseImage.isFile()) {
						reverseImage.delete();
					}
					merchantIconFile = new File(tempImagePath, "merchanticon.jpg");
					if (merchantIconFile != null && merchantIconFile.isFile()) {
						merchantIconFile.delete();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 监听按键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On the home key, the session id, last device address, receiver money and user are
		// cleared in the shared application object.
		if (keyCode == KeyEvent.KEYCODE_HOME) {
			if (contextApp != null) {
				contextApp.setSessionId("");
				contextApp.setLastDeviceAddress("");
				contextApp.setReceiverMoney(null);
				contextApp.setUser(null);
			}
		}
		// 是否显示系统消息的对话框
		if (keyCode == KeyEvent.KEYCODE_BACK && messageDialog != null
				&& messageDialog.isShowing()) {
			messageDialog.dismiss();// 隐藏系统消息的对话框
		}
		// The event is passed on even after dismissing the dialog, so default back handling also
		// runs.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsAgent.onPause(this);
		Log.i("info", "onPause()---home->");
		// Resetting both flags means they steer the tab choice in onResume only if other screens
		// set them again while this one is paused.
		contextApp.setEmvReady(false);
		contextApp.setSearching(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsAgent.onResume(this);
		contextApp = (ContextApplication) getApplicationContext();
		// If both flags are set, app_center wins because it is applied last; these switches skip
		// the status checks that onClick performs.
		if (true == contextApp.isEmvReady()) {
			tabHost.setCurrentTabByTag("consume_record");
		}
		if (true == contextApp.isSearching()) { // 搜索标识
			tabHost.setCurrentTabByTag("app_center"); 
		}
		loginInfo = contextApp.getUserLoginRes(); // 从全局对象中取值
		// Card mode 0 gates the message dialog; setting it to 1 below keeps later resumes from
		// showing the same messages again until something resets it to 0.
		if (contextApp.getCardMode() == 0 && loginInfo != null) {
			if (loginInfo.getLoginSystemMsg() != null) {
				this.systemMessages = loginInfo.getLoginSystemMsg();
				if (this.systemMessages != null
						&& this.systemMessages.size() >= 1) {
					contextApp.setCardMode(1);
					messageDialog = new Dialog(PeanutsHomeActy.this,
							R.style.Msg_Fullscreen);
					View contentView = LayoutInflater.from(PeanutsHomeActy.this)
							.inflate(R.layout.msg_list, null);
					ListView accountListView = (ListView) contentView
							.findViewById(R.id.msg_list);
					MsgListAdapter adapter = new MsgListAdapter(
							systemMessages, PeanutsHomeActy.this);
					accountListView.setAdapter(adapter);
					Button cancelButton = (Button) contentView
							.findViewById(R.id.positive_btn);
					Button closeButton = (Button) contentView
							.findViewById(R.id.nagative_btn);
					messageDialog.setTitle("亲，有系统消息哦~!");
					messageDialog.setContentView(contentView);
					// 确定键
					cancelButton.setOnClickListener(new View.OnClickListener() {
						// Confirm closes the list, returns to app_center and then runs
						// ShowMsgClickListener with the clicked view.
						public void onClick(View view) {
							messageDialog.dismiss();// 关闭dialog
							tabHost.setCurrentTabByTag("app_center");
							// 接着显示个人消息
							new ShowMsgClickListener(PeanutsHomeActy.this).onClick(view);
						}
					});
					// 取消键
					closeButton.setOnClickListener(new View.OnClickListener() {
						public void onClick(View view) {
							messageDialog.dismiss();// 关闭dialog
						}
					});

					messageDialog.show();// 显示系统消息对框
				}
			}
		}
		DataCache.getCache().put("homeActivity", PeanutsHomeActy.this);
		Log.i("info", "isClose-------->" + DataCache.getCache().get("isClose"));
		if (DataCache.getCache().get("isClose") != null) {
			// A value stored under isClose that is not a Boolean would throw ClassCastException
			// here.
			Boolean isClose = (Boolean) DataCache.getCache().get("isClose");
			Log.i("info", "isClose-------->" + isClose);
			if (isClose == true) {
				DataCache.getCache().remove("isClose");
			}
		}

		// Empties the shared cache on every resume, after the isClose check above has read it.
		if (DataCache.getCache() != null) {
			DataCache.getCache().clear();
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		Rect frame = new Rect();
		// The top of the visible display frame is logged as the status bar height.
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		Log.i("info", "statusBarHeight----->" + frame.top);
	}
}
