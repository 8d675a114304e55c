package com.garnotro;

import com.vivo.unionsdk.utils.LOG;

/**
 * Result handler for the time-limit query made for AntiAddictionManager.
 */
public class AntiAddictionDataCallback implements com.vivo.unionsdk.q.b_2 {
    public final AntiAddictionManager manager;

    public AntiAddictionDataCallback(AntiAddictionManager antiAddictionManager) {
        this.manager = antiAddictionManager;
    }

    @Override
    public void onDataLoadSucceeded(com.vivo.unionsdk.q.h_2 response) {
        LOG.i("AntiAddictionManager", "dealData: ");
        // Processing is posted to the manager's main-looper handler, so timer and UI work run on
        // the main thread.
        this.manager.handler.post(new AntiAddictionDataTask(this.manager, response));
    }

    @Override
    public void onDataLoadFailed(com.vivo.unionsdk.q.a_2 response) {
        // On failure, manager state is left as it is and only the next poll is scheduled,
        // pollMinutes from now.
        AntiAddictionManager.schedulePollCheck(this.manager);
    }
}
