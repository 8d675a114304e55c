// Stand-in for the account SDK's pay entry, a billing service: not the real SDK. It keeps the
// order and answers unpaid; only a test's own call may set paid.
package com.vivo.unionsdk.p;

import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.utils.LOG;

public class g_2 {
    public static final g_2 INSTANCE = new g_2();
    public VivoPayInfo payInfo;
    public boolean paid = false;

    public static g_2 OooO() {
        return INSTANCE;
    }

    public void OooO00o(VivoPayInfo info) {
        this.payInfo = info;
        LOG.i("PayStandIn", "pay " + (info == null ? "no order" : info.cpOrderNo) + ": " + (this.paid ? "paid" : "not paid"));
    }
}
