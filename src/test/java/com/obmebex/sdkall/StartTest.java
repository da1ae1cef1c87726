package com.obmebex.sdkall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.obmebex.sdkall.sdk.entry.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The start (README): the stand-in, then the manifest's launcher activity with its Application;
 * prints what the screen shows and checks the entry demo's buttons. It clicks nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherActivityShowsTheEntryDemo() throws Exception {
        TestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        String screen = TestSupport.screenText(activity.getWindow().getDecorView());
        System.out.println("=== " + cls.getName() + " ===\n" + screen);

        LinearLayout container = (LinearLayout) activity.findViewById(11).getParent();
        List<String> buttons = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof Button) {
                buttons.add(((Button) container.getChildAt(i)).getText().toString());
            }
        }
        assertEquals(List.of("初始化", "登 录", "角色信息", "pay", "注 销", "切换账号", "退 出"), buttons);
    }
}
