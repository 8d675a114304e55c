/*
 * Callback for the missing-order query; it logs under the tag "ReOrderHelper" and does nothing
 * else.
 */
package com.garnotro;

import com.vivo.unionsdk.utils.LOG;

/**
 * Both outcomes are only logged; the response objects are not read.
 */
public class ReOrderQueryCallback implements com.vivo.unionsdk.q.b_2 {
    @Override
    public void onDataLoadFailed(com.vivo.unionsdk.q.a_2 response) {
        LOG.d("ReOrderHelper", "query order fail");
    }

    @Override
    public void onDataLoadSucceeded(com.vivo.unionsdk.q.h_2 response) {
        LOG.d("ReOrderHelper", "query order success");
    }
}
