/*
 * Keeps the logged-in User in a static field that is loaded lazily from the "login_user"
 * preferences. On that first load, the server id, role id and role name are read from their own
 * preference files and copied onto the user. The server, role and password setters write only
 * while getUser returns non-null, so a user must be set or saved beforehand. clearUser wipes every
 * preference file used here plus "mpwd" and resets the cache. isLogin just checks whether getUser
 * finds a user.
 */
package com.obmebex.sdkall.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.obmebex.sdkall.sdk.entity.User;
import com.obmebex.sdkall.sdk.http.Print;
import com.obmebex.sdkall.sdk.http.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDeclare {
	
	public static boolean visitList = true;
	
	/**
	 * Process-wide cache shared by every method; while it is null, each getUser call reads
	 * preferences again.
	 */
	private static User user;
	
	/**
	 * 获取当前用户
	 * @param context
	 */
	public static User getUser(Context context) {
		if (user == null) {
			
			// With no saved "user" string this stays null, the role copying is skipped and the
			// next call retries the load.
			user = getUserFromSP(context);
			
			if (user != null) {
				// Runs only on the first load; later setServerid or setRole calls update
				// preferences but not this cached User.
				user.setServerid(getServerid(context));
				user.setRoleid(getRoleID(context));
				user.setRolename(getRole(context));
			}
		}
		return user;
	}
	

	/**
	 * 设置登录用户
	 * @param theUser
	 */
	public static void setUser(User theUser) {
		// Replaces the cache only; nothing is written, so after a restart getUser sees only what
		// saveUserToSP stored.
		user = theUser;
	}
	
	/**
	 * 从SharedPreferences中获取当前用户
	 */
	private static User getUserFromSP(Context context) {
		User user  = null;
		SharedPreferences sp = context.getSharedPreferences("login_user",
				Context.MODE_PRIVATE);
		String user_str = sp.getString("user", "");
		Print.out("从登入信息中取得用户信息：\n " + user_str);
		if (user_str!=null&&!user_str .equals("")) {
			// Built with a null second argument and used here only to turn the JSON into a User.
			UserManager userManager = new UserManager(context, null);
			try
			{
				JSONObject data = new JSONObject(user_str);
				user = userManager.parseJSON(data);
			}
			catch (JSONException e)
			{
				// Malformed JSON is printed and leaves user null, so corrupt data looks the same
				// as no saved user.
				e.printStackTrace();
			}
		}
		return user ;
	}
	
	/**
	 * 保存用户
	 * @param context
	 * @param json
	 */
	public static void saveUserToSP(Context context , JSONObject json) {
		// Skipped when no user is cached or stored, so setUser or an earlier save must come first;
		// the written json does not replace the cached User.
		if ( getUser(context) != null ) {
			SharedPreferences mPreferences = context.getSharedPreferences("login_user", Context.MODE_PRIVATE);
			// commit writes synchronously and blocks the calling thread until the write finishes.
			mPreferences.edit().putString("user", json.toString()).commit();
			Print.out("保存当前登入用户信息：\n " + json.toString());
		}
	}
	

	
	/**
	 * Each value lives in its own preference file named after its key, and an absent value reads
	 * back as "".
	 */
	static String getServerid(Context context) {
		SharedPreferences serverid = context.getSharedPreferences("serverid",
				Context.MODE_PRIVATE);
		return serverid.getString("serverid", "");
	}
	
	/**
	 * Unlike server id and role fields, the server name is never copied onto the User in getUser.
	 */
	static String getServerName(Context context) {
		SharedPreferences serverName = context.getSharedPreferences("serverName",
				Context.MODE_PRIVATE);
		return serverName.getString("serverName", "");
	}
	
	static String getRole(Context context) {	
		SharedPreferences role = context.getSharedPreferences("role",
				Context.MODE_PRIVATE);
		return role.getString("role", "");
	}
	
	static String getRoleID(Context context) {	
		SharedPreferences roleid = context.getSharedPreferences("roleid",
				Context.MODE_PRIVATE);
		return roleid.getString("roleid", "");
	}
	
	/**
	 * Silently dropped when getUser returns null, so call only after a user is set or saved.
	 */
	public static void setServerid(Context context,String serverid) {
		if ( getUser(context) != null ) {
			SharedPreferences server_sp = context.getSharedPreferences("serverid",
					Context.MODE_PRIVATE);
			server_sp.edit().putString("serverid", serverid).commit();
		}
	}
	
	public static void setServerName(Context context,String serverName) {
		if ( getUser(context) != null ) {
			SharedPreferences server_sp = context.getSharedPreferences("serverName",
					Context.MODE_PRIVATE);
			server_sp.edit().putString("serverName", serverName).commit();
		}
	}
	
	public static void setRole(Context context,String role) {
		if ( getUser(context) != null ) {
			SharedPreferences role_sp = context.getSharedPreferences("role", Context.MODE_PRIVATE);
			role_sp.edit().putString("role", role).commit();
			
		}
	}
	
	public static void setRoleID(Context context,String roleid) {
		if ( getUser(context) != null ) {
			SharedPreferences roleid_sp = context.getSharedPreferences("roleid", Context.MODE_PRIVATE);
			roleid_sp.edit().putString("roleid", roleid).commit();
			
		}
	}
	
	public static void setPwd(Context context,String pwd) {
		if ( getUser(context) != null ) {
			SharedPreferences pwd_sp = context.getSharedPreferences("pwd", Context.MODE_PRIVATE);
			pwd_sp.edit().putString("pwd", pwd).commit();
		}
	}
	
	public static String getPwd(Context context) {	
		SharedPreferences pwd = context.getSharedPreferences("pwd",
				Context.MODE_PRIVATE);
		return pwd.getString("pwd", "");
	}
	
	/**
	 * 删除当前登入用户信息
	 * @param context
	 */
	public static void clearUser(Context context) {
		SharedPreferences sp = context.getSharedPreferences("login_user",
				Context.MODE_PRIVATE);
		// clear removes every key in each file, not only the one this class writes.
		sp.edit().clear().commit();
		
		SharedPreferences sp2 = context.getSharedPreferences("serverid",
				Context.MODE_PRIVATE);
		sp2.edit().clear().commit();
		
		SharedPreferences sp3 = context.getSharedPreferences("role",
				Context.MODE_PRIVATE);
		sp3.edit().clear().commit();
		
		SharedPreferences sp4 = context.getSharedPreferences("roleid",
				Context.MODE_PRIVATE);
		sp4.edit().clear().commit();
		
	    SharedPreferences sp5 = context.getSharedPreferences("serverName",
				Context.MODE_PRIVATE);
		sp5.edit().clear().commit();
		
		// 保存的密码（setPwd 与登录框记住的密码）一并删除
		SharedPreferences sp6 = context.getSharedPreferences("pwd",
				Context.MODE_PRIVATE);
		sp6.edit().clear().commit();
		
		SharedPreferences sp7 = context.getSharedPreferences("mpwd",
				Context.MODE_PRIVATE);
		sp7.edit().clear().commit();
		
		// Reset last, so a following getUser reloads from the emptied preferences and returns
		// null.
		user = null;
	}
	
	/**
	 * 判断用户是否为登录状态
	 * @param context
	 */
	public static boolean isLogin(Context context) {
		// May trigger the lazy load, so the first call reads preferences.
		return getUser(context) != null;
	}
	
	
}
