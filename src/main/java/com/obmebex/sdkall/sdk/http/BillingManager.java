/*
 * Builds signed POST requests for the payment server. Each request method takes the host from the
 * domain_host string resource and appends a path from WebUtil's properties. It then fills a
 * parameter map with UserManager's common fields, the username and its own fields, adds a sign
 * computed over that map, and posts through HttpUtils. Exceptions inside the request methods are
 * caught and printed. Callers then get null or, from submitGoogleOrder, an empty string. Other
 * helpers turn a flat map into a JSON-like string, split a comma-and-colon reply into an Order,
 * and check the stored role fields before a pay.
 */
package com.obmebex.sdkall.sdk.http;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.obmebex.sdkall.entity.PayResult;
import com.obmebex.sdkall.sdk.UserDeclare;
import com.obmebex.sdkall.sdk.entity.BillingResult;
import com.obmebex.sdkall.sdk.entity.Order;
import com.obmebex.sdkall.sdk.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class BillingManager {
	/**
	 * Property key whose value is the billing path appended to the host.
	 */
	public static final String BILLING_URL = "billing_url";
	static String hosStr = "";

	/**
	 * A null order returns null at once, before any request is built.
	 */
	public PayResult submit(Context context, Order order, String info) {
		if(order==null){
			return null;
		}
		PayResult payResult = null;
		try {
			HashMap<String, Object> params = new HashMap<String, Object>();

			WebUtil webUtil = new WebUtil();
			Properties prop = webUtil.getProperties(context);

			String hosStr = context.getResources().getString(
					RHelper.getStringResIDByName(context, "domain_host"));
			String billing_url = hosStr + prop.getProperty(BILLING_URL);

			// Must run before order_data is built, because the callbackInfo entry below reads it
			// back from the order.
			order.setCallbackInfo(info);
			params.putAll(UserManager.addCommon(context));
			params.put("username", UserManager.getCurrentName(context));
			params.put("signtrue", order.getSignature());
			params.put("signtrue_data", order.getSignedData());

			// The order fields are nested as one serialized string under order_data, not sent as
			// separate parameters.
			HashMap<String, Object> orderData = new HashMap<String, Object>();
			orderData.put("oid", order.getOid());
			orderData.put("action", "callback");
			orderData.put("timestamp", order.getCreatTime());
			orderData.put("role", order.getRole());
			orderData.put("server", order.getServer());
			orderData.put("currency", order.getCurrency());
			orderData.put("amount", order.getAmount());
			orderData.put("gold", order.getGlod());
			orderData.put("agentOrder", order.getAgentOrder());
			orderData.put("agentMoney", order.getAgentMoney());
			orderData.put("sku", order.getSku());
			orderData.put("itemType", order.getItemType());
			orderData.put("description", order.getDescription());
			orderData.put("payTime", order.getPayTime());
			orderData.put("callbackInfo", order.getCallbackInfo());
			orderData.put("verifykey", order.getVerifykey());

			params.put("order_data", mapToJSON(orderData));
			// The sign is computed from the map as it stands now, so any field added after this
			// line is not covered by it.
			params.put("sign", Signature.parse(context, params));

			InputStream is = HttpUtils.postByHttpClient(context,
					"billingOrderComfirm", billing_url, params);
			// With no reply stream, a message is printed and payResult is returned as is.
			if (is == null) {
				Print.out("返回信息为空");
				return payResult;
			}
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int i = -1;
			// Copies the reply one byte at a time until read returns -1.
			while ((i = is.read()) != -1) {
				baos.write(i);
			}
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return payResult;
	}

	/**
	 * Every value is written quoted, numbers included, and key order follows HashMap iteration,
	 * not insertion. For example, oid "A1" and amount 6 give {"oid":"A1","amount":"6"}; a null
	 * value becomes "null" in quotes. The last comma is removed before the closing brace.
	 */
	private String mapToJSON(HashMap<String, Object> params) {
		if (null == params) {
			return null;
		}
		StringBuffer strBuff = new StringBuffer();
		strBuff.append("{");

		Set<Map.Entry<String, Object>> set = params.entrySet();
		Iterator<Map.Entry<String, Object>> it = set.iterator();
		while (it.hasNext()) {
			Map.Entry<String, Object> entry = it.next();
			strBuff.append(("\"" + entry.getKey() + "\"") + ":" + "\""
					+ entry.getValue() + "\",");
		}
		strBuff.deleteCharAt(strBuff.length() - 1);
		strBuff.append("}");

		return strBuff.toString();
	}

	/**
	 * Expects at least nine comma-separated key:value pieces in a fixed order: oid, time, user,
	 * role, game, server, currency, amount, gold. Fewer pieces throw
	 * ArrayIndexOutOfBoundsException. A piece with no colon sets "". Only the text between the
	 * first and second colon is kept, so "t:12:30" sets "12".
	 */
	public String[] saveData(String s, Order order) {
		String[] oInfo = s.split(",");
		String[] oiStr = oInfo[0].split(":");
		order.setOid(oiStr.length > 1 ? oiStr[1] : "");
		oiStr = oInfo[1].split(":");
		order.setCreatTime(oiStr.length > 1 ? oiStr[1] : "");
		oiStr = oInfo[2].split(":");
		order.setUserName(oiStr.length > 1 ? oiStr[1] : "");
		oiStr = oInfo[3].split(":");
		order.setRole(oiStr.length > 1 ? oiStr[1] : "");
		oiStr = oInfo[4].split(":");
		order.setGame(oiStr.length > 1 ? oiStr[1] : "");
		oiStr = oInfo[5].split(":");
		order.setServer(oiStr.length > 1 ? oiStr[1] : "");
		oiStr = oInfo[6].split(":");
		order.setCurrency(oiStr.length > 1 ? oiStr[1] : "");
		oiStr = oInfo[7].split(":");
		order.setAmount(oiStr.length > 1 ? oiStr[1] : "");
		oiStr = oInfo[8].split(":");
		order.setGlod(oiStr.length > 1 ? oiStr[1] : "");
		return oInfo;
	}

	public BillingResult parseResult(String json) {
		return new BillingResult(json);

	}

	/**
	 * @param money
	 *            充值法币数量
	 */
	public String payByYinLian(Context context, int paymentType, int money,
			String cardInfo) {
		// The card text goes in as info, with payment type 0 and a blank account and password. A
		// money value of 10 therefore sends card_info "10@@".
		return payment(context, paymentType, 0, money, "", "", cardInfo);
	}

	/**
	 * @param money
	 *            充值法币数量
	 * @param cardAccount
	 *            充值卡号
	 * @param cardPassword
	 *            充值卡密码
	 * @param info
	 *            透传字段
	 */
	public String payByCaiFuTong(Context context, int paymentType,
			int caifutongPaymentType, int money, String cardAccount,
			String cardPassword, String info) {
		return payment(context, paymentType, caifutongPaymentType, money,
				cardAccount, cardPassword, info);
	}

	/**
	 * Server, role name and role id come from the stored user; the other pay methods take them as
	 * arguments instead.
	 */
	public String payment(Context context, int paymentType,
			int caifutongPaymentType, int money, String cardAccount,
			String cardPassword, String info) {
		String result = null;
		try {
			String urlStr = "";
			HashMap<String, Object> params = new HashMap<String, Object>();
			
			WebUtil webUtil = new WebUtil();
			String hosStr = context.getResources().getString(RHelper.getStringResIDByName(context, "domain_host"));
			Properties prop = webUtil.getProperties(context);
			urlStr = hosStr + prop.getProperty("deposit_url");

			params.putAll(UserManager.addCommon(context));
			params.put("username", UserManager.getCurrentName(context));
			params.put("payment", paymentType);
			params.put("payment_type", caifutongPaymentType);
			params.put("amount", money);
			params.put("server", UserDeclare.getUser(context).getServerid());
			params.put("role", UserDeclare.getUser(context).getRolename());
			params.put("roleid", UserDeclare.getUser(context).getRoleid());
			// Joined as money@account@password, for example "10@acc@pw".
			params.put("card_info", money + "@" + cardAccount + "@"
					+ cardPassword);
			params.put("info", info);

			params.put("package_name", context.getPackageName());
			params.put("sign", Signature.parse(context, params));

			InputStream is = HttpUtils.postByHttpClient(context,
					"deposit_url", urlStr, params);

			// If the post or read throws, result stays null.
			result = StreamUtils.read(is);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public String payModle(Context context, int paymentType, int money,
			String info, String ServerId, String RoleName, String RoleId) {
		// The same as simplePay, with payment type 0 and a blank card account and password.
		return simplePay(context, paymentType, 0, money, "", "", info, ServerId,
				RoleName, RoleId);
	}

	public String simplePay(Context context, int paymentType,
			int caifutongPaymentType, int money, String cardAccount,
			String cardPassword, String info, String ServerId, String RoleName,
			String RoleId) {
		String result = null;
		try {
			String urlStr = "";
			HashMap<String, Object> params = new HashMap<String, Object>();

			WebUtil webUtil = new WebUtil();
			Properties prop = webUtil.getProperties(context);
			
			String hosStr = context.getResources().getString(RHelper.getStringResIDByName(context, "domain_host"));
			urlStr = hosStr + prop.getProperty("deposit_url");

			params.putAll(UserManager.addCommon(context));
			params.put("username", UserManager.getCurrentName(context));
			params.put("payment", paymentType);
			params.put("payment_type", caifutongPaymentType);
			params.put("amount", money);
			params.put("server", ServerId);
			params.put("role", RoleName);
			params.put("roleid", RoleId);
			params.put("card_info", money + "@" + cardAccount + "@"
					+ cardPassword);
			// A null info is sent as an empty string, so the info parameter is always present.
			if (info == null) {
				info = "";
			}
			params.put("info", info);

			params.put("package_name", context.getPackageName());
			params.put("sign", Signature.parse(context, params));
			// Logs each parameter; card_info is masked because it holds the card password.
			Iterator iter = params.entrySet().iterator();
			System.out
					.println("=================================================================");
			while (iter.hasNext()) {
				Map.Entry entry = (Map.Entry) iter.next();
				Object key = entry.getKey();
				// card_info carries the card password, keep it out of the log
				Object val = "card_info".equals(key) ? "***" : entry.getValue();
				LogUtil.log(key + " : " + val + "   ");
			}
			System.out
					.println("=================================================================");
			InputStream is = HttpUtils.postByHttpClient(context, "deposit_url",
					urlStr, params);

			result = StreamUtils.read(is);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns silently if no user is logged in. Otherwise it checks server id, role id and role
	 * name in that order; the first one that is null or empty shows a toast and stops the call.
	 */
	public static void pay(Activity activity, String info, String originalMoney) {

		if (!UserDeclare.isLogin(activity)) {
			return;
		} else {

			ArrayList<String> paydata = new ArrayList<String>();
			String serverid = UserDeclare.getUser(activity).getServerid();
			if (serverid == null || serverid.equals("")) {
				Toast.makeText(activity, "缺少ServerId", Toast.LENGTH_LONG).show();
				return;
			}
			String roleid = UserDeclare.getUser(activity).getRoleid();
			if (roleid == null || roleid.equals("")) {
				Toast.makeText(activity, "缺少RoleId", Toast.LENGTH_LONG).show();
				return;
			}
			String rolename = UserDeclare.getUser(activity).getRolename();
			if (rolename == null || rolename.equals("")) {
				Toast.makeText(activity, "缺少角色名称", Toast.LENGTH_LONG).show();
				return;
			}

			paydata.add(info);
		}

	}

	/**
	 * The order id is sent under the key order_data. The result starts as an empty string, so an
	 * exception yields "" rather than null.
	 */
	public static String submitGoogleOrder(Context context, String signtrue,
			String signtrue_data, String order_id) {

		String result = "";

		try {
			String urlStr = "";
			HashMap<String, Object> params = new HashMap<String, Object>();

			WebUtil webUtil = new WebUtil();
			Properties prop = webUtil.getProperties(context);
			String hosStr = context.getResources().getString(RHelper.getStringResIDByName(context, "domain_host"));
			urlStr = hosStr + prop.getProperty("submit_google_order_url");

			params.putAll(UserManager.addCommon(context));
			params.put("username", UserManager.getCurrentName(context));
			params.put("signtrue", signtrue);
			params.put("signtrue_data", signtrue_data);
			params.put("order_data", order_id);

			params.put("sign", Signature.parse(context, params));
			InputStream is = HttpUtils.postByHttpClient(context,
					"submit_google_order_url", urlStr, params);

			result = StreamUtils.read(is);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

}
