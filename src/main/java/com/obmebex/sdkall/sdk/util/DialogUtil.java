/*
 * Holds only a private class-name constant; declares no methods.
 */
package com.obmebex.sdkall.sdk.util;

public class DialogUtil {

	private static final String CLASS_NAME = DialogUtil.class.getSimpleName();

}
