/*
 * Handles the result of the online anti-addiction request for one AntiAddictionManager. On failure
 * it asks the manager to schedule another poll. On success it posts an AntiAddictionDataTask with
 * the response to the manager's handler, so the data is processed on that handler's thread.
 */
package com.garnotro;

import com.vivo.unionsdk.utils.LOG;

public class AntiAddictionOnlineCallback implements com.vivo.unionsdk.q.b_2 {
    public final AntiAddictionManager manager;

    public AntiAddictionOnlineCallback(AntiAddictionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDataLoadFailed(com.vivo.unionsdk.q.a_2 error) {
        LOG.i("AntiAddictionManager", "antiOnline requestDatas error :" + error.toString());
        AntiAddictionManager.schedulePollCheck(manager);
    }

    @Override
    public void onDataLoadSucceeded(com.vivo.unionsdk.q.h_2 reportResponse) {
        LOG.i("AntiAddictionManager", "antiOnline requestDatas success");
        LOG.i("AntiAddictionManager", "dealData: ");
        this.manager.handler.post(new AntiAddictionDataTask(this.manager, reportResponse));
    }
}
