package com.obmebex.sdkall.sdk.util;

/**
 * The SDK side's name for the one preferences helper,
 * {@link com.obmebex.sdkall.utils.SharedPreferencesUtils}.
 */
public class SharedPreferencesUtils extends com.obmebex.sdkall.utils.SharedPreferencesUtils {
}
