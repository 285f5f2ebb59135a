/*
 * Shows the details of one completed card transaction on a read-only screen. onCreate takes the
 * transaction record from the application object. Then bindViews looks up the widgets, fillData
 * copies each non-empty field of the record and of the logged-in user into them, and bindListeners
 * wires the three buttons to onClick. The signature image comes from a shared data cache and is
 * shrunk before display. Taps on empty screen area hide the soft keyboard, and pause and resume
 * are reported to the analytics agent.
 */
package com.quarevel.pay.acty;

import android.content.Intent;
import com.analytics.agent.AnalyticsAgent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.R;
import com.quarevel.pay.util.CardNumberFormatter;
import com.quarevel.pay.util.DataCache;
import com.quarevel.pay.vo.ReceiverMoneyResVO;
import com.quarevel.pay.vo.UserLoginResVO;

/**
 * 交易查询详情页
 */
public class TradeDetailActy extends BaseActy implements View.OnClickListener{

	private TextView merchantIdView;//商户号
	private TextView userIdView;//终端号
	private TextView userNameView;//操作员号
	private TextView gainBankView;//收单行
	private TextView cardBankView;//发卡行
	private TextView tradeTypeView;//交易类型
	private TextView tradeTimeView;//交易时间
	private TextView cardNoView;//卡号 
	private TextView cardLimitView;//有效期
	private TextView batchNoView;//批次号
	private TextView tradeDateView;//交易日期
	private TextView referenceView;//系统参考号 
	private TextView sumView;
	private Button sendEvidenceBtn;
	private Button backBtn;//返回上一页面
	private Button homepageBtn;//返回首页
	private ImageView signaturePicView;//电子签名图片
	/**
	 * Static, so every instance shares it, and it is reassigned on each onCreate.
	 */
	private static ContextApplication contextApp;
	private UserLoginResVO userLogin;
	/**
	 * Read once in onCreate. It stays null when the application holds no record, which leaves
	 * every field blank and makes the send-receipt button do nothing.
	 */
	private ReceiverMoneyResVO receiverVO;
	private InputMethodManager inputMethodManager;

	/**
	 * Scales both axes by 0.3 with filtering into a new bitmap, so a 1000 x 500 signature comes
	 * out at 300 x 150; the source bitmap is not changed here.
	 */
	public Bitmap scaleBitmap(Bitmap bm) {
		int width = bm.getWidth();
		int height = bm.getHeight();
		float nf = 0.3f;
		Matrix matrix1 = new Matrix();
		matrix1.postScale(nf, nf);
		Bitmap newbmp1 = Bitmap.createBitmap(bm, 0, 0, width, height, matrix1, true);
		return newbmp1;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//屏幕保持唤醒
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.acty_trade_detail);
		contextApp = (ContextApplication) getApplicationContext();
		if (contextApp.getReceiverMoney() != null) {
			receiverVO = contextApp.getReceiverMoney();
		}
		//拿到系统管理器
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// bindViews must run before fillData and bindListeners, because both use the view fields
		// it assigns.
		bindViews();
		fillData();
		bindListeners();

	}

	public void bindViews() {
		signaturePicView = (ImageView) findViewById(R.id.sig_pic);

		merchantIdView = (TextView) findViewById(R.id.shopnum_value_tv);
		userIdView = (TextView) findViewById(R.id.endnum_value_tv);
		userNameView = (TextView) findViewById(R.id.operate_value_tv);
		gainBankView = (TextView) findViewById(R.id.gainbank_value_tv);
		cardBankView = (TextView) findViewById(R.id.cardbank_value_tv);
		backBtn = (Button) findViewById(R.id.detail_back_btn);
		homepageBtn = (Button) findViewById(R.id.detail_homepage_btn);
		tradeDateView= (TextView) findViewById(R.id.trade_datevalue_tv);
		tradeTimeView = (TextView) findViewById(R.id.trade_timevalue_tv);
		cardNoView = (TextView) findViewById(R.id.cardno_value_tv);
		cardLimitView = (TextView) findViewById(R.id.cardlimit_value_tv);
		tradeTypeView = (TextView) findViewById(R.id.trade_type_value_tv);
		batchNoView = (TextView) findViewById(R.id.batch_novalue_tv);
		referenceView = (TextView) findViewById(R.id.reference_value_tv);
		sumView = (TextView) findViewById(R.id.sum_value_tv);
		sendEvidenceBtn = (Button) findViewById(R.id.send_evidence_btn);
	}

	public void fillData() {
		// Re-reads the user on each call; if the application has none, the terminal and operator
		// fields are skipped.
		if (contextApp.getUserLoginRes() != null) {
			userLogin = contextApp.getUserLoginRes();
		}
		// Each field is written only when its value is non-empty, so an empty value leaves the
		// layout's own text in place.
		if (receiverVO != null) {
			if (!TextUtils.isEmpty(receiverVO.getMerchantId())) {
				merchantIdView.setText(receiverVO.getMerchantId());
			}
			if (userLogin != null && !TextUtils.isEmpty(userLogin.getUserId())) {
				userIdView.setText(userLogin.getUserId());
			}
			if (userLogin != null && !TextUtils.isEmpty(userLogin.getUserName())) {
				userNameView.setText(userLogin.getUserName());
			}
			if (!TextUtils.isEmpty(receiverVO.getAcquirersName())) {
				gainBankView.setText(receiverVO.getAcquirersName());
			}
			if (!TextUtils.isEmpty(receiverVO.getIssueBank())) {
				cardBankView.setText(receiverVO.getIssueBank());
			}
			// The date label takes bankTransTime and the time label takes transTime.
			if (!TextUtils.isEmpty(receiverVO.getBankTransTime())) {
				tradeDateView.setText(receiverVO.getBankTransTime());
			}
			if (!TextUtils.isEmpty(receiverVO.getTransTime())) {
				tradeTimeView.setText(String.valueOf(receiverVO.getTransTime()));
			}
			if (!TextUtils.isEmpty(receiverVO.getBankCard())) {
				cardNoView.setText(CardNumberFormatter.mask(receiverVO.getBankCard()));
			}
			if (!TextUtils.isEmpty(receiverVO.getExpireDate())) {
				cardLimitView.setText(receiverVO.getExpireDate());
			}
			if (!TextUtils.isEmpty(receiverVO.getCategory())) {
				// A category of "收款" is shown as "账户充值"; any other category is shown unchanged.
				if ("收款".equals(receiverVO.getCategory())) {
					tradeTypeView.setText("账户充值");	
				} else {
					tradeTypeView.setText(receiverVO.getCategory());
				}
			}
			if (!TextUtils.isEmpty(receiverVO.getBatchId())) {
				batchNoView.setText(receiverVO.getBatchId());
			}
			if (!TextUtils.isEmpty(receiverVO.getBankRef())) {
				referenceView.setText(receiverVO.getBankRef());
			}
			if (!TextUtils.isEmpty(receiverVO.getTransMoney())) {
				// The amount string is used as given, with only the currency sign added, so
				// "12.50" becomes "￥12.50".
				sumView.setText("￥" + receiverVO.getTransMoney());
			}
			// The cached entry must be a Bitmap, or the cast throws. It is shown only when a
			// transaction record is also present, because this check sits inside the record check.
			if (DataCache.getCache().get("singnaturePic") != null) {
				Bitmap scaleBitmap = scaleBitmap((Bitmap)DataCache.getCache().get("singnaturePic"));
				signaturePicView.setImageBitmap(scaleBitmap);
			}
		}
	}

	public void bindListeners() {
		sendEvidenceBtn.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		homepageBtn.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {  
		switch (view.getId()) {
		case R.id.detail_back_btn:
			finish();
			break;
		case R.id.detail_homepage_btn:
			// Opens the home screen without finishing this one, so this screen stays in the back
			// stack.
			Intent intent1 = new Intent(this, PeanutsHomeActy.class);
			startActivity(intent1);
			break;
		case R.id.send_evidence_btn:
			Intent intent = new Intent(this, SendMessageActy.class);
			// With no record the tap does nothing; otherwise the record is passed under the key
			// "receiverVO".
			if (receiverVO != null) {
				intent.putExtra("receiverVO", receiverVO);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();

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

	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only a touch-down that no view consumed reaches here. It hides the keyboard of whichever
		// view has focus, and the default handling still runs afterwards.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
				inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(event);
	}
}
