/*
 * Keeps SDK login state in static fields shared across the process, next to a started service that
 * does no work of its own. isLogin caches a stored login flag, and autoLoginUser picks the session
 * to log in with from the session store or from an account on the SD card.
 */
package com.obmebex.sdkall.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Pair;

import com.obmebex.sdkall.sdk.entity.Notice;
import com.obmebex.sdkall.sdk.entity.PayChannelList;
import com.obmebex.sdkall.entity.Session;
import com.obmebex.sdkall.sdk.util.Logger;
import com.obmebex.sdkall.sdk.util.SharedPreferencesUtils;
import com.obmebex.sdkall.sdk.util.TSession;
import com.obmebex.sdkall.sdk.util.Utils;

public final class XXwanAppService extends Service {

	private static String CLASS_NAME = XXwanAppService.class.getSimpleName();
	public static Context mContext;

	public static Session mSession = null;
	public static Session[] sessions = null;
	public static boolean isLogin = false;

	/**
	 * Once the flag is true it is returned without rereading preferences; otherwise the value
	 * stored under "cmge_isLogin" in "dq" is loaded and kept in the static field.
	 */
	public static boolean isLogin(Context context) {
		if (isLogin) {
			return true;
		} else {
			isLogin = SharedPreferencesUtils.getBoolean(context, "dq",
					"cmge_isLogin");
		}

		return isLogin;
	}

	public static PayChannelList[] mPayChannelList;
	public static Notice notice;

	protected static void autoLoginUser(Context context) {
		TSession st = TSession.getInstance(context
				.getApplicationContext());
		// The first stored session, if any, becomes the active one.
		sessions = st.getAllSessions();
		if (null != sessions && sessions.length > 0) {
			mSession = sessions[0];
			Logger.d(CLASS_NAME, "mSession----------->" + mSession.toString());
		}
		// Reached when the store gave nothing; an SD card account is saved into the store so later
		// calls find it there, and if neither source has one mSession stays null.
		if (mSession == null) {
			// Fall back to an account stored on the SD card
			Pair<String, String> p = Utils.getAccountFromSDcard();
			if (null != p) {
				mSession = new Session();
				mSession.userAccount = p.first;
				mSession.password = p.second;
				st.update(mSession);
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		handleCommand();
		// START_STICKY has the system restart the service after it is killed.
		return START_STICKY;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		handleCommand();
	}

	void handleCommand() {

	}

	@Override
	public void onDestroy() {
		stopForeground(false);
		Logger.d(CLASS_NAME, "CmgeAppService onDestroy");
		super.onDestroy();
	}

}
