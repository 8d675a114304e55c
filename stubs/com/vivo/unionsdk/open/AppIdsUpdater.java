// Stand-in for the account SDK's device-id listener: not the real SDK.
package com.vivo.unionsdk.open;

public interface AppIdsUpdater {
    void OnIdsAvalid(IdInfo idInfo);
}
