/*
 * Collects a vehicle's plate, owner, chassis and engine numbers, plus a car type, province and
 * city chosen from dialogs, and submits them as an IllegalInfoReqVO to a background task. Each
 * load method follows the same steps: it shows a loading dialog, checks connectivity, and then
 * either starts a task on a new thread with this activity or dismisses the dialog and offers
 * network settings. The show*Dialog methods fill the selection fields (ids, names, short name),
 * and the search click later validates and copies those fields into the request. The tasks and the
 * handler are given this activity.
 */
package com.quarevel.pay.acty;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.analytics.agent.AnalyticsAgent;
import com.quarevel.pay.application.ContextApplication;
import com.quarevel.pay.crypto.CryptoUtil;
import com.quarevel.pay.R;
import com.quarevel.pay.util.DialogUtil;
import com.quarevel.pay.util.ViewUtil;
import com.quarevel.pay.util.NetworkUtils;
import com.quarevel.pay.vo.IllegaRouteSearchResVO;
import com.quarevel.pay.vo.IllegalInfoReqVO;
import com.quarevel.pay.vo.IllegalInfoResVO;
import com.quarevel.pay.vo.MailProvinceResVO;
import com.quarevel.pay.vo.MotorCarTypeResVO;
import com.quarevel.pay.vo.UserLoginResVO;

/**
 * 违章处理activity
 *
 */
public class IllegalHandleActy extends BaseActy implements View.OnClickListener{
	private Button backBtn;
	private Button homeBtn;
	private Button searchBtn;
	
	/**
	 * 车辆所属人
	 */
	EditText ownerEdit;
	/**
	 * 车牌号码
	 */
	EditText carNumberEdit;
	/**
	 * 车架号
	 */
	EditText chassisEdit;
	/**
	 * 发动机号
	 */
	EditText engineEdit;
	
	TextView provinceTv;
	TextView carTypeTv;
	TextView cityTv;
	TextView carProvinceTv;
	/**
	 * Read by the search click for the plate prefix, the plate's required first character and
	 * whether the owner name is sent; while it is null, none of these are applied.
	 */
	IllegaRouteSearchResVO routeSearchResult;
	/**
	 * 违章返回结果
	 */
	IllegalInfoResVO illegalInfo;
	/**
	 * 登录用户
	 */
	UserLoginResVO userLogin;
	/**
	 * 车辆类型 实体
	 */
	MotorCarTypeResVO carTypeVo;
	int result;
	/**
	 * 请求省份实体
	 */
	MailProvinceResVO provinceVo;
	/**
	 * 请求城市实体
	 */
	MailProvinceResVO cityVo;
	Dialog alertDialog;
	/**
	 * 汽车类型列表对话框
	 */
	Dialog carTypeDialog;
	/**
	 * 省简称对话框
	 */
	Dialog provinceDialog;
	/**
	 * 城市选择对话框
	 */
	Dialog cityDialog;
	/**
	 * 车辆类型相关
	 */
	int carTypeId;
	/**
	 * 保存用户选择后的省ID
	 */
	int provinceId;
	/**
	 * 保存用户选择后的城市ID
	 */
	int cityId;
	/**
	 * 保存用户选择后的车辆类名名称
	 */
	String carTypeName ;
	/**
	 * 保存用户选择后的省名称
	 */
	String provinceName;
	/**
	 * 保存用户选择后的城市名称
	 */
	String cityName;
	/**
	 * 保存用户选择后的省简称
	 */
	String provinceShortName;
	/**
	 * 请求等待框
	 */
	ProgressDialog progressDialog = null;
	/**
	 * Built once per activity instance and given a reference to it.
	 */
	Handler handler = new IllegalHandleHandler(this);
	/**
	 * Static, so all instances share it; onCreate and onResume reassign it to the application
	 * object before reading the login.
	 */
	private static ContextApplication app9 ;
	/**
	 * Filled in onCreate from CryptoUtil.
	 */
	String sessionKey;
	/**
	 * 输入的车牌号码
	 */
	private String carNumber;
	
	/**
	 * Must run after setContentView, since every lookup targets the acty_illegal_handle layout;
	 * bindListeners then attaches listeners to these fields.
	 */
	public void initViews() {
		provinceTv = (TextView) findViewById(R.id.illegal_area_province_tv);
		carTypeTv = (TextView) findViewById(R.id.illegal_car_type_tv);
		cityTv = (TextView) findViewById(R.id.illegal_area_city_tv);
		carProvinceTv = (TextView) findViewById(R.id.car_province_tv);
		
		backBtn = (Button) findViewById(R.id.about_back_btn);
		homeBtn = (Button) findViewById(R.id.about_home_btn);
		searchBtn = (Button) findViewById(R.id.illegal_search_btn);
		ownerEdit = (EditText) findViewById(R.id.engine_car_owner_edtv);
		carNumberEdit = (EditText) findViewById(R.id.car_number_edtv);
		chassisEdit = (EditText) findViewById(R.id.engine_chassis_edtv);
		engineEdit = (EditText) findViewById(R.id.engine_number_edtv);
	}
	/**
	 * 点击车辆类型时发起的请求
	 * @param action 用户ID
	 */
	public void loadIllegalByUser(int action) {
		// The loading dialog is shown before the connectivity check, so the offline branch has to
		// dismiss it again before opening network settings.
		progressDialog = DialogUtil.createLoadingDialog(IllegalHandleActy.this);
		progressDialog.show();
		if (NetworkUtils.isNetworkAvailable(IllegalHandleActy.this)) {
			// IllegalQueryTask runs on a new thread and receives the user id passed in as action.
			new Thread(new IllegalQueryTask(this,action)).start();
		}else {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			NetworkUtils.showNetworkSettingsDialog(IllegalHandleActy.this);
		}
	}
	/**
	 * Same show, check, then start-or-dismiss sequence as loadIllegalByUser, handing the action
	 * and plate number to ProcessMessageTask.
	 */
	public void loadIllegalByCar(int action,String carNumber) {
		progressDialog = DialogUtil.createLoadingDialog(IllegalHandleActy.this);
		progressDialog.show();
		if (NetworkUtils.isNetworkAvailable(IllegalHandleActy.this)) {
			new Thread(new ProcessMessageTask(this, action, carNumber)).start();
		}else {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			NetworkUtils.showNetworkSettingsDialog(IllegalHandleActy.this);
		}
	}
	/**
	 * Same sequence again, handing secondVerCode, deviceId and carNum to SubmitIllegalPayTask.
	 */
	public void loadIllegalRoute(int action,String secondVerCode,String deviceId,String carNum){
		progressDialog = DialogUtil.createLoadingDialog(IllegalHandleActy.this);
		progressDialog.show();
		if (NetworkUtils.isNetworkAvailable(IllegalHandleActy.this)) {
			new Thread(new SubmitIllegalPayTask(this, action,secondVerCode, deviceId, carNum)).start();
		}else{
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			NetworkUtils.showNetworkSettingsDialog(IllegalHandleActy.this);
		}
	}
	
	/**
	 * 进入查询违章数据提交
	 * @param vo 服务器需要的参数实体集合
	 */
	public void loadIllegalInfo(IllegalInfoReqVO vo) {
		// Reached from the search click only after every required check has passed; the filled
		// request goes to IllegalInfoSubmitTask.
		progressDialog = DialogUtil.createLoadingDialog(IllegalHandleActy.this);
		progressDialog.show();
		if (NetworkUtils.isNetworkAvailable(IllegalHandleActy.this)) {
			new Thread(new IllegalInfoSubmitTask(this, vo)).start();
		}else {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			NetworkUtils.showNetworkSettingsDialog(IllegalHandleActy.this);
		}
	}
	
	/**
	 * 选择省对话框
	 */
	public void showProvinceDialog(final MailProvinceResVO vo) {
		String[] strlist;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请选择省份");
		// With a null or empty list no dialog appears and the previous province selection stays as
		// it was.
		if (vo.getList() != null && vo.getList().size()>=1) {
			strlist = new String[vo.getList().size()];
			for (int i = 0; i < vo.getList().size(); i++) {
				strlist[i] = vo.getList().get(i).getpShortTitle();
			}
			// Index 0 is preselected in setSingleChoiceItems, so its short title, name and id are
			// stored now; confirming without tapping a row keeps the first province.
			provinceShortName = strlist[0];
			provinceName = vo.getList().get(0).getName();
			provinceId = vo.getList().get(0).getId();
			builder.setSingleChoiceItems(strlist, 0,
					new ProvinceSelectListener(IllegalHandleActy.this,strlist,vo));
			builder.setPositiveButton("确定", new ProvinceConfirmListener2(IllegalHandleActy.this));
			builder.setNegativeButton("取消", new DismissProvinceListener2(IllegalHandleActy.this));
			provinceDialog = builder.create();
			provinceDialog.setCancelable(false);//false,手机返回键无效
			provinceDialog.setCanceledOnTouchOutside(false);//外部不可点击
			provinceDialog.show();
		}
	}
	
	/**
	 * 选择汽车类型对话框
	 */
	public void showCarTypeDialog(MotorCarTypeResVO vo) {
		String[] strlist;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请选择类型");
		// An empty or missing type list shows nothing and leaves carTypeId unchanged, so the
		// search click still asks for a type.
		if (vo.getList() != null && vo.getList().size()>=1) {
			strlist = new String[vo.getList().size()];
			for (int i = 0; i < vo.getList().size(); i++) {
				strlist[i] = vo.getList().get(i).getName();
			}
			// The first type is stored as the default because the dialog opens with row 0 checked.
			carTypeName = strlist[0];
			carTypeId  = vo.getList().get(0).getId();
			builder.setSingleChoiceItems(strlist, 0,
					new MotorCarTypeSelectListener(IllegalHandleActy.this,strlist,vo));
			builder.setPositiveButton("确定", new VehicleTypeConfirmListener(IllegalHandleActy.this));
			builder.setNegativeButton("取消", new DismissVehicleListener(IllegalHandleActy.this));
			carTypeDialog = builder.create();
			carTypeDialog.setCancelable(false);//false,手机返回键无效
			carTypeDialog.setCanceledOnTouchOutside(false);//外部不可点击
			carTypeDialog.show();
		}
	}
	
	public void bindListeners() {
		provinceTv.setOnClickListener(this);
		carTypeTv.setOnClickListener(this);
		cityTv.setOnClickListener(this);
		carProvinceTv.setOnClickListener(this);
		
		backBtn.setOnClickListener(this);
		homeBtn.setOnClickListener(this);
		searchBtn.setOnClickListener(this);
	}
	/**
	 * 点击车牌省份时发起的请求
	 * @param action 用户ID
	 */
	public void loadCarProvince(int action) {
		progressDialog = DialogUtil.createLoadingDialog(IllegalHandleActy.this);
		progressDialog.show();
		if (NetworkUtils.isNetworkAvailable(IllegalHandleActy.this)) {
			// Triggered by tapping the plate-province view; IllegalStatusTask receives the user id
			// as action.
			new Thread(new IllegalStatusTask(this,action)).start();
		}else {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			NetworkUtils.showNetworkSettingsDialog(IllegalHandleActy.this);
		}
	}
	/**
	 * 显示城市对话框
	 */
	public void showCityDialog(MailProvinceResVO vo) {
		String[] strlist;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请选择市信息");
		// Same empty-list rule as the other pickers: no dialog, no change to cityId or cityName.
		if (vo.getList()!=null && vo.getList().size()>=1) {
			strlist = new String[vo.getList().size()];
			for (int i = 0; i < vo.getList().size(); i++) {
				strlist[i] = vo.getList().get(i).getName();
			}
			// Row 0 is preselected, so the first city's name and id become the default.
			cityName = strlist[0];
			cityId = vo.getList().get(0).getId();
			builder.setSingleChoiceItems(strlist, 0,
					new MailProvinceSelectListener(IllegalHandleActy.this,strlist,vo));
			builder.setPositiveButton("确定", new ConfirmAccountListener(IllegalHandleActy.this));
			builder.setNegativeButton("取消", new DismissOnlyListener(IllegalHandleActy.this));
			cityDialog = builder.create();
			cityDialog.setCancelable(false);//false,手机返回键无效
			cityDialog.setCanceledOnTouchOutside(false);//外部不可点击
			cityDialog.show();
		}
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.about_back_btn:
			finish();
			break;
		case R.id.about_home_btn:
			Intent intent1 = new Intent();
			intent1.setClass(IllegalHandleActy.this, PeanutsHomeActy.class);
			startActivity(intent1);
			break;
		case R.id.illegal_area_province_tv:
			// Tapping the province view only warns while no province id is stored; once an id is
			// set, the tap does nothing.
			if (provinceId == 0) {
				ViewUtil.showToast(IllegalHandleActy.this, "亲,请先点击获取省简称");
			}
			break;
		case R.id.car_province_tv:
			// Requires a logged-in user with a non-empty id; the id text is parsed as an int, e.g.
			// "42" becomes 42, and sent as the action.
			if (userLogin != null) {
				String userId = userLogin.getUserId();
				if (!TextUtils.isEmpty(userId)) {
					loadCarProvince(Integer.parseInt(userId));
				}
			}
			break;
		case R.id.illegal_area_city_tv:
			// The city dialog opens only from an already loaded cityVo with at least one entry;
			// otherwise a toast says no city data has arrived yet.
			if (cityVo != null && cityVo.getList().size() >=1) {
				showCityDialog(cityVo);
			}else{
				ViewUtil.showToast(IllegalHandleActy.this, "暂时还没获取到市信息~");
			}
			break;
		case R.id.illegal_car_type_tv:
			if (userLogin != null) {
				String userId = userLogin.getUserId();
				if (!TextUtils.isEmpty(userId)) {
					loadIllegalByUser(Integer.parseInt(userId));
				}
			}
			break;
		case R.id.illegal_search_btn:
			// Checks run top to bottom, and the first failure shows a toast and returns. Nothing
			// is submitted until the plate, any visible chassis and engine fields, car type,
			// province and city are all present.
			carNumber = carNumberEdit.getText().toString();
			IllegalInfoReqVO vo = new IllegalInfoReqVO();
			if (!TextUtils.isEmpty(carNumber)) {
				if (routeSearchResult != null) {
					String carca = routeSearchResult.getcShortTitle();
					if (TextUtils.isEmpty(carca)) {
						// With no cShortTitle, the plate is sent as pShortTitle plus the trimmed
						// input; e.g. prefix P and input " 123 " give P123.
						vo.setShopSign(routeSearchResult.getpShortTitle()+carNumber.trim());
					}else {
						//第一个汉字在车牌号码一致
						if (carNumber.startsWith(carca)) {
							vo.setShopSign(routeSearchResult.getpShortTitle()+carNumber.trim());
						}else {
							ViewUtil.showToast(IllegalHandleActy.this, "亲，请输入正确的车牌号码~");
							return;
						}
					}
				}
				// The owner name is set only when typed. An isNeedUserName of exactly "true" sends
				// it, any other non-empty value sends null, and a missing flag leaves the field
				// unset.
				if (!TextUtils.isEmpty(ownerEdit.getText().toString())) {
					String name = ownerEdit.getText().toString();
					if (routeSearchResult != null && !TextUtils.isEmpty(routeSearchResult.getIsNeedUserName())) {
						if ("true".equals(routeSearchResult.getIsNeedUserName())) {
							vo.setOwnerCar(name);
						}else {
							vo.setOwnerCar(null);
						}
					}
				}
				String chassis = chassisEdit.getText().toString();
				// Chassis and engine numbers are required only while their inputs are visible;
				// hidden inputs are skipped even if they hold text.
				if (chassisEdit.getVisibility() == View.VISIBLE) {
					if (TextUtils.isEmpty(chassis)) {
						ViewUtil.showToast(IllegalHandleActy.this, "亲，请输入车架号");
						return;
					}else {
						vo.setVoitureNo(chassis);
					}
				}
				String engine = engineEdit.getText().toString();
				if (engineEdit.getVisibility() == View.VISIBLE) {
					if (TextUtils.isEmpty(engine)) {
						ViewUtil.showToast(IllegalHandleActy.this, "亲，请输入发动机号");
						return;
					}else {
						vo.setEngineNo(engine);
					}
				}
				// Zero means no type has been picked, which happens only before a type dialog has
				// shown a list.
				if (carTypeId != 0) {
					vo.setCarType(String.valueOf(carTypeId));
				}else {
					ViewUtil.showToast(IllegalHandleActy.this, "亲，请获取车类型");
					return;
				}
				if (!TextUtils.isEmpty(provinceName)) {
					vo.setProvinceName(provinceName);
				}else {
					ViewUtil.showToast(IllegalHandleActy.this, "亲，请获取省份名称");
					return;
				}
				if (!TextUtils.isEmpty(cityName)) {
					vo.setCityName(cityName);
				}else {
					ViewUtil.showToast(IllegalHandleActy.this, "亲，请获取市名称");
					return;
				}
				// The user id is added only for a logged-in user, parsed from its text form.
				if (userLogin != null) {
					vo.setUserId(Integer.parseInt(userLogin.getUserId()));
				}
				loadIllegalInfo(vo);
			}else {
				ViewUtil.showToast(IllegalHandleActy.this, "亲，请输入车牌号码~");
				return;
			}
			break;
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acty_illegal_handle);
		// The login is assigned only when the application holds one, so otherwise the field keeps
		// its earlier value.
		app9=(ContextApplication) getApplicationContext();
		if (app9.getUserLoginRes()!=null) {
			userLogin=app9.getUserLoginRes();
		}
		sessionKey = CryptoUtil.getSessionKey();
		// initViews must come before bindListeners, because the listeners are attached to the
		// views it looks up.
		initViews();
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
		// Reloads the login on every resume, so a login set on the application while this activity
		// was paused is used on the next tap.
		app9=(ContextApplication) getApplicationContext();
		if (app9.getUserLoginRes()!=null) {
			userLogin=app9.getUserLoginRes();
		}
		AnalyticsAgent.onResume(this);
	}
}
