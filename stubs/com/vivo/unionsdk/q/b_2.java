// Stand-in for the account SDK's request callback: not the real SDK.
package com.vivo.unionsdk.q;

public interface b_2 {
    void onDataLoadSucceeded(h_2 response);

    void onDataLoadFailed(a_2 error);
}
