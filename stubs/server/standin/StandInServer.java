/*
 * The stand-in for the project's one outside server (platform API, accounts, billing). It is not that
 * server rebuilt: a plain stand-in for the tests and the demo start, on http://127.0.0.1:18080 (the JDK's
 * com.sun.net.httpserver), answering what the SDK's own code sends and reads (../shared/PROTOCOL.md).
 *
 * - Platform API: /main/index.php?m=index&a=<action>&, replies {"code":15,"message":..,"data":{..}};
 *   15 is success, any other code a failure with its message.
 * - Accounts (/user/...): the user envelope {"a","code","message","data":{userid, username, password, ...}};
 *   code 5 is success (OtherManager's auto login), 0 a failure.
 * - Billing (/pay/deposit): {"code":4,"message":"ok","content":"<deposit id>"} when paid, else
 *   {"code":4001,"message":"unpaid"}; unpaid unless a test calls setPaid(true).
 * - Anything else: recorded and answered {"code":15,"message":"ok"}.
 * Every request's parameters (query and form) are recorded under its action, or its path.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obmebex.sdkall.utils.Utils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class StandInServer {
	public static final String BASE = "http://127.0.0.1:18080";
	/** The platform API's address (request.Api.SERVER_URL). */
	public static final String PLATFORM_URL = BASE + "/main/index.php?m=index&";
	public static final String NOTIFY_URL = BASE + "/notify/pay";

	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private static StandInServer instance;

	private final Map<String, Map<String, String>> accounts = new HashMap<>(); // username -> account
	private final Map<String, List<Map<String, String>>> records = new HashMap<>();
	private final Set<String> orders = new HashSet<>();
	private final AtomicBoolean paid = new AtomicBoolean();
	private final AtomicBoolean initTips = new AtomicBoolean();
	private final AtomicInteger seq = new AtomicInteger();
	private final Random random = new Random();

	/** Serves on 127.0.0.1:18080 unless it already does; returns the instance. */
	public static synchronized StandInServer start() {
		if (instance == null) {
			StandInServer s = new StandInServer();
			try {
				HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
				server.createContext("/", s::handle);
				server.start();
			} catch (IOException e) {
				throw new IllegalStateException("stand-in: cannot serve on 127.0.0.1:18080", e);
			}
			instance = s;
		}
		return instance;
	}

	/** Forgets accounts, records, orders and the paid and initTips switches. */
	public void reset() {
		synchronized (this) {
			accounts.clear();
			records.clear();
			orders.clear();
			paid.set(false);
			initTips.set(false);
		}
	}

	/** Test-only: deposits answer paid. */
	public void setPaid(boolean isPaid) {
		paid.set(isPaid);
	}

	/** Test-only: the init reply's data carries "initTips":"1" with the agreement and privacy URLs. */
	public void setInitTips(boolean on) {
		initTips.set(on);
	}

	/** A test's own account; returns its userid. */
	public String addAccount(String username, String plainPassword) {
		synchronized (this) {
			return newAccount(username, plainPassword, new HashMap<>()).get("userid");
		}
	}

	/** The parameters received for a key: a platform action (login, submitOrder, ...) or a request path. */
	public List<Map<String, String>> requests(String key) {
		synchronized (this) {
			List<Map<String, String>> list = records.get(key);
			return list == null ? new ArrayList<>() : new ArrayList<>(list);
		}
	}

	private void handle(HttpExchange ex) throws IOException {
		Map<String, String> p = new LinkedHashMap<>();
		parse(ex.getRequestURI().getRawQuery(), p);
		parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
		String path = ex.getRequestURI().getPath();
		String key = path.equals("/main/index.php") && p.containsKey("a") ? p.get("a") : path;
		String reply;
		synchronized (this) {
			records.computeIfAbsent(key, k -> new ArrayList<>()).add(p);
			reply = answer(key, p);
		}
		byte[] body = reply.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private static void parse(String form, Map<String, String> into) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int i = pair.indexOf('=');
			String k = i < 0 ? pair : pair.substring(0, i);
			String v = i < 0 ? "" : pair.substring(i + 1);
			into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	private String answer(String key, Map<String, String> p) {
		switch (key) {
		case "getSdkRuntimeConf": {
			Map<String, Object> d = new LinkedHashMap<>();
			String appId = p.getOrDefault("appId", "");
			d.put("appId", appId);
			d.put("appKey", Utils.md5Encode("appKey:" + appId));
			d.put("platformId", p.getOrDefault("platformId", ""));
			d.put("refreshtime", 7);
			d.put("appname", p.getOrDefault("game", ""));
			d.put("gameName", p.getOrDefault("game", ""));
			d.put("curGameVersionCode", p.getOrDefault("curGameVersionCode", ""));
			d.put("curGameVersionName", p.getOrDefault("curGameVersionName", ""));
			if (initTips.get()) {
				d.put("initTips", "1");
				d.put("agreement", BASE + "/agreement.html");
				d.put("privacy", BASE + "/privacy.html");
			}
			return platform(15, "ok", d);
		}
		case "login": { // the token check: args = {userid, openuid, nickname, sex, logintime, Sign}
			Map<String, String> a = null;
			String sign = null;
			try {
				JsonObject args = JsonParser.parseString(p.get("args")).getAsJsonObject();
				a = byUserid(text(args.get("userid")));
				sign = text(args.get("Sign"));
			} catch (RuntimeException e) {
				// no args, or not JSON: refused below
			}
			if (a == null || a.get("sign").isEmpty() || !a.get("sign").equals(sign)) {
				return platform(0, "token校验失败", null);
			}
			Map<String, Object> infos = new LinkedHashMap<>();
			for (String f : new String[] { "userid", "openuid", "nickname", "sex", "logintime" }) {
				infos.put(f, a.get(f));
			}
			Map<String, Object> d = new LinkedHashMap<>();
			d.put("args", infos);
			return platform(15, "ok", d);
		}
		case "getUserInfo": { // the sign info for platformUserId (the account's userid)
			Map<String, String> a = byUserid(p.get("platformUserId"));
			if (a == null) {
				return platform(0, "用户不存在", null);
			}
			Map<String, Object> d = new LinkedHashMap<>();
			d.put("userId", a.get("userid"));
			d.put("platformUserId", a.get("userid"));
			d.put("userAccount", a.get("username"));
			d.put("loginTime", a.get("logintime"));
			d.put("sign", a.get("sign"));
			d.put("tokenId", a.get("accesstoken"));
			return platform(15, "ok", d);
		}
		case "submitOrder": { // userAccount is the session's userId
			if (byUserid(p.get("userAccount")) == null) {
				return platform(0, "用户不存在", null);
			}
			String orderId = "QY" + seq.incrementAndGet();
			orders.add(orderId);
			Map<String, Object> d = new LinkedHashMap<>();
			d.put("orderId", orderId);
			d.put("notifyUrl", NOTIFY_URL);
			return platform(15, "ok", d);
		}
		case "/notify/pay":
			return orders.contains(p.get("orderid")) ? platform(15, "支付结果已通知", null) : platform(0, "订单不存在", null);
		case "/user/login": {
			Map<String, String> a = accounts.get(p.get("username"));
			if (a == null || !a.get("md5").equals(p.get("password"))) {
				return user("login", 0, "用户名或密码错误", null);
			}
			return user("login", 5, "ok", a);
		}
		case "/user/login_auto": {
			Map<String, String> a = accounts.get(p.get("username"));
			if (a == null || !a.get("accesstoken").equals(p.get("accesstoken"))) {
				return user("login_auto", 0, "登录已失效", null);
			}
			return user("login_auto", 5, "ok", a);
		}
		case "/user/register_quick": {
			String name;
			do {
				name = "qy" + (100000 + seq.incrementAndGet());
			} while (accounts.containsKey(name));
			StringBuilder pw = new StringBuilder();
			for (int i = 0; i < 8; i++) {
				pw.append("abcdefghijkmnpqrstuvwxyz23456789".charAt(random.nextInt(32)));
			}
			return user("register_quick", 5, "ok", newAccount(name, pw.toString(), p));
		}
		case "/user/register": {
			String name = p.get("username");
			String pw = p.get("password");
			if (name == null || name.isEmpty() || pw == null || pw.isEmpty() || accounts.containsKey(name)) {
				return user("register", 0, "用户名已存在或为空", null);
			}
			return user("register", 5, "ok", newAccount(name, pw, p));
		}
		case "/pay/deposit":
			return paid.get() ? GSON.toJson(map("code", 4, "message", "ok", "content", "D" + seq.incrementAndGet()))
					: GSON.toJson(map("code", 4001, "message", "unpaid"));
		default:
			return platform(15, "ok", null);
		}
	}

	private Map<String, String> newAccount(String username, String password, Map<String, String> p) {
		Map<String, String> a = new HashMap<>();
		String userid = String.valueOf(10000 + seq.incrementAndGet());
		a.put("userid", userid);
		a.put("username", username);
		a.put("password", password);
		a.put("md5", Utils.md5Encode(password));
		a.put("openuid", userid);
		a.put("nickname", username);
		a.put("sex", "0");
		a.put("game", p.getOrDefault("game", ""));
		a.put("channel", p.getOrDefault("channel", ""));
		a.put("logintime", "");
		a.put("accesstoken", "");
		a.put("sign", "");
		accounts.put(username, a);
		return a;
	}

	private Map<String, String> byUserid(String userid) {
		for (Map<String, String> a : accounts.values()) {
			if (a.get("userid").equals(userid)) {
				return a;
			}
		}
		return null;
	}

	/** The user envelope; on success it starts a new session (logintime, accesstoken, sign) for the account. */
	private String user(String action, int code, String message, Map<String, String> a) {
		Map<String, Object> r = map("a", action, "code", code, "message", message);
		if (a != null) {
			a.put("logintime", String.valueOf(System.currentTimeMillis() / 1000));
			a.put("accesstoken", Utils.md5Encode(a.get("username") + ":" + seq.incrementAndGet() + ":" + System.nanoTime()));
			a.put("sign", Utils.md5Encode(a.get("userid") + a.get("logintime") + a.get("accesstoken")));
			Map<String, Object> d = new LinkedHashMap<>();
			for (String f : new String[] { "userid", "username", "password", "accesstoken", "logintime", "sign",
					"nickname", "sex", "openuid", "channel", "game" }) {
				d.put(f, a.get(f));
			}
			d.put("account_status", 1);
			d.put("roleid", "");
			d.put("rolename", "");
			d.put("serverid", "");
			d.put("bind_username", "");
			d.put("bind_phone", "0");
			d.put("is_bind", "0");
			d.put("isOauth", false);
			r.put("data", d);
		}
		return GSON.toJson(r);
	}

	private static String platform(int code, String message, Map<String, Object> data) {
		Map<String, Object> r = map("code", code, "message", message);
		if (data != null) {
			r.put("data", data);
		}
		return GSON.toJson(r);
	}

	private static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	private static String text(JsonElement e) {
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}
}
