// Stand-in for the ad SDK's error: not the real SDK; a code and a message.
package b6;

/** An ad error: what failed (code) and why (msg). */
public class b_2 {
    public final int code;
    public final String msg;

    public b_2(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "b_2{code=" + code + ", msg=" + msg + "}";
    }
}
