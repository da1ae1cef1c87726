/*
 * Payment request model that converts to and from JSON through the put, getString and getInt
 * helpers of JsonParseInterface, all working on the inherited json field. buildJson writes a fresh
 * object from the fields, and parseJson reads the same keys back into them. getShortName returns
 * "g".
 */
package com.obmebex.sdkall.entity;

import com.obmebex.sdkall.interfaces.JsonParseInterface;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付信息与sdk的模型.
 */
@SuppressWarnings("all")
public class ChargeData extends JsonParseInterface implements Serializable {

    /**
     * 当前游戏角色的ID
     */
    public String roleId;
    /**
     * 当前游戏角色名称
     */
    public String roleName;
    /**
     * 当前游戏角色的所在区或者服务器ID
     */
    public String serverId;

    public int money; //充值金额
    
    public int paymentId;  //sdk类型

    public String callBackInfo;  //回调参数
    public String syncGameUrl; //游戏后台地址
    public String yeepayAccount;//易宝充值卡卡号
    public String yeepayPwd;  //易宝充值卡密码
    
    public String goodsType; //商品类型  1:游戏内购   2：礼包购买
    
    public String operatorType; //运营商类型 0:移动 1：联通 2：电信 3：其它
    
    public int isfmm;  //0：可发短信计费  1：不可短信计费  2：网游
    
    public String spCode; //计费代码
    public String cmdUp; //计费指令串
    public String attr; //道具属性，如cpNum=1,cpDate=2014-02-18 00:00:00 （对于租赁计费才会使用）
    public String cpOrderId; //cp的订单Id
    public String currency; //币种




    @Override
    public JSONObject buildJson() {
        try {
            // A new JSONObject replaces the inherited json on each call before it is filled.
            // yeepayAccount and yeepayPwd are never written, so they do not travel in the JSON.
            json = new JSONObject();
            put("roleId", roleId);
            put("roleName", roleName);
            put("serverId", serverId);
            put("money", money);
            put("paymentId", paymentId);
            put("callBackInfo", callBackInfo);
            put("syncGameUrl", syncGameUrl);
            put("goodsType", goodsType);
            put("operatorType", operatorType);
            put("isfmm", isfmm);
            put("spCode", spCode);
            put("cmdUp", cmdUp);
            put("attr", attr);
            put("cpOrderId", cpOrderId);
            put("currency", currency);
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
            // Any JSONException from a put aborts the whole build, and the caller gets null rather
            // than a partial object.
            return null;
        }

    }

    @Override
    public void parseJson(JSONObject sdkJSON) {
        // A null argument leaves every field and the previous json untouched.
        if (null == sdkJSON)
            return;
        // The getters below read from json, so it must be assigned before any getString or getInt
        // call.
        json = sdkJSON;
        roleId = getString("roleId");
        roleName = getString("roleName");
        serverId = getString("serverId");
        // The second argument is the default passed to getInt: 0 for money, paymentId and isfmm.
        money = getInt("money", 0);
        paymentId = getInt("paymentId", 0);
        callBackInfo = getString("callBackInfo");
        syncGameUrl = getString("syncGameUrl");
        goodsType = getString("goodsType");
        operatorType = getString("operatorType");
        isfmm = getInt("isfmm", 0);
        spCode = getString("spCode");
        cmdUp = getString("cmdUp");
        attr = getString("attr");
        cpOrderId = getString("cpOrderId");
        currency = getString("currency");
    }

    @Override
    public String getShortName() {
        return "g";
    }


    @Override
    public String toString() {
        // goodsType appears under the label serverType, the card account and password are printed,
        // and attr is left out.
        return "ChargeData [roleId=" + roleId + ", roleName=" + roleName
                + ", serverId=" + serverId + ", money=" + money
                + ", paymentId=" + paymentId + ", callBackInfo=" + callBackInfo
                + ", syncGameUrl=" + syncGameUrl + ", yeepayAccount="
                + yeepayAccount + ", yeepayPwd=" + yeepayPwd + ", serverType="
                + goodsType + ", operatorType=" + operatorType + ", isfmm="
                + isfmm + ", spCode=" + spCode + ", cmdUp=" + cmdUp
                + ", cpOrderId=" + cpOrderId + ", currency=" + currency + "]";
    }

}
