/*
 * Static helpers for an SDK. The largest part resolves two identifiers through chains of sources,
 * and keeps copies in an external-storage file and in shared preferences. getIMSI falls back from
 * the file to preferences, then to system values. getDouId falls back from the file to
 * preferences, then to assets, reflection and manifest meta-data. All file and preference copies
 * pass through the shared encode/decode pair keyed by KEY, so those two methods and KEY must stay
 * in step. The other members cover a debug URL file, account storage, input validation, state
 * drawables, text watchers and launching or installing packages.
 */
package com.obmebex.sdkall.sdk.util;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.obmebex.sdkall.sdk.entity.PayChannelList;
import com.obmebex.sdkall.sdk.entity.UserAction;
import com.obmebex.sdkall.sdk.http.Print;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Properties;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
	/**
	 * Log tag passed to every Logger.d call in this class.
	 */
	private static final String CLASS_NAME = Utils.class.getSimpleName();

	/**
	 * Reads the "url" property from mi/cache/urldate.txt under the app's files directory. Returns
	 * null if the file is missing, the stream cannot be opened, or the key is absent.
	 */
	public static String getSDcareURL(Context ctx) {
		String url = null;
		// 配置文件放在应用私有目录中, 其他应用不能写入
		File filesDir = ctx.getFilesDir();
		if (filesDir != null) {
			String filePath = filesDir.getPath() + "/mi/cache/urldate.txt";
			File file = new File(filePath);
			if (file.exists() && file.isFile()) {
				FileInputStream in = null;
				Properties p = null;
				try {
					in = new FileInputStream(file);
					p = new Properties();
					p.load(in);
				} catch (FileNotFoundException e) {
					if (Logger.DEBUG) {
						e.printStackTrace();
					}
				} catch (IOException e) {
					if (Logger.DEBUG) {
						e.printStackTrace();
					}
				} finally {
					try {
						if (in!=null) {
							in.close();
						}
					} catch (IOException e) {
						if (Logger.DEBUG) {
							e.printStackTrace();
						}
					}
				}
				// p is non-null once the stream opened, even if load then failed part-way, so any
				// entries already parsed can still be used.
				url = p != null ? p.getProperty("url") : null;
				if (!TextUtils.isEmpty(url)) {
					// Logger.DEBUG is static, so from here on every debug-gated printStackTrace in
					// this class prints too.
					Logger.DEBUG = true; // 配置文件配置了地址时打开日志
				}
			}
		}
		return url;
	}

	/**
	 * With the permission, returns the ANDROID_ID setting despite the method name. Without it,
	 * returns a fresh getUUID value, which differs on every call.
	 */
	public static String getIMEI(Context ctx){
		Boolean isPermission = Utils.isPermission(ctx);
		if(isPermission){
			TelephonyManager mTeleManager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
			return Settings.System.getString(ctx.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
		}
		return getUUID();
	}

	/**
	 * Below API 23 the permission is granted at install, so the method returns true. From API 23
	 * on, READ_PHONE_STATE is checked at runtime. The result is boxed but never null.
	 */
	public  static  Boolean isPermission(Context context){
		if (Build.VERSION.SDK_INT>=23){
			LogUtil.log("当前版本是6.0以上");
			//动态检测是否获取相关权限
			if ( ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) ==PackageManager.PERMISSION_GRANTED) {
				return true;
			}else {
				return false;
			}
		}
		return true;

	}

	/**
	 * A UUID string is 36 characters with hyphens at indexes 8, 13, 18 and 23. The five substrings
	 * skip exactly those, giving 32 hex characters.
	 */
	public static String getUUID(){
		UUID uuid = UUID.randomUUID();
		String str= uuid.toString();
		// 去掉“-”符号
		return str.substring(0, 8)+str.substring(9, 13)+str.substring(14,18)+str.substring(19, 23)+str.substring(24);
	}
	 
	/**
	 * Lookup order is: the encoded file on external storage, then preferences "dq"/"imsi", then
	 * getSubscriberId, then getIMEI. Each hit is copied into the stores that missed, so later
	 * calls stop at the first source.
	 */
	public static String getIMSI(Context ctx) {
		String imsi = null;
		File dstFile = null;
		// On API 29 and above, returns "" before any store is read or written.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
			return "";
		}
		// Without the permission, returns null, which callers can tell apart from the "" above.
		if (!isPermission(ctx)) {
			return imsi;
		}

		//从SD卡读取IMSI/IMEI
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			File externalStorageDirectory = Environment.getExternalStorageDirectory();
			// dstFile stays null when storage is not mounted. The writeIMSI2File calls below then
			// do nothing, and only preferences get updated.
			dstFile = new File(externalStorageDirectory, Constants.File_Constants.IMSI_FILE);
			if (dstFile.exists()) {
				FileInputStream fis = null;
				InputStreamReader isr = null;
				BufferedReader reader = null;
				try {
					fis = new FileInputStream(dstFile);
					isr = new InputStreamReader(fis);
					reader = new BufferedReader(isr);
					String readLine = null;
					// Only the first line is used. An empty file makes readLine return null, so
					// the lookup falls through to preferences.
					if ((readLine = reader.readLine()) != null) {
						imsi = decode(readLine);
						// 写入xml中
						writeIMSI2XML(ctx, imsi);
						return imsi;
					}
				} catch (FileNotFoundException e) {
					if (Logger.DEBUG) {
						e.printStackTrace();
					}
				} catch (IOException e) {
					if (Logger.DEBUG) {
						e.printStackTrace();
					}
				} finally {
					try {
						if (reader != null) {
							reader.close();
						}
					} catch (IOException e) {
						if (Logger.DEBUG) {
							e.printStackTrace();
						}
					}
					try {
						if (isr != null) {
							isr.close();
						}
					} catch (IOException e) {
						if (Logger.DEBUG) {
							e.printStackTrace();
						}
					}
					try {
						if (fis != null) {
							fis.close();
						}
					} catch (IOException e) {
						if (Logger.DEBUG) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		//从内存中读取IMSI/IMEI
		String readXmlIMSI = SharedPreferencesUtils.getString(ctx, "dq", "imsi");
		if (!TextUtils.isEmpty(readXmlIMSI)) {
			imsi = decode(readXmlIMSI);
			// 写入SD卡
			writeIMSI2File(ctx, dstFile, imsi);
			return imsi;
		}
		//读取IMSI
		TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		// getSubscriberId can return null, for example with no SIM, which moves on to the getIMEI
		// fallback.
		imsi = tm.getSubscriberId();
		if (!TextUtils.isEmpty(imsi)) {
			// 写入XML中
			writeIMSI2XML(ctx, imsi);
			// 写入SD卡
			writeIMSI2File(ctx, dstFile, imsi);
			return imsi;
		}
		//读取IMEI
		imsi = getIMEI(ctx);
		if (!TextUtils.isEmpty(imsi)) {
			// 写入XML中
			writeIMSI2XML(ctx, imsi);
			// 写入SD卡
			writeIMSI2File(ctx, dstFile, imsi);
		}
		return imsi;
	}
	
	/**
	 * Overwrites the file with one encoded line and no newline, which is enough because readers
	 * only take the first line. ifExistNoticeId reuses it for notice ids. Writers are closed in
	 * reverse order of opening, and each close failure is handled on its own.
	 */
	private static void writeIMSI2File(Context ctx, File file, String imsi) {
		if (file == null || TextUtils.isEmpty(imsi)) {
			return;
		}
		FileOutputStream out = null;
		OutputStreamWriter osw = null;
		BufferedWriter bw = null;
		try {
			File parentFile = file.getParentFile();
			// createNewFile throws IOException when the parent directory does not exist, so the
			// directory is created first.
			if (!parentFile.exists()) {
				parentFile.mkdirs();
			}
			// Returns false if the file already exists. That does not matter, because
			// FileOutputStream truncates it anyway.
			file.createNewFile();
			out = new FileOutputStream(file);
			osw = new OutputStreamWriter(out);
			bw = new BufferedWriter(osw);
			bw.write(encode(imsi));
			bw.flush();
		} catch (IOException e) {
			if (Logger.DEBUG) {
				e.printStackTrace();
			}
		} finally {
			try {
				if (bw != null) {
					bw.close();
				}
			} catch (IOException e) {
				if (Logger.DEBUG) {
					e.printStackTrace();
				}
			}
			try {
				if (osw != null) {
					osw.close();
				}
			} catch (IOException e) {
				if (Logger.DEBUG) {
					e.printStackTrace();
				}
			}
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				if (Logger.DEBUG) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Stores the encoded value under preferences "dq"/"imsi". Null or empty values are skipped, so
	 * an existing entry is never blanked.
	 */
	private static void writeIMSI2XML(Context ctx, String imsi) {
		if (TextUtils.isEmpty(imsi)) {
			return;
		}
		SharedPreferencesUtils.setString(ctx, "dq", "imsi", encode(imsi));
	}
	
	/**
	 * Matches runs of digits. decode uses it to pull out the numbers between the '%' separators
	 * that encode emits.
	 */
	private static final Pattern PATTERN = Pattern.compile("\\d+");
	
	/**
	 * Adds each UTF-8 byte (0..255) to the KEY byte at the same index modulo the key length, and
	 * writes the sum as "%" plus decimal. For example, "ab" becomes 97+119 and 98+119, giving
	 * "%216%217". A null src throws from getBytes.
	 */
	public static String encode(String src) {
		try {
			byte[] bytes = src.getBytes("utf-8");
			byte[] keys = KEY.getBytes();
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < bytes.length; i++) {
				int b = bytes[i] & 0xff;
				int k = keys[i % keys.length] & 0xff;
				b += k;
				sb.append("%" + b);
			}
			return sb.toString();
		} catch (UnsupportedEncodingException e) {
			if (Logger.DEBUG) {
				e.printStackTrace();
			}
		}
		return src;
	}
	
	/**
	 * Inverse of encode: each digit run minus the cycling KEY byte, cast to a byte and read as
	 * UTF-8. "%216%217" becomes 97 and 98, so "ab". A string without digits comes back unchanged.
	 * A digit run beyond int range makes Integer.valueOf throw, and src is then returned as is.
	 */
	public static String decode(String src) {
		if (src == null || src.length() == 0) {
			return src;
		}
		Matcher matcher = PATTERN.matcher(src);
		List<Integer> ks = new ArrayList<Integer>();
		while (matcher.find()) {
			try {
				String k = matcher.group();
				ks.add(Integer.valueOf(k));
			} catch (Exception e) {
				if (Logger.DEBUG) {
					e.printStackTrace();
				}
				return src;
			}
		}
		if (ks.size() > 0) {
			try {
				byte[] bytes = new byte[ks.size()];
				byte[] keys = KEY.getBytes();
				for (int i = 0; i < bytes.length; i++) {
					// The index i lines up with encode's index because encode emits exactly one
					// number per byte.
					bytes[i] = (byte) (ks.get(i) - (keys[i % keys.length] & 0xff));
				}
				return new String(bytes, "utf-8");
			} catch (UnsupportedEncodingException e) {
				if (Logger.DEBUG) {
					e.printStackTrace();
				}
			}
		}
		return src;
	}
	
	/**
	 * Returns true when value matches the stored notice id and false when it is new, storing the
	 * new id either way. A missing file is created and filled, and then the preferences check
	 * decides. A differing first line rewrites both stores. A matching line, unmounted storage or
	 * an IO error all end at the preferences check.
	 */
	public static boolean ifExistNoticeId(Context context, String noticeFile, String key, String value) {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			// noticeFile is a path relative to the external storage root.
			File dstFile =  new File(Environment.getExternalStorageDirectory(), noticeFile);
			FileInputStream fis = null;
			InputStreamReader isr = null;
			BufferedReader reader = null;
			try {
				if (!dstFile.exists()) {
					File parentFile = dstFile.getParentFile();
					parentFile.mkdirs();
					dstFile.createNewFile();
					writeIMSI2File(context, dstFile, value);
					return ifExistNoticeIdXML(context, key, value);
				} 
				fis = new FileInputStream(dstFile);
				isr = new InputStreamReader(fis);
				reader = new BufferedReader(isr);
				String readLine = reader.readLine();
				String noticeID = decode(readLine);
				// TextUtils.equals accepts null on both sides. An empty file gives decode(null),
				// which is null, so any non-null value counts as new.
				if (!TextUtils.equals(noticeID, value)) {
					writeIMSI2File(context, dstFile, value);
					SharedPreferencesUtils.setString(context, "noticeID", key, value);
					return false;
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (reader != null) {
						reader.close();
					}
					if (isr != null) {
						isr.close();
					}
					if (fis != null) {
						fis.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return ifExistNoticeIdXML(context, key, value);
	}
	
	/**
	 * Compares the plain, unencoded preference "noticeID"/key with value. On a mismatch it stores
	 * value and returns false, so a second call with the same value returns true.
	 */
	public static boolean ifExistNoticeIdXML(Context context, String key, String value) {
		// 从xml中读取NoticeId
		StringBuilder sb = new StringBuilder(SharedPreferencesUtils.getString(context, "noticeID", key).toString());
		String noticeIDFromXML = sb.toString();
		if (!noticeIDFromXML.equals(value)) {
			SharedPreferencesUtils.setString(context, "noticeID", key, value);
			return false;// 新文件
		}
		return true;
	}

	/**
	 * Shared by encode and decode. Changing it makes every value already stored in files or
	 * preferences decode to different bytes.
	 */
	private static final String KEY = "www.gamesdk.example";
	/**
	 * If this class is not on the classpath, Class.forName throws and reflectDouId returns null.
	 */
	private static final String REFLECT_CLASS_NAME = "com.xxwan.sdk.XXWanConfig";

	/**
	 * 反射读id
	 */
	public static String reflectDouId(Context ctx){
		// Needs an accessible no-arg constructor for newInstance and a getter taking a Context.
		// Any failure (missing class, method or constructor, or an exception inside the getter) is
		// logged and gives null. A non-String result also gives null.
		try {
			Class<?> configClass = Class.forName(REFLECT_CLASS_NAME);
			//获取指定方法
			Method getGameIdMethod = configClass.getDeclaredMethod("getXXwanGameID", Context.class);
			// This only opens the method. newInstance still needs the constructor itself to be
			// accessible.
			getGameIdMethod.setAccessible(true);//设置私有权限允许访问
			Object config =  configClass.newInstance();
			//invoke执行
			Object result = getGameIdMethod.invoke(config, ctx);
			if (result != null && result instanceof String) {
				return (String) result;
			}else{
				return null;
			}
		} catch (Exception e) {
			Log.d("xxwan_sdk","反射读xxwan id 失败");
			return null ;
		}
	}
	
	/**
	 * Lookup order is: the external-storage file, then preferences "dq"/"di", then
	 * getCurrentDouId. File hits are mirrored to preferences and preference hits back to the file.
	 * getCurrentDouId results are not persisted here, so later calls repeat that lookup.
	 */
	public static String getDouId(Context ctx) {
		String douid = null;
		File dstFile = null;
		
		PackageManager pm = ctx.getPackageManager();
		
		//从SD卡中读取douid
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			// The path includes the package name, so each host app keeps its own file.
			dstFile = new File(Environment.getExternalStorageDirectory(), "/xxwan/data/code/"+ctx.getPackageName()+"/DID.DAT");
			if (dstFile.exists()) {
				FileInputStream fis = null;
				InputStreamReader isr = null;
				BufferedReader reader = null;
				try {
					fis = new FileInputStream(dstFile);
					isr = new InputStreamReader(fis);
					reader = new BufferedReader(isr);
					String readLine = null;
					if ((readLine = reader.readLine()) != null) {
						douid = Utils.decode(readLine);
						writeDouId2xml(ctx, douid);
						return douid;
					}
				} catch (FileNotFoundException e) {
					if (Logger.DEBUG) {
						e.printStackTrace();
					}
				} catch (IOException e) {
					if (Logger.DEBUG) {
						e.printStackTrace();
					}
				} finally {
					// Close
					try {
						if (reader != null) {
							reader.close();
						}
					} catch (IOException e) {
						if (Logger.DEBUG) {
							e.printStackTrace();
						}
					}
					
					try {
						if (isr != null) {
							isr.close();
						}
					} catch (IOException e) {
						if (Logger.DEBUG) {
							e.printStackTrace();
						}
					}
					
					try {
						if (fis != null) {
							fis.close();
						}
					} catch (IOException e) {
						if (Logger.DEBUG) {
							e.printStackTrace();
						}
					}
				}
			}
		}

		//从xml中读取douid
		String xmlDouId = SharedPreferencesUtils.getString(ctx, "dq", "di");
		if(xmlDouId != null && !"".equals(xmlDouId)) {
			douid = Utils.decode(xmlDouId);
			// dstFile is null when storage is unmounted, which makes writeDouId2File a no-op.
			writeDouId2File(ctx, dstFile, douid);
			
			return douid;
		}
		
		return getCurrentDouId(ctx);
	}
	
	/**
	 * Tries the config asset first, then reflectDouId, then the "XXWAN_GAME_ID" manifest
	 * meta-data. Returns "-1" when none yields a value or any step throws, for example when a
	 * missing meta-data bundle causes a NullPointerException.
	 */
	public static String getCurrentDouId(Context ctx){
		String dou_id =getFromAssets(ctx, "xxwan/config");
		if(dou_id!=null && !"".equals(dou_id)){

			Logger.d(CLASS_NAME, "成功在config中读取douID---GAME_ID="+dou_id);

			return dou_id;

		}else {
			String douId = null;
			try {
				PackageManager pm = ctx.getPackageManager();

				//反射读取id
				douId = reflectDouId(ctx);

			   	if(TextUtils.isEmpty(douId)){
					ApplicationInfo appInfo = pm.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
					Bundle bundle = appInfo.metaData;
					// 获取游戏ID
					douId = Objects.toString(bundle.get("XXWAN_GAME_ID"), null);
					Logger.d(CLASS_NAME, "读取配置xml中DouID----=" + douId);

				}
				if(TextUtils.isEmpty(douId)) {
					return "-1";
				}
				return douId;
			}catch (Exception e){
				if (Logger.DEBUG) {
					e.printStackTrace();
				}

				return "-1";
			}
		}
	}

	/**
	 * Same sequence as writeIMSI2File for the game id. A write failure prints its stack trace
	 * whether or not debug is on.
	 */
	private static void writeDouId2File(Context ctx, File file, String douid) {
		if (file == null || TextUtils.isEmpty(douid)) {
			return;
		}
		FileOutputStream out = null;
		OutputStreamWriter osw = null;
		BufferedWriter bw = null;
		try {
			File parentFile = file.getParentFile();
			if (!parentFile.exists()) {
				parentFile.mkdirs();
			}
			file.createNewFile();
			out = new FileOutputStream(file);
			osw = new OutputStreamWriter(out);
			bw = new BufferedWriter(osw);
			bw.write(encode(douid));
			bw.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (bw != null) {
					bw.close();
				}
			} catch (IOException e) {
				if (Logger.DEBUG) {
					e.printStackTrace();
				}
			}
			try {
				if (osw != null) {
					osw.close();
				}
			} catch (IOException e) {
				if (Logger.DEBUG) {
					e.printStackTrace();
				}
			}
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				if (Logger.DEBUG) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Stores the encoded id under preferences "dq"/"di" and skips null or empty ids.
	 */
	private static void writeDouId2xml(Context ctx, String douid) {
		if (TextUtils.isEmpty(douid)) {
			return;
		}
		SharedPreferencesUtils.setString(ctx, "dq", "di", encode(douid));
	}

	/**
	 * Splits ACCOUNT_PASSWORD_FILE at its last '/' into a directory and a file name under the
	 * external storage root. The whole file is decoded and must be exactly "name||password", so
	 * "alice||x1" gives ("alice","x1"). Returns null for a missing or empty file. It also returns
	 * null when the split count is not 2, as with "a||b||c", or "alice||", whose trailing empty
	 * part is dropped.
	 */
	public static Pair<String, String> getAccountFromSDcard(){
		Logger.d(CLASS_NAME, "getAccountFromSDcard");
		File parent = new File(Environment.getExternalStorageDirectory(), Constants.File_Constants.ACCOUNT_PASSWORD_FILE.substring(0, Constants.File_Constants.ACCOUNT_PASSWORD_FILE.lastIndexOf("/")));
		File child = new File(parent, Constants.File_Constants.ACCOUNT_PASSWORD_FILE.substring(Constants.File_Constants.ACCOUNT_PASSWORD_FILE.lastIndexOf("/") + 1, Constants.File_Constants.ACCOUNT_PASSWORD_FILE.length()));
		InputStream in = null;
		try {
			in = new FileInputStream(child);
			int length = (int) child.length();
			if (length == 0) {
				return null;
			}
			byte[] buf = new byte[length];
			in.read(buf);
			String data = new String(buf);
			String decodeData = decode(data);
			String[] split = decodeData.split("\\|\\|");
			if (split == null || split.length != 2) {
				return null;
			}
			return new Pair<String, String>(split[0], split[1]);
		} catch (Exception e) {
			Logger.d(CLASS_NAME, e.getStackTrace());
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					Logger.d(CLASS_NAME, e.getStackTrace());
				}
			}
		}
		return null;
	}

	/**
	 * Writes "un||pw" encoded, replacing any earlier file. If either value is null, nothing is
	 * written.
	 */
	public static void writeAccount2SDcard(String un, String pw){
		if(un==null || pw==null){
			return;
		}
		String data = un+"||"+pw;
		String encodeData = encode(data);
		File parent = new File(Environment.getExternalStorageDirectory(), Constants.File_Constants.ACCOUNT_PASSWORD_FILE.substring(0, Constants.File_Constants.ACCOUNT_PASSWORD_FILE.lastIndexOf("/")));
		// Goes on only if the parent is an existing directory or mkdirs succeeds. A plain file at
		// that path makes mkdirs fail, and the method returns.
		if ((!parent.exists() || parent.isFile()) && !parent.mkdirs()) {
			return;
		}
		File child = new File(parent, Constants.File_Constants.ACCOUNT_PASSWORD_FILE.substring(Constants.File_Constants.ACCOUNT_PASSWORD_FILE.lastIndexOf("/") + 1, Constants.File_Constants.ACCOUNT_PASSWORD_FILE.length()));
		if (child.exists() && child.isFile()) {
			child.delete();
		}
		try {
			OutputStream out = new FileOutputStream(child);
			out.write(encodeData.getBytes());
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * StateListDrawable uses the first entry whose states match, in the order added. Pressed,
	 * focused, selected or checked show picPressed, and any other enabled state shows picNormal. A
	 * disabled view matches no entry.
	 */
	public static StateListDrawable getStateListDrawable(Context context, String picPressed, String picNormal){
		StateListDrawable sld = new StateListDrawable();
		sld.addState(new int[]{android.R.attr.state_pressed}, BitmapCache.getInstance().getDrawable(context, picPressed));
		sld.addState(new int[]{android.R.attr.state_focused}, BitmapCache.getInstance().getDrawable(context, picPressed));
		sld.addState(new int[]{android.R.attr.state_selected}, BitmapCache.getInstance().getDrawable(context, picPressed));
		sld.addState(new int[]{android.R.attr.state_checked}, BitmapCache.getInstance().getDrawable(context, picPressed));
		sld.addState(new int[]{android.R.attr.state_enabled}, BitmapCache.getInstance().getDrawable(context, picNormal));
		return sld;
	}
	
	/**
	 * Rounded-corner variant of the same idea. Focus has no entry here, so a focused view shows
	 * colorNormal.
	 */
	public static StateListDrawable getColorList(Context context, int color, int colorNormal){
		StateListDrawable sld = new StateListDrawable();
		Drawable drawable = BitmapCache.SampleViewUtil.getCorner(color, 7, 0);
		Drawable drawableNormal = BitmapCache.SampleViewUtil.getCorner(colorNormal, 7, 0);
		sld.addState(new int[]{ android.R.attr.state_pressed}, drawable);
		sld.addState(new int[]{android.R.attr.state_selected}, drawable);
		sld.addState(new int[]{android.R.attr.state_checked}, drawable);
		sld.addState(new int[]{ android.R.attr.state_enabled}, drawableNormal);
		return sld;
	}


	/**
	 * getPackageInfo throws NameNotFoundException for an unknown package. Empty names return
	 * false, and names are trimmed first.
	 */
	public static boolean isPackageInstalled(Context ctx, String pkgName){
		if(TextUtils.isEmpty(pkgName)){
			return false;
		}
		try {
			PackageManager pkgMgr = ctx.getPackageManager();
			pkgMgr.getPackageInfo(pkgName.trim(), PackageManager.GET_GIDS);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	/**
	 * The name is lowercased before matching, so uppercase letters pass. It needs one letter
	 * followed by 5 to 19 letters or digits, giving 6 to 20 characters in all. Returns (true,
	 * null) on success and (false, message) otherwise.
	 */
	public static Pair<Boolean, String> validUserName(String un) {
		String des = null;
		boolean result = false;
		
		String regex = "[a-z][a-z0-9]{5,19}";
	    if (TextUtils.isEmpty(un) || !un.toLowerCase().matches(regex)) {
	    	des = "请输入账号6-20字母或数字，并以字母开头";
	    } else {
	    	result = true;
	    }
		
	    Pair<Boolean, String> p = new Pair<Boolean, String>(result, des);
		return p;
	}
	
	/**
	 * Length is counted in UTF-16 chars and must be 6 to 32 inclusive. Any CJK ideograph then
	 * rejects the password.
	 */
	public static Pair<Boolean, String> validPassWord(String pw) {
		String des = null;
		boolean result = false;
		
		if(pw == null || pw.length() < 6 || pw.length() > 32) {
			des = "密码不能少于6位且不能大于32位";
		} else {
			boolean matches = getChinese(pw);
			if (matches) {
				des = "密码不能包含中文";
			} else {
				result = true;
			}
		}
		
		Pair<Boolean, String> p = new Pair<Boolean, String>(result, des);
		return p;
	}

	/**
	 * True if any char falls in U+4E00..U+9FA5. Null or blank input gives false.
	 */
	private static boolean getChinese(String str) {
		boolean HasChinese = false;
		if (null != str && !"".equals(str.trim())) {

			char[] pwd = str.toCharArray();
			for (int i = 0; i < pwd.length; i++) {
				char c = pwd[i];
				//通过正则表达式来判断该字符是否为汉字
				if (Pattern.matches("[\u4E00-\u9FA5]", String.valueOf(c))) {
					HasChinese = true;
					break;
				}
			}
			return HasChinese;

		} else {
			return false;
		}
	}
	
	/**
	 * pkgName must be non-null because it is trimmed. NEW_TASK lets a non-Activity context start
	 * the launch. Returns false when there is no launch intent or startActivity throws.
	 */
	public static boolean launchApp(Context ctx, String pkgName){
		PackageManager pkgMgr = ctx.getPackageManager();
		Intent intent = pkgMgr.getLaunchIntentForPackage(pkgName.trim());
		if(intent == null){
			return false;
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			ctx.startActivity(intent);
		} catch (Exception e) {
			if (Logger.DEBUG) {
				e.printStackTrace();
			}
			return false;
		}
		return true;
	}
	
	/**
	 * Accepts a positive decimal with at most two fraction digits and no leading zero. "10",
	 * "1.5", "0.5" and "0.05" pass. "0", "0.00", "05", "1.234" and "-1" fail.
	 */
	public static boolean formatMoney(String money) {
		if (money != null && !"".equals(money)) {
			String format = "^(?!0(\\d|\\.0+$|$))\\d+(\\.\\d{1,2})?$";
			if (money.matches(format)) {
				return true;

			} else {
				return false;
			}
		}

		return false;
	}
	
	public static void toastInfo(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Splits selectMoney on commas, trims each entry and drops its last two characters, so "abcd"
	 * gives "ab". An entry shorter than two characters throws StringIndexOutOfBoundsException.
	 */
	public static List<String> payMoneyList(PayChannelList panChannel) {
		List<String> list = new ArrayList<String>();
		String moneys = panChannel.selectMoney;
		if (moneys == null) {
			return list;
		}
		String[] split = moneys.split(",");
		if (split == null) {
			return list;
		}
		for (String s : split) {
			list.add(s.trim().substring(0, s.trim().length() - 2));
		}
		return list;
		
	}
	
	/**
	 * Unlike launchApp, an exception from startActivity propagates to the caller.
	 */
	public static boolean openApplication(Context context, String packageName) {
		final Intent intent = createIntentByPackageName(context, packageName);
		if (intent != null) {
			context.startActivity(intent);
			return true;
		}
		return false;
	}

	/**
	 * Scans all launcher activities and takes the first whose package equals packageName exactly
	 * (untrimmed). It builds an explicit component intent with NEW_TASK. Returns null for a blank
	 * name or no matching activity.
	 */
	public static Intent createIntentByPackageName(Context context,String packageName) {
		if (packageName == null || packageName.trim().equals("")) {
			return null;
		}
		PackageManager packageManager = context.getPackageManager();
		// 创建指定的action
		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		// 指定action
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		// 查询满足intent的所有MainActivity
		List<ResolveInfo> apps = packageManager.queryIntentActivities(intent, 0);
		// 设置是否找到该activity
		ResolveInfo mainResolveInfo = null;
		if (apps != null) {
			// 查询到满足条件
			int size = apps.size();
			for (int i = 0; i < size; i++) {
				ResolveInfo info = apps.get(i);
				ActivityInfo activityInfo = info.activityInfo;
				// 寻找到指定包名
				if (packageName.equals(activityInfo.packageName)) {
					// 设置MainActvity
					mainResolveInfo = info;
					break;
				}
			}
		}

		if (mainResolveInfo == null) {
			// 没有找到与包名匹配的MainActivity
			return null;

		}

		ComponentName comp = new ComponentName(packageName,mainResolveInfo.activityInfo.name);

		Intent intent2Open = new Intent();
		intent2Open.setComponent(comp);
		intent2Open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent2Open;
	}

	public static void installPackage(Context ctx, File file){
		Logger.d(CLASS_NAME, "安装包 ---> " + file);
		if (ctx == null || file == null) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(intent);
	}

	/**
	 * Converts full-width characters to half-width. The ideographic space (12288) becomes a space,
	 * and chars 65281..65374 move down by 65248, so full-width 'Ａ' (65313) becomes 'A' (65). Null
	 * input throws.
	 */
	public static String ToDBC(String input) {
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == 12288) {
				c[i] = (char) 32;
				continue;
			}
			if (c[i] > 65280 && c[i] < 65375)
				c[i] = (char) (c[i] - 65248);
		}
		return new String(c);
	}
	
	/**
	 * Stores the current time in milliseconds as a decimal string under the key filename. commit
	 * writes synchronously.
	 */
	public static void writeTime2XML(Context context, String filename) {
		SharedPreferences prefs = context.getSharedPreferences("cmge_time", Context.MODE_PRIVATE);
		prefs.edit().putString(filename, System.currentTimeMillis() + "").commit();
	}

	/**
	 * Returns the text between start and the next end after it: "a[x]b" with "[" and "]" gives
	 * "x". A null str or empty start gives "". A missing end, or any other exception, also gives
	 * "".
	 */
	public static String substringStatusStr(String str, String start, String end) {
		String ss = str;
		try {
			if (str == null || "".equals(start)) {
				return "";
			}
			ss = ss.substring(ss.indexOf(start) + (start.length()));
			ss = ss.substring(0, ss.indexOf(end));
		} catch (Exception e) {
			ss = "";
			e.printStackTrace();
		}
		return ss;
	}

	/**
	 * Each failure shows a toast. Length is checked before trimming, but the comparison uses the
	 * trimmed text. When authCode is empty, any 4 to 6 character code passes.
	 */
	public static boolean checkAuthCode(Context context, Editable code, String authCode) {
		if (TextUtils.isEmpty(code)) {
			toastInfo(context, "验证码不能为空");
			return false;
		}
		int length = code.toString().length();
		if (length < 4 || length > 6) {
			toastInfo(context, "请输入4\u20146位的验证码");
			return false;
		}
		if (!TextUtils.isEmpty(authCode)) {
			if (!authCode.equals(code.toString().trim())) {
				toastInfo(context, "输入的验证码不正确");
				return false;
			}
		}
		return true;
	}

	/**
	 * matches() must cover the whole input, so this accepts exactly "1" followed by ten digits. A
	 * toast is shown on failure.
	 */
	public static boolean  checkoutPhoneNum(Context context, Editable phoneNum) {
		if (TextUtils.isEmpty(phoneNum)) {
			toastInfo(context, "请输入手机号");
			return false;
		}

		//验证填写的账号是否符合手机格式
		String ereg = "^1\\d{10}";
		Pattern pattern = Pattern.compile(ereg);
		Matcher matcher = pattern.matcher(phoneNum);
		boolean isPhoneNum = matcher.matches();
		if (!isPhoneNum) {
			toastInfo(context, "手机号码格式不正确");
		}
		return isPhoneNum;
	}

	public static void sendUserAction(final Context context, final UserAction userAction) {
		new Thread(new Runnable() {
			@Override
			public void run() {
			}
		}).start();

	}

	/**
	 * After each edit, deletes the last character unless it is an ASCII letter or digit, and only
	 * that last character is checked. The delete fires this watcher again, so trailing runs such
	 * as "ab!!" shrink to "ab".
	 */
	public static void inputAccountOrPsw(final EditText edtID) {
		edtID.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence proposedNumber,
									  int start, int before, int until) {}

			public void beforeTextChanged(CharSequence proposedNumber,
										  int start, int count, int after) {}

			public void afterTextChanged(Editable edt) {
				try{
					String text = edt.toString();
					String lastChar = text.substring(text.length() - 1,
							text.length() );
					char[] lastCharArray = lastChar.toCharArray();
					int lastCharCode = lastCharArray[0];
					// 48..57 are digits, 65..90 are uppercase letters and 97..122 are lowercase
					// letters.
					if (lastCharCode >= 48 && lastCharCode <= 57) {
					} else if (lastCharCode >= 65 && lastCharCode <= 90) {
					} else if (lastCharCode >= 97 && lastCharCode <= 122) {
					} else {
						// Empty text makes substring throw, and the catch below swallows it, for
						// example after the last character is deleted.
						edt.delete(text.length() - 1, text.length());
					}
				}catch (Exception e) {
				}
			}
		});
	}

	/**
	 * Shows view only while the text is non-empty and the field has focus. Visibility updates only
	 * on text changes, not on focus changes. It then applies the same last-character filter as
	 * inputAccountOrPsw.
	 */
	public static void inputPswShowDelete(final View view, final EditText editText) {
		editText.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence proposedNumber,
									  int start, int before, int until) {
				Logger.d(CLASS_NAME, "inputPswShowDelete-onTextChanged------------->");
			}

			public void beforeTextChanged(CharSequence proposedNumber,
										  int start, int count, int after) {
				Logger.d(CLASS_NAME, "inputPswShowDelete-beforeTextChanged------------->");
			}

			public void afterTextChanged(Editable edt) {
				Logger.d(CLASS_NAME, "inputPswShowDelete-afterTextChanged------------->");
				Logger.d(CLASS_NAME, "inputPswShowDelete-isFocusable----------->" + editText.isFocusable());
				if (edt.toString().length() > 0 && editText.isFocused()) {
					view.setVisibility(View.VISIBLE);
				} else {
					view.setVisibility(View.GONE);
				}
				try{
					String text = edt.toString();
					String lastChar = text.substring(text.length() - 1,
							text.length() );
					char[] lastCharArray = lastChar.toCharArray();
					int lastCharCode = lastCharArray[0];
					if (lastCharCode >= 48 && lastCharCode <= 57) {
					} else if (lastCharCode >= 65 && lastCharCode <= 90) {
					} else if (lastCharCode >= 97 && lastCharCode <= 122) {
					} else {
						edt.delete(text.length() - 1, text.length());
					}
				}catch (Exception e) {
				}
			}
		});
	}

	/**
	 * Loads fileName from assets as properties and returns its "XXWAN_GAME_ID" value. The result
	 * is null when the key is absent or the asset cannot be opened or read. try-with-resources
	 * closes the stream on every path.
	 */
	public static String getFromAssets(Context mctx, String fileName){
		String douID;
		try (InputStream in = mctx.getResources().getAssets().open(fileName)) {
			Properties properties = new Properties();
			properties.load(in);
			douID = (String) properties.get("XXWAN_GAME_ID");
			Logger.d(CLASS_NAME, "douID =" + douID);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.d(CLASS_NAME,	"there is no this"+fileName+" in assets");
			return null;
		}
		return douID;
	}

	/**
	 * Reads String meta-data matchmsg and drops its first two characters, so "ab123" gives "123".
	 * Returns "-1" for a blank key, a value of length 2, or on any exception. A missing or
	 * non-string entry makes getString return null, which causes one.
	 */
	public static String getMeTaData(Context ctx,String matchmsg){
		if(matchmsg==null ||"".equals(matchmsg)){
			return "-1";
		}

		try {

			PackageManager pm = ctx.getPackageManager();
			ApplicationInfo appInfo = pm.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = appInfo.metaData;
			// 获取渠道信息
			String channel= bundle.getString(matchmsg);

			String channelID = channel.substring(2,channel.length());

			Print.out("MeTaData"+channel);

			if(TextUtils.isEmpty(channelID)) {
				return "-1";
			}
			return channelID;
		}catch (Exception e){
			e.printStackTrace();

			return "-1";
		}
	}
	/**
	 * Same lookup without dropping characters. A missing, empty or non-string value, or any
	 * exception, gives "-1".
	 */
	public static String getNOXMeTaData(Context ctx,String matchmsg){
		if(matchmsg==null ||"".equals(matchmsg)){
			return "-1";
		}

		try {

			PackageManager pm = ctx.getPackageManager();
			ApplicationInfo appInfo = pm.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = appInfo.metaData;
			// 获取渠道信息
			String channel= bundle.getString(matchmsg);

			if(TextUtils.isEmpty(channel)) {
				return "-1";
			}
			return channel;

		}catch (Exception e){
			e.printStackTrace();

			return "-1";
		}
	}
}
