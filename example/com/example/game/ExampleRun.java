/*
 * Drives the SDK's whole flow in one Robolectric test: the agreement dialog, the ad config fetch,
 * the splash ad, the game screen with its reward video, and the anti-addiction countdown to the
 * time-up dialog. The server's settings go into system properties before LocalServer.start, and
 * its URL goes into the SDK's properties before the first activity is built. run(Duration)
 * advances the main looper in half-second steps and builds each activity the code starts, keeping
 * the newest in current. awaitLog waits in real time for work on other threads, and lastClose
 * finds the control that dismisses the newest ad.
 */
package com.example.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnotro.ContentView;
import com.garnotro.PermissionDialog;
import com.vivo.unionsdk.p.h_2;

import java.time.Duration;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the example game under Robolectric, the host here: starts the local server stand-in, points
 * the SDK at it, taps "agree" as a user would and lets the main looper run, printing the SDK's log.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {
    /**
     * The screen in front; run replaces it with each newly started activity, and lastClose
     * searches its window.
     */
    public Activity current;

    @Test
    public void run() throws Exception {
        // Sends every android.util.Log line, the SDK's included, to standard output; ShadowLog
        // still records them, which is what awaitLog reads.
        ShadowLog.stream = System.out;
        // The 11 here matches the 11 minutes that the last run call lets pass.
        System.setProperty("localserver.allowanceMinutes", "11");
        System.setProperty("localserver.intervalMinutes", "30");
        System.setProperty("localserver.quitPrompt", "今日游戏时间已用完，请明天再来。");
        LocalServer server = LocalServer.start(0);
        System.setProperty("unionsdk.host", server.baseUrl());
        // AgreementCallback reads this property and appends the app id, so the request becomes
        // baseUrl + "/adconfig?appId=game-app-1", the id LaunchActivity passes to InitAD.
        System.setProperty("msb.adConfigUrl", server.baseUrl() + "/adconfig");
        Application app = RuntimeEnvironment.getApplication();
        // Registered before any activity is built, so the callbacks see LaunchActivity from its
        // creation.
        app.registerActivityLifecycleCallbacks(h_2.OooO00o());

        // setup() runs create, start and resume; LaunchActivity.onCreate hands control to the SDK,
        // which shows the agreement dialog.
        current = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The cast relies on the agreement being the newest dialog; any other dialog shown last
        // gives a ClassCastException.
        ContentView agreement = (ContentView) ShadowDialog.getLatestDialog();
        System.out.println("== the agreement dialog shows; the user taps " + agreement.agreeButton.getText());
        // The click calls the dialog's listener with type 3.
        agreement.agreeButton.performClick();
        // The ad config comes on its own thread, as over a network: wait for it.
        awaitLog("Msb-Config", "ad config");

        // The splash ad closes after 3 s and the game starts; the reward video plays for 5 s.
        run(Duration.ofSeconds(10));
        // lastClose returns null when no "Close" control is on screen.
        TextView close = lastClose(current.getWindow().getDecorView());
        System.out.println("== the user closes the reward video");
        close.performClick();
        // Waits in real time until the time-limit request has been logged, so its answer can
        // arrive before the looper clock jumps ahead.
        awaitLog("AntiAddictionManager", "antiOnline requestDatas");
        // The countdown of the time-limit answer: the warning at 10 minutes left, then the time-up screen.
        run(Duration.ofMinutes(11));
        // The cast relies on the time-up screen being the newest dialog.
        PermissionDialog prompt = (PermissionDialog) ShadowDialog.getLatestDialog();
        System.out.println("== time-up screen: " + prompt.titleView.getText() + " / "
                + ((TextView) prompt.contentView).getText() + " / " + prompt.rightButton.getText());
        server.stop();
    }

    /** Lets the main looper run for the given time, starting each activity the SDK asks for. */
    public void run(Duration duration) throws Exception {
        // Steps of 500 ms; a duration that is not a multiple rounds up, e.g. 1200 ms runs steps at
        // 0, 500 and 1000, so 1500 ms of looper time pass.
        for (long ms = 0; ms < duration.toMillis(); ms += 500) {
            // requests run on okhttp's threads: give them a moment of real time
            Thread.sleep(20);
            // Advances the looper's clock by 500 ms and runs every message that falls due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // Takes one intent off the queue per step; a second activity started in the same step
            // is built in the next one.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                System.out.println("== starting " + next);
                // an implicit intent goes to the Activity that the manifest declares for it
                String name = next.getComponent() != null ? next.getComponent().getClassName()
                        : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0).activityInfo.name;
                // The intent is handed to the activity, so getIntent() returns it; JumpActivity
                // reads its query parameters from it.
                current = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), next).setup().get();
            }
            CharSequence toast = ShadowToast.getTextOfLatestToast();
            if (toast != null) {
                System.out.println("== toast: " + toast);
                // Clears the latest toast so each one prints only once.
                ShadowToast.reset();
            }
        }
    }

    /** Waits (real time, at most 10 s) for a log line of the SDK's. */
    public static void awaitLog(String tag, String start) throws InterruptedException {
        // 1000 tries of 10 ms give the 10 s limit; on timeout it returns without an error and the
        // test goes on.
        for (int i = 0; i < 1000 && ShadowLog.getLogsForTag(tag).stream().noneMatch(log -> log.msg.startsWith(start)); i++) {
            Thread.sleep(10);
        }
    }

    /** The last "Close" control in the view tree: the one of the ad shown last. */
    public static TextView lastClose(View view) {
        TextView found = null;
        // contentEquals compares the characters, so the match holds for spanned text as well as
        // for a String.
        if (view instanceof TextView && "Close".contentEquals(((TextView) view).getText())) {
            found = (TextView) view;
        }
        // A depth-first walk in child order; each later match overwrites the earlier, so the one
        // drawn last wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView child = lastClose(((ViewGroup) view).getChildAt(i));
                found = child != null ? child : found;
            }
        }
        return found;
    }
}
