/*
 * Screen that lists the logged-in user's trade records in two categories, financial (queryType 1)
 * and add-value (queryType 2), over a begin/end time window. It also captures five identity photos
 * with the camera, uploads them, and submits a cash withdrawal. Every request method stores a new
 * loading dialog in the shared progressDialog field and runs a task on a new thread, handing it
 * this activity. All but loadTradesPage first check the network and show a settings prompt when it
 * is down. Fields such as userId, orderNum, cardCertId, the paging trio and the five Base64
 * strings are shared between the click handlers, the capture results and those tasks. onCreate
 * must set the layout and the photo directories before initViews, and initViews must run before
 * bindListeners.
 */
package com.quarevel.pay.acty;

import org.bouncycastle.util.encoders.Base64;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.agent.AnalyticsAgent;
import com.quarevel.pay.adapter.PhotoPagerAdapter;
import com.quarevel.pay.adapter.TradeListAdapter;
import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.R;
import com.quarevel.pay.util.BitmapUtils;
import com.quarevel.pay.util.DateUtils;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.util.NetworkUtils;
import com.quarevel.pay.vo.CheckCarryResVO;
import com.quarevel.pay.vo.UploadUserCarryReqVO;
import com.quarevel.pay.vo.UserLoginResVO;
import com.quarevel.pay.vo.UserTradeResVO;


import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Registered as the click listener for the buttons, date fields and dialog buttons in onClick, the
 * focus listener for the two date fields, and the touch listener that opens the photo preview.
 */
public class ConsumeActy extends BaseActy implements OnClickListener,OnFocusChangeListener,OnTouchListener {

	/**
	 * Shared by every request method; each call replaces the reference with a new loading dialog,
	 * so only the most recent one can be dismissed through this field.
	 */
	ProgressDialog progressDialog = null;
	private ListView tradeListView;
	private Button backButton;
	private Button lookForButton;
	private Button searchButton;
	Button idPositiveUploadButton;
	Button idReverseUploadButton;
	Button bankPositiveUploadButton;
	Button bankReverseUploadButton;
	Button userIconUploadButton;
	private Button addValueButton;
	private Button financialButton;
	ImageView idPositiveImageView;
	ImageView idReverseImageView;
	ImageView bankPositiveImageView;
	ImageView bankReverseImageView;
	ImageView userIconImageView;
	private RelativeLayout tradeLayout;
	private UserLoginResVO loginUser;
	private static ContextApplication appContext;
	TradeListAdapter tradeAdapter;
	/**
	 * Base64 text of each rewritten photo file, set in onActivityResult. The matching upload
	 * button and the cash button treat an empty value as "not yet photographed", and back_btn
	 * resets all five to "".
	 */
	private String idPositiveBase64;
	private String idReverseBase64;
	private String bankPositiveBase64;
	private String bankReverseBase64;
	private String userIconBase64;
	private Bitmap captureBitmap;

	/**
	 * Copied from carryCheckResult only after the cash button's checks pass, then passed to
	 * submitCash.
	 */
	private double cashMoney;
	private double cashFee;

	/**
	 * Taken from loginUser in initViews, onResume, search, the tab buttons and loadTradeInfo;
	 * stays null until a login result is available.
	 */
	String userId = null;
	/**
	 * Set once per onCreate from CryptoUtil.generateKey and passed along with cash and detail
	 * requests.
	 */
	String deviceId;
	String orderNum;
	long transTime;
	String beginTime;
	String endTime;
    /**
     * Paging state for the trade list. A new search, either tab button and every onResume reset it
     * to page 1, size 6, not last page.
     */
    int pageNo = 1;
    int pageSize =6;
    boolean isLastPage = false;
    /**
     * Null means no certification id is sent. It is cleared on every onResume, by back_btn, and
     * when the server reports the card as already certified.
     */
    String cardCertId = null;
    private ImageView dotView;
    private ViewGroup dotContainer;
	private InputMethodManager inputMethodManager;
    ImageView[] dotViews;
    /**
     * Holds pairs keyed "<name>File" and "<name>Image" for the five photos, written in
     * onActivityResult and read by onTouch to build the preview pages.
     */
    HashMap<String,Object> imageStore;
    private File idPositiveFile;
    private File idReverseFile;
    private File bankPositiveFile;
    private File bankReverseFile;
    private File userIconFile;
    private Uri photoUri;
	EditText beginTimeEdit;
	EditText endTimeEdit;
    DatePickerDialog beginDatePicker;
    DatePickerDialog endDatePicker;
    // 证件照片只存在本应用的外部文件目录下(onCreate 中设定)
    private String positivePicDir;
    private String reversePicDir;
    /**
     * Request codes link each camera launch in onClick to its case in onActivityResult. Front-side
     * photos and the user icon go under positivePicDir, back-side photos under reversePicDir.
     */
    private static final int ID_POSITIVE_CAPTURE = 2;
    private static final int ID_OWS_CAPTURE = 3;
    private static final int BANK_POSITIVE_CAPTURE = 5;
    private static final int BANK_OWS_CAPTURE = 6;
     private static final int USER_ICON_CAPTURE = 7;
    private ImageView  idPositiveThumb;
    private ImageView idReverseThumb;
    private ImageView bankPositiveThumb;
    private ImageView userIconThumb;
    private Button carryPhotoBackButton;
    private UploadUserCarryReqVO uploadRequest;
    private Calendar calendar;
	private int year;
	private int month;
	private int day;
	private int hour;
	private int minute;
	Dialog idDialog;
	Dialog bankDialog;
	Dialog userIconDialog;
	Dialog photoDialog;
    Dialog uploadDialog;
    ViewPager photoViewPager;
    Dialog photoViewerDialog;
	private Dialog takePhotoDialog;
	/**
	 * Chooses which query the search button runs, 1 for financial and 2 for add-value. onResume
	 * reloads only when it is 1.
	 */
	int queryType = 1;
	Dialog tipDialog;
	Dialog loginDialog;
	Dialog detailLoginDialog;
	Dialog carryDialog;
	/**
	 * Built when the activity is constructed and holds a reference to it.
	 */
	Handler handler = new ConsumeActyHandler(this);
	/**
	 * Read by the cash button; while it is null that handler stops at the missing-amount alert.
	 */
	CheckCarryResVO carryCheckResult;
	ArrayList<UserTradeResVO> pageTradeList;
	ArrayList<UserTradeResVO> tradeList;
	String tempKey;
	int tempCount;

	/**
	 * Returns a copy rotated by 90 degrees with width and height swapped, so a 1000x800 input
	 * yields 800x1000. The input is recycled, so callers must use only the returned bitmap
	 * afterwards.
	 */
	public static Bitmap rotateBitmap(Bitmap bitmap){
		Bitmap retBitmap;
		Matrix matrix = new Matrix();
		matrix.reset();
		matrix.postRotate(90);
		// The static Bitmap.createBitmap is reached through the instance; passing true turns on
		// filtering while transforming.
		retBitmap = bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		if(!bitmap.isRecycled()){
			bitmap.recycle();
		}
		return retBitmap;
	}



	//界面初始化
	public void initViews(){
		beginTimeEdit = (EditText)findViewById(R.id.begin_time_edtv);
		tradeListView = (ListView) findViewById(R.id.trade_items_lv);
		backButton = (Button) findViewById(R.id.trade_back_btn);
		lookForButton = (Button) findViewById(R.id.trade_lookfor_btn);
		tradeLayout = (RelativeLayout) findViewById(R.id.trade_rlyt);
		searchButton = (Button) findViewById(R.id.trade_search_btn);
		endTimeEdit = (EditText)findViewById(R.id.end_time_edtv);
		appContext = (ContextApplication)getApplicationContext();
		addValueButton = (Button) findViewById(R.id.addvalue_business_btn);
		financialButton = (Button) findViewById(R.id.financial_business_btn);
		if(!(appContext.getUserLoginRes()==null)){
			loginUser = appContext.getUserLoginRes();
		}
		tradeList = new ArrayList<UserTradeResVO>();
		setScrollListener();
		setItemClickListener();
	}
	
	//上传用户头像
	public void uploadUserIcon(UploadUserCarryReqVO request){
		progressDialog = DialogUtil.createLoadingDialog(this);
		progressDialog.show();
		if(NetworkUtils.isNetworkAvailable(ConsumeActy.this)){
			new Thread(new CarryRefreshTask(this,request)).start();
		}else{
			// Without network the dialog is closed again right away and the user is sent to the
			// system network settings prompt.
			if(progressDialog.isShowing()){
				progressDialog.dismiss();
			}
			NetworkUtils.showNetworkSettingsDialog(this);
		}
	}
	
	
	//提现
	public void submitCash(String userId,double cashMoney,double cashFee,String orderNum,String deviceId,String cardCertId){
		progressDialog = DialogUtil.createLoadingDialog(this);
		progressDialog.show();
		if(NetworkUtils.isNetworkAvailable(ConsumeActy.this)){
			new Thread(new BillPayQueryTask(this,userId, cashMoney, cashFee, orderNum, deviceId, cardCertId)).start();
		}else{
			if(progressDialog!=null&&progressDialog.isShowing()){
				progressDialog.dismiss();
			}
			NetworkUtils.showNetworkSettingsDialog(this);
		}
	}

	
	//加载分页
	public void loadTradesPage(String userId,int pageNo){
		progressDialog = DialogUtil.createLoadingDialog(this);
        progressDialog.show();
		new Thread(new KeyedQueryTask(this,userId,pageNo)).start();
	}
	
	
	//查订单详情
	public void queryOrderDetail(String userId,String orderId,String deviceId){
		progressDialog = DialogUtil.createLoadingDialog(ConsumeActy.this);
		progressDialog.show();
		if(NetworkUtils.isNetworkAvailable(ConsumeActy.this)){
			new Thread(new QueryByTwoStringsTask(this,userId, orderId)).start();	
		}else{
			if(progressDialog!=null&&progressDialog.isShowing()){
				progressDialog.dismiss();
			}
			NetworkUtils.showNetworkSettingsDialog(ConsumeActy.this);
		}
	}

	//获取增值业务记录列表
	public void queryAddValueTrades(String userId,String beginTime,String endTime,int pageNo,int pageSize){
		progressDialog = DialogUtil.createLoadingDialog(ConsumeActy.this);
		progressDialog.show();
		if(NetworkUtils.isNetworkAvailable(ConsumeActy.this)){
			new Thread(new TradeListQueryTask(this,userId,beginTime,endTime,pageNo,pageSize)).start();
		}else{
			if(progressDialog!=null&&progressDialog.isShowing()){
				progressDialog.dismiss();
			}
			NetworkUtils.showNetworkSettingsDialog(ConsumeActy.this);
		}
	}
	
	//展示交易记录列表
	public void showTrades(ArrayList<UserTradeResVO> tradeList){
	    tradeAdapter = new TradeListAdapter(ConsumeActy.this,tradeList);
	    tradeListView.setAdapter(tradeAdapter);
	    tradeAdapter.notifyDataSetChanged();
	    tradeListView.setSelection(tradeList.size()-1);  
	}

	/**
	 * Scales both sides to 80 percent, so 800x1000 becomes 640x800. Unlike rotateBitmap, it leaves
	 * the input bitmap untouched.
	 */
	public Bitmap scaleBitmap(Bitmap originBitmap){
		Bitmap retBitmap;
		
		Matrix matrix = new Matrix();
		matrix.postScale(0.8F, 0.8F);
		
		retBitmap = originBitmap.createBitmap(originBitmap,0,0,originBitmap.getWidth(),originBitmap.getHeight(),matrix,true);
		return retBitmap;
	}
	
	/**
	 * Depends on the views that initViews finds, so it must be called after it.
	 */
	public void bindListeners(){
		backButton.setOnClickListener(this);
		lookForButton.setOnClickListener(this);
		beginTimeEdit.setOnClickListener(this);
		beginTimeEdit.setOnFocusChangeListener(this);
		endTimeEdit.setOnClickListener(this);
		endTimeEdit.setOnFocusChangeListener(this);
		// TYPE_NULL keeps the date fields from asking the soft keyboard for text; the click and
		// focus listeners bound above open date pickers instead.
		beginTimeEdit.setInputType(InputType.TYPE_NULL);
		endTimeEdit.setInputType(InputType.TYPE_NULL);
		searchButton.setOnClickListener(this);
		financialButton.setOnClickListener(this);
		addValueButton.setOnClickListener(this);
	}
	
	//上传银行卡正面照
	public void uploadBankPositive(UploadUserCarryReqVO request){
		progressDialog = DialogUtil.createLoadingDialog(this);
		progressDialog.show();
		if(NetworkUtils.isNetworkAvailable(ConsumeActy.this)){
			new Thread(new CarryBalanceTask(this,request)).start();
		}else{
			if(progressDialog.isShowing()){
				progressDialog.dismiss();
			}
			NetworkUtils.showNetworkSettingsDialog(ConsumeActy.this);
		}
	}
	
	
	//获取金融业务记录列表
	public void queryFinancialTrades(String userId,String beginTime,String endTime,int pageNo,int pageSize){
		progressDialog = DialogUtil.createLoadingDialog(ConsumeActy.this);
		progressDialog.show();
		if(NetworkUtils.isNetworkAvailable(ConsumeActy.this)){
			new Thread(new TradeListAltQueryTask(this,userId,beginTime,endTime,pageNo,pageSize)).start();
		}else{
			if(progressDialog!=null&&progressDialog.isShowing()){
				progressDialog.dismiss();
			}
			NetworkUtils.showNetworkSettingsDialog(ConsumeActy.this);
		}
	}

	
	/**
	 * Shows the given pages in a full-screen pager with one indicator dot per page, the first
	 * marked active. A new Dialog and content view are created on every call, so the dot container
	 * starts empty each time.
	 */
	public void showPhotoViewer(ArrayList<View> pageViews){
		photoViewerDialog = new Dialog(this,R.style.Dialog_Fullscreen);

		photoViewerDialog.setContentView(R.layout.dialog_real);
		photoViewPager = (ViewPager) photoViewerDialog.findViewById(R.id.viewpager);
		dotContainer = (ViewGroup) photoViewerDialog.findViewById(R.id.viewGroup);
		dotViews = new ImageView[pageViews.size()];
	        for (int i = 0; i < pageViews.size(); i++) {
	            dotView = new ImageView(this);
	            // LayoutParams takes pixel sizes, so each dot is 20x20 px with 20 px padding on
	            // the left and right.
	            dotView.setLayoutParams(new LayoutParams(20, 20));
	            dotView.setPadding(20, 0, 20, 0);
	            dotViews[i] = dotView;
	            if (i == 0) {
	            	dotViews[i].setBackgroundResource(R.drawable.dot_active);
	            } else {
	            	dotViews[i].setBackgroundResource(R.drawable.dot_normal);
	            }
	            dotContainer.addView(dotViews[i]);
	        }
	          
	        PhotoPagerAdapter pagerAdapter = new PhotoPagerAdapter(pageViews);
	        photoViewPager.setAdapter(pagerAdapter);
	        // The page-change listener and each dot's click listener get this activity; each dot
	        // listener also gets its page index i.
	        photoViewPager.setOnPageChangeListener(new BannerPageChangeListener2(this));
	        
	        for (int i = 0; i < dotViews.length; i++) {
	     	   dotViews[i].setOnClickListener(new PageDotClickListener(this,i));
	        }
	     
	    photoViewerDialog.setCanceledOnTouchOutside(false);
		photoViewerDialog.show();
	}

	//设置列表滚动监听
	public void setScrollListener(){
		tradeListView.setOnScrollListener(new TradeListScrollListener(this));
	}

	//上传银行卡背面照
	public void uploadBankReverse(UploadUserCarryReqVO request){
		progressDialog = DialogUtil.createLoadingDialog(this);
		progressDialog.show();
		if(NetworkUtils.isNetworkAvailable(ConsumeActy.this)){
			new Thread(new CarryStatusTask(this,request)).start();
		}else{
			if(progressDialog.isShowing()){
				progressDialog.dismiss();
			}
			NetworkUtils.showNetworkSettingsDialog(ConsumeActy.this);
		}
	}

	//点击列表查看详情
	public void  setItemClickListener(){
		tradeListView.setOnItemClickListener(new TradeItemClickListener(this));
	}

	//上传身份证背面照
	public void uploadIdReverse(UploadUserCarryReqVO request){
		progressDialog = DialogUtil.createLoadingDialog(this);
		progressDialog.show();
		if(NetworkUtils.isNetworkAvailable(ConsumeActy.this)){
			new Thread(new CarryUploadTask(this,request)).start();
		}else{
			if(progressDialog.isShowing()){
				progressDialog.dismiss();
			}
			NetworkUtils.showNetworkSettingsDialog(ConsumeActy.this);
		}
	}

	//上传身份证正面照
	public void uploadIdPositive(UploadUserCarryReqVO request){
		progressDialog = DialogUtil.createLoadingDialog(this);
		progressDialog.show();
		if(NetworkUtils.isNetworkAvailable(ConsumeActy.this)){
			new Thread(new CarryUploadSyncTask(this,request)).start();
		}else{
			if(progressDialog.isShowing()){
				progressDialog.dismiss();
			}
			NetworkUtils.showNetworkSettingsDialog(ConsumeActy.this);
		}
	}
	
	//加载交易信息详情
	public void loadTradeInfo(View args){
		HashMap<String,Object> map = (HashMap<String, Object>) args.getTag();
		int index = (Integer) map.get("id");
		UserTradeResVO tradeInfo = (UserTradeResVO) map.get("value");
		if(loginUser!=null){
		userId = loginUser.getUserId();
		// String.valueOf never returns an empty string, so transTime is taken whenever tradeInfo
		// is non-null.
		if(tradeInfo!=null && !(TextUtils.isEmpty(String.valueOf(tradeInfo.getTransTime())))){
			transTime = tradeInfo.getTransTime();
		}
		if(tradeInfo!=null && !(TextUtils.isEmpty(tradeInfo.getOrderNum()))){
		orderNum = tradeInfo.getOrderNum();
		queryOrderDetail(userId,orderNum,deviceId);
		}else{
			DialogUtil.showAlert(this,"订单编号不能为空");
		}
		}else{
			DialogUtil.showAlert(this,"用户Id不能为空");
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent){
		super.onActivityResult(requestCode, resultCode, intent);
		Log.i("info","onActivityResult-----<RealName");
		if(resultCode==RESULT_OK){
			switch(requestCode){
			case ID_POSITIVE_CAPTURE:
			try {
				idPositiveFile = new File(positivePicDir,"idpositive.jpg");
				// Rebuilds the same directory and file name used when launching the camera, so it
				// reads what the camera wrote there. 450 and 400 are passed to the sampled decoder
				// as the target size.
				captureBitmap = BitmapUtils.decodeSampledBytes(BitmapUtils.readFileBytes(idPositiveFile),450,400);
				if(captureBitmap!=null){
					Log.i("info","width121"+captureBitmap.getWidth()+"height162"+captureBitmap.getHeight());
					// rotateBitmap has already recycled captureBitmap; the rotated copy is what is
					// shown and kept in imageStore.
					Bitmap rotatedBitmap = rotateBitmap(captureBitmap);
				   idPositiveImageView.setImageBitmap(rotatedBitmap);
				   // Overwrites the camera file with the 80 percent copy, so the Base64 below
				   // encodes the smaller rewritten file and not the original capture.
				   BitmapUtils.saveBitmap(scaleBitmap(rotatedBitmap), idPositiveFile.getAbsolutePath(), 100);
				   imageStore.put("idpositiveFile", idPositiveFile);
				   imageStore.put("idpositiveImage", rotatedBitmap);
				   Log.i("info","DataStore.getMapbitNewMap)"+rotatedBitmap);
				   // Read after the save so the encoded bytes match the file now on disk.
				   byte[] bytes = BitmapUtils.readFileBytes(idPositiveFile);
				   idPositiveBase64 = new String(Base64.encode(bytes));
				   captureBitmap.recycle();
					
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
				break;
			// ID back-side capture, reread from reversePicDir as idreverse.jpg.
			case ID_OWS_CAPTURE:
				Log.i("info","id reverse----->");
				try {
					idReverseFile = new File(reversePicDir,"idreverse.jpg");
					captureBitmap = BitmapUtils.decodeSampledBytes(BitmapUtils.readFileBytes(idReverseFile),450,400);
					if(captureBitmap!=null){
						Log.i("info"," id reverse bitmap not null");
						Bitmap rotatedBitmap = rotateBitmap(captureBitmap);
					   idReverseImageView.setImageBitmap(rotatedBitmap);
					   BitmapUtils.saveBitmap(scaleBitmap(rotatedBitmap), idReverseFile.getAbsolutePath(), 100);
					   imageStore.put("idreverseFile", idReverseFile);
					   imageStore.put("idreverseImage", rotatedBitmap);
					   byte[] bytes = BitmapUtils.readFileBytes(idReverseFile);
					   idReverseBase64 = new String(Base64.encode(bytes));
					   captureBitmap.recycle();
						
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Bank card front capture, reread from positivePicDir as bankpositive.jpg.
			case BANK_POSITIVE_CAPTURE:
				try {
					bankPositiveFile = new File(positivePicDir,"bankpositive.jpg");
					captureBitmap = BitmapUtils.decodeSampledBytes(BitmapUtils.readFileBytes(bankPositiveFile),450,400);
					if(captureBitmap!=null){
						Log.i("info","width121"+captureBitmap.getWidth()+"height162"+captureBitmap.getHeight());
						Bitmap rotatedBitmap = rotateBitmap(captureBitmap);
						bankPositiveImageView.setImageBitmap(rotatedBitmap);
						BitmapUtils.saveBitmap(scaleBitmap(rotatedBitmap), bankPositiveFile.getAbsolutePath(), 100);
						imageStore.put("bankpositiveFile", bankPositiveFile);
						imageStore.put("bankpositiveImage", rotatedBitmap);
						byte[] bytes = BitmapUtils.readFileBytes(bankPositiveFile);
						bankPositiveBase64 = new String(Base64.encode(bytes));
						captureBitmap.recycle();
						
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// Bank card back capture, reread from reversePicDir as bankreverse.jpg.
			case BANK_OWS_CAPTURE:
				Log.i("info","bank reverse----->");
				try {
					bankReverseFile = new File(reversePicDir,"bankreverse.jpg");
					captureBitmap = BitmapUtils.decodeSampledBytes(BitmapUtils.readFileBytes(bankReverseFile),450,400);
					if(captureBitmap!=null){
						Log.i("info"," bank reverse bitmap not null");
						Bitmap rotatedBitmap = rotateBitmap(captureBitmap);
					   bankReverseImageView.setImageBitmap(rotatedBitmap);
					   BitmapUtils.saveBitmap(scaleBitmap(rotatedBitmap), bankReverseFile.getAbsolutePath(), 100);
					   imageStore.put("bankreverseFile", bankReverseFile);
					   imageStore.put("bankreverseImage", rotatedBitmap);
					   byte[] bytes = BitmapUtils.readFileBytes(bankReverseFile);
					   bankReverseBase64 = new String(Base64.encode(bytes));
					   captureBitmap.recycle();
						
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			// User icon capture, reread from positivePicDir as userpositive.jpg and stored under
			// the "userpositive" keys.
			case USER_ICON_CAPTURE:
				try {
					userIconFile = new File(positivePicDir,"userpositive.jpg");
					captureBitmap = BitmapUtils.decodeSampledBytes(BitmapUtils.readFileBytes(userIconFile),450,400);
					if(captureBitmap!=null){
						Log.i("info","width121"+captureBitmap.getWidth()+"height162"+captureBitmap.getHeight());
						Bitmap rotatedBitmap = rotateBitmap(captureBitmap);
						userIconImageView.setImageBitmap(rotatedBitmap);
						BitmapUtils.saveBitmap(scaleBitmap(rotatedBitmap), userIconFile.getAbsolutePath(), 100);
						imageStore.put("userpositiveFile", userIconFile);
						imageStore.put("userpositiveImage", rotatedBitmap);
						byte[] bytes = BitmapUtils.readFileBytes(userIconFile);
						userIconBase64 = new String(Base64.encode(bytes));
						captureBitmap.recycle();
						
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
	    
	}
	  
	@Override
	public void onClick(View v) {
	   switch (v.getId()){
	   case R.id.trade_back_btn:
	   {
		  // Opens the home screen without finishing this activity.
		  Intent intent = new Intent(ConsumeActy.this,PeanutsHomeActy.class); 
		  startActivity(intent);
		  break;
	   }
	   case R.id.begin_time_edtv:
	   {
		   // Any open end picker is closed first so only one picker shows. Calendar's zero-based
		   // month is passed as is, which DatePickerDialog also expects.
		   Calendar calendar = Calendar.getInstance();
		   if(endDatePicker!=null&&endDatePicker.isShowing()){
			   endDatePicker.dismiss();
		   }
		   beginDatePicker = new DatePickerDialog(ConsumeActy.this,new StartDateSetListener(ConsumeActy.this) ,
				   calendar.get(Calendar.YEAR),
				   calendar.get(Calendar.MONTH),
				   calendar.get(Calendar.DAY_OF_MONTH));
		   beginDatePicker.show();
	   break;
	   }
	   case R.id.end_time_edtv:
	   {
           if(beginDatePicker!=null&&beginDatePicker.isShowing()){
        	   beginDatePicker.dismiss();
    	   }
		   Calendar newCalendar = Calendar.getInstance();
		   endDatePicker = new DatePickerDialog(this,new EndDateSetListener(ConsumeActy.this),
				   newCalendar.get(Calendar.YEAR),
				   newCalendar.get(Calendar.MONTH),
				   newCalendar.get(Calendar.DAY_OF_MONTH));
		   endDatePicker.show();
	   
	   break;
	   }
	   // Requires a logged-in user and both date fields filled in. It then empties the list and
	   // resets paging before querying the category chosen by queryType.
	   case R.id.trade_search_btn:
		   if(!(loginUser==null)){
			   userId = loginUser.getUserId();
		   }else{
			   DialogUtil.showAlert(this,"亲，请先登录");
			   startActivity(new Intent(this,UserLoginActy.class));
			   // Leaves the switch after sending the user to the login screen, so no query is
			   // made.
			   break;
		   }
		   beginTime = beginTimeEdit.getText().toString();
		   endTime = endTimeEdit.getText().toString();
		   if(TextUtils.isEmpty(beginTime)){
			   DialogUtil.showAlert(this,"请选择开始日期");
		   }else if(TextUtils.isEmpty(endTime)){
			   DialogUtil.showAlert(this,"请选择结束日期");
		   }else{
			   // Cleared before the query so results from an earlier window or category are not
			   // mixed into the new list.
			   tradeList.clear();
		       isLastPage = false;
		       pageNo = 1;
		       pageSize = 6;
		   if(1 == queryType){
			   queryFinancialTrades(userId, beginTime, endTime, pageNo, pageSize);
		   }else if(2 == queryType){
			   queryAddValueTrades(userId,beginTime,endTime,pageNo,pageSize);
		   }
		   }
		   break;
	   case R.id.carry_photo_back_btn:
		   takePhotoDialog.dismiss();
		   break;
	   // Switches to the add-value category: clears the date fields, resets the list and paging,
	   // builds the default window and queries it, then swaps the two tab backgrounds.
	   case R.id.addvalue_business_btn:
	   {
		   beginTimeEdit.setText("");
		   endTimeEdit.setText("");
		   queryType = 2;
			tradeList.clear();
		    isLastPage = false;
		    pageNo = 1;
		    pageSize = 6;
		   	calendar = Calendar.getInstance();
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH);
			day = calendar.get(Calendar.DAY_OF_MONTH);
			hour = calendar.get(Calendar.HOUR_OF_DAY);
			minute = calendar.get(Calendar.MINUTE);
			if(loginUser!=null){
			   userId = loginUser.getUserId();
			}
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date date = new Date(); 
			// month+1 turns Calendar's zero-based month into the text month. With month index 2
			// and day 15, begin is built as month 3, day 14 at 23:00:00 and end as month 3, day 15
			// at 23:00:00, giving a 24-hour window. Each string is parsed and formatted again
			// through DateUtils.
			date = DateUtils.parse(year+"-"+(month+1)+"-"+(day-1)+" 23:00:00","yyyy-MM-dd HH:mm:ss");
			Log.i("info","beginTimeStrg--rrrrrrrrrrrrrr---->"+year+"-"+month+"-"+(day-1)+"23:00:00");
			beginTime = DateUtils.format(date,"yyyy-MM-dd HH:mm:ss");
			Log.i("info","beginTimeStrg------>"+beginTime);
			date = DateUtils.parse(year+"-"+(month+1)+"-"+day+" 23:00:00","yyyy-MM-dd HH:mm:ss");
			endTime = DateUtils.format(date, "yyyy-MM-dd HH:mm:ss"); 
			
		   queryAddValueTrades(userId,beginTime, endTime, pageNo, pageSize);
		   addValueButton.setBackgroundDrawable(ConsumeActy.this.getResources().getDrawable(R.drawable.addvalue_active_btn));
		   financialButton.setBackgroundDrawable(ConsumeActy.this.getResources().getDrawable(R.drawable.financial_normal_btn));
		   break;
	   }
	   // Same steps as the add-value tab, but sets queryType 1, runs the financial query and
	   // highlights the financial tab.
	   case R.id.financial_business_btn:
	   {
		   beginTimeEdit.setText("");
		   endTimeEdit.setText("");
		   queryType = 1;
			tradeList.clear();
		    isLastPage = false;
		    pageNo = 1;
		    pageSize = 6;
		   	calendar = Calendar.getInstance();
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH);
			day = calendar.get(Calendar.DAY_OF_MONTH);
			hour = calendar.get(Calendar.HOUR_OF_DAY);
			minute = calendar.get(Calendar.MINUTE);
			if(loginUser!=null){
			   userId = loginUser.getUserId();
			}
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date date = new Date(); 
			date = DateUtils.parse(year+"-"+(month+1)+"-"+(day-1)+" 23:00:00","yyyy-MM-dd HH:mm:ss");
			Log.i("info","beginTimeStrg--rrrrrrrrrrrrrr---->"+year+"-"+month+"-"+(day-1)+"23:00:00");
			beginTime = DateUtils.format(date,"yyyy-MM-dd HH:mm:ss");
			Log.i("info","beginTimeStrg------>"+beginTime);
			date = DateUtils.parse(year+"-"+(month+1)+"-"+day+" 23:00:00","yyyy-MM-dd HH:mm:ss");
			endTime = DateUtils.format(date, "yyyy-MM-dd HH:mm:ss"); 
			
		   queryFinancialTrades(userId,beginTime, endTime, pageNo, pageSize);
		   financialButton.setBackgroundDrawable(ConsumeActy.this.getResources().getDrawable(R.drawable.financial_active_btn));
		   addValueButton.setBackgroundDrawable(ConsumeActy.this.getResources().getDrawable(R.drawable.addvalue_normal_btn));
		   break;
	   }
	   case R.id.id_positive_iv:
	   {
		   // Launches the camera only when external storage is mounted. The target directory is
		   // created if absent, and EXTRA_OUTPUT asks the camera app to write the full image to
		   // that file; the request code picks the matching case in onActivityResult.
		   Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		   if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
		  
				try {
					File file = new File(positivePicDir);
					if(!file.exists()){
						file.mkdirs();
					}
					idPositiveFile = new File(file,"idpositive.jpg");
					photoUri = Uri.fromFile(idPositiveFile);
					intent.putExtra(MediaStore.EXTRA_OUTPUT,photoUri);
					startActivityForResult(intent,ID_POSITIVE_CAPTURE);
				} catch (Exception e) {
					e.printStackTrace();
				}
		     }else{
			  DialogUtil.showAlert(this, getResources().getString(R.string.check_sd_strg));
		     }
		   break;
	   }
	   case R.id.id_positive_btn:
		   // The request carries only the ID front image plus cardCertId, and orderNum and userId
		   // when they are set; without a captured photo the user is asked to take one.
		   if(!TextUtils.isEmpty(idPositiveBase64)){
		   uploadRequest = new UploadUserCarryReqVO();
		   uploadRequest.setCardCerdId(cardCertId);
		   uploadRequest.setIdPositive(idPositiveBase64);
		   if(!TextUtils.isEmpty(orderNum)){
		     uploadRequest.setOrderNum(orderNum);
		   }
		   if(!TextUtils.isEmpty(userId)){
		     // userId must be decimal digits, or Integer.parseInt throws NumberFormatException.
		     uploadRequest.setUserId(Integer.parseInt(userId));
		   }
	       uploadIdPositive(uploadRequest);
		   }else{
			  DialogUtil.showAlert(this, "请拍摄您身份证的正面~");
		   }
		   break;
	   // Same camera flow for the ID back side, written to reversePicDir.
	   case R.id.id_reverse_iv:
		   Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		   if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
		  
				try {
					File file = new File(reversePicDir);
					if(!file.exists()){
						file.mkdirs();
					}
					idReverseFile = new File(file,"idreverse.jpg");
					photoUri = Uri.fromFile(idReverseFile);

					intent2.putExtra(MediaStore.EXTRA_OUTPUT,photoUri);
					startActivityForResult(intent2,ID_OWS_CAPTURE);
				}catch(Exception e){
					e.printStackTrace();
				}
		     }else{
			  DialogUtil.showAlert(this, getResources().getString(R.string.check_sd_strg));
		     }
		   break;
	   // Sends only the ID back image, with the same optional order and user fields as the other
	   // upload buttons.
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
			  DialogUtil.showAlert(this, "请拍摄您身份证的背面~");
		   }
		   break;
		   
	   // Same camera flow for the bank card front, written to positivePicDir.
	   case R.id.bank_positive_iv:
		   
		   Intent intent3 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		   if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				try {
					File file = new File(positivePicDir);
					if(!file.exists()){
						file.mkdirs();
					}
					bankPositiveFile = new File(file,"bankpositive.jpg");
					photoUri = Uri.fromFile(bankPositiveFile);
					intent3.putExtra(MediaStore.EXTRA_OUTPUT,photoUri);
					startActivityForResult(intent3,BANK_POSITIVE_CAPTURE);
				} catch (Exception e) {
					e.printStackTrace();
				}
		     }else{
			  DialogUtil.showAlert(this, getResources().getString(R.string.check_sd_strg));
		     }
		   break;
	   // Sends only the bank card front image.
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
			  DialogUtil.showAlert(this, "请拍摄您银行卡的正面~");
		   }
		   break;
	   // Same camera flow for the bank card back, written to reversePicDir.
	   case R.id.bank_reverse_iv:
		   Intent intent4 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		   if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				try {
					File file = new File(reversePicDir);
					if(!file.exists()){
						file.mkdirs();
					}
					bankReverseFile = new File(file,"bankreverse.jpg");
					photoUri = Uri.fromFile(bankReverseFile);
					intent4.putExtra(MediaStore.EXTRA_OUTPUT,photoUri);
					startActivityForResult(intent4,BANK_OWS_CAPTURE);
				} catch (Exception e) {
					e.printStackTrace();
				}
		     }else{
			  DialogUtil.showAlert(this, getResources().getString(R.string.check_sd_strg));
		     }
		   break;
	   // Sends only the bank card back image.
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
			  DialogUtil.showAlert(this, "请拍摄您银行卡的背面~");
		   }
		   break;
	   // Same camera flow for the user icon, written to positivePicDir.
	   case R.id.user_icon_iv:
		   Intent intent5 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		   if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				try {
					File file = new File(positivePicDir);
					if(!file.exists()){
						file.mkdirs();
					}
					userIconFile = new File(file,"userpositive.jpg");
					photoUri = Uri.fromFile(userIconFile);
					intent5.putExtra(MediaStore.EXTRA_OUTPUT,photoUri);
					startActivityForResult(intent5,USER_ICON_CAPTURE);
				} catch (Exception e) {
					e.printStackTrace();
				}
		     }else{
			  DialogUtil.showAlert(this, getResources().getString(R.string.check_sd_strg));
		     }
		   break;
	   // Sends only the user icon image through setHead.
	   case R.id.user_icon_btn:
		   if(!TextUtils.isEmpty(userIconBase64)){
		   uploadRequest = new UploadUserCarryReqVO();
		   uploadRequest.setHead(userIconBase64);
		   uploadRequest.setCardCerdId(cardCertId);
		   if(!TextUtils.isEmpty(orderNum)){
		     uploadRequest.setOrderNum(orderNum);
		   }
		   if(!TextUtils.isEmpty(userId)){
		     uploadRequest.setUserId(Integer.parseInt(userId));
		   }
	     uploadUserIcon(uploadRequest);
		   }else{
			  DialogUtil.showAlert(this, "请拍摄您的用户头像~");
		   }
		   break;
	   // Checks in order: userId, cash amount, order number, fee. If getIsCardCer() is 1 it
	   // submits at once with a null cardCertId. Otherwise all five photos must be captured and
	   // every upload button disabled before submitting with the current cardCertId.
	   case R.id.sure_cash_btn:
		   
		   if(TextUtils.isEmpty(userId)){
			   DialogUtil.showAlert(this, "用户Id不能为空");
		   }else if(carryCheckResult==null||TextUtils.isEmpty(String.valueOf(carryCheckResult.getCashMoney()))){
			   DialogUtil.showAlert(this, "提现金额不能为空~");
		   }else{
		   cashMoney = carryCheckResult.getCashMoney();
		   if(TextUtils.isEmpty(orderNum)){
			   DialogUtil.showAlert(this, "订单编号不能为空~");
		   }else if(carryCheckResult==null||TextUtils.isEmpty(String.valueOf(carryCheckResult.getCashMoneyFee()))){
			   DialogUtil.showAlert(this, "提现费率不能为空~");
		   }else{
		   cashFee = carryCheckResult.getCashMoneyFee();
		   if(carryCheckResult!=null&&1==carryCheckResult.getIsCardCer()){
			   cardCertId = null;
			   submitCash(userId,cashMoney, cashFee, orderNum, deviceId,cardCertId);
		   }else if(TextUtils.isEmpty(idPositiveBase64)){
		     DialogUtil.showAlert(this, "请拍摄您的身份证正面");
		   }else if(TextUtils.isEmpty(idReverseBase64)){
		     DialogUtil.showAlert(this, "请拍摄您的身份证背面");
		   }else if(TextUtils.isEmpty(bankPositiveBase64)){
			 DialogUtil.showAlert(this, "请拍摄您的银行卡正面");
		   }else if(TextUtils.isEmpty(bankReverseBase64)){
			 DialogUtil.showAlert(this, "请拍摄您的银行卡背面");
		   }else if(TextUtils.isEmpty(userIconBase64)){
			 DialogUtil.showAlert(this, "请拍摄您的头像");
		   }else if(bankReverseUploadButton.isEnabled()){
			 DialogUtil.showAlert(this, "请上传您银行卡背面~");
		   }else if(bankPositiveUploadButton.isEnabled()){
		     DialogUtil.showAlert(this, "请上传您银行卡正面~");
		   }else if(userIconUploadButton.isEnabled()){
			 DialogUtil.showAlert(this, "请上传您的用户头像~");
	       }else if(idReverseUploadButton.isEnabled()){
				 DialogUtil.showAlert(this, "请上传您的身份证背面~");
		   }else if(idPositiveUploadButton.isEnabled()){
			     DialogUtil.showAlert(this, "请上传您的身份证正面~");
		   }else{
			   submitCash(userId,cashMoney, cashFee, orderNum, deviceId,cardCertId);
		   }
		   }
		   }
		   break;
	   // Clears the five Base64 strings and cardCertId so the cash button asks for every photo
	   // again, then closes uploadDialog. imageStore and the files on disk are left as they are.
	   case R.id.back_btn:
		   idPositiveBase64 = "";
		   idReverseBase64 = "";
		   bankPositiveBase64 = "";
		   bankReverseBase64 = "";
		   userIconBase64 = "";
		   cardCertId = null;
		   uploadDialog.dismiss();
		   break;
		   
	   // Opens a full-screen dialog that neither the back key nor an outside touch can cancel;
	   // only carry_photo_back_btn, whose click comes back to onClick, closes it.
	   case R.id.take_photo_btn:
		   takePhotoDialog =  new Dialog(this,R.style.Dialog_Fullscreen);
		   takePhotoDialog.setContentView(R.layout.acty_carry_photo);
		   carryPhotoBackButton = (Button) takePhotoDialog.findViewById(R.id.carry_photo_back_btn);
		   carryPhotoBackButton.setOnClickListener(this);
		   takePhotoDialog.setCanceledOnTouchOutside(false);
		   takePhotoDialog.setCancelable(false);
		   takePhotoDialog.show();
		   // The window size is set after show, using the display's full width and height.
		   Display display = getWindowManager().getDefaultDisplay();
		   WindowManager.LayoutParams layoutParams = takePhotoDialog.getWindow().getAttributes();
		   layoutParams.width = display.getWidth();
		   layoutParams.height = display.getHeight();
		   takePhotoDialog.getWindow().setAttributes(layoutParams);
		   break;
	   }
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the screen on while this activity's window is visible.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON ,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.acty_traderecorder);
		positivePicDir = getExternalFilesDir(null) + "/picpositive";
		reversePicDir = getExternalFilesDir(null) + "/picreverse";
		   appContext = (ContextApplication) getApplicationContext();  
		   // A new value on every creation of the activity.
		   deviceId = CryptoUtil.generateKey();
			initViews();
			imageStore = new HashMap<String,Object>();
			calendar = Calendar.getInstance();
			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH);
			day = calendar.get(Calendar.DAY_OF_MONTH);
			hour = calendar.get(Calendar.HOUR_OF_DAY);
			minute = calendar.get(Calendar.MINUTE);
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date date = new Date(); 
			// Same default window as the tab buttons, from yesterday 23:00:00 to today 23:00:00,
			// so the first onResume query has a range to use.
			date = DateUtils.parse(year+"-"+(month+1)+"-"+(day-1)+" 23:00:00","yyyy-MM-dd HH:mm:ss");
			Log.i("info","beginTimeStrg--rrrrrrrrrrrrrr---->"+year+"-"+month+"-"+(day-1)+"23:00:00");
			beginTime = DateUtils.format(date,"yyyy-MM-dd HH:mm:ss");
			Log.i("info","beginTimeStrg------>"+beginTime);
			date = DateUtils.parse(year+"-"+(month+1)+"-"+day+" 23:00:00","yyyy-MM-dd HH:mm:ss");
			endTime = DateUtils.format(date, "yyyy-MM-dd HH:mm:ss"); 
			bindListeners();
			Log.i("info","beginTimeStrg--->"+beginTime+"endTimeStrg--->"+endTime);
			// Kept for onTouchEvent, which hides the soft keyboard.
			inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE); 
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		 Log.i("info", "consume====>onDestroy");
		if(beginDatePicker!=null&&beginDatePicker.isShowing()){
			 beginDatePicker.dismiss();
		 }
		if(endDatePicker!=null&&endDatePicker.isShowing()){
			endDatePicker.dismiss();
		 }
		 
	}
	
	@Override
	public void onFocusChange(View view, boolean arg1) {
	   switch(view.getId()){
	   case R.id.begin_time_edtv:
		   if(arg1){
			   Calendar calendar = Calendar.getInstance();
			   if(endDatePicker!=null&&endDatePicker.isShowing()){
				   endDatePicker.dismiss();
			   }
			   beginDatePicker = new DatePickerDialog(ConsumeActy.this,new StartDateSetRetryListener(ConsumeActy.this) ,
					   calendar.get(Calendar.YEAR),
					   calendar.get(Calendar.MONTH),
					   calendar.get(Calendar.DAY_OF_MONTH));
			   beginDatePicker.show();
		   }
		 break;
	   case R.id.end_time_edtv:
		   if(arg1){
		    if(beginDatePicker!=null&&beginDatePicker.isShowing()){
		      beginDatePicker.dismiss();
		    }
		   Calendar newCalendar = Calendar.getInstance();
		   endDatePicker = new DatePickerDialog(ConsumeActy.this,new EndDateSetRetryListener(ConsumeActy.this),
				   newCalendar.get(Calendar.YEAR),
				   newCalendar.get(Calendar.MONTH),
				   newCalendar.get(Calendar.DAY_OF_MONTH));
		   endDatePicker.show();
		   }
	   default:
		   break;
	   
	   }
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return  super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsAgent.onPause(ConsumeActy.this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.i("info", "consume====>onRestart");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.i("info", "consume====>onResume");
		AnalyticsAgent.onResume(ConsumeActy.this);
		if(!(appContext.getUserLoginRes()==null)){
			loginUser = appContext.getUserLoginRes();
		}else{
			// After sending the user to login, the rest of this method still runs, using any
			// loginUser cached earlier.
			DialogUtil.showAlert(ConsumeActy.this,"亲，请先登录");
			startActivity(new Intent(ConsumeActy.this,UserLoginActy.class));
		}
		if(!(loginUser==null)){
			userId = loginUser.getUserId();
		}
		Log.i("info","id:"+userId+"begin:"+beginTime+"end:"+endTime);
		cardCertId = null;
		pageNo = 1;
		pageSize = 6;
		isLastPage = false;
		// Only the financial category is reloaded here; when queryType is 2, resuming does not
		// query.
		if(!TextUtils.isEmpty(userId)&&!TextUtils.isEmpty(beginTime)&&!TextUtils.isEmpty(endTime)){
		   if(1 == queryType){
		   queryFinancialTrades(userId, beginTime, endTime, pageNo, pageSize);
		   }
		}
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		Log.i("info","consume====>onStart");
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {

		switch(arg0.getId()){
		case R.id.lookfor_tv:
		ArrayList<View> photoList = new ArrayList<View>();
		
		// A stored Bitmap never equals "", so this part only rejects an empty string under the
		// key.
		if(imageStore.get("idpositiveImage")!=null && !("").equals(imageStore.get("idpositiveImage"))){
		   Log.i("info", "lookfor_tv ---->idpositiveImage");
		   Bitmap bitmap = (Bitmap) imageStore.get("idpositiveImage"); 
		   View pageView = LayoutInflater.from(this).inflate(R.layout.positive_img , null);
		   ((TextView) pageView.findViewById(R.id.textView1)).setText("身份证正面");
		   idPositiveThumb = (ImageView) pageView.findViewById(R.id.imageView1);
		   idPositiveThumb.setImageBitmap(bitmap);
		   photoList.add(pageView);
		   pageView.setOnClickListener(new ClosePopupOnClickA(this));
		}
		Log.i("info","photoList----->"+photoList.size());
		if(imageStore.get("idreverseImage")!=null && !("").equals(imageStore.get("idreverseImage"))){
			   Bitmap bitmap = (Bitmap) imageStore.get("idreverseImage");
			   View pageView = LayoutInflater.from(this).inflate(R.layout.positive_img , null);
			   ((TextView) pageView.findViewById(R.id.textView1)).setText("身份证背面");
			   idReverseThumb = (ImageView) pageView.findViewById(R.id.imageView1);
			   idReverseThumb.setImageBitmap(bitmap);
			   photoList.add(pageView);
			   pageView.setOnClickListener(new ClosePopupOnClickB(this));
		}
		Log.i("info","photoList----->"+photoList.size());
		if(imageStore.get("bankpositiveImage")!=null && !("").equals(imageStore.get("bankpositiveImage"))){
			   Bitmap bitmap = (Bitmap) imageStore.get("bankpositiveImage");
			   View pageView = LayoutInflater.from(this).inflate(R.layout.positive_img , null);
			   ((TextView) pageView.findViewById(R.id.textView1)).setText("银行卡正面");
			   bankPositiveThumb = (ImageView) pageView.findViewById(R.id.imageView1);
			   bankPositiveThumb.setImageBitmap(bitmap);
			   photoList.add(pageView);
			   pageView.setOnClickListener(new ClosePopupOnClickC(this));
		}
		Log.i("info","photoList----->"+photoList.size());
		if(imageStore.get("bankreverseImage")!=null && !("").equals(imageStore.get("bankreverseImage"))){
			   Bitmap bitmap = (Bitmap) imageStore.get("bankreverseImage");
			   View pageView = LayoutInflater.from(this).inflate(R.layout.positive_img , null);
			   ((TextView) pageView.findViewById(R.id.textView1)).setText("银行卡背面");
			   ImageView bankReverseThumb = (ImageView) pageView.findViewById(R.id.imageView1);
			   bankReverseThumb.setImageBitmap(bitmap);
			   photoList.add(pageView);
			   pageView.setOnClickListener(new ClosePopupOnClickD(this));
		}
		Log.i("info","photoList----->"+photoList.size());
		if(imageStore.get("userpositiveImage")!=null && !("").equals(imageStore.get("userpositiveImage"))){
			   Bitmap bitmap = (Bitmap) imageStore.get("userpositiveImage");
			   View pageView = LayoutInflater.from(this).inflate(R.layout.positive_img , null);
			   ((TextView) pageView.findViewById(R.id.textView1)).setText("用户头像");
			   userIconThumb = (ImageView) pageView.findViewById(R.id.imageView1);
			   userIconThumb.setImageBitmap(bitmap);
			   photoList.add(pageView);
			   pageView.setOnClickListener(new ClosePopupOnClickE(this));
		}
		Log.i("info","photoList----->"+photoList.size());
		// photoList is never null here; one or more pages opens the viewer, and none shows an
		// alert asking for the photos.
		if(photoList!=null&&photoList.size()>=1){
			showPhotoViewer(photoList);
		}else{
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setIcon(android.R.drawable.ic_dialog_alert);
			alert.setTitle("友情提示");
			alert.setMessage("亲，请先拍您所有证件");
			alert.setPositiveButton("确定",new CancelAlertDialogListener(this));
			alert.create();
			alert.show();
			
		}
		break;
		
	}
		return false;
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
   		  View view = getCurrentFocus();
   		  if (view != null) {
   		  IBinder iBinder = view.getWindowToken();
   		  if (iBinder != null) {
   		  inputMethodManager.hideSoftInputFromWindow(iBinder,
   		  InputMethodManager.HIDE_NOT_ALWAYS);
   		  }
   		  }
   		  }
		// The event is still passed on to the default handling, whether or not the keyboard was
		// hidden.
		return super.onTouchEvent(event);
	}
}
