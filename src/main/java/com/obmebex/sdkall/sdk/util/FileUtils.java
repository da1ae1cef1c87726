/*
 * Builds paths under a root folder on external storage for downloaded APKs, cached pictures and
 * icons, and stores chat history as JSON arrays in text files. The static root, mRootDir, is set
 * by initDirector when the class loads, and the path getters call initDirector again while it is
 * still null. For chat history, createSDCardDir and createFile yield a file path, writeToFile
 * serializes messages through getTextFromJson, and readFromFile parses them back and may shrink an
 * oversized file. Most getters return File objects without creating the file itself, only its
 * parent folder.
 */
package com.obmebex.sdkall.sdk.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.obmebex.sdkall.sdk.entity.AppInfo;
import com.obmebex.sdkall.sdk.entity.ChatMessage;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileUtils {
	
	private static String CLASS_NAME = FileUtils.class.getSimpleName();
	
	/** SD卡保存路径*/
	public static final String DOWNLOAD_DIR = "xxwan";
	/** 收藏图片目录*/
	public static final String CACHE_DIR = "cache";
	
	/**
	 * Shared by every path getter; initDirector leaves it null only when external storage is not
	 * mounted, since it is assigned before mkdir is tried.
	 */
	private static File mRootDir;
	static {
		// Runs once at class load, so the folders exist before the first getter call when the card
		// is mounted.
		initDirector();
	}
	private FileUtils() {
		
	}
	
	/**
	 * Creates the root folder, then its cache subfolder; a failed mkdir only logs and stops, with
	 * no error to the caller.
	 */
	public static void initDirector() {
		Logger.d(CLASS_NAME, "init director");
		String state = Environment.getExternalStorageState();
		if (!Environment.MEDIA_MOUNTED.equals(state)) {
			Logger.d(CLASS_NAME, "sdcard not mounted---------------");
			Log.d("wy", "sdcard not mounted -----------");
			return;
		}
		
		mRootDir = new File(Environment.getExternalStorageDirectory(), DOWNLOAD_DIR);
		
		// isFile() is also checked because a plain file with the folder's name would make exists()
		// true while no folder exists.
		if (!mRootDir.exists() || mRootDir.isFile()) {
			if (!mRootDir.mkdir()) {
				Logger.d(CLASS_NAME, "创建"+ DOWNLOAD_DIR +"目录失败");
				return;
			}
		}
		
		File cacheDir = new File(mRootDir, CACHE_DIR);
		if (!cacheDir.exists() || cacheDir.isFile()) {
			if (!cacheDir.mkdir()) {
				Logger.d(CLASS_NAME, "创建"+ CACHE_DIR +"目录失败");
				return;
			}
		}
	}
	
	/**
	 * Returns null for an empty URL or package, an unmounted card, a root that cannot be set, or a
	 * per-package folder that cannot be made.
	 */
	public static File getSavedApkFile(String packageName, String downFile) {
		if(TextUtils.isEmpty(downFile) || TextUtils.isEmpty(packageName) || downFile.endsWith(".apk")) {
			//如果连接地址或包名为空, 或者连接以.apk结尾, 都返回空;
			return null;
		}
		
		String state = Environment.getExternalStorageState();
		if (!Environment.MEDIA_MOUNTED.equals(state)) {
			return null;
		}
		
		if(mRootDir == null) {
			initDirector();
			if(mRootDir == null)
				return null;
		}
		
		File apkDir = new File(mRootDir, packageName);
		if(!apkDir.exists() || apkDir.isFile()) {
			if (!apkDir.mkdir()) {
				Logger.d(CLASS_NAME, "创建apk目录失败------------" +packageName + "|" );
				return null;
			}
		}
		
		// A string made only of slashes splits to an empty array, hence the length check; trailing
		// empty pieces are dropped, so a URL ending in "/" still yields its last real segment.
		String[] name = downFile.split("/");
		if (name == null || name.length == 0)
			return null;

		String escapedName = name[name.length - 1].trim();
		File f = new File(apkDir, escapedName);
		
		return f;
	}
	
	/**
	 * True only for an existing regular file whose name ends in ".apk".
	 */
	public static boolean isApkFileexists(File f) {
		if (f == null) {
			return false;
		}
		
		if(f.exists() && f.isFile() && f.getName().endsWith(".apk")) {
			return true;
		}
		
		return false;
	}
	
	public static File getRootDir(){
		if(mRootDir == null) {
			initDirector();
		}
	    return mRootDir;
	}
	/**
	 * 获取收藏图片在缓存目录中的文件, SD卡未装上时返回空
	 * 
	 * @return
	 */
	public static File getCollectionPictureFile(String pictureUrl){
		boolean isCard = isMounted();
		if (!isCard || pictureUrl == null) {
			return null;
		}
		
		if(mRootDir == null) {
			initDirector();
			if(mRootDir == null)
				return null;
		}
		
		File cacheDir = new File(mRootDir, CACHE_DIR);
		// The cache folder is made here on demand because initDirector may have returned before
		// creating it.
		if(!cacheDir.exists() || cacheDir.isFile()) {
			if (!cacheDir.mkdir()) {
				return null;
			}
		}
		
		String[] name = pictureUrl.split("/");
		if (name == null || name.length == 0)
			return null;

		String escapedName = name[name.length - 1];
		File f = new File(cacheDir, escapedName);
		return f;
	}
	
	public static boolean isMounted() {
		String state = Environment.getExternalStorageState();
		if (!Environment.MEDIA_MOUNTED.equals(state)) {
			return false;
		}else{
			return true;
		}
	}
	
	public static boolean isEistFile(File f){
		if(!f.exists()){
			return false;
		}
		return true;
	}

	public static void toastNoMounted() {
	}
	
	/**
	 * 创建聊天记录本地文件夹和文件
	 * 
	 * @param userName	文件名
	 * @param activity
	 * @return 返回文件绝对路径
	 */
	public static String createSDCardDir(String userName, Activity activity){
		String packageName = activity.getPackageName();
		String file = "/data/data/" + packageName;
		// 确认是否存在sdcard
		if (Environment.MEDIA_MOUNTED.equals(
				Environment.getExternalStorageState())) {
			File sdcardDir = Environment.getExternalStorageDirectory();
			file = sdcardDir.getPath()+ File.separator
					+ DOWNLOAD_DIR + File.separator + CACHE_DIR
					+ File.separator + packageName;
		}
		File path = new File(file);
		if (!path.exists()) {
			// 文件夹不存在就创建文件夹
			path.mkdirs();
		}
		if (path.isDirectory()) {
			file = createFile(file, userName);
		} else {
			file = null;
		}
		return file;
	}
	
	/**
	 * Returns the "<userName>.txt" path even when createNewFile fails, which is only logged.
	 */
	public static String createFile(String file, String userName) {
		file = file + File.separator + userName + ".txt";
		File txt = new File(file);
		if (!txt.exists()) {
			try {
				txt.createNewFile();
			} catch (IOException e) {
				if(Logger.DEBUG)
					e.printStackTrace();
			}
		}
		return file;
	}
	
	/**
	 * FileOutputStream opened without append replaces the whole file, so this leaves a one-element
	 * array holding just this message.
	 */
	public static void writeToFile(ChatMessage msg, String file) {
		try (FileOutputStream to = new FileOutputStream(file)) {
			String jsonFile = getTextFromJson(msg);
			to.write(jsonFile.getBytes("UTF-8"));
		} catch (Exception e) {
			if(Logger.DEBUG)
				e.printStackTrace();
		}
	}
	
	public static void writeToFile(List<ChatMessage> msg, String file) {
		try (FileOutputStream to = new FileOutputStream(file)) {
			String jsonFile = getTextFromJson(msg);
			to.write(jsonFile.getBytes("UTF-8"));
		} catch (FileNotFoundException e) {
			if(Logger.DEBUG)
				e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			if(Logger.DEBUG)
				e.printStackTrace();
		} catch (IOException e) {
			if(Logger.DEBUG)
				e.printStackTrace();
		}
	}

	/**
	 * Wraps the single message in an array so the file format matches the list version and
	 * readFromFile.
	 */
	public static String getTextFromJson(ChatMessage msg) {
		JSONArray ja = new JSONArray();
		JSONObject jo = new JSONObject();
		try {
			jo.put("direction", msg.getDirection());
			jo.put("userName", msg.getUserName());
			jo.put("time", msg.getTime());
			jo.put("content", msg.getContent());
			jo.put("flag", msg.getFlag());
		} catch (JSONException e) {
			if(Logger.DEBUG)
				e.printStackTrace();
		}
		// If a put failed, the partly filled object is still added.
		ja.put(jo);
		return ja.toString();
	}
	
	public static String getTextFromJson(List<ChatMessage> msg) {
		JSONArray ja = new JSONArray();
		for (int i = 0; i < msg.size(); i++) {
			ChatMessage cm = msg.get(i);
			JSONObject jo = new JSONObject();
			try {
				jo.put("direction", cm.getDirection());
				jo.put("userName", cm.getUserName());
				jo.put("time", cm.getTime());
				jo.put("content", cm.getContent());
				jo.put("flag", cm.getFlag());
				// Unlike the single-message version, an object whose put failed is left out of the
				// array.
				ja.put(jo);
			} catch (JSONException e) {
				if(Logger.DEBUG)
					e.printStackTrace();
			}
		}
		return ja.toString();
	}
	
	/**
	 * Always returns a list, empty for a null name, a missing file, empty text or text that is not
	 * a JSON array.
	 */
	public static List<ChatMessage> readFromFile(int userId, String fileName, Activity activity) {
		List<ChatMessage> list = new ArrayList<ChatMessage>();
		if(fileName == null) {
			return list;
		}
		
		File file = new File(fileName);
		if (!file.exists() || !file.isFile()) {
			return list;
		}
		
		FileInputStream in = null;
		ByteArrayOutputStream outputStream = null;
		try {
			byte[] Buffer = new byte[1024];
			int len = 0;
			in = new FileInputStream(fileName);
			outputStream = new ByteArrayOutputStream();
			while ((len = in.read(Buffer)) != -1) {
				outputStream.write(Buffer, 0, len);
			}
			String fileText = new String(outputStream.toByteArray(), "UTF-8");
			JSONArray ja = null;
			if (TextUtils.isEmpty(fileText)) {
				ja = new JSONArray();
			} else {
				try {
					ja = new JSONArray(fileText);
				} catch (JSONException e) {
					if(Logger.DEBUG)
						e.printStackTrace();
					ja = new JSONArray();
				}
			}
			int length = ja.length();
			// With more than 30 entries only the tail is kept, oldest first: with 50 entries i
			// runs 30 down to 0, so indexes from 20 upward are read; any index that is not a
			// readable JSONObject raises JSONException and is skipped.
			if (length > 30) {
				for (int i = 30; i >= 0; i--) {
					JSONObject json;
					try {
						json = ja.getJSONObject(length - i);
						ChatMessage chatMessage = new ChatMessage();
						// A missing or wrongly typed key raises JSONException, so that one message
						// is dropped.
						chatMessage.setDirection(json.getInt("direction"));
						chatMessage.setUserName(json.getString("userName"));
						chatMessage.setTime(json.getString("time"));
						chatMessage.setContent(json.getString("content"));
						chatMessage.setFlag(json.getInt("flag"));
						list.add(chatMessage);
					} catch (JSONException e) {
						if(Logger.DEBUG)
							e.printStackTrace();
					}
				}
			} else {
				for (int i = 0; i < length; i++) {
					JSONObject json;
					try {
						json = ja.getJSONObject(i);
						ChatMessage chatMessage = new ChatMessage();
						chatMessage.setDirection(json.getInt("direction"));
						chatMessage.setUserName(json.getString("userName"));
						chatMessage.setTime(json.getString("time"));
						chatMessage.setContent(json.getString("content"));
						chatMessage.setFlag(json.getInt("flag"));
						list.add(chatMessage);
					} catch (JSONException e) {
						if(Logger.DEBUG)
							e.printStackTrace();
					}
				}
			}
			// When the file reached 1 MiB it is deleted and the kept messages are written back to
			// the same path, so the history cannot grow past that size.
			if (ifCreateNewFile(userId, file, activity)) {
				writeToFile(
						list,fileName);
			}
		} catch (FileNotFoundException e) {
			if(Logger.DEBUG)
				e.printStackTrace();
		} catch (IOException e) {
			if(Logger.DEBUG)
				e.printStackTrace();
		} finally{
			try {
				if (outputStream != null) {
					outputStream.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				if(Logger.DEBUG)
					e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * Returns whether the delete succeeded; files under 1 MiB are untouched and give false.
	 */
	public static boolean ifCreateNewFile(int userId, File file, Activity activity){
		boolean ifDelete = false;
		Long fileSize = file.length();
		if (fileSize >= 1024 * 1024) {
            ifDelete = file.delete();
            // Recreates an empty "<userId>.txt" in the folder chosen by createSDCardDir.
            createSDCardDir(String.valueOf(userId), activity);
		}
		return ifDelete;
	}
	
	/**
	 * Example: userId 7 and a URL ending in "/b.png" give cache/_7_b.png; with no slash
	 * lastIndexOf is -1 and the whole URL is used. The cache folder is not created here.
	 */
	public static File getIconSavedFile(int userId, String remoteUrl) {
		boolean isCard = isMounted();
		if (!isCard || remoteUrl == null) {
			return null;
		}
		
		if(mRootDir == null) {
			initDirector();
			if(mRootDir == null)
				return null;
		}
		
		File cacheDir = new File(mRootDir, CACHE_DIR);
		String fileName = "_" + userId + "_" + remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1);
		File f = new File(cacheDir, fileName);
		return f;
	}
	
	public static File getSavedApkFile(AppInfo appInfo, String downFile) {
		
		String state = Environment.getExternalStorageState();
		if (!Environment.MEDIA_MOUNTED.equals(state)) {
			return null;
		}
		
		if(mRootDir == null) {
			initDirector();
			if(mRootDir == null) {
				return null;
			}
		} 
		
		// Unlike the other overload, null inputs are checked only after the root is set up, so
		// initDirector can still run for them.
		if(appInfo == null || downFile == null) {
			return null;
		}
			
		File apkDir = new File(mRootDir, appInfo.packageName);
		if(!apkDir.exists() || apkDir.isFile()) {
			if (!apkDir.mkdir()) {
				return null;
			}
		}
		
		String[] name = downFile.split("/");
		if (name == null || name.length == 0)
			return null;

		StringBuilder sb = new StringBuilder();
		String escapedName = name[name.length - 1];
		// Example: package "p", versionCode 3 and ".../game.zip" give "p_3_game.apk", so a new
		// version never reuses an older file name. A name without a dot (".../game") is kept whole.
		int dot = escapedName.lastIndexOf(".");
		String newName = dot == -1 ? escapedName : escapedName.substring(0, dot);
		sb.append(appInfo.packageName).append("_").append(appInfo.versionCode).append("_").append(newName).append(".apk");
		File f = new File(apkDir, sb.toString());
		
		return f;
	}
	
	
	/**
	 * 
	 * 将输入流中的数据全部读出为字节数组
	 * 
	 */
	public byte[] readStream(InputStream inStream) throws Exception {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		while ((len = inStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		outStream.close();
		inStream.close();
		return outStream.toByteArray();
	}	
	
    /**
     * 保存图片的函数
     * 
     * @param bm
     * @throws IOException
     */
    public void saveFile(Bitmap bm, File f) throws IOException {
    	BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
    	bm.compress(Bitmap.CompressFormat.PNG, 80, bos);
    	bos.flush();
        bos.close();
    }

    /**
     * Any failure, including a decode or write error, is printed and not passed to the caller.
     */
    public void saveFile(InputStream inStream, File f) {
	    	try{
	    		byte[] data = readStream(inStream);  
	    		// decodeByteArray can return null for data that is not an image. Then no file is
	    		// written.
	    		Bitmap mBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);  
	    		if (mBitmap != null) {
	    			saveFile(mBitmap, f);
	    		}
	    	}catch (Exception e) {
	    		e.printStackTrace();
			} 
		}
}
