// Stand-in for the account SDK's device ids: not the real SDK.
package com.vivo.unionsdk.open;

public interface IdInfo {
    String getVaid();
}
