/*
 * Prepares a debug log directory on external storage and reads key=value debug files. The static
 * initializer runs once, when the class loads, and builds <external storage>/<package name>/Debug,
 * so ContextUtil.init must have run before any FileUtil member is touched; otherwise the context
 * lookup throws, is caught, and both directories stay null. getLogFile then reuses or creates
 * debug.txt inside that directory.
 */
package com.obmebex.sdkall.utils;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

public class FileUtil {
	public static String DEBUGLOG = "debugLog";
	public static final String LOG_FILE_NAME  = "debug.txt";
	public static final String LOG_FILE = "Debug";
	
	
	private static File mRootDir;
	private static File mLogDir;
	static{
		initDirector();
	}
	
	
	private static void initDirector(){
		if(!isSDKIn()){
			LogUtil.log("SD card is not in This phone");
			return;
		}
		try {
			mRootDir = new File(Environment.getExternalStorageDirectory(),ContextUtil.getInstance()
					.getmCtx().getPackageName());
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// A missing path, or a plain file with the same name, leads to mkdir; if mkdir fails,
		// setup stops here and mLogDir stays null.
		if((!mRootDir.exists()|| mRootDir.isFile())&&!mRootDir.mkdir()){
			LogUtil.log("创建sdkall目录失败");
			return;
		}
		mLogDir = new File(mRootDir, LOG_FILE);
		if((!mLogDir.exists() || mLogDir.isFile())&&!mLogDir.mkdir()){
			LogUtil.log("创建Log目录失败");
			return;
		}
	}
	
	public static boolean isSDKIn(){
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			return true;
		}
		return false;
	}
	
	public static String getLogFile() throws IOException{
		File logfile = new File(mLogDir,LOG_FILE_NAME);
		if(logfile.isFile() && logfile.exists()){
			return logfile.getAbsolutePath();
		}
		if(!logfile.createNewFile()){
			LogUtil.log("创建Log.txt失败");
			return null;
		}
		return logfile.getAbsolutePath();
	}
	
	// Parses key=value lines into a map; returns null on any read or format error.
	public static HashMap<String,String> readFile(String filepath){
		byte[] Buffer = new byte[1024];
		ByteArrayOutputStream outputStream = null;
		String message = "";
		HashMap<String, String> debugmap = new HashMap<String, String>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(filepath)))) {
			String line = null;
			while((line=reader.readLine()) != null){
				LogUtil.log(line);
				// The limit of 2 splits only at the first '=', so "a=b=c" stores key a with value
				// b=c; a line with no '=' has no second element, and the resulting exception makes
				// the method return null.
				String[] strings = line.split("=", 2);
				debugmap.put(strings[0], strings[1]);
			}
			return debugmap;
		} catch (Exception e) {
			return null;
		}
		
	}
	
}
