/*
 * Collects device, network, display and package details from an Android Context in the constructor
 * and serializes them to JSON. The constructor fills every field except area, latitude and
 * longitude. setArea or buildJson supplies a default area, and the coordinates stay 0.0 unless
 * other code sets them. buildJson copies all fields into the inherited json object. parseJson is
 * empty, so JSON is never read back into this type.
 */
package com.obmebex.sdkall.entity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.obmebex.sdkall.constants.Constants;
import com.obmebex.sdkall.http.network.NetworkImpl;
import com.obmebex.sdkall.interfaces.JsonParseInterface;
import com.obmebex.sdkall.utils.DeviceUtils;
import com.obmebex.sdkall.utils.SDKLog;
import com.obmebex.sdkall.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机设备信息.
 */
public class DeviceProperties extends JsonParseInterface {

    /**
     * Static and shared by all instances; it takes Constants.SDK_VERSION when the class loads.
     */
    public static  String sdkVersion = Constants.SDK_VERSION;
    //手机型号
    public String phoneModel;
    //android唯一标识
    public String uuid;

    //设备IMEI号
    public String imei;

    //游戏包保版本名
    public String gameVersionName;

    //游戏包版本号
    public String gameVersionNo;

    //密度DPI
    public int densityDpi;
    //显示器宽度像素
    public int displayScreenWidth;
    //显示器高度
    public int displayScreenHeight;
    //纬度
    public double latitude;
    //经度
    public double longitude;

    //版本号（必输）
    public String area;

    //网络信息 网络类型
    public String networkInfo;

    //豆比id
    public String douId;

    //当前包名
    public String packageName;

    /**
     * MD5 of the imei followed by the Wi-Fi MAC when one is available; see getDeviceParams.
     */
    public String deviceParams;

    //当前使用的UUID
    public String currentUUID;

    //当前使用的豆比id
    public String currentDouId;

    //主要用于支持第三方支付功能，其值如下：
    //0是RECHARGE
    //1是CHALLENGE
    public static final String sdkType = "0";

    //当前android Version
    public String sysVersion;
    //手机MAC地址
    public String phoneMac = "";
    
    public DeviceProperties(Context context) {
    	sysVersion = String.valueOf(Build.VERSION.SDK_INT);
    	phoneModel = Build.MODEL;
    	
        imei = Utils.getIMEI(context);
        String imsi = Utils.getIMSI(context);

        // Falls back to the IMEI when no IMSI is available, so uuid is null only when the IMSI is
        // missing and the IMEI is null.
        if (null == imsi || "".equals(imsi)) {
            this.uuid = imei;
        } else {
            // IMSI strings longer than 50 characters are cut to their first 49, because the
            // substring end is exclusive. For example, a 60-character value keeps indices 0 to 48,
            // while a 50-character value is kept whole.
            if (imsi.length() > 50) {
                this.uuid = imsi.substring(0, 49);
            } else {
                this.uuid = imsi;
            }
        }
        //1.当前使用的UUID
        currentUUID = "";
        // Any exception here is swallowed, and currentUUID then keeps the empty string set above.
        try{
            // With the phone-state permission the subscriber ID is used, and a null result from it
            // leaves currentUUID null. Without the permission, DeviceUtils.getUUID supplies the
            // value.
            if(DeviceUtils.isPermission(context)){//判断是否有读取手机状态权限
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                currentUUID = telephonyManager.getSubscriberId();
            }else{
                currentUUID =  DeviceUtils.getUUID();
            }

        }catch(Exception e){

        }

        Log.d("Pgame", "SDK版本  -->" + sdkVersion);
        //显示密度
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        densityDpi = dm.densityDpi;
        Log.d("Pgame", "orientation----->" + context.getResources().getConfiguration().orientation);
        Log.d("Pgame", "orientation_portrait----->" + Configuration.ORIENTATION_PORTRAIT);
        // Stores the shorter side as width and the longer side as height regardless of rotation.
        // For example, a landscape 1920x1080 screen gives width 1080 and height 1920.
        if (dm.widthPixels > dm.heightPixels) {
            displayScreenWidth = dm.heightPixels;
            displayScreenHeight = dm.widthPixels;
        } else {
            displayScreenWidth = dm.widthPixels;
            displayScreenHeight = dm.heightPixels;
        }
        packageName = context.getPackageName();
        Log.d("Pgame", "应用程序包名-->" + packageName);
        //游戏版本名字 版本号
        PackageManager pm = context.getPackageManager();
        PackageInfo pi;
        // If the package lookup fails, both version fields and both douId fields stay null, and
        // the steps after the catch still run.
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            gameVersionName = pi.versionName;
            gameVersionNo = String.valueOf(pi.versionCode);
            // douId and currentDouId come from the same meta-data key through String.valueOf, so
            // after construction they hold equal text.
            douId = String.valueOf(Utils.getIntNoXMeTaData(context, "XXWAN_GAME_ID"));
            currentDouId = String.valueOf(Utils.getIntNoXMeTaData(context, "XXWAN_GAME_ID"));
            System.out.println(douId);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        phoneMac = NetworkImpl.getPhoneMac(context);
        networkInfo = NetworkImpl.getNetworkTypeName(context);
        // Substitutes "unknown" so the constructor does not leave networkInfo null.
        if (null ==  networkInfo){
            networkInfo = "unknown";
        }

        // Must run after imei is assigned, because getDeviceParams appends it.
        deviceParams = getDeviceParams(context);
        
        SDKLog.p("sdkVersion",sdkVersion);
        SDKLog.p("phoneModel",phoneModel);
        SDKLog.p("uuid",uuid);
        SDKLog.p("phoneMac",phoneMac);
        SDKLog.p("sysVersion", sysVersion);
        SDKLog.p("networkInfo", networkInfo);
    }

    /**
     * Null or empty input becomes "1.2.0". buildJson applies a different default, "1.0.0", only
     * when area is still null or empty.
     */
    public void setArea(String v){
        if (null == v || "".equals(v)){
            v = "1.2.0";
        }
        area = v;
    }

    /**
     * Concatenates imei and, when both the Wi-Fi info and its MAC are non-null, the MAC, then
     * hashes the result with Utils.md5Encode. A null imei is appended as the text "null".
     */
    private String getDeviceParams(Context context){
        StringBuilder paramStr=new StringBuilder();
        paramStr.append(imei);
        WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = (null == wifiMgr ? null : wifiMgr.getConnectionInfo());
        if (null != info)  {
            String macAddr = info.getMacAddress();
            if (null !=  macAddr)  {
                paramStr.append(macAddr);
            }
        }
        return Utils.md5Encode(paramStr.toString());
    }

    @Override
    public JSONObject buildJson() {

        // Because the default is assigned to the field, calling buildJson changes the object when
        // area was never set.
        if (null ==  area ||  "".equals(area)){
            area = "1.0.0";
        }
        try {
            json = new JSONObject();
            put("sdkVersion", sdkVersion);
            put("phoneModel", phoneModel);
            put("uuid", uuid);
            put("imei", imei);
            put("gameVersionName", gameVersionName);
            put("gameVersionNo", gameVersionNo);
            put("densityDpi", densityDpi);
            put("displayScreenWidth", displayScreenWidth);
            put("displayScreenHeight", displayScreenHeight);
            put("latitude", latitude);
            put("longitude", longitude);
            put("area", area);
            put("networkInfo", networkInfo);
            put("douId", douId);
            put("packageName", packageName);
            put("deviceParams", deviceParams);
            put("currentUUID", currentUUID);
            put("currentDouId", currentDouId);
            put("sdkType", sdkType);
            put("sysVersion", sysVersion);
            put("phoneMac", phoneMac);

            SDKLog.p("area", area);
            toString();
            System.out.println("json--->>>"+json.toString());
            return json;
        } catch (JSONException e) {
            e.printStackTrace();
            // Returns null instead of a partial object when any put throws JSONException.
            return null;
        }
    }

    @Override
    public void parseJson(JSONObject object) {

    }

    @Override
    public String getShortName() {
        return "properties";
    }

    

    @Override
	public String toString() {
		return "DeviceProperties [sdkVersion=" + sdkVersion + ", phoneModel="
				+ phoneModel + ", uuid=" + uuid + ", imei=" + imei
				+ ", gameVersionName " + gameVersionName + ", gameVersionNo="
				+ gameVersionNo + ", densityDpi=" + densityDpi
				+ ", displayScreenWidth=" + displayScreenWidth
				+ ", displayScreenHeight=" + displayScreenHeight
				+ ", latitude=" + latitude + ", longitude=" + longitude
				+ ", area=" + area + ", networkInfo=" + networkInfo
				+ ", douId=" + douId + ", packageName=" + packageName
				+ ", deviceParams=" + deviceParams + ", currentUUID="
				+ currentUUID + ", currentDouId=" + currentDouId
				+ ", sdkType=" + sdkType + ", sysVersion=" + sysVersion
				+ "phoneMac=" + phoneMac + "]";
	}
    
    
}
