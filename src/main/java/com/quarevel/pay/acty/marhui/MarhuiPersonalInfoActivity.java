/*
 * Runs the personal-information form. onCreate inflates the layout, finds every widget, starts a
 * background load of the saved profile and a separate loader for province and city data, then
 * sends all clicks through one onClick switch. Picker popups and date dialogs report back through
 * onSelected and onDateSelected, which write the chosen text into the matching field, while the
 * province and city maps turn place names into administrative codes stored in personInfo.
 * Submitting first converts the four place names to codes, then runs validateInput, and starts the
 * submit task only when that returns true; buildRequestJson assembles the request body from the
 * widgets and personInfo. onActivityResult takes a gallery or camera picture, shows it, stores it
 * as Base64 in headFileName and starts the upload.
 */
package com.quarevel.pay.acty.marhui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore.Images.Media;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.quarevel.pay.R;
import com.quarevel.pay.util.AppUtils;
import com.quarevel.pay.util.CommonUtils;
import com.quarevel.pay.util.ViewUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 个人信息 */
public class MarhuiPersonalInfoActivity extends Activity implements OnClickListener,/* 时间选择接口 */
    com.quarevel.pay.view.DateSelectListener,
    /* 列表选择接口 */
    com.quarevel.pay.view.OnSelectListener {
    /**
     * The activity itself, used as the Context for every toast, dialog and popup in this class.
     */
    Context context = this;
    /** 返回键 */
    private Button backBtn;
    /** 提交 */
    Button submitBtn;

    /** 头像 */
    ImageView headImg;
    /** 更换头像 */
    Button changeHeadBtn;

    /*************** 1、基本信息 ***************/
    /** 真实姓名 */
    EditText realNameEdt;
    /** 身份证 */
    EditText idEdt;
    /** 手机号码 */
    EditText mobileEdt;

    /** 验证码 */
    EditText authenCodeEdt;
    /** 获取验证码 */
    Button getAuthenCodeBtn;

    /** 性别 */
    RadioButton manRadio,womanRadio;

    /**
     * Set by onClick just before a date dialog opens; onDateSelected compares it with the birthday
     * title to choose the target field, and any other value sends the date to the enrolment field.
     */
    private String pickerTitle;

    /** 出生日期_文本 */
    TextView birthTv;
    /** 最高学历_文本 */
    TextView highestEduTv;
    /** 学校 */
    EditText schoolEdt;
    /** 入学年月_文本 */
    TextView schoolInYearTv;

    /** 婚姻，已婚/未婚 */
    RadioButton marriedRadio,unmarriedRadio;
    /** 是否有子女 */
    RadioButton hasChildRadio,noChildRadio;
    /** 是否购房 */
    RadioButton hasHouseRadio,noHouseRadio;
    /** 房贷 */
    RadioButton houseLoanRadio,noHouseLoanRadio;
    /** 是否有车 */
    RadioButton hasCarRadio,noCarRadio;
    /** 车贷 */
    RadioButton carLoanRadio,noCarLoanRadio;

    /** 籍贯省 */
    TextView nativeProvTv;
    /** 籍贯市 */
    TextView nativeCityTv;
    /** 户口省 */
    TextView registProvTv;
    /** 户口市 */
    TextView registCityTv;
    /** 现居地址 */
    EditText liveAddrEdt;
    /** 固话 任填 对应 codePhone */
    EditText codePhoneEdt;
    List<View> views;
    /**
     * Starts false, and validateInput refuses to submit while it stays false, even if a code has
     * been typed.
     */
    boolean codeSent = false;

	/**
	 * Empty by default; when it is "3", a click on the get-code button keeps the current cellPhone
	 * value instead of reading the mobile field.
	 */
	String authenType = "";
    /*************** 2、提交所需字段 ***************/
    String realName, idNo, cellPhone, sex, birthday, highestEdu, eduStartDay, school;
    /**
     * Each one holds a fixed Chinese yes/no word that buildRequestJson picks from a radio button,
     * not free text.
     */
    String maritalStatus/* 是否已婚 */, hasChild/* 孩子 */, hasHouse/* 房产 */, hasHouseLoan/* 房贷 */, hasCar/* 汽车 */, hasCarLoan/* 车贷 */;
    String nativeProv, nativeCity, registCity, reservedText, address, telephone, personalHead, randomCode, recivePhone;
    /**
     * Filled from the code field by validateInput; buildRequestJson sends prefilledCode instead
     * whenever prefilledCode is non-empty.
     */
    private String authenCode;

    /**
     * Carries the administrative codes of the native and registered places: onClick sets them on
     * submit, buildRequestJson sends them, and showSavedPlaces maps them back to names. It is
     * created in initViews and recreated if it is ever null.
     */
    com.quarevel.pay.borrow.PersonInfo personInfo;

    /** 教育程度 */
    private String[] eduLevels = new String[] {
        "高中", "专科", "本科", "硕士", "博士"
    };
    /** 学历选择框标题 */
    private String eduLabel = "学历";

    /** 存放行政省代码 */
    protected HashMap<String,Integer> provinceCodeMap;
    /** 省份对应的城市列表 */
    protected HashMap<String,List<String>> citiesByProvince;
    /** 行政城市代码 */
    protected HashMap<String,Integer> cityCodeMap;

    /** 已选省份的城市列表 */
    private List<String> nativeCities;
    /**
     * Same role as nativeCities, for the registered-residence province.
     */
    private List<String> registCities;
    /** 系统默认头像 */
    protected String defaultHeadName = "head.jpg";
    /** 头像数据 */
    public String headFileName = "";
    /** 头像图片 */
    protected Bitmap headBitmap;

    public String prefilledCode;
    public String extraInfo = "";

    private ViewUtil uiHelper = new ViewUtil();

    /**
     * headPopup is shown under the head image while an upload runs; loadingHelper shows the
     * loading animation while the profile loads.
     */
    com.quarevel.pay.view.ProgressPopup headPopup;
    com.quarevel.pay.view.LoadingDialog loadingHelper;

    /**
     * Computed once, when the class is loaded.
     */
    public static final String externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception from inflating, finding views or starting the loaders is only printed, so
        // the activity stays open with whatever was set up before the failure.
        try {
        	super.onCreate(savedInstanceState);
            // Window features must be requested before setContentView adds content, otherwise
            // Android throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
            this.setContentView(R.layout.borrow_person_info);
            // Order matters: loadData uses loadingHelper and mobileEdt, and bindListeners uses the
            // buttons, all of which initViews assigns.
            initViews();
            loadData();
            bindListeners();
            loadAreas();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even when the setup above threw.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); // 隐藏软键盘

    }

    private void initViews() {
        // Created up front so the submit path can store place codes even before the profile load
        // returns.
        personInfo = new com.quarevel.pay.borrow.PersonInfo();
        headPopup = new com.quarevel.pay.view.ProgressPopup(context, null);
        loadingHelper = com.quarevel.pay.view.LoadingDialog.create(context);
        // Hides the progress bar that is part of the layout.
        findViewById(R.id.loading_progressBar).setVisibility(View.GONE);
        
        /*************** 1、顶部菜单栏 ***************/

        /** 返回 */
        backBtn = (Button) findViewById(R.id.marhui_btn_back);
        /** 顶部提交 */
        submitBtn = (Button) findViewById(R.id.marhui_personinfo_submit_btn);

        /*************** 2、头 ***************/
        /** 头像 */
        headImg = (ImageView) findViewById(R.id.marhui_personinfo_headImg);
        /** 更换头像 */
        changeHeadBtn = (Button) findViewById(R.id.marhui_personinfo_change_headicon_btn);

        /*************** 3、基本信息 ***************/
        /** 姓名 */
        realNameEdt = (EditText) findViewById(R.id.marhui_personinfo_realname_edt);
        /** 身份证号码 */
        idEdt = (EditText) findViewById(R.id.marhui_personinfo_code_ident_edt);
        /** 手机号码 */
        mobileEdt = (EditText) findViewById(R.id.marhui_personinfo_code_mobile_edt);

        /** 验证码 */
        authenCodeEdt = (EditText) findViewById(R.id.marhui_personinfo_code_mobile_authen_edt);
        /** 获取验证码 */
        getAuthenCodeBtn = (Button) findViewById(R.id.marhui_personinfo_get_authen_code_btn);

        /** 性别 */
        manRadio =  (RadioButton)findViewById(R.id.marhui_personinfo_sex_rdg_man);
        womanRadio =  (RadioButton)findViewById(R.id.marhui_personinfo_sex_rdg_women);
        /** 最高学历 */
        highestEduTv = (TextView) findViewById(R.id.marhui_personinfo_highest_edu_tv);
        /** 生日 */
        birthTv = (TextView) findViewById(R.id.marhui_personinfo_date_birth_tv);

        /** 学校 */
        schoolEdt = (EditText) findViewById(R.id.marhui_personinfo_school_edt);
        /** 入学年月 */
        schoolInYearTv = (TextView) findViewById(R.id.marhui_personinfo_school_inyear_tv);

        /** 婚姻 已婚/未婚 */
        marriedRadio = (RadioButton) findViewById(R.id.marhui_personinfo_or_marry_rdg1);
        unmarriedRadio = (RadioButton) findViewById(R.id.marhui_personinfo_or_marry_rdg0);
        hasChildRadio =  (RadioButton)findViewById(R.id.marhui_personinfo_or_child_rdg1);
        noChildRadio =  (RadioButton)findViewById(R.id.marhui_personinfo_or_child_rdg0);
        hasHouseRadio = (RadioButton) findViewById(R.id.marhui_personinfo_or_house_rdg1);
        noHouseRadio = (RadioButton) findViewById(R.id.marhui_personinfo_or_house_rdg0);
        houseLoanRadio = (RadioButton) findViewById(R.id.marhui_personinfo_or_houseborrow_rdg1);
        noHouseLoanRadio = (RadioButton) findViewById(R.id.marhui_personinfo_or_houseborrow_rdg0);
        hasCarRadio =  (RadioButton)findViewById(R.id.marhui_personinfo_or_car_rdg1);
        noCarRadio =  (RadioButton)findViewById(R.id.marhui_personinfo_or_car_rdg0);
        carLoanRadio =  (RadioButton)findViewById(R.id.marhui_personinfo_or_carborrow_rdb1);
        noCarLoanRadio =  (RadioButton)findViewById(R.id.marhui_personinfo_or_carborrow_rdb0);

        /** 籍贯省 */
        nativeProvTv = (TextView) findViewById(R.id.marhui_personinfo_nativProv_tv);
        /** 籍贯市 */
        nativeCityTv = (TextView) findViewById(R.id.marhui_personinfo_nativCity_tv);
        /** 户口省 */
        registProvTv = (TextView) findViewById(R.id.marhui_personinfo_registProv_tv);
        /** 户口市 */
        registCityTv = (TextView) findViewById(R.id.marhui_personinfo_registCity_tv);
        /** 现居住地址 */
        liveAddrEdt = (EditText) findViewById(R.id.marhui_personinfo_live_addr_edt);
        /** 电话 */
        codePhoneEdt = (EditText) findViewById(R.id.marhui_personinfo_code_phone_edt);
        views = new ArrayList<View>();
    }

    /** 加载个人信息 */
    private void loadData() {
        // 显示加载动画
        loadingHelper.showLoading(MarhuiPersonalInfoActivity.this);
        // 从后台获取数据
       new PersonalInfoLoadTask(MarhuiPersonalInfoActivity.this).execute();
        // 手机号码直接从缓存取
        mobileEdt.setText(com.quarevel.pay.config.AppState.cellPhone);
        Log.i("个人信息", "PersonInfoAsyncTask+获取个人信息异步任务");
    }

    /** 加载省市数据 */
    private void loadAreas() {
        // Started without waiting; until citiesByProvince has entries, tapping a province field
        // only shows a "not loaded" toast.
        new AreaDataLoader(this).start();
    }

    private void bindListeners() {
        /** 返回 */
        backBtn.setOnClickListener(this);
        /** 提交 */
        submitBtn.setOnClickListener(this);

        /** 获取验证码 */
        getAuthenCodeBtn.setOnClickListener(this);
        
        /** 最高学历 */
        highestEduTv.setOnClickListener(this);
        /** 学校入学年月 */
        schoolInYearTv.setOnClickListener(this);
        /** 生日 */
        birthTv.setOnClickListener(this);
        /** 更换头像 */
        changeHeadBtn.setOnClickListener(this);
        /** 籍贯 省/市 */
        findViewById(R.id.marhui_personinfo_nativProv_tv).setOnClickListener(this);
        findViewById(R.id.marhui_personinfo_nativCity_tv).setOnClickListener(this);
        /** 户口 省/市 */
        findViewById(R.id.marhui_personinfo_registProv_tv).setOnClickListener(this);
        findViewById(R.id.marhui_personinfo_registCity_tv).setOnClickListener(this);
    }

    /**
     * 验证填写的信息
     * 
     * @return boolean
     */
    private boolean validateInput() {
    	// Stays false unless every check passes; the first failing check shows its own toast and
    	// the later checks are skipped.
    	boolean validated=false;
    	// Accepts 15 or 18 characters: 14 or 17 digits, then one digit or x/X. For example, 17
    	// digits followed by X matches, while 16 digits fails.
    	String idNoRegular="^(\\d{14}|\\d{17})(\\d|[xX])$";
        Matcher idNoRegularMatcher=Pattern.compile(idNoRegular).matcher(idEdt.getText().toString());
        /** 身份证 */
        if (CommonUtils.isEmpty(idEdt.getText().toString())) {
            ViewUtil.showToast(context, "身份证号码不能为空");
        } else if(!idNoRegularMatcher.matches()){
        	ViewUtil.showToast(context, "输入的身份证号码不正确");
        } else {
            authenCode = authenCodeEdt.getText().toString();
            System.out.println("MyAccountPersonalInfoActivity.checkRandomCode()+验证码");
            /** 验证码 */
            if (CommonUtils.isEmpty(authenCode)) {
                ViewUtil.showToast(context, "请输入验证码");
            } else if (CommonUtils.isEmpty(personInfo.getCode())) {
                ViewUtil.showToast(context, "请获取验证码");
            } else if(!codeSent){
            	ViewUtil.showToast(context, "未能成功获取验证码");
            }else {
            	// 居住电话可不填 为空，填写即需要满足固定电话的格式
            	if(Pattern.compile("0\\d{2,3}-\\d{5,9}|0\\d{2,3}-\\d{5,9}").matcher(codePhoneEdt.getText().toString()).matches()||codePhoneEdt.getText().toString().equals("")){
            		
            		validated=true;	
            	}else{
            		ViewUtil.showToast(context, "请输入正确的居住电话");
            	}
            }
        }
        return validated;
    }

    /**
     * 拼接提交的个人信息 JSON
     * 
     * @return String
     */
    final String buildRequestJson() {
        // 性别
        if(manRadio.isChecked()){
        	sex="男";
        }else{
        	sex="女";
        }

    	
        // Text is read fresh from the widgets on every call, so the JSON reflects the form as it
        // is at that moment.
        realName = ViewUtil.getTrimmedText(realNameEdt);
        idNo = ViewUtil.getTrimmedText(idEdt);
        cellPhone= ViewUtil.getTrimmedText(mobileEdt);
        birthday =ViewUtil.getTrimmedText(birthTv);
        school=ViewUtil.getTrimmedText(schoolEdt);
        eduStartDay=ViewUtil.getTrimmedText(schoolInYearTv);

        // 是否已婚
        if(marriedRadio.isChecked()){
        	maritalStatus="已婚";
        }else{
        	maritalStatus="未婚";	
        }
        
        if(hasChildRadio.isChecked()){
        	hasChild="有";
        }else{
        	hasChild="无";	
        }
        
        if(hasHouseRadio.isChecked()){
        	hasHouse="有";
        }else{
        	hasHouse="无";	
        }
        
        if(houseLoanRadio.isChecked()){
        	hasHouseLoan="有";
        }else{
        	hasHouseLoan="无";	
        }
        
        if(hasCarRadio.isChecked()){
        	hasCar="有";
        }else{
        	hasCar="无";	
        }
        
        if(carLoanRadio.isChecked()){
        	hasCarLoan="有";
        }else{
        	hasCarLoan="无";	
        }
        
        highestEdu = ViewUtil.getTrimmedText(highestEduTv);
        eduStartDay=ViewUtil.getTrimmedText(schoolInYearTv);
        nativeProv = ViewUtil.getTrimmedText(nativeProvTv);
        registCity = ViewUtil.getTrimmedText(registCityTv);
        address = ViewUtil.getTrimmedText(liveAddrEdt);
        telephone = ViewUtil.getTrimmedText(codePhoneEdt);
        if (personInfo == null) {
            personInfo = new com.quarevel.pay.borrow.PersonInfo();
        }
        System.out.println(personInfo.getRegistedPlaceCity() + "personInfo.getRegistedPlaceCity()");
        System.out.println(personInfo.getRegistedPlacePro() + "personInfo.getRegistedPlacePro()");
        // 有预置验证码时使用预置值
        if(!CommonUtils.isEmpty(prefilledCode)){
        	authenCode=prefilledCode;
        }
        // Built by string concatenation: free-text values pass through escapeJson, while the fixed
        // words and the personInfo codes are inserted as they are, and the key names go out
        // exactly as spelled here. A null value concatenates as the text null, so a null address
        // becomes "address":"null".
        String json = "{\"realName\":\"" + escapeJson(realName)
            + "\",\"idNo\":\"" + escapeJson(idNo)
            + "\",\"cellPhone\":\"" + escapeJson(cellPhone)
            + "\", \"code\":\"" + escapeJson(authenCode)
            + "\",\"sex\":\"" + sex
            + "\",\"birthday\":\"" + escapeJson(birthday)
            + "\",\"highestEdu\":\"" + escapeJson(highestEdu)
            + "\",\"eduStartDay\":\"" + escapeJson(eduStartDay)
            + "\",\"school\":\"" + escapeJson(school)

            + "\",\"maritalStatus\":\"" + maritalStatus
            + "\",\"hasChild\":\"" + hasChild
            + "\",\"hasHourse\":\"" + hasHouse
            + "\",\"hasHousrseLoan\":\"" + hasHouseLoan
            + "\",\"hasCar\":\"" + hasCar
            + "\",\"hasCarLoan\":\"" + hasCarLoan

            + "\",\"nativePlacePro\":\"" + personInfo.getNativePlacePro()/* 行政省代码 */
            + "\",\"nativePlaceCity\":\"" + personInfo.getNativePlaceCity()/* 行政城市的代码 */
            + "\",\"registedPlacePro\":\"" + personInfo.getRegistedPlacePro()/* 行政省代码 */
            + "\",\"registedPlaceCity\":\"" + personInfo.getRegistedPlaceCity()/* 行政城市的代码 */

            + "\",\"address\":\"" + escapeJson(address)
            + "\",\"telephone\":\"" + escapeJson(telephone)

            + "\",\"personalHead\":\"" + personalHead
            + "\",\"randomCode\":\"" + randomCode
            + "\",\"recivePhone\":\"" + recivePhone
            + "\"}";
        return json;
    }

    /** 转义 JSON 字符串值中的特殊字符 */
    private static String escapeJson(String value) {
        // null is passed through so the caller's concatenation decides how it appears.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added for quotes and line breaks are
        // not doubled again; for example, a"b\ becomes a\"b\\.
        return value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
    }

    /** 日期选择回调 */
    @Override
    public void onDateSelected(String date) {
        // The birthday title is set only by the birthday field's click, so a date from any other
        // dialog goes to the enrolment field.
        if (pickerTitle == "您的生日")
            birthTv.setText(date);
        else
            schoolInYearTv.setText(date);
    }

    /** 列表选择回调：学历、籍贯、户口 */
    @Override
    public void onSelected(Map<String, String> lable) {
    	/** 教育程度选择事件 */
        if (lable.get(eduLabel) != null) {
            highestEduTv.setText(lable.get(eduLabel));
        } else/* 籍贯省 */if (lable.get("籍贯省份") != null) {
            String selectFirst = lable.get("籍贯省份");
            nativeProvTv.setText(selectFirst);
            // Looks up the chosen province; on a match it stores that province's city list, shows
            // its first city as the default and returns.
            Set<String> keys = citiesByProvince.keySet();
            for (String province : keys) {
                if (province.equals(selectFirst)) {
                    nativeCities = citiesByProvince.get(province);
                    nativeCityTv.setText(nativeCities.get(0));
                    return;
                }
            }
            // Reached only when the chosen name is not a province key; it then shows the first
            // city of the list stored earlier.
            nativeCityTv.setText(nativeCities.get(0));
        } else if (lable.get("籍贯城市") != null) {
            nativeCityTv.setText(lable.get("籍贯城市"));
            /** 户口省 */
        } else if (lable.get("户口省份") != null) {
            String selectFirst = lable.get("户口省份");
            registProvTv.setText(selectFirst);
            Set<String> keys = citiesByProvince.keySet();
            for (String province : keys) {
                if (province.equals(selectFirst)) {
                    registCities = citiesByProvince.get(province);
                    registCityTv.setText(registCities.get(0));
                    return;
                }
            }
            registCityTv.setText(nativeCities.get(0));
        } else if (lable.get("户口城市") != null) {
            registCityTv.setText(lable.get("户口城市"));
        }
    }

    private void showPicker(List<String> dataModel,String descriMsg) {
        // The title passed here comes back as the map key in onSelected, which is how the callback
        // tells the four place pickers apart.
        com.quarevel.pay.view.SpinnerPopup pickerPopupWindow = new com.quarevel.pay.view.SpinnerPopup(context, dataModel, descriMsg, null);
        // 回调为当前页面
        pickerPopupWindow.setListener(this);
        // All place pickers are positioned using the native-province field as the anchor.
        pickerPopupWindow.showCentered(nativeProvTv);
    }

    /** 按代码显示已保存的籍贯和户口省市 */
    protected void showSavedPlaces() {
        // Reverses the code maps to show saved places: each stored code is converted with
        // AppUtils.toInt and matched against the map values, and if nothing matches the field
        // shows the placeholder 省 or 市. A null map leaves that field's text untouched.
        if (personInfo == null)
            personInfo = new com.quarevel.pay.borrow.PersonInfo();
        try {
            // 进行查询匹配 省 市显示
            System.out.println(personInfo.getNativePlacePro() + "");
            int nativeProv = AppUtils.toInt(personInfo.getNativePlacePro());
            String nativeProvStr = "省";
            if (provinceCodeMap != null) {
                Set<String> keys = provinceCodeMap.keySet();
                for (String province : keys) {
                    // The map's Integer value is unboxed to int for this comparison, so a null
                    // value throws and is caught below.
                    if (provinceCodeMap.get(province) == nativeProv) {
                        nativeProvStr = province;
                        break;
                    }
                }
                nativeProvTv.setText(nativeProvStr);
            }
            Log.i("籍贯省：", nativeProvStr);
            int nativeCity = AppUtils.toInt(personInfo.getNativePlaceCity());
            String nativeCityStr = "市";
            if (cityCodeMap != null) {
                Set<String> keys = cityCodeMap.keySet();
                for (String province : keys) {
                    if (cityCodeMap.get(province) == nativeCity) {
                        nativeCityStr = province;
                        break;
                    }
                }
                nativeCityTv.setText(nativeCityStr);
                Log.i("籍贯市：", nativeCityStr);
            }

            int registedProv = AppUtils.toInt(personInfo.getRegistedPlacePro());
            String registedProvStr = "省";
            if (provinceCodeMap != null) {
                Set<String> keys = provinceCodeMap.keySet();
                for (String province : keys) {
                    if (provinceCodeMap.get(province) == registedProv) {
                        registedProvStr = province;
                        break;
                    }
                }
                registProvTv.setText(registedProvStr);
            }
            int registedCity = AppUtils.toInt(personInfo.getRegistedPlaceCity());
            String registedCityStr = "市";
            if (cityCodeMap != null) {
                Set<String> keys = cityCodeMap.keySet();
                for (String province : keys) {
                    if (cityCodeMap.get(province) == registedCity) {
                        registedCityStr = province;
                        break;
                    }
                }
                registCityTv.setText(registedCityStr);
            }
        } catch (Exception e) {
            // A failure stops the remaining lookups, while fields already set keep their text.
            e.printStackTrace();
        }

    }

    /** 消息处理 handler */
    final Handler handler = new PersonalInfoHandler(this);

    /** 显示时间选择控件 */
    private com.quarevel.pay.view.SelectDateDialog datePicker;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.marhui_btn_back:
                finish();
                break;/** 提交 */
            case R.id.marhui_personinfo_submit_btn:
                /** 将省市名称转换为行政代码 */
                if (!ViewUtil.getTrimmedText(nativeProvTv).equals("省")) {
                    personInfo.setNativePlacePro(provinceCodeMap.get(uiHelper.getTrimmedText(nativeProvTv)) + "");
                }
                if (!ViewUtil.getTrimmedText(nativeCityTv).equals("市")) {
                    personInfo.setNativePlaceCity(cityCodeMap.get(uiHelper.getTrimmedText(nativeCityTv)) + "");
                }
                if (!ViewUtil.getTrimmedText(registProvTv).equals("省")) {
                    personInfo.setRegistedPlacePro(provinceCodeMap.get(uiHelper.getTrimmedText(registProvTv)) + "");
                }
                if (!ViewUtil.getTrimmedText(registCityTv).equals("市")) {
                    personInfo.setRegistedPlaceCity(cityCodeMap.get(uiHelper.getTrimmedText(registCityTv)) + "");
                }
                // 控制提交
                if (validateInput()) {
                	new PersonalInfoSubmitTask(this).execute();
                }
                break;/** 获取验证码 */
            case R.id.marhui_personinfo_get_authen_code_btn:
                // The button's current label, handed to the countdown helper.
                String origin = ViewUtil.getTrimmedText(getAuthenCodeBtn);
                // authenType 为 "3" 时不读取输入框中的手机号
                if (!authenType.equals("3")) {
                	cellPhone = ViewUtil.getTrimmedText(mobileEdt);
				}
                // 验证手机号是否为空
                if (CommonUtils.isEmpty(cellPhone)) {
                    Toast.makeText(context, "手机号码不能为空",Toast.LENGTH_SHORT).show();
                } else if (!com.quarevel.pay.util.CommonUtils.isPhoneNumber(cellPhone)) {
					Toast.makeText(context, "手机号码格式不正确",
								Toast.LENGTH_SHORT).show();
				} else {
					// The request task is started first, and the countdown starts whatever the
					// request's outcome.
					new SmsCodeRequestTask(this).execute();
					// 按钮倒计时
					com.quarevel.pay.util.CountdownButton countButton = new com.quarevel.pay.util.CountdownButton(
							context, getAuthenCodeBtn, origin);
					countButton.startCountdown();
				}
                break;
            case R.id.marhui_personinfo_date_birth_tv: // 修改生日
                // The title must be set before the dialog opens because onDateSelected reads it; a
                // new dialog is built on every click.
                pickerTitle = "您的生日";
                datePicker = new com.quarevel.pay.view.SelectDateDialog(context, R.style.webDialog, pickerTitle);
                datePicker.setDateListener(this);
                datePicker.show();
                break;
            case R.id.marhui_personinfo_highest_edu_tv: // 修改最高学历

                // eduLabel is both the title and the key onSelected uses to route the chosen
                // level.
                com.quarevel.pay.view.SpinnerPopup eduPicker = new com.quarevel.pay.view.SpinnerPopup(context, Arrays.asList(eduLevels), eduLabel, null);
                eduPicker.setListener(MarhuiPersonalInfoActivity.this);
                eduPicker.showCentered(highestEduTv);
                break;
            case R.id.marhui_personinfo_school_inyear_tv: // 修改学校入学日期
                pickerTitle = "入学日期";
                datePicker = new com.quarevel.pay.view.SelectDateDialog(context, R.style.webDialog, pickerTitle);
                datePicker.setDateListener(this);
                datePicker.show();
                break;
            case R.id.marhui_personinfo_nativProv_tv: // 省
                // Guards against area data that has not loaded yet; the province names are copied
                // from the map keys.
                if (citiesByProvince == null || citiesByProvince.size() <= 0) {
                    ViewUtil.showToast(context, "数据未加载完");
                    break;
                }
                List<String> entryNames = new ArrayList<String>();
                Set<String> keys = citiesByProvince.keySet();
                for (String province : keys) {
                    entryNames.add(province);
                }
                // 籍贯省
                showPicker(entryNames, "籍贯省份");
                break;
            case R.id.marhui_personinfo_nativCity_tv: // 市需要按照省确定数据
                // The stored list is reused once set; it is looked up from the province text only
                // while it is null or empty, and the placeholder 省 means no province has been
                // chosen yet.
                if (nativeCities == null || nativeCities.size() <= 0) {
                    String selectFirst = ViewUtil.getTrimmedText(nativeProvTv);
                    if (selectFirst.equals("省")) {
                        ViewUtil.showToast(context, "请先选择省份");
                        break;
                    } else {
                        nativeCities = citiesByProvince.get(selectFirst);
                    }
                }
                // 籍贯市
                showPicker(nativeCities, "籍贯城市");
                break;
            case R.id.marhui_personinfo_registProv_tv: // 户口省
                if (citiesByProvince == null || citiesByProvince.size() <= 0) {
                    ViewUtil.showToast(context, "数据未加载完");
                    break;
                }
                List<String> registProvNames = new ArrayList<String>();
                Set<String> registProvs = citiesByProvince.keySet();
                for (String province : registProvs) {
                    registProvNames.add(province);
                }
                // 户口省
                showPicker(registProvNames, "户口省份");
                break;
            case R.id.marhui_personinfo_registCity_tv: // 户口市
                // Mirrors the native-city case, using the registered-residence province field and
                // list.
                if (registCities == null || registCities.size() <= 0) {
                    String selectFirst = ViewUtil.getTrimmedText(registProvTv);
                    if (selectFirst.equals("省")) {
                        ViewUtil.showToast(context, "请先选择省份");
                        break;
                    } else {
                        registCities = citiesByProvince.get(selectFirst);
                    }
                }
                // 户口市
                showPicker(registCities, "户口城市");
                break;
            /** 头像 */
            case R.id.marhui_personinfo_change_headicon_btn:
                // The option popup is shown centred in the window, with the head image used as the
                // anchor view.
                com.quarevel.pay.view.UploadOptionPopup menuWindow = new com.quarevel.pay.view.UploadOptionPopup(context, "头像", 5);
                menuWindow.showAtLocation(headImg, Gravity.CENTER,0,0);
                break;
        }
    }

    /**
     * 显示头像选择框
     */
    protected void showHeadPopup() {
        // The drop-down appears below the image's left edge, shifted right by half the image width
        // minus 30 px and up to 20 px below the image's top; a 200 px wide image gives an x offset
        // of 70. The upload thread starts right after the popup is shown.
        headPopup.showAsDropDown(headImg,headImg.getWidth() / 2 - 30, -headImg.getHeight() + 20);
        new HeadImageUploader(this).start();
    }

    /** Activity返回处理 */
    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Request 0 returns a content Uri; the file path is read from the media store's DATA
        // column.
        if(requestCode==0&&resultCode==RESULT_OK&&null!=data){
			Uri uri = data.getData();
			
			// 查询媒体库获取图片路径
			final String[] columns = { Media.DATA, Media.SIZE, Media.DATE_TAKEN };
			Cursor cursor = this.getContentResolver().query(uri, columns, null, null, null);
			// A null cursor returns early, so nothing is shown or uploaded.
			if (cursor == null) {
				return;
			}
			String imgPath = null;
			// The finally block closes the cursor even if a column read throws.
			try {
				if (cursor.moveToFirst()) {
					int index = cursor.getColumnIndex(columns[0]);
					if (index >= 0) {
						imgPath = cursor.getString(index);
					}
					index = cursor.getColumnIndex(columns[1]);
					int imgSize = index >= 0 ? cursor.getInt(index) : 0;
					index = cursor.getColumnIndex(columns[2]);
					long imgTime = index >= 0 ? cursor.getLong(index) : 0L;
				}
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");
			} finally {
				cursor.close();
			}
			// Without a path there is no picture, so the method returns before the upload check.
			if (imgPath == null) {
				return;
			}
			
			// Decoded with a requested size of 500 by 500 and shown at once.
			headBitmap = com.quarevel.pay.util.CommonUtils.decodeSampledBitmap(imgPath, 500, 500);
			headImg.setImageBitmap(headBitmap);
        }else if(requestCode==1&&resultCode==RESULT_OK&&null!=data) {
        	// The camera branch stops with a toast unless external storage is mounted.
        	String state = Environment.getExternalStorageState();//获取内存卡状态
        	if(!state.equals(Environment.MEDIA_MOUNTED)){//内存卡不可用
        		uiHelper.showToast(context, "你的内存卡不可用，不能保存当前照片");
        		return;
        	}
	        Uri uri = data.getData();
	        DateFormat format = new DateFormat();
	        // Name pattern yyyyMMdd_hhmmss.jpg from the current time in the China locale; hh is
	        // the 12-hour clock, so morning and evening times can give the same name.
	        String s = format.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA))+".jpg";
	        Toast.makeText(MarhuiPersonalInfoActivity.this, s, Toast.LENGTH_LONG).show();
	        Bundle extras = data.getExtras();
	        // The "data" extra is the small thumbnail the camera returns, and it is used directly
	        // as the head picture.
	        Bitmap bitmap = (Bitmap) extras.get("data");//缩略图
	        
	        String dir = "/mnt/sdcard/myImage/";
	        new File(dir).mkdirs();//创建目录
	        String fileName = dir +s;
	        
	        try {
	            headBitmap = bitmap;
	            headImg.setImageBitmap(headBitmap);
	        } catch (Exception e) {
	        	System.err.println("borrowDetail "+e.getMessage());
	        	e.printStackTrace();
	        }
        }
        // A cancelled pick, or one that gave no picture, uploads nothing.
        if (resultCode != RESULT_OK || headBitmap == null) {
            return;
        }
        // headFileName must be set before showHeadPopup because that method starts the uploader
        // thread straight away.
        headFileName= AppUtils.bitmapToBase64(headBitmap);
        showHeadPopup();
    }

}
