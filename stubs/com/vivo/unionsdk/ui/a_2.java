// Stand-in for the account SDK's page base, shown by the jump screen: not the real SDK. The
// hosting Activity forwards its lifecycle to these hooks.
package com.vivo.unionsdk.ui;

import android.app.Activity;

import java.util.Map;

public class a_2 {
    public final Activity OooO00o;
    public final Map<String, String> OooO0O0;

    public a_2(Activity activity, Map<String, String> data) {
        this.OooO00o = activity;
        this.OooO0O0 = data;
    }

    /** onRestart */
    public void OooO() {
    }

    /** onCreate */
    public void OooO0o() {
    }

    /** onDestroy */
    public void OooO0oO() {
    }

    /** onBackPressed: true when the page handled it */
    public boolean OooO0o0() {
        return false;
    }

    /** the screen orientation */
    public int OooOOO0() {
        return -1;
    }
}
