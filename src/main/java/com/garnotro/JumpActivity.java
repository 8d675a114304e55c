/*
 * Jump screen: it copies the data URI's query into a map and, only for j_type 1004, builds an
 * AntiAddictionActivity page and forwards restart, destroy and back to it; any other type finishes
 * at once.
 */
package com.garnotro;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;

/**
 * The SDK's jump screen for vivounion://union.vivo.com/openjump: j_type 1004 shows
 * AntiAddictionActivity, other types just finish.
 */
public class JumpActivity extends Activity {
    public com.vivo.unionsdk.ui.a_2 page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HashMap<String, String> map = new HashMap<>();
        Uri uri = getIntent().getData();
        if (uri != null) {
            // getQueryParameter returns only the first value of a repeated key.
            for (String key : uri.getQueryParameterNames()) {
                map.put(key, uri.getQueryParameter(key));
            }
        }
        // A missing j_type or a missing URI also finishes here, and page then stays null, which
        // the hooks below check.
        if (!"1004".equals(map.get("j_type"))) {
            finish();
            return;
        }
        this.page = new AntiAddictionActivity(this, map);
        // The page's orientation is applied before the page is shown.
        setRequestedOrientation(this.page.OooOOO0());
        this.page.OooO0o();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (this.page != null) {
            this.page.OooO();
        }
    }

    @Override
    protected void onDestroy() {
        if (this.page != null) {
            this.page.OooO0oO();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back goes to the page first; the default handling runs only when there is no page or
        // OooO0o0 returns false.
        if (this.page == null || !this.page.OooO0o0()) {
            super.onBackPressed();
        }
    }
}
