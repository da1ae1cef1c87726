/*
 * Payment outcome model that the SDK fills through public fields and serializes to JSON. parseJson
 * is empty, so it is never populated from JSON.
 */
package com.obmebex.sdkall.entity;

import com.obmebex.sdkall.interfaces.JsonParseInterface;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class PayResult extends JsonParseInterface {
    /**
     * 支付渠道类型
     */
    public int paymentId;
    /**
     * 合作商唯一订单号
     */
    public String orderId;

    public String Sdkorderid;
    /**
     * 订单状态
     */
    public int orderStatus;
    /**
     * 订单描述
     */
    public String orderDescr;
    /**
     * 是否沙盒订单
     */
    public int isSandBox;

    @Override
    public JSONObject buildJson() {
        try {
            // isSandBox is not written, so the JSON carries five of the six fields. The keys match
            // the field names exactly, including the capitalized Sdkorderid.
            json = new JSONObject();
            put("paymentId", paymentId);
            put("orderId", orderId);
            put("orderStatus", orderStatus);
            put("orderDescr", orderDescr);
            put("Sdkorderid",Sdkorderid);
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
            // A JSONException from any put yields null for the whole result.
            return null;
        }
    }

    @Override
    public void parseJson(JSONObject object) {

    }

    @Override
    public String getShortName() {
        return "chargeresult";
    }

    @Override
    public String toString() {
        // isSandBox is also left out of this text.
        return "PayResult [paymentId=" + paymentId + ", orderId=" + orderId
                + ", orderStatus=" + orderStatus + ", orderDescr="
                + orderDescr + "sdkorderid = " + Sdkorderid + "]";
    }

}
