// Stand-in for the account SDK's device ids with an oaid: not the real SDK.
package com.vivo.unionsdk.l;

import com.vivo.unionsdk.open.IdInfo;

public class d_2 implements IdInfo {
    public final String vaid;
    public final String oaid;

    public d_2(String vaid, String oaid) {
        this.vaid = vaid;
        this.oaid = oaid;
    }

    @Override
    public String getVaid() {
        return this.vaid;
    }

    public String OooO00o() {
        return this.oaid;
    }
}
