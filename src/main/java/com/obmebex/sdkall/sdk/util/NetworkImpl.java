package com.obmebex.sdkall.sdk.util;

/**
 * The SDK side's name for the one network check, {@link com.obmebex.sdkall.http.network.NetworkImpl}.
 */
public class NetworkImpl extends com.obmebex.sdkall.http.network.NetworkImpl {
}
