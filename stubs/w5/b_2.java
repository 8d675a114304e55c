// Stand-in for the ad SDK's entry point: not the real SDK; init needs only a media id.
package w5;

import android.app.Application;
import android.util.Log;

import x5.c_2;

/** The SDK singleton: c = debug switch, b = init. Ads load only once initialised. */
public class b_2 {
    private static final b_2 INSTANCE = new b_2();
    public boolean debug;
    public boolean initialised;

    public static b_2 a() {
        return INSTANCE;
    }

    public void c(boolean debug) {
        this.debug = debug;
    }

    /** Reports to the listener at once, on the caller's thread. */
    public void b(Application app, c_2 config, SdkInitListener listener) {
        if (config.mediaId == null || config.mediaId.isEmpty()) {
            Log.e(Ad.TAG, "init failed: media id is empty");
            listener.onFailed(new b6.b_2(4, "media id is empty"));
            return;
        }
        initialised = true;
        Log.i(Ad.TAG, "init ok, media id " + config.mediaId + ", personalized " + config.personalized);
        listener.onSuccess();
    }
}
