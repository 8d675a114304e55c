/*
 * Game screen started after the splash ad: on creation it shows placement 10001, loads the reward
 * video with a listener that only logs, and starts the online time-limit request for a fixed
 * openid.
 */
package com.example.game;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.garnotro.AntiAddictionManager;
import com.welravel.vivovideo.MsbAdManager;
import com.welravel.vivovideo.utils.CustomListener;

import b6.b_2;

/**
 * The game's next screen: shows placement 10001 and a reward video, and, as the account SDK does
 * after a login, starts the anti-addiction check.
 */
public class GameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All three calls get this activity, so the ads and the anti-addiction screens attach to
        // the game screen.
        MsbAdManager.AdPoint10001(this);
        MsbAdManager.InitRewardVideo(this, new LogListener());
        // "openid-42" is a fixed account; the countdown in ExampleRun follows from this request's
        // answer.
        AntiAddictionManager.InstanceHolder.INSTANCE.startOnlineRequest(this, "openid-42", true);
    }

    /**
     * Every callback only writes a line under the tag "Game", so the log is the only trace of the
     * reward video's progress.
     */
    public static class LogListener implements CustomListener {
        public void onAdFailed(b_2 error) { Log.i("Game", "reward onAdFailed " + error); }
        public void onAdShow() { Log.i("Game", "reward onAdShow"); }
        public void onVideoCached() { Log.i("Game", "reward onVideoCached"); }
        public void onVideoStart() { Log.i("Game", "reward onVideoStart"); }
        public void onVideoPlay() { Log.i("Game", "reward onVideoPlay"); }
        public void onVideoPause() { Log.i("Game", "reward onVideoPause"); }
        public void onVideoCompletion() { Log.i("Game", "reward onVideoCompletion"); }
        public void onRewardVerify() { Log.i("Game", "reward onRewardVerify"); }
        public void onAdClick() { Log.i("Game", "reward onAdClick"); }
        public void onAdClose() { Log.i("Game", "reward onAdClose"); }
    }
}
