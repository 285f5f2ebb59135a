/*
 * Collects the details and photos needed to confirm a cash-withdrawal order, then submits it. The
 * order number, order time and a check result come in through the launching intent, and the
 * logged-in user comes from the application object. Each of five photo slots works the same way:
 * tapping its image opens the camera, which writes to a fixed file. The result is rotated, shown,
 * scaled down, saved over that file and kept as Base64, and the slot's button then sends it on a
 * background thread. The confirm button checks every required value and photo before starting the
 * submit task, and a touchable text view opens a swipeable preview of the captured photos.
 */
package com.quarevel.pay.acty;

import org.bouncycastle.util.encoders.Base64;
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
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analytics.agent.AnalyticsAgent;
import com.quarevel.pay.adapter.PhotoPagerAdapter;
import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.R;
import com.quarevel.pay.util.BitmapUtils;
import com.quarevel.pay.util.CommonUtils;
import com.quarevel.pay.util.CardNumberFormatter;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.util.NetworkUtils;
import com.quarevel.pay.vo.CheckCarryResVO;
import com.quarevel.pay.vo.UploadUserCarryReqVO;
import com.quarevel.pay.vo.UserLoginResVO;


import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * One click handler serves the five image views, the five upload buttons, the confirm, back and
 * take-photo buttons, and the back button inside the photo dialog, dispatching on view id. The
 * touch listener is used only for the preview text view, and the focus listener does nothing.
 */
public class CarryCashActy extends BaseActy implements View.OnClickListener,View.OnTouchListener,View.OnFocusChangeListener{

	private Intent intent;
	
	/**
	 * Filled from the logged-in user in initViews. It must hold a decimal integer, because every
	 * upload request runs it through Integer.parseInt.
	 */
	private String userId; 
	/**
	 * These are copied from the check result only when the confirm button passes its checks, and
	 * are then passed to submitCash.
	 */
	private double cashMoney,cashFee;
	private String orderNum;//订单编号
	private long orderTime;// 订单创建时间
	/**
	 * Read once in onCreate from CryptoUtil and only passed on to the submit task.
	 */
	String deviceId;
	/**
	 * Set on each upload request. The confirm handler sets it to null when the check result marks
	 * certification as not needed, and the back button also clears it.
	 */
	String cardCertId = null;
	ImageView idPositiveIv,idReverseIv,bankPositiveIv,bankReverseIv,userHeadIv;
	private ImageView previewIdPositiveIv,previewIdReverseIv,previewBankPositiveIv,previewBankReverseIv,previewUserHeadIv;
	/**
	 * A non-empty value means that slot's photo was captured. Each is set only in
	 * onActivityResult, is read by its upload button and by the confirm checks, and is emptied by
	 * the back button.
	 */
	private String idPositiveBase64,idReverseBase64,bankPositiveBase64,bankReverseBase64,userHeadBase64;//base64字符串
	
	private TextView bankCardTv,cashMoneyTv,cashFeeTv,orderNoTv,orderTimeTv,lookForTv;
	Button idPositiveBtn,idReverseBtn,bankPositiveBtn,bankReverseBtn,userHeadBtn;
	private Button backBtn,takePhotoBtn,photoBackBtn,sureCashBtn;
	
	private LinearLayout photoInfoLayout,userIdInfoLayout;
	ContextApplication app2;
	private UserLoginResVO loginUser;
	private CheckCarryResVO carryCheckResult;
	private Bitmap currentBitmap;
	/**
	 * Each file is created in onClick just before the camera is launched. onActivityResult later
	 * writes the rotated, scaled image back to the same path, so a result handler depends on the
	 * matching click having set its file in this activity instance.
	 */
	private File idPositiveFile,idReverseFile,bankPositiveFile,bankReverseFile,userHeadFile;
	private UploadUserCarryReqVO uploadRequest;
	/**
	 * Created fresh on every take-photo tap, and dismissed by the back button that lives inside
	 * its own layout.
	 */
	private Dialog photoDialog;// 拍照对话框
	
	// 证件照片只存在本应用的外部文件目录下(onCreate 中设定)
	private String picPositiveDir;
	/**
	 * The positive folder receives idpositive.jpg, bankpositive.jpg and userpositive.jpg. This one
	 * receives idreverse.jpg and bankreverse.jpg, and the decode paths in onActivityResult must
	 * use the same folder and name as the click that launched the camera.
	 */
	private String picReverseDir;
	
	/**
	 * Holds the output URI of the most recent camera launch and is overwritten on each one.
	 */
	private Uri photoUri;
	/**
	 * Built once per activity instance, with this activity passed to its constructor.
	 */
	Handler handler = new CarryCashHandler(this);
	ProgressDialog progressDialog = null;
	/**
	 * Each request code ties one camera launch in onClick to one case in onActivityResult, so the
	 * five values must stay distinct.
	 */
	private static final int ID_POS_REQUESTCODE = 2;
	private static final int ID_REV_REQUESTCODE = 3;
	private static final int BANK_POS_REQUESTCODE = 5;
	private static final int BANK_REV_REQUESTCODE = 6;
	private static final int USER_POS_REQUESTCODE = 7;
	
	// 以下是信息预览条目
	Dialog fullscreenDialog;// 图片浏览器dialog
	Dialog tempDialog;// 临时dialog
	Dialog otherDialog;
	Dialog pendingDialog;// 上传成功提示dialog
	ViewPager viewPager;
	/**
	 * Keys are a slot name plus "File" or "Image", for example idpositiveFile and idpositiveImage.
	 * The preview reads only the Image entries, which hold the rotated bitmaps that are also shown
	 * in the form.
	 */
	HashMap<String, Object> photoCache;// 内存存储图片
	private ViewGroup dotContainer;// 底层容器
	private ImageView dotView;// 底部条
	/**
	 * Holds one indicator per preview page. Array index i matches page i, which lets the click and
	 * page-change listeners map between them.
	 */
	ImageView dotViews[];
	
	
	/**
	 * Builds a filtered copy of src through a 90-degree matrix, so width and height swap; for
	 * example 300x400 becomes 400x300. The source bitmap is recycled before returning, so callers
	 * must draw only the returned bitmap afterwards.
	 */
	public static Bitmap rotateBitmap90(Bitmap src) 
	{  
        Bitmap bmp;  
        Matrix matrix = new Matrix();  
        matrix.reset();  
        matrix.postRotate(90);  
        bmp = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);  
        if(!src.isRecycled())
        {
        	src.recycle();
        }
        return bmp;  
	}
	
	
	/**
	 * Requires carryCheckResult to be set before this runs, because getIsCardCer is read without a
	 * null check. It also fills loginUser and userId from the application object.
	 */
	public void initViews(){
		
		if(app2.getUserLoginRes()!=null){
			loginUser = app2.getUserLoginRes();
		}
		orderTimeTv = (TextView) findViewById(R.id.order_timetv);
		orderNoTv = (TextView) findViewById(R.id.order_no_valuetv);
		bankCardTv = (TextView) findViewById(R.id.cash_edtv);
		cashMoneyTv = (TextView) findViewById(R.id.carrycash_edtv);
		lookForTv = (TextView) findViewById(R.id.lookfor_tv);
		cashFeeTv = (TextView) findViewById(R.id.fate_edtv);
		
		idPositiveIv = (ImageView) findViewById(R.id.id_positive_iv);
		idReverseIv = (ImageView) findViewById(R.id.id_reverse_iv);
		bankPositiveIv = (ImageView) findViewById(R.id.bank_positive_iv);
		bankReverseIv = (ImageView) findViewById(R.id.bank_reverse_iv);
		userHeadIv = (ImageView) findViewById(R.id.user_icon_iv);
	
		sureCashBtn = (Button) findViewById(R.id.sure_cash_btn);
		idPositiveBtn = (Button) findViewById(R.id.id_positive_btn);
		idReverseBtn = (Button) findViewById(R.id.id_reverse_btn);
		bankPositiveBtn = (Button) findViewById(R.id.bank_pos_btn);
		bankReverseBtn = (Button) findViewById(R.id.bank_reverse_btn);
		userHeadBtn = (Button) findViewById(R.id.user_icon_btn);
		backBtn = (Button) findViewById(R.id.back_btn);
		takePhotoBtn = (Button) findViewById(R.id.take_photo_btn);
	
		photoInfoLayout = (LinearLayout) findViewById(R.id.photo_info_llyt);
		userIdInfoLayout = (LinearLayout) findViewById(R.id.user_idinfo_llyt);
		String isCarry = String.valueOf(carryCheckResult.getIsCardCer());// 查询是否需要身份证信息--0表示需要，1表示不需要
		// A value of 1 hides both the photo section and the identity section. Any other value
		// shows them, and the confirm handler then demands all five photos.
		if(!TextUtils.isEmpty(isCarry) && 1==carryCheckResult.getIsCardCer()){
			
			photoInfoLayout.setVisibility(View.GONE);
			userIdInfoLayout.setVisibility(View.GONE);
		}else{
			photoInfoLayout.setVisibility(View.VISIBLE);
			userIdInfoLayout.setVisibility(View.VISIBLE);
		}
		
		if(carryCheckResult!=null && (!TextUtils.isEmpty(carryCheckResult.getBankCard()))){
			
			// The card number is displayed only in the masked form produced by
			// CardNumberFormatter.
			bankCardTv.setText(CardNumberFormatter.mask(carryCheckResult.getBankCard()));
		}
		
		if(carryCheckResult!=null && (!TextUtils.isEmpty(String.valueOf(carryCheckResult.getCashMoney())))){
			
			cashMoneyTv.setText(String.valueOf(carryCheckResult.getCashMoney()));
		}
		
		if(carryCheckResult!=null && (!TextUtils.isEmpty(String.valueOf(carryCheckResult.getCashMoneyFee())))){
			
			cashFeeTv.setText(String.valueOf(carryCheckResult.getCashMoneyFee()
					));
		}
		
		
		if(!TextUtils.isEmpty(orderNum)){
			
			orderNoTv.setText(orderNum);
		}
		
		if (!TextUtils.isEmpty(String.valueOf(orderTime))) {

			Date d = new Date(orderTime);
			// The stored epoch milliseconds are formatted in the device's default time zone with a
			// 24-hour clock and zero-padded fields, such as year-month-day followed by
			// hours:minutes:seconds.
			SimpleDateFormat sdf = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			String timeCreated = sdf.format(d);
			orderTimeTv.setText(timeCreated);
		}
		
		if(loginUser!=null){
			userId = loginUser.getUserId();
		}
	}
	
	/**
	 * Each upload method follows the same order. It shows a fresh loading dialog, checks the
	 * network, and then either starts the task on a new thread or dismisses the dialog and opens
	 * the network-settings prompt. The five methods differ only in the task class they start.
	 */
	public void uploadUserHead(UploadUserCarryReqVO requesVO){
		
		progressDialog = DialogUtil.createLoadingDialog(this);
		progressDialog.show();
		if(NetworkUtils.isNetworkAvailable(this)){
			
			// The head photo uses the Code11 task. Bank front uses Code9, bank back uses Code10,
			// ID back uses Code8 and ID front uses Code4.
			new Thread(new CarryCashUploadCode11Task(this, requesVO)).start();
		}else{
			if(progressDialog.isShowing()){
				
				progressDialog.dismiss();
			}
			NetworkUtils.showNetworkSettingsDialog(this);
		}
		
	}
	
	/**
	 * Starts the submit task with the six values gathered by the confirm handler, using the same
	 * loading dialog and network check as the upload methods.
	 */
	public void submitCash(String u_id,double cashMoneyP,double cashMoneyFeeP,String order_NO,String device_id,String card_CerdId){
		
		progressDialog = DialogUtil.createLoadingDialog(this);
		progressDialog.show();
		if(NetworkUtils.isNetworkAvailable(this)){
			
			// The task receives this activity and every submit value, including a cardCertId that
			// may be null.
			new Thread(new FetchLocationTask(this, u_id,cashMoneyP,cashMoneyFeeP,order_NO,device_id,card_CerdId)).start();
		}else{
			if(progressDialog!=null&&progressDialog.isShowing()){
				
				progressDialog.dismiss();
			}
			NetworkUtils.showNetworkSettingsDialog(this);
		}
		
	}
	
	
	/**
	 * Builds a full-screen dialog holding a ViewPager over the given page views, with one
	 * indicator dot per page. The first dot starts active because the pager opens on page 0.
	 */
	public void showPhotoPreview(ArrayList<View> photoList) {

		fullscreenDialog = new Dialog(this, R.style.Dialog_Fullscreen);
		fullscreenDialog.setContentView(R.layout.dialog_real);
		viewPager = (ViewPager) fullscreenDialog.findViewById(R.id.viewpager);
		dotContainer = (ViewGroup) fullscreenDialog
				.findViewById(R.id.viewGroup);
		
		// The array is sized from the page list, so the dot count always equals the page count,
		// from one to five here.
		dotViews = new ImageView[photoList.size()];
		for (int i = 0; i < photoList.size(); i++) {
			dotView = new ImageView(this);
			// Each dot is 20x20 pixels with 20 pixels of padding on the left and right.
			dotView.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
				dotView.setPadding(20, 0, 20, 0);
				dotViews[i] = dotView;
				if (i == 0) {
					dotViews[i]
							.setBackgroundResource(R.drawable.dot_active);
				} else {
					dotViews[i]
							.setBackgroundResource(R.drawable.dot_normal);
				}
				dotContainer.addView(dotViews[i]);
		}
		
        PhotoPagerAdapter realNameAdapter = new PhotoPagerAdapter(photoList);
		viewPager.setAdapter(realNameAdapter);
		// The page-change and dot-click listeners receive this activity and work through the
		// shared viewPager and dotViews fields, so those fields must be assigned before the
		// listeners are attached.
		viewPager.setOnPageChangeListener(new PageIndicatorChangeListener(
				this));
		
		for (int i = 0; i < dotViews.length; i++) {
			dotViews[i].setOnClickListener(new DotIndicatorClickListener(this,i));
		}
		

		// The dialog is not closed by a tap outside it; it closes only through the listeners
		// attached to the pages.
		fullscreenDialog.setCanceledOnTouchOutside(false);
		fullscreenDialog.show();
	}
	

	
	/**
	 * Shrinks both sides to 80 percent with filtering; for example 400x300 becomes 320x240. The
	 * input bitmap is not recycled, so the rotated image stays valid for display and for the
	 * cache.
	 */
	public Bitmap scaleBitmap(Bitmap temBitmap) {

		Matrix matrix = new Matrix();
		matrix.postScale(0.8f, 0.8f);// 长和宽放大缩小的比例
		Bitmap resizeBmp = Bitmap.createBitmap(temBitmap, 0, 0,
				temBitmap.getWidth(), temBitmap.getHeight(), matrix, true);
		return resizeBmp;
	}
	
	/**
	 * Must run after initViews, because it uses the views that method looks up. The preview text
	 * view gets a touch listener rather than a click listener.
	 */
	public void bindListeners(){
		
		idPositiveIv.setOnClickListener(this);
		idReverseIv.setOnClickListener(this);
		bankPositiveIv.setOnClickListener(this);
		bankReverseIv.setOnClickListener(this);
		userHeadIv.setOnClickListener(this);
	
		sureCashBtn.setOnClickListener(this);
		
		idPositiveBtn.setOnClickListener(this);
		idReverseBtn.setOnClickListener(this);
		bankPositiveBtn.setOnClickListener(this);
		bankReverseBtn.setOnClickListener(this);
		userHeadBtn.setOnClickListener(this);
		
		backBtn.setOnClickListener(this);
		takePhotoBtn.setOnClickListener(this);
		
		lookForTv.setOnTouchListener(this);
	}
	
	public void uploadBankPositive(UploadUserCarryReqVO requesVO){

		progressDialog = DialogUtil.createLoadingDialog(this);
		progressDialog.show();
		if(NetworkUtils.isNetworkAvailable(this)){
			
			new Thread(new CarryCashUploadCode9Task(this, requesVO)).start();
		}else{
			if(progressDialog.isShowing()){
				
				progressDialog.dismiss();
			}
			NetworkUtils.showNetworkSettingsDialog(this);
		}
		
	}
	
   public void uploadBankReverse(UploadUserCarryReqVO requesVO){
	   
	   progressDialog = DialogUtil.createLoadingDialog(this);
	   progressDialog.show();
	   if(NetworkUtils.isNetworkAvailable(this)){
		   
		   new Thread(new CarryCashUploadCode10Task(this, requesVO)).start();
	   }else{
		   if(progressDialog.isShowing()){
			   
			   progressDialog.dismiss();
		   }
		   NetworkUtils.showNetworkSettingsDialog(this);
	   }
		
	}
	
  public void uploadIdReverse(UploadUserCarryReqVO requesVO){
	  
	  progressDialog = DialogUtil.createLoadingDialog(this);
	  progressDialog.show();
	  if(NetworkUtils.isNetworkAvailable(this)){
		  
		  new Thread(new CarryCashUploadCode8Task(this, requesVO)).start();
	  }else{
		  if(progressDialog.isShowing()){
			  
			  progressDialog.dismiss();
		  }
		  NetworkUtils.showNetworkSettingsDialog(this);
	  }
		
	}
  
  public void uploadIdPositive(UploadUserCarryReqVO requesVO){
	  
	  progressDialog = DialogUtil.createLoadingDialog(this);
	  progressDialog.show();
		if(NetworkUtils.isNetworkAvailable(this)){
			
			new Thread(new CarryCashUploadCode4Task(this, requesVO)).start();
		}else{
			if(progressDialog.isShowing()){
				
				progressDialog.dismiss();
			}
			
			NetworkUtils.showNetworkSettingsDialog(this);
		}
  }
	
	/**
	 * Only results with RESULT_OK are handled. A cancelled capture leaves the previous image,
	 * file, cache entry and Base64 string of that slot unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("info", "onActivityResult-----<RealName");
		if (resultCode == Activity.RESULT_OK) {

			switch (requestCode) {
			case ID_POS_REQUESTCODE:
				try {
					// The decode reads the full camera image from the path named in onClick,
					// sampled against 450x400 bounds to limit memory.
					currentBitmap = CommonUtils.decodeSampledBitmap(picPositiveDir
							+ "/idpositive.jpg", 450, 400);
					
					if (currentBitmap != null) {
						
						Bitmap rotateBitmap=rotateBitmap90(currentBitmap);//将图片顺时针旋转90度
						idPositiveIv.setImageBitmap(rotateBitmap);
						// The 80 percent copy overwrites the camera's original file. The Base64
						// string below is read from this overwritten file, so uploads carry the
						// rotated, reduced image and not the raw capture.
						BitmapUtils.saveBitmap(scaleBitmap(rotateBitmap),
								idPositiveFile.getAbsolutePath(),100);
						// The file and bitmap are cached under this slot's keys, and a new capture
						// replaces the previous entries.
						photoCache.put("idpositiveFile", idPositiveFile);
						photoCache.put("idpositiveImage", rotateBitmap);
						Log.i("info", "DataStore.getMapbitNewMap)"+rotateBitmap);
						byte[] array = BitmapUtils.readFileBytes(idPositiveFile);
						final byte[] encoded = Base64.encode(array);
						idPositiveBase64 = new String(encoded);
						currentBitmap.recycle();//回收原图
					}
					

				} catch (Exception e) {
					e.printStackTrace();
					// Only this slot shows an alert when processing fails; the other four slots
					// just print the stack trace.
					DialogUtil.showAlert(CarryCashActy.this, "请拍摄您身份证的正面~");
				}
				break;
			case BANK_POS_REQUESTCODE:
				try {
					currentBitmap = CommonUtils.decodeSampledBitmap(picPositiveDir
							+ "/bankpositive.jpg", 450, 400);
					
					if (currentBitmap != null) Log.i("info", "width121"+currentBitmap.getWidth()+"height162"+currentBitmap.getHeight());
					
					if (currentBitmap != null) {
						Bitmap rotateBitmap=rotateBitmap90(currentBitmap);//将图片顺时针旋转90度
						bankPositiveIv.setImageBitmap(rotateBitmap);
						BitmapUtils.saveBitmap(scaleBitmap(rotateBitmap),
								bankPositiveFile.getAbsolutePath(),100);
						photoCache.put("bankpositiveFile", bankPositiveFile);
						photoCache.put("bankpositiveImage", rotateBitmap);
						byte[] array = BitmapUtils.readFileBytes(bankPositiveFile);
						final byte[] encoded = Base64.encode(array);
						bankPositiveBase64 = new String(encoded);
						currentBitmap.recycle();
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case BANK_REV_REQUESTCODE:
				Log.i("info", "bank reverse----->");

				try {

					currentBitmap = CommonUtils.decodeSampledBitmap(picReverseDir
							+ "/bankreverse.jpg", 450, 400);

					if (currentBitmap != null) {
						Log.i("info", " bank reverse bitmap not null");
						Bitmap rotateBitmap=rotateBitmap90(currentBitmap);//将图片顺时针旋转90度
						bankReverseIv.setImageBitmap(rotateBitmap);
						BitmapUtils.saveBitmap(scaleBitmap(rotateBitmap),
								bankReverseFile.getAbsolutePath(),100);
						photoCache.put("bankreverseFile", bankReverseFile);
						photoCache.put("bankreverseImage", rotateBitmap);
						byte[] array = BitmapUtils.readFileBytes(bankReverseFile);
						final byte[] encoded = Base64.encode(array);
						bankReverseBase64 = new String(encoded);
						currentBitmap.recycle();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case ID_REV_REQUESTCODE:

				Log.i("info", "id reverse----->");

				try {

					currentBitmap = CommonUtils.decodeSampledBitmap(picReverseDir
							+ "/idreverse.jpg", 450, 400);

					if (currentBitmap != null) {
						Log.i("info", " id reverse bitmap not null");
						Bitmap rotateBitmap=rotateBitmap90(currentBitmap);//将图片顺时针旋转90度
						idReverseIv.setImageBitmap(rotateBitmap);
						BitmapUtils.saveBitmap(scaleBitmap(rotateBitmap),
								idReverseFile.getAbsolutePath(),100);
						photoCache.put("idreverseFile", idReverseFile);
						photoCache.put("idreverseImage", rotateBitmap);
						byte[] array = BitmapUtils.readFileBytes(idReverseFile);
						final byte[] encoded = Base64.encode(array);
						idReverseBase64 = new String(encoded);
						currentBitmap.recycle();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case USER_POS_REQUESTCODE:
				try {
					currentBitmap = CommonUtils.decodeSampledBitmap(picPositiveDir
							+ "/userpositive.jpg", 450, 400);
					
					if (currentBitmap != null) Log.i("info", "width121"+currentBitmap.getWidth()+"height162"+currentBitmap.getHeight());
					
					if (currentBitmap != null) {
						
						Bitmap rotateBitmap=rotateBitmap90(currentBitmap);//将图片顺时针旋转90度
						userHeadIv.setImageBitmap(rotateBitmap);
						BitmapUtils.saveBitmap(scaleBitmap(rotateBitmap),userHeadFile.getAbsolutePath(),100);
						photoCache.put("userpositiveFile",userHeadFile);
						photoCache.put("userpositiveImage", rotateBitmap);
						byte[] array = BitmapUtils.readFileBytes(userHeadFile);
						final byte[] encoded = Base64.encode(array);
						userHeadBase64 = new String(encoded);
						currentBitmap.recycle();
					}
					

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;

			}
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
	}
	
	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {

		case R.id.id_positive_iv:
			Intent openCameraIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);

			// The camera is launched only when external storage is mounted, since the output file
			// lives in the app's external files folder. Otherwise an alert with a string resource
			// is shown.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				try {
					// The folder is created on demand, because onCreate only builds its path
					// string.
					File pictures = new File(picPositiveDir);
					if (!pictures.exists()) {
						pictures.mkdirs();
					}
					idPositiveFile = new File(pictures, "idpositive.jpg");
					// The file URI is passed as EXTRA_OUTPUT so the camera writes its full image
					// to this file, which is where onActivityResult decodes it from.
					photoUri = Uri.fromFile(idPositiveFile);
					openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
							photoUri);
					startActivityForResult(openCameraIntent,
							ID_POS_REQUESTCODE);

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				DialogUtil.showAlert(CarryCashActy.this, getResources()
						.getString(R.string.check_sd_strg));
			}
			break;
			
		case R.id.id_positive_btn:
			// An upload is built only after a photo has been captured for this slot. Each request
			// carries the slot's image, cardCertId, and the order number and user id only when
			// those are non-empty.
			if(!TextUtils.isEmpty(idPositiveBase64)){
				
				uploadRequest = new UploadUserCarryReqVO();
				uploadRequest.setCardCerdId(cardCertId);
				uploadRequest.setIdPositive(idPositiveBase64);
				if(!TextUtils.isEmpty(orderNum)){
					uploadRequest.setOrderNum(orderNum);
				}
				
				if(!TextUtils.isEmpty(userId)){
					// If userId is not a decimal integer, parseInt throws NumberFormatException
					// and this click handler stops before anything is uploaded.
					uploadRequest.setUserId(Integer.parseInt(userId));
				}

				uploadIdPositive(uploadRequest);
			}else{
				DialogUtil.showAlert(CarryCashActy.this, "请拍摄您身份证的正面~");
			}
			break;
			
		case R.id.id_reverse_iv:
			Intent openCameraIntent2 = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);

			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				try {
					File pictures = new File(picReverseDir);
					if (!pictures.exists()) {
						pictures.mkdirs();
					}

					idReverseFile = new File(pictures, "idreverse.jpg");
					photoUri = Uri.fromFile(idReverseFile);
					openCameraIntent2.putExtra(MediaStore.EXTRA_OUTPUT,
							photoUri);
					startActivityForResult(openCameraIntent2,
							ID_REV_REQUESTCODE);

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				DialogUtil.showAlert(CarryCashActy.this, getResources()
						.getString(R.string.check_sd_strg));
			}

			break;
		case R.id.id_reverse_btn:
			if(!TextUtils.isEmpty(idReverseBase64)){
				uploadRequest = new UploadUserCarryReqVO();
				uploadRequest.setIdBack(idReverseBase64);
				uploadRequest.setCardCerdId(cardCertId);
				
				if(!TextUtils.isEmpty(orderNum)){
					uploadRequest.setOrderNum(orderNum);
				}
				
				if(!TextUtils.isEmpty(userId)){
					uploadRequest.setUserId(Integer.parseInt(userId));
				}

				uploadIdReverse(uploadRequest);
			}else{
				DialogUtil.showAlert(CarryCashActy.this, "请拍摄您身份证的背面~");
			}
			
			
			break;
		case R.id.bank_positive_iv:

			Intent openCameraIntent3 = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);

			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				try {
					File pictures = new File(picPositiveDir);
					if (!pictures.exists()) {
						pictures.mkdirs();
					}

					bankPositiveFile = new File(pictures, "bankpositive.jpg");
					photoUri = Uri.fromFile(bankPositiveFile);
					openCameraIntent3.putExtra(MediaStore.EXTRA_OUTPUT,
							photoUri);
					startActivityForResult(openCameraIntent3,
							BANK_POS_REQUESTCODE);

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				DialogUtil.showAlert(CarryCashActy.this, getResources()
						.getString(R.string.check_sd_strg));
			}
			break;
		case R.id.bank_pos_btn:
			if(!TextUtils.isEmpty(bankPositiveBase64)){
				uploadRequest = new UploadUserCarryReqVO();
				uploadRequest.setCardPositive(bankPositiveBase64);
				uploadRequest.setCardCerdId(cardCertId);
				
				if(!TextUtils.isEmpty(orderNum)){
					uploadRequest.setOrderNum(orderNum);
				}
				
				if(!TextUtils.isEmpty(userId)){
					uploadRequest.setUserId(Integer.parseInt(userId));
				}

				uploadBankPositive(uploadRequest);
			}else{
				DialogUtil.showAlert(CarryCashActy.this, "请拍摄您银行卡的正面~");
			}
			
			
			break;
			
		case R.id.bank_reverse_iv:
			Intent openCameraIntent4 = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);

			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				try {
					File pictures = new File(picReverseDir);
					if (!pictures.exists()) {
						pictures.mkdirs();
					}

					bankReverseFile = new File(pictures, "bankreverse.jpg");
					photoUri = Uri.fromFile(bankReverseFile);
					openCameraIntent4.putExtra(MediaStore.EXTRA_OUTPUT,
							photoUri);
					startActivityForResult(openCameraIntent4,
							BANK_REV_REQUESTCODE);

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				DialogUtil.showAlert(CarryCashActy.this, getResources()
						.getString(R.string.check_sd_strg));
			}
			break;
		case R.id.bank_reverse_btn:
			if(!TextUtils.isEmpty(bankReverseBase64)){
				uploadRequest = new UploadUserCarryReqVO();
				uploadRequest.setCardBack(bankReverseBase64);
				uploadRequest.setCardCerdId(cardCertId);
				
				if(!TextUtils.isEmpty(orderNum)){
					uploadRequest.setOrderNum(orderNum);
				}
				
				if(!TextUtils.isEmpty(userId)){
					uploadRequest.setUserId(Integer.parseInt(userId));
				}

				uploadBankReverse(uploadRequest);
			}else{
				DialogUtil.showAlert(CarryCashActy.this, "请拍摄您银行卡的背面~");
			}
			
			
			break;
			
		case R.id.user_icon_iv:
			Intent openCameraIntent5 = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);

			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				try {
					File pictures = new File(picPositiveDir);
					if (!pictures.exists()) {
						pictures.mkdirs();
					}
					userHeadFile = new File(pictures, "userpositive.jpg");
					photoUri = Uri.fromFile(userHeadFile);
					openCameraIntent5.putExtra(MediaStore.EXTRA_OUTPUT,
							photoUri);
					startActivityForResult(openCameraIntent5, USER_POS_REQUESTCODE);

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				DialogUtil.showAlert(CarryCashActy.this, getResources()
						.getString(R.string.check_sd_strg));
			}
			break;
			
		case R.id.user_icon_btn:
			if(!TextUtils.isEmpty(userHeadBase64)){
				uploadRequest = new UploadUserCarryReqVO();
				uploadRequest.setHead(userHeadBase64);
				uploadRequest.setCardCerdId(cardCertId);
				
				if(!TextUtils.isEmpty(orderNum)){
					uploadRequest.setOrderNum(orderNum);
				}
				
				if(!TextUtils.isEmpty(userId)){
					uploadRequest.setUserId(Integer.parseInt(userId));
				}

				uploadUserHead(uploadRequest);
			}else{
				DialogUtil.showAlert(CarryCashActy.this, "请拍摄您的用户头像~");
			}
			
			
			break;	
			
        // The checks run in a fixed order (user id, amount, order number, fee, then the photos),
        // and the first one that fails shows an alert and leaves the switch with break.
        case R.id.sure_cash_btn:// 确认提现
			
        	if(TextUtils.isEmpty(userId)){
        		DialogUtil.showAlert(CarryCashActy.this, "用户Id不能为空");
        		break;
        	}
			if(carryCheckResult!=null &&(!TextUtils.isEmpty(String.valueOf(carryCheckResult.getCashMoney())))){
				
				cashMoney = carryCheckResult.getCashMoney();
			}else{
				DialogUtil.showAlert(CarryCashActy.this, "提现金额不能为空~");
				break;
			}
			
			if(TextUtils.isEmpty(orderNum)){
			
				DialogUtil.showAlert(CarryCashActy.this, "订单编号不能为空~");
				break;
			}
			
			if(carryCheckResult!=null && (!TextUtils.isEmpty(String.valueOf(carryCheckResult.getCashMoneyFee())))){
				
				cashFee = carryCheckResult.getCashMoneyFee();
			}else{
				DialogUtil.showAlert(CarryCashActy.this, "提现费率不能为空~");
				break;
			}
			
			// When certification is not required, all photo checks are skipped and cardCertId is
			// sent as null.
			if(carryCheckResult!=null && 1==carryCheckResult.getIsCardCer()){
				cardCertId = null;
			}else{
				
				if(TextUtils.isEmpty(idPositiveBase64)){
					DialogUtil.showAlert(CarryCashActy.this, "请拍摄您的身份证正面");
					break;
					
				}else if(TextUtils.isEmpty(idReverseBase64)){
					
					DialogUtil.showAlert(CarryCashActy.this, "请拍摄您的身份证背面");
					break;
				}else if(TextUtils.isEmpty(bankPositiveBase64)){
					
					DialogUtil.showAlert(CarryCashActy.this, "请拍摄您的银行卡正面");
					
					break;
				}else if(TextUtils.isEmpty(bankReverseBase64)){
					
					DialogUtil.showAlert(CarryCashActy.this, "请拍摄您的银行卡背面");
					
					break;
				}else if(TextUtils.isEmpty(userHeadBase64)){
					
					DialogUtil.showAlert(CarryCashActy.this, "请拍摄您的头像");
					
					break;
				}else if(bankReverseBtn.isEnabled()){
					
					DialogUtil.showAlert(CarryCashActy.this, "请上传您银行卡背面~");
					break;
				}else if(bankPositiveBtn.isEnabled()){
					
					DialogUtil.showAlert(CarryCashActy.this, "请上传您银行卡正面~");
					break;
				}else if(userHeadBtn.isEnabled()){
					
					DialogUtil.showAlert(CarryCashActy.this, "请上传您的用户头像~");
					break;
				}else if(idReverseBtn.isEnabled()){
					
					DialogUtil.showAlert(CarryCashActy.this, "请上传您的身份证背面~");
					break;
				}else if(idPositiveBtn.isEnabled()){
					
					DialogUtil.showAlert(CarryCashActy.this, "请上传您的身份证正面~");
					break;
				}
			}
			
			// 提交提现信息
			submitCash(userId, cashMoney, cashFee, orderNum, deviceId,
					cardCertId);
        	break;
			
            
		case R.id.back_btn:// 返回
			// Clearing the Base64 strings and cardCertId before finish means none of the captured
			// photo data remains in these fields.
			idPositiveBase64="";idReverseBase64="";bankPositiveBase64="";bankReverseBase64="";userHeadBase64="";cardCertId = null;// 清空已拍摄的图片数据
			finish();
			break;		
			
		case R.id.take_photo_btn:// 打开拍照对话框
			
			// A new full-screen dialog is built on every tap. It cannot be cancelled by a tap
			// outside or the back key, only by its own back button.
			photoDialog = new Dialog(this,R.style.Dialog_Fullscreen);
			photoDialog.setContentView(R.layout.acty_carry_photo);
			
			photoBackBtn = (Button) photoDialog.findViewById(R.id.carry_photo_back_btn);
			
			photoBackBtn.setOnClickListener(this);
			
			photoDialog.setCanceledOnTouchOutside(false);
			photoDialog.setCancelable(false);
			photoDialog.show();
			// The size is applied after show(), so the dialog window already exists and its
			// attributes are replaced with the full display width and height.
			Display d = getWindowManager().getDefaultDisplay();  
			 
			WindowManager.LayoutParams p = photoDialog.getWindow().getAttributes();	
			p.width = d.getWidth(); 
			p.height = d.getHeight();   
			photoDialog.getWindow().setAttributes(p); 
			
			break;	
			
		case R.id.carry_photo_back_btn:// 关闭拍照对话框
			// The button that leads here exists only inside photoDialog, so the dialog is always
			// set when this runs.
			photoDialog.dismiss();
			break;
			
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_carry_money);
		// The path is built by appending a folder name to the File returned by
		// getExternalFilesDir(null). Both folders are therefore private to this app and do not
		// need a storage permission to write.
		picPositiveDir = getExternalFilesDir(null) + "/picpositive";
		picReverseDir = getExternalFilesDir(null) + "/picreverse";
		
		app2 = (ContextApplication) getApplicationContext();
		deviceId = CryptoUtil.getDeviceId();
		photoCache = new HashMap<String, Object>();
		intent  = getIntent();
		orderTime = intent.getLongExtra("orderTime", 233);
		orderNum = intent.getStringExtra("orderNum");
		// initViews reads this check result directly, so it must be present in the intent before
		// the call below.
		carryCheckResult = (CheckCarryResVO) intent.getSerializableExtra("responseCheckVO");
		// Views must be looked up before listeners are bound to them, so this order cannot be
		// swapped.
		initViews();
		bindListeners();
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		
		switch (view.getId()) {
		case R.id.lookfor_tv:	
			
			// Pages are added in a fixed order (ID front, ID back, bank front, bank back, head),
			// one for each Image entry found in the cache, and each page gets its own click
			// listener.
			ArrayList<View> photoList = new ArrayList<View>();
			
			if (photoCache.get("idpositiveImage") != null && !"".equals(photoCache.get("idpositiveImage"))) {
				
				Log.i("info", "lookfor_tv ---->idpositiveImage");
				Bitmap bitmap = (Bitmap) photoCache.get("idpositiveImage");
				View mView = LayoutInflater.from(this).inflate(
						R.layout.positive_img, null);
				TextView textView = ((TextView)mView.findViewById(R.id.textView1));
				textView.setText("身份证正面");
				previewIdPositiveIv = ((ImageView)mView.findViewById(R.id.imageView1));
				previewIdPositiveIv.setImageBitmap(bitmap);
				photoList.add(mView);
				mView.setOnClickListener(new CloseTipDialogListener1(this));
			} 
			
			Log.i("info", "photoList----->"+photoList.size());
			
			if (photoCache.get("idreverseImage") != null && !"".equals(photoCache.get("idreverseImage"))) {
				
				Bitmap bitmap = (Bitmap) photoCache.get("idreverseImage");
				View mView = LayoutInflater.from(this).inflate(
						R.layout.positive_img, null);
				TextView textView = ((TextView)mView.findViewById(R.id.textView1));
				textView.setText("身份证背面");
				previewIdReverseIv = ((ImageView)mView.findViewById(R.id.imageView1));
				previewIdReverseIv.setImageBitmap(bitmap);
				photoList.add(mView);
				mView.setOnClickListener(new CloseTipDialogListener2(this));
			} 
			
			Log.i("info", "photoList----->"+photoList.size());
			
			if (photoCache.get("bankpositiveImage") != null && !"".equals(photoCache.get("bankpositiveImage"))) {
				
				Bitmap bitmap = (Bitmap) photoCache.get("bankpositiveImage");
				View mView = LayoutInflater.from(this).inflate(
						R.layout.positive_img, null);
				TextView textView = ((TextView)mView.findViewById(R.id.textView1));
				textView.setText("银行卡正面");
				previewBankPositiveIv = ((ImageView)mView.findViewById(R.id.imageView1));
				previewBankPositiveIv.setImageBitmap(bitmap);
				photoList.add(mView);
				mView.setOnClickListener(new CloseTipDialogListener3(this));
			} 
			
			Log.i("info", "photoList----->"+photoList.size());
			
			if (photoCache.get("bankreverseImage") != null && !"".equals(photoCache.get("bankreverseImage"))) {
				
				Bitmap bitmap = (Bitmap) photoCache.get("bankreverseImage");
				View mView = LayoutInflater.from(this).inflate(
						R.layout.positive_img, null);
				TextView textView = ((TextView)mView.findViewById(R.id.textView1));
				textView.setText("银行卡背面");
				previewBankReverseIv = ((ImageView)mView.findViewById(R.id.imageView1));
				previewBankReverseIv.setImageBitmap(bitmap);
				photoList.add(mView);
				mView.setOnClickListener(new CloseTipDialogListener4(this));
			} 
			
			Log.i("info", "photoList----->"+photoList.size());
			
			if (photoCache.get("userpositiveImage") != null && !"".equals(photoCache.get("userpositiveImage"))) {
				
				Bitmap bitmap = (Bitmap) photoCache.get("userpositiveImage");
				View mView = LayoutInflater.from(this).inflate(
						R.layout.positive_img, null);
				TextView textView = ((TextView)mView.findViewById(R.id.textView1));
				textView.setText("用户头像");
				previewUserHeadIv = ((ImageView)mView.findViewById(R.id.imageView1));
				previewUserHeadIv.setImageBitmap(bitmap);
				photoList.add(mView);
				mView.setOnClickListener(new CloseTipDialogListener5(this));
			} 
			
			Log.i("info", "photoList----->"+photoList.size());
			// With no captured photos, an alert is shown and no preview dialog is built, because
			// showPhotoPreview needs at least one page.
			if(photoList == null || photoList.size()<1){
			
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setIcon(android.R.drawable.ic_dialog_alert);
				builder.setTitle("友情提示");
				builder.setMessage("亲，请先拍您所有证件");
				builder.setPositiveButton("确定", new CancelDialogClickListener(this));
				builder.create();
				builder.show();
				break;
			}
			showPhotoPreview(photoList);
			break;
			
		default:
			break;
		}
		// Returning false leaves the touch event unconsumed, so normal handling of the view
		// continues.
		return false;
	}



	@Override
	public void onFocusChange(View v, boolean hasFocus) {
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// The analytics pause and resume calls are paired with the activity lifecycle, so both
		// overrides must stay in place together.
		AnalyticsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsAgent.onResume(this);
	}

}
