/*
 * Runs the app-center home screen: a four-image banner that advances on a timer, two swipeable
 * pages of feature buttons, and a row of page dots under each pager. Each button click passes
 * through checks in a fixed order: a login check, then real-name status, then a match between the
 * server's card-reader type and a number stored in a file on external storage, and, for collecting
 * payments, bank-card binding. Only after these does it start a background query by business type
 * or open another screen. Setup must run in order: onCreate creates the timer, sets the layout,
 * builds the views in initViews, and only then wires clicks in bindListeners. The login data in
 * userLoginRes is reread from the application object on every resume, and the dialog fields are
 * shared between the methods that show and dismiss them.
 */
package com.quarevel.pay.acty;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.quarevel.pay.adapter.PhotoPagerAdapter;
import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.borrow.BankCardForm;
import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.R;
import com.quarevel.pay.util.AppConfig;
import com.quarevel.pay.util.AppUtils;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.util.NetworkUtils;
import com.quarevel.pay.util.PackageUtil;
import com.quarevel.pay.vo.UserLoginResVO;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 应用中心
 */
public class AppCenterActy extends BaseActy implements View.OnClickListener {

	/**
	 * Directory that installApk searches for the downloaded package file.
	 */
	String apkDir = "";
	
	private Button wireMobileBtn;
	private Button waterElecCoalBtn;
	private Button replaceHandleBtn;
	private Button cinemaTicketBtn;
	private Button flowerBookBtn;
	private Button leadingDoctorBtn;
	private Button playDotGameBtn;
	private Button medicalAppointBtn;

	/**
	 * Scratch reference reused while both dot rows are built; after initViews it points at the
	 * last tab dot, not at any single meaningful view.
	 */
	private ImageView dotView; // 计数点
	/**
	 * Parallel to tabPages: dot i marks tab page i, so both arrays must keep the same length and
	 * order.
	 */
	ImageView[] tabDots; // 底部选项卡显示
	/**
	 * Parallel to bannerViews: dot i marks banner image i, and its listener is created with the
	 * same index i.
	 */
	ImageView[] bannerDots; // 头部banner轮播显示
	private ViewGroup tabDotGroup; // 底部选项卡
	private ViewGroup bannerDotGroup; // 头部banner
	Dialog updateDialog;
	private View adViewOne; // 广告页面
	private View adViewTwo; // 广告页面
	private View adViewThree; // 广告页面
	private View adViewFour; // 广告页面

	/**
	 * Generated once per activity creation in onCreate, so a recreated activity gets a fresh
	 * value.
	 */
	String cryptoValue;
	/**
	 * Written by onClick just before queryBusiness is called, so it holds the business type of the
	 * most recent query that passed all checks.
	 */
	String businessType; // 业务类型
	/**
	 * Created in onCreate before initViews schedules bannerTask on it, and cancelled in onDestroy
	 * so its background thread stops with the activity.
	 */
	private Timer bannerTimer; // 定时器

	Dialog downloadDialog;
	/**
	 * Assigned each time showDownloadDialog inflates its layout, so it always refers to the bar
	 * inside the newest download dialog.
	 */
	ProgressBar downloadProgressBar;
	int downloadProgress; // 下载进度

	ArrayList<View> bannerViews; // 广告页面切换
	private ArrayList<View> tabPages; // 底部选项卡切换
	ViewPager tabPager;
	ViewPager bannerPager;

	int tabIndex;
	ContextApplication appContext;
	private PhotoPagerAdapter pagerAdapter; // 页卡适配器

	private Button payBtn, queryBtn, phoneBtn, creditBtn, cardToCardBtn, pwdManageBtn, feedbackBtn, aboutUsBtn; // 底部选项卡控件
	private View tabHomeView, tabSecondView; // 底部选项卡页面

	BankCardForm bankCardForm;

	/**
	 * Resolved once at construction under the external storage root; every card-reader check in
	 * onClick reads this file through readFileContent.
	 */
	private String swipeFilePath = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/swipe/swipe.txt"; // 刷卡器文件路径

	private String bluePath = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/blue/blue.txt"; // 蓝牙刷卡器文件路径

	/**
	 * Starts at 0 to match initViews, which draws the first banner dot as the active one.
	 */
	int bannerIndex = 0; // 头部轮播

	/**
	 * Installs the package only if the file exists; otherwise the call does nothing.
	 */
	final void installApk() {
		File apkfile = new File(apkDir, "rht" + ".apk");
		if (apkfile.exists()) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			System.out.println("filepath=" + apkfile.toString() + "  "
					+ apkfile.getPath());
			// FLAG_GRANT_READ_URI_PERMISSION lets the installer read the content URI made by
			// FileProvider, and NEW_TASK starts the installer in its own task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
			// The authority is the app's package name plus ".fileprovider"; it has to match a
			// provider declared in the manifest, or getUriForFile throws.
			intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apkfile),
					"application/vnd.android.package-archive");
			startActivity(intent);
		}

	}

	/**
	 * 读取固定路径下的机具文件信息
	 */
	public String readFileContent(String filePath) {
		// Starts as "0" and falls back to "0" when the file is missing, blank or cannot be read,
		// so callers treat every failure the same as "no reader bound". Example: a missing file
		// gives "0", localCode stays 0, and the bind-reader dialog appears.
		String fileContent = "0";
		File file = new File(filePath);
		if (file.exists()) {
			FileInputStream inputStream = null;
			try {
				inputStream = new FileInputStream(file);
				try {
					ByteArrayOutputStream outStream = new ByteArrayOutputStream();
					byte[] buffer = new byte[1024];
					int len = -1;
					// Reads in 1 KB chunks until read returns -1, so a file of any length is
					// collected in full.
					while ((len = inputStream.read(buffer)) != -1) {
						outStream.write(buffer, 0, len);
					}
					// Whitespace and line breaks are trimmed so callers can pass a file holding
					// "3\n" straight to Integer.parseInt.
					fileContent = outStream.toString().trim();
					if (fileContent.length() == 0) {
						fileContent = "0";
					}
					outStream.close();
					inputStream.close();
				} catch (Exception e) {
					fileContent = "0";
					e.printStackTrace();
				}
			} catch (Exception e) {
				fileContent = "0";
				e.printStackTrace();
			}
		}
		return fileContent;
	}

	/**
	 * 绑定选项卡按钮事件
	 */
	public void bindListeners() {

		// Must run after initViews, because every button field is assigned there; called earlier,
		// it would throw NullPointerException.
		payBtn.setOnClickListener(this);
		queryBtn.setOnClickListener(this);
		phoneBtn.setOnClickListener(this);
		creditBtn.setOnClickListener(this);
		cardToCardBtn.setOnClickListener(this);
		pwdManageBtn.setOnClickListener(this);
		feedbackBtn.setOnClickListener(this);
		aboutUsBtn.setOnClickListener(this);

		// The second group belongs to the second tab page; all sixteen buttons share this
		// activity's onClick, which tells them apart by view id.
		waterElecCoalBtn.setOnClickListener(this);
		replaceHandleBtn.setOnClickListener(this);
		cinemaTicketBtn.setOnClickListener(this);
		flowerBookBtn.setOnClickListener(this);
		
		leadingDoctorBtn.setOnClickListener(this);
		playDotGameBtn.setOnClickListener(this);
		medicalAppointBtn.setOnClickListener(this);
		wireMobileBtn.setOnClickListener(this);
		
	}

	/**
	 * 提示绑定
	 */
	public void showBindBankDialog(int flag) {

		// Like showBindCardReaderDialog, this dialog can't be dismissed with back or an outside
		// touch, so the user must pick one of its two buttons.
		AlertDialog.Builder builder = new AlertDialog.Builder(AppCenterActy.this);
		builder.setTitle("友情提示");
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setMessage("您的银行卡还未绑定，收款结算会受到影响，是否立即绑定？");
		// The flag picks the listener pair: the cinema-ticket button gets one pair, and every
		// other caller (here only the pay button) gets the other.
		if (flag == R.id.cinema_ticket_btn) {
			builder.setPositiveButton("立即绑定", new BindBankDialogListener(this));
			builder.setNegativeButton("以后再说", new AppCenterConfirmListener(this));
		} else {
			builder.setPositiveButton("立即绑定", new BindBankClickListener2(this));
			builder.setNegativeButton("以后再说", new AppCenterDismissListener2(this));
		}
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * Shared loading dialog. It is replaced each time queryBusiness runs or the cinema-ticket path
	 * starts, and showDownloadDialog dismisses it if it is still showing.
	 */
	ProgressDialog loadingDialog = null;

	/**
	 * 打开或下载应用
	 */
	public void launchApp(Activity ctx, Context context, String pPackage) {
		// If the package is installed, the app is launched directly; otherwise the user is asked
		// whether to download it.
		if (PackageUtil.isAppInstalled(context, pPackage)) {
			Intent intent = new Intent();
			// Builds the target class as the package name plus ".MainActivity", so it only works
			// for apps that keep their main activity at that name.
			intent.setComponent(new ComponentName(pPackage, pPackage
					+ ".MainActivity"));
			// A negative request code means no result is sent back to onActivityResult.
			ctx.startActivityForResult(intent, -1);
		} else {

			AlertDialog.Builder builder = new AlertDialog.Builder(
					AppCenterActy.this);
			builder.setIcon(getResources().getDrawable(R.drawable.nhl_icon));
			builder.setTitle("友情提示");
			builder.setMessage("亲,您还没有安装该App,是否立刻下载?");
			builder.setPositiveButton("立即下载",
					new UpdateConfirmClickListener(this));

			builder.setNegativeButton("取消", new AppCenterDismissClickListener(this));

			// Kept in a field so showDownloadDialog can close this prompt once a download begins.
			appDownloadDialog = builder.create();
			appDownloadDialog.setCancelable(false);
			appDownloadDialog.setCanceledOnTouchOutside(false);
			appDownloadDialog.show();
		}

	}

	private Dialog appDownloadDialog;

	boolean cancelled = false;

	ContextApplication contextApplication;
	/**
	 * Null means nobody is logged in; each gated button in onClick checks this first and sends the
	 * user to UserLoginActy if it is null.
	 */
	UserLoginResVO userLoginRes; // 用户登陆

	boolean checked = false;

	private boolean busy = false;

	/**
	 * 实名认证弹框
	 */
	public void showRealNameDialog(Context context, UserLoginResVO userRes) {
		// Builds its dialog with the given context instead of always using this activity, though
		// every caller in onClick passes this activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("友情提示");

		// Picks the message from the real-name status. Status "0" shows the server's error text if
		// there is one; any other non-empty status shows the standard prompt. An empty status, or
		// "0" with no error text, leaves the dialog with no message.
		String dpiStatus = userRes.getdPIStatus();
		if (!TextUtils.isEmpty(dpiStatus)) {
			
			if("0".equals(dpiStatus)){
				String errorMsg=userRes.getdPIErrorMsg();
				if (!TextUtils.isEmpty(errorMsg)) {
					builder.setMessage(errorMsg);
				}
			}else{
				builder.setMessage(context.getResources().getString(
						R.string.realname_promt_strg));
			}
			
		}
		// Both button labels come from string resources.
		builder.setPositiveButton(context.getResources().getString(
						R.string.sure_strg), new RealNameDialogListener(this));
		builder.setNegativeButton(context.getResources().getString(
						R.string.cancle_strg), new AppCenterDismissListener(this));
		AlertDialog dialog = builder.create();
		// Only touches outside the dialog are blocked; unlike the bind dialogs, the back key can
		// still cancel this one.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Shows the loading dialog first, then either starts the query on a new thread or, when
	 * offline, closes the dialog again and offers network settings.
	 */
	public void queryBusiness(String typeStr, String userIdStr) {
		loadingDialog = DialogUtil.createLoadingDialog(AppCenterActy.this);
		loadingDialog.show();
		if (NetworkUtils.isNetworkAvailable(this)) {
			// The task runs on a plain background thread and gets this activity, the user id and
			// the business type, so any UI change it makes has to go back through the main thread.
			new Thread(new AppCenterQueryTask(this,userIdStr, typeStr)).start();
		} else {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			NetworkUtils.showNetworkSettingsDialog(AppCenterActy.this);
		}
	}

	/**
	 * Builds both pagers, their page lists, the dot rows and the button references. It depends on
	 * setContentView having run, and on bannerTimer already existing for the schedule call below.
	 */
	public void initViews() {
		// tab界面
		tabPages = new ArrayList<View>();
		// This pager holds the button pages; the banner uses a separate pager found below.
		tabPager = (ViewPager) AppCenterActy.this.findViewById(R.id.viewpager);

		tabHomeView = LayoutInflater.from(AppCenterActy.this).inflate(
				R.layout.acty_home_repeate, null);
		// Insertion order sets page order: index 0 is the home buttons page and index 1 is the
		// second apps page.
		tabPages.add(tabHomeView);

		tabSecondView = LayoutInflater.from(AppCenterActy.this).inflate(
				R.layout.acty_appsecond, null);
		tabPages.add(tabSecondView);
		
		// tab计数
		tabDotGroup = (ViewGroup) AppCenterActy.this
				.findViewById(R.id.viewGroup);

		// banner广告界面
		bannerPager = (ViewPager) AppCenterActy.this
				.findViewById(R.id.viewpager_ad);

		// banner广告计数
		bannerDotGroup = (ViewGroup) AppCenterActy.this
				.findViewById(R.id.viewGroup_ad);

		// Four banner images are added in order, each with its own click listener, so page index i
		// always corresponds to the listener set on that image.
		bannerViews = new ArrayList<View>();

		// 添加广告banner
		adViewOne = new ImageView(AppCenterActy.this);
		adViewOne.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.ad_one)); // 设置广告图片
		bannerViews.add(adViewOne);
		adViewOne.setOnClickListener(new BannerHomeClickListener(this));

		adViewTwo = new ImageView(AppCenterActy.this);
		adViewTwo.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.ad_two)); // 设置广告图片

		bannerViews.add(adViewTwo);
		adViewTwo.setOnClickListener(new BannerDownloadClickListener(this));
		
		adViewThree =new ImageView(AppCenterActy.this);
		adViewThree.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.ad_three)); // 设置广告图片
	    bannerViews.add(adViewThree);
	    adViewThree.setOnClickListener(new BannerAppClickListener(this));
	    
	    adViewFour =new ImageView(AppCenterActy.this);
		adViewFour.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.img_ad)); // 设置广告图片
	    bannerViews.add(adViewFour);
	    adViewFour.setOnClickListener(new BannerPageClickListener(this));
	    
		// 显示banner计数
		bannerDots = new ImageView[bannerViews.size()];
		// One 20x20 dot is created for each banner image, and the first is drawn active, so the
		// dot row starts in sync with page 0.
		for (int i = 0; i < bannerViews.size(); i++) {
			dotView = new ImageView(AppCenterActy.this);
			dotView.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
			dotView.setPadding(20, 0, 20, 0);
			bannerDots[i] = dotView;
			if (i == 0) {
				bannerDots[i].setBackgroundResource(R.drawable.dot_active);
			} else {
				bannerDots[i].setBackgroundResource(R.drawable.dot_normal);
			}
			bannerDotGroup.addView(bannerDots[i]);
		}

		// The same adapter field is reused for both pagers; after initViews it holds the tab
		// adapter, while the banner pager keeps its own reference to the banner adapter.
		pagerAdapter = new PhotoPagerAdapter(bannerViews); // 适配器
		bannerPager.setAdapter(pagerAdapter);

		// The page-change listener gets this activity, so it can reach bannerDots and bannerIndex
		// to move the active dot.
		bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this)); // 页面切换监听
		
		// 设置计数点击事件
		for (int i = 0; i < bannerDots.length; i++) {
			// Each dot's listener keeps its own index i, so tapping dot 2 can jump to banner image
			// 2.
			bannerDots[i].setOnClickListener(new BannerDotClickListener(this, i));
		}
		   
		// The first run happens after 2000 ms and then every 2000 ms after that, on the timer's
		// own thread and not the main thread.
		bannerTimer.schedule(bannerTask, 2000, 2000);

		// tab选项卡底部计数
		tabDots = new ImageView[tabPages.size()];
		for (int i = 0; i < tabPages.size(); i++) {
			dotView = new ImageView(AppCenterActy.this);
			dotView.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
			dotView.setPadding(20, 0, 20, 0);
			tabDots[i] = dotView;
			if (i == 0) {
				tabDots[i].setBackgroundResource(R.drawable.dot_active);
			} else {
				tabDots[i].setBackgroundResource(R.drawable.dot_normal);
			}
			tabDotGroup.addView(tabDots[i]);
		}

		// Replaces the banner adapter reference in the field with a new adapter over the two tab
		// pages.
		pagerAdapter = new PhotoPagerAdapter(tabPages); // 适配器
		tabPager.setAdapter(pagerAdapter);

		tabPager
				.setOnPageChangeListener(new PromoPageChangeListener(this));
		// 设置计数点击事件
		for (int i = 0; i < tabDots.length; i++) {
			// Same index pairing as the banner dots: tab dot i belongs to tab page i.
			tabDots[i].setOnClickListener(new TabDotClickListener(this, i));
		}

		// 设置底部选项卡页面初始化
		payBtn = (Button) tabHomeView.findViewById(R.id.img_pay_btn); // 收款
		// These buttons live inside the inflated home page, not the activity layout, so they must
		// be found through tabHomeView.
		queryBtn = (Button) tabHomeView.findViewById(R.id.img_query_btn); // 查询
		phoneBtn = (Button) tabHomeView.findViewById(R.id.img_phone_btn); // 话费充值
		creditBtn = (Button) tabHomeView.findViewById(R.id.img_credit_btn); // 信用卡还款
		cardToCardBtn = (Button) tabHomeView.findViewById(R.id.cardtocard_btn); // 卡转卡
		pwdManageBtn = (Button) tabHomeView.findViewById(R.id.pwd_manege_btn); // 密码管理
		feedbackBtn = (Button) tabHomeView.findViewById(R.id.user_feedback_btn); // 用户反馈
		aboutUsBtn = (Button) tabHomeView.findViewById(R.id.img_aboutus_btn); // 关于我们

		// 应用二
		waterElecCoalBtn = (Button) tabSecondView.findViewById(R.id.water_elec_coal_btn);
		// The second group is found through tabSecondView for the same reason.
		replaceHandleBtn = (Button) tabSecondView.findViewById(R.id.img_replace_handle_btn);
		cinemaTicketBtn= (Button) tabSecondView.findViewById(R.id.cinema_ticket_btn);
		flowerBookBtn = (Button) tabSecondView.findViewById(R.id.flower_book_btn);
		
		leadingDoctorBtn= (Button) tabSecondView.findViewById(R.id.leading_doctor_btn);
		playDotGameBtn= (Button) tabSecondView.findViewById(R.id.play_dot_game_btn);
		medicalAppointBtn= (Button) tabSecondView.findViewById(R.id.medical_appoint_btn);
		wireMobileBtn= (Button) tabSecondView.findViewById(R.id.wire_mobile_btn);
	}

	/**
	 * Both handlers are created while the activity is being built on the main thread, and each
	 * gets this activity to work with.
	 */
	Handler secondHandler = new AppCenterHandler(this);

	Handler handler= new AppCenterHandler2(this);
	
	/**
	 * 开始更新
	 */
	public void startUpdate(String urlStr) {
		// The download runs on its own thread; ApkDownloadTask gets this activity and the URL.
		Log.i("info", "开始更新啦");
		new Thread(new ApkDownloadTask(AppCenterActy.this, urlStr)).start();
	}

	/**
	 * 提示绑定刷卡器
	 */
	public void showBindCardReaderDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(AppCenterActy.this);
		builder.setTitle("友情提示");
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setMessage("您的刷卡器还未绑定,将会影响您的正常交易,是否立即绑定？");
		// The positive listener starts binding, and the negative one is the same dismiss listener
		// that launchApp uses for its cancel button.
		builder.setPositiveButton("立即绑定", new AppCenterBindClickListener(this));
		builder.setNegativeButton("以后再说", new AppCenterDismissClickListener(this));
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * 显示下载dialog
	 */
	public void showDownloadDialog() {
		// Any open loading, app-download or update prompt is closed first, so only the progress
		// dialog stays on screen.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if (appDownloadDialog != null && appDownloadDialog.isShowing()) {
			appDownloadDialog.dismiss();
		}
		if (updateDialog != null && updateDialog.isShowing()) {
			updateDialog.dismiss();
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(AppCenterActy.this);
		builder.setTitle("正在努力为您下载，请耐心等待....");
		View v = LayoutInflater.from(AppCenterActy.this).inflate(R.layout.pro_dialog, null);
		builder.setView(v);
		// Saves the progress bar from the inflated layout so download code can update it while the
		// dialog is showing.
		downloadProgressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
		downloadDialog = builder.create();
		// Not cancellable by back or an outside touch, so it stays up until code dismisses it.
		downloadDialog.setCancelable(false);
		downloadDialog.setCanceledOnTouchOutside(false);
		downloadDialog.show();
	}

	/**
	 * 定时器
	 */
	TimerTask bannerTask = new BannerTimerTask(this);
	
	static final String APP_PACKAGE = "com.quarevel.rht"; // 推荐应用

	String downloadApkUrl = AppConfig.server("http://mobile.payment.example:8000/download/rht.apk");

	/**
	 * Sends each button id to its checks. For most business buttons the order is: logged in,
	 * real-name status, card-reader match, then set businessType and call queryBusiness. A few
	 * buttons only need a login, and some only show an "in development" alert.
	 */
	@Override
	public void onClick(View v) {

		Intent intent = new Intent();
		String phoneStr = "";

		switch (v.getId()) {
		case R.id.wire_mobile_btn: // 固话宽带充值
			// No login data: show the login alert and open UserLoginActy.
			if (userLoginRes != null) {
				String str = userLoginRes.getdPIStatus();
				if (!TextUtils.isEmpty(str)) {
					// Real-name status values: 0 and 3 show the real-name dialog, 2 shows an
					// "under review" alert, and 1 moves on to the card-reader check. Any other
					// number does nothing.
					switch (Integer.parseInt(str)) {
					case 0:
						showRealNameDialog(AppCenterActy.this, userLoginRes);
						break;
					// Compares the server's machine type with the number stored in the reader
					// file. Example: server 3 and file "3" continue; a missing file (read as "0")
					// or file "5" shows the bind-reader dialog.
					case 1:
						int code = userLoginRes.getMachineType();
						int localCode = 0;
						phoneStr = readFileContent(swipeFilePath);
						if (phoneStr != "") {
							localCode = Integer.parseInt(phoneStr);
						}
						if (!"".equals(String.valueOf(code))) {
							// A server type of 0 counts as unbound even if the file matches, so
							// both sides must be non-zero and equal.
							if (code == 0 || localCode == 0 || localCode != code) {
								showBindCardReaderDialog();
							} else {
								// The business type string is what the background query receives
								// for this button.
								businessType = "FIXED_BROADBAND";
								String userIdStr = userLoginRes.getUserId();
								queryBusiness(businessType, userIdStr);
							}
						}
						break;
					case 2:
						DialogUtil.showAlert(AppCenterActy.this, "实名认证审核中");
						break;
					case 3:
						showRealNameDialog(AppCenterActy.this, userLoginRes);
						break;
					default:
						break;
					}
				} else {
					// An empty real-name status is treated like an unverified user.
					showRealNameDialog(AppCenterActy.this, userLoginRes);
				}
			} else {
				DialogUtil.showAlert(AppCenterActy.this, getResources().getString(R.string.islogin_str));
				intent.setClass(AppCenterActy.this, UserLoginActy.class);
				startActivity(intent);
			}
			break;
		// Same login, real-name and reader checks as the broadband button, but it queries the
		// water, electricity and gas payment type.
		case R.id.water_elec_coal_btn: // 交水费、电费、煤气费

			if (userLoginRes != null) {
				String str = userLoginRes.getdPIStatus();
				if (!TextUtils.isEmpty(str)) {
					switch (Integer.parseInt(str)) {
					case 0:
						showRealNameDialog(AppCenterActy.this, userLoginRes);
						break;
					case 1:
						int code = userLoginRes.getMachineType();
						int localCode = 0;
						phoneStr = readFileContent(swipeFilePath);
						if (phoneStr != "") {
							localCode = Integer.parseInt(phoneStr);
						}
						if (!"".equals(String.valueOf(code))) {
							if (code == 0 || localCode == 0 || localCode != code) {
								showBindCardReaderDialog();
							} else {
								businessType = "WATER_ELECTRICITY_PAYMENT";
								String userIdStr = userLoginRes.getUserId();
								queryBusiness(businessType, userIdStr);
							}
						}
						break;
					case 2:
						DialogUtil.showAlert(AppCenterActy.this, "实名认证审核中");
						break;
					case 3:
						showRealNameDialog(AppCenterActy.this, userLoginRes);
						break;
					default:
						break;
					}
				} else {
					showRealNameDialog(AppCenterActy.this, userLoginRes);
				}
			} else {
				DialogUtil.showAlert(AppCenterActy.this, getResources().getString(R.string.islogin_str));
				intent.setClass(AppCenterActy.this, UserLoginActy.class);
				startActivity(intent);
			}

			break;
		case R.id.leading_doctor_btn:// 导医网
			DialogUtil.showAlert(AppCenterActy.this, "亲，导医网我们正在努力开发中....");
			break;
		// This path checks bank binding instead of real-name or reader status: bank status "1"
		// starts the account check, and anything else, including null, prompts for binding.
		case R.id.cinema_ticket_btn: // 电影票 -> 理财(P2P)
			if (userLoginRes != null) {
				if ("1".equals(userLoginRes.getBankStatus())) {
					loadingDialog = DialogUtil.createLoadingDialog(AppCenterActy.this);
					loadingDialog.show();
					// The loading dialog is shown before the task starts; the task gets this
					// activity, which holds loadingDialog.
					new CheckAccountTask(AppCenterActy.this).execute(new String[0]);
				} else {
					// Passing the cinema-ticket id selects the first listener pair in
					// showBindBankDialog.
					showBindBankDialog(R.id.cinema_ticket_btn);
				}
			} else {
				DialogUtil.showAlert(AppCenterActy.this, getResources().getString(R.string.islogin_str));
				intent.setClass(AppCenterActy.this, UserLoginActy.class);
				startActivity(intent);
			}
			break;
		// Same checks as the other query buttons, with its own business type.
		case R.id.img_replace_handle_btn:

			if (userLoginRes != null) {
				String str = userLoginRes.getdPIStatus();
				if (!TextUtils.isEmpty(str)) {
					switch (Integer.parseInt(str)) {
					case 0:
						showRealNameDialog(AppCenterActy.this, userLoginRes);
						break;
					case 1:
						int code = userLoginRes.getMachineType();
						int localCode = 0;
						phoneStr = readFileContent(swipeFilePath);
						if (phoneStr != "") {
							localCode = Integer.parseInt(phoneStr);
						}
						if (!"".equals(String.valueOf(code))) {
							if (code == 0 || localCode == 0 || localCode != code) {
								showBindCardReaderDialog();
							} else {
								businessType = "ADDED_ILLEGAL_AGENT";
								String userIdStr = userLoginRes.getUserId();
								queryBusiness(businessType, userIdStr);

							}
						}
						break;
					case 2:
						DialogUtil.showAlert(AppCenterActy.this, "实名认证审核中");
						break;
					case 3:
						showRealNameDialog(AppCenterActy.this, userLoginRes);
						break;
					default:
						break;
					}
				} else {
					showRealNameDialog(AppCenterActy.this, userLoginRes);
				}
			} else {
				DialogUtil.showAlert(AppCenterActy.this, getResources().getString(R.string.islogin_str));
				intent.setClass(AppCenterActy.this, UserLoginActy.class);
				startActivity(intent);
			}

			break;
		// After the same checks, this button opens MethodOfPayActy directly instead of calling
		// queryBusiness.
		case R.id.flower_book_btn: // 鲜花订购
			if (userLoginRes != null) {
				String str = userLoginRes.getdPIStatus();
				if (!TextUtils.isEmpty(str)) {
					switch (Integer.parseInt(str)) {
					case 0:
						showRealNameDialog(AppCenterActy.this, userLoginRes);
						break;
					case 1:
						int code = userLoginRes.getMachineType();
						int localCode = 0;
						phoneStr = readFileContent(swipeFilePath);
						if (phoneStr != "") {
							localCode = Integer.parseInt(phoneStr);
						}
						if (!"".equals(String.valueOf(code))) {
							if (code == 0 || localCode == 0 || localCode != code) {
								showBindCardReaderDialog();
							} else {
								Intent methodPay = new Intent();
								methodPay.setClass(AppCenterActy.this, MethodOfPayActy.class);
								startActivity(methodPay);
							}
						}
						break;
					case 2:
						DialogUtil.showAlert(AppCenterActy.this, "实名认证审核中");
						break;
					case 3:
						showRealNameDialog(AppCenterActy.this, userLoginRes);
						break;
					default:
						break;
					}
				} else {
					showRealNameDialog(AppCenterActy.this, userLoginRes);
				}
			} else {
				DialogUtil.showAlert(AppCenterActy.this, getResources().getString(R.string.islogin_str));
				intent.setClass(AppCenterActy.this, UserLoginActy.class);
				startActivity(intent);
			}
			break;
		case R.id.play_dot_game_btn: // 点游戏
			DialogUtil.showAlert(AppCenterActy.this, "亲，点游戏我们正在努力开发中....");
			break;
		case R.id.medical_appoint_btn: // 体检预约 

			DialogUtil.showAlert(AppCenterActy.this, "亲，体检预约我们正在努力开发中....");
			break;
		// The only button that also checks bank status after the reader check passes.
		case R.id.img_pay_btn: // 收款
			if (userLoginRes != null) {
				String str = userLoginRes.getdPIStatus();
				Log.i("info", "dpiStatus12wss=" + str);
				if (!TextUtils.isEmpty(str)) {
					switch (Integer.parseInt(str)) {
					case 0:
						showRealNameDialog(this, userLoginRes);
						break;
					case 1:
						int code = userLoginRes.getMachineType();
						int localCode = 0;
						phoneStr = readFileContent(swipeFilePath);
						if (phoneStr != "") {
							localCode = Integer.parseInt(phoneStr);
						}
						Log.i("info", "8888888888888" + localCode + "//"
								+ code);
						// The reader check and the bank check are joined in one if/else here: a
						// mismatch shows the bind dialog, and only a match goes on to the bank
						// status.
						if (!"".equals(String.valueOf(code))
								&& (code == 0 || localCode == 0 || localCode != code)) {
							showBindCardReaderDialog();
						} else {
							// Bank status: empty, 0 or 3 prompts for binding; 2 shows "under
							// review"; 1 queries RECEIVABLES. Any other number does nothing.
							if (!TextUtils.isEmpty(userLoginRes
									.getBankStatus())) {
								switch (Integer.parseInt(userLoginRes
										.getBankStatus())) {
								case 0:
									showBindBankDialog(R.id.img_pay_btn); // 提示绑定银行账户
									break;
								case 1:
									businessType = "RECEIVABLES";
									String userIdStr = userLoginRes
											.getUserId();
									queryBusiness(businessType, userIdStr);
									break;
								case 2:
									DialogUtil.showAlert(
											AppCenterActy.this,
											"银行卡绑定审核中");
									break;
								case 3:
									showBindBankDialog(R.id.img_pay_btn); // 提示绑定银行账户
									break;
								default:
									break;
								}
							} else {
								showBindBankDialog(R.id.img_pay_btn); // 提示绑定银行账户
							}
						}
						break;
					case 2:
						DialogUtil.showAlert(AppCenterActy.this, "实名认证审核中");
						break;
					case 3:
						showRealNameDialog(AppCenterActy.this, userLoginRes);
						break;
					default:
						break;
					}
				} else {
					showRealNameDialog(AppCenterActy.this, userLoginRes);
				}
			} else {
				DialogUtil.showAlert(AppCenterActy.this, getResources().getString(R.string.islogin_str));
				intent.setClass(this, UserLoginActy.class);
				this.startActivity(intent);
			}

			break;
		// Same checks as the other query buttons, querying the balance-inquiry type.
		case R.id.img_query_btn: // 查询

			if (userLoginRes != null) {
				String str = userLoginRes.getdPIStatus();
				if (!TextUtils.isEmpty(str)) {
					switch (Integer.parseInt(str)) {
					case 0:
						showRealNameDialog(this, userLoginRes);
						break;
					case 1:
						int code = userLoginRes.getMachineType();
						int localCode = 0;
						phoneStr = readFileContent(swipeFilePath);
						if (phoneStr != "") {
							localCode = Integer.parseInt(phoneStr);
						}
						Log.i("info", "8888888888888" + localCode);
						if (!"".equals(String.valueOf(code))) {
							if (code == 0 || localCode == 0 || localCode != code) {
								showBindCardReaderDialog();
							} else {
								businessType = "BALANCEINQUIRY";
								String userIdStr = userLoginRes.getUserId();
								queryBusiness(businessType, userIdStr);
							}
						}
						break;
					case 2:
						DialogUtil.showAlert(AppCenterActy.this, "实名认证审核中");
						break;
					case 3:
						showRealNameDialog(AppCenterActy.this, userLoginRes);
						break;
					default:
						break;
					}
				} else {
					showRealNameDialog(AppCenterActy.this, userLoginRes);
				}
			} else {
				DialogUtil.showAlert(AppCenterActy.this, getResources().getString(R.string.islogin_str));
				intent.setClass(AppCenterActy.this, UserLoginActy.class);
				startActivity(intent);
			}

			break;
		// Same checks, querying the phone-recharge type.
		case R.id.img_phone_btn: // 手机充值 

			if (userLoginRes != null) {
				String str = userLoginRes.getdPIStatus();
				if (!TextUtils.isEmpty(str)) {
					switch (Integer.parseInt(str)) {
					case 0:
						showRealNameDialog(AppCenterActy.this, userLoginRes);
						break;
					case 1:
						int code = userLoginRes.getMachineType();
						int localCode = 0;
						phoneStr = readFileContent(swipeFilePath);
						if (phoneStr != "") {
							localCode = Integer.parseInt(phoneStr);
						}
						if (!"".equals(String.valueOf(code))) {
							if (code == 0 || localCode == 0 || localCode != code) {
								showBindCardReaderDialog();
							} else {
								businessType = "PHONERECHARGE";
								String userIdStr = userLoginRes.getUserId();
								queryBusiness(businessType, userIdStr);
							}
						}
						break;
					case 2:
						DialogUtil.showAlert(AppCenterActy.this, "实名认证审核中");
						break;
					case 3:
						showRealNameDialog(AppCenterActy.this, userLoginRes);
						break;
					default:
						break;
					}
				} else {
					showRealNameDialog(AppCenterActy.this, userLoginRes);
				}
			} else {
				DialogUtil.showAlert(AppCenterActy.this, getResources().getString(R.string.islogin_str));
				intent.setClass(AppCenterActy.this, UserLoginActy.class);
				startActivity(intent);
			}
			break;
		// Same checks, querying the credit-card repayment type.
		case R.id.img_credit_btn: // 信用卡还款

			if (userLoginRes != null) {
				String str = userLoginRes.getdPIStatus();
				if (!TextUtils.isEmpty(str)) {
					switch (Integer.parseInt(str)) {
					case 0:
						showRealNameDialog(AppCenterActy.this, userLoginRes);
						break;
					case 1:
						int code = userLoginRes.getMachineType();
						int localCode = 0;
						phoneStr = readFileContent(swipeFilePath);
						if (phoneStr != "") {
							localCode = Integer.parseInt(phoneStr);
						}
						Log.i("info", "8888888888888" + localCode);
						if (!"".equals(String.valueOf(code))) {
							if (code == 0 || localCode == 0 || localCode != code) {
								showBindCardReaderDialog();
							} else {
								businessType = "CREDITCARDREPAYMENT";
								String userIdStr = userLoginRes.getUserId();
								queryBusiness(businessType, userIdStr);
							}
						}
						break;
					case 2:
						DialogUtil.showAlert(AppCenterActy.this, "实名认证审核中");
						break;
					case 3:
						showRealNameDialog(AppCenterActy.this, userLoginRes);
						break;
					default:
						break;
					}
				} else {
					showRealNameDialog(AppCenterActy.this, userLoginRes);
				}
			} else {
				DialogUtil.showAlert(AppCenterActy.this, getResources().getString(R.string.islogin_str));
				intent.setClass(AppCenterActy.this, UserLoginActy.class);
				startActivity(intent);
			}
			break;
		// 卡转卡
		case R.id.cardtocard_btn:
			// Same checks, querying the card-to-card transfer type.
			if (userLoginRes != null) {
				String str = userLoginRes.getdPIStatus();
				if (!TextUtils.isEmpty(str)) {
					switch (Integer.parseInt(str)) {
					case 0:
						showRealNameDialog(this, userLoginRes);
						break;
					case 1:
						int code = userLoginRes.getMachineType();
						int localCode = 0;
						phoneStr = readFileContent(swipeFilePath);
						if (phoneStr != "") {
							localCode = Integer.parseInt(phoneStr);
						}
						if (!"".equals(String.valueOf(code))) {
							if (code == 0 || localCode == 0 || localCode != code) {
								showBindCardReaderDialog();
							} else {
								businessType = "CARD2CARDTRANSFER";
								String userIdStr = userLoginRes.getUserId();
								queryBusiness(businessType, userIdStr);
							}
						}
						break;
					case 2:
						DialogUtil.showAlert(AppCenterActy.this, "实名认证审核中");
						break;
					case 3:
						showRealNameDialog(this, userLoginRes);
						break;
					default:
						break;
					}
				} else {
					showRealNameDialog(this, userLoginRes);
				}
			} else {
				DialogUtil.showAlert(AppCenterActy.this, getResources().getString(R.string.islogin_str));
				intent.setClass(this, UserLoginActy.class);
				this.startActivity(intent);
			}
			break;
		// 密码管理
		case R.id.pwd_manege_btn:
			// Password management, feedback and about-us only need a login; they skip the
			// real-name and reader checks.
			if (userLoginRes != null) {
				intent.setClass(AppCenterActy.this, PwdManagerActy.class);
				startActivity(intent);
			} else {
				DialogUtil.showAlert(AppCenterActy.this, getResources().getString(R.string.islogin_str));
				intent.setClass(AppCenterActy.this, UserLoginActy.class);
				startActivity(intent);
			}
			break;
		// 用户反馈
		case R.id.user_feedback_btn:
			if (userLoginRes != null) {
				intent.setClass(AppCenterActy.this, FeedBackActy.class);
				startActivity(intent);
			} else {
				DialogUtil.showAlert(AppCenterActy.this, getResources().getString(R.string.islogin_str));
				intent.setClass(AppCenterActy.this, UserLoginActy.class);
				startActivity(intent);
			}

			break;
		case R.id.img_aboutus_btn:
			// A new Intent is made here instead of reusing the shared one, with the same effect of
			// opening the screen.
			if (userLoginRes != null) {
				// 关于我们
				Intent intent5 = new Intent(AppCenterActy.this, AboutUsActy.class);
				AppCenterActy.this.startActivity(intent5);
			} else {
				DialogUtil.showAlert(AppCenterActy.this, getResources().getString(R.string.islogin_str));
				intent.setClass(AppCenterActy.this, UserLoginActy.class);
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

		// Login data comes from the application object, which keeps it across activities; onResume
		// reads it again.
		contextApplication = (ContextApplication) getApplicationContext();
		userLoginRes = contextApplication.getUserLoginRes();

		// Must be created before initViews, which schedules the banner task on this timer.
		bannerTimer = new Timer();
		// Stores the device id in a static field on AppConfig, so other code can read it after
		// this activity has been created.
		AppConfig.deviceId = AppUtils.getDeviceId2(this);
		
		// 常亮设置
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// 去除标题
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature just above must run before setContentView, or the no-title request
		// throws.
		setContentView(R.layout.bb);
		
		// Registers this activity with the application object so the application can keep track of
		// it.
		contextApplication.registerActivity(AppCenterActy.this); // 注册当前ACTIVITY
		
		// Runs before initViews and bindListeners, so cryptoValue is set before any click can
		// happen.
		cryptoValue = CryptoUtil.generate();
		// 界面初始化
		initViews();
		// The screen size is read and logged only; width and height do not change the layout.
		DisplayMetrics metric = new DisplayMetrics();
		AppCenterActy.this.getWindowManager().getDefaultDisplay()
				.getMetrics(metric);
		int width = metric.widthPixels; // 屏幕宽度（像素）
		int height = metric.heightPixels; // 屏幕高度（像素）
		Log.i("info", "showSize------>" + metric.toString());

		// 绑定activity中控件点击事件监听器
		bindListeners();

		Log.i("info", "appCenter Oncreate");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops further banner ticks, so the timer thread does not keep running after
		// the activity is gone.
		if (bannerTimer != null) {
			bannerTimer.cancel();
		}
		Log.i("info", "appCenter onDestroy");
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Login data is read again on each resume, so a login or logout on another screen shows up
		// here when the user returns.
		super.onResume();
		Log.i("info", "appCenter onResume");
		contextApplication = (ContextApplication) getApplicationContext();
		userLoginRes = contextApplication.getUserLoginRes();

		// The prompt appears only for a logged-in user whose getCrashT1Type is 0, and only while
		// DialogUtil.skipPrompt is not true.
		if (userLoginRes != null && 0 == userLoginRes.getCrashT1Type()) {
			if (true != DialogUtil.skipPrompt) {
				DialogUtil.showTypePromptDialog(AppCenterActy.this);
			}
		}

	}
}
