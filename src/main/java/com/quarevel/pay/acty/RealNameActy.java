/*
 * Collects a name, an ID card number and three camera photos (ID front, ID back, a head photo) and
 * submits them for real-name authentication. Each photo tap starts the system camera, which writes
 * to a fixed file under external storage. onActivityResult matches the request code (2, 3 or 200),
 * then decodes, rotates and rewrites that file and stores the file and the bitmap in the shared
 * DataCache. The preview and upload handlers read those cache entries, so a photo counts as taken
 * only once its result has been processed. Upload checks the inputs in order and hands the request
 * to a background thread; onDestroy deletes the files and clears the cached bitmaps.
 */
package com.quarevel.pay.acty;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarevel.pay.adapter.PhotoPagerAdapter;
import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.R;
import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.util.BitmapUtils;
import com.quarevel.pay.util.DataCache;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.util.IdCardUtil;
import com.quarevel.pay.util.NetworkUtils;
import com.quarevel.pay.vo.RealNameAuthenticationReqVO;
import com.quarevel.pay.vo.UserLoginResVO;

import java.io.File;
import java.util.ArrayList;

import org.bouncycastle.util.encoders.Base64;

/**
 * 实名认证
 */
public class RealNameActy extends BaseActy implements View.OnClickListener, View.OnFocusChangeListener {
	/**
	 * Directory the camera writes the front and head photos into; both "positive.jpg" and
	 * "merchanticon.jpg" are resolved against it here and again in onActivityResult, so the two
	 * paths must stay equal.
	 */
	private String tempDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/camera/temp/";// 图片存放地址
	/**
	 * Holds the same path as tempDirPath; the back photo "reverse.jpg" is written and read
	 * relative to this one.
	 */
	private String reverseTempDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/camera/temp/";// 图片存放地址
	private ImageView positiveIv, reverseIv, merchantIconIv;// 拍照获取的图片
	private TextView photoGuideTv, lookPicTv;// 拍照指南和查看相片
	Dialog previewDialog, dialog;
	private Button backButton, homepageButton;
	Button uploadButton;
	private EditText userNameEdit, idCardEdit;// 用户名和身份证
	private LinearLayout userNameLayout, idCardLayout;
	ProgressDialog progressDialog;
	/**
	 * Set when the camera is launched and set again to the same path in onActivityResult, so the
	 * result handler does not depend on the field surviving while the camera runs.
	 */
	private File positiveFile, reverseFile, merchantIconFile;//正面图，反面图，头像
	private Uri imageUri;
	private Bitmap bitmap;
	/**
	 * Base64 text of each photo file's bytes, taken after the rotated image has been saved back,
	 * so it encodes the rotated JPEG rather than the camera's original.
	 */
	private String positiveBase64, reverseBase64, merchantIconBase64;
	// 正面、反面、头像预览效果
	private ImageView positivePreviewIv, reversePreviewIv, iconPreviewIv;
	/**
	 * One indicator per preview page, rebuilt by every showImagePreview call; the page listener
	 * indexes it by page position.
	 */
	ImageView[] dotViews;// 预览页指示点array
	private ImageView dotView;// 预览页指示点
	private ViewGroup viewGroup;
	// 输入法管理器
	private InputMethodManager inputMethodManager;
	/**
	 * Read from the launching intent's "phone" and "password" extras in both onCreate and
	 * onResume.
	 */
	String phone, password;//注册者手机号和密码
	private UserLoginResVO loginUser;
	private Intent intent;
	/**
	 * User id sent with the upload; it is chosen each time upload is tapped, from the logged-in
	 * user and then from registerId.
	 */
	private String sharedPreUserId = null;
	/**
	 * Id from the launching intent's "registerId" extra; when non-empty it takes precedence over
	 * the logged-in user's id.
	 */
	private String registerId = null;
	static ContextApplication appContext;
	ViewPager viewPager;
	String sessionKey;

	/**
	 * 拍照后纠正图片方向
	 */
	public static Bitmap rotateBitmap(Bitmap b) {
		// Rotates by 90 degrees around the origin; createBitmap fits the output to the rotated
		// bounds, so width and height swap, e.g. a 300x400 input yields 400x300.
		int width = b.getWidth();
		int height = b.getHeight();
		Matrix matrix = new Matrix();
		matrix.reset();
		matrix.postRotate(90);
		// 围绕原地进行旋转
		Bitmap newBitmap = Bitmap.createBitmap(b, 0, 0, width, height, matrix, true);
		// The source is recycled after copying, so callers must not draw the bitmap they passed in
		// again; only the returned one stays usable.
		if (!b.isRecycled()) {
			b.recycle();
		}
		return newBitmap;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("info", "onActivityResult-----<RealName");
		// A cancelled capture (any result other than RESULT_OK) leaves the fields and cache
		// untouched, so an earlier photo of the same kind stays in use.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// Request code 2 is the ID front, started from the positive_iv tap.
			case 2:
				try {
					positiveFile = new File(tempDirPath, "positive.jpg");
					byte[] temp = BitmapUtils.readFileBytes(positiveFile);
					// Decodes the file the camera wrote, passing 400 x 400 as the target size,
					// instead of loading the full-resolution image.
					bitmap = BitmapUtils.decodeSampledBytes(temp, 400, 400);
					if (bitmap != null) {
						Log.i("info", "width121" + bitmap.getWidth() + "height162" + bitmap.getHeight());
						Bitmap newBitmap = rotateBitmap(bitmap);
						positiveIv.setImageBitmap(newBitmap);
						// Overwrites the camera's file with the rotated bitmap at quality 100, so
						// later reads of the file (the Base64 below, the deletion in onDestroy)
						// see the rotated version.
						BitmapUtils.saveBitmap(newBitmap, positiveFile.getAbsolutePath(), 100);
						// These cache entries are what the preview and upload checks look for; the
						// "positiveImage" entry alone marks the front photo as taken.
						DataCache.getCache().put("positiveFile", positiveFile);
						DataCache.getCache().put("positiveImage", newBitmap);
						byte[] positiveFileBytes = BitmapUtils.readFileBytes(positiveFile);
						positiveBase64 = new String(Base64.encode(positiveFileBytes));
						Log.i("info", "posImageStr length--->" + positiveBase64.length());
					}
				} catch(Exception e) {
					e.printStackTrace();
				}
				break;
			// Request code 3 is the ID back; it reads from reverseTempDirPath and fills the
			// "reverseFile"/"reverseImage" cache entries.
			case 3:
				try {
					Log.i("info", "reverse----->");
					reverseFile = new File(reverseTempDirPath, "reverse.jpg");
					byte[] temp = BitmapUtils.readFileBytes(reverseFile);
					bitmap = BitmapUtils.decodeSampledBytes(temp, 400, 400);
					if (bitmap != null) {
						Log.i("info", "reverse bitmap not null");
						Bitmap newBitmap = rotateBitmap(bitmap);
						reverseIv.setImageBitmap(newBitmap);
						BitmapUtils.saveBitmap(newBitmap, reverseFile.getAbsolutePath(), 100);
						DataCache.getCache().put("reverseFile", reverseFile);
						DataCache.getCache().put("reverseImage", newBitmap);
						byte[] reverseFileBytes = BitmapUtils.readFileBytes(reverseFile);
						reverseBase64 = new String(Base64.encode(reverseFileBytes));
					}
				} catch(Exception e) {
					e.printStackTrace();
				}
				break;
			// Request code 200 is the head photo; it uses the same read, rotate, save and cache
			// steps, under the "merchantIcon" keys.
			case 200:
				try {
					merchantIconFile = new File(tempDirPath, "merchanticon.jpg");
					byte[] temp = BitmapUtils.readFileBytes(merchantIconFile);
					bitmap = BitmapUtils.decodeSampledBytes(temp, 400, 400);
					if (bitmap != null) {
						Log.i("info", "reverse bitmap not null");
						Bitmap newBitmap = rotateBitmap(bitmap);
						merchantIconIv.setImageBitmap(newBitmap);
						BitmapUtils.saveBitmap(newBitmap, merchantIconFile.getAbsolutePath(), 100);
						DataCache.getCache().put("merchantIconFile", merchantIconFile);
						DataCache.getCache().put("merchantIconImage", newBitmap);
						byte[] iconFileBytes = BitmapUtils.readFileBytes(merchantIconFile);
						merchantIconBase64 = new String(Base64.encode(iconFileBytes));
					}
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Must run after setContentView in onCreate and before bindListeners, which dereferences every
	 * view assigned here.
	 */
	public void bindViews() {
		backButton = (Button) findViewById(R.id.realname_back_btn);
		homepageButton = (Button) findViewById(R.id.real_homepage_btn);
		merchantIconIv = (ImageView) findViewById(R.id.merchant_icon_iv);// 商户头像
		positiveIv = (ImageView) findViewById(R.id.positive_iv);// 身份证正面
		reverseIv = (ImageView) findViewById(R.id.reverse_iv);// 身份证反面
		uploadButton = (Button) findViewById(R.id.upload_img_btn);
		userNameEdit = (EditText) findViewById(R.id.user_name_edtv);
		idCardEdit = (EditText) findViewById(R.id.idcard_edtv);
		userNameLayout = (LinearLayout) findViewById(R.id.username_llyt);
		idCardLayout = (LinearLayout) findViewById(R.id.idcard_llyt);
		photoGuideTv = (TextView) findViewById(R.id.photo_guide_tv);// 点击立即拍照指南
		lookPicTv = (TextView) findViewById(R.id.look_pic_iv);// 查看相片
	}

	/**
	 * 提交认证信息
	 * @param request
	 */
	public void submitAuthentication(RealNameAuthenticationReqVO request) {
		// Disabling the button stops a second tap from starting a second upload thread while this
		// one runs.
		uploadButton.setEnabled(false);
		progressDialog = DialogUtil.createLoadingDialog(RealNameActy.this);
		progressDialog.show();
		// The network call runs on a new thread with this activity and the prepared request.
		Thread thread = new Thread(new RealNameUploadTask(this, request));
		thread.start();
	}

	/**
	 * Shows the loading dialog first, then either starts a background request thread or, with no
	 * network, closes the dialog again and opens the network-settings prompt.
	 */
	public void uploadInfo(String url, String urlImg, int type, String obj) {
		progressDialog = DialogUtil.createLoadingDialog(this);
		progressDialog.show();
		// 判断网络连接
		if (NetworkUtils.isNetworkAvailable(this)) {
			Thread thread = new Thread(new SecureRequestTask(this, url, urlImg, type, obj));
			thread.start();
		} else {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			NetworkUtils.showNetworkSettingsDialog(this);
		}
	}

	/**
	 * 显示图片切换预览
	 */
	@SuppressWarnings("deprecation")
	public void showImagePreview(ArrayList<View> photoArr) {
		// A new full-screen dialog and dot array are built on every call, so the dots always match
		// the pages passed in.
		previewDialog = new Dialog(RealNameActy.this, R.style.Dialog_Fullscreen);
		previewDialog.setContentView(R.layout.dialog_real);
		viewPager = (ViewPager) previewDialog.findViewById(R.id.viewpager);
		viewGroup = (ViewGroup) previewDialog.findViewById(R.id.viewGroup);
		// One 20x20 dot per page, e.g. with only the front and back photos taken there are two
		// pages and two dots.
		dotViews = new ImageView[photoArr.size()];
		for (int i = 0; i < photoArr.size(); i++) {
			dotView = new ImageView(this);
			dotView.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
			dotView.setPadding(20, 0, 20, 0);
			dotViews[i] = dotView;
			viewGroup.addView(dotViews[i]);
		}
		PhotoPagerAdapter adapter = new PhotoPagerAdapter(photoArr);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				for (int i = 0; i < dotViews.length; i++) {
					// Highlights the dot of the selected page and sets every other dot to the
					// normal drawable.
					dotViews[position].setBackgroundResource(R.drawable.ic_point_selected);
					if (position != i) {
						dotViews[i].setBackgroundResource(R.drawable.ic_point);
					}
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// Each dot's listener keeps its own index, so tapping dot 1 jumps the pager to page 1.
		for (int i = 0; i < dotViews.length; i++) {
			dotViews[i].setOnClickListener(new TabSelectListener(i));
		}
		// Outside taps do not close the preview; it closes only through the click listeners set on
		// the page views.
		previewDialog.setCanceledOnTouchOutside(false);
		previewDialog.show();
	}

	/**
	 * 给界面元素添加监听器
	 */
	public void bindListeners() {
		backButton.setOnClickListener(this);
		homepageButton.setOnClickListener(this);
		positiveIv.setOnClickListener(this);
		merchantIconIv.setOnClickListener(this);
		reverseIv.setOnClickListener(this);
		uploadButton.setOnClickListener(this);
		userNameEdit.setOnFocusChangeListener(this);
		idCardEdit.setOnFocusChangeListener(this);
		lookPicTv.setOnClickListener(this);
		// On press the guide text turns violet; on release it goes back to the theme colour and
		// the release event is passed to a new PhotoGuideTouchListener. Returning false leaves the
		// event unconsumed, so the view's own touch handling still runs.
		photoGuideTv.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					photoGuideTv.setTextColor(getResources().getColor(R.color.violet));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					photoGuideTv.setTextColor(getResources().getColor(R.color.theme_color));
					new PhotoGuideTouchListener(RealNameActy.this).onTouch(v, event); // 打开拍照指南
				}
				return false;
			}
		});
	}

	/**
	 * 指示点点击监听，切换页面
	 */
	class TabSelectListener implements View.OnClickListener {
		private int index;

		public TabSelectListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			viewPager.setCurrentItem(index);
		}
	}

	@Override
	public void onClick(View v) {
		// Photo taps start the camera with a request code that onActivityResult matches: 200 for
		// the head photo, 2 for the front, 3 for the back.
		switch (v.getId()) {
		case R.id.realname_back_btn://返回
			RealNameActy.this.finish();
			break;
		case R.id.real_homepage_btn://主页
			Intent intent = new Intent();
			intent.setClass(RealNameActy.this, PeanutsHomeActy.class);
			startActivity(intent);
			break;
		case R.id.merchant_icon_iv:
			Intent intent4 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// Without mounted external storage the camera is not started and an alert is shown,
			// because the output file must live under external storage.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				try {
					File dir = new File(tempDirPath);
					// Creates the directory tree if missing, so the camera has somewhere to write
					// its output file.
					if (!dir.exists()) {
						dir.mkdirs();
					}
					merchantIconFile = new File(dir, "merchanticon.jpg");
					imageUri = Uri.fromFile(merchantIconFile);
					// EXTRA_OUTPUT makes the camera save the full image to this file instead of
					// returning it in the result intent; onActivityResult then reads the file.
					intent4.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
					startActivityForResult(intent4, 200);
				} catch(Exception e) {
					e.printStackTrace();
				}
			} else {
				DialogUtil.showAlert(this, getResources().getString(R.string.check_sd_strg));
			}
			break;
		case R.id.positive_iv:// 身份证正面
			// 获取系统拍照activity
			Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				try {
					File dir = new File(tempDirPath);
					if (!dir.exists()) {
						dir.mkdirs();
					}
					positiveFile = new File(dir, "positive.jpg");
					imageUri = Uri.fromFile(positiveFile);
					// 把文件地址转换成Uri地址
					intent1.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
					// 设置返回码为2表示返回拍摄的身份证正面照片
					startActivityForResult(intent1, 2);
				} catch(Exception e) {
					e.printStackTrace();
				}
			} else {
				DialogUtil.showAlert(RealNameActy.this, getResources().getString(R.string.check_sd_strg));
			}
			break;//身份证反面照片
		case R.id.reverse_iv:
			Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				try {
					File dir = new File(reverseTempDirPath);
					if (!dir.exists()) {
						dir.mkdirs();
					}
					reverseFile = new File(dir, "reverse.jpg");
					imageUri = Uri.fromFile(reverseFile);
					intent2.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
					startActivityForResult(intent2, 3);
				} catch(Exception e) {
					e.printStackTrace();
				}
			} else {
				DialogUtil.showAlert(RealNameActy.this, getResources().getString(R.string.check_sd_strg));
			}
			break;
		case R.id.look_pic_iv:// 查看相片
			// Builds one page for each photo found in the cache, in the order front, back, head,
			// each labelled and closing the preview when tapped.
			ArrayList<View> photoArr = new ArrayList<View>();// 图片集合
			if (DataCache.getCache().get("positiveImage") != null && !"".equals(DataCache.getCache().get("positiveImage"))) {
				Bitmap bitmap = (Bitmap) DataCache.getCache().get("positiveImage");
				LayoutInflater inflater = LayoutInflater.from(this);
				View imgView = inflater.inflate(R.layout.positive_img, null);
				TextView tv = (TextView) imgView.findViewById(R.id.textView1);
				tv.setText("正面");
				positivePreviewIv = (ImageView) imgView.findViewById(R.id.imageView1);
				positivePreviewIv.setImageBitmap(bitmap);
				photoArr.add(imgView);
				imgView.setOnClickListener(new PopupCloseListener());
			}
			if (DataCache.getCache().get("reverseImage") != null && !"".equals(DataCache.getCache().get("reverseImage"))) {
				Bitmap reverseBitmap = (Bitmap) DataCache.getCache().get("reverseImage");
				LayoutInflater inflater2 = LayoutInflater.from(this);
				View imgView2 = inflater2.inflate(R.layout.positive_img, null);
				TextView tv2 = (TextView) imgView2.findViewById(R.id.textView1);
				tv2.setText("背面");
				reversePreviewIv = (ImageView) imgView2.findViewById(R.id.imageView1);
				reversePreviewIv.setImageBitmap(reverseBitmap);
				photoArr.add(imgView2);
				imgView2.setOnClickListener(new PopupDismissListener());
			}
			if (DataCache.getCache().get("merchantIconImage") != null && !"".equals(DataCache.getCache().get("merchantIconImage"))) {
				Bitmap iconBitmap = (Bitmap) DataCache.getCache().get("merchantIconImage");
				LayoutInflater inflater3 = LayoutInflater.from(this);
				View imgView3 = inflater3.inflate(R.layout.positive_img, null);
				TextView tv3 = (TextView) imgView3.findViewById(R.id.textView1);
				tv3.setText("头像");
				iconPreviewIv = (ImageView) imgView3.findViewById(R.id.imageView1);
				iconPreviewIv.setImageBitmap(iconBitmap);
				photoArr.add(imgView3);
				imgView3.setOnClickListener(new PopupCancelListener());
			}
			// With at least one photo taken the pager dialog opens; otherwise an alert asks the
			// user to take the photos first.
			if (photoArr != null && photoArr.size() >= 1) {
				showImagePreview(photoArr);
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(RealNameActy.this);
				builder.setIcon(android.R.drawable.ic_dialog_alert);
				builder.setTitle("友情提示");
				builder.setMessage("亲，请先拍您身份证的正反面及头像");
				builder.setPositiveButton("确定", new DialogCancelListener3(this));
				builder.create();
				builder.show();
			}
			break;
		case R.id.upload_img_btn://上传图片
			String userName = userNameEdit.getText().toString();
			String idCard = idCardEdit.getText().toString();
			RealNameAuthenticationReqVO request = new RealNameAuthenticationReqVO();
			// The user id comes from the logged-in user, then registerId overrides it when
			// non-empty; e.g. login id "A" with registerId "B" sends "B".
			if (loginUser != null && !TextUtils.isEmpty(loginUser.getUserId())) {
				sharedPreUserId = loginUser.getUserId();
			}
			if (!TextUtils.isEmpty(registerId)) {
				sharedPreUserId = registerId;
			}
			// The checks run in a fixed order: ID number empty, ID number invalid, name empty, no
			// network, no user id, then front, back and head photo missing. Only the first failing
			// check shows its alert.
			if (idCard == null || "".equals(idCard)) {
				DialogUtil.showAlert(RealNameActy.this, getResources().getString(R.string.input_id_strg));
				return;
			} else if (!IdCardUtil.isValidIdCard(idCard)) {
				DialogUtil.showAlert(RealNameActy.this, getResources().getString(R.string.input_rightid_strg));
				return;
			} else if (userName == null || "".equals(userName)) {
				DialogUtil.showAlert(RealNameActy.this, getResources().getString(R.string.input_name_str));
				return;
			} else if (NetworkUtils.isNetworkAvailable(this)) {
				request.setIdentityCard(idCard);
				Log.i("info", "userId---->" + sharedPreUserId);
				if (sharedPreUserId == null || "".equals(sharedPreUserId)) {
					DialogUtil.showAlert(this, "用户Id不能为空!");
					return;
				} else {
					request.setUserId(sharedPreUserId);
				}
				// The photo checks read only the cached bitmaps, which exist only after
				// onActivityResult processed a successful capture.
				if (DataCache.getCache().get("positiveImage") == null) {
					DialogUtil.showAlert(RealNameActy.this, "请拍摄您的身份证正面");
					return;
				} else {
					request.setUserName(userName);
					if (DataCache.getCache().get("reverseImage") == null) {
						DialogUtil.showAlert(RealNameActy.this, "请拍摄您的身份证背面");
						return;
					} else {
						if (DataCache.getCache().get("merchantIconImage") == null) {
							DialogUtil.showAlert(RealNameActy.this, "请拍摄您的头像");
							return;
						} else {
							// Reached only when every check passed and the request carries the ID
							// number, the user id and the name.
							submitAuthentication(request);
						}
					}
				}
			} else {
				NetworkUtils.showNetworkSettingsDialog(this);
			}
			break;
		}
	}

	/**
	 * 关闭预览Dialog
	 */
	class PopupCloseListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (previewDialog != null) {
				previewDialog.dismiss();
			}
		}
	}

	/**
	 * 关闭身份证预览Dialog
	 */
	class PopupDismissListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (previewDialog != null) {
				previewDialog.dismiss();
			}
		}
	}

	/**
	 * 关闭所有身份证预览
	 */
	class PopupCancelListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			if (previewDialog != null) {
				previewDialog.dismiss();
			}
		}
	}

	/**
	 * Created with this activity when the instance is built, before onCreate runs.
	 */
	Handler handler = new RealNameHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 使屏幕常亮,设置当前window始终为开启状态
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.setContentView(R.layout.real_name);
		// A new session key is generated each time the activity is created.
		sessionKey = CryptoUtil.generateKey();
		// The registerId, phone and password extras are read here and again in onResume, so a
		// registering user without a login can still supply a user id.
		intent = getIntent();
		if (intent != null) {
			registerId = intent.getStringExtra("registerId");
			phone = intent.getStringExtra("phone");
			password = intent.getStringExtra("password");
		}
		// Views must be bound before listeners are attached, and both after setContentView.
		bindViews();
		bindListeners();
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		appContext = (ContextApplication) this.getApplicationContext();
		// Takes the logged-in user from the application object when one is present; otherwise
		// loginUser keeps its previous value.
		if (appContext.getUserLoginRes() != null) {
			loginUser = appContext.getUserLoginRes();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.i("info", "onDestroy-----<RealName");
		// Open dialogs are dismissed before the activity goes away.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (previewDialog != null && previewDialog.isShowing()) {
			previewDialog.dismiss();
		}
		// 清空缓存中的图片文件
		File file = (File) DataCache.getCache().get("positiveFile");
		if (file != null) {
			file.delete();
			Log.i("info", "删除正面图片");
		}
		File reverseFile = (File) DataCache.getCache().get("reverseFile");
		if (reverseFile != null) {
			reverseFile.delete();
			Log.i("info", "删除背面图片");
		}
		File merchantIconFile = (File) DataCache.getCache().get("merchantIconFile");
		if (merchantIconFile != null) {
			merchantIconFile.delete();
			Log.i("info", "删除背面图片");
		}
		DataCache.getCache().remove("reverseImage");
		DataCache.getCache().remove("positiveImage");
		DataCache.getCache().remove("merchantIconImage");
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.i("info", "onResume-----<RealName");
		// Re-reads the login state and the intent extras on every resume, so a login or
		// registration done while away is picked up before the next upload.
		appContext = (ContextApplication) this.getApplicationContext();
		if (appContext.getUserLoginRes() != null) {
			loginUser = appContext.getUserLoginRes();
		}
		intent = getIntent();
		if (intent != null) {
			registerId = intent.getStringExtra("registerId");
			phone = intent.getStringExtra("phone");
			password = intent.getStringExtra("password");
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// On focus the hint is cleared and the row gets the edit background; on losing focus the
		// row switches to the transparent background. The hint is not restored.
		if (v.getId() == (R.id.user_name_edtv)) {
			if (hasFocus) {
				userNameEdit.setHint("");
				userNameLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_normal));
			} else {
				userNameLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.trans_input));
			}
		} else if (v.getId() == R.id.idcard_edtv) {
			if (hasFocus) {
				idCardEdit.setHint("");
				idCardLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.edit_normal));
			} else {
				idCardLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.trans_input));
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A press that reaches the activity itself (not consumed by a child view) hides the soft
		// keyboard when some view has focus and a window token.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (this.getCurrentFocus() != null) {
				if (this.getCurrentFocus().getWindowToken() != null) {
					inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
}
