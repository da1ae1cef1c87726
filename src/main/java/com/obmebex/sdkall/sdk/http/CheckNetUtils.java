package com.obmebex.sdkall.sdk.http;

import com.obmebex.sdkall.http.network.NetworkImpl;

/**
 * UserManager's name for the one network check, {@link NetworkImpl}.
 */
public class CheckNetUtils extends NetworkImpl {
}
