/*
 * Logs under tag Pgame with the thread id and the calling class and method prepended. Every method
 * except e(String, Object...) logs only while the Constants log flag is set, and p still writes a
 * plain key=value line when the flag is off.
 */
package com.obmebex.sdkall.utils;

import android.util.Log;

import com.obmebex.sdkall.constants.Constants;

import java.util.Locale;

public class SDKLog {
	public static final String TAG = "Pgame";

	private static void markLogin2File(String msgLog) {

	}

	public static void v(String format, Object... args) {
		
		if(Constants.getInstance().isLogFlag()){
			Log.v(TAG, buildMessage(format, args));
		}
		
	}

	public static void d(String format) {
		
		if(Constants.getInstance().isLogFlag()){
			// With a single String this resolves to the varargs buildMessage with no args, not the
			// key/value overload.
			Log.d(TAG, buildMessage(format));
		}
		
	}
	
	public static void e(String format, Object... args) {
		// Logged whatever the log flag says.
		Log.e(TAG, buildMessage(format, args));
	}

	public static void e(Throwable tr, String format, Object... args) {
		
		
		if(Constants.getInstance().isLogFlag()){
			Log.e(TAG, buildMessage(format, args), tr);
		}
		
	}
	public static void e(String message) {
		
		if(Constants.getInstance().isLogFlag()){
			Log.e(TAG, buildMessage(message));
		}
		
		
	}
	
	 /**
     * log utility method for {key=value}
     *
     * @param key   mark key
     * @param value mark value
     */
    public static void p(String key, String value) {
        if (Constants.getInstance().isLogFlag()) {
            // Two String arguments pick the exact (String, String) overload, producing for example
            // "[12] Foo.bar: -------------->k=v".
            String msg = buildMessage(key, value);
            Log.d(TAG, msg + "");
        } else {
            Log.d(TAG, key + "=" + value);
        }
    }

	private static String buildMessage(String key, String value) {

		String msg = (value == null) ? key : "null";
		StackTraceElement[] trace = (new Throwable()).fillInStackTrace()
				.getStackTrace();
		String caller = "<unknown>";
		// Index 0 is buildMessage and 1 the public SDKLog method, so the search starts at that
		// method's caller; the name keeps only the text after the last '.' and then the last '$',
		// so com.x.Outer$Inner plus method run becomes Inner.run.
		for (int i = 2; i < trace.length; i++) {
			Class<?> clazz = trace[i].getClass();
			if (!clazz.equals(SDKLog.class)) {
				String callingClass = trace[i].getClassName();
				callingClass = callingClass
						.substring(callingClass.lastIndexOf('.') + 1);
				callingClass = callingClass
						.substring(callingClass.lastIndexOf('$') + 1);
				caller = callingClass + "." + trace[i].getMethodName();
				break;
			}
		}
		return String.format(Locale.US, "[%s] %s: %s", Thread.currentThread()
				.getId(), caller, "-------------->" + key + "=" + value);
	}

	private static String buildMessage(String format, Object... args) {

		// A null format is shown as "null"; output looks like "[12] <Foo.bar>: ------------->
		// text", with angle brackets around the caller, unlike the key/value form.
		String msg = (format == null) ? "null" : format;
		
		StackTraceElement[] trace = (new Throwable()).fillInStackTrace()
				.getStackTrace();
		String caller = "<unknown>";
		for (int i = 2; i < trace.length; i++) {
			Class<?> clazz = trace[i].getClass();
			if (!clazz.equals(SDKLog.class)) {
				String callingClass = trace[i].getClassName();
				callingClass = callingClass
						.substring(callingClass.lastIndexOf('.') + 1);
				callingClass = callingClass
						.substring(callingClass.lastIndexOf('$') + 1);
				caller = callingClass + "." + trace[i].getMethodName();
				break;
			}
		}
		return String.format(Locale.US, "[%s] <%s>: %s", Thread
				.currentThread().getId(), caller, "-------------> " + msg);
	}
	
}
