/*
 * Shows the result of a completed payment: onCreate takes the receiver-money response from the
 * application object, finds the views, fills them through fillTradeDetail and only then binds the
 * buttons. Each label is written only when its source value is non-empty, the card number is
 * masked, and a signature bitmap cached under "singnaturePic" is shown at 30% size. The back
 * button closes the screen, the home button opens PeanutsHomeActy on top of it, and the send
 * button passes the same response to SendMessageActy as "receiverVO".
 */
package com.quarevel.pay.acty;

import android.content.Context;
import com.analytics.agent.AnalyticsAgent;
import android.content.Intent;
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
 * 充水电煤的交易信息界面
 */
public class WaterEleCoalTradeActy extends BaseActy implements View.OnClickListener {

    private ImageView signatureView;// 签名显示控件

    private InputMethodManager inputMethodManager;

    private Button backButton;

    private Button homeButton;
    
    private Button sendEvidenceButton; // 发送凭证按钮  

    /**
     * Set from the application object in onCreate; while null, fillTradeDetail fills nothing and
     * the send button does nothing.
     */
    private ReceiverMoneyResVO receiverInfo;

    /**
     * Static, so shared by all instances; it must be assigned in onCreate before fillTradeDetail
     * reads it.
     */
    private static ContextApplication contextApplication;
    private UserLoginResVO loginUser;
    private TextView merchantIdView;
    private TextView userIdView;
    private TextView userNameView;
    private TextView acquirerView;
    private TextView issueBankView;
    private TextView bankTransTimeView;
    private TextView transTimeView;
    private TextView bankCardView;
    private TextView expireDateView;
    private TextView categoryView;
    private TextView batchNoView;
    private TextView referenceView;
    private TextView sumView;

    
    /**
     * Returns a new filtered bitmap at 30% of each side, so 1000×400 becomes 300×120; the cached
     * source stays at full size.
     */
    public Bitmap scaleBitmap(Bitmap origin) {
        Matrix matri = new Matrix();
        matri.postScale(0.3f, 0.3f);
        Bitmap newBM =
                        Bitmap.createBitmap(origin, 0, 0, origin.getWidth(),
                                        origin.getHeight(), matri, true);
        return newBM;
    }
    
    /**
     * 初始化界面
     */
    public void initViews() {
    	// Every view used by fillTradeDetail and bindClickListeners is found here, so this must
    	// run after setContentView and before both.
    	signatureView = (ImageView) findViewById(R.id.sig_pic); 
    	merchantIdView=(TextView)findViewById(R.id.shopnum_value_tv);
        userIdView=(TextView)findViewById(R.id.endnum_value_tv);
        userNameView=(TextView)findViewById(R.id.operate_value_tv);
        acquirerView=(TextView)findViewById(R.id.gainbank_value_tv);
        issueBankView=(TextView)findViewById(R.id.cardbank_value_tv);
        backButton=(Button)findViewById(R.id.detail_back_btn);
        homeButton=(Button)findViewById(R.id.detail_homepage_btn);
        bankTransTimeView=(TextView)findViewById(R.id.trade_datevalue_tv);
        transTimeView=(TextView)findViewById(R.id.trade_timevalue_tv);
        bankCardView=(TextView)findViewById(R.id.cardno_value_tv);
        expireDateView=(TextView)findViewById(R.id.cardlimit_value_tv);
        categoryView=(TextView)findViewById(R.id.trade_type_value_tv);
        batchNoView=(TextView)findViewById(R.id.batch_novalue_tv);
        referenceView=(TextView)findViewById(R.id.reference_value_tv);
        sumView=(TextView)findViewById(R.id.sum_value_tv);
        sendEvidenceButton = (Button) findViewById(R.id.send_evidence_btn);
    }



    /**
     * 显示交易详情
     */
    @SuppressWarnings("unchecked")
	public void fillTradeDetail() {
        // 取出全局对象
        if (contextApplication.getUserLoginRes() != null) {
            // With no login response the earlier loginUser is kept, null on first use, and the
            // terminal and operator labels then stay as laid out.
            loginUser = contextApplication.getUserLoginRes();
        }
        // Without a receiver response nothing is filled, the signature included.
        if (receiverInfo != null) {
        	// 商户号
            if (!TextUtils.isEmpty(receiverInfo.getMerchantId())) {
                merchantIdView.setText(receiverInfo.getMerchantId());
            }
            // 终端号
            if (loginUser != null && !TextUtils.isEmpty(loginUser.getUserId())) { 
                // The terminal label shows the login user's id.
                userIdView.setText(loginUser.getUserId());
            }
            // 操作员号
            if (loginUser != null && !TextUtils.isEmpty(loginUser.getUserName())) {
                userNameView.setText(loginUser.getUserName());
            }
            // 收单行
            if (!TextUtils.isEmpty(receiverInfo.getAcquirersName())) {
                acquirerView.setText(receiverInfo.getAcquirersName());
            }
            // 发卡行
            if (!TextUtils.isEmpty(receiverInfo.getIssueBank())) {
                issueBankView.setText(receiverInfo.getIssueBank());
            }
            //交易日期
            if(!TextUtils.isEmpty(receiverInfo.getBankTransTime())){   
            	bankTransTimeView.setText(receiverInfo.getBankTransTime());
            }
            //交易时间
            if(!TextUtils.isEmpty(receiverInfo.getTransTime())){   
            	transTimeView.setText(String.valueOf(receiverInfo.getTransTime()));
            }
            //银行卡号
            if (!TextUtils.isEmpty(receiverInfo.getBankCard())) {  
                // The raw card number passes through CardNumberFormatter.mask before display.
                bankCardView.setText(CardNumberFormatter.mask(receiverInfo.getBankCard()));
            }
            //有效期
            if(!TextUtils.isEmpty(receiverInfo.getExpireDate())){   
            	expireDateView.setText(receiverInfo.getExpireDate());
            }
            //交易类型
            if(!TextUtils.isEmpty(receiverInfo.getCategory())){   
            	categoryView.setText(receiverInfo.getCategory());
            }
            //批次号
            if(!TextUtils.isEmpty(receiverInfo.getBatchId())){  
            	batchNoView.setText(receiverInfo.getBatchId());
            }
            //交易参考号
            if(!TextUtils.isEmpty(receiverInfo.getBankRef())){  
            	referenceView.setText(receiverInfo.getBankRef());
            }
            //交易金额
            if (!TextUtils.isEmpty(receiverInfo.getTransMoney())) {
                // The amount is shown as received with a ￥ prefix: "12.50" becomes "￥12.50".
                sumView.setText("￥" + receiverInfo.getTransMoney());
            }
            // 显示签名
            if (DataCache.getCache().get("singnaturePic") != null) {
                // The value cached under this key has to be a Bitmap for this cast to succeed.
                Bitmap bitMapApp = (Bitmap) DataCache.getCache().get("singnaturePic");
                // 将图片缩放
                Bitmap singBitmap = scaleBitmap(bitMapApp);
                signatureView.setImageBitmap(singBitmap);
            }
        }
    }
    
    /**
     * 绑定事件监听器
     */
    public void bindClickListeners() {
        sendEvidenceButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
    }



    /**
     * 点击事件监听
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detail_back_btn:
                finish();
                break;
            case R.id.detail_homepage_btn:
            	// This screen is not finished, so back from the home screen returns here.
            	Intent intentAty = new Intent(WaterEleCoalTradeActy.this, PeanutsHomeActy.class);
            	startActivity(intentAty);
            	break;
            case R.id.send_evidence_btn:
            	// 跳转到发送输入界面
            	Intent transIntent = new Intent(WaterEleCoalTradeActy.this,SendMessageActy.class);  			
    			// The intent is built on every tap but started only when a receiver response
    			// exists, carrying it as "receiverVO".
    			if(receiverInfo != null){
            		transIntent.putExtra("receiverVO",receiverInfo);
            		startActivity(transIntent);
    			}
            break;
       }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this window is visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 设置窗体一直高亮
        setContentView(R.layout.acty_trade_detail);
        // 获取全局对象
        contextApplication = (ContextApplication) this.getApplicationContext();
        // receiverInfo must be set before fillTradeDetail runs, or the whole detail block is
        // skipped.
        if (contextApplication.getReceiverMoney() != null) {
            receiverInfo = contextApplication.getReceiverMoney();
        }
        // Used by onTouchEvent to hide the keyboard.
        inputMethodManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initViews();
        //交易详情
        fillTradeDetail();

        // Bound after initViews, because the buttons are null until then.
        bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are reported to the analytics agent in step with the activity
        // lifecycle.
        AnalyticsAgent.onPause(WaterEleCoalTradeActy.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsAgent.onResume(WaterEleCoalTradeActy.this);
    }

    /**
     * 触屏隐藏键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 点击屏幕时，收起键盘
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Hides the keyboard on taps that no child view consumed; the null checks cover
            // nothing focused or a focused view without a window.
            if (getCurrentFocus() != null
                            && getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(
                                getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
    
}
