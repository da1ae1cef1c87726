/*
 * Plain holder for the values passed back through a callback, with public fields and a toString
 * that prints every field.
 */
package com.obmebex.sdkall.entity;

/**
 * 回调的参数.
 */
@SuppressWarnings("all")
public class CallbackInfo {

    // 状态码
    public int statusCode;
    // userid
    public String userId;
    // 原来的合作商userid
    public String platformUserId;
    //合作商id
    public String platformId;
    // 时间
    public String timestamp;
    // sign
    public String sign;
    // 描述
    public String desc;

    @Override
    public String toString() {
        // The text includes sign, so logging this object also writes the signature.
        return "CallbackInfo [statusCode=" + statusCode + ", userId="
                + userId + ", platformUserId=" + platformUserId
                + ", platformId=" + platformId + ", timestamp=" + timestamp
                + ", sign=" + sign + ", desc=" + desc + "]";
    }


}
