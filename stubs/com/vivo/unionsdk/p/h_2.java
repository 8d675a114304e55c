// Stand-in for the account SDK's foreground tracker: not the real SDK. The host registers it with
// Application.registerActivityLifecycleCallbacks; it counts the started activities.
package com.vivo.unionsdk.p;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class h_2 implements Application.ActivityLifecycleCallbacks {
    public static final h_2 INSTANCE = new h_2();
    public int startedCount;

    public static h_2 OooO00o() {
        return INSTANCE;
    }

    public boolean OooO0OO() {
        return this.startedCount > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        this.startedCount--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
