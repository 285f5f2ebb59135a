package com.quarevel.pay.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.crypto.Cipher;

/**
 * The P2P API of the server stand-in (see PayServer): POST form fields auth, info, sign to
 * /marhui/app/name.do; sign = upper-case MD5 of auth+info+signKey (gb2312 bytes); auth = {"id","token"}
 * of the P2P session. Replies plain JSON, "error" "-1" = success, "1" = not logged in, other codes as
 * each screen handles them, "msg" the message. Loans, borrowers, debts and the security questions are
 * reference data (data/p2p-loans.json, data/p2p-questions.json); all else is state kept in memory.
 */
public class P2pApi {

	static final String SIGN_KEY = "marhuiSignKey2015";
	static final String CRYPT_KEY = "marhuiEncryptKey20150101A";
	static final Charset GB2312 = Charset.forName("GB2312");
	static final BigDecimal MIN_WITHDRAW = new BigDecimal(100), MAX_WITHDRAW = new BigDecimal(50000);
	static final BigDecimal MAX_LIANLIAN = new BigDecimal(100), MIN_LIANLIAN = new BigDecimal("0.01");
	/** paths answered without a session */
	static final Set<String> PUBLIC = Set.of("login", "register", "mixedRegister", "sendSMS", "resetLoginPwd",
			"finance", "queryBorrowDetail", "borrowmessage", "debtMSGInit", "queryDebtDetail", "queryAllQuestionList");
	static final String NO_PERSON = "用户的个人信息未填写,无法申请提现";

	static class User {
		String id, name, pwd, dealPwd, cellPhone = "", appUserId, token;
		boolean dealPwdChanged;
		final Map<String, String> person = new LinkedHashMap<>();
		final List<Map<String, Object>> cards = new ArrayList<>();
		String[] questions, answers;
		BigDecimal usable = BigDecimal.ZERO, freeze = BigDecimal.ZERO, duein = BigDecimal.ZERO;
		final List<Map<String, Object>> funds = new ArrayList<>(), withdraws = new ArrayList<>();
		final Map<String, Long> follows = new LinkedHashMap<>();
	}

	static class Order {
		String no, uid, orderNum, code, phone;
		BigDecimal money;
		boolean fast, paid;
	}

	private final PayServer server;
	private final Random random = new Random();
	private final long started = System.currentTimeMillis();
	private int seq = 10000;
	private final Map<String, User> users = new LinkedHashMap<>();
	private final Map<String, String> tokens = new HashMap<>();
	/** randomCode → {phone, code} of each SMS sent */
	private final Map<String, String[]> sms = new HashMap<>();
	private final Map<String, Order> orders = new LinkedHashMap<>();
	private final Map<String, Map<String, Object>> loans = new LinkedHashMap<>(), debts = new LinkedHashMap<>();
	private final List<Map<String, Object>> tenders = new ArrayList<>(), messages = new ArrayList<>();
	private final Map<String, Object> dictionaries = new LinkedHashMap<>();
	private final List<Object> questionList;

	@SuppressWarnings("unchecked")
	P2pApi(PayServer server) {
		this.server = server;
		Map<String, Object> data = Json.parseObject(server.readData("p2p-loans.json"));
		for (String k : new String[] { "borrowPurposeList", "borrowDeadlineList", "borrowAmountList" }) {
			dictionaries.put(k, data.get(k));
		}
		for (Object o : (List<Object>) data.get("borrowers")) {
			Map<String, Object> b = (Map<String, Object>) o;
			User u = new User();
			u.id = (String) b.get("id");
			u.name = (String) b.get("username");
			u.cellPhone = (String) b.get("cellPhone");
			b.forEach((k, v) -> u.person.put(k, String.valueOf(v)));
			u.person.put("auditStatus", "3");
			users.put(u.id, u);
		}
		for (Object o : (List<Object>) data.get("loans")) {
			loans.put((String) ((Map<String, Object>) o).get("id"), (Map<String, Object>) o);
		}
		for (Object o : (List<Object>) data.get("debts")) {
			debts.put((String) ((Map<String, Object>) o).get("debtId"), (Map<String, Object>) o);
		}
		for (Object o : (List<Object>) data.get("messages")) {
			Map<String, Object> m = (Map<String, Object>) o;
			m.put("id", String.valueOf(++seq));
			messages.add(m);
		}
		questionList = (List<Object>) Json.parse(server.readData("p2p-questions.json"));
	}

	// ---- request handling ----

	synchronized void handle(HttpExchange ex, String name, byte[] body) throws IOException {
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		Map<String, Object> form = new LinkedHashMap<>();
		if (type.startsWith("multipart/")) {
			form.putAll(PayServer.parseMultipart(ex, body));
		} else {
			// UTF-8 unless the body says otherwise (gb2312 bytes don't decode as UTF-8)
			Map<String, String> f = PayServer.parseForm(body, StandardCharsets.UTF_8);
			if (type.toLowerCase().contains("gb") || f.values().stream().anyMatch(v -> v.indexOf('\uFFFD') >= 0)) {
				f = PayServer.parseForm(body, Charset.forName("GBK"));
			}
			form.putAll(f);
		}
		String auth = str(form.get("auth")), info = str(form.get("info")), sign = str(form.get("sign"));
		Map<String, Object> reply;
		if (!PayServer.md5Hex(auth + info + SIGN_KEY, GB2312).equalsIgnoreCase(sign)) {
			reply = err("9", "签名验证失败");
		} else {
			Map<String, Object> in, au;
			try {
				in = info.trim().isEmpty() ? new LinkedHashMap<>() : Json.parseObject(lenient(info.trim()));
				au = auth.trim().isEmpty() ? new LinkedHashMap<>() : Json.parseObject(lenient(auth.trim()));
			} catch (RuntimeException e) {
				in = au = null;
			}
			if (in == null) {
				reply = err("2", "参数错误");
			} else {
				User me = session(au);
				if (me == null && !PUBLIC.contains(name)) {
					reply = err("1", "请先登录");
				} else {
					reply = dispatch(name, in, me, form);
				}
			}
		}
		PayServer.log("p2p " + name + " -> " + reply.get("error") + " " + reply.get("msg"));
		PayServer.send(ex, 200, Json.write(reply), StandardCharsets.UTF_8);
	}

	private User session(Map<String, Object> auth) {
		String uid = tokens.get(str(auth.get("token")));
		String id = str(auth.containsKey("id") ? auth.get("id") : auth.containsKey("uid") ? auth.get("uid") : auth.get("userId"));
		return uid == null || (!id.isEmpty() && !id.equals(uid)) ? null : users.get(uid);
	}

	private Map<String, Object> dispatch(String name, Map<String, Object> in, User me, Map<String, Object> form) {
		switch (name) {
		case "sendSMS": return sendSms(in);
		case "register": return register(in, null);
		case "mixedRegister": return register(in, str(in.get("userId")));
		case "login": return login(in);
		case "resetLoginPwd": return resetLoginPwd(in);
		case "queryHome": return ok("accountSum", money(me.usable.add(me.freeze).add(me.duein)), "usableAmount", money(me.usable));
		case "queryPerson": return queryPerson(me);
		case "addPerson": return addPerson(me, in);
		case "uploadFiles": return uploadFiles(me, in, form);
		case "queryBank": return me.cards.isEmpty() ? err("-2", "未填写银行卡信息") : ok("lists", me.cards);
		case "addBank": return addBank(me, in);
		case "updateBankInfo": return updateBank(me, in);
		case "updateDealPwd": return updateDealPwd(me, in);
		case "queryAllQuestionList": return ok("list", questionList);
		case "getUserQuestion": return me.questions == null ? err("2", "您还没有设置安全问题")
				: ok("questionOne", me.questions[0], "questionTwo", me.questions[1], "questionThree", me.questions[2]);
		case "saveOrUpdatePwdAnswer": return saveAnswers(me, in);
		case "checkUserAnswer": return checkAnswers(me, in);
		case "queryWithdraw": return queryWithdraw(me);
		case "addWithdraw": return addWithdraw(me, in);
		case "queryWithdrawList": return ok("pageBean", page(me.withdraws, in, 10));
		case "queryFundsRecodeList": return fundRecords(me, in);
		case "lianlianOrderNo": return lianlianOrder(me, in);
		case "fastMerchantOrderId": return fastOrder(me, in);
		case "fastSms": return fastSms(me, in);
		case "fastPay": return fastPay(me, in);
		case "finance": return finance(in);
		case "queryBorrowDetail": return borrowDetail(in);
		case "financeInvest": return invest(me, in);
		case "homeBorrowTenderInList": return tenderList(me, in, false);
		case "homeBorrowInvestList": return tenderList(me, in, true);
		case "borrowConcernList": return concernList(me, in);
		case "focusOnUser": return focus(me, in);
		case "borrowmessage": return ok("pageBean", page(messagesOf("borrowId", str(in.get("id"))), in, 100));
		case "debtMSGInit": return ok("pageBean", page(messagesOf("debtId", str(in.get("id"))), in, 100));
		case "addBorrowMSG": return addMessage(me, in, "borrowId", loans);
		case "addDebtMSG": return addMessage(me, in, "debtId", debts);
		case "queryDebtDetail": return debtDetail(me, in);
		case "addAuctingDebt": return auction(me, in);
		default: return err("2", "未知接口 " + name + ".do");
		}
	}

	// ---- users, sessions, SMS ----

	private Map<String, Object> sendSms(Map<String, Object> in) {
		String phone = str(in.get("cellPhone"));
		if (!phone.matches("1\\d{10}")) {
			return err("2", "手机号码格式不正确");
		}
		boolean existCheck = !str(in.get("checkExist")).isEmpty() || !str(in.get("isExist")).isEmpty();
		if (existCheck && byPhone(phone) != null) {
			return err("5", "该手机号已注册");
		}
		String code = String.format("%06d", random.nextInt(1000000)), randomCode = Long.toHexString(random.nextLong());
		sms.put(randomCode, new String[] { phone, code });
		server.sendSms(phone, code);
		return ok("randomCode", randomCode, "recivePhone", phone);
	}

	/** The code typed matches the SMS the randomCode names (sent to recivePhone, when given); used once. */
	private boolean smsOk(Map<String, Object> in) {
		String[] s = sms.get(str(in.get("randomCode")));
		String phone = str(in.get("recivePhone"));
		if (s == null || !s[1].equals(str(in.get("code")).trim()) || (!phone.isEmpty() && !phone.equals(s[0]))) {
			return false;
		}
		sms.remove(str(in.get("randomCode")));
		return true;
	}

	private Map<String, Object> register(Map<String, Object> in, String appUserId) {
		String name = plain(str(in.get("name"))).trim(), pwd = plain(str(in.get("pwd")));
		String phone = str(in.containsKey("cellPhone") ? in.get("cellPhone") : in.get("phone"));
		if (name.isEmpty() || pwd.isEmpty()) {
			return err("2", "用户名和密码不能为空");
		} else if (byName(name) != null) {
			return err("2", "用户名已存在");
		} else if (byPhone(phone) != null) {
			return err("2", "该手机号已注册");
		} else if (appUserId != null && (appUserId.isEmpty() || accountOfAppUser(appUserId) != null)) {
			return err("2", "该用户已开通P2P账户");
		} else if (!smsOk(in)) {
			return err("2", "验证码错误");
		}
		User u = new User();
		u.id = String.valueOf(++seq);
		u.name = name;
		u.pwd = u.dealPwd = pwd; // 原始交易密码 = 登录密码
		u.cellPhone = phone;
		u.appUserId = appUserId;
		if (appUserId != null) {
			u.person.put("realName", plain(str(in.get("userName"))));
			u.person.put("idNo", str(in.get("identityCard")));
		}
		u.person.put("cellPhone", phone);
		users.put(u.id, u);
		newToken(u);
		return ok("msg", "注册成功", "id", u.id);
	}

	private Map<String, Object> login(Map<String, Object> in) {
		String name = plain(str(in.get("name"))).trim();
		User u = byName(name) != null ? byName(name) : byPhone(name);
		if (u == null || u.pwd == null || !u.pwd.equals(plain(str(in.get("pwd"))))) {
			return err("3", "用户名或密码错误");
		}
		return ok("msg", "登录成功", "id", u.id, "token", newToken(u), "realName", nz(u.person.get("realName")));
	}

	private Map<String, Object> resetLoginPwd(Map<String, Object> in) {
		User u = byPhone(str(in.get("cellPhone")));
		String pwd = plain(str(in.get("newPwd")));
		if (u == null) {
			return err("2", "该手机号未注册");
		} else if (pwd.isEmpty()) {
			return err("2", "新密码不能为空");
		} else if (!smsOk(in)) {
			return err("2", "验证码错误");
		}
		u.pwd = pwd;
		return ok("msg", "密码重置成功");
	}

	private String newToken(User u) {
		u.token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
		tokens.put(u.token, u.id);
		return u.token;
	}

	private User byName(String name) {
		return users.values().stream().filter(u -> name.equals(u.name)).findFirst().orElse(null);
	}

	private User byPhone(String phone) {
		return phone.isEmpty() ? null : users.values().stream().filter(u -> phone.equals(u.cellPhone)).findFirst().orElse(null);
	}

	/** The P2P account registered for the app's user (mixedRegister.do), or null: p2p_uid, p2p_account, p2p_token, realName. */
	public synchronized Map<String, Object> accountOfAppUser(String appUserId) {
		for (User u : users.values()) {
			if (appUserId != null && appUserId.equals(u.appUserId)) {
				Map<String, Object> m = new LinkedHashMap<>();
				m.put("p2p_uid", u.id);
				m.put("p2p_account", u.name);
				m.put("p2p_token", u.token);
				m.put("realName", nz(u.person.get("realName")));
				return m;
			}
		}
		return null;
	}

	// ---- personal info, bank cards, passwords, questions ----

	static final String[] PERSON_KEYS = { "realName", "idNo", "cellPhone", "sex", "birthday", "highestEdu", "eduStartDay",
			"school", "maritalStatus", "hasChild", "hasHourse", "hasHousrseLoan", "hasCar", "hasCarLoan", "nativePlacePro",
			"nativePlaceCity", "registedPlacePro", "registedPlaceCity", "address", "telephone", "personalHead" };

	private Map<String, Object> queryPerson(User me) {
		if (nz(me.person.get("realName")).isEmpty() && nz(me.person.get("idNo")).isEmpty()) {
			return err("-2", "未填写个人信息");
		}
		Map<String, Object> r = ok("userId", me.id, "auditStatus", nz(me.person.get("auditStatus")));
		for (String k : PERSON_KEYS) {
			r.put(k, nz(me.person.get(k)));
		}
		return r;
	}

	private Map<String, Object> addPerson(User me, Map<String, Object> in) {
		if ("3".equals(me.person.get("auditStatus"))) {
			return err("2", "个人信息已审核通过,不能修改");
		}
		Map<String, String> p = new LinkedHashMap<>(me.person);
		for (String k : PERSON_KEYS) {
			String v = str(in.get(k)).trim();
			if (!v.contains("*") && !v.equals("null")) { // 打码的身份证号、手机号保持原值
				p.put(k, v);
			}
		}
		if (nz(p.get("realName")).isEmpty() || nz(p.get("idNo")).isEmpty()) {
			return err("2", "真实姓名和身份证号不能为空");
		} else if (!nz(p.get("cellPhone")).matches("1\\d{10}")) {
			return err("2", "手机号码格式不正确");
		} else if (!smsOk(in)) {
			return err("2", "验证码错误");
		}
		p.put("auditStatus", "3"); // 审核由替身直接通过
		me.person.putAll(p);
		me.cellPhone = p.get("cellPhone");
		return ok("msg", "保存成功");
	}

	private Map<String, Object> uploadFiles(User me, Map<String, Object> in, Map<String, Object> form) {
		byte[] data = null;
		Map<String, Object> parts = new LinkedHashMap<>(form);
		parts.keySet().removeAll(List.of("auth", "info", "sign"));
		List<Object> values = new ArrayList<>(parts.values());
		values.addAll(in.values());
		for (Object v : values) { // a file part, or a field holding the picture in Base64
			if (data == null && (v instanceof byte[] || str(v).length() > 200)) {
				data = v instanceof byte[] ? (byte[]) v : base64(str(v));
			}
		}
		if (data == null || data.length == 0) {
			return err("2", "没有收到图片");
		}
		String name = str(in.get("fileName")).replaceAll("[^\\w.]", "");
		String file = "upload/head/" + me.id + "_" + (++seq) + "_" + (name.isEmpty() ? "head.jpg" : name);
		server.putFile("/marhui/" + file, data);
		return ok("msg", "上传成功", "fileName", file);
	}

	private Map<String, Object> addBank(User me, Map<String, Object> in) {
		String cardNo = str(in.get("bankCard")).replace(" ", "");
		if (!"3".equals(me.person.get("auditStatus"))) {
			return err("2", "在您的个人信息审核通过之前不能添加银行卡！");
		} else if (me.cards.size() >= 2) {
			return err("2", "最多只能绑定两张银行卡");
		} else if (!cardNo.matches("\\d{12,19}")) {
			return err("2", "银行卡号不正确");
		} else if (str(in.get("bankName")).isEmpty()) {
			return err("2", "请填写开户银行");
		} else if (!smsOk(in)) {
			return err("2", "验证码错误");
		}
		String holder = str(in.get("cardUserName"));
		Map<String, Object> card = new LinkedHashMap<>();
		card.put("id", String.valueOf(++seq));
		card.put("cardNo", cardNo);
		card.put("bankName", str(in.get("bankName")));
		card.put("branchBankName", str(in.get("subBankName")));
		card.put("cardUserName", holder.isEmpty() || holder.equals("null") ? nz(me.person.get("realName")) : holder);
		me.cards.add(card);
		return ok("msg", "添加成功");
	}

	private Map<String, Object> updateBank(User me, Map<String, Object> in) {
		Map<String, Object> card = card(me, str(in.get("bankId")));
		String cardNo = str(in.get("mBankCard")).replace(" ", "");
		if (card == null) {
			return err("2", "银行卡不存在");
		} else if (!me.dealPwd.equals(plain(str(in.get("dealpwd"))))) {
			return err("2", "交易密码错误");
		} else if (!cardNo.matches("\\d{12,19}") || str(in.get("mBankName")).isEmpty()) {
			return err("2", "请填写正确的开户银行和银行卡号");
		}
		card.put("cardNo", cardNo);
		card.put("bankName", str(in.get("mBankName")));
		card.put("branchBankName", str(in.get("mSubBankName")));
		return ok("msg", "修改成功");
	}

	private static Map<String, Object> card(User me, String id) {
		return me.cards.stream().filter(c -> c.get("id").equals(id)).findFirst().orElse(null);
	}

	private Map<String, Object> updateDealPwd(User me, Map<String, Object> in) {
		String pwd = plain(str(in.get("newPwd")));
		if (!me.dealPwd.equals(plain(str(in.get("oldPwd"))))) {
			return err("2", "原始交易密码错误");
		} else if (pwd.isEmpty()) {
			return err("2", "交易密码不能为空");
		}
		me.dealPwd = pwd;
		me.dealPwdChanged = true;
		return ok("msg", "设置成功");
	}

	private Map<String, Object> saveAnswers(User me, Map<String, Object> in) {
		String[] q = { str(in.get("questionOne")), str(in.get("questionTwo")), str(in.get("questionThree")) };
		String[] a = { str(in.get("answerOne")).trim(), str(in.get("answerTwo")).trim(), str(in.get("answerThree")).trim() };
		List<String> known = new ArrayList<>();
		questionList.forEach(o -> known.add(str(((Map<?, ?>) o).get("requestion"))));
		if (!known.containsAll(List.of(q)) || q[0].equals(q[1]) || q[1].equals(q[2]) || q[0].equals(q[2])) {
			return err("2", "请选择三个不同的安全问题");
		} else if (a[0].isEmpty() || a[1].isEmpty() || a[2].isEmpty()) {
			return err("2", "答案不能为空");
		}
		me.questions = q;
		me.answers = a;
		return ok("msg", "设置成功");
	}

	private Map<String, Object> checkAnswers(User me, Map<String, Object> in) {
		if (me.answers == null) {
			return err("4", "您还没有设置安全问题");
		}
		String[] keys = { "answerOne", "answerTwo", "answerThree" };
		for (int i = 0; i < 3; i++) {
			if (!me.answers[i].equals(str(in.get(keys[i])).trim())) {
				return err(String.valueOf(i + 1), "问题" + "一二三".charAt(i) + "回答不正确");
			}
		}
		return ok("msg", "回答正确");
	}

	/** -4 no security questions, -3 trade password never changed from the original, else null. */
	private static Map<String, Object> safety(User me) {
		if (me.questions == null) {
			return err("-4", "请设置安全问题");
		}
		return me.dealPwdChanged ? null : err("-3", "请先修改交易密码");
	}

	// ---- balance: recharge, withdraw, fund records ----

	private void fund(User u, String mode, BigDecimal handle) {
		Map<String, Object> f = new LinkedHashMap<>();
		f.put("id", String.valueOf(++seq));
		f.put("fundMode", mode);
		f.put("handleSum", money(handle));
		f.put("usableSum", money(u.usable));
		f.put("freezeSum", money(u.freeze));
		f.put("dueinSum", money(u.duein));
		f.put("sum", money(u.usable.add(u.freeze).add(u.duein)));
		f.put("recordTime", time(System.currentTimeMillis()));
		f.put("username", u.name);
		u.funds.add(0, f);
	}

	private Map<String, Object> queryWithdraw(User me) {
		Map<String, Object> r = !"3".equals(me.person.get("auditStatus")) ? err("2", NO_PERSON)
				: me.cards.isEmpty() ? err("1001", "您还没有绑定银行卡,请先添加银行卡") : ok();
		r.put("realName", nz(me.person.get("realName")));
		r.put("bindingPhone", me.cellPhone);
		r.put("usableSum", money(me.usable));
		r.put("freezeSum", money(me.freeze));
		r.put("max_withdraw", money(me.usable.min(MAX_WITHDRAW)));
		r.put("bankList", me.cards);
		return r;
	}

	private Map<String, Object> addWithdraw(User me, Map<String, Object> in) {
		BigDecimal m = amount(in.get("money"));
		Map<String, Object> card = card(me, str(in.get("bankId")));
		if (!"3".equals(me.person.get("auditStatus"))) {
			return err("2", NO_PERSON);
		} else if (me.cards.isEmpty()) {
			return err("1001", "您还没有绑定银行卡,请先添加银行卡");
		} else if (card == null) {
			return err("2", "请选择提现银行卡");
		} else if (m == null || m.compareTo(MIN_WITHDRAW) < 0 || m.compareTo(MAX_WITHDRAW) > 0) {
			return err("2", "提现金额必须在100到50000元之间");
		} else if (m.compareTo(me.usable) > 0) {
			return err("2", "可用余额不足");
		} else if (!me.dealPwd.equals(plain(str(in.get("dealpwd"))))) {
			return err("2", "交易密码错误");
		} else if (!smsOk(in)) {
			return err("2", "验证码错误");
		}
		me.usable = me.usable.subtract(m);
		me.freeze = me.freeze.add(m);
		fund(me, "提现冻结", m);
		Map<String, Object> w = new LinkedHashMap<>();
		w.put("id", String.valueOf(++seq));
		w.put("cellPhone", me.cellPhone);
		w.put("acount", card.get("cardNo"));
		w.put("sum", money(m));
		w.put("poundage", "0.00");
		w.put("applyTime", time(System.currentTimeMillis()));
		w.put("status", "1"); // 审核中: 资金冻结，等待后台转账
		me.withdraws.add(0, w);
		return ok("msg", "添加提现成功");
	}

	private Map<String, Object> fundRecords(User me, Map<String, Object> in) {
		int days = Math.abs(amount(in.get("days")) == null ? 0 : amount(in.get("days")).intValue());
		long from = days == 0 ? 0 : System.currentTimeMillis() - days * 86400000L;
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> f : me.funds) {
			if (Long.parseLong(str(((Map<?, ?>) f.get("recordTime")).get("time"))) >= from) {
				rows.add(f);
			}
		}
		return ok("usableSum", money(me.usable), "freezeSum", money(me.freeze),
				"sum", money(me.usable.add(me.freeze).add(me.duein)), "pageBean", page(rows, in, 10));
	}

	private Order order(User me, BigDecimal money, boolean fast, String prefix) {
		Order o = new Order();
		o.no = prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++seq);
		o.uid = me.id;
		o.money = money;
		o.fast = fast;
		orders.put(o.no, o);
		return o;
	}

	private Map<String, Object> lianlianOrder(User me, Map<String, Object> in) {
		BigDecimal m = amount(in.get("money"));
		if (m == null || m.compareTo(MIN_LIANLIAN) < 0 || m.compareTo(MAX_LIANLIAN) > 0) {
			return err("2", "充值金额必须在0.01到100元之间");
		}
		return ok("orderNo", order(me, m, false, "LL").no, "money", money(m));
	}

	/**
	 * The LianLian payment notice's stand-in (the pay SDK answers unpaid, so nothing else pays an
	 * order): marks the lianlianOrderNo.do order paid, credits its money to the user's balance and
	 * records the fund movement. False when the order is unknown or already paid.
	 */
	public synchronized boolean markLianlianPaid(String orderNo) {
		Order o = orders.get(orderNo);
		if (o == null || o.fast || o.paid) {
			return false;
		}
		o.paid = true;
		User u = users.get(o.uid);
		u.usable = u.usable.add(o.money);
		fund(u, "充值", o.money);
		return true;
	}

	private Map<String, Object> fastOrder(User me, Map<String, Object> in) {
		BigDecimal cents = amount(in.get("money"));
		if (cents == null || cents.compareTo(new BigDecimal(100)) < 0 || cents.stripTrailingZeros().scale() > 0) {
			return err("2", "充值金额不能少于1元");
		}
		return ok("merchantOrderId", order(me, cents.movePointLeft(2), true, "KJ").no);
	}

	/** The quick-pay order the request names (merchantOrderId / orderNo / orderNumber, or any value that is one). */
	private Order fastOrderOf(User me, Map<String, Object> in) {
		for (Object v : in.values()) {
			for (Order o : orders.values()) {
				if (o.fast && o.uid.equals(me.id) && (str(v).equals(o.no) || str(v).equals(o.orderNum))) {
					return o;
				}
			}
		}
		return null;
	}

	private Map<String, Object> fastSms(User me, Map<String, Object> in) {
		Order o = fastOrderOf(me, in);
		String card = str(in.get("bankCard")).replace(" ", ""), phone = str(in.get("phone")), name = str(in.get("name")).trim();
		String realName = nz(me.person.get("realName"));
		if (o == null || o.paid) {
			return err("2", "订单不存在或已支付");
		} else if (!card.matches("\\d{12,19}")) {
			return err("2", "银行卡号不正确");
		} else if (name.isEmpty() || str(in.get("idCard")).trim().isEmpty()) {
			return err("2", "请填写持卡人姓名和身份证号");
		} else if (!realName.isEmpty() && !realName.equals(name)) {
			return err("2", "持卡人姓名与实名信息不一致");
		} else if (!phone.matches("1\\d{10}")) {
			return err("2", "手机号码格式不正确");
		}
		o.orderNum = "B" + (++seq);
		o.phone = phone;
		o.code = String.format("%06d", random.nextInt(1000000));
		server.sendSms(phone, o.code);
		return ok("orderNum", o.orderNum);
	}

	private Map<String, Object> fastPay(User me, Map<String, Object> in) {
		Order o = fastOrderOf(me, in);
		BigDecimal cents = amount(in.get("money"));
		String code = str(in.get("code"));
		for (String k : new String[] { "verifyCode", "smsCode", "checkCode" }) {
			code = code.isEmpty() ? str(in.get(k)) : code;
		}
		if (o == null || o.code == null) {
			return err("2", "订单不存在");
		} else if (o.paid) {
			return err("2", "订单已支付");
		} else if (cents != null && cents.compareTo(o.money.movePointRight(2)) != 0) {
			return err("2", "充值金额与订单不符");
		} else if (!o.code.equals(code.trim())) {
			return err("2", "验证码错误");
		}
		o.paid = true;
		me.usable = me.usable.add(o.money);
		fund(me, "快捷充值", o.money);
		return ok("msg", "充值成功");
	}

	// ---- loans, tenders, follows, messages ----

	private static BigDecimal num(Map<String, Object> m, String k) {
		BigDecimal v = amount(m.get(k));
		return v == null ? BigDecimal.ZERO : v;
	}

	/** The loan as the lists show it (schedules = percent raised, remaining amount and time). */
	private Map<String, Object> loanRow(Map<String, Object> loan) {
		Map<String, Object> r = new LinkedHashMap<>(loan);
		BigDecimal amount = num(loan, "borrowAmount"), raised = num(loan, "hasInvestAmount");
		r.put("schedules", raised.multiply(new BigDecimal(100)).divide(amount, 0, RoundingMode.DOWN).toPlainString());
		r.put("remainAmount", money(amount.subtract(raised)));
		long end = started + num(loan, "raiseDays").longValue() * 86400000L;
		r.put("remainTime", "2".equals(loan.get("borrowStatus")) ? String.valueOf(Math.max(0, (end - System.currentTimeMillis()) / 1000)) : "0");
		User b = users.get(str(loan.get("userId")));
		r.put("username", b == null ? "" : b.name);
		r.put("borrowerName", b == null ? "" : nz(b.person.get("realName")));
		return r;
	}

	private Map<String, Object> finance(Map<String, Object> in) {
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> loan : loans.values()) {
			if (!"4".equals(loan.get("borrowStatus")) && !"5".equals(loan.get("borrowStatus"))) { // 投资列表: 未满标的标
				rows.add(loanRow(loan));
			}
		}
		Map<String, Object> r = ok("pageBean", page(rows, in, 5));
		r.putAll(dictionaries);
		return r;
	}

	private Map<String, Object> borrowDetail(Map<String, Object> in) {
		String id = str(in.containsKey("borrowId") ? in.get("borrowId") : in.get("id"));
		Map<String, Object> loan = loans.get(id);
		if (loan == null) {
			return err("2", "借款标不存在");
		}
		Map<String, Object> r = ok();
		r.putAll(loanRow(loan));
		// the same values under the names of the app's BorrowRecord
		String[][] alias = { { "title", "borrowTitle" }, { "amount", "borrowAmount" }, { "rate", "annualRate" },
				{ "term", "isDayThe" }, { "repayMode", "paymentMode" }, { "status", "borrowStatus" },
				{ "progress", "schedules" }, { "minAmount", "minTenderedSum" }, { "maxAmount", "maxTenderedSum" },
				{ "investCount", "investNum" }, { "raised", "hasInvestAmount" }, { "description", "detail" },
				{ "userName", "username" }, { "createTime", "publishTime" } };
		for (String[] a : alias) {
			r.put(a[0], r.get(a[1]));
		}
		r.put("borrowId", id);
		return r;
	}

	private Map<String, Object> invest(User me, Map<String, Object> in) {
		Map<String, Object> loan = loans.get(str(in.get("id")));
		BigDecimal a = amount(in.get("amount"));
		if (loan == null) {
			return err("2", "借款标不存在");
		} else if (me.id.equals(loan.get("userId"))) {
			return err("2", "不能投自己发的标");
		}
		Map<String, Object> safety = safety(me);
		if (safety != null) {
			return safety;
		}
		BigDecimal remain = num(loan, "borrowAmount").subtract(num(loan, "hasInvestAmount"));
		BigDecimal min = num(loan, "minTenderedSum"), max = num(loan, "maxTenderedSum");
		if (!"2".equals(loan.get("borrowStatus"))) {
			return err("2", "该标不在招标中");
		} else if ("1".equals(loan.get("hasPWD")) && !me.dealPwd.equals(plain(str(in.get("investPWD"))))) {
			return err("2", "交易密码错误");
		} else if (a == null || a.signum() <= 0) {
			return err("2", "请输入正确的投资金额");
		} else if (a.compareTo(remain) > 0) {
			return err("2", "投资金额高于还差金额");
		} else if (a.compareTo(min) < 0 && min.compareTo(remain) < 0) {
			return err("2", "投资金额低于最小投标金额");
		} else if (max.signum() > 0 && a.compareTo(max) > 0) {
			return err("2", "投资金额高于最大投标金额");
		} else if (a.compareTo(me.usable) > 0) {
			return err("2", "可用余额不足");
		}
		me.usable = me.usable.subtract(a);
		me.freeze = me.freeze.add(a);
		fund(me, "投标冻结", a);
		Map<String, Object> t = new LinkedHashMap<>();
		t.put("uid", me.id);
		t.put("borrowId", loan.get("id"));
		t.put("amount", a);
		t.put("time", System.currentTimeMillis());
		tenders.add(0, t);
		loan.put("hasInvestAmount", money(num(loan, "hasInvestAmount").add(a)));
		loan.put("investNum", String.valueOf(num(loan, "investNum").intValue() + 1));
		if (a.compareTo(remain) == 0) { // 满标: 复审由替身直接通过，冻结资金转为待收，进入还款中
			loan.put("borrowStatus", "4");
			for (Map<String, Object> x : tenders) {
				User u = users.get(x.get("uid"));
				if (x.get("borrowId").equals(loan.get("id")) && u != null) {
					BigDecimal v = (BigDecimal) x.get("amount");
					u.freeze = u.freeze.subtract(v);
					u.duein = u.duein.add(v);
					fund(u, "满标划款", v);
				}
			}
		}
		return ok("msg", "投标成功");
	}

	/** The user's tenders: on loans still raising (status 2, 3) or, when succeeded, on loans lent out (4, 5). */
	private Map<String, Object> tenderList(User me, Map<String, Object> in, boolean succeeded) {
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> t : tenders) {
			Map<String, Object> loan = loans.get(t.get("borrowId"));
			boolean lent = "4".equals(loan.get("borrowStatus")) || "5".equals(loan.get("borrowStatus"));
			if (t.get("uid").equals(me.id) && lent == succeeded && titled(loan, in)) {
				Map<String, Object> r = loanRow(loan);
				r.put("borrowId", loan.get("id"));
				r.put("investAmount", money((BigDecimal) t.get("amount")));
				r.put("times", format((Long) t.get("time")));
				r.put("investTime", format((Long) t.get("time")));
				rows.add(r);
			}
		}
		return ok("pageBean", page(rows, in, 10));
	}

	private static boolean titled(Map<String, Object> loan, Map<String, Object> in) {
		return str(in.get("title")).isEmpty() || str(loan.get("borrowTitle")).contains(str(in.get("title")));
	}

	/** Loans of the borrowers the user follows. */
	private Map<String, Object> concernList(User me, Map<String, Object> in) {
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> loan : loans.values()) {
			Long since = me.follows.get(str(loan.get("userId")));
			if (since != null && titled(loan, in)) {
				Map<String, Object> r = loanRow(loan);
				r.put("borrowId", loan.get("id"));
				r.put("times", format(since));
				rows.add(r);
			}
		}
		return ok("pageBean", page(rows, in, 10));
	}

	private Map<String, Object> focus(User me, Map<String, Object> in) {
		String uid = str(in.get("userId"));
		if (!users.containsKey(uid)) {
			return err("2", "用户不存在");
		} else if (uid.equals(me.id)) {
			return err("2", "不能关注自己");
		} else if (me.follows.containsKey(uid)) {
			return err("2", "你已关注过该用户");
		}
		me.follows.put(uid, System.currentTimeMillis());
		return ok("msg", "关注成功");
	}

	private List<Map<String, Object>> messagesOf(String key, String id) {
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> m : messages) {
			if (id.equals(m.get(key))) {
				User u = users.get(str(m.get("userId")));
				Map<String, Object> r = new LinkedHashMap<>(m);
				r.put("msgTime", Map.of("time", str(m.get("msgTime"))));
				r.put("username", u == null ? "" : u.name);
				r.put("personalHead", u == null ? "" : nz(u.person.get("personalHead")));
				rows.add(0, r);
			}
		}
		return rows;
	}

	private Map<String, Object> addMessage(User me, Map<String, Object> in, String key, Map<String, Map<String, Object>> targets) {
		String id = str(in.get("id")), text = str(in.get("msg")).trim();
		if (!targets.containsKey(id)) {
			return err("2", "留言对象不存在");
		} else if (text.isEmpty()) {
			return err("2", "留言内容不能为空");
		}
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("id", String.valueOf(++seq));
		m.put(key, id);
		m.put("userId", me.id);
		m.put("msgContent", text);
		m.put("msgTime", String.valueOf(System.currentTimeMillis()));
		messages.add(m);
		return ok("msg", "留言成功");
	}

	// ---- debt transfer ----

	private static BigDecimal highest(Map<String, Object> debt) {
		return num(debt, "auctionHighPrice").max(num(debt, "auctionBasePrice"));
	}

	private Map<String, Object> debtDetail(User me, Map<String, Object> in) {
		Map<String, Object> debt = debts.get(str(in.get("id")));
		if (debt == null) {
			return err("2", "债权不存在");
		}
		Map<String, Object> loan = loanRow(loans.get(str(debt.get("borrowId"))));
		Map<String, Object> borrow = new LinkedHashMap<>();
		for (String k : new String[] { "borrowerName", "annualRate", "borrowTitle", "borrowWay", "isDayThe", "deadline" }) {
			borrow.put(k, loan.get(k));
		}
		borrow.put("earnMount", loan.get("borrowAmount"));
		Map<String, Object> param = new LinkedHashMap<>(debt);
		param.put("auctionCount", str(debt.getOrDefault("auctionCount", "0")));
		param.put("viewCount", str(debt.getOrDefault("viewCount", "0")));
		param.remove("bidder");
		User a = users.get(str(debt.get("alienatorId")));
		Map<String, Object> user = new LinkedHashMap<>();
		for (String k : new String[] { "nativePlaceCity", "nativePlacePro", "personalHead", "lastDate", "createTime", "address", "creditratingIco", "vipStatus" }) {
			user.put(k, nz(a.person.get(k)));
		}
		user.put("username", a.name);
		return ok("accountSum", money(me == null ? BigDecimal.ZERO : me.usable), "maxAuctionPrice", money(highest(debt)),
				"borrow", borrow, "paramMap", param, "userMap", user);
	}

	private Map<String, Object> auction(User me, Map<String, Object> in) {
		Map<String, Object> debt = debts.get(str(in.get("debtId")));
		BigDecimal p = amount(in.get("auctionPrice"));
		if (debt == null || !"2".equals(debt.get("debtStatus"))) {
			return err("2", "该债权不在竞拍中");
		} else if (me.id.equals(debt.get("alienatorId"))) {
			return err("2", "不能竞拍自己的债权");
		}
		Map<String, Object> safety = safety(me);
		if (safety != null) {
			return safety;
		} else if (!me.dealPwd.equals(plain(str(in.get("pwd"))))) {
			return err("2", "交易密码错误");
		} else if (p == null || p.compareTo(num(debt, "auctionBasePrice")) < 0) {
			return err("2", "竞拍价格不能低于转让底价");
		} else if (p.compareTo(num(debt, "auctionHighPrice")) <= 0) {
			return err("2", "竞拍价格必须高于当前最高价");
		} else if (p.compareTo(me.usable) > 0) {
			return err("2", "可用余额不足");
		}
		User prev = users.get(str(debt.get("bidder")));
		if (prev != null) { // 被超过的出价解冻
			BigDecimal v = num(debt, "auctionHighPrice");
			prev.freeze = prev.freeze.subtract(v);
			prev.usable = prev.usable.add(v);
			fund(prev, "竞拍解冻", v);
		}
		me.usable = me.usable.subtract(p);
		me.freeze = me.freeze.add(p);
		fund(me, "竞拍冻结", p);
		debt.put("auctionHighPrice", money(p));
		debt.put("bidder", me.id);
		debt.put("auctionCount", String.valueOf(num(debt, "auctionCount").intValue() + 1));
		return ok("msg", "竞拍成功");
	}

	// ---- helpers ----

	private static Map<String, Object> ok(Object... kv) {
		Map<String, Object> r = err("-1", "操作成功");
		for (int i = 0; i < kv.length; i += 2) {
			r.put((String) kv[i], kv[i + 1]);
		}
		return r;
	}

	private static Map<String, Object> err(String code, String msg) {
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("error", code);
		r.put("msg", msg);
		return r;
	}

	/** pageBean of the curPage asked for (1-based): page, pageNum, pageSize, totalNum, totalPageNum. */
	private static Map<String, Object> page(List<Map<String, Object>> rows, Map<String, Object> in, int size) {
		int cur = Math.max(1, amount(in.get("curPage")) == null ? 1 : amount(in.get("curPage")).intValue());
		Map<String, Object> p = new LinkedHashMap<>();
		p.put("page", rows.subList(Math.min(rows.size(), (cur - 1) * size), Math.min(rows.size(), cur * size)));
		p.put("pageNum", cur);
		p.put("pageSize", size);
		p.put("totalNum", rows.size());
		p.put("totalPageNum", (rows.size() + size - 1) / size);
		return p;
	}

	static String str(Object o) {
		return o == null ? "" : o instanceof BigDecimal ? ((BigDecimal) o).toPlainString() : o.toString();
	}

	static String nz(String s) {
		return s == null ? "" : s;
	}

	static BigDecimal amount(Object o) {
		try {
			return new BigDecimal(str(o).trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	static String money(BigDecimal v) {
		return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	static Map<String, Object> time(long ms) {
		Map<String, Object> t = new LinkedHashMap<>();
		t.put("time", String.valueOf(ms));
		return t;
	}

	static String format(long ms) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
	}

	static byte[] base64(String s) {
		try {
			return Base64.getMimeDecoder().decode(s);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/** A field the app sent CryptUtil.encrypt'ed (Base64 of 3DES with the app's key), else the text as sent. */
	static String plain(String s) {
		byte[] b = base64(s);
		if (b == null || b.length == 0 || b.length % 8 != 0) {
			return s;
		}
		try {
			return new String(PayServer.des3(Cipher.DECRYPT_MODE, CRYPT_KEY, b), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	/** JSON as the app writes it: single-quoted strings ("{'id':'3'}") become double-quoted. */
	static String lenient(String s) {
		StringBuilder sb = new StringBuilder();
		char q = 0;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (q == 0) {
				if (c == '\'' || c == '"') {
					q = c;
					sb.append('"');
				} else {
					sb.append(c);
				}
			} else if (c == '\\' && i + 1 < s.length()) {
				sb.append(c).append(s.charAt(++i));
			} else if (c == q) {
				q = 0;
				sb.append('"');
			} else {
				sb.append(c == '"' ? "\\\"" : String.valueOf(c));
			}
		}
		return sb.toString();
	}
}
