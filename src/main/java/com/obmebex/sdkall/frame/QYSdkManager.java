/*
 * Acts as the game-facing entry point of the SDK and forwards every call to a single
 * `ISdkInterface` held in the static `request` field. `init` must run first: it stores the
 * Activity and, if no delegate exists yet, reflectively builds `com.obmebex.sdkall.QYManager`,
 * whose construction is expected to fill `request`. Login, pay, exit, role info, result and intent
 * callbacks then pass straight through. `sdkDestroy` clears `request`, and a later `onPause` or
 * `onStop` clears `instance`, so the next `getInstace` starts a fresh manager. A private helper
 * copies a bundled APK from assets to external storage and opens the system installer on it.
 */
package com.obmebex.sdkall.frame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.obmebex.sdkall.entity.QYPayInfo;
import com.obmebex.sdkall.entity.RoleInfos;
import com.obmebex.sdkall.entity.SdkInitInfo;
import com.obmebex.sdkall.interfaces.ISdkInterface;
import com.obmebex.sdkall.interfaces.ISdkOpenInterface;
import com.obmebex.sdkall.listener.SDKListener;
import com.obmebex.sdkall.response.Response;
import com.obmebex.sdkall.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.util.List;

public class QYSdkManager implements ISdkOpenInterface {
    /**
     * Activity taken from the init info; `installShareUtilApk` reads assets from it and starts the
     * installer with it.
     */
    protected static Activity mCtx;

    public static final String TAG = QYSdkManager.class.getSimpleName();

    /**
     * Shared delegate for all SDK calls; only `sdkDestroy` writes it here (to null), so it must be
     * assigned during the reflective `QYManager` construction in `init`.
     */
    protected static ISdkInterface request;

    public static int platformId;

    /**
     * Last constructed manager; set by the constructor and reset to null by `onPause` or `onStop`
     * once `request` is gone.
     */
    public static QYSdkManager instance = null;

    /**
     * Every construction, including one made through a subclass, overwrites `instance` with the
     * new object.
     */
    protected QYSdkManager() {
        instance = this;
    }

    /**
     * Lazily creates the manager; because the constructor stores itself in `instance`, later calls
     * return that object until a lifecycle callback clears it.
     */
    public static QYSdkManager getInstace() {
        if (instance == null)
            return new QYSdkManager();
        else
            return instance;
    }

    @Override
    public void init(SdkInitInfo initInfo, SDKListener sdkListener) {
        if (initInfo == null) {
            LogUtil.log("initInfo == null ");
            return;
        }
        if (sdkListener == null) {
            LogUtil.log("sdkListener == null ");
            return;
        }
        if (initInfo.getmCtx() == null) {
            sdkListener.onInit(-13);
            LogUtil.log("initInfo's context == null ");
            return;
        }
        // The context must really be an Activity, otherwise this cast throws `ClassCastException`.
        mCtx = (Activity) initInfo.getmCtx();
        // Reflection runs only while no delegate exists; any exception is logged and swallowed,
        // and the null check below then turns that failure into a `NullPointerException`.
        if (request == null) {
            try {
                Log.e(TAG, "==========================Class.forName init QYManager 1=========================");
                Class<?> cls = Class.forName("com.obmebex.sdkall.QYManager");
                Constructor<?> constructor = cls.getDeclaredConstructor();
                constructor.setAccessible(true);
                constructor.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, "==================Exception in init QYManager 2 =====================");
                Log.e(TAG, "Exception in init QYManager = " + e.getMessage());

            }
        }
        Log.e(TAG, "--------------------- QYManager init -------------------------");
        if (request != null) request.init(initInfo, sdkListener);
        else
            throw new NullPointerException("reuqest == null because  please newinstance sdkReqest in QYManager()");
    }

    @Override
    public void login() {
        LogUtil.log("client call: sdkLogin()");
        if (instance == null) {
            LogUtil.log("=== QYSdkManager:login() istance is null ===");
            throw new IllegalStateException("please init instance frist ");
        }
        // The guard checks only `instance`, not `request`, so calling this before `init` or after
        // `sdkDestroy` reaches a null delegate.
        request.login();
    }

    @Override
    public void logout() {
        LogUtil.log("client call: sdkLogout()");
        if (instance == null) {
            throw new IllegalStateException("please init instance frist ");
        }
        request.logout();
    }

    @Override
    public void pay(QYPayInfo payInfo) {
        LogUtil.log("client call: sdkPay()");
        if (instance == null) {
            throw new IllegalStateException("please init instance frist ");
        }
        request.pay(payInfo);
    }

    @Override
    public void sdkExit() {
        LogUtil.log("client call: sdkExit()");
        if (instance == null) {
            throw new IllegalStateException("please init instance frist ");
        }
        // Exit is forwarded only after the init-success flag has been set elsewhere; otherwise the
        // call does nothing.
        if (AllMainRequest.isGetInitSuccess)
            request.sdkExit();
    }

    @Override
    public void sdkRoleInfo(RoleInfos gameInfo) {
        LogUtil.log("client call: sdkRoleInfo()    GameRoleInfo:" + gameInfo.toString());
        if (instance == null) {
            throw new IllegalStateException("please init instance frist ");
        }
        request.sdkRoleInfo(gameInfo);
    }

    @Override
    public void sdkSwitchUser() {
        if (instance == null) {
            throw new IllegalStateException("please init instance frist ");
        }
        LogUtil.log("IXXwanSdkAllManager->sdkSwitchUser()");
        request.sdkSwitchUser();
    }

    /**
     * 客户端调用销毁SDK方法
     */
    @Override
    public void sdkDestroy() {
        LogUtil.log("client call: sdkDestroy() ");
        if (instance == null) {
            throw new IllegalStateException("please init instance frist ");
        }
        // Dropping the delegate makes the next `init` construct `QYManager` again, and it lets the
        // next `onPause` or `onStop` reset `instance`.
        if (request != null) {
            request.sdkDestroy();
            request = null;
        }
    }

    @Override
    public void onResume(Activity activity) {
        LogUtil.log("client call: onResume() ");
        if (instance == null) {
            Log.d("Pgame", "instance == null");
            return;
        }
        // Unlike the other calls, the lifecycle callbacks return quietly when there is no delegate
        // instead of throwing.
        if (request == null) {
            return;
        }
        request.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        LogUtil.log("client call: onPause() ");
        // When there is no delegate (after `sdkDestroy` or before `init`), `instance` is cleared
        // so that the next `getInstace` builds a new manager.
        if (request == null) {
            Log.d("Pgame", "onPause---- After sdkDestroy ");
            instance = null;
            return;
        }
        request.onPause(activity);
    }

    @Override
    public void onStart(Activity activity) {
        LogUtil.log("client call: onStart() ");
        if (instance == null) {
            Log.d("Pgame", "instance == null");
            return;
        }
        if (request == null) {
            return;
        }
        request.onStart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        LogUtil.log("client call: onStop() ");
        if (request == null) {
            Log.d("Pgame", "onStop---- After sdkDestroy ");
            instance = null;
            return;
        }
        request.onStop(activity);
    }

    @Override
    public void onReStart(Activity activity) {
        LogUtil.log("client call: onReStart() ");
        if (instance == null) {
            Log.d("Pgame", "instance == null");
            return;
        }
        if (request == null) {
            return;
        }
        request.onReStart(activity);
    }

    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        if (instance == null) {
            throw new IllegalStateException("please init instance frist ");
        }
        request.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (instance == null) {
            throw new IllegalStateException("please init instance frist ");
        }
        request.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        if (instance == null) {
            throw new IllegalStateException("please init instance frist ");
        }
        request.onNewIntent(activity, intent);
    }

    @Override
    public void setcurrentmCtx(Activity activity) {
        if (instance == null) {
            throw new IllegalStateException("please init instance frist ");
        }
        request.setcurrentmCtx(activity);
    }


    // 检测某个应用是否安装
    private boolean isApkInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);

        for (int i = 0; i < pinfo.size(); ++i) {
            if (pinfo.get(i).packageName.equalsIgnoreCase(packageName)) {
                return true;
            }
        }

        return false;
    }

    // 安装分享辅助Apk
    @SuppressWarnings("unused")
    private void installShareUtilApk() {
        AssetManager am = mCtx.getAssets();

        try {
            // 打开asset资源目录下的apk
            InputStream is = am.open("Lib_MiwanShareUtil.apk");

            if (null == is) {
                return;
            }

            // 目标拷贝位置
            String apkPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mi/MiwanShareUtil.apk";

            File apkFile = new File(apkPath);

            // Any earlier copy is deleted first, so the file always holds only the bytes copied in
            // this run.
            if (true == apkFile.exists()) {
                apkFile.delete();
            }

            try {
                apkFile.createNewFile();

                FileOutputStream fos = new FileOutputStream(apkFile);

                // 拷贝
                int count;

                byte[] buffer = new byte[1024];

                // The loop copies in 1024-byte chunks and stops when `read` returns -1 at end of
                // stream.
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }

                fos.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // 打开apk文件
            Intent installIntent = new Intent();
            // NEW_TASK lets the installer start as its own task on top of the current Activity.
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.setAction(Intent.ACTION_VIEW);
            installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            mCtx.startActivity(installIntent);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadEmptyData(int what, Response response) {
        request.loadEmptyData(what, response);
    }

    @Override
    public void loadData(int what, Response response) {
        request.loadData(what, response);
    }

    @Override
    public void loadEmptyData2(int what, Response response) {
        request.loadEmptyData2(what, response);
    }

    @Override
    public void loadData2(int what, Response response) {
        request.loadData2(what, response);
    }
}
