// Stand-in for the account SDK's request error: not the real SDK.
package com.vivo.unionsdk.q;

public class a_2 {
    public final int code;
    public final String message;

    public a_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "request error " + this.code + ": " + this.message;
    }
}
