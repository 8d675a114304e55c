// Stand-in for the account SDK's attribution callback: not the real SDK.
package com.vivo.unionsdk.open;

public interface ChannelInfoCallback {
    void onReadResult(String channelInfo);
}
