/*
 * Request callback for the attribution text: on success it forwards the parsed text, on failure it
 * logs and forwards "".
 */
package com.garnotro;

import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.utils.LOG;

/**
 * Hands the attribution text to the callback; a failed request gives "". A null callback is skipped.
 */
public class ChannelInfoResultCallback implements com.vivo.unionsdk.q.b_2 {
    public final ChannelInfoCallback callback;

    public ChannelInfoResultCallback(ChannelInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDataLoadSucceeded(com.vivo.unionsdk.q.h_2 response) {
        // A response of any other type also gives "", so the callback always receives a non-null
        // string.
        String text = response instanceof ChannelInfoParser.Result
                ? ((ChannelInfoParser.Result) response).attributionInfo : "";
        report(text);
    }

    @Override
    public void onDataLoadFailed(com.vivo.unionsdk.q.a_2 error) {
        LOG.e("NetChannelReader", "requestChannelInfo failed: " + error);
        report("");
    }

    private void report(String text) {
        if (this.callback != null) {
            this.callback.onReadResult(text);
        }
    }
}
