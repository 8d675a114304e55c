/*
 * Runnable for the time-limit poll: it rebuilds the request parameters through the manager and
 * sends the query again.
 */
package com.garnotro;

import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

/**
 * The poll: sends the time-limit query again; the answer goes through AntiAddictionDataCallback.
 */
public class UserInfoUploadTask implements Runnable {
    public final AntiAddictionManager manager;

    public UserInfoUploadTask(AntiAddictionManager antiAddictionManager) {
        this.manager = antiAddictionManager;
    }

    @Override
    public void run() {
        LOG.i("AntiAddictionManager", "poll time limit");
        HashMap<String, String> params = new HashMap<>();
        // The manager fills the parameters, so each poll sends the same fields as the first
        // request.
        this.manager.addRequestParams(params);
        // Sent to com.vivo.unionsdk.g_2.OooO0oo; TimeLimitParser turns the answer into
        // TimeLimitInfo for the callback.
        com.vivo.unionsdk.q.d_2.OooO00o(com.vivo.unionsdk.g_2.OooO0oo, params, new AntiAddictionDataCallback(this.manager), new TimeLimitParser());
    }
}
