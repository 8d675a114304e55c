/*
 * User agreement screen and ad switches. showAgreement stores the pending listener, adds a hidden
 * full-screen web layout over the activity and shows the ContentView dialog; initTalkingData later
 * runs that listener once.
 */
package com.garnotro;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.unionsdk.utils.LOG;

import i2.a_2;

/**
 * The user agreement screen (the dialog and a web layout for the terms and privacy pages) and the
 * switches set from the ad config.
 */
public class AuthManager {
    private static final String TAG = "AuthManager";
    private static final AuthManager INSTANCE = new AuthManager();
    /**
     * Static and shared by all callers; set from the ad config.
     */
    public static SwitchConfig switchConfig = new SwitchConfig();
    public static int requestCounter;
    /**
     * These four fields are null until showAgreement runs, and are replaced on each call.
     */
    public ContentView contentView;
    public View webLayout;
    public TextView titleView;
    public WebView webView;
    // Runs once the user agrees, then is cleared.
    public a_2 listener;

    public static class SwitchConfig {
        public int isadopen;
        public int isback;
    }

    public static AuthManager getInstance() {
        return INSTANCE;
    }

    /**
     * Resolves a name such as "R.string.user_service" in the app's package, 0 when not found.
     */
    public int getResourceId(Context context, String name) {
        // The name needs at least three dot-separated parts: "R.string.user_service" gives type
        // "string" and name "user_service", looked up in the app's own package.
        String[] parts = name.split("\\.");
        return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
    }

    /**
     * Adds the hidden web layout (a bar with 返回 and the title, then the page) over the activity
     * and shows the agreement dialog.
     */
    public void showAgreement(Activity activity, a_2 listener) {
        this.listener = listener;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // Starts hidden; the dialog stays in front until the web layout is made visible.
        layout.setVisibility(View.GONE);
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = new TextView(activity);
        back.setText("返回");
        back.setPadding(30, 30, 30, 30);
        // Back hides the page and shows the agreement again, so the user always returns to the
        // dialog.
        back.setOnClickListener(v -> {
            webLayout.setVisibility(View.GONE);
            contentView.show();
        });
        bar.addView(back);
        this.titleView = new TextView(activity);
        this.titleView.setTextColor(Color.BLACK);
        bar.addView(this.titleView);
        layout.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.webView = new WebView(activity);
        // Height 0 with weight 1 gives the web view all the height left below the bar.
        layout.addView(this.webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // Added on top of the activity's content at full size, so when visible it covers the
        // screen.
        activity.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.webLayout = layout;
        // The listener gets this manager and the activity, so the dialog's buttons can reach
        // webLayout, titleView and initTalkingData.
        this.contentView = new ContentView(activity, new UserAgreementListener(this, activity));
        this.contentView.show();
        LOG.i(TAG, "showAgreement");
    }

    /**
     * Called once the user agreed: runs the pending listener a single time.
     */
    public void initTalkingData() {
        a_2 pending = this.listener;
        // Cleared before the call, so a second call, even one made from inside pending.a(), finds
        // nothing and does nothing.
        this.listener = null;
        LOG.i(TAG, "agreed");
        if (pending != null) {
            pending.a();
        }
    }
}
