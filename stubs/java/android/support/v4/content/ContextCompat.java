/*
 * A small replacement for outside code (the Android support library's ContextCompat), written from its
 * caller (sdk/util/Utils): hands on to the framework's own Context.checkSelfPermission.
 */
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

	public static int checkSelfPermission(Context context, String permission) {
		// Needs API 23, unlike the support class, which works on any level.
		return context.checkSelfPermission(permission);
	}
}
