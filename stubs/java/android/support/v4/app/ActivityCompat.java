/*
 * A small replacement for outside code (the Android support library's ActivityCompat), written from its
 * caller (sdk/activity/MainActivity): hands on to the framework's own Activity.requestPermissions.
 */
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {

	public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
		// Needs API 23. The support class also handles older levels.
		activity.requestPermissions(permissions, requestCode);
	}
}
