/*
 * Checks three inner-SDK utilities on a mounted external card: the saved APK file name built from
 * app info and a link, the notice-id file check, and device properties under partial phone
 * permissions.
 */
package com.obmebex.sdkall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.obmebex.sdkall.sdk.entity.AppInfo;
import com.obmebex.sdkall.sdk.entity.DeviceProperties;
import com.obmebex.sdkall.sdk.util.FileUtils;
import com.obmebex.sdkall.sdk.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** The inner SDK's file and device utilities, on a mounted card. */
@RunWith(RobolectricTestRunner.class)
public class SdkUtilsTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Storage is mounted before initDirector runs, so the file utilities find their
        // directories on the card.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FileUtils.initDirector();
    }

    @Test
    public void apkFileNameFromLinkWithoutDot() {
        AppInfo info = new AppInfo();
        info.packageName = "p";
        info.versionCode = 3;
        // With no dot in the link's last part, the name is package, version code and that part:
        // "p", 3 and .../game give p_3_game.apk.
        assertEquals("p_3_game.apk", FileUtils.getSavedApkFile(info, "http://host/dl/game").getName());
    }

    @Test
    public void emptyNoticeFileCountsAsNewNotice() throws Exception {
        File notice = new File(Environment.getExternalStorageDirectory(), "notice/ID.DAT");
        notice.getParentFile().mkdirs();
        assertTrue(notice.createNewFile());
        // On the empty file the first call finds no id 7 under k and returns false; the second
        // returns true, so the first call recorded it.
        assertFalse(Utils.ifExistNoticeId(app, "notice/ID.DAT", "k", "7"));
        assertTrue(Utils.ifExistNoticeId(app, "notice/ID.DAT", "k", "7"));
    }

    @Test
    public void callPhoneWithoutPhoneStateReadsNoSubscriberId() {
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // CALL_PHONE is granted but reading phone state is refused, so currentUUID stays null.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        assertNull(new DeviceProperties(app).currentUUID);
    }
}
