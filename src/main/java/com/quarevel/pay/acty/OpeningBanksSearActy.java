/*
 * Bank branch search screen: the user picks a bank from a single-choice dialog, a province from a
 * spinner filled by CityRepository, and a city, then presses search to load matching branches into
 * a list. onCreate calls initViews first, which finds every view and at once starts the bank-list
 * load on a background thread. Only after that does it bind the click, item-click and scroll
 * listeners, because they need those views. Background tasks receive the activity itself. Each
 * request gets a new orderNo and a new loading dialog.
 */
package com.quarevel.pay.acty;

import android.app.AlertDialog;
import com.analytics.agent.AnalyticsAgent;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.quarevel.pay.adapter.BranchListAdapter;
import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.R;
import com.quarevel.pay.util.CityRepository;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.util.NetworkUtils;
import com.quarevel.pay.vo.BankResVO;
import com.quarevel.pay.vo.ProvinceCityVO;
import com.quarevel.pay.vo.SearchBranchesBankResVO;

import java.util.ArrayList;

/**
 * 银行搜索界面
 */
public class OpeningBanksSearActy extends CommonActy implements View.OnClickListener {

    // 上下文
    private static ContextApplication contextApplication;
    // 加载框
    ProgressDialog progressDialog = null;
    // 加载提示语
    TextView promptView;
    // 结果显示列表
    private ListView branchListView;
    int ticketCount;
    // 输入关键词搜索
    EditText searchKeyEdit;
    String bankName;
    String branchesId;
    String branchesName;
    String provinceName;
    String cityName;
    /**
     * Replaced by a new CryptoUtil.generateKey() value before every bank-list load and every
     * branch search.
     */
    String orderNo;
    String requestData;
    String responseData;
    // 输入法
    private InputMethodManager inputMethodManager;
    // 省下拉框
    private Spinner provinceSpinner;
    // 市下拉框
    Spinner citySpinner;
    // 银行信息
    TextView bankInfoView;
    // 搜索
    private Button searchButton;
    // 返回
    private Button backButton;
    // Intent
    Intent intent;

    // 页数、条数
    int pageIndex = 1;
    /**
     * Paging state for branch searches; pressing search resets it to page 1 with 5 items, so each
     * new search starts from the first page.
     */
    int pageSize = 5;

    // 省市类
    ArrayList<ProvinceCityVO> provinces;
    ArrayList<ProvinceCityVO> cities;

    // 银行列表
    Dialog bankDialog;
    /**
     * Passed to showBankDialog when the bank box is tapped; while it is null, no dialog appears.
     */
    BankResVO selectedBank;
    // 银行ID
    int bankId;
    // 省ID
    int provinceId;
    // 市ID
    int cityId;
    // 支行列表
    ArrayList<SearchBranchesBankResVO> allBranches;
    /**
     * branches starts as an empty list in initViews; allBranches is left null by the code here.
     */
    ArrayList<SearchBranchesBankResVO> branches;

    // 支行适配器
    BranchListAdapter branchAdapter;

    /**
     * Built during field initialization with this activity, so it exists before onCreate runs.
     */
    Handler handler = new OpeningBanksHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 不锁屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.acty_opening_bank);

        // Must run before bindListeners, setItemClickListener and setScrollListener, which call
        // methods on the views found here; it also starts the bank-list request.
        initViews();

        intent = getIntent();

        // Held in a static field, so every instance of this class shares the value last assigned.
        contextApplication = (ContextApplication) getApplicationContext();

        bindListeners();

        // Checked again after initViews, whose loadBankList makes the same check and shows the
        // same dialog when offline.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            NetworkUtils.showNetworkSettingsDialog(this);
        }

        setItemClickListener();

        setScrollListener();

        // 获取系统的输入法
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * initViews()
     */
    public void initViews() {
        // 集合初始化
        branches = new ArrayList<SearchBranchesBankResVO>();
        // 加载提示语
        promptView = (TextView) findViewById(R.id.promot_tv);
        // 输入搜索关键字
        searchKeyEdit = (EditText) findViewById(R.id.search_key_edtv);
        // 结果显示列表
        branchListView = (ListView) findViewById(R.id.banklist_lv);
        // ALWAYS_SCROLL makes the list jump to its last row whenever its data changes, so newly
        // shown rows come into view.
        branchListView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        // 搜索按钮
        searchButton = (Button) findViewById(R.id.key_search_btn);
        // 银行框
        bankInfoView = (TextView) findViewById(R.id.bankinfo_spin);
        // 省下拉框
        provinceSpinner = (Spinner) findViewById(R.id.province_spin);
        // 返回按钮
        backButton = (Button) findViewById(R.id.open_bank_back_btn);
        // 市下拉框
        citySpinner = (Spinner) findViewById(R.id.city_spin);

        // Runs while initViews is still finding views, before onCreate assigns intent and
        // contextApplication.
        loadBankList();

        // 省下拉框适配器
        ArrayAdapter<String> provinceAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
        // The cast requires getProvinces to return an ArrayList; the list order fixes spinner
        // positions, so spinner position i is provinces.get(i).
        provinces = (ArrayList<ProvinceCityVO>) CityRepository.getProvinces(this);
        provinceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // An empty province list leaves the spinner with no items.
        if (provinces.size() >= 1) {
            for (int i = 0; i < provinces.size(); i++) {
                provinceAdapter.add(provinces.get(i).getName());
            }
        }

        // 省下拉框设置适配器
        provinceSpinner.setAdapter(provinceAdapter);

        // The listener is given the activity itself; citySpinner gets no adapter in this method.
        provinceSpinner.setOnItemSelectedListener(new ProvinceSelectListener2(this));


    }


    /**
     * showBankDialog
     *
     * @param bankInfo
     */
    public void showBankDialog(BankResVO bankInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择银行");
        // Nothing is shown when bankInfo is null or its bank list is empty, so tapping the bank
        // box before bank data exists does nothing.
        if (bankInfo != null && bankInfo.getBankList() != null && bankInfo.getBankList().size() >= 1) {
            // Names are copied in list order, so dialog row i matches getBankList().get(i); three
            // banks give a three-element array.
            String[] banks = new String[bankInfo.getBankList().size()];
            for (int i = 0; i < bankInfo.getBankList().size(); i++) {
                banks[i] = bankInfo.getBankList().get(i).getName();
            }

            // -1 leaves no row checked at first; the listener receives both the name array and the
            // full bankInfo.
            builder.setSingleChoiceItems(banks, -1, new BankItemClickListener(this, banks, bankInfo));

            builder.setPositiveButton("确定", new BankSelectConfirmListener(this));
            builder.setNegativeButton("取消", new DialogDismissListener3(this));
            bankDialog = builder.create();
            // With both flags off, neither the back key nor a touch outside the dialog closes it.
            bankDialog.setCancelable(false);
            bankDialog.setCanceledOnTouchOutside(false);
            bankDialog.show();
        }
    }

    /**
     * 显示搜索出来的结果
     *
     * @param list
     */
    public void showBranches(ArrayList<SearchBranchesBankResVO> list) {

        // A new adapter is built on every call, so the list shows exactly the given rows and
        // earlier rows are replaced.
        branchAdapter = new BranchListAdapter(this, list);
        branchListView.setAdapter(branchAdapter);
        branchAdapter.notifyDataSetChanged();
    }

    /**
     * bindListeners()
     */

    public void bindListeners() {
        // 搜索按钮加上监听
        searchButton.setOnClickListener(this);
        // 返回按钮加上监听
        backButton.setOnClickListener(this);
        // 银行框加上监听
        bankInfoView.setOnClickListener(this);
    }

    /**
     * 加载银行列表
     */
    public void loadBankList() {
        // Shown before the network check, so the offline branch below has a dialog to dismiss.
        progressDialog = DialogUtil.createLoadingDialog(this);
        progressDialog.show();
        orderNo = CryptoUtil.generateKey();
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The task runs off the UI thread and is handed the activity itself.
            new Thread(new BankListLoadTask(this)).start();
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            NetworkUtils.showNetworkSettingsDialog(this);
        }
    }

    /**
     * 设置列表滚动监听
     */
    public void setScrollListener() {
        branchListView.setOnScrollListener(new BankListScrollListener(this));
    }

    /**
     * 设置列表条目点击监听
     */
    public void setItemClickListener() {
        branchListView.setOnItemClickListener(new BranchItemClickListener(this));
    }

    /**
     * 搜索按钮对应的方法
     */
    public void searchBranches() {
        // Zero means not chosen; the checks run bank, province, city, so only the first missing
        // choice is reported, e.g. a bank set with provinceId 0 shows only the province prompt.
        if (bankId == 0) {
            DialogUtil.showAlert(this, getResources().getString(R.string.get_bank_info));
        } else if (provinceId == 0) {
            DialogUtil.showAlert(this,
                    getResources().getString(R.string.get_province_info));
        } else if (cityId == 0) {
            DialogUtil.showAlert(this,
                    getResources().getString(R.string.get_city_info));
        } else {
            progressDialog = DialogUtil.createLoadingDialog(this);
            progressDialog.show();
            // The network check for this path is made by onClick before it calls here.
            orderNo = CryptoUtil.generateKey();
            new Thread(new BankQueryRunnable(this)).start();
        }
    }

    /**
     * onClick()
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.open_bank_back_btn:
                finish();
                break;

            case R.id.bankinfo_spin:
                // selectedBank may still be null, in which case showBankDialog shows nothing.
                showBankDialog(selectedBank);
                break;

            case R.id.key_search_btn:
                pageIndex = 1;
                pageSize = 5;
                if (NetworkUtils.isNetworkAvailable(this)) {
                    searchBranches();
                } else {
                    // progressDialog is non-null here because loadBankList, run from initViews,
                    // already assigned it.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    NetworkUtils.showNetworkSettingsDialog(this);
                }


                break;
            default:
                break;
        }
    }

    /**
     * onDestroy()
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing keeps its window from leaking when the
        // activity is destroyed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * onPause()
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Paired with AnalyticsAgent.onResume so the analytics agent sees each visible period of
        // this screen.
        AnalyticsAgent.onPause(this);
    }

    /**
     * onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsAgent.onResume(this);
    }

    /**
     * 触屏事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only receives touches that no view consumed, so a tap on empty
        // space hides the keyboard; the event still goes on to super.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null) {
                // 隐藏软键盘
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
}
