/*
 * Keeps one lazily created, process-wide list of Activities so that exit() can finish all of them
 * at once. addActivity and exit synchronize on that same instance, so registering an Activity
 * never interleaves with the exit loop.
 */
package com.obmebex.sdkall.sdk.util;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * SDK打开过的Activity登记表，exit时全部关闭（不是 sdk.entry.MyApplication 那个Application）
 */
public class MyApplication {

	private static final String CLASS_NAME = MyApplication.class.getSimpleName();
	private static MyApplication instance;
	private final List<Activity> activityList = new LinkedList<Activity>();

	private MyApplication() {
	}

	public synchronized static MyApplication getInstance() {
		if (instance == null) {
			instance = new MyApplication();
		}
		return instance;
	}

	/**
	 * 添加Activity到容器中
	 */
	public synchronized void addActivity(Activity activity) {
		// Null and already-listed activities are skipped, so each Activity is finished at most
		// once.
		if (activity != null && !activityList.contains(activity)) {
			activityList.add(activity);
		}
	}

	/**
	 * 关闭所有登记的Activity
	 */
	public synchronized void exit() {
		Logger.d(CLASS_NAME, "exit, activities: " + activityList.size());
		for (Activity activity : activityList) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		// Clearing the list drops the references, so finished activities are not held.
		activityList.clear();
	}
}
