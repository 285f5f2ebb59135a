/*
 * Builds one JSON request per server action for a payment client and passes its serialized text to
 * NetworkClient.post together with AppConfig.serverUrl and the caller's serverUrl, returning
 * whatever string that call yields. Each builder starts with an action name, clientType 2,
 * terminalTypeId and roleId, then adds its own fields from parameters or from a request object's
 * getters. Most builders log the payload before sending. Builders that carry cards, PINs, track
 * data or passwords log through toLogString, which masks a copy so the object actually sent keeps
 * its real values. Most builders catch every exception and return null; two return "" on failure,
 * and four let exceptions reach the caller.
 */
package com.quarevel.pay.util;

import android.util.Log;

import com.quarevel.pay.vo.BindBankReqVO;
import com.quarevel.pay.vo.CreditCardRepayReqVO;
import com.quarevel.pay.vo.FixedMobileReqVO;
import com.quarevel.pay.vo.IllegalInfoReqVO;
import com.quarevel.pay.vo.ReceiveMoneyReqVO;
import com.quarevel.pay.vo.RemainSearchReqVO;
import com.quarevel.pay.vo.SaveIllegalInfoReqVO;
import com.quarevel.pay.vo.TransferMoneyReqVO;
import com.quarevel.pay.vo.UploadUserCarryReqVO;
import com.quarevel.pay.vo.UserRegisterReqVO;
import com.quarevel.pay.vo.WaterPayReqVO;
import com.quarevel.pay.vo.WaterSearchReqVO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class declares no fields, only static methods. Calls therefore share nothing except the
 * AppConfig values each one reads when it runs, so a change to AppConfig.terminalTypeId, roleId or
 * serverUrl applies to the next request built.
 */
public class ApiRequests {

	// 日志输出时隐藏密码及卡片类字段
	private static String toLogString(JSONObject objData) {
		try {
			// Masking works on a copy made by serializing objData and parsing the text back. The
			// caller still sends objData after logging it, so masking objData itself would send
			// "***" to the server instead of the real PIN or card number.
			JSONObject copy = new JSONObject(objData.toString());
			// Only top-level keys are checked. A listed key that is present gets "***" whatever
			// its value type, and a listed key inside a nested object, such as a parsed icCardYu,
			// is left unchanged. For example, {"pin":"abc","userId":5} is logged as
			// {"pin":"***","userId":5}.
			for (String key : new String[] {"password", "oldPassword", "codeOrPswd",
					"pin", "track2Data", "track3Data", "trackOData", "icCardYu",
					"accountNumber", "accountNumber2", "bankCard", "oldBankCard",
					"creditNumber", "idCard", "identityCard"}) {
				if (copy.has(key)) {
					copy.put(key, "***");
				}
			}
			return copy.toString();
		} catch (JSONException e) {
			// A failed reparse returns an empty string, so the caller's log shows only its prefix.
			// The exception stays here, so the caller still goes on to send the request.
			return "";
		}
	}

	/*******************************************************************************************
	 * 
	 * 
	 * 绑定检测刷卡器的用户
	 * 
	 * 
	 *******************************************************************************************/
	public static String bindMachine(int userId, int machineType,String serverUrl, String signature) {
		// dataJson stays null unless NetworkClient.post returns. A JSONException from any put, or
		// an exception thrown by post, is printed and the caller gets null. Most builders below
		// follow the same pattern.
		String dataJson = null;
		try {
			JSONObject objData = new JSONObject();
			objData.put("action", "userAction_bindingMachine");
			objData.put("clientType", 2);
			objData.put("terminalTypeId", AppConfig.terminalTypeId);
			objData.put("roleId", AppConfig.roleId);
			objData.put("userId", userId);//当前用户的id
			objData.put("machineType", machineType);//当前检测到的刷卡器机型代码
			// The signature parameter goes under the key "uuId" with this capitalisation. The
			// verification builders use "uuid" and the bank-card, register and password builders
			// use "muuid", so the three spellings are separate keys.
			objData.put("uuId", signature);
			// None of these keys is on the toLogString mask list, so the plain toString form is
			// logged.
			Log.i("info", "客户端发送的检测刷卡器类型的数据为:" + objData.toString());
			dataJson = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataJson;
	}
	/*******************************************************************************************
	 * 
	 * 
	 * 
	 *              	获取违章录入机动车型信息
	 * 
	 * 
	 * *****************************************************************************************/
	public static String getVehicleTypes(int userId, String serverUrl) {
		String dataJson = null;
		try {
			JSONObject objData = new JSONObject();
			objData.put("action", "violation_getVoitureType");
			objData.put("clientType", 2);
			objData.put("terminalTypeId", AppConfig.terminalTypeId);
			objData.put("roleId", AppConfig.roleId);
			// ADDED_ILLEGAL_AGENT is the functionKey of every traffic-violation builder here:
			// vehicle types, rule provinces and cities, query rules, mail provinces and cities,
			// the violation lookup and the order save.
			objData.put("functionKey", "ADDED_ILLEGAL_AGENT");
			objData.put("userId", userId);// 当前用户的id
			Log.i("info", "客户端请求机动车型信息为:" + objData.toString());
			dataJson = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataJson;
	}
	/*******************************************************************************************
	 * 
	 * 
	 * 检测是否可以发起卡卡转账
	 * 
	 * 
	 * *****************************************************************************************/
	public static String checkCardTransfer(int userId, String accountNumber2, int isNew,  int transAmt,String serverUrl) {
		String dataJson = null;
		// The object is created outside the try, unlike in most builders, but nothing reads it
		// after the catch, so any failure still ends in a null return.
		JSONObject objData = new JSONObject();
		try {
			objData.put("action", "transfer_checkTransfer");
			objData.put("clientType", 2);
			objData.put("terminalTypeId", AppConfig.terminalTypeId);
			objData.put("roleId", AppConfig.roleId);
			objData.put("userId", userId);
			objData.put("accountNumber2", accountNumber2);
			// The same functionKey and the accountNumber2 and isNew keys appear in transferCard's
			// full transfer request. Here transAmt is an int parameter rather than a getter value.
			objData.put("functionKey", "CARD2CARDTRANSFER");
			objData.put("isNew", isNew);
			objData.put("transAmt", transAmt);
			// accountNumber2 is on the mask list, so the target card number appears as *** in this
			// log.
			Log.i("info", "检查卡卡转账接口是否能用:" + toLogString(objData));
			dataJson = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataJson;
	}
	

	/*******************************************************************************************
	 * 
	 * 
	 * 获取违章录入城市列表
	 * 
	 * 
	 * *****************************************************************************************/
	public static String getViolationCities(int userId, String serverUrl,String provinceId) {
		String dataJson = null;
		try {
			JSONObject objData = new JSONObject();
			objData.put("action", "violation_getCity");
			objData.put("clientType", 2);
			objData.put("terminalTypeId", AppConfig.terminalTypeId);
			objData.put("roleId", AppConfig.roleId);
			objData.put("functionKey", "ADDED_ILLEGAL_AGENT");
			objData.put("userId", userId);// 当前用户的id
			// provinceId is a String parameter and is sent as a JSON string. A null argument
			// removes the key, because org.json's put drops the mapping for a null value.
			objData.put("provinceId", provinceId);
			Log.i("info", "客户端请求获取邮寄市信息信息为:" + objData.toString());
			dataJson = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataJson;
	}

	/*******************************************************************************************
	 * 
	 * 
	 * 获取违章录入查询规则信息
	 * 
	 * 
	 * *****************************************************************************************/
	public static String getViolationRules(int userId, String serverUrl,String provinceId,String cityId,String pShortTitle) {
		String dataJson = null;
		try {
			JSONObject objData = new JSONObject();
			objData.put("action", "violation_getVoitureRules");
			objData.put("clientType", 2);
			objData.put("terminalTypeId", AppConfig.terminalTypeId);
			objData.put("roleId", AppConfig.roleId);
			objData.put("functionKey", "ADDED_ILLEGAL_AGENT");
			objData.put("userId", userId);// 当前用户的id
			// The province id, city id and pShortTitle are each put as given. Any of them passed
			// as null is absent from the sent object rather than sent as JSON null.
			objData.put("provinceId", provinceId);
			objData.put("cityId", cityId);
			objData.put("pShortTitle", pShortTitle);
			Log.i("info", "客户端请求获取违章查询规则信息为:" + objData.toString());
			dataJson = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataJson;
	}
	/*******************************************************************************************
	 * 
	 * 
	 * 
	 *              	查询开户支行信息
	 * 
	 * 
	 *******************************************************************************************/
	public static String searchBankBranches(long bankId,long bBankProvince,long bBankCity,String serverUrl,int start,int stop,String bBankName) {
		String dataJson = null;
		try {
			JSONObject objData = new JSONObject();
			objData.put("action", "bankAction_searchBranchesBankList");
			objData.put("clientType", 2);
			objData.put("terminalTypeId", AppConfig.terminalTypeId);
			objData.put("roleId", AppConfig.roleId);
			// bankId, bBankProvince and bBankCity are long parameters here and go out as JSON
			// numbers. bindBankCard sends the province and city under the same keys, taking them
			// from BindBankReqVO getters instead.
			objData.put("bankId", bankId); // 开户行ID
			objData.put("bBankProvince", bBankProvince); // 开户行所在省
			objData.put("bBankCity", bBankCity); // 开户行所在市
			objData.put("bBankName", bBankName);
			// start and stop are sent as given, with no check of order or range.
			// getTransactionList and getAddedValueTransactionList page with the same two keys.
			objData.put("start", start);
			objData.put("stop", stop);
			Log.i("info", "客户端发送的数据是:" + objData.toString());
			dataJson = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataJson;
	}

	/*******************************************************************************************
	 * 
	 * 
	 *                绑定银行信息 
	 * 
	 * 
	 *******************************************************************************************/
	public static String bindBankCard(BindBankReqVO req, String serverUrl) {
		String dataJson = null;
		try {
			JSONObject objData = new JSONObject();
			objData.put("action", "userAction_bindingBankCard");
			objData.put("clientType", 2);
			objData.put("terminalTypeId", AppConfig.terminalTypeId);
			objData.put("roleId", AppConfig.roleId);
			// Every value comes from req's getters, so a null req throws NullPointerException
			// inside the try. The exception is printed, nothing is sent and null is returned.
			objData.put("userId", req.getUserId());
			objData.put("bankCard", req.getBankCard()); // 银行卡
			objData.put("userName", req.getUserName()); // 用户名
			objData.put("openingBank", req.getOpeningBank()); // 开户银行
			objData.put("bBankProvince", req.getbBankProvince()); // 开户行所在省
			objData.put("bBankCity", req.getbBankCity()); // 开户行所在市
			objData.put("branchesBankId", req.getBranchesBankId());
			// Of these keys only bankCard is on the mask list, so the card number is hidden and
			// the remaining fields are logged as they are.
			Log.i("info", "绑定银行卡发送数据:" + toLogString(objData));
			dataJson = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataJson;
	}
	/*******************************************************************************************
	 * 
	 * 
	 *                修改绑定银行卡信息 
	 * 
	 * 
	 *******************************************************************************************/
	public static String updateBindBankCard(BindBankReqVO req, String serverUrl
			,String pswd) {
		String dataJson = null;
		try {
			JSONObject objData = new JSONObject();
			objData.put("action", "userAction_updateBindingBankCard");
			objData.put("clientType", 2);
			objData.put("terminalTypeId", AppConfig.terminalTypeId);
			objData.put("roleId", AppConfig.roleId);
			objData.put("userId", req.getUserId());
			objData.put("bankCard", req.getBankCard()); // 银行卡
			objData.put("openingBank", req.getOpeningBank()); // 开户银行
			objData.put("bBankProvince", req.getbBankProvince()); // 开户行所在省
			objData.put("bBankCity", req.getbBankCity()); // 开户行所在市
			// oldBankCard sits next to the new bankCard value. Both are on the mask list, so
			// neither card number appears in either of the two logs this method writes.
			objData.put("oldBankCard", req.getOldBankCard());
			objData.put("branchesBankId", req.getBranchesBankId());// 开户支行ID
			Log.i("info", "修改绑定银行卡发送数据:" + toLogString(objData));
	        // The verification fields are added after the first log line, so that line shows the
	        // card change alone and the second the whole payload. The device id comes from
	        // AppConfig.deviceId, not from a parameter.
	        objData.put("muuid", AppConfig.deviceId);
			// pswd goes under codeOrPswd, which toLogString masks. verifiType is fixed at 1 here,
			// while updateCashType takes verifiType from its caller.
			objData.put("codeOrPswd", pswd);
			objData.put("verifiType", 1);// 验证类型
			Log.i("info", "修改绑定银行卡:" + toLogString(objData));
			dataJson = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataJson;
	}
	/*******************************************************************************************
	 * 
	 * 
	 * 信用卡还款
	 * 
	 * 
	 * *****************************************************************************************/
	public static String creditCardRepay(CreditCardRepayReqVO req, String serverUrl) {
		String dataJson = null;
		try {
			JSONObject objData = new JSONObject();
			objData.put("action", "creditRepayment_creditRepayment");
			objData.put("clientType", 2);
			objData.put("terminalTypeId", AppConfig.terminalTypeId);
			objData.put("roleId", AppConfig.roleId);
			
			objData.put("userId", req.getUserId()); 
			// CREDITCARDREPAYMENT is also the functionKey of checkCreditCard, which sends the
			// creditNumber, isNew and transAmt keys this request repeats next to the card data.
			objData.put("functionKey", "CREDITCARDREPAYMENT"); //	 业务标识
			objData.put("merchantOrderId", req.getMerchantOrderId()); //	 订单号
			objData.put("merchantOrderTime", req.getMerchantOrderTime()); //	 请求时间
			objData.put("transAmt", req.getTransAmt()); //	 交易金额
			objData.put("accountNumber", req.getAccountNumber()); //	 	银行账号
			// pin, track2Data, track3Data, trackOData, accountNumber, creditNumber and idCard are
			// all on the mask list, so toLogString hides each of them before logging.
			objData.put("pin", req.getPin()); //	 	密码密文
			objData.put("track2Data", req.getTrack2Data()); 	// 2磁道密文
			objData.put("track3Data", req.getTrack3Data()); //	 3磁道密文
			objData.put("creditNumber", req.getCreditNumber()); //	 	信用卡卡号
			objData.put("encryType", req.getEncryType()); //	 	加密类型
			objData.put("isNew", req.getIsNew()); //	 	是否第一次从该卡转账
			objData.put("isNeedNameId", req.getIsNeedNameId()); //	 是否需要校验信用卡与借记卡是否是同一持卡人
			objData.put("idCard", req.getIdCard()); //	 	持卡人身份信息
			objData.put("purchaseName", req.getPurchaseName()); //	 	信用卡持卡人姓名
			objData.put("trackOData", req.getTrackOData());
			
			//IC卡数据
			if (!"".equals(req.getIcCardYu())) {
				// Putting the parsed object rather than the string makes the value nest as a JSON
				// object in the sent text. For example, the text {"a":1} becomes
				// "icCardYu":{"a":1}, not an escaped string.
				objData.put("icCardYu", new JSONObject(req.getIcCardYu())); // ic卡数据
			} else {
				objData.put("icCardYu", ""); // ic卡数据
			}
			
			Log.i("info", "信用卡还款客户端发送的数据 ====>:" + toLogString(objData));
			dataJson = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataJson;
	}
	
	
	/*******************************************************************************************
	 * 
	 * 
	 * 查询固话宽带充值信息
	 * 
	 * 
	 * *****************************************************************************************/
	public static String queryFixedBroadband(FixedMobileReqVO req, String serverUrl) {
		String dataJson = null;
		try {
			JSONObject objData = new JSONObject();
			objData.put("action", "recharge_fixtelquery");
			objData.put("clientType", 2);
			objData.put("terminalTypeId", AppConfig.terminalTypeId);
			objData.put("roleId", AppConfig.roleId);
			// FIXED_BROADBAND is also payFixedBroadband's functionKey. This query sends the same
			// mobile, amount, faceValue, teltype and chargeType keys but no card or order data.
			objData.put("functionKey", "FIXED_BROADBAND");
			objData.put("userId", req.getUserId());
			objData.put("mobile", req.getMobile()); //	 充值号码
			objData.put("amount", req.getAmount());   
			objData.put("faceValue", req.getFaceValue());
			objData.put("teltype", req.getTeltype());
			objData.put("chargeType", req.getChargeType());
			Log.i("info", "客户端请求获取固话宽带充值信息为:" + objData.toString());
			dataJson = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataJson;
	}

	
	/*******************************************************************************************
	 * 
	 * 
	 * 获取违章录入查询结果
	 * 
	 * 
	 * *****************************************************************************************/
	public static String getViolationInfo(IllegalInfoReqVO req, String serverUrl) {
		String dataJson = null;
		try {
			JSONObject objData = new JSONObject();
			objData.put("action", "violation_getVoitureInfo");
			objData.put("clientType", 2);
			objData.put("terminalTypeId", AppConfig.terminalTypeId);
			objData.put("roleId", AppConfig.roleId);
			objData.put("functionKey", "ADDED_ILLEGAL_AGENT");
			// Unlike the violation list builders, which take an int userId, this one reads userId
			// and the vehicle fields from IllegalInfoReqVO. Province and city go by name, while
			// the list builders send ids.
			objData.put("userId", req.getUserId());
			objData.put("shopSign", req.getShopSign());   
			objData.put("ownerCar", req.getOwnerCar());
			objData.put("voitureNo", req.getVoitureNo());
			objData.put("engineNo", req.getEngineNo());
			objData.put("carType", req.getCarType());
			objData.put("provinceName", req.getProvinceName());
			objData.put("cityName", req.getCityName());
			Log.i("info", "客户端请求获取获取违章信息信息为:" + objData.toString());
			dataJson = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataJson;
	}


	/*******************************************************************************************
	 * 
	 * 账户充值交易
	 * 
	 * 
	 *******************************************************************************************/
	public static String receiveMoney(ReceiveMoneyReqVO req, String serverUrl) {
		// result is handled like dataJson elsewhere, except that the catch writes Log.e with the
		// exception text instead of printing a stack trace.
		String result = null;
		try {
		    JSONObject objData = new JSONObject();
		    // Flag 1 builds a phone recharge order. Any other flag, including 0 or a negative
		    // value, builds a receivables-to-card request. Both branches send req.getTransAmt():
		    // as amount when the flag is 1 and as transAmt otherwise.
		    if(req.getFlag() == 1){
		    	   //手机充值
				objData.put("action", "recharge_onlinetelorder");
				objData.put("mobile", req.getPhoneNum()); //充值手机号码
				objData.put("faceValue", req.getFaceValue()); //面值
				objData.put("functionKey", "PHONERECHARGE");
				objData.put("amount", req.getTransAmt()); //充值总金额
			}else{
				objData.put("action", "purchase_receivablesToCard");
				objData.put("functionKey", "RECEIVABLES");
				objData.put("transAmt", req.getTransAmt()); // 收款金额
			}
		    Log.i("info","ConstantsUtil.TERMINAL_ID:"+AppConfig.terminalTypeId);
		    Log.i("info","receiverVO.getRoleId():"+req.getRoleId());
			// Every key from here on is shared by both branches, so a flag-1 phone recharge also
			// carries the terminal id, card number, PIN block, track data and signature path.
			objData.put("transTerminalId", req.getTransTerminalId()); //终端设备号
		    objData.put("clientType", 2);
			objData.put("terminalTypeId", AppConfig.terminalTypeId);
			// For terminal types 42, 23 and 47 the role comes from req; every other type sends
			// AppConfig.roleId. With terminalTypeId 23 and req.getRoleId() returning 5, roleId is
			// 5 whatever AppConfig holds; with 24 it is AppConfig.roleId. uploadSignature and
			// checkFunctionAvailable make the same choice for 42 only.
			if (AppConfig.terminalTypeId == 42 || AppConfig.terminalTypeId == 23 || AppConfig.terminalTypeId == 47) {
				objData.put("roleId", req.getRoleId());
			} else {
				objData.put("roleId", AppConfig.roleId);
			}
			objData.put("userId", req.getUserId());
			objData.put("merchantOrderId", req.getMerchantOrderId()); //	 订单号
			objData.put("merchantOrderTime", req.getMerchantOrderTime()); //	 请求时间
			objData.put("accountNumber", req.getAccountNumber()); //	 	银行账号
			objData.put("signaturePath", req.getSignaturePath()); 	//交易签名
			objData.put("pin", req.getPin()); //	 	密码密文
			objData.put("track2Data", req.getTrack2Data()); 	// 2磁道密文
			objData.put("track3Data", req.getTrack3Data()); //	 3磁道密文
			objData.put("encryType", req.getEncryType()); //	 	加密类型
			
			//IC卡数据
			if (!"".equals(req.getIcCardYu())) {
				objData.put("icCardYu", new JSONObject(req.getIcCardYu())); // ic卡数据
			} else {
				objData.put("icCardYu", ""); // ic卡数据
			}
			
			Log.i("info","账户充值客户端发送数据:" + toLogString(objData));
			result = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
		} catch (Exception e) {
			Log.e("info", "getReceiverInfo:" + e.toString());
		}
		// This runs on success and on failure alike, so a failed build writes the Log.e entry and
		// then logs result:null.
		Log.i("info", "result:" + result);
		return result;
	}

	/*******************************************************************************************
	 * 
	 * 
	 * 余额查询
	 * 
	 * 
	 ******************************************************************************************/
	public static String queryBalance(RemainSearchReqVO req, String serverUrl) {
			String dataJson = null;
			try {
				JSONObject objData = new JSONObject();
				// The balance request carries no amount: only order id, time and card data under
				// functionKey BALANCEINQUIRY, plus the IC card block.
				objData.put("action", "balance_balanceEnquiry");//余额查询
				objData.put("clientType", 2);
				objData.put("terminalTypeId", AppConfig.terminalTypeId);
				objData.put("roleId", AppConfig.roleId);
				objData.put("userId", req.getUserId());
				
				objData.put("functionKey", "BALANCEINQUIRY");
				objData.put("merchantOrderId", req.getMerchantOrderId()); //	 订单号
				objData.put("merchantOrderTime", req.getMerchantOrderTime()); //	 请求时间
				objData.put("accountNumber", req.getAccountNumber()); //	 	银行账号
				objData.put("pin", req.getPin()); //	 	密码密文
				objData.put("track2Data", req.getTrack2Data()); 	// 2磁道密文
				objData.put("track3Data", req.getTrack3Data()); //	 3磁道密文
				objData.put("encryType", req.getEncryType()); //	 	加密类型
				
				//IC卡数据
				if (!"".equals(req.getIcCardYu())) {
					objData.put("icCardYu", new JSONObject(req.getIcCardYu())); // ic卡数据
				} else {
					objData.put("icCardYu", ""); // ic卡数据
				}
				
				Log.i("info", "余额查询客户端发送的数据为：==="+ toLogString(objData));
				dataJson = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return dataJson;
		}

	/*******************************************************************************************
	 * 
	 * 
	 * 保存违章信息
	 * 
	 * 
	 * *****************************************************************************************/
	public static String saveViolationOrder(SaveIllegalInfoReqVO req, String serverUrl) {
		String dataJson = null;
		try {
			JSONObject objData = new JSONObject();
			objData.put("action", "violation_violationsOrderSave");
			objData.put("clientType", 2);
			objData.put("terminalTypeId", AppConfig.terminalTypeId);
			objData.put("roleId", AppConfig.roleId);
			objData.put("userId", req.getUserId());
			objData.put("functionKey", "ADDED_ILLEGAL_AGENT");
			// details and the mail and invoice flags go as whatever values the getters return. A
			// getter returning null removes its key, because org.json drops null puts.
			objData.put("details", req.getDetails());
			objData.put("isNeedPenaltyReceipts", req.getIsNeedPenaltyReceipts());
			objData.put("isNeedMailInvoice", req.getIsNeedMailInvoice());
			objData.put("mailTypeId", req.getMailTypeId());
			objData.put("custName", req.getCustName());
			objData.put("gender", req.getGender());
			objData.put("mobilePhone", req.getMobilePhone());
			objData.put("email", req.getEmail());
			// Of the customer and mailing fields in this group, only password is on the mask list.
			// The card fields further down are masked as in the other card builders.
			objData.put("password", req.getPassword());
			objData.put("partnerCustNO", req.getPartnerCustNO());
			objData.put("linkMan", req.getLinkMan());
			objData.put("telePhone", req.getTelePhone());
			objData.put("cityName", req.getCityName());
			objData.put("streetAddress", req.getStreetAddress());
			objData.put("postalCode", req.getPostalCode());	
			objData.put("invoiceTitle", req.getInvoiceTitle());
			objData.put("amount", req.getAmount());
			objData.put("merchantOrderId", req.getMerchantOrderId()); //	 订单号
			objData.put("merchantOrderTime", req.getMerchantOrderTime()); //	 请求时间
			objData.put("accountNumber", req.getAccountNumber()); //	 	银行账号
			objData.put("signaturePath", req.getSignaturePath()); 	//交易签名
			objData.put("pin", req.getPin()); //	 	密码密文
			objData.put("track2Data", req.getTrack2Data()); 	// 2磁道密文
			objData.put("track3Data", req.getTrack3Data()); //	 3磁道密文
			objData.put("encryType", req.getEncryType()); //	 	加密类型
			// transTerminalId is put just before the IC card block. If icCardYu fails to parse,
			// the whole request is dropped anyway, so the order of these puts does not change what
			// is sent.
			objData.put("transTerminalId", req.getTransTerminalId());   //终端设备号
			
			//IC卡数据
			if (!"".equals(req.getIcCardYu())) {
				objData.put("icCardYu", new JSONObject(req.getIcCardYu())); // ic卡数据
			} else {
				objData.put("icCardYu", ""); // ic卡数据
			}
			
			Log.i("info", "保存违章信息客户端发送数据:" + toLogString(objData));
			dataJson = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataJson;
	}

	/*******************************************************************************************
	 * 
	 * 
	 * 卡卡转账
	 * 
	 * 
	 * *****************************************************************************************/
	public static String transferCard(TransferMoneyReqVO req,String serverUrl) {
		String dataJson = null;
		try {
			JSONObject objData = new JSONObject();
			objData.put("action", "transfer_transfer");
			objData.put("clientType", 2);
			objData.put("terminalTypeId", AppConfig.terminalTypeId);
			objData.put("roleId", AppConfig.roleId);
			objData.put("userId", req.getUserId()); 
			objData.put("functionKey", "CARD2CARDTRANSFER");
			objData.put("merchantOrderId", req.getMerchantOrderId()); //	 订单号
			objData.put("merchantOrderTime", req.getMerchantOrderTime()); //	 请求时间
			objData.put("transAmt", req.getTransAmt()); //	 交易金额
			objData.put("accountNumber", req.getAccountNumber()); //	 	银行账号
			objData.put("pin", req.getPin()); //	 	密码密文
			objData.put("track2Data", req.getTrack2Data()); 	// 2磁道密文
			objData.put("track3Data", req.getTrack3Data()); //	 3磁道密文
			// Both accountNumber and accountNumber2 are on the mask list, so source and target
			// cards both appear as *** in the log. accountName and purchaseName go as separate
			// keys.
			objData.put("accountNumber2", req.getAccountNumber2()); 	// 转入卡账号
			objData.put("accountName", req.getAccountName()); 	//持卡人姓名
			objData.put("encryType", req.getEncryType()); //	 	加密类型
			// isNew and functionKey match the values checkCardTransfer sends. idCard, like the
			// card and track fields, is masked by toLogString.
			objData.put("isNew", req.getIsNew()); //	 	是否第一次从该卡转账
			objData.put("isNeedNameId", req.getIsNeedNameId()); //	 是否需要校验信用卡与借记卡是否是同一持卡人
			objData.put("idCard", req.getIdCard()); //	 	持卡人身份信息
			objData.put("purchaseName", req.getPurchaseName()); //	 	持卡人姓名
			objData.put("trackOData", req.getTrackOData());
			
			//IC卡数据
			if (!"".equals(req.getIcCardYu())) {
				objData.put("icCardYu", new JSONObject(req.getIcCardYu())); // ic卡数据
			} else {
				objData.put("icCardYu", ""); // ic卡数据
			}
			
			Log.i("info", "卡卡转账客户端发送的数据为:" + toLogString(objData));
			dataJson = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataJson;
	}

	/*******************************************************************************************
	 * 
	 * 
	 * 提现用户证件上传
	 * 
	 * 
	 *******************************************************************************************/
	public static String uploadCardCertificate(UploadUserCarryReqVO req,String serverUrl) {
		String dataJson = null;
		try {
			JSONObject objData = new JSONObject();
			objData.put("action", "cashMoneySafe_uploadCardCerd");
			objData.put("clientType", 2);
			objData.put("terminalTypeId", AppConfig.terminalTypeId);
			objData.put("roleId", AppConfig.roleId);
			objData.put("functionKey", "CASHMONEY");
			objData.put("userId", req.getUserId());
			// The same orderNum key is sent by withdrawCash and checkWithdrawCash, and all three
			// use functionKey CASHMONEY.
			objData.put("orderNum", req.getOrderNum()); //	 	订单编号
			objData.put("idPositive", req.getIdPositive()); 	// 	身份证正面
			objData.put("idBack", req.getIdBack()); //	 	身份证反面
			objData.put("cardPositive", req.getCardPositive()); // 	银行卡正面
			objData.put("cardBack", req.getCardBack()); 	// 	银行卡反面
			objData.put("head", req.getHead()); //	 	头像
			// The getter is named getCardCerdId, but the key is cardCerId, the same key
			// withdrawCash sends.
			objData.put("cardCerId", req.getCardCerdId());
			
			Log.i("info", "cardCerId:" +req.getCardCerdId() );
			// The plain toString form is logged, so the full values of the image fields appear in
			// the log.
			Log.i("info", "上传提现用户证件客户端发送的信息为:" + objData.toString());
			dataJson = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataJson;
	}

	/*******************************************************************************************
	 * 
	 * 
	 *                           
	 *                           注册用户
	 * 
	 * 
	 *******************************************************************************************/
	public static String registerUser(UserRegisterReqVO req, String serverUrl,
			String muuid, String pswd, String invitationCode) throws Exception {
		// Throws to the caller instead of returning null. The device id comes from the muuid
		// parameter here, unlike updateBindBankCard, which reads AppConfig.deviceId. verifiType
		// is fixed at 1. password and codeOrPswd are masked in the log.
		JSONObject objData = new JSONObject();
		objData.put("action", "userAction_register");
		objData.put("clientType", 2);
		objData.put("terminalTypeId", AppConfig.terminalTypeId);
		objData.put("roleId", AppConfig.roleId);
		// Every put can throw JSONException, and exceptions from NetworkClient.post also
		// propagate. A caller gets either post's return value or an exception, never the null that
		// the catching builders produce on failure.
		objData.put("activationCode", req.getActivationCode());
		objData.put("mobile", req.getMobile());
		objData.put("password", req.getPassword());
		objData.put("businessRangeId", req.getBusinessRangedId());
		objData.put("businessAddress", req.getBusinessAddress());
        objData.put("muuid", muuid);
        objData.put("codeOrPswd", pswd);
		objData.put("verifiType", 1);
		Log.i("info", "注册时客户端发送的数据为:" + toLogString(objData));
		String dataJson = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
		return dataJson;
	}

	/*******************************************************************************************
	 * 
	 * 
	 * 水电煤缴费信息
	 * 
	 * 
	 * *****************************************************************************************/
	public static String payWaterElectric(WaterPayReqVO req, String serverUrl) {
		String dataJson = null;
		try {
			JSONObject objData = new JSONObject();
			// The action prefix wiolation_ is shared by all water, electricity and gas builders.
			// The traffic-violation builders use violation_, so the two groups differ only in that
			// first letter.
			objData.put("action", "wiolation_gotoNotify");
			objData.put("clientType", 2);
			objData.put("terminalTypeId", AppConfig.terminalTypeId);
			objData.put("roleId", AppConfig.roleId);
			objData.put("functionKey", "WATER_ELECTRICITY_PAYMENT");
			objData.put("userId", req.getUserId());
	
			// item, provinceId and cityId are the keys that getWaterProvinces, getWaterCities,
			// getUtilityInstList and queryWaterElectric also send. wiliCode, wltiId and
			// billTypeCode also appear in queryWaterElectric.
			objData.put("item", req.getItem());
			objData.put("provinceId", req.getProvinceId()); 	// 省份ID
			objData.put("cityId", req.getCityId()); //	 城市ID
			objData.put("wiliCode", req.getWiliCode());
			objData.put("extTypeCode", req.getExtTypeCode()); 	// 外围通道类型代码
			objData.put("billTypeCode", req.getBillTypeCode()); //	 账单类型代码
			objData.put("wltiId", req.getWltiId());
			objData.put("userNo", req.getUserNo()); //	 用户编号
			objData.put("mobileNo", req.getMobileNo()); //	 	用户手机号
			objData.put("isPrePay", req.getIsPrePay()); //	 	是否预缴费
			objData.put("amount", req.getAmount());
			// amount, payAmount, leePayAmount and balanceAmount are four separate getter values.
			// This method does no arithmetic between them and sends each one as returned.
			objData.put("payAmount", req.getPayAmount()); //	 支付金额
			objData.put("leePayAmount", req.getLeePayAmount());
			objData.put("balanceAmount", req.getBalanceAmount());
			objData.put("twqtcId", req.getTwqtcId());
			objData.put("billDate", req.getBillDate()); //	 	账单日
			objData.put("contractNo", req.getContractNo()); 	// 合同号
			objData.put("merchantOrderId", req.getMerchantOrderId()); //	 	订单号
			objData.put("merchantOrderTime", req.getMerchantOrderTime()); //	 请求时间
			objData.put("accountNumber", req.getAccountNumber()); 	//银行账号
			objData.put("pin", req.getPin()); 	// 	密码密文
			objData.put("track2Data", req.getTrack2Data()); 	// 2磁道密文
			objData.put("track3Data", req.getTrack3Data()); //	 3磁道密文
			// The signature comes from getSignaturePathString, where receiveMoney and
			// payFixedBroadband use getSignaturePath.
			objData.put("signaturePath", req.getSignaturePathString()); //	 	交易签名
			objData.put("customerName", req.getCustomerName()); //	 	客户名称
			objData.put("wiliName", req.getWiliName());
			objData.put("transTerminalId", req.getTransTerminalId()); //	 	终端编号
			objData.put("encryType", req.getEncryType()); //	 	加密类型
			
			//IC卡数据
			if (!"".equals(req.getIcCardYu())) {
				objData.put("icCardYu", new JSONObject(req.getIcCardYu())); // ic卡数据
			} else {
				objData.put("icCardYu", ""); // ic卡数据
			}
			
			Log.i("info", "客户端请求水电煤缴费信息为:" + toLogString(objData));
			dataJson = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataJson;
	}

	/*******************************************************************************************
	 * 
	 * 
	 * 水电煤查询信息
	 * 
	 * 
	 * *****************************************************************************************/
	public static String queryWaterElectric(WaterSearchReqVO req,String serverUrl) {
		String dataJson = null;
		try {
			JSONObject objData = new JSONObject();
			objData.put("action", "wiolation_queryNotify");
			objData.put("clientType", 2);
			objData.put("terminalTypeId", AppConfig.terminalTypeId);
			objData.put("roleId", AppConfig.roleId);
			objData.put("functionKey", "WATER_ELECTRICITY_PAYMENT"); //	 业务标识

			objData.put("userId", req.getUserId());
			objData.put("item", req.getItem());
			objData.put("provinceId", req.getProvinceId());
			objData.put("cityId", req.getCityId());
			objData.put("wiliCode", req.getWiliCode());
			objData.put("billTypeCode", req.getBillTypeCode());
			objData.put("userNo", req.getUserNo());
			objData.put("mobileNo", req.getMobileNo());
			

			// This query adds channel and bill-period flags that payWaterElectric does not send,
			// and carries no card data. None of its keys is on the mask list, so plain toString is
			// logged.
			objData.put("channelId", req.getChannelId()); //	 外围通道编码
			objData.put("channelKind", req.getChannelKind()); //	 外围通道类型
			objData.put("wltiId", req.getWltiId());
			objData.put("isHaveBillDate", req.getIsHaveBillDate()); //	 是否有账期
			objData.put("isHavePayAmount", req.getIsHavePayAmount());
			objData.put("isPrePay", req.getIsPrePay()); //	 是否预缴费
			objData.put("billDate", req.getBillDate()); //	 账期
			objData.put("amount", req.getAmount()); //	 金额

			Log.i("info", "客户端请求水电煤待缴费查询信息为:" + objData.toString());
			dataJson = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataJson;
	}

	/*******************************************************************************************
	 * 
	 * 
	 *              	查询经营范围
	 * 
	 * 
	 *******************************************************************************************/
	public static String getBusinessRangeList(String serverUrl) throws Exception {
		// Like registerUser, login and getBankList, this builder lets exceptions reach the caller.
		// It sends only the four common keys and logs the response once post returns.
		JSONObject objData = new JSONObject();
		objData.put("action", "userAction_getBusinessRangeList");
		objData.put("clientType", 2);
		objData.put("terminalTypeId", AppConfig.terminalTypeId);
		objData.put("roleId", AppConfig.roleId);
		Log.i("info", "获取经营范围客户端发送的数据为:" + objData.toString());
		String rangeData = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
		Log.i("info", "rangeData result:" + rangeData);
		return rangeData;
	}

	/*******************************************************************************************
	 * 
	 * 
	 * 向用户提现
	 * 
	 * 
	 * *****************************************************************************************/
	public static String withdrawCash(String userId, double cashMoney, double cashMoneyFee,String orderNum,String serverUrl,String cardCerId) {
		String dataJson = null;
		try {
			JSONObject objData = new JSONObject();
			objData.put("action", "cashMoneySafe_cashMoney");
			objData.put("clientType", 2);
			objData.put("terminalTypeId", AppConfig.terminalTypeId);
			objData.put("roleId", AppConfig.roleId);
			objData.put("functionKey", "CASHMONEY");
			// userId is a String parameter here and goes out as a JSON string, while bindMachine
			// and the violation builders send an int userId as a JSON number.
			objData.put("userId", userId);
			// cashMoney and cashMoneyFee are doubles. org.json's put rejects NaN and infinite
			// values with JSONException, which the catch turns into a null return with nothing
			// sent. No code here derives the fee from the amount; both are taken as given.
			objData.put("cashMoney", cashMoney);// 提现金额
			objData.put("cashMoneyFee", cashMoneyFee);// 手续费
			objData.put("orderNum", orderNum);// 提现单编号
			objData.put("cardCerId", cardCerId);
			Log.i("info", "测试提现客户端发送的信息为:" + objData.toString());
			dataJson = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataJson;
	}


	/*******************************************************************************************
	 * 
	 * 
	 * 查询面值
	 * 
	 * 
	 * *****************************************************************************************/
	public static String getFaceValues(String userId, int type, int teltype , String serverUrl) {
		String dataJson = null;
		try {
			JSONObject objData = new JSONObject();
			objData.put("action", "addedFaceValue_getFace");
			objData.put("clientType", 2);
			objData.put("terminalTypeId", AppConfig.terminalTypeId);
			objData.put("roleId", AppConfig.roleId);
			objData.put("userId", userId);
			// type and teltype are int parameters sent as JSON numbers. The phone recharge and
			// fixed broadband builders use the same teltype key.
			objData.put("type", type);
			objData.put("teltype", teltype);
			Log.i("info", "客户端发送的获取面值的数据为:" + objData.toString());
			dataJson = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataJson;
	}

	/*******************************************************************************************
	 * 
	 * 
	 *                            修改提现类型
	 * 
	 * 
	 *******************************************************************************************/
	public static String updateCashType(String userId, int verifiType, String serverUrl,
			String pswd, int crashT1Type) {
		String dataJson = null;
		try {
			JSONObject objData = new JSONObject();
			objData.put("action", "userAction_updateCrashT1Type");
			objData.put("clientType", 2);
			objData.put("terminalTypeId", AppConfig.terminalTypeId);
			objData.put("roleId", AppConfig.roleId);
			objData.put("userId", userId);
			// crashT1Type and verifiType both come from the caller. codeOrPswd carries pswd and is
			// masked by toLogString.
			objData.put("crashT1Type", crashT1Type);
			objData.put("verifiType", verifiType);
			objData.put("codeOrPswd", pswd);
			Log.i("info", "修改提现类型客户端发送的信息为:" + toLogString(objData));
			dataJson = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataJson;
	}

	/*******************************************************************************************
	 * 
	 * 
	 *                         检查账户是否绑定
	 * 
	 * 
	 *******************************************************************************************/
	public static String checkMarhuiUser(String userId, String serverUrl) {
		JSONObject objData = new JSONObject();
		// result starts as "" rather than null, so a failure before post returns an empty string.
		// The caller checks for "" here, but for null in most other builders.
		String result = "";
		try {
			objData.put("action", "marhuiAction_checkUser");
			objData.put("clientType", 2);
			// terminalTypeId 1 and roleId 3 are fixed numbers, here and in bindMarhuiAccount,
			// instead of the AppConfig values the other builders read.
			objData.put("terminalTypeId", 1);
			objData.put("roleId", 3);
			objData.put("userId", userId);
			Log.i("tag", "object.toString==" + objData.toString());
			result = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
		} catch (JSONException e) {
			Log.e("tag", "checkMarhuiAccount JSONException:" + e.toString());
		} catch (Exception e) {
			Log.e("tag", "checkMarhuiAccount Exception:" + e.toString());
		}
		return result;
	}

	/*******************************************************************************************
	 * 
	 * 
	 * 获取交易详情
	 * 
	 * 
	 * *****************************************************************************************/
	public static String getTransactionDetail(String orderNum,String serverUrl,int type) {
		String dataJson = null;
		try {
			JSONObject objData = new JSONObject();
			// Type 1 selects the transAction_ detail action and type 2 the addedOrder_ detail
			// action, matching getTransactionList and getAddedValueTransactionList. For any other
			// type no action key is put, so only the common keys and orderNum are sent.
			if (1==type) {
				objData.put("action", "transAction_transactionDetail");
			}else if (2==type) {
				objData.put("action", "addedOrder_transactionDetail");
			}
			objData.put("clientType", 2);
			objData.put("terminalTypeId", AppConfig.terminalTypeId);
			objData.put("roleId", AppConfig.roleId);
			objData.put("orderNum", orderNum);
			dataJson = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
			// The payload is logged only after post returns. An exception from post skips this
			// log, so such a failure leaves no record of the request.
			Log.i("info", "获取交易详情客户端发送的数据:" + objData.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataJson;
	}

	/*******************************************************************************************
	 * 
	 * 
	 * 登录
	 * 
	 * 
	 * *****************************************************************************************/
	public static String login(String id, String password, int loginType,String bankCard, String serverUrl) throws Exception {
		// Exceptions reach the caller, as in registerUser. The keys built here depend on
		// loginType, so the meaning of the id and bankCard parameters changes with it.
		JSONObject objData = new JSONObject();
		objData.put("action", "userAction_login");
		objData.put("clientType", 2);
		objData.put("terminalTypeId", AppConfig.terminalTypeId);
		objData.put("roleId", AppConfig.roleId);
		objData.put("uniqueId", "android");

		// Type 1 sends id as mobile. Type 2 sends id as bankCard and the bankCard parameter as
		// mobile, so for type 2 the caller passes the card in id and the phone number in bankCard.
		// Any other type adds neither loginType nor an identifier.
		if (loginType==1) {
			objData.put("loginType", 1);
			objData.put("mobile", id);
		} else if (loginType==2) {
			objData.put("loginType", 2);
			objData.put("bankCard", id);
			objData.put("mobile",bankCard);
			Log.i("info",bankCard+"mobile--->");
		}
		Log.i("info",loginType+"loginType--->");
		// password is put after the branch, so every login type carries it. toLogString then masks
		// password and, for type 2, bankCard.
		objData.put("password", password);
		Log.i("info", "用户登录客户端发送的数据为:" + toLogString(objData));

		String dataJson = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
		return dataJson;
	}

	/*******************************************************************************************
	 * 
	 * 
	 *                                 意见反馈
	 * 
	 * 
	 *******************************************************************************************/
	public static String submitFeedback(String userId, String text, String serverUrl) {
		String dataJson = null;
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("action", "feedbackAction_userFeedback");
			jsonData.put("clientType", 2);
			jsonData.put("terminalTypeId", AppConfig.terminalTypeId);
			jsonData.put("roleId", AppConfig.roleId);
			jsonData.put("userId", userId);
			// text is put as given. A null text removes the key rather than sending JSON null.
			jsonData.put("text", text);
			Log.i("info", "客户端发送的数据为:" + jsonData.toString());
			dataJson = NetworkClient.post(jsonData.toString(), AppConfig.serverUrl, serverUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataJson;
	}

	/*******************************************************************************************
	 * 
	 * 
	 * 上传签名
	 * 
	 * 
	 * *****************************************************************************************/
	public static String uploadSignature(String picBuffer, String userId, String serverUrl,
			int _roleid) {
		String dataJson = null;
		try {
			JSONObject objData = new JSONObject();
			objData.put("action", "purchase_picUpload");
			objData.put("clientType", 2);
			objData.put("terminalTypeId", AppConfig.terminalTypeId);
			// Only terminal type 42 takes the role from the _roleid parameter here. receiveMoney
			// also does so for 23 and 47, so with terminalTypeId 23 this method still sends
			// AppConfig.roleId.
			if (AppConfig.terminalTypeId == 42) {
				objData.put("roleId", _roleid);
			} else {
				objData.put("roleId", AppConfig.roleId);
			}
			objData.put("userId", userId);
			objData.put("picBuffer", picBuffer);
			// picBuffer is part of the plain toString that is logged, so the log grows with the
			// size of the picture data.
			Log.i("info", "上传签名客户端发送数据:" + objData.toString());
			dataJson = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataJson;
	}
	/*******************************************************************************************
	 * 
	 * 
	 * 检测信用卡卡号
	 * 
	 * 
	 * *****************************************************************************************/
	public static String checkCreditCard(String userId, String creditNumber,String serverUrl,int isNew,int transAmt){
		String dataJson = null;
		try {
			JSONObject objData = new JSONObject();
			objData.put("action", "creditRepayment_checkCreditBankCard");
			objData.put("clientType", 2);
			objData.put("terminalTypeId", AppConfig.terminalTypeId);
			objData.put("roleId", AppConfig.roleId);
			objData.put("userId", userId);
			objData.put("functionKey", "CREDITCARDREPAYMENT");
			// creditNumber is on the mask list. isNew and transAmt are int parameters sent as JSON
			// numbers, while creditCardRepay takes them from getters.
			objData.put("creditNumber", creditNumber);
			objData.put("isNew", isNew);
			objData.put("transAmt", transAmt);
			Log.i("info", "客户端发送的检测信用卡卡号的数据为:" + toLogString(objData));
			dataJson = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataJson;
	}

	/*******************************************************************************************
	 * 
	 * 
	 *                      	发送验证码接口
	 * 
	 * 
	 *******************************************************************************************/
	public static String sendVerifyCode(String phone, String muuid, String serverUrl,
			int codeType, String mobile) {
		String dataJson = null;
		try {
			JSONObject objData = new JSONObject();
			objData.put("action", "verifiAction_mobileCode");
			objData.put("clientType", 2);
			objData.put("terminalTypeId", AppConfig.terminalTypeId);
			objData.put("roleId", AppConfig.roleId);
			// The phone parameter goes under userId and the mobile parameter under mobile. The
			// uuid and codeType keys match those checkVerifyType sends.
			objData.put("userId", phone);//用户id
			objData.put("mobile", mobile);
			objData.put("uuid", muuid);//UUID
			objData.put("codeType", codeType);//验证类型
			Log.i("info", "发送验证码客户端发送的信息为:" + objData.toString());
			dataJson = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataJson;
	}

	/*******************************************************************************************
	 * 
	 * 
	 *                          	修改密码
	 * 
	 * 
	 *******************************************************************************************/
	public static String updatePassword(String userId, String oldPassword, String password, String serverUrl) {
		String dataJson = null;
		try {
			JSONObject jsonData = new JSONObject();
			jsonData.put("action", "userAction_updateUserPasseword");
			jsonData.put("clientType", 2);
			jsonData.put("terminalTypeId", AppConfig.terminalTypeId);
			jsonData.put("roleId", AppConfig.roleId);
			jsonData.put("userId", userId);
			// oldPassword and password are both on the mask list, so the log shows *** for each.
			jsonData.put("oldPassword", oldPassword);
			jsonData.put("password", password);

			Log.i("info", "修改密码客户端发送的数据为:" + toLogString(jsonData));
			dataJson = NetworkClient.post(jsonData.toString(), AppConfig.serverUrl, serverUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataJson;
	}

	/*******************************************************************************************
	 * 
	 * 
	 * 获取交易记录 --收支记录
	 * 
	 * 
	 * *****************************************************************************************/
	public static String getTransactionList(String userId, String startTime, String endTime,String serverUrl,int start,int stop) {
		String dataJson = null;
		try {
			JSONObject objData = new JSONObject();
			objData.put("action", "transAction_transactionList");
			objData.put("clientType", 2);
			objData.put("terminalTypeId", AppConfig.terminalTypeId);
			objData.put("roleId", AppConfig.roleId);
			objData.put("userId", userId);
			objData.put("start", start);
			objData.put("stop", stop);
			// The date strings go under startDate and endDate with no format check here.
			// getAddedValueTransactionList sends the same keys with the addedOrder_transactionList
			// action.
			objData.put("startDate", startTime);
			objData.put("endDate", endTime);
			Log.i("info", "客户端发送的数据为:" + objData.toString());
			dataJson = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataJson;
	}

	/*******************************************************************************************
	 * 
	 * 
	 * 获取水电煤缴费单位
	 * 
	 * 
	 * *****************************************************************************************/
	public static String getUtilityInstList(String userId, String serverUrl,String item,String provinceId,String cityId) {
		String dataJson = null;
		try {
			JSONObject objData = new JSONObject();
			objData.put("action", "wiolation_getInstList");
			objData.put("clientType", 2);
			objData.put("terminalTypeId", AppConfig.terminalTypeId);
			objData.put("roleId", AppConfig.roleId);
			// This adds cityId to the item and provinceId that getWaterCities sends, using the
			// same functionKey.
			objData.put("functionKey", "WATER_ELECTRICITY_PAYMENT"); //	 业务标识
			objData.put("userId", userId);
			objData.put("item", item);
			objData.put("provinceId", provinceId); //	 省份ID
			objData.put("cityId", cityId); //	 城市ID
			Log.i("info", "客户端请求缴费单位的信息为:" + objData.toString());
			dataJson = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataJson;
	}

	/*******************************************************************************************
	 * 
	 * 
	 *                             找回密码
	 * 
	 * 
	 *******************************************************************************************/
	public static String retrievePassword(String muuid, String mobile, String bankCard,
			String mobileSms, String pwd, String serverUrl, String pswd,
			String invitationCode) {
		// The keys take their values from parameters with other names. muuid is sent as "mobile",
		// mobile as "userName", mobileSms as "identityCard", pwd as "password" and pswd as
		// "codeOrPswd". The "muuid" key always holds AppConfig.deviceId. Callers must pass
		// arguments in this sense.
		String dataJson = null;
		try {

			JSONObject objData = new JSONObject();
			objData.put("action", "userAction_retrievePassword");
			objData.put("clientType", 2);
			objData.put("terminalTypeId", AppConfig.terminalTypeId);
			objData.put("roleId", AppConfig.roleId);
			// The password key holds pwd, and codeOrPswd, password and identityCard are masked by
			// toLogString. The mobile and userName keys are logged as they are.
			objData.put("muuid", AppConfig.deviceId);
			objData.put("mobile", muuid);
			objData.put("userName", mobile);
			objData.put("identityCard", mobileSms);
			objData.put("password", pwd);
			objData.put("verifiType", 1); //验证类型
			objData.put("codeOrPswd", pswd); //验证码或签名
		
			Log.i("info", "找回密码发送数据:" + toLogString(objData));
			dataJson = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataJson;
	}

	/*******************************************************************************************
	 * 
	 * 
	 * 获取违章录入规则省份
	 * 
	 * 
	 * *****************************************************************************************/
	public static String getRuleProvinces(int userId, String serverUrl) {
		String dataJson = null;
		try {
			JSONObject objData = new JSONObject();
			// violation_getRuleProvince and violation_getRuleCity are separate actions from
			// violation_getProvince and violation_getCity, even though all four take the same
			// userId and functionKey.
			objData.put("action", "violation_getRuleProvince");
			objData.put("clientType", 2);
			objData.put("terminalTypeId", AppConfig.terminalTypeId);
			objData.put("roleId", AppConfig.roleId);
			objData.put("functionKey", "ADDED_ILLEGAL_AGENT");
			objData.put("userId", userId);// 当前用户的id
			Log.i("info", "客户端请求获取违章省信息信息为:" + objData.toString());
			dataJson = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataJson;
	}

	/*******************************************************************************************
	 * 
	 * 
	 * 获取违章录入规则城市列表
	 * 
	 * 
	 * *****************************************************************************************/
	public static String getRuleCities(int userId, String serverUrl,String provinceId) {
		String dataJson = null;
		try {
			JSONObject objData = new JSONObject();
			objData.put("action", "violation_getRuleCity");
			objData.put("clientType", 2);
			objData.put("terminalTypeId", AppConfig.terminalTypeId);
			objData.put("roleId", AppConfig.roleId);
			objData.put("functionKey", "ADDED_ILLEGAL_AGENT");
			objData.put("userId", userId);// 当前用户的id
			// provinceId is a String parameter, sent as given. A null argument removes the key.
			objData.put("provinceId", provinceId);
			Log.i("info", "客户端请求获取违章城市信息信息为:" + objData.toString());
			dataJson = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataJson;
	}
	/*******************************************************************************************
	 * 
	 * 
	 * 固话宽带充值交易
	 * 
	 * 
	 * *****************************************************************************************/
	public static String payFixedBroadband(ReceiveMoneyReqVO req, String serverUrl) {
		String dataJson = null;
		try {
			JSONObject objData = new JSONObject();
			// This reuses ReceiveMoneyReqVO as receiveMoney does, but always sends
			// AppConfig.roleId with no terminal-type choice. It also reads teltype and chargeType,
			// which receiveMoney does not send.
			objData.put("action", "recharge_fixtelorder");
			objData.put("mobile", req.getPhoneNum()); //充值号码
			objData.put("functionKey", "FIXED_BROADBAND");	//固话宽带
			objData.put("amount", req.getTransAmt()); //充值总金额
			objData.put("faceValue", req.getFaceValue()); //面值
			objData.put("clientType", 2);
			objData.put("terminalTypeId", AppConfig.terminalTypeId);
			objData.put("teltype",req.getTeltype()); //用户所属运营商
			objData.put("chargeType",req.getChargeType()); //充值方式
			objData.put("roleId", AppConfig.roleId);
			objData.put("userId", req.getUserId());
			objData.put("merchantOrderId", req.getMerchantOrderId()); //	 订单号
			objData.put("merchantOrderTime", req.getMerchantOrderTime()); //	 请求时间
			objData.put("accountNumber", req.getAccountNumber()); 	//银行账号
			objData.put("signaturePath", req.getSignaturePath()); 	//交易签名
			objData.put("pin", req.getPin()); 	// 	密码密文
			objData.put("track2Data", req.getTrack2Data()); 	// 2磁道密文
			objData.put("track3Data", req.getTrack3Data()); //	 3磁道密文
			objData.put("encryType", req.getEncryType()); 	//加密类型
			
			//IC卡数据
			if (!"".equals(req.getIcCardYu())) {
				objData.put("icCardYu", new JSONObject(req.getIcCardYu())); // ic卡数据
			} else {
				objData.put("icCardYu", ""); // ic卡数据
			}
			
			// transTerminalId is put after the IC card block, so a parse failure in icCardYu stops
			// the build before this key is added. Nothing is sent in that case either way.
			objData.put("transTerminalId", req.getTransTerminalId());   //终端设备号
			Log.i("info", "固话充值客户端发送数据:" + toLogString(objData));
			dataJson = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataJson;
	}
	/*******************************************************************************************
	 * 
	 * 
	 *                			查询银行信息
	 * 
	 * 
	 *******************************************************************************************/
	public static String getBankList(String serverUrl) throws Exception {
		JSONObject objData = new JSONObject();
		// Exceptions reach the caller, as in getBusinessRangeList. Only the four common keys are
		// sent.
		objData.put("action", "bankAction_searchBankList");
		objData.put("clientType", 2);
		objData.put("terminalTypeId", AppConfig.terminalTypeId);
		objData.put("roleId", AppConfig.roleId);
		Log.i("info", "获取银行信息客户端发送的数据为:" + objData.toString());
		String dataJson = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
		return dataJson;
	}
	/*******************************************************************************************
	 * 
	 * 
	 * 绑定账户
	 * 
	 * 
	 * *****************************************************************************************/
	public static String bindMarhuiAccount(String userId, String serverUrl) {
		JSONObject objData = new JSONObject();
		// The method returns "" on failure, like checkMarhuiUser. Both catches only print the
		// stack trace.
		String result = "";
		try {
			objData.put("action", "marhuiAction_bindingMarhui");
			objData.put("clientType", 2);
			objData.put("terminalTypeId", 1);
			objData.put("roleId", 3);
			objData.put("userId", userId);
			result = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
			// Only the response is logged here; the request itself is never logged.
			Log.i("tag", "bindMarhuiAccountResult==" + result);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/*******************************************************************************************
	 * 
	 * 
	 *  查询用户提现完成度
	 * 
	 * 
	 * *****************************************************************************************/
	public static String checkWithdrawCash(String userId, String orderNum,String serverUrl) {
		String dataJson = null;
		try {
			JSONObject objData = new JSONObject();
			// The action shares the cashMoneySafe_ prefix and the orderNum key with withdrawCash
			// but sends no amounts. Its log prefix is the same as withdrawCash's, so only the
			// action value in the logged payload tells the two apart.
			objData.put("action", "cashMoneySafe_checkCashMoney");
			objData.put("clientType", 2);
			objData.put("terminalTypeId", AppConfig.terminalTypeId);
			objData.put("roleId", AppConfig.roleId);
			objData.put("functionKey", "CASHMONEY");
			objData.put("userId", userId);
			objData.put("orderNum", orderNum);// 提现单编号
			Log.i("info", "测试提现客户端发送的信息为:" + objData.toString());
			dataJson = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataJson;
	}

	/*******************************************************************************************
	 * 
	 * 
	 * 检测验证类型
	 * 
	 * 
	 * *****************************************************************************************/
	public static String checkVerifyType(String userId, String muuid, String serverUrl, int codeType) {
		String dataJson = null;
		try {
			JSONObject objData = new JSONObject();
			objData.put("action", "verifiAction_checkVerifi");
			objData.put("clientType", 2);
			objData.put("terminalTypeId", AppConfig.terminalTypeId);
			objData.put("roleId", AppConfig.roleId);
			objData.put("userId", userId);
			// muuid goes under uuid and codeType under codeType, the same keys sendVerifyCode
			// uses.
			objData.put("uuid", muuid);//UUID
			objData.put("codeType", codeType);//验证类型
			Log.i("info", "检测验证类型客户端发送的信息为:" + objData.toString());
			dataJson = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataJson;
	}

	/*******************************************************************************************
	 * 
	 * 
	 * 检测手机是否可以充值
	 * 
	 * 
	 * *****************************************************************************************/
	public static String checkPhoneRecharge(String mobile, String amount,String faceValue, String serverUrl) {
		String dataJson = null;
		try {
			JSONObject objData = new JSONObject();
			objData.put("action", "recharge_telcheck");
			objData.put("clientType", 2);
			objData.put("terminalTypeId", AppConfig.terminalTypeId);
			objData.put("roleId", AppConfig.roleId);

			// amount and faceValue are String parameters, so they go out as JSON strings. No
			// userId is sent, unlike the other recharge builders.
			objData.put("mobile", mobile); //充值手机号码
			objData.put("amount", amount); //充值总金额
			objData.put("faceValue", faceValue); //面值
			Log.i("info", "检查手机是否可以充值客户端发送的数据是:" + objData.toString());
			dataJson = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataJson;
	}

	/*******************************************************************************************
	 * 
	 * 
	 *   获取增值业务交易记录 --收支记录
	 * 
	 * 
	 * *****************************************************************************************/
	public static String getAddedValueTransactionList(String userId, String startTime, String endTime, String serverUrl, int start, int stop) {
		String dataJson = null;
		try {
			JSONObject objData = new JSONObject();
			// This pages with the same start, stop, startDate and endDate keys as
			// getTransactionList, under the added-value order action.
			objData.put("action", "addedOrder_transactionList");
			objData.put("clientType", 2);
			objData.put("terminalTypeId", AppConfig.terminalTypeId);
			objData.put("roleId", AppConfig.roleId);
			objData.put("userId", userId);
			objData.put("start", start);
			objData.put("stop", stop);
			objData.put("startDate", startTime);
			objData.put("endDate", endTime);
			Log.i("info", "增值业务交易记录客户端发送的数据为:" + objData.toString());
			dataJson = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataJson;
	}

	/*******************************************************************************************
	 * 
	 * 
	 * 获取违章录入邮寄省份
	 * 
	 * 
	 * *****************************************************************************************/
	public static String getViolationProvinces(int userId, String serverUrl) {
		String dataJson = null;
		try {
			JSONObject objData = new JSONObject();
			// This is the mail-province action; the rule lookups use the separate
			// violation_getRuleProvince action.
			objData.put("action", "violation_getProvince");
			objData.put("clientType", 2);
			objData.put("terminalTypeId", AppConfig.terminalTypeId);
			objData.put("roleId", AppConfig.roleId);
			objData.put("functionKey", "ADDED_ILLEGAL_AGENT");
			objData.put("userId", userId);// 当前用户的id
			Log.i("info", "客户端请求获取邮寄省信息为:" + objData.toString());
			dataJson = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataJson;
	}

	/*******************************************************************************************
	 * 
	 * 
	 *  		查询用户名接口
	 * 
	 * 
	 * *****************************************************************************************/
	public static String queryMobileByBankCard(String userId, String serverUrl) {
		String dataJson = null;
		JSONObject objData = new JSONObject();
		try {
			objData.put("action", "userAction_searchMobileByBankCard");
			objData.put("clientType", 2);
			objData.put("terminalTypeId", AppConfig.terminalTypeId);
			objData.put("roleId", AppConfig.roleId);
			// The parameter named userId is sent under bankCard, which toLogString masks.
			objData.put("bankCard", userId);
			Log.i("info", "查询用户名客户端发送的数据为:" + toLogString(objData));
			dataJson = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataJson;
	}

	/*******************************************************************************************
	 * 
	 * 
	 * 获取水电煤省份
	 * 
	 * 
	 * *****************************************************************************************/
	public static String getWaterProvinces(String userId, String serverUrl,String item) {
		String dataJson = null;
		try {
			JSONObject objData = new JSONObject();
			objData.put("action", "wiolation_getProvince");
			objData.put("clientType", 2);
			objData.put("terminalTypeId", AppConfig.terminalTypeId);
			objData.put("roleId", AppConfig.roleId);
			objData.put("functionKey", "WATER_ELECTRICITY_PAYMENT"); //	 业务标识
			objData.put("userId", userId);
			// item is the only filter at this level. getWaterCities adds provinceId and
			// getUtilityInstList adds cityId on top of it.
			objData.put("item", item);
			Log.i("info", "客户端请求水电煤省份的信息为:" + objData.toString());
			dataJson = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataJson;
	}

	/*******************************************************************************************
	 * 
	 * 
	 * 获取水电煤城市
	 * 
	 * 
	 * *****************************************************************************************/
	public static String getWaterCities(String userId, String serverUrl,String item,String provinceId) {
		String dataJson = null;
		try {
			JSONObject objData = new JSONObject();
			objData.put("action", "wiolation_getCity");
			objData.put("clientType", 2);
			objData.put("terminalTypeId", AppConfig.terminalTypeId);
			objData.put("roleId", AppConfig.roleId);
			objData.put("functionKey", "WATER_ELECTRICITY_PAYMENT"); //	 业务标识
			objData.put("userId", userId);
			objData.put("item", item);
			objData.put("provinceId", provinceId); //	 省份ID
			Log.i("info", "客户端请求水电煤城市的信息为:" + objData.toString());
			dataJson = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataJson;
	}

	
	/*******************************************************************************************
	 * 
	 * 
	 * 功能检查
	 * 
	 * 
	 * *****************************************************************************************/
	public static String checkFunctionAvailable(String id, String fun, String serverUrl,
			int _roleid) {
		String dataJson = null;
		try {
			JSONObject objData = new JSONObject();
			objData.put("action", "checkFunction_check");
			objData.put("clientType", 2);
			objData.put("terminalTypeId", AppConfig.terminalTypeId);

			// This uses the same choice as uploadSignature: the _roleid parameter only when
			// terminalTypeId is 42, AppConfig.roleId otherwise.
			if (AppConfig.terminalTypeId == 42) {
				objData.put("roleId", _roleid);
			} else {
				objData.put("roleId", AppConfig.roleId);
			}
			objData.put("userId", id);
			// fun is sent as functionKey unchanged, so the caller chooses which function's
			// availability is checked.
			objData.put("functionKey", fun);
			Log.i("info", "客户端发送的测试功能是否可用的数据为:" + objData.toString());
			dataJson = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataJson;
	}

	/*******************************************************************************************
	 * 
	 * 
	 *                           注销用户
	 * 
	 * 
	 *******************************************************************************************/
	public static String logout(String userId, String serverUrl) {
		String dataJson = null;
		try {
			JSONObject objData = new JSONObject();
			objData.put("action", "userAction_userLogout");
			objData.put("clientType", 2);
			objData.put("terminalTypeId", AppConfig.terminalTypeId);
			objData.put("roleId", AppConfig.roleId);
			// Only the common keys and userId are sent, and the log uses plain toString.
			objData.put("userId", userId);
			Log.i("info", "注销用户客户端发送的数据为:" + objData.toString());
			dataJson = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataJson;
	}

	/*******************************************************************************************
	 * 
	 * 
	 *                            账户金额信息
	 * 
	 * 
	 *******************************************************************************************/
	public static String queryUserMoney(String userId, String serverUrl) {
		String dataJson = null;
		try {
			JSONObject objData = new JSONObject();
			objData.put("action", "userMoneyAction_searchUserMoney");
			objData.put("clientType", 2);
			objData.put("terminalTypeId", AppConfig.terminalTypeId);
			objData.put("roleId", AppConfig.roleId);
			// userId is a String parameter and goes out as a JSON string.
			objData.put("userId", userId);
			Log.i("info", "账户金额信息客户端发送的数据为:" + objData.toString());
			dataJson = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataJson;

	}

	/*******************************************************************************************
	 * 
	 * 
	 *                          	帮助
	 * 
	 * 
	 *******************************************************************************************/
	public static String searchHelpList(String version, String serverUrl) {
		String dataJson = null;
		try {

			JSONObject objData = new JSONObject();
			objData.put("action", "helpAction_searchHelpList");
			objData.put("clientType", 2);
			objData.put("terminalTypeId", AppConfig.terminalTypeId);
			objData.put("roleId", AppConfig.roleId);
			// version is sent as a string. checkVersion sends the same key with a different
			// action.
			objData.put("version", version);
			Log.i("info", "帮助客户端发送的数据为:" + objData.toString());
			dataJson = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataJson;
	}

	/*******************************************************************************************
	 * 
	 * 
	 * 版本检测
	 * 
	 * 
	 * *****************************************************************************************/
	public static String checkVersion(String version, String serverUrl) {
		String dataJson = null;
		try {
			JSONObject objData = new JSONObject();
			objData.put("action", "terminalVersionAction_checkVersion");
			objData.put("clientType", 2);
			objData.put("terminalTypeId", AppConfig.terminalTypeId);
			objData.put("roleId", AppConfig.roleId);
			// The same version key as searchHelpList, under terminalVersionAction_checkVersion.
			objData.put("version", version);
			Log.i("info", "版本检测客户端发送的数据为:" + objData.toString());
			dataJson = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataJson;
	}

	/*******************************************************************************************
	 * 
	 * 
	 * 提现检测
	 * 
	 * 
	 * *****************************************************************************************/
	public static String checkCashWithdrawTest(String userId, String serverUrl) {
		String dataJson = null;
		try {
			JSONObject objData = new JSONObject();
			// The action prefix cashMoney_ has no Safe suffix, unlike withdrawCash and
			// checkWithdrawCash, yet the functionKey is the same CASHMONEY and no orderNum is
			// sent.
			objData.put("action", "cashMoney_checkCashMoney");
			objData.put("clientType", 2);
			objData.put("terminalTypeId", AppConfig.terminalTypeId);
			objData.put("roleId", AppConfig.roleId);
			objData.put("userId", userId);
			objData.put("functionKey", "CASHMONEY");
			Log.i("info", "客户端发送的提现测试数据为:" + objData.toString());
			dataJson = NetworkClient.post(objData.toString(), AppConfig.serverUrl, serverUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataJson;
	}
}
