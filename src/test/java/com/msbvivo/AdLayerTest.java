/*
 * Robolectric tests that drive MsbAdManager's public calls (InitADId, InitAD,
 * AdPoint10001/10002/10004, AdRewardPreload, InitRewardVideo) against the stubbed ad SDK. Results
 * are read back from four places: the "AdSdk" log lines ending in " shown", the calls recorded on
 * a proxy CustomListener, the activity that gets started, and static fields. Ads load and show
 * through posts to the paused main looper, so each test must call idle before checking them. setUp
 * resets every static that the code under test shares, so that values set in one test do not carry
 * into the next.
 */
package com.msbvivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;

import com.garnotro.AdConfig;
import com.garnotro.AdSlots;
import com.garnotro.AuthManager;
import com.garnotro.SpUtils;
import com.welravel.vivovideo.MsbAdManager;
import com.welravel.vivovideo.utils.CustomListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class AdLayerTest {
    /**
     * An empty target activity for InitAD. The tests check the started Intent's class name against
     * it.
     */
    public static class GameActivity extends Activity {
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds one entry per listener call: the method name, followed by the error code when the call
     * has arguments (for example "onAdFailed 2").
     */
    private final List<String> events = new ArrayList<>();
    /**
     * The proxy implements every CustomListener method and returns null. Any method called with
     * arguments must take a b6.b_2 as its first argument, or the cast throws ClassCastException.
     */
    private final CustomListener listener = (CustomListener) Proxy.newProxyInstance(CustomListener.class.getClassLoader(),
            new Class<?>[]{CustomListener.class}, (proxy, method, args) -> {
                events.add(method.getName() + (args == null ? "" : " " + ((b6.b_2) args[0]).code));
                return null;
            });
    private Activity activity;

    @Before
    public void setUp() {
        // Each test starts from fresh AdConfig objects, so no slot type set by an earlier test
        // remains.
        AdSlots.adPoint10001 = new AdConfig();
        AdSlots.adPoint10002 = new AdConfig();
        AdSlots.adPoint10004 = new AdConfig();
        // A value of 0 keeps the normal per-slot formats.
        // switchOpenShowsTheFullScreenInterstitialInstead sets 1 to send every point to the
        // full-screen interstitial.
        AuthManager.switchConfig.isadopen = 0;
        AdStatus.adType = null;
        RewardVideoAd.rewardFlag = false;
        RewardVideoAd.getInstance().listener = null;
        RewardVideoAd.getInstance().ad = null;
        // Ad.load fails with code 1 unless this flag is true. Tests that do not go through InitAD
        // therefore mark the SDK initialised here.
        w5.b_2.a().initialised = true;
        // With no property set, InitAD uses its own config URL. tearDown clears it again, so the
        // MockWebServer URL never leaks into a later test.
        System.clearProperty("msb.adConfigUrl");
        // Registers three banner ids, one half-screen and one full-screen interstitial id, one
        // reward id, and three ids each for left-image and top-image natives. The point tests
        // expect ids at index 0, 1 and 2 from these lists.
        MsbAdManager.InitADId("media", "splash", List.of("b0", "b1", "b2"), List.of("h0"), List.of("f0"),
                List.of("r0"), List.of("l0", "l1", "l2"), List.of("t0", "t1", "t2"));
        // A real, set-up Activity, so addContentView can place the placeholders inside
        // android.R.id.content.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        System.clearProperty("msb.adConfigUrl");
    }

    /** The ads shown so far, as the SDK names them: "<format> ad <id>". */
    private static List<String> shown() {
        // Strips the 6 characters of " shown", so "BANNER ad b0 shown" becomes "BANNER ad b0".
        // ShadowLog keeps every line since the test began unless a test clears it.
        return ShadowLog.getLogsForTag("AdSdk").stream().map(log -> log.msg)
                .filter(msg -> msg.endsWith(" shown")).map(msg -> msg.substring(0, msg.length() - 6)).collect(Collectors.toList());
    }

    private static void idle(long ms) {
        // Runs main-looper tasks that fall due within ms, advancing the clock by that amount.
        // idle(0) runs only the tasks already due.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private static void slot(int type, int adType) {
        // The last argument picks the format. adTypeMapping shows the mapping: 1 left-image
        // native, 2 half interstitial, 3 reward, 4 banner, 5 top-image native, 6 full
        // interstitial; 0 and 7 show nothing.
        AdConfig config = AdConfig.create("id", "name", "url", "key", "1", adType);
        // A type other than 10001, 10002 or 10004 changes no slot.
        if (type == 10001) AdSlots.adPoint10001 = config;
        if (type == 10002) AdSlots.adPoint10002 = config;
        if (type == 10004) AdSlots.adPoint10004 = config;
    }

    @Test
    public void initAdIdKeepsAndLogsTheIds() {
        assertEquals("media", AdIdConfig.appId);
        assertEquals("splash", AdIdConfig.appKey);
        assertEquals(List.of("b0", "b1", "b2"), AdIdConfig.bannerIds);
        assertEquals(List.of("r0"), AdIdConfig.rewardIds);
        assertEquals(List.of("t0", "t1", "t2"), AdIdConfig.nativeTopBottomIds);
        assertTrue(ShadowLog.getLogsForTag("Msb-Check").stream().anyMatch(log -> log.msg.equals("媒体ID：media")));
    }

    @Test
    public void initAdShowsTheSplashThenStartsTheGame() {
        // Starts with the SDK flag cleared, so the splash shows only if InitAD initialises the SDK
        // itself.
        w5.b_2.a().initialised = false;
        SpUtils.put(app, "AGREE_HQ_SERVICE", true);
        MsbAdManager.InitAD(app, "app1", activity, GameActivity.class);
        // idle(0) shows the splash. The game must not start until the splash's 3000 ms auto-close
        // runs, which idle(3000) triggers.
        idle(0);
        assertEquals(List.of("SPLASH ad splash"), shown());
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle(3000);
        assertEquals(GameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("app1", AdUnitConfig.appId);
    }

    @Test
    public void initAdWithoutMediaIdStartsTheGameAtOnce() {
        w5.b_2.a().initialised = false;
        SpUtils.put(app, "AGREE_HQ_SERVICE", true);
        // With an empty media id, the game starts inside InitAD itself, with no idle, and no ad is
        // shown.
        MsbAdManager.InitADId("", "splash", null, null, null, null, null, null);
        MsbAdManager.InitAD(app, "app1", activity, GameActivity.class);
        assertEquals(GameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void initAdFetchesAndAppliesTheAdConfig() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // One config entry for point 10001 with weight 4. The test then expects code 4, which
            // is the banner format.
            server.enqueue(new MockResponse().setBody("{\"data\":[{\"type\":10001,\"id\":\"a\",\"name\":\"n\",\"url\":\"u\","
                    + "\"key\":\"k\",\"extra\":\"1\",\"weight\":4}]}"));
            server.start();
            System.setProperty("msb.adConfigUrl", server.url("/adconfig").toString());
            SpUtils.put(app, "AGREE_HQ_SERVICE", true);
            MsbAdManager.InitAD(app, "app9", activity, GameActivity.class);
            // Waits up to 5 s for the request. On timeout it returns null, and getPath then
            // throws.
            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            assertEquals("/adconfig?appId=app9", request.getPath());
            // The config is fetched off the main thread, so the loop polls up to 100 × 50 ms = 5 s
            // for code 4 to appear.
            for (int i = 0; i < 100 && AdSlots.adPoint10001.code != 4; i++) Thread.sleep(50);
            assertEquals("a", AdSlots.adPoint10001.adId);
            MsbAdManager.AdPoint10001(activity);
            idle(0);
            assertTrue(shown().contains("BANNER ad b0"));
        }
    }

    @Test
    public void adPointsShowTheChosenFormatWithTheirIndexId() {
        // Types 4, 1 and 5 are banner, left-image native and top-image native. The expected list
        // shows point 10001 takes index 0, 10002 index 1 and 10004 index 2 of that format's ids.
        for (int type : new int[]{4, 1, 5}) {
            slot(10001, type);
            slot(10002, type);
            slot(10004, type);
            MsbAdManager.AdPoint10001(activity);
            MsbAdManager.AdPoint10002(activity);
            MsbAdManager.AdPoint10004(activity);
        }
        idle(0);
        assertEquals(List.of("BANNER ad b0", "BANNER ad b1", "BANNER ad b2", "NATIVE_LEFT_IMAGE ad l0", "NATIVE_LEFT_IMAGE ad l1",
                "NATIVE_LEFT_IMAGE ad l2", "NATIVE_TOP_IMAGE ad t0", "NATIVE_TOP_IMAGE ad t1", "NATIVE_TOP_IMAGE ad t2"), shown());
    }

    @Test
    public void adRewardPreloadLoadsSoTheNextShowPlaysAtOnce() {
        MsbAdManager.AdRewardPreload(activity);
        // The preload loads only after 3000 ms, so the ad is still null at 2999 ms and ready at
        // 3000 ms. InitRewardVideo then shows it at once, with no idle and no onVideoCached.
        idle(2999);
        assertNull(RewardVideoAd.getInstance().ad);
        idle(1);
        assertTrue(RewardVideoAd.getInstance().ad.isReady());
        MsbAdManager.InitRewardVideo(activity, listener);
        assertEquals(List.of("REWARD_VIDEO ad r0"), shown());
        assertEquals(List.of("onAdShow", "onVideoStart"), events);
    }

    @Test
    public void initRewardVideoTellsTheListener() {
        MsbAdManager.InitRewardVideo(activity, listener);
        // idle(0) loads and shows the video. idle(5000) runs its end, which gives
        // onVideoCompletion and onRewardVerify.
        idle(0);
        idle(5000);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The placeholder is the last child added to the content. Clicking it gives onAdClick, and
        // its child 1 is the Close text (child 0 is the title), which gives onAdClose.
        ViewGroup ad = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        ad.performClick();
        ad.getChildAt(1).performClick();
        assertEquals(List.of("onVideoCached", "onAdShow", "onVideoStart", "onVideoCompletion", "onRewardVerify",
                "onAdClick", "onAdClose"), events);

        events.clear();
        // An empty reward list leaves no id, so Ad.load fails with code 2 ("ad unit id is empty").
        MsbAdManager.InitADId("media", "splash", null, null, null, List.of(), null, null);
        MsbAdManager.InitRewardVideo(activity, listener);
        idle(0);
        assertEquals(List.of("onAdFailed 2"), events);
    }

    @Test
    public void adTypeMapping() {
        // Both arrays are indexed by type value. Types 0 and 7 show nothing and leave
        // AdStatus.adType null.
        String[] formats = {null, "NATIVE_LEFT_IMAGE ad l0", "INTERSTITIAL_HALF ad h0", "REWARD_VIDEO ad r0",
                "BANNER ad b0", "NATIVE_TOP_IMAGE ad t0", "INTERSTITIAL_FULL ad f0", null};
        String[] labels = {null, "10007_Native", "10007_Inter", "10007_Reward", "10007_Banner", "10007_Native", "10007_Inter", null};
        for (int type = 0; type < formats.length; type++) {
            // The log and adType are reset on each pass, so every assertion sees only that type's
            // result.
            ShadowLog.clear();
            AdStatus.adType = null;
            slot(10001, type);
            MsbAdManager.AdPoint10001(activity);
            idle(0);
            assertEquals("type " + type, formats[type] == null ? List.of() : List.of(formats[type]), shown());
            assertEquals(labels[type], AdStatus.adType);
        }
    }

    @Test
    public void switchOpenShowsTheFullScreenInterstitialInstead() {
        // With isadopen 1, all three points show the full-screen interstitial f0, even though
        // their slots say banner.
        AuthManager.switchConfig.isadopen = 1;
        slot(10001, 4);
        slot(10002, 4);
        slot(10004, 4);
        MsbAdManager.AdPoint10001(activity);
        MsbAdManager.AdPoint10002(activity);
        MsbAdManager.AdPoint10004(activity);
        idle(0);
        assertEquals(List.of("INTERSTITIAL_FULL ad f0", "INTERSTITIAL_FULL ad f0", "INTERSTITIAL_FULL ad f0"), shown());
    }

    @Test
    public void nullActivityShowsNothing() {
        // Every type from 1 to 6, plus the switch, preload and reward video, with a null activity.
        // idle(3000) also covers the preload's delay, yet nothing may be shown.
        for (int type = 1; type <= 6; type++) {
            slot(10001, type);
            slot(10002, type);
            slot(10004, type);
            MsbAdManager.AdPoint10001(null);
            MsbAdManager.AdPoint10002(null);
            MsbAdManager.AdPoint10004(null);
        }
        AuthManager.switchConfig.isadopen = 1;
        MsbAdManager.AdPoint10001(null);
        MsbAdManager.AdRewardPreload(null);
        MsbAdManager.InitRewardVideo(null, listener);
        idle(3000);
        assertEquals(List.of(), shown());
    }

    @Test
    public void shortListsFallBackToTheFirstId() {
        // The banner list has 1 id, the left-image list 2, and the top-image list none. Point
        // 10002 (index 1) falls back to b0, and 10004 (index 2) falls back to l0. The top-image
        // native has a null id, so it fails instead of showing.
        MsbAdManager.InitADId("media", "splash", List.of("b0"), null, null, null, List.of("l0", "l1"), null);
        slot(10002, 4);
        slot(10004, 1);
        MsbAdManager.AdPoint10002(activity);
        MsbAdManager.AdPoint10004(activity);
        slot(10004, 5);
        MsbAdManager.AdPoint10004(activity);
        idle(0);
        assertEquals(List.of("BANNER ad b0", "NATIVE_LEFT_IMAGE ad l0"), shown());
        assertTrue(ShadowLog.getLogsForTag("AdSdk").stream().anyMatch(log -> log.msg.contains("NATIVE_TOP_IMAGE ad null failed")));
    }

    @Test
    public void placementRewardVideoDoesNotTellTheListener() {
        MsbAdManager.InitRewardVideo(activity, listener);
        // 6000 ms covers the first video's 5000 ms end, so its events are finished before they are
        // cleared.
        idle(6000);
        events.clear();
        slot(10002, 3);
        MsbAdManager.AdPoint10002(activity);
        idle(6000);
        // The log still holds the first video, so a size of 2 means the placement's reward video
        // was shown too. Yet the listener saw no call from it.
        assertEquals(2, shown().size());
        assertEquals(List.of(), events);
    }
}
