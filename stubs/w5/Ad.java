// Stand-in for the ad SDK's ads: not the real SDK; an ad is a plain coloured placeholder shown in the activity.
package w5;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** One ad of one format for one ad-unit id: load, then show; close removes it. */
public class Ad {
    public enum Format { SPLASH, BANNER, NATIVE_LEFT_IMAGE, NATIVE_TOP_IMAGE, INTERSTITIAL_HALF, INTERSTITIAL_FULL, REWARD_VIDEO }

    static final String TAG = "AdSdk";
    // By Format ordinal: the placeholder's colour and its text.
    private static final int[] COLOURS = {0xFF1565C0, 0xFF2E7D32, 0xFFE65100, 0xFF6A1B9A, 0xFFC62828, 0xFF00838F, 0xFF4E342E};
    private static final String[] NAMES = {"Splash ad", "Banner ad", "Native ad (left image)", "Native ad (top image)",
            "Interstitial ad (half screen)", "Interstitial ad (full screen)", "Reward video ad"};

    public Activity activity;
    public String adUnitId;
    public Format format;
    public AdListener listener;
    public View view;
    private boolean ready;
    private boolean closed;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoClose = this::close;
    private final Runnable videoEnd = () -> {
        Log.i(TAG, this + " video completed, reward verified");
        listener.onVideoCompletion();
        listener.onRewardVerify();
    };

    public Ad(Activity activity, String adUnitId, Format format, AdListener listener) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.format = format;
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    /** Reports onAdReady or onAdFailed later, on the main looper. */
    public void load() {
        // Nothing is fetched here: load only checks that init ran and that the unit id is not
        // empty, then reports ready on a later main-looper pass, where an ad SDK serving real ads
        // would request the ad over the network.
        handler.post(() -> {
            if (!b_2.a().initialised) {
                fail(1, "sdk not initialised");
            } else if (adUnitId == null || adUnitId.isEmpty()) {
                fail(2, "ad unit id is empty");
            } else {
                ready = true;
                Log.i(TAG, this + " loaded");
                listener.onAdReady();
            }
        });
    }

    /** Shows a loaded ad once: the placeholder goes on top of the activity's content. */
    public void show() {
        if (!ready) {
            fail(3, "ad not loaded");
            return;
        }
        ready = false;
        FrameLayout block = new FrameLayout(activity);
        block.setBackgroundColor(COLOURS[format.ordinal()]);
        block.addView(text(NAMES[format.ordinal()], 20), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView closeView = text("Close", 14);
        closeView.setPadding(dp(10), dp(6), dp(10), dp(6));
        closeView.setOnClickListener(v -> close());
        block.addView(closeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        block.setOnClickListener(v -> {
            Log.i(TAG, this + " clicked");
            listener.onAdClick();
        });
        FrameLayout.LayoutParams params;
        switch (format) {
            case BANNER:
                params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(60), Gravity.BOTTOM);
                break;
            case NATIVE_LEFT_IMAGE:
            case NATIVE_TOP_IMAGE:
                params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(110), Gravity.TOP);
                break;
            case INTERSTITIAL_HALF:
                params = new FrameLayout.LayoutParams(dp(300), dp(250), Gravity.CENTER);
                break;
            default:
                params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        activity.addContentView(block, params);
        view = block;
        Log.i(TAG, this + " shown");
        listener.onAdShow();
        if (format == Format.SPLASH) {
            // A splash here closes itself after a fixed 3 seconds.
            handler.postDelayed(autoClose, 3000);
        } else if (format == Format.REWARD_VIDEO) {
            Log.i(TAG, this + " video started");
            listener.onVideoStart();
            // The video's end and the reward verification come from a fixed 5-second timer, not
            // from any video playback.
            handler.postDelayed(videoEnd, 5000);
        }
    }

    /** Removes the placeholder and reports onAdClose, only the first time; a video closed early gives no reward. */
    public void close() {
        handler.removeCallbacks(autoClose);
        handler.removeCallbacks(videoEnd);
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (closed) {
            return;
        }
        closed = true;
        Log.i(TAG, this + " closed");
        listener.onAdClose();
    }

    @Override
    public String toString() {
        return format + " ad " + adUnitId;
    }

    private void fail(int code, String msg) {
        b6.b_2 error = new b6.b_2(code, msg);
        Log.e(TAG, this + " failed: " + error);
        listener.onAdFailed(error);
    }

    private TextView text(String s, int sp) {
        TextView textView = new TextView(activity);
        textView.setText(s);
        textView.setTextSize(sp);
        textView.setTextColor(Color.WHITE);
        return textView;
    }

    private int dp(int value) {
        return (int) (value * activity.getResources().getDisplayMetrics().density);
    }
}
