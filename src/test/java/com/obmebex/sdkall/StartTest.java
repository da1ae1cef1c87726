package com.obmebex.sdkall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.Button;

import com.obmebex.sdkall.sdk.entry.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The start (README): the stand-in, then each launcher activity of the manifest, in its order, with
 * the Application; prints what each screen shows and checks each demo's buttons. It clicks nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherActivitiesShowTheThreeDemos() throws Exception {
        TestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        PackageManager pm = app.getPackageManager();
        // setPackage keeps the query to this app's own launcher activities.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<String> shown = new ArrayList<>();
        Set<String> labels = new HashSet<>();
        Map<String, ResolveInfo> launchers = new HashMap<>();
        for (ResolveInfo info : pm.queryIntentActivities(main, 0)) {
            launchers.put(info.activityInfo.name, info);
        }
        // Robolectric resolves them in reverse; a launcher lists them in the manifest's order.
        for (ActivityInfo declared : pm.getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            ResolveInfo info = launchers.get(declared.name);
            // Declared activities without a launcher match are not started.
            if (info == null) {
                continue;
            }
            String name = declared.name;
            Intent launch = new Intent(main).setClassName(app, name);
            // Built with the launcher intent, so each activity gets the same intent a launcher
            // would send.
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch).setup().get();
            String label = info.loadLabel(pm).toString();
            labels.add(label);
            System.out.println("=== " + name + " (" + label + ") ===\n" + TestSupport.screenText(activity.getWindow().getDecorView()));
            List<String> buttons = new ArrayList<>();
            // Buttons are taken from the content view only, in tree order, which the expected
            // lists follow.
            for (Button b : TestSupport.views(activity.findViewById(android.R.id.content), Button.class, new ArrayList<>())) {
                buttons.add(b.getText().toString());
            }
            shown.add(name + " " + buttons);
        }
        // Both MainActivities show the same seven buttons; the inner SDK demo shows two.
        String frameButtons = " [初始化, 登 录, 角色信息, pay, 注 销, 切换账号, 退 出]";
        assertEquals(List.of(
                "com.obmebex.sdkall.sdk.entry.MainActivity" + frameButtons,
                "com.obmebex.sdkall.sdk.activity.MainActivity" + frameButtons,
                "com.obmebex.sdkall.sdk.MainActivity [登录, 充值]"), shown);
        // The three launchers carry three different labels.
        assertEquals(3, labels.size());
    }
}
