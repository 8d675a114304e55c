/*
 * Routes the agreement dialog's four button types. Types 1 and 2 show the shared web layout with a
 * localized title and load a URL, hiding the dialog without dismissing it so it can be shown
 * again. Type 3 records consent and starts TalkingData, and type 4 records refusal and finishes
 * the activity. Any other value does nothing.
 */
package com.garnotro;

import android.app.Activity;
import android.view.View;

public class UserAgreementListener implements ContentView.OnButtonClickListener {
    public final AuthManager authManager;
    public final Activity activity;

    public UserAgreementListener(AuthManager authManager, Activity activity) {
        this.authManager = authManager;
        this.activity = activity;
    }

    @Override
    public void onButtonClick(int type) {
        if (type == 1) {
            // The service page URL is read from GarnoTro's appId field; the privacy URL comes from
            // appKey.
            String url = GarnoTro.getInstance().appId;
            String title = activity.getResources().getString(authManager.getResourceId(activity, "R.string.user_service"));
            this.authManager.webLayout.setVisibility(View.VISIBLE);
            this.authManager.titleView.setText(title);
            this.authManager.webView.loadUrl(url);
            this.authManager.contentView.hide();
            return;
        }
        if (type == 2) {
            String url = GarnoTro.getInstance().appKey;
            String title = activity.getResources().getString(authManager.getResourceId(activity, "R.string.user_private"));
            this.authManager.webLayout.setVisibility(View.VISIBLE);
            this.authManager.titleView.setText(title);
            this.authManager.webView.loadUrl(url);
            this.authManager.contentView.hide();
            return;
        }
        if (type == 3) {
            this.authManager.contentView.dismiss();
            // Types 3 and 4 write TRUE or FALSE under the same AGREE_HQ_SERVICE key, so the last
            // choice is the one persisted. The consent is saved before TalkingData starts.
            SpUtils.put(activity.getApplication(), "AGREE_HQ_SERVICE", Boolean.TRUE);
            AuthManager.getInstance().initTalkingData();
            return;
        }
        if (type == 4) {
            this.authManager.contentView.dismiss();
            SpUtils.put(activity.getApplication(), "AGREE_HQ_SERVICE", Boolean.FALSE);
            // Declining dismisses the dialog and then closes the host activity.
            activity.finish();
        }
    }
}
