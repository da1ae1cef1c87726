/*
 * Holds a logged-in user's account, profile and payment flags and converts them to and from a
 * JSONObject via the JsonParseInterface base, sharing its held json field between buildJson and
 * parseJson. parseJson fills every field from the key of the same name, and buildJson writes them
 * back, with gmUid and productId written only when set. toString gives a one-line dump that leaves
 * out gmUid.
 */
package com.obmebex.sdkall.entity;

import com.obmebex.sdkall.interfaces.JsonParseInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class Session extends JsonParseInterface {
	private static String CLASS_NAME = Session.class.getSimpleName();
	/**
	 * Deprecated, yet still written by buildJson and read by parseJson, so the key stays in both
	 * directions.
	 */
	@Deprecated
	public String userId; // 游戏用户id
	public String platformUserId;
	public String userAccount; // 游戏用户帐号
	public String password;// 密码
	public double money;// 余额
	public String loginTime;// 登陆时间
	public String sign;// 核对信息
	public String newPassword; // 新密码
	public int accountType; // 帐号类型0是游客 1是注册用户
	public String nickName; // 昵称
	public String sex;    // 性别
	public String birthday; // 生日
	public String bindMobile; // 绑定手机号
	public String bindEmail; // 绑定邮箱
	public String qq; //qq
	public int isAgentPubeit;  //是否是代理公众号
	public int isfastPay;      //是否开通快捷支付0关闭 1开通
	public int noLoginPay;      //是否需要登陆后才能支付
	public int isShowBind;      //是否显示绑定账号页面 0否   1是
	public String tokenId;
	public String gmUid;
	public Integer productId;

	@Override
	public JSONObject buildJson() {
		try {
			// A new object per call, so each build starts empty rather than adding to a parsed
			// one.
			json = new JSONObject();
			this.put("userId", userId);
			this.put("platformUserId", platformUserId);
			this.put("userAccount", userAccount);
			this.put("password", password);
			this.put("money", money);
			this.put("loginTime", loginTime);
			this.put("sign", sign);
			this.put("newPassword", newPassword);
			this.put("accountType", accountType);
			this.put("nickName", nickName);
			this.put("sex", sex);
			this.put("birthday", birthday);
			this.put("bindMobile", bindMobile);
			this.put("bindEmail", bindEmail);
			this.put("qq", qq);
			this.put("isAgentPubeit", isAgentPubeit);
			this.put("isfastPay", isfastPay);
			this.put("noLoginPay", noLoginPay);
			this.put("isShowBind", isShowBind);
			this.put("tokenId", tokenId);
			// When gmUid or productId is null, no put call is made for it, so the output has no
			// such key.
			if (null != gmUid) {
				this.put("gmUid", gmUid);
			}
			if (null != productId) {
				// intValue unboxes the Integer for put; after any parseJson, productId is never
				// null, so this branch then always runs.
				this.put("productId", productId.intValue());
			}
			return json;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public void parseJson(JSONObject json) {
		if (json == null) {
			return;
		}
		// Kept before the reads because the getters take only a key and read from this held
		// object.
		this.json = json;
		this.userId =this.getString("userId");
		this.platformUserId = this.getString("platformUserId");
		this.userAccount = this.getString("userAccount");
		this.password=this.getString("password");
		this.money=this.getDouble("money", 0.0);
		this.loginTime=this.getString("loginTime");
		this.sign=this.getString("sign");
		this.newPassword=this.getString("newPassword");
		// Fallback 0, which is the guest value in accountType's own comment.
		this.accountType=this.getInt("accountType", 0);
		this.nickName=this.getString("nickName");
		this.sex=this.getString("sex");
		this.birthday=this.getString("birthday");
		this.bindMobile=this.getString("bindMobile");
		this.bindEmail=this.getString("bindEmail");
		this.qq=this.getString("qq");
		this.isAgentPubeit=this.getInt("isAgentPubeit", 0);
		this.isfastPay=this.getInt("isfastPay", 0);
		this.noLoginPay=this.getInt("noLoginPay", 0);
		this.isShowBind=this.getInt("isShowBind", 0);
		this.tokenId=this.getString("tokenId");
		this.gmUid = this.getString("gmUid");
		// The int from getInt, including its 0 fallback, is boxed here, so productId is never null
		// after a parse.
		this.productId = this.getInt("productId", 0);
	}

	@Override
	public String getShortName() {
		return "session";
	}

	@Override
	public String toString() {
		return "Session [userId=" + userId + ", userAccount=" + userAccount
				+ ", password=" + password + ", money=" + money
				+ ", loginTime=" + loginTime + ", sign=" + sign
				+ ", newPassword=" + newPassword + ", accountType="
				+ accountType + ", nickName=" + nickName + ", sex=" + sex
				+ ", birthday=" + birthday + ", bindMobile=" + bindMobile
				+ ", bindEmail=" + bindEmail + ", qq=" + qq+ ", isAgentPubeit=" + isAgentPubeit + ", isfastPay=" + isfastPay
				+ ", noLoginPay=" + noLoginPay + ", isShowBind=" + isShowBind +", tokenId=" + tokenId
				+ ", platformUserId=" + platformUserId+ ", productId=" + productId+"]";
	}


}
