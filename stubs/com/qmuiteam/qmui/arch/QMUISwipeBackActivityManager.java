// Stand-in for the QMUI arch module's activity-stack manager (com.qmuiteam:arch, not served): tracks live activities in order.
package com.qmuiteam.qmui.arch;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * After init registers it, lists created activities in creation order, removing each on destroy;
 * other lifecycle events do nothing.
 */
public class QMUISwipeBackActivityManager implements Application.ActivityLifecycleCallbacks {

    private final List<Activity> activities = new ArrayList<>();

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new QMUISwipeBackActivityManager());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
