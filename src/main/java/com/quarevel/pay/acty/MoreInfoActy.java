/*
 * Serves as a menu of account and card-reader actions for the logged-in user. onCreate reads the
 * login result from ContextApplication before calling initViews, because initViews uses its
 * real-name and bank status codes to mark those two buttons active; onResume refreshes that result
 * or sends the user to the login screen. onClick dispatches on the button id. Some entries just
 * open another activity, while binding or changing a bank card first requires isMachineMatched,
 * which compares the stored card-reader type with the number in a file on external storage, and
 * shows showBindSwipeDialog on a mismatch. Closing the account shows a loading dialog and runs
 * QueryTask on a new thread.
 */
package com.quarevel.pay.acty;

import android.annotation.TargetApi;
import com.analytics.agent.AnalyticsAgent;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.R;
import com.quarevel.pay.util.AppUtils;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.util.NetworkUtils;
import com.quarevel.pay.vo.UserLoginResVO;

/**
 * The class displays some features of the application.
 */
@TargetApi(3)
public class MoreInfoActy extends BaseActy implements View.OnClickListener {

	private Button newUserButton;
	private Button closeButton;
	private Button helpButton;
	private Button backButton;
	private Button switchAccountButton;
	private Button homepageButton ;    //首页按钮
	private Button bindCardButton;
	private Button realNameButton;
	private Button swipeCardButton;
	private Button bindSwipeButton; // 绑定刷卡器
	private Button modifyBankButton;   //修改银行卡按钮
	 
	/**
	 * Null until a login result is found. While it is null, the close, bind-card, real-name and
	 * modify-bank taps do nothing.
	 */
	UserLoginResVO userLoginInfo;
	ContextApplication appContext;
	AlertDialog alertDialog;
	String uniqueId;
	Dialog  tipDialog;
	

	/**
	 * The manager to control the input function.
	 */
	private InputMethodManager inputMethodManager;

	ProgressDialog progressDialog = null;
	@SuppressWarnings("unused")
	private int pendingAction = 0;
	Handler handler = new MoreInfoHandler(this);
	
	/**
	 * Built once, when the activity object is constructed, under the external storage root;
	 * isMachineMatched reads the file again on each call.
	 */
	private String swipeFilePath = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/swipe/swipe.txt";


public void initViews() {

		newUserButton = (Button) this.findViewById(R.id.more_newuser_btn);
		closeButton = (Button) this.findViewById(R.id.more_close_btn);
		helpButton = (Button) this.findViewById(R.id.more_help_btn);
		backButton = (Button) this.findViewById(R.id.more_back_btn);
		homepageButton = (Button) this.findViewById(R.id.more_homepage_btn);
		bindCardButton = (Button) this.findViewById(R.id.more_bindcard_btn);
		realNameButton = (Button) this.findViewById(R.id.more_realname_btn);
		switchAccountButton = (Button) this.findViewById(R.id.more_switch_btn);
		swipeCardButton = (Button) this.findViewById(R.id.more_swipecard_btn);
		bindSwipeButton = (Button) this.findViewById(R.id.more_bindswipe_btn);
		modifyBankButton = (Button) this.findViewById(R.id.modify_bank_btn);
		// Status strings are parsed with Integer.parseInt, so a non-numeric value throws
		// NumberFormatException, while an empty one is skipped. Only the value 1 changes the
		// drawable, and the same rule applies to the bank status below.
		if (userLoginInfo != null) {
            String dPIStatus = userLoginInfo.getdPIStatus();
            if (!TextUtils.isEmpty(dPIStatus)
                    && (Integer.parseInt(dPIStatus) == 1)) {
            	realNameButton.setBackgroundDrawable(getResources()
                        .getDrawable(R.drawable.more_real_active));
            }
        }
     // 显示银行卡认证显示
        if (userLoginInfo != null) {
            String bankStatus = userLoginInfo.getBankStatus();
            if (!TextUtils.isEmpty(bankStatus)
                    && (Integer.parseInt(bankStatus) == 1)) {
            	bindCardButton.setBackgroundDrawable(getResources()
                        .getDrawable(R.drawable.more_bind_active));
            } 
            
        }

	}

	/**
	 * 关闭账号执行
	 */
	public void closeAccount(String userId) {
		// The loading dialog is shown first. Without network it is dismissed at once and the
		// settings prompt replaces it; with network it stays open while QueryTask runs on its own
		// thread with this activity and the user id.
		progressDialog = DialogUtil.createLoadingDialog(this);
		progressDialog.show();

		if (NetworkUtils.isNetworkAvailable(this)) {
			new Thread(new QueryTask(this, userId)).start();
		} else {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			NetworkUtils.showNetworkSettingsDialog(this);
		}
	}

	/**
	 * Bind the listener with the views.
	 */
	public void bindListeners() {
		newUserButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		helpButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		homepageButton.setOnClickListener(this);
		bindCardButton.setOnClickListener(this);
		realNameButton.setOnClickListener(this);
		switchAccountButton.setOnClickListener(this);
		swipeCardButton.setOnClickListener(this);
		bindSwipeButton.setOnClickListener(this);
		modifyBankButton.setOnClickListener(this);
	}
	/**
	 * 未绑定刷卡器时，点击卡样相关弹出dialog
	 */
	public void showBindSwipeDialog() {
		// Each call builds a fresh dialog held in a local variable; the alertDialog field of the
		// same name is left untouched.
		AlertDialog.Builder builder = new AlertDialog.Builder(
				this);

		builder.setTitle("友情提示");
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setMessage("您的刷卡器还未绑定,将会影响您的正常交易,是否立即绑定？");
		builder.setPositiveButton("立即绑定",
				new BindSwipeClickListener(this));
		builder.setNegativeButton("以后再说", new DismissOnClickListener(this));
		AlertDialog alertDialog = builder.create();
		// Outside taps and the back key are both disabled, so the dialog closes only through its
		// two buttons.
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setCancelable(false);
		alertDialog.show();
	}

	/**
	 * 刷卡器型号是否匹配
	 */
	public boolean isMachineMatched() {

		// 刷卡器型号
		int machineType = userLoginInfo.getMachineType();
		// 刷卡器文件中的型号
		String deviceModelText = AppUtils.readFileToString(swipeFilePath);
		int deviceModelId = TextUtils.isEmpty(deviceModelText) ? 0 : Integer
				.parseInt(deviceModelText.trim());
		// userLoginInfo must be loaded before this is called. A missing or empty swipe file counts
		// as model 0; any other text that is not a decimal integer (with or without surrounding
		// spaces or line ends) makes parseInt throw NumberFormatException before this line.
		Log.i("info", "8888888888888" + deviceModelId + "//" + machineType);
		// 首先判断绑定信息或者文件信息是否合法 否之后在判断绑定信息是否和文件信息一致
		if (("".equals(String.valueOf(machineType)))
				|| (machineType == 0)) {
			// A stored type of 0 never matches, whatever the file holds.
			return false;
		} else {
			// With a nonzero stored type, the result is true only when the file's number equals
			// it. A stored 3 with file text "3" gives true, while file text "5", or a missing file
			// read as 0, gives false.
			if (deviceModelId == 0) {
				return false;
			} else if (deviceModelId != machineType) {
				return false;
			} else {
				return true;
			}
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.more_newuser_btn:
			startActivity(new Intent(this, NewUserLeadingActy.class));
			break;
		case R.id.more_close_btn: 
			// With no login result the tap does nothing; with an empty user id an alert is shown
			// and no request is sent.
			if (userLoginInfo != null) {
				String userId = userLoginInfo.getUserId();
				if (TextUtils.isEmpty(userId)) {
					DialogUtil.showAlert(this, "用户id为空");
				} else {
					closeAccount(userId);
				}
			}
			break;
		case R.id.more_help_btn:

			Intent helpIntent = new Intent();
			helpIntent.setClass(this, HelpActy.class);
			startActivity(helpIntent);
			break;
		case R.id.more_back_btn:
			Intent backIntent = new Intent();
			backIntent.setClass(this, PeanutsHomeActy.class);
			startActivity(backIntent);
			break;
		case R.id.more_homepage_btn:    //首页按钮
			Intent homepageIntent = new Intent();
			homepageIntent.setClass(this, PeanutsHomeActy.class);
			startActivity(homepageIntent);
			break;
		case R.id.more_bindcard_btn: // 绑卡
			// The gates run in order: login result, card-reader match, real-name status equal to
			// 1, then bank status. An empty real-name status does nothing, and any other value
			// besides 1 shows a prompt to complete real-name verification first.
			if (userLoginInfo != null) {
				if (!isMachineMatched()) {
					showBindSwipeDialog();
				} else {
				String realNameStatus = userLoginInfo.getdPIStatus();
				if (!TextUtils.isEmpty(realNameStatus)) {
					if (1 == (Integer
							.parseInt(realNameStatus))) {
						String realBankStatus = userLoginInfo.getBankStatus();
						if (!TextUtils.isEmpty(realBankStatus)) {
							// A bank status of 0 or 3 opens BindBankActy, as does an empty status
							// in the else branch below; a status of 1 only marks the button
							// active; any other value, such as 2, does nothing.
							switch (Integer.parseInt(realBankStatus)) {
							case 0:
								Intent bindIntent = new Intent();
								bindIntent.setClass(this, BindBankActy.class);
								startActivity(bindIntent);
								break;
							case 1: // 绑定成功
								bindCardButton
										.setBackgroundDrawable(getResources()
												.getDrawable(
														R.drawable.more_bind_active));
								break;
							case 3:
								Intent intent = new Intent();
								intent.setClass(this, BindBankActy.class);
								startActivity(intent);
								break;
							default:
								break;
							}
						} else // 还没有进行绑卡，直接跳转到绑定银行卡界面
						{
							Intent realNameIntent = new Intent();
							realNameIntent.setClass(this, BindBankActy.class);
							startActivity(realNameIntent);
						}
					} else // 提示用户进行实名认证
					{
						DialogUtil.showAlert(this, "亲,请先进行实名认证~!");

					}
				}
			}
		}
			break;
		case R.id.more_realname_btn:
			if (null != userLoginInfo) {
				String realNameStatus = userLoginInfo.getdPIStatus();
				if (!TextUtils.isEmpty(realNameStatus)) {
					// 0代表验证失败，1代表验证成功，2代表审核中，3代表未验证
					switch (Integer.parseInt(realNameStatus)) {
					case 0:
						AlertDialog.Builder builder = new AlertDialog.Builder(
								this);
						builder.setTitle(null);
						builder.setMessage("实名认证失败，是否重新实名认证?");
						builder.setPositiveButton(
								getResources().getString(
										R.string.sure_strg),
								new RealNameClickListener(this));
						builder.setNegativeButton(
								getResources().getString(
										R.string.cancle_strg),
								new DismissDialogListener5(this));
						AlertDialog alertDialog = builder.create();
						alertDialog.setCanceledOnTouchOutside(false); // 点击屏幕外弹出框不消失
						alertDialog.show();
						break;
					case 2:    //2代表验证中
						DialogUtil.showAlert(this,"实名认证审核中");
						break;
					case 1:     //1 代表验证成功
						realNameButton.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.more_real_active));

						break;
					case 3:   // 3   代表未验证
						AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
						builder1.setTitle(null);
						builder1.setMessage("您还没有进行实名认证，是否去实名认证?");
						builder1.setPositiveButton(getResources()
								.getString(R.string.sure_strg),
								new DismissAndRealNameListener(this));
						builder1.setNegativeButton(
								getResources().getString(
										R.string.cancle_strg),
								new DismissPopupListener(this));
						this.alertDialog = builder1.create();
						this.alertDialog.setCanceledOnTouchOutside(false); // 点击屏幕外弹出框不消失
						this.alertDialog.show();
						break;
					default:
						break;
					}
				}

			}
			break;
		case R.id.more_switch_btn:   //切换账号
			pendingAction = 2;
			// 弹出提示框用户是否切换账户
			AlertDialog.Builder switchAccountBuilder = new AlertDialog.Builder(
					this);
			// Unlike the bind-swipe prompt, this dialog keeps the default cancel behaviour, so the
			// back key also closes it without running either listener.
			switchAccountBuilder
					.setIcon(R.drawable.ic_dialog_alert)
					.setTitle("温馨提示")
					.setMessage("是否切换账户？")
					.setPositiveButton("取消",
							new DialogDismissListener2(this))
					.setNegativeButton("确定",
							new UserIdClickListener(this));
			AlertDialog switchDialog = switchAccountBuilder.create();
			switchDialog.show();
			break;
		
		
		case R.id.more_swipecard_btn:
			Intent swipeCardIntent = new Intent();
			// SwipeRelActy receives the int extra isSwipe set to 2.
			swipeCardIntent.putExtra("isSwipe", 2);
			swipeCardIntent.setClass(this, SwipeRelActy.class);
			startActivity(swipeCardIntent);
			break;
		
		
		
            
		case R.id.more_bindswipe_btn: // 绑刷卡器
			Intent bindSwipeIntent = new Intent();
			bindSwipeIntent.setClass(this, BindSwipeActy.class);
			startActivity(bindSwipeIntent);
			break;
		case R.id.modify_bank_btn: // 修改银行卡
			// Only the card-reader match is required here; the real-name and bank status checks of
			// the bind-card entry are not applied.
			if (userLoginInfo != null) {
				if (!isMachineMatched()) {
					showBindSwipeDialog();
				} else {
					Intent intent = new Intent(this, ModifyBankCardActy.class);
					startActivity(intent);
				}
			}
			break;

		default:
			break;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.acty_more_info);
		
		uniqueId = CryptoUtil.getUniqueId();
		inputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Must come before initViews, which reads userLoginInfo to choose button drawables. The
		// cast requires the manifest's application class to be ContextApplication, or it throws
		// ClassCastException.
		appContext = (ContextApplication) getApplicationContext();
		if (null != appContext.getUserLoginRes()) {
			userLoginInfo = appContext.getUserLoginRes();
		}

		// init
		initViews();
        
		// bind
		bindListeners();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onDestroy()
	 */
	protected void onDestroy() {
		super.onDestroy();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onPause()
	 */
	protected void onPause() {
		super.onPause();
		// Paired with AnalyticsAgent.onResume in onResume, so each visible period is bracketed by
		// the two calls.
		AnalyticsAgent.onPause(this);
	}
 
	protected void onResume() {
		super.onResume();
		appContext = (ContextApplication) getApplicationContext();
		// Refreshed each time the screen returns, but initViews is not rerun, so button drawables
		// chosen at creation stay as they were. Without a login result an alert is shown and the
		// login screen is started on top; this activity stays in the back stack and userLoginInfo
		// keeps its earlier value.
		if (null != appContext.getUserLoginRes()) {
			userLoginInfo = appContext.getUserLoginRes();
		} else {
			DialogUtil.showAlert(this, "亲，请先登录");
			Intent i=new Intent(this,UserLoginActy.class);
			startActivity(i);
		}
		AnalyticsAgent.onResume(this);   
	}

	/* 监听获得点击事件，关闭输入法 */
	public boolean onTouchEvent(MotionEvent event) {
		// Only touches that no view consumed reach this method. On ACTION_DOWN the focused view's
		// keyboard is hidden, and the event then goes to the superclass.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (this.getCurrentFocus() != null) {
				if (this.getCurrentFocus().getWindowToken() != null) {
					inputMethodManager.hideSoftInputFromWindow(this
							.getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}
		return super.onTouchEvent(event);

	}
}
