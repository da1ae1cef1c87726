/*
 * Reads device details: an identifier from android_id with the WiFi MAC address as fallback, the
 * model, the Android release, the network operator code and a local IP address. It can also open a
 * URL in a browser. Every helper except getLocalIpAddress is static, and none keeps state.
 */
package com.obmebex.sdkall.sdk.http;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class DeviceUtils {

    private static final String ANDROID_ID = "android_id";

    /**
     * 获取手机标识，优先使用android_id，否则使用wifi的mac地址
     */
    public static String getPhoneId(Context context) {
        // Falls back to the WiFi MAC address when android_id is null. If both are null, null is
        // returned.
        String phoneId = null;
        phoneId = Settings.System.getString(context.getContentResolver(),
                ANDROID_ID);
        if (phoneId == null) {
            phoneId = getMacByWifi(context); // wifi macaddress
        }
        // Logs the id at error level on every call; a null id prints as "null".
        Log.e("---------phoneId-----------", String.valueOf(phoneId));
        return phoneId;
    }


    /**
     * 获取手机的mac地址
     */
    static String getMacByWifi(Context context) {
        WifiManager wifi = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        // A missing WiFi service or connection info gives null, which getPhoneId returns as it is.
        if (wifi == null)
            return null;
        WifiInfo info = wifi.getConnectionInfo();
        if (info == null)
            return null;
        return info.getMacAddress();
    }

    /**
     * 获取手机类型
     */
    public static String getPhoneType() {
        return Build.MODEL;
    }

    /**
     * 获取android版本号
     */
    public static String getSystemNum() {
        return Build.VERSION.RELEASE;
    }

    // 获取网络运营商代码，取不到时返回"-1"
    public static String getSIMOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // The operator is the numeric MCC plus MNC code; an empty result, as when the phone is not
        // registered on a network, becomes "-1".
        String operator = tm.getNetworkOperator();
        if (operator == null || "".equals(operator)) {
            return "-1";
        }
        return operator;
    }

    /**
     * 打开网页
     */

    public static void openUrlByBrowser(Context context, String url) {

        Uri content_url = Uri.parse(url);
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        // The browsable category and the text/html type limit the match to apps that can show web
        // pages; with no such app, startActivity throws ActivityNotFoundException.
        browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        browserIntent.setDataAndType(content_url, "text/html");
        context.startActivity(browserIntent);
    }


    /**
     * Instance method, not static. Returns the first non-loopback address in interface order,
     * which may be IPv4 or IPv6, and null when none is found or when listing interfaces throws
     * SocketException.
     */
    public String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("WifiPreference IpAddress", ex.toString());
        }
        return null;
    }

}
