/*
 * Lets the user pick one bill from the results of an earlier bill search and pass it to the bill
 * confirmation screen. onCreate reads the search result and the province, city, account and phone
 * values from the launching intent. It then binds views, fills the list and attaches listeners in
 * that order, because the list and listeners need the views first. Choosing a row records its
 * position in PositionPrefs and keeps the bill in selectedBill. The confirm button clears the
 * saved position and forwards the chosen bill with the other values to BillInfoActy.
 */
package com.quarevel.pay.acty;

import android.content.Intent;
import com.analytics.agent.AnalyticsAgent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.quarevel.pay.adapter.BillListAdapter;
import com.quarevel.pay.R;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.util.PositionPrefs;
import com.quarevel.pay.vo.WaterDepartmentListResVO;
import com.quarevel.pay.vo.WaterSearchResVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChooseBillActy extends BaseActy implements View.OnClickListener {

    private Button backButton;
    private Button homeButton;
    private Button confirmButton;

    private ListView listView;

    /**
     * Stays null until setupList finds at least one bill in the search result.
     */
    ArrayList<WaterSearchResVO> bills;

    BillListAdapter adapter;

    private WaterSearchResVO searchResult;

    private WaterDepartmentListResVO departmentList;

    private String item;
    // 省份ID
    private String provinceId;
    // 城市ID
    private String cityId;
    // 户号
    private String userNo;
    // 手机号
    private String mobileNo;

    /**
     * Index into bills of the chosen row; selectedBill stays null until a row is chosen, and
     * confirm checks it for that.
     */
    int selectedIndex ;

    WaterSearchResVO selectedBill;

    private Map<String, Integer> indexMap = new HashMap<String, Integer>();

    public void bindListeners() {
        confirmButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);

    }

    /**
     * positionId must be a valid index into bills, which setupList sets only when the search
     * returned bills. The position is written to PositionPrefs before the adapter is told to
     * redraw.
     */
    public void selectBill(int positionId) {
        PositionPrefs.savePositionId(this, positionId);
        // 让adapter刷新列表状态
        adapter.notifyDataSetChanged();
        selectedIndex = positionId;
        this.selectedBill = this.bills.get(this.selectedIndex);

    }

    public void bindViews() {
        backButton = (Button) this.findViewById(R.id.about_back_btn);
        homeButton = (Button) this.findViewById(R.id.about_home_btn);
        listView = (ListView) this.findViewById(R.id.wec_trade_lv);
        confirmButton = (Button) this.findViewById(R.id.wec_sure_btn);

    }

    public void setupList() {
        // 判断是否有有效账单
        if (this.searchResult == null || searchResult.getList().size() < 1) {
            return;
        }

        // 获取账单列表
        bills = searchResult.getList();

        adapter = new BillListAdapter(this,bills);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new BillItemClickListener(this));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about_back_btn:
                // 退出查账单页面

                this.finish();

                break;
            case R.id.about_home_btn:
                // 返回主页面
                Intent intentHome = new Intent();
                intentHome.setClass(ChooseBillActy.this, PeanutsHomeActy.class);
                startActivity(intentHome);
                break;
            case R.id.wec_sure_btn:
                // 清除position记录
                PositionPrefs.clearPosition(this);

                if(selectedBill !=null){
                    Intent intentBill = new Intent();

                    // 提交信息到确认缴费页面
                    intentBill.putExtra("waterSearchInfo",selectedBill);
                    Log.i("info","ChooseBillActy====>billDate"+selectedBill.getBillDate());

                    intentBill.setClass(ChooseBillActy.this, BillInfoActy.class);

                    // 选择账单后，单位营业厅列表
                    if (departmentList != null) {
                        intentBill.putExtra("departVO", departmentList);
                    }
                    if (!TextUtils.isEmpty(item)) {
                        intentBill.putExtra("item", item);
                    }
                    if (!TextUtils.isEmpty(provinceId)) {
                        intentBill.putExtra("provinceId", provinceId);
                    }
                    if (!TextUtils.isEmpty(cityId)) {
                        intentBill.putExtra("cityId", cityId);
                    }
                    if (!TextUtils.isEmpty(userNo)) {
                        intentBill.putExtra("userNo", userNo);
                    }
                    if (!TextUtils.isEmpty(mobileNo)) {
                        intentBill.putExtra("mobileNo", mobileNo);
                    }

                    startActivity(intentBill);



                }else{
                    // 提示消息
                    DialogUtil.showAlert(ChooseBillActy.this,"亲，请先选择您的账单!");
                }



                break;


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acty_choosebill);

        // 获取账单智能查询到的账单
        searchResult = (WaterSearchResVO) getIntent().getSerializableExtra("waterSearchResVO");
        // 营业厅名称的传递
        departmentList = (WaterDepartmentListResVO) getIntent().getSerializableExtra("departVO");
        item = getIntent().getStringExtra("item");

        // 省份
        provinceId = getIntent().getStringExtra("provinceId");
        cityId = getIntent().getStringExtra("cityId");
        Log.i("info","provinceId=="+"ChooseBillActy==>"+provinceId+"cityId====>"+cityId);

        userNo = getIntent().getStringExtra("userNo");
        mobileNo = getIntent().getStringExtra("mobileNo");

        // The order matters: setupList uses listView and bindListeners uses the buttons, all of
        // which bindViews looks up.
        bindViews();
        setupList();
        bindListeners();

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

}
