/*
 * Keeps the device's saved accounts as one JSON array string in private SharedPreferences, with
 * the newest first. Every change reads the whole list, edits it in memory and writes it all back
 * through save. All public methods lock the singleton, so reads and writes made through it never
 * interleave.
 */
package com.obmebex.sdkall.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.obmebex.sdkall.entity.Session;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 本机保存过的帐号（Session），存在 SharedPreferences "tsession" 里的一个 json 数组，
 * 最近更新的排在最前。
 */
public class TSession {

	private static final String CLASS_NAME = TSession.class.getSimpleName();
	private static final String SP_NAME = "tsession";
	private static final String KEY_SESSIONS = "sessions";

	private static TSession instance;
	private final Context mContext;

	private TSession(Context context) {
		// Keeping only the application context stops the singleton from pinning whichever Activity
		// first called getInstance.
		mContext = context.getApplicationContext();
	}

	public synchronized static TSession getInstance(Context context) {
		// Later callers' contexts are ignored, because the first caller's application context is
		// kept for the life of the process.
		if (instance == null) {
			instance = new TSession(context);
		}
		return instance;
	}

	public synchronized Session[] getAllSessions() {
		List<Session> list = getListAllSessions();
		return list.toArray(new Session[list.size()]);
	}

	public synchronized List<Session> getListAllSessions() {
		List<Session> list = new ArrayList<Session>();
		String str = getSp().getString(KEY_SESSIONS, "");
		if ("".equals(str)) {
			return list;
		}
		// A missing key gives an empty list, and malformed JSON gives the sessions that parsed
		// before the failing element.
		try {
			JSONArray array = new JSONArray(str);
			for (int i = 0; i < array.length(); i++) {
				Session session = new Session();
				session.parseJson(array.getJSONObject(i));
				list.add(session);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 保存帐号：同一帐号替换旧的，并排到最前
	 */
	public synchronized void update(Session session) {
		// Sessions without userAccount are dropped, because remove matches on that field.
		if (session == null || session.userAccount == null) {
			return;
		}
		List<Session> list = getListAllSessions();
		remove(list, session.userAccount);
		// For example, stored [A, B] followed by update(B') gives [B', A].
		list.add(0, session);
		save(list);
	}

	public synchronized void removeSessionByAccountId(String userAccount) {
		List<Session> list = getListAllSessions();
		remove(list, userAccount);
		save(list);
	}

	private void remove(List<Session> list, String userAccount) {
		Iterator<Session> it = list.iterator();
		while (it.hasNext()) {
			// Entries written by update always have a non-null userAccount, and this comparison
			// relies on that.
			if (it.next().userAccount.equals(userAccount)) {
				it.remove();
			}
		}
	}

	private void save(List<Session> list) {
		JSONArray array = new JSONArray();
		for (Session s : list) {
			array.put(s.buildJson());
		}
		// commit writes synchronously, so the new list is stored before update or
		// removeSessionByAccountId returns.
		getSp().edit().putString(KEY_SESSIONS, array.toString()).commit();
		Logger.d(CLASS_NAME, "saved accounts: " + list.size());
	}

	private SharedPreferences getSp() {
		return mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}
}
