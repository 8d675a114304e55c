// Stand-in for the account SDK's URL table: not the real SDK. Only the time-limit query is used.
package com.vivo.unionsdk;

public class g_2 {
    public static String OooO0oo = "https://joint.vivo.com.cn/ops/getTimeLimitInfo";
}
