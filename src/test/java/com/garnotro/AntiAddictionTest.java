/*
 * Tests the play-time limit. AntiAddictionManager asks the server for the minutes left, counts
 * down on the main looper, shows a warning toast, polls again at the server's interval, and opens
 * the time-up screen through an openjump intent when time runs out. JumpActivity shows that screen
 * as a PermissionDialog whose button ends the process. The tests move time forward on
 * Robolectric's paused main looper and read started activities from the application shadow.
 */
package com.garnotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AntiAddictionTest {
    private static final String WARNING = "距离游戏下线还有10分钟";
    /**
     * Every activity started in a test is paused and stopped in tearDown, so none stays in the
     * foreground for the next test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private MockWebServer server;
    private Application app;
    private AntiAddictionManager m;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("unionsdk.host", "http://127.0.0.1:" + server.getPort());
        app = RuntimeEnvironment.getApplication();
        // the tracker is a singleton across tests: start each test in the background
        com.vivo.unionsdk.p.h_2.OooO00o().startedCount = 0;
        app.registerActivityLifecycleCallbacks(com.vivo.unionsdk.p.h_2.OooO00o());
        m = AntiAddictionManager.InstanceHolder.INSTANCE;
        // An earlier test's timer is marked cancelled before being dropped, so it cannot fire into
        // this test.
        if (m.countDownTimer != null) {
            m.countDownTimer.cancelled = true;
        }
        m.countDownTimer = null;
        // Removes any polls and other callbacks that an earlier test posted.
        m.handler.removeCallbacksAndMessages(null);
        m.pollTask = null;
        // The poll interval in minutes, which only a positive server interval replaces.
        m.pollMinutes = 10;
        m.info = new TimeLimitInfo();
        m.context = app;
        m.openId = "oid";
        // With checkOnline on, a foreground app that runs out of time gets the time-up screen, as
        // in the zero-minutes test.
        m.checkOnline = true;
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> c : started) {
            c.pause().stop();
        }
        server.shutdown();
    }

    private <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c;
    }

    /**
     * Builds the server's JSON; prompt is inserted unescaped, so it must not contain quotes.
     */
    private static String answer(int type, int minutes, int interval, String prompt) {
        return "{\"accountType\":" + type + ",\"timeAvailable\":" + minutes + ",\"interval\":" + interval
                + ",\"quitWarnPrompt\":\"" + prompt + "\"}";
    }

    private static TimeLimitInfo info(int type, int minutes, int interval) {
        TimeLimitInfo info = new TimeLimitInfo();
        info.accountType = type;
        info.timeAvailable = minutes;
        info.interval = interval;
        info.quitWarnPrompt = "p";
        return info;
    }

    // okhttp answers on its own thread: wait for it, running the main looper's due work meanwhile.
    private static void until(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 tries of 10 ms, about 5 s, idling the main looper each time so that posted
        // results can run.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void idle(long seconds) {
        // Moves the paused main looper's clock forward and runs everything that falls due in that
        // span.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    private Uri nextJump() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Each call takes one started intent off the queue, and returns null once nothing more was
        // started.
        return intent == null ? null : intent.getData();
    }

    @Test
    public void onlineCheckCountsDownWarnsPollsAndOpensTimeUpScreen() throws Exception {
        start(Activity.class, null);
        // The first answer is type 1 with 11 minutes left and a 3-minute poll; the second answers
        // that poll with type 2, which the manager ignores.
        server.enqueue(new MockResponse().setBody(answer(1, 11, 3, "今日时长已用完")));
        server.enqueue(new MockResponse().setBody(answer(2, 0, 0, "")));
        m.startOnlineRequest(app, "player1", true);
        RecordedRequest first = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/ops/getTimeLimitInfo", first.getPath());
        assertTrue(first.getBody().readUtf8().contains("openid=player1"));
        until(() -> m.countDownTimer != null);
        // The interval of 3 replaced the default of 10 minutes.
        assertEquals(3, m.pollMinutes);

        // 11 minutes is 660 s. The warning is due at 60 s, when 10 minutes are left, the poll at
        // 180 s and the time-up jump at 660 s; each idle step lands on one side of those marks.
        idle(30);
        assertEquals(0, ShadowToast.shownToastCount());
        idle(60);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(WARNING, ShadowToast.getTextOfLatestToast());

        idle(90);
        RecordedRequest poll = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull(poll);
        assertTrue(poll.getBody().readUtf8().contains("openid=player1"));

        // The poll's type-2 answer neither stops nor resets the running countdown, so the jump
        // still comes at exactly 660 s.
        idle(479);
        assertNull(nextJump());
        idle(1);
        Uri jump = nextJump();
        // j_type 1004 selects the time-up screen, and prompt carries the server's text.
        assertEquals("vivounion://union.vivo.com/openjump", jump.buildUpon().clearQuery().build().toString());
        assertEquals("1004", jump.getQueryParameter("j_type"));
        assertEquals("今日时长已用完", jump.getQueryParameter("prompt"));
    }

    private static Intent openJump(String query) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("vivounion://union.vivo.com/openjump?" + query));
    }

    private static PermissionDialog latestDialog() {
        return (PermissionDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void timeUpScreenShowsPromptAndEndsProcess() {
        // JumpActivity reads j_type and prompt from the intent data.
        Activity activity = start(JumpActivity.class, openJump("j_type=1004&prompt=" + Uri.encode("该休息了"))).get();
        PermissionDialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(1, activity.getRequestedOrientation());
        assertEquals("提示", dialog.titleView.getText().toString());
        assertEquals("该休息了", ((android.widget.TextView) dialog.contentView).getText().toString());
        assertEquals("确定", dialog.rightButton.getText().toString());

        // Back on the dialog or on the activity neither closes nor finishes anything, so the
        // button is the only way out.
        dialog.onBackPressed();
        activity.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());

        dialog.rightButton.performClick();
        // Robolectric records the kill of the current process instead of exiting.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void emptyPromptUsesBuiltInTextAndOtherJumpTypesFinish() {
        start(JumpActivity.class, openJump("j_type=1004&prompt="));
        String text = ((android.widget.TextView) latestDialog().contentView).getText().toString();
        // shown as HTML: the font tags are gone
        assertTrue(text.startsWith("您好！您今日游戏时长已达到限额，进入未成年人保护模式，"));

        // Any other j_type, here 1001, only finishes the activity.
        Activity other = start(JumpActivity.class, openJump("j_type=1001")).get();
        assertTrue(other.isFinishing());
    }

    @Test
    public void accountTypeOtherThanOneChangesNothing() {
        TimeLimitInfo before = m.info;
        // Running the task directly skips the network; type 2 leaves info, the timer, the poll and
        // the interval exactly as setUp left them.
        new AntiAddictionDataTask(m, info(2, 5, 3)).run();
        assertSame(before, m.info);
        assertNull(m.countDownTimer);
        assertNull(m.pollTask);
        assertEquals(10, m.pollMinutes);
    }

    @Test
    public void noTimeLeftShowsAttentionAtOnceWithoutPoll() {
        start(Activity.class, null);
        // With zero minutes left, the time-up jump happens at once and neither a timer nor a poll
        // is scheduled.
        new AntiAddictionDataTask(m, info(1, 0, 3)).run();
        assertEquals("1004", nextJump().getQueryParameter("j_type"));
        assertNull(m.countDownTimer);
        assertNull(m.pollTask);
    }

    @Test
    public void nonPositiveIntervalKeepsPoolMinutes() {
        // A value other than the default shows that interval 0 leaves pollMinutes unchanged, while
        // a poll is still scheduled.
        m.pollMinutes = 7;
        new AntiAddictionDataTask(m, info(1, 5, 0)).run();
        assertEquals(7, m.pollMinutes);
        assertNotNull(m.pollTask);
    }

    @Test
    public void warningShowsOncePerTimer() {
        start(Activity.class, null);
        // The warning at 60 s shows once per timer; the second task run starts a new timer, which
        // warns again.
        new AntiAddictionDataTask(m, info(1, 11, 3)).run();
        idle(120);
        assertEquals(1, ShadowToast.shownToastCount());
        new AntiAddictionDataTask(m, info(1, 11, 3)).run();
        idle(120);
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void attentionChoosesByForegroundCheckOnlineAndNetwork() {
        // status 3: in the background the process ends 2 s later
        m.showAttention();
        assertNull(nextJump());
        // 1999 ms and then 1 ms bracket the 2000 ms delay exactly.
        ShadowLooper.idleMainLooper(1999, TimeUnit.MILLISECONDS);
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));

        // status 2: foreground, checkOnline off, network up: the sub-account page
        start(Activity.class, null);
        m.checkOnline = false;
        // The sub-account page travels as the webUrl parameter of a 1001 jump.
        m.showAttention();
        Uri jump = nextJump();
        assertEquals("1001", jump.getQueryParameter("j_type"));
        assertEquals("https://joint.vivo.com.cn/game-subaccount-login", jump.getQueryParameter("webUrl"));

        // status 1: foreground, checkOnline off, no network: the time-up screen
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        m.showAttention();
        assertEquals("1004", nextJump().getQueryParameter("j_type"));
    }
}
