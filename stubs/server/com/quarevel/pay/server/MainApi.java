package com.quarevel.pay.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * The main API of the server stand-in (see PayServer): a JSON body (or multipart form) with
 * `action` and `fc_des3_key`; replies 1|Base64(3DES(json))|Base64(md5hex) with that key, or
 * 0|code|Base64(message). State is in memory: users, sessions (the JSESSIONID cookie = the
 * sessionId login returns), bound cards and readers, trades, card balances, bills, fines.
 * Reference data (banks, regions, face values, bills, fines ...) is read from PayServer.dataDir.
 */
public class MainApi {

	private final PayServer server;
	private final Map<String, Object> dataCache = new HashMap<>();

	// ---- state ----
	private final Map<String, User> users = new LinkedHashMap<>();
	private final Map<String, String> sessions = new HashMap<>(); // sessionId -> userId
	private final Set<String> usedActivationCodes = new HashSet<>();
	private final List<Trade> trades = new ArrayList<>();
	private final Map<String, Long> cardBalances = new HashMap<>(); // PAN -> cents
	private final Set<String> merchantOrderIds = new HashSet<>();
	private final Set<String> paidBills = new HashSet<>(); // wiliCode|userNo|contractNo
	private final Map<String, Long> prepaidBalances = new HashMap<>(); // wiliCode|userNo -> cents
	private final Set<String> paidViolations = new HashSet<>(); // plate|regulationId|violationTime
	private final Set<String> repaidCards = new HashSet<>(); // userId|creditNumber
	private final Set<String> transferredCards = new HashSet<>(); // userId|accountNumber2
	private final Map<Integer, Map<String, String>> cardCerts = new HashMap<>(); // cardCerId -> picture paths
	private final List<Map<String, String>> feedbacks = new ArrayList<>();
	private final List<Map<String, String>> errorLogs = new ArrayList<>();
	private int nextUserId = 10001;
	private int nextCardCerId = 1;
	private int nextSeq = 1;
	private int nextPic = 1;
	private final Random random = new Random();

	static final class User {
		String userId, mobile, password, userName = "", identityCard = "";
		String bankCard = "", cardholder = "", openingBank = "", branchesBank = "", bBankProvince = "", bBankCity = "";
		String bankStatus = "0", dPIStatus = "0", dPIErrorMsg = "", uuId = "";
		int machineType, crashT1Type = 1, businessRangeId;
		String businessAddress = "";
		long money; // 账户余额, cents
		boolean cardCertified;
	}

	static final class Trade {
		String orderNum, userId, category, bankCard = "", objectiveCard = "", objectiveName = "", objectiveOpBank = "";
		String mobile = "", name = "", bankMessage = "", certificateUrl = "", terminalId = "", merchantOrderId = "";
		int orderTypeId, status = 1, cashStatus;
		boolean added; // 增值业务 (addedOrder_*) or 金融交易 (transAction_*)
		long amount, fee, time;
	}

	/** Thrown by a check: the reply is 0|code|Base64(message). */
	static final class Refusal extends RuntimeException {
		final String code;

		Refusal(String code, String message) {
			super(message);
			this.code = code;
		}
	}

	MainApi(PayServer server) {
		this.server = server;
	}

	void handle(HttpExchange ex, byte[] body) throws IOException {
		Map<String, Object> req;
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/form-data")) {
			req = PayServer.parseMultipart(ex, body);
		} else {
			req = Json.parseObject(new String(body, StandardCharsets.UTF_8));
		}
		String key = str(req, "fc_des3_key");
		String action = str(req, "action");
		String reply;
		if (key.isEmpty()) {
			reply = PayServer.errorReply("9999", "请求缺少应答密钥");
		} else {
			try {
				Object json;
				synchronized (this) {
					json = dispatch(ex, action, req);
				}
				reply = PayServer.okReply(json, key);
			} catch (Refusal r) {
				reply = PayServer.errorReply(r.code, r.getMessage());
			}
		}
		PayServer.log(action + " -> " + reply.substring(0, Math.min(reply.length(), 60)));
		PayServer.send(ex, 200, reply, StandardCharsets.UTF_8);
	}

	private Object dispatch(HttpExchange ex, String action, Map<String, Object> req) {
		switch (action) {
		// 用户
		case "userAction_login": return login(ex, req);
		case "userAction_searchMobileByBankCard": return searchMobileByBankCard(req);
		case "terminalVersionAction_checkVersion": return checkVersion(ex, req);
		case "userAction_register": return register(req);
		case "userAction_getBusinessRangeList": return ok("businessRangeList", data("business-ranges.json"));
		case "verifiAction_mobileCode": return sendCode(ex, req);
		case "userAction_retrievePassword": return retrievePassword(req);
		case "verifiAction_checkVerifi": session(ex, req); return ok("verifiType", 1);
		case "userAction_updateCrashT1Type": return updateCashType(ex, req);
		case "userAction_updateUserPasseword": return updatePassword(ex, req);
		case "userAction_userLogout": return logout(ex, req);
		case "userDPIAction_userDPI": return realName(ex, req);
		// 银行卡、刷卡器
		case "bankAction_searchBankList": return ok("bankList", banks());
		case "bankAction_searchBranchesBankList": return searchBranches(req);
		case "userAction_bindingBankCard": return bindBankCard(ex, req, false);
		case "userAction_updateBindingBankCard": return bindBankCard(ex, req, true);
		case "userAction_bindingMachine": return bindMachine(ex, req);
		// 金融交易
		case "creditRepayment_checkCreditBankCard": return checkCredit(ex, req);
		case "creditRepayment_creditRepayment": return creditRepay(ex, req);
		case "transfer_checkTransfer": return checkTransfer(ex, req);
		case "transfer_transfer": return transfer(ex, req);
		case "balance_balanceEnquiry": return balance(ex, req);
		case "purchase_receivablesToCard": return receive(ex, req);
		case "purchase_picUpload": return picUpload(ex, req);
		// 话费
		case "recharge_onlinetelorder": return phoneOrder(ex, req, false);
		case "recharge_fixtelorder": return phoneOrder(ex, req, true);
		case "recharge_telcheck": return phoneCheck(req);
		case "recharge_fixtelquery": session(ex, req); return fixedCheck(req);
		case "addedFaceValue_getFace": return faceValues(ex, req);
		// 水电煤
		case "wiolation_getProvince": session(ex, req); return ok("list", utilityRegions(str(req, "item"), null));
		case "wiolation_getCity": session(ex, req); return ok("list", utilityRegions(str(req, "item"), str(req, "provinceId")));
		case "wiolation_getInstList": session(ex, req); return ok("list", institutions(req));
		case "wiolation_queryNotify": return queryBills(ex, req);
		case "wiolation_gotoNotify": return payBill(ex, req);
		// 违章
		case "violation_getVoitureType": session(ex, req); return ok("list", data("vehicle-types.json"));
		case "violation_getProvince":
		case "violation_getRuleProvince": session(ex, req); return ok("list", regions(null));
		case "violation_getCity":
		case "violation_getRuleCity": session(ex, req); return ok("list", regions(str(req, "provinceId")));
		case "violation_getVoitureRules": session(ex, req); return violationRules(req);
		case "violation_getVoitureInfo": session(ex, req); return violationInfo(req);
		case "violation_violationsOrderSave": return violationOrder(ex, req);
		// 交易记录、提现
		case "transAction_transactionList": return tradeList(ex, req, false);
		case "addedOrder_transactionList": return tradeList(ex, req, true);
		case "transAction_transactionDetail":
		case "addedOrder_transactionDetail": return tradeDetail(ex, req);
		case "cashMoneySafe_checkCashMoney": return checkWithdraw(ex, req);
		case "cashMoneySafe_cashMoney": return withdraw(ex, req);
		case "cashMoneySafe_uploadCardCerd": return uploadCardCert(ex, req);
		case "cashMoney_checkCashMoney": return cashTest(ex, req);
		case "userMoneyAction_searchUserMoney": return ok("money", yuan(session(ex, req).money));
		// 其他
		case "feedbackAction_userFeedback": return feedback(ex, req);
		case "helpAction_searchHelpList": return ok("helpList", data("help.json"));
		case "checkFunction_check": return checkFunction(ex, req);
		case "marhuiAction_bindingMarhui":
		case "marhuiAction_checkUser": return marhui(ex, req);
		case "errorLogAction_uploadErrorLog": return errorLog(ex, req);
		default:
			throw new Refusal("9998", "不支持的请求: " + action);
		}
	}

	// ---------------------------------------------------------------- users, sessions

	private Object login(HttpExchange ex, Map<String, Object> req) {
		String mobile = str(req, "mobile");
		User user = byMobile(mobile);
		if ("2".equals(str(req, "loginType"))) {
			// 刷卡登录: the swiped card must be the user's bound settlement card
			if (user == null || user.bankCard.isEmpty() || !user.bankCard.equals(digits(str(req, "bankCard")))) {
				throw new Refusal("1002", "该银行卡未绑定此手机号");
			}
		} else if (user == null || !user.password.equals(str(req, "password"))) {
			throw new Refusal("1001", "手机号或密码错误");
		}
		sessions.values().removeIf(user.userId::equals);
		String sessionId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
		sessions.put(sessionId, user.userId);
		Map<String, Object> m = userInfo(user);
		m.put("sessionId", sessionId);
		m.put("reqMsg", "登录成功");
		return m;
	}

	private Map<String, Object> userInfo(User u) {
		Map<String, Object> m = ok();
		m.put("userId", u.userId);
		m.put("mobile", u.mobile);
		m.put("userName", u.userName);
		m.put("identityCard", u.identityCard);
		m.put("bankCard", u.bankCard);
		m.put("cardholder", u.cardholder);
		m.put("openingBank", u.openingBank);
		m.put("branchesBank", u.branchesBank);
		m.put("bBankProvince", u.bBankProvince);
		m.put("bBankCity", u.bBankCity);
		m.put("bankStatus", u.bankStatus);
		m.put("dPIStatus", u.dPIStatus);
		m.put("dPIErrorMsg", u.dPIErrorMsg);
		m.put("machineType", u.machineType);
		m.put("uuId", u.uuId);
		m.put("crashT1Type", u.crashT1Type);
		m.put("feeRate", rule("feeRate"));
		m.put("discountRate", rule("discountRate"));
		m.put("loginSystemMsg", new ArrayList<>());
		m.put("loginPersonalMsg", new ArrayList<>());
		return m;
	}

	private Object searchMobileByBankCard(Map<String, Object> req) {
		String card = digits(str(req, "bankCard"));
		List<Object> list = new ArrayList<>();
		for (User u : users.values()) {
			if (!card.isEmpty() && card.equals(u.bankCard)) {
				list.add(map("mobile", u.mobile));
			}
		}
		if (list.isEmpty()) {
			// the login screen shows only 0|code|message refusals for this request
			throw new Refusal("1003", "该银行卡未绑定用户,请使用手机号登录");
		}
		return ok("userList", list);
	}

	private Object checkVersion(HttpExchange ex, Map<String, Object> req) {
		@SuppressWarnings("unchecked")
		Map<String, Object> v = (Map<String, Object>) data("app-version.json");
		String file = (String) v.get("file");
		server.putFile("/" + file, server.readBytes(file));
		Map<String, Object> m = ok();
		m.put("version", v.get("version"));
		m.put("isForce", v.get("isForce"));
		m.put("description", v.get("description"));
		m.put("filePath", base(ex) + "/" + file);
		if (!String.valueOf(v.get("version")).equals(str(req, "version"))) {
			m.put("reqMsg", "亲，有新版本啦~ " + v.get("description"));
		}
		return m;
	}

	private Object register(Map<String, Object> req) {
		String code = str(req, "activationCode");
		String mobile = str(req, "mobile");
		if (!activationCodes().contains(code) || usedActivationCodes.contains(code)) {
			return fail("激活码无效或已被使用");
		}
		if (!mobile.matches("1\\d{10}")) {
			return fail("手机号格式不正确");
		}
		if (byMobile(mobile) != null) {
			return fail("该手机号已注册");
		}
		if (str(req, "password").isEmpty()) {
			return fail("密码不能为空");
		}
		checkCode(mobile, str(req, "codeOrPswd"));
		User u = new User();
		u.userId = String.valueOf(nextUserId++);
		u.mobile = mobile;
		u.password = str(req, "password");
		u.businessRangeId = (int) num(req, "businessRangeId");
		u.businessAddress = str(req, "businessAddress");
		users.put(u.userId, u);
		usedActivationCodes.add(code);
		Map<String, Object> m = ok("userId", u.userId);
		m.put("reqMsg", "注册成功");
		return m;
	}

	private Object sendCode(HttpExchange ex, Map<String, Object> req) {
		String mobile = str(req, "mobile");
		String codeType = str(req, "codeType");
		if (!str(req, "userId").isEmpty()) {
			User u = session(ex, req);
			if (mobile.isEmpty()) {
				mobile = u.mobile;
			}
		}
		if (!mobile.matches("1\\d{10}")) {
			return fail("手机号格式不正确");
		}
		if ("1".equals(codeType) && byMobile(mobile) != null) {
			return fail("该手机号已注册");
		}
		if ("4".equals(codeType) && byMobile(mobile) == null) {
			return fail("该手机号未注册");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		server.sendSms(mobile, code);
		return ok("reqMsg", "验证码已发送");
	}

	/** 校验短信验证码: the last code sent to the mobile. */
	private void checkCode(String mobile, String code) {
		String sent = server.lastSms(mobile);
		if (sent == null || !sent.equals(code)) {
			throw new Refusal("1004", "验证码错误");
		}
	}

	private Object retrievePassword(Map<String, Object> req) {
		User u = byMobile(str(req, "mobile"));
		if (u == null) {
			return fail("该手机号未注册");
		}
		if (!u.userName.isEmpty() && (!u.userName.equals(str(req, "userName"))
				|| !u.identityCard.equalsIgnoreCase(str(req, "identityCard")))) {
			return fail("姓名或身份证号与实名信息不符");
		}
		if (str(req, "password").isEmpty()) {
			return fail("密码不能为空");
		}
		checkCode(u.mobile, str(req, "codeOrPswd"));
		u.password = str(req, "password");
		sessions.values().removeIf(u.userId::equals);
		return ok("reqMsg", "修改成功");
	}

	private Object updateCashType(HttpExchange ex, Map<String, Object> req) {
		User u = session(ex, req);
		int type = (int) num(req, "crashT1Type");
		if (type < 1 || type > 3) {
			return fail("结算方式不正确");
		}
		checkCode(u.mobile, str(req, "codeOrPswd"));
		u.crashT1Type = type;
		return ok("reqMsg", "结算方式修改成功");
	}

	private Object updatePassword(HttpExchange ex, Map<String, Object> req) {
		User u = session(ex, req);
		if (!u.password.equals(str(req, "oldPassword"))) {
			return fail("原密码错误");
		}
		if (str(req, "password").isEmpty()) {
			return fail("新密码不能为空");
		}
		u.password = str(req, "password");
		return ok("reqMsg", "密码修改成功");
	}

	private Object logout(HttpExchange ex, Map<String, Object> req) {
		User u = session(ex, req);
		sessions.values().removeIf(u.userId::equals);
		return ok("reqMsg", "已退出登录");
	}

	/** 实名认证 (multipart): right after registering the user has no session yet, so a user not yet authenticated may send it without one. */
	private Object realName(HttpExchange ex, Map<String, Object> req) {
		User u = users.get(str(req, "userId"));
		if (u == null) {
			return fail("用户不存在");
		}
		String sessionId = sessionOf(ex);
		if (!u.userId.equals(sessions.get(sessionId)) && ("1".equals(u.dPIStatus) || sessions.containsValue(u.userId))) {
			throw new Refusal("9990", "登录已失效,请重新登录");
		}
		if ("1".equals(u.dPIStatus)) {
			return fail("已通过实名认证");
		}
		String idCard = str(req, "identityCard");
		if (!idCard.matches("\\d{15}|\\d{17}[\\dXx]")) {
			return fail("身份证号格式不正确");
		}
		if (str(req, "userName").isEmpty()) {
			return fail("姓名不能为空");
		}
		for (String part : new String[] {"idPositive", "idBack", "head"}) {
			if (!(req.get(part) instanceof byte[])) {
				return fail("请上传身份证正反面及本人头像照片");
			}
		}
		for (String part : new String[] {"idPositive", "idBack", "head"}) {
			server.putFile("/files/dpi/" + u.userId + "/" + part + ".jpg", (byte[]) req.get(part));
		}
		u.userName = str(req, "userName");
		u.identityCard = idCard;
		u.dPIStatus = "1"; // 审核: the stand-in approves at once
		u.dPIErrorMsg = "";
		Map<String, Object> m = ok("status", u.dPIStatus);
		m.put("reqMsg", "实名认证成功");
		m.put("sessionId", u.userId.equals(sessions.get(sessionId)) ? sessionId : "");
		return m;
	}

	// ---------------------------------------------------------------- bank cards, reader

	private List<Object> banks() {
		List<Object> list = new ArrayList<>();
		for (Object o : (List<?>) data("banks.json")) {
			Map<?, ?> b = (Map<?, ?>) o;
			list.add(map("id", b.get("id"), "name", b.get("name")));
		}
		return list;
	}

	private Object searchBranches(Map<String, Object> req) {
		String bankId = str(req, "bankId"), province = str(req, "bBankProvince"), city = str(req, "bBankCity");
		String name = str(req, "bBankName");
		List<Object> found = new ArrayList<>();
		for (Object o : (List<?>) data("branches.json")) {
			Map<?, ?> b = (Map<?, ?>) o;
			if (String.valueOf(b.get("bankId")).equals(bankId)
					&& (province.isEmpty() || "0".equals(province) || String.valueOf(b.get("provinceId")).equals(province))
					&& (city.isEmpty() || "0".equals(city) || String.valueOf(b.get("cityId")).equals(city))
					&& String.valueOf(b.get("name")).contains(name)) {
				found.add(map("id", b.get("id"), "name", b.get("name")));
			}
		}
		return ok("bBankList", page(found, req));
	}

	private Object bindBankCard(HttpExchange ex, Map<String, Object> req, boolean change) {
		User u = session(ex, req);
		String card = digits(str(req, "bankCard"));
		if (!"1".equals(u.dPIStatus)) {
			return fail("请先完成实名认证");
		}
		if (card.length() < 12 || card.length() > 19) {
			return fail("银行卡号不正确");
		}
		if (change) {
			if (!u.bankCard.equals(digits(str(req, "oldBankCard")))) {
				return fail("原银行卡号不正确");
			}
			checkCode(u.mobile, str(req, "codeOrPswd"));
		} else {
			if ("1".equals(u.bankStatus)) {
				return fail("已绑定结算银行卡,请使用修改银行卡");
			}
			if (!u.userName.equals(str(req, "userName"))) {
				return fail("持卡人姓名与实名认证姓名不符");
			}
		}
		Map<?, ?> branch = find("branches.json", str(req, "branchesBankId"));
		if (branch == null) {
			return fail("请选择开户支行");
		}
		Map<?, ?> bank = find("banks.json", String.valueOf(branch.get("bankId")));
		u.bankCard = card;
		u.cardholder = u.userName;
		u.openingBank = bank == null ? str(req, "openingBank") : String.valueOf(bank.get("name"));
		u.branchesBank = String.valueOf(branch.get("name"));
		u.bBankProvince = str(req, "bBankProvince");
		u.bBankCity = str(req, "bBankCity");
		u.bankStatus = "1";
		return ok("reqMsg", change ? "结算银行卡修改成功" : "结算银行卡绑定成功");
	}

	private Object bindMachine(HttpExchange ex, Map<String, Object> req) {
		User u = session(ex, req);
		int type = (int) num(req, "machineType");
		if (type <= 0) {
			return fail("刷卡器类型不正确");
		}
		u.machineType = type;
		u.uuId = str(req, "uuId");
		return ok("reqMsg", "刷卡器绑定成功");
	}

	// ---------------------------------------------------------------- card payments (the acquirer's stand-in)

	/** The paying card's number: accountNumber, else (none or masked) the PAN part of track 2. */
	private String pan(Map<String, Object> req) {
		String pan = digits(str(req, "accountNumber"));
		if (pan.isEmpty() || str(req, "accountNumber").contains("*")) {
			String track2 = track2(req);
			int sep = track2.indexOf('=');
			pan = digits(sep < 0 ? track2 : track2.substring(0, sep));
		}
		if (pan.length() < 12 || pan.length() > 19) {
			throw new Refusal("2001", "读卡失败,请重新刷卡");
		}
		return pan;
	}

	/** The card's expiry (YYMM): tag 5f24 of the chip data, else the 4 digits after track 2's separator. */
	private static String expiry(Map<String, Object> req) {
		Object ic = req.get("icCardYu");
		if (ic instanceof Map && ((Map<?, ?>) ic).get("5f24") != null) {
			String e = String.valueOf(((Map<?, ?>) ic).get("5f24"));
			return e.length() >= 4 ? e.substring(0, 4) : e;
		}
		String track2 = track2(req);
		int sep = track2.indexOf('=');
		return sep >= 0 && track2.length() >= sep + 5 ? track2.substring(sep + 1, sep + 5) : "";
	}

	/** Track 2 with its separator ('D', 'd' or '=') as '='. */
	private static String track2(Map<String, Object> req) {
		return str(req, "track2Data").replace('D', '=').replace('d', '=');
	}

	private long cardBalance(String pan) {
		return cardBalances.computeIfAbsent(pan, p -> ((Number) rule("cardOpeningBalance")).longValue());
	}

	/** Approves a payment from the card: a new merchant order, the card's balance covers it. */
	private String debit(Map<String, Object> req, long cents) {
		String orderId = str(req, "merchantOrderId");
		if (!orderId.isEmpty() && merchantOrderIds.contains(orderId)) {
			throw new Refusal("9992", "商户订单号重复,请重新提交");
		}
		if (cents <= 0) {
			throw new Refusal("2002", "交易金额不正确");
		}
		String pan = pan(req);
		if (cardBalance(pan) < cents) {
			throw new Refusal("2003", "卡内余额不足");
		}
		cardBalances.put(pan, cardBalance(pan) - cents);
		if (!orderId.isEmpty()) {
			merchantOrderIds.add(orderId);
		}
		return pan;
	}

	private Trade record(HttpExchange ex, User u, int orderTypeId, String category, long amount, boolean added) {
		Trade t = new Trade();
		t.time = System.currentTimeMillis();
		t.orderNum = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(t.time)) + String.format("%04d", nextSeq++);
		t.userId = u.userId;
		t.orderTypeId = orderTypeId;
		t.category = category;
		t.amount = amount;
		t.added = added;
		String path = "/files/cert/" + t.orderNum + ".html";
		t.certificateUrl = base(ex) + path;
		trades.add(t);
		return t;
	}

	/** The receipt page of a trade, served at its certificateUrl. */
	private void certificate(Trade t) {
		String html = "<html><head><meta charset=\"utf-8\"><title>交易凭证</title></head><body>"
				+ "<h3>交易凭证</h3><p>订单号: " + t.orderNum + "</p><p>类型: " + t.category + "</p><p>金额: ￥"
				+ yuan(t.amount) + "</p><p>卡号: " + mask(t.bankCard) + "</p><p>时间: " + time(t.time) + "</p></body></html>";
		server.putFile("/files/cert/" + t.orderNum + ".html", html.getBytes(StandardCharsets.UTF_8));
	}

	/** ReceiverMoneyResVO: the receipt of a card payment. */
	private Map<String, Object> receipt(Trade t, User u, Map<String, Object> req) {
		certificate(t);
		Map<String, Object> m = ok("reqMsg", "交易成功");
		String ref = t.orderNum.substring(t.orderNum.length() - 12);
		m.put("orderNum", t.orderNum);
		m.put("searchId", ref);
		m.put("batchId", t.orderNum.substring(2, 8));
		m.put("bankRef", ref);
		m.put("transId", t.orderNum);
		m.put("receivablesId", t.orderNum);
		m.put("category", t.category);
		m.put("issueBank", bankOf(t.bankCard));
		m.put("expireDate", expiry(req));
		m.put("authorizationCode", String.format("%06d", Math.abs(t.orderNum.hashCode()) % 1000000));
		m.put("transTime", new SimpleDateFormat("HH:mm:ss").format(new Date(t.time)));
		m.put("bankTransTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(t.time)));
		m.put("merchantId", "M" + u.userId);
		m.put("merchantName", u.userName.isEmpty() ? u.mobile : u.userName);
		m.put("transMoney", yuan(t.amount));
		m.put("status", t.status);
		m.put("acquirersName", "银联商务");
		m.put("terminalId", t.terminalId);
		m.put("bankCard", mask(t.bankCard));
		m.put("certificateUrl", t.certificateUrl);
		return m;
	}

	private void needSignature(Map<String, Object> req) {
		if (server.file(str(req, "signaturePath")) == null) {
			throw new Refusal("2004", "签名图片不存在,请重新签名");
		}
	}

	private Object receive(HttpExchange ex, Map<String, Object> req) {
		User u = session(ex, req);
		if (!"1".equals(u.bankStatus)) {
			return fail("请先绑定结算银行卡");
		}
		needSignature(req);
		long amount = num(req, "transAmt");
		String pan = debit(req, amount);
		Trade t = record(ex, u, 1, "收款", amount, false);
		t.bankCard = pan;
		t.objectiveCard = u.bankCard;
		t.objectiveName = u.cardholder;
		t.objectiveOpBank = u.openingBank;
		t.terminalId = str(req, "transTerminalId");
		t.merchantOrderId = str(req, "merchantOrderId");
		t.fee = new BigDecimal(amount).multiply(new BigDecimal(String.valueOf(rule("feeRate"))))
				.setScale(0, RoundingMode.HALF_UP).longValue();
		u.money += amount - t.fee;
		return receipt(t, u, req);
	}

	private Object picUpload(HttpExchange ex, Map<String, Object> req) {
		User u = session(ex, req);
		byte[] pic;
		try {
			pic = Base64.getMimeDecoder().decode(str(req, "picBuffer"));
		} catch (IllegalArgumentException e) {
			return fail("签名图片格式不正确");
		}
		if (pic.length == 0) {
			return fail("签名图片不能为空");
		}
		String path = "/files/sign/" + u.userId + "/" + (nextPic++) + ".png";
		server.putFile(path, pic);
		return ok("signaturePath", path);
	}

	private Object balance(HttpExchange ex, Map<String, Object> req) {
		session(ex, req);
		String pan = pan(req);
		Map<String, Object> m = ok("reqMsg", "查询成功");
		m.put("accountBalance", String.valueOf(cardBalance(pan)));
		m.put("accountNumber", pan);
		m.put("balanceCurrency", "人民币");
		m.put("bankName", bankOf(pan));
		m.put("cardType", "借记卡");
		return m;
	}

	private Object checkCredit(HttpExchange ex, Map<String, Object> req) {
		User u = session(ex, req);
		String credit = digits(str(req, "creditNumber"));
		if (credit.length() < 13 || credit.length() > 19) {
			return fail("信用卡号不正确");
		}
		if (num(req, "transAmt") <= 0) {
			return fail("还款金额不正确");
		}
		Map<String, Object> m = ok("fee", rule("creditRepayFee"));
		m.put("isNeedNameId", repaidCards.contains(u.userId + "|" + credit) ? 0 : 1);
		return m;
	}

	private Object creditRepay(HttpExchange ex, Map<String, Object> req) {
		User u = session(ex, req);
		String credit = digits(str(req, "creditNumber"));
		long amount = num(req, "transAmt");
		long fee = ((Number) rule("creditRepayFee")).longValue();
		if (!repaidCards.contains(u.userId + "|" + credit)
				&& (str(req, "idCard").isEmpty() || str(req, "purchaseName").isEmpty())) {
			return fail("首次还款请填写持卡人姓名及身份证号");
		}
		String pan = debit(req, amount + fee);
		repaidCards.add(u.userId + "|" + credit);
		Trade t = record(ex, u, 2, "信用卡还款", amount, false);
		t.fee = fee;
		t.bankCard = pan;
		t.objectiveCard = credit;
		t.objectiveName = str(req, "purchaseName");
		t.objectiveOpBank = bankOf(credit);
		t.merchantOrderId = str(req, "merchantOrderId");
		certificate(t);
		return ok("reqMsg", "还款成功,订单号" + t.orderNum);
	}

	private Object checkTransfer(HttpExchange ex, Map<String, Object> req) {
		User u = session(ex, req);
		String to = digits(str(req, "accountNumber2"));
		if (to.length() < 12 || to.length() > 19) {
			return fail("转入卡号不正确");
		}
		if (num(req, "transAmt") <= 0) {
			return fail("转账金额不正确");
		}
		Map<String, Object> m = ok("fee", rule("transferFee"));
		m.put("isNeedNameId", transferredCards.contains(u.userId + "|" + to) ? 0 : 1);
		return m;
	}

	private Object transfer(HttpExchange ex, Map<String, Object> req) {
		User u = session(ex, req);
		String to = digits(str(req, "accountNumber2"));
		long amount = num(req, "transAmt");
		long fee = ((Number) rule("transferFee")).longValue();
		if (str(req, "accountName").isEmpty()) {
			return fail("请填写收款人姓名");
		}
		if (!transferredCards.contains(u.userId + "|" + to)
				&& (str(req, "idCard").isEmpty() || str(req, "purchaseName").isEmpty())) {
			return fail("首次转账请填写持卡人姓名及身份证号");
		}
		if (pan(req).equals(to)) {
			return fail("转出卡与转入卡不能相同");
		}
		String pan = debit(req, amount + fee);
		cardBalances.put(to, cardBalance(to) + amount);
		transferredCards.add(u.userId + "|" + to);
		Trade t = record(ex, u, 3, "转账汇款", amount, false);
		t.fee = fee;
		t.bankCard = pan;
		t.objectiveCard = to;
		t.objectiveName = str(req, "accountName");
		t.objectiveOpBank = bankOf(to);
		t.merchantOrderId = str(req, "merchantOrderId");
		certificate(t);
		return ok("reqMsg", "转账成功,订单号" + t.orderNum);
	}

	// ---------------------------------------------------------------- phone top-ups

	private Object faceValues(HttpExchange ex, Map<String, Object> req) {
		session(ex, req);
		Object list = ((Map<?, ?>) data("face-values.json")).get(str(req, "type"));
		if (list == null) {
			return fail("暂无可用面值");
		}
		return ok("list", list);
	}

	/** The face value entry of the type (1 手机, 2 固话宽带), or null. */
	private Map<?, ?> face(String type, String faceValue) {
		Object list = ((Map<?, ?>) data("face-values.json")).get(type);
		for (Object o : list == null ? new ArrayList<>() : (List<?>) list) {
			if (String.valueOf(((Map<?, ?>) o).get("faceValue")).equals(faceValue)) {
				return (Map<?, ?>) o;
			}
		}
		return null;
	}

	private Object phoneCheck(Map<String, Object> req) {
		Map<String, Object> m = ok();
		Map<?, ?> face = face("1", str(req, "faceValue"));
		if (!str(req, "mobile").matches("1\\d{10}")) {
			m.put("status", "0");
			m.put("errorMsg", "手机号码不正确");
		} else if (face == null) {
			m.put("status", "0");
			m.put("errorMsg", "不支持该面值");
		} else {
			m.put("status", "1");
			m.put("errorMsg", "");
		}
		return m;
	}

	private Object fixedCheck(Map<String, Object> req) {
		Map<String, Object> m = ok();
		if (!str(req, "mobile").matches("\\d{3,4}-?\\d{7,8}|\\d{7,12}")) {
			m.put("status", "0");
			m.put("errorMsg", "固话或宽带号码不正确");
		} else if (face("2", str(req, "faceValue")) == null) {
			m.put("status", "0");
			m.put("errorMsg", "不支持该面值");
		} else {
			m.put("status", "1");
			m.put("errorMsg", "");
		}
		return m;
	}

	private Object phoneOrder(HttpExchange ex, Map<String, Object> req, boolean fixed) {
		User u = session(ex, req);
		String mobile = str(req, "mobile");
		if (fixed ? !mobile.matches("\\d{3,4}-?\\d{7,8}|\\d{7,12}") : !mobile.matches("1\\d{10}")) {
			return fail("充值号码不正确");
		}
		if (face(fixed ? "2" : "1", str(req, "faceValue")) == null) {
			return fail("不支持该面值");
		}
		needSignature(req);
		long amount = num(req, "amount");
		String pan = debit(req, amount);
		Trade t = record(ex, u, fixed ? 61 : 60, fixed ? "固话宽带充值" : "手机充值", amount, true);
		t.bankCard = pan;
		t.mobile = mobile;
		t.name = str(req, "faceValue") + "元";
		t.terminalId = str(req, "transTerminalId");
		t.merchantOrderId = str(req, "merchantOrderId");
		return receipt(t, u, req);
	}

	// ---------------------------------------------------------------- utilities (水电煤)

	private List<Object> institutionsOf(String item, String province, String city) {
		List<Object> list = new ArrayList<>();
		for (Object o : (List<?>) data("utilities.json")) {
			Map<?, ?> i = (Map<?, ?>) o;
			if (i.get("wiliItem").equals(item) && (province == null || String.valueOf(i.get("provinceId")).equals(province))
					&& (city == null || String.valueOf(i.get("cityId")).equals(city))) {
				list.add(i);
			}
		}
		return list;
	}

	/** Provinces (provinceId null) or a province's cities that have a company for the item. */
	private List<Object> utilityRegions(String item, String provinceId) {
		List<Object> list = new ArrayList<>();
		for (Object r : regions(provinceId)) {
			Map<?, ?> region = (Map<?, ?>) r;
			String id = String.valueOf(region.get("id"));
			if (!(provinceId == null ? institutionsOf(item, id, null) : institutionsOf(item, provinceId, id)).isEmpty()) {
				list.add(map("id", region.get("id"), "name", region.get("name")));
			}
		}
		return list;
	}

	private List<Object> institutions(Map<String, Object> req) {
		return institutionsOf(str(req, "item"), str(req, "provinceId"), str(req, "cityId"));
	}

	private Map<?, ?> institution(Map<String, Object> req) {
		for (Object o : institutions(req)) {
			if (((Map<?, ?>) o).get("wiliCode").equals(str(req, "wiliCode"))) {
				return (Map<?, ?>) o;
			}
		}
		throw new Refusal("3001", "缴费单位不存在");
	}

	private Map<?, ?> customer(Map<String, Object> req) {
		Map<?, ?> company = (Map<?, ?>) ((Map<?, ?>) data("bills.json")).get(str(req, "wiliCode"));
		Map<?, ?> customer = company == null ? null : (Map<?, ?>) company.get(str(req, "userNo"));
		if (customer == null) {
			throw new Refusal("3002", "户号不存在,请核对后重新输入");
		}
		return customer;
	}

	private Object queryBills(HttpExchange ex, Map<String, Object> req) {
		session(ex, req);
		Map<?, ?> inst = institution(req);
		Map<?, ?> customer = customer(req);
		String account = str(req, "wiliCode") + "|" + str(req, "userNo");
		long balance = prepaidBalances.getOrDefault(account, Long.parseLong(String.valueOf(customer.get("balanceAmount"))));
		List<Object> list = new ArrayList<>();
		if ("1".equals(inst.get("isPrePay"))) {
			// 预缴费: one entry for the amount asked (0 when the company asks none at query time)
			Map<String, Object> b = map("customerName", customer.get("customerName"), "payAmount", str(req, "amount").isEmpty() ? "0" : str(req, "amount"),
					"leePayAmount", "0", "balanceAmount", String.valueOf(balance), "billDate", "",
					"contractNo", "", "extTypeCode", inst.get("extTypeCode"), "twqtcId", "");
			list.add(b);
		} else {
			for (Object o : (List<?>) customer.get("bills")) {
				Map<?, ?> bill = (Map<?, ?>) o;
				if (!paidBills.contains(account + "|" + bill.get("contractNo"))
						&& (str(req, "billDate").isEmpty() || str(req, "billDate").equals(bill.get("billDate")))) {
					Map<String, Object> b = map("customerName", customer.get("customerName"), "balanceAmount", String.valueOf(balance),
							"extTypeCode", inst.get("extTypeCode"));
					b.putAll(castMap(bill));
					list.add(b);
				}
			}
			if (list.isEmpty()) {
				return fail("该户号暂无欠费账单");
			}
		}
		Map<String, Object> m = ok("list", list);
		m.putAll(castMap((Map<?, ?>) list.get(0)));
		return m;
	}

	private Object payBill(HttpExchange ex, Map<String, Object> req) {
		User u = session(ex, req);
		Map<?, ?> inst = institution(req);
		Map<?, ?> customer = customer(req);
		String account = str(req, "wiliCode") + "|" + str(req, "userNo");
		long amount;
		if ("1".equals(inst.get("isPrePay"))) {
			// 预缴费: the amount the customer entered (登记缴费金额)
			amount = num(req, "amount");
		} else {
			Map<?, ?> bill = null;
			for (Object o : (List<?>) customer.get("bills")) {
				if (String.valueOf(((Map<?, ?>) o).get("contractNo")).equals(str(req, "contractNo"))) {
					bill = (Map<?, ?>) o;
				}
			}
			if (bill == null || paidBills.contains(account + "|" + bill.get("contractNo"))) {
				return fail("账单不存在或已缴费");
			}
			amount = Long.parseLong(String.valueOf(bill.get("payAmount"))) + Long.parseLong(String.valueOf(bill.get("leePayAmount")));
		}
		needSignature(req);
		String pan = debit(req, amount);
		if ("1".equals(inst.get("isPrePay"))) {
			long balance = prepaidBalances.getOrDefault(account, Long.parseLong(String.valueOf(customer.get("balanceAmount"))));
			prepaidBalances.put(account, balance + amount);
		} else {
			paidBills.add(account + "|" + str(req, "contractNo"));
		}
		String[] items = {"水费", "电费", "燃气费"};
		int item = Integer.parseInt(String.valueOf(inst.get("wiliItem")));
		Trade t = record(ex, u, 62, items[item % 3] + "缴费", amount, true);
		t.bankCard = pan;
		t.mobile = str(req, "mobileNo");
		t.name = String.valueOf(customer.get("customerName"));
		t.objectiveName = String.valueOf(inst.get("wiliName"));
		t.terminalId = str(req, "transTerminalId");
		t.merchantOrderId = str(req, "merchantOrderId");
		return receipt(t, u, req);
	}

	// ---------------------------------------------------------------- violations (违章)

	/** Provinces (provinceId null) or a province's cities: id, name, pShortTitle (cShortTitle for a city). */
	private List<Object> regions(String provinceId) {
		List<Object> list = new ArrayList<>();
		for (Object o : (List<?>) data("regions.json")) {
			Map<?, ?> p = (Map<?, ?>) o;
			if (provinceId == null) {
				list.add(map("id", p.get("id"), "name", p.get("name"), "pShortTitle", p.get("pShortTitle")));
			} else if (String.valueOf(p.get("id")).equals(provinceId)) {
				for (Object c : (List<?>) p.get("cities")) {
					Map<?, ?> city = (Map<?, ?>) c;
					list.add(map("id", city.get("id"), "name", city.get("name"), "pShortTitle", p.get("pShortTitle")));
				}
			}
		}
		return list;
	}

	private Object violationRules(Map<String, Object> req) {
		Map<?, ?> province = null, city = null;
		for (Object o : (List<?>) data("regions.json")) {
			if (String.valueOf(((Map<?, ?>) o).get("id")).equals(str(req, "provinceId"))) {
				province = (Map<?, ?>) o;
				for (Object c : (List<?>) province.get("cities")) {
					if (String.valueOf(((Map<?, ?>) c).get("id")).equals(str(req, "cityId"))) {
						city = (Map<?, ?>) c;
					}
				}
			}
		}
		if (city == null) {
			return fail("该城市暂不支持违章查询");
		}
		Map<?, ?> rules = (Map<?, ?>) data("violation-rules.json");
		Map<?, ?> rule = (Map<?, ?>) rules.get(String.valueOf(city.get("id")));
		Map<String, Object> m = ok();
		m.putAll(castMap((Map<?, ?>) rules.get("default")));
		if (rule != null) {
			m.putAll(castMap(rule));
		}
		m.put("provinceId", String.valueOf(province.get("id")));
		m.put("provinceName", province.get("name"));
		m.put("pShortTitle", province.get("pShortTitle"));
		m.put("cityId", String.valueOf(city.get("id")));
		m.put("cityName", city.get("name"));
		m.put("cShortTitle", city.get("cShortTitle"));
		return m;
	}

	private Object violationInfo(Map<String, Object> req) {
		String plate = str(req, "shopSign");
		Map<?, ?> car = (Map<?, ?>) ((Map<?, ?>) data("violations.json")).get(plate);
		List<Object> list = new ArrayList<>();
		if (car != null) {
			String engine = str(req, "engineNo"), chassis = str(req, "voitureNo");
			if (!engine.isEmpty() && !String.valueOf(car.get("engineNo")).endsWith(engine)
					|| !chassis.isEmpty() && !String.valueOf(car.get("voitureNo")).endsWith(chassis)) {
				return fail("车辆信息与车牌号不符");
			}
			for (Object o : (List<?>) car.get("records")) {
				Map<?, ?> r = (Map<?, ?>) o;
				if (!paidViolations.contains(plate + "|" + r.get("regulationId") + "|" + r.get("violationTime"))) {
					list.add(r);
				}
			}
		}
		Map<String, Object> m = ok("list", list);
		m.put("reqMsg", list.isEmpty() ? "该车辆暂无违章记录" : "查询成功");
		return m;
	}

	private Object violationOrder(HttpExchange ex, Map<String, Object> req) {
		User u = session(ex, req);
		String details = str(req, "details");
		if (details.isEmpty()) {
			return fail("请选择要办理的违章记录");
		}
		List<String> keys = new ArrayList<>();
		for (String d : details.split("\\|")) {
			// cityAreaId,cityId,regulationId,,,1,isOnSiteSingle,violationTime,carNum,carType,engine,chassis,false,...
			String[] f = d.split(",", -1);
			if (f.length < 9) {
				return fail("违章记录格式不正确");
			}
			String plate = f[8], key = plate + "|" + f[2] + "|" + f[7];
			Map<?, ?> car = (Map<?, ?>) ((Map<?, ?>) data("violations.json")).get(plate);
			boolean known = false;
			for (Object o : car == null ? new ArrayList<>() : (List<?>) car.get("records")) {
				Map<?, ?> r = (Map<?, ?>) o;
				known |= String.valueOf(r.get("regulationId")).equals(f[2]) && String.valueOf(r.get("violationTime")).equals(f[7])
						&& "1".equals(r.get("dealId"));
			}
			if (!known || paidViolations.contains(key)) {
				return fail("违章记录不存在、不可代办或已办理");
			}
			keys.add(key);
		}
		if (str(req, "custName").isEmpty() || !str(req, "mobilePhone").matches("1\\d{10}")) {
			return fail("请填写联系人姓名及手机号");
		}
		needSignature(req);
		long amount = num(req, "amount");
		String pan = debit(req, amount);
		paidViolations.addAll(keys);
		Trade t = record(ex, u, 63, "违章代办", amount, true);
		t.bankCard = pan;
		t.mobile = str(req, "mobilePhone");
		t.name = str(req, "custName");
		t.terminalId = str(req, "transTerminalId");
		t.merchantOrderId = str(req, "merchantOrderId");
		return receipt(t, u, req);
	}

	// ---------------------------------------------------------------- trades, withdrawals

	private Object tradeList(HttpExchange ex, Map<String, Object> req, boolean added) {
		User u = session(ex, req);
		long from = date(str(req, "startDate"), false), to = date(str(req, "endDate"), true);
		List<Object> list = new ArrayList<>();
		for (int i = trades.size() - 1; i >= 0; i--) {
			Trade t = trades.get(i);
			if (t.userId.equals(u.userId) && t.added == added && t.time >= from && t.time <= to) {
				Map<String, Object> m = map("orderNum", t.orderNum, "category", t.category, "transMoney", yuanNumber(t.amount),
						"transTime", t.time, "status", t.status, "orderTypeId", t.orderTypeId, "cashStatus", t.cashStatus);
				m.put("isFlag", withdrawable(t));
				list.add(m);
			}
		}
		return ok("transList", page(list, req));
	}

	private boolean withdrawable(Trade t) {
		return t.orderTypeId == 1 && t.status == 1 && t.cashStatus == 0;
	}

	private Object tradeDetail(HttpExchange ex, Map<String, Object> req) {
		User u = session(ex, null);
		Trade t = trade(u, str(req, "orderNum"));
		Map<String, Object> m = ok("reqMsg", t.status == 1 ? "交易成功" : "交易失败");
		m.put("category", t.category);
		m.put("transMoney", yuanNumber(t.amount));
		m.put("transTime", t.time);
		m.put("status", t.status);
		m.put("orderTypeId", t.orderTypeId);
		m.put("bankCard", t.bankCard);
		m.put("objectiveCard", t.objectiveCard);
		m.put("objectiveName", t.objectiveName);
		m.put("objectiveOpBank", t.objectiveOpBank);
		m.put("mobile", t.mobile);
		m.put("name", t.name);
		m.put("bankMessage", t.bankMessage);
		m.put("certificateUrl", t.certificateUrl);
		return m;
	}

	private Trade trade(User u, String orderNum) {
		for (Trade t : trades) {
			if (t.orderNum.equals(orderNum) && t.userId.equals(u.userId)) {
				return t;
			}
		}
		throw new Refusal("4001", "订单不存在");
	}

	private long fee(long cents) {
		long fee = new BigDecimal(cents).multiply(new BigDecimal(String.valueOf(rule("cashMoneyFeeRate"))))
				.setScale(0, RoundingMode.HALF_UP).longValue();
		long min = cents(String.valueOf(rule("minFeeMoney"))), max = cents(String.valueOf(rule("maxFeeMoney")));
		return Math.max(min, Math.min(max, fee));
	}

	private Object checkWithdraw(HttpExchange ex, Map<String, Object> req) {
		User u = session(ex, req);
		Trade t = trade(u, str(req, "orderNum"));
		if (!withdrawable(t)) {
			return fail("该笔交易不能提现或已提现");
		}
		Map<String, Object> m = ok("reqMsg", "可以提现");
		m.put("bankCard", u.bankCard);
		m.put("transMoney", yuanNumber(t.amount));
		m.put("cashMoney", yuanNumber(t.amount - t.fee));
		m.put("cashMoneyFee", yuanNumber(fee(t.amount - t.fee)));
		m.put("cashMoneyFeeRate", Double.parseDouble(String.valueOf(rule("cashMoneyFeeRate"))));
		m.put("feeMoney", yuanNumber(t.fee));
		m.put("isCardCer", u.cardCertified ? 1 : 0);
		return m;
	}

	private Object withdraw(HttpExchange ex, Map<String, Object> req) {
		User u = session(ex, req);
		Trade t = trade(u, str(req, "orderNum"));
		long cash = cents(str(req, "cashMoney"));
		if (!withdrawable(t)) {
			return fail("该笔交易不能提现或已提现");
		}
		if (!u.cardCertified) {
			return fail("请先上传身份证及银行卡照片");
		}
		if (cash <= 0 || cash > t.amount - t.fee || cash > u.money) {
			return fail("提现金额不正确");
		}
		if (cash < cents(String.valueOf(rule("minCashMoney"))) || cash > cents(String.valueOf(rule("maxCashMoney")))) {
			return fail("提现金额需在" + rule("minCashMoney") + "元至" + rule("maxCashMoney") + "元之间");
		}
		long fee = fee(cash);
		t.cashStatus = 1;
		u.money -= cash;
		Trade w = record(ex, u, 8, "提现", cash - fee, false);
		w.fee = fee;
		w.bankCard = u.bankCard;
		w.objectiveCard = u.bankCard;
		w.objectiveName = u.cardholder;
		w.objectiveOpBank = u.openingBank;
		w.bankMessage = "提现订单 " + t.orderNum;
		certificate(w);
		return ok("reqMsg", "提现申请成功,到账金额" + yuan(cash - fee) + "元");
	}

	private Object uploadCardCert(HttpExchange ex, Map<String, Object> req) {
		User u = session(ex, num(req, "userId") == 0 ? null : req); // userId 0 = not set (an int field): the session's user
		int id = (int) num(req, "cardCerId");
		Map<String, String> cert = cardCerts.get(id);
		if (cert == null || !u.userId.equals(cert.get("userId"))) {
			id = nextCardCerId++;
			cert = new HashMap<>();
			cert.put("userId", u.userId);
			cardCerts.put(id, cert);
		}
		boolean any = false;
		for (String part : new String[] {"idPositive", "idBack", "cardPositive", "cardBack", "head"}) {
			if (!str(req, part).isEmpty()) {
				String path = "/files/cardcer/" + id + "/" + part + ".jpg";
				try {
					server.putFile(path, Base64.getMimeDecoder().decode(str(req, part)));
				} catch (IllegalArgumentException e) {
					return fail("照片格式不正确");
				}
				cert.put(part, path);
				any = true;
			}
		}
		if (!any) {
			return fail("请选择要上传的照片");
		}
		u.cardCertified = cert.size() == 6;
		Map<String, Object> m = ok("cardCerId", id);
		m.put("reqMsg", "上传成功");
		return m;
	}

	private Object cashTest(HttpExchange ex, Map<String, Object> req) {
		User u = session(ex, req);
		if (!"1".equals(u.bankStatus)) {
			return fail("请先绑定结算银行卡");
		}
		if (u.money <= 0) {
			return fail("账户余额不足");
		}
		Map<String, Object> m = ok();
		for (String k : new String[] {"cashMoneyFeeRate", "maxCashMoney", "maxFeeMoney", "minCashMoney", "minFeeMoney", "totalMaxCashMoney"}) {
			m.put(k, String.valueOf(rule(k)));
		}
		return m;
	}

	// ---------------------------------------------------------------- other

	private Object feedback(HttpExchange ex, Map<String, Object> req) {
		User u = session(ex, req);
		if (str(req, "text").trim().isEmpty()) {
			return fail("反馈内容不能为空");
		}
		Map<String, String> f = new HashMap<>();
		f.put("userId", u.userId);
		f.put("text", str(req, "text"));
		feedbacks.add(f);
		PayServer.log("feedback from " + u.mobile + ": " + str(req, "text"));
		return ok("reqMsg", "感谢您的反馈");
	}

	private Object checkFunction(HttpExchange ex, Map<String, Object> req) {
		User u = session(ex, req);
		String fn = str(req, "functionKey");
		if (!((List<?>) data("functions.json")).contains(fn)) {
			return fail("该功能暂未开通");
		}
		if (!"1".equals(u.dPIStatus)) {
			return fail("请先完成实名认证");
		}
		if (u.machineType == 0) {
			return fail("请先绑定刷卡器");
		}
		if ("RECEIVABLES".equals(fn) && !"1".equals(u.bankStatus)) {
			return fail("请先绑定结算银行卡");
		}
		return ok("reqMsg", "功能可用");
	}

	/** marhuiAction_*: raw {"marhui":{...}}, error "-1" with the user's P2P account (P2pApi). */
	private Object marhui(HttpExchange ex, Map<String, Object> req) {
		User u = session(ex, req);
		Map<String, Object> account = server.p2p().accountOfAppUser(u.userId);
		Map<String, Object> m = new LinkedHashMap<>();
		if (account == null) {
			m.put("error", "1");
			m.put("msg", "该用户尚未开通P2P账户");
		} else {
			m.put("error", "-1");
			m.put("msg", "绑定成功");
			for (String k : new String[] {"p2p_uid", "p2p_account", "p2p_token", "realName"}) {
				m.put(k, String.valueOf(account.get(k)));
			}
		}
		return map("marhui", m);
	}

	private Object errorLog(HttpExchange ex, Map<String, Object> req) {
		User u = session(ex, req);
		if (str(req, "errorLog").isEmpty()) {
			return fail("日志内容为空");
		}
		Map<String, String> log = new HashMap<>();
		log.put("userId", u.userId);
		log.put("errorLog", str(req, "errorLog"));
		errorLogs.add(log);
		PayServer.log("error log from " + u.mobile + " (" + str(req, "errorLog").length() + " chars)");
		return ok("reqMsg", "日志上传成功");
	}

	// ---------------------------------------------------------------- helpers

	/** The session's user; with a request naming a userId, that user must be the session's. */
	private User session(HttpExchange ex, Map<String, Object> req) {
		String userId = sessions.get(sessionOf(ex));
		if (userId == null) {
			throw new Refusal("9990", "登录已失效,请重新登录");
		}
		if (req != null && !str(req, "userId").isEmpty() && !str(req, "userId").equals(userId)) {
			throw new Refusal("9991", "用户信息与登录不符,请重新登录");
		}
		return users.get(userId);
	}

	private static String sessionOf(HttpExchange ex) {
		String cookie = ex.getRequestHeaders().getFirst("Cookie");
		for (String part : cookie == null ? new String[0] : cookie.split(";")) {
			String p = part.trim();
			if (p.startsWith("JSESSIONID=")) {
				return p.substring(11);
			}
		}
		return "";
	}

	private User byMobile(String mobile) {
		for (User u : users.values()) {
			if (u.mobile.equals(mobile)) {
				return u;
			}
		}
		return null;
	}

	private Set<String> activationCodes() {
		Set<String> codes = new HashSet<>();
		for (String line : server.readData("activation-codes.txt").split("\n")) {
			if (!line.trim().isEmpty() && !line.startsWith("#")) {
				codes.add(line.trim());
			}
		}
		return codes;
	}

	private Object data(String name) {
		return dataCache.computeIfAbsent(name, n -> Json.parse(server.readData(n)));
	}

	private Object rule(String name) {
		Object v = ((Map<?, ?>) data("rules.json")).get(name);
		return v instanceof BigDecimal ? v : String.valueOf(v);
	}

	/** The entry of a list file with that id, or null. */
	private Map<?, ?> find(String file, String id) {
		for (Object o : (List<?>) data(file)) {
			if (String.valueOf(((Map<?, ?>) o).get("id")).equals(id)) {
				return (Map<?, ?>) o;
			}
		}
		return null;
	}

	/** The issuing bank by the card's BIN (banks.json bins). */
	private String bankOf(String pan) {
		for (Object o : (List<?>) data("banks.json")) {
			for (Object bin : (List<?>) ((Map<?, ?>) o).get("bins")) {
				if (pan.startsWith(String.valueOf(bin))) {
					return String.valueOf(((Map<?, ?>) o).get("name"));
				}
			}
		}
		return "银联卡";
	}

	/** start/stop are 1-based and inclusive (1-6, 7-12 ...). */
	private static List<Object> page(List<Object> list, Map<String, Object> req) {
		int start = (int) Math.max(1, num(req, "start"));
		int stop = (int) Math.min(list.size(), num(req, "stop") <= 0 ? list.size() : num(req, "stop"));
		return start > stop ? new ArrayList<>() : new ArrayList<>(list.subList(start - 1, stop));
	}

	private static long date(String text, boolean end) {
		if (text.length() < 10) {
			return end ? Long.MAX_VALUE : 0;
		}
		try {
			long day = new SimpleDateFormat("yyyy-MM-dd").parse(text.substring(0, 10)).getTime();
			return end ? day + 24L * 3600 * 1000 - 1 : day;
		} catch (ParseException e) {
			throw new Refusal("0002", "日期格式不正确");
		}
	}

	private static String base(HttpExchange ex) {
		String host = ex.getRequestHeaders().getFirst("Host");
		return "http://" + (host == null ? "127.0.0.1:" + ex.getLocalAddress().getPort() : host);
	}

	static String str(Map<String, Object> req, String key) {
		Object v = req.get(key);
		if (v == null || v instanceof byte[]) {
			return "";
		}
		if (v instanceof BigDecimal) {
			return ((BigDecimal) v).toPlainString();
		}
		if (v instanceof Map || v instanceof List) {
			return Json.write(v);
		}
		return "null".equals(v) ? "" : v.toString().trim();
	}

	static long num(Map<String, Object> req, String key) {
		try {
			return new BigDecimal(str(req, key)).longValue();
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String digits(String s) {
		return s.replaceAll("\\D", "");
	}

	private static long cents(String yuan) {
		try {
			return new BigDecimal(yuan).movePointRight(2).setScale(0, RoundingMode.HALF_UP).longValue();
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String yuan(long cents) {
		return new BigDecimal(cents).movePointLeft(2).toPlainString();
	}

	private static BigDecimal yuanNumber(long cents) {
		return new BigDecimal(cents).movePointLeft(2);
	}

	private static String mask(String pan) {
		return pan.length() < 10 ? pan : pan.substring(0, 6) + "******" + pan.substring(pan.length() - 4);
	}

	private static String time(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
	}

	private static Map<String, Object> ok() {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("channelId", "10000");
		m.put("reqCode", "0000");
		m.put("reqMsg", "成功");
		return m;
	}

	private static Map<String, Object> ok(String key, Object value) {
		Map<String, Object> m = ok();
		m.put(key, value);
		return m;
	}

	/** A refusal the screens show: the reply 0|0001|Base64(reason), the form every handler shows. */
	private static Map<String, Object> fail(String message) {
		throw new Refusal("0001", message);
	}

	private static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	private static Map<String, Object> castMap(Map<?, ?> m) {
		Map<String, Object> out = new LinkedHashMap<>();
		for (Map.Entry<?, ?> e : m.entrySet()) {
			out.put(String.valueOf(e.getKey()), e.getValue());
		}
		return out;
	}
}
