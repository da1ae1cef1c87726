package com.obmebex.sdkall.sdk.entity;

/** 用户行为 */
public class UserAction {
}
