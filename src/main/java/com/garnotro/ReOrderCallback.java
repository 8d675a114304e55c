/*
 * Listener for an order post that only logs the outcome. Neither path retries, reads the response
 * or reads the error.
 */
package com.garnotro;

import com.vivo.unionsdk.utils.LOG;

public class ReOrderCallback implements com.vivo.unionsdk.q.b_2 {
    @Override
    public void onDataLoadSucceeded(com.vivo.unionsdk.q.h_2 reportResponse) {
        LOG.d("ReOrderHelper", "post order success");
    }

    @Override
    public void onDataLoadFailed(com.vivo.unionsdk.q.a_2 error) {
        LOG.d("ReOrderHelper", "post order fail");
    }
}
