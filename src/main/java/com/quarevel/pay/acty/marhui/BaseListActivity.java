/*
 * Base screen for a paged list of items of type T. It inflates the shared list layout, starts a
 * page-1 LoadPageTask in onCreate, and routes XListView pull-to-refresh and load-more callbacks
 * into further LoadPageTask runs. The fields isLoading, page, pageInfo and needReload decide
 * whether a refresh, load-more, resume or returned filter may start another load. Subclasses
 * supply the adapter setup, event views and loadListData, which runs on every resume. The
 * accelerometer listener is registered while the screen is visible, and results from child screens
 * can relabel the account button or start a filtered reload.
 */
package com.quarevel.pay.acty.marhui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.borrow.PageInfo;
import com.quarevel.pay.borrow.SearchFilter;
import com.quarevel.pay.R;
import com.quarevel.pay.util.AppUtils;
import com.quarevel.pay.view.XListView;
import com.quarevel.pay.view.XListViewListener;
import com.quarevel.pay.vo.UserLoginResVO;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

 public abstract class BaseListActivity<T> extends Activity implements
                View.OnClickListener, XListViewListener {

         private final  String logTag="MainListBaseActivity";
         /**
          * 引用activity
          */
         public MarhuiMainActivity mainActivity;
         /**
          * 上下文
          */
         protected Context context = this;

         /**
          * 无数据默认图
          */
         LinearLayout emptyLayout;
         /**
          * 列表
          */
         public XListView listView;
         /**
          * 获得设备sensor
          */
         private SensorManager sensorManager;
         /**
          * 响应摇动事件
          */
         private Sensor sensor;
         /**
          * 震动
          */
         private Vibrator vibrator;
         
         /** 请求列表页数**/
         public int page = 1;
         /** 正在请求的页码 **/
         public int page2 = 1;
         
         /** 列表页面的数据集合  **/
         public List<T> items;
         /** 列表页面数据适配器 **/
         public BaseAdapter adapter = null;
         /** 列表页面分页信息  **/
         public PageInfo pageInfo;
         
         /**
          * Set to true when a filter string comes back from a child screen, and cleared by
          * onRefresh. While it is true, onResume does not start its empty-list reload.
          */
         public boolean needReload;
         
         /** 查询条件 **/
         public JSONObject extraInfo;

         /** 列表状态 **/
         public String statusText = "null";
         /** 列表适配器 **/
         protected SearchFilter dataAdapter;
         
         /** 注册按钮 **/
         Button registerButton;
         
         /** 用户登录信息  **/
         boolean loggedIn;
         
         UserLoginResVO userInfo;
        
         ContextApplication app;

         protected abstract void initListAdapter();

         public abstract void initEventViews();

         private SensorEventListener sensorListener;
         
         
         /**
          * Must run after setContentView, because every lookup here searches the inflated layout.
          * The login flag comes from the launching intent and defaults to false, so a missing
          * extra shows the register label.
          */
         private void initViews(){
                 //加载xlistview
                 listView = (XListView) this.findViewById(R.id.invest_xListView);
                 //空数据Ｌａｙｏｕｔ
                 emptyLayout = (LinearLayout) this
                                 .findViewById(R.id.invest_null_ly);
                 this.registerButton = (Button) this.findViewById(R.id.marhui_btn_register);
                 //获取登陆状态
                 this.loggedIn = getIntent().getBooleanExtra("ifMarhuiUserLoginSucceed", false);
                 if (!this.loggedIn) {
                         this.registerButton.setText("注册");
                 } else {
                         this.registerButton.setText("更多");
                 }
                 
         }
         
         /**
          * The back and account buttons get helper listeners that hold this activity. The list
          * reports its refresh and load-more gestures to this class through XListViewListener.
          */
         private void bindListeners(){
                // 动态加载
                 listView.setXListViewListener(this);
                 ((Button) BaseListActivity.this.findViewById(R.id.marhui_btn_back))
                                 .setOnClickListener(new RegisterFinishClickListener(this));
                 this.registerButton
                                 .setOnClickListener(new AccountButtonListener(this));
         }
         
         
         /**
          * Order matters here. The content view is set before the view lookups, and firstResume is
          * set before the first onResume so that resume does not start a second load on top of the
          * page-1 task started here.
          */
         protected void onCreate(Bundle savedInstanceState) {
                 super.onCreate(savedInstanceState);
                 // getParent() returns null when this activity is not embedded in another, so
                 // mainActivity may be null.
                 this.mainActivity = (MarhuiMainActivity) getParent();
                 this.setContentView(R.layout.marhui_activity_invest);
                 this.initViews();
                 this.firstResume = true;
             this.loadTask = new LoadPageTask(this);
                 this.loadTask.execute(1);
                 this.bindListeners();
                 initSensor();
         }

         /**
          * Called on every onResume, after the decision about reloading page 1 has been made.
          */
         public abstract void loadListData();
         
         /**
          * 初始化摇一摇事件
          */
         private void initSensor(){
             //获取SensorManager 负责管理传感器
             sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
              //获得加速度传感器
             sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
             //获取Vibrator震动服务
             vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);            
             //创建一个监听对象
             sensorListener = new SensorShakeListener(this);
             //注册监听
             sensorManager.registerListener(sensorListener, sensor,
                             SensorManager.SENSOR_DELAY_GAME);
         }
         
         
         
     int retryCount = 0;
     float lastX = -1.0f, lastY = -1.0f, lastZ = -1.0f;
     long lastRefreshTime, lastLoadTime;
     int itemCount;
     
     
     /**
      * True from onCreate until the end of the first onResume.
      */
     private boolean firstResume;
     /**
      * Only the task started in onCreate is stored here. Later loads create new tasks that are not
      * kept, so any status logged from this field is that first task's status.
      */
     private LoadPageTask loadTask;
     boolean isLoading;
     /**
      * Receives message 0 two or three seconds after a refresh or load-more starts, and runs the
      * RefreshRunnable posted by refreshListView.
      */
     public Handler handler = new ManageInfoHandler2(this);
     

     @Override
     public boolean onKeyDown(int keyCode, KeyEvent event) {
       if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
       }
       return false;
     }

         /**
          * Posts RefreshRunnable to run after 100 ms. onLoadMore2 calls this when no further page
          * exists.
          */
         final  void refreshListView() {
                 Log.d(logTag, "refreshXlistView() ");
                handler.postDelayed(new RefreshRunnable(this), 100);
         }

         /**
          * The dialog cannot be dismissed with the back key or by touching outside it, so it
          * closes only through one of its two buttons.
          */
         public void showBindCardDialog() {
                 AlertDialog.Builder builder = new AlertDialog.Builder(this);

                 builder.setTitle("友情提示");
                 builder.setIcon(android.R.drawable.ic_dialog_alert);
                 builder.setMessage("您的银行卡还未绑定，收款结算会受到影响，是否立即绑定？");
                 builder.setPositiveButton("立即绑定",
                                 new BindBankDialogListener(this));
                 builder.setNegativeButton("以后再说", new DismissDialogListener2(
                                 this));
                 AlertDialog dialog = builder.create();
                 dialog.setCanceledOnTouchOutside(false);
                 dialog.setCancelable(false);
                 dialog.show();
         }

         public void finish() {
                 super.finish();
         }
         
         /**
          * 根据返回结果更新注册按钮，或重新加载列表（含筛选条件）
          */
         @Override
         protected void onActivityResult(int requestCode, int resultCode, Intent data) {
                 super.onActivityResult(requestCode, resultCode, data);
                 // Result code 7 only relabels the account button, based on the bindSuccessMarhui
                 // extra. Here, and for code 3, data must be non-null.
                 if (resultCode == 7) {
                         if (data.getBooleanExtra("bindSuccessMarhui", false)) {
                                 this.registerButton.setText("更多");
                         } else {
                                 this.registerButton.setText("注册");
                         }
                 } else {
                         // -1 is Activity.RESULT_OK. It reloads page 1 without checking isLoading.
                         if (resultCode == -1) {
                            new LoadPageTask(this).execute(1);
                         }
                         if (resultCode == 3) {
                                 String info = data.getStringExtra("info");
                                 Log.i(logTag, "onActivityResult() info= "
                                                 + info);
                                 if (info != null) {
                                         // If info is not valid JSON, extraInfo keeps its previous
                                         // value, yet needReload is still set and a reload may
                                         // still start.
                                         try {
                                                 extraInfo = new JSONObject(info);

                                         } catch (JSONException e) {
                                                 e.printStackTrace();
                                         }
                                         needReload = true;
                                         if (!isLoading) {
                                                 Log.i(logTag,
                                                                 "onActivityResult() isLoading ="
                                                                                 + isLoading);
                                                 Log.i(logTag,
                                                                 "onActivityResult() status ="
                                                                                 + loadTask.getStatus());
                                                 // Requests page 1, but leaves the page field at
                                                 // whatever value it already held.
                                                 new LoadPageTask(this).execute(1);
                                                 
                                         }
                                 }
                         }

                 }
         }
         
         

         /**
          * Ignored while a load is running. Otherwise it restarts from page 1, clears needReload
          * and schedules message 0 on handler two seconds later.
          */
         @Override
         public void onRefresh() {
                 if (!isLoading) {
                         page = 1;
                         needReload = false;
                        new LoadPageTask(this).execute(page);
                         handler.sendEmptyMessageDelayed(0, 2000);
                 }

         }
         
     /**
      * pageInfo must be set before the first call. Example: at page 2 of 3 with no load running,
      * page becomes 3 and page 3 is requested, and the next call finds that 3 is not below 3, so
      * it only refreshes the view. While a load runs, page is left unchanged.
      */
     @Override
     public void onLoadMore2() {
       if (page < pageInfo.getTotalPageNum()) {
         if (!isLoading) {
           page++;
           Log.d(logTag, "onLoadMore() curPage:" + page);
           new LoadPageTask(this).execute(page);
           handler.sendEmptyMessageDelayed(0, 3000);

         }
       } else {
         this.refreshListView();
       }

     }
         
     /**
      * onresume执行刷新列表
      */
     @Override
         protected void onResume() {
                 super.onResume();
                 Log.i(logTag, "onResume() ");
                        emptyLayout.setVisibility(View.GONE);
                        // On the first resume the reload is skipped, because onCreate already
                        // started one. Later resumes reload page 1 only when no load is running,
                        // AppUtils.isNotEmpty reports items as empty, and no filter reload is
                        // pending.
                        if (firstResume==false&&isLoading == false&& !AppUtils.isNotEmpty(this.items)
                                        && !this.needReload) {
                                Log.i(logTag, "onResume() mAsync.statues= " + loadTask.getStatus());
                                new LoadPageTask(this).execute(1);
                        }
                 firstResume = false;
                 loadListData();
                 // Registers the shake listener again after onPause removed it. sensor is null on
                 // devices without an accelerometer.
                 if(sensor!=null){
                         sensorManager.registerListener(sensorListener, sensor,
                                         SensorManager.SENSOR_DELAY_GAME);  
                 }
         }

         @Override
         protected void onPause() {
                 super.onPause();
                 // Stops accelerometer updates while the screen is not in the foreground.
                 sensorManager.unregisterListener(sensorListener);
         }         
         
 }
