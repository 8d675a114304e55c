/*
 * Static entry points that show ads at three ad points, preload and show reward video, initialize
 * the ad SDK and store ad unit IDs. Each AdPoint method first checks
 * GarnoTroManager.getSWIsOpen(): when it is 1 it defers to AdLoader.handleSwitchOpen, otherwise it
 * asks GarnoTroManager for that point's StrategyBean and switches on its ad type. Types 1, 4 and 5
 * build a loader Runnable run on the UI thread, 2 and 6 show half- or full-screen interstitials,
 * and 3 shows reward video. A null bean or any other type does nothing. InitADId has to run before
 * InitAD's callback fires, because that callback reads AdIdConfig.appId.
 */
package com.welravel.vivovideo;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;

import com.welravel.gamesdk.GarnoTroManager;
import com.welravel.gamesdk.StrategyBean;
import com.welravel.vivovideo.utils.CustomListener;
import com.msbvivo.AdIdConfig;
import com.msbvivo.AdLoader;
import com.msbvivo.AdLogger;
import com.msbvivo.AdSlotConfig;
import com.msbvivo.AdStatus;
import com.msbvivo.AdUnitConfig;
import com.msbvivo.AgreementCallback;
import com.msbvivo.InitCallback;
import com.msbvivo.InterstitialAd;
import com.msbvivo.Point10001BannerLoader;
import com.msbvivo.Point10001NativeLoader;
import com.msbvivo.Point10001NativeSecondLoader;
import com.msbvivo.Point10002BannerLoader;
import com.msbvivo.Point10002NativeLoader;
import com.msbvivo.Point10002NativeSecondLoader;
import com.msbvivo.Point10004BannerLoader;
import com.msbvivo.Point10004NativeLoader;
import com.msbvivo.Point10004NativeSecondLoader;
import com.msbvivo.RewardPreloadTask;
import com.msbvivo.RewardVideoAd;

import i2.a_2;

import java.util.List;

import w5.b_2;
import x5.c_2;

public class MsbAdManager {

    /**
     * Unlike the other two points, this method does not reject a null activity up front. A null
     * activity is still passed to handleSwitchOpen and to the types 2, 3 and 6 show calls. Only
     * types 1, 4 and 5 return early on null.
     */
    public static void AdPoint10001(Activity activity) {
        AdLoader adLoader = AdLoader.getInstance();
        AdLogger.log("Msb-Check", "adPoint10001start");
        if (GarnoTroManager.getSWIsOpen() == 1) {
            AdLoader.handleSwitchOpen(activity);
        } else {
            StrategyBean bean = GarnoTroManager.adPoint10001();
            if (bean != null) {
                // initType is set from the bean's onClick value before the switch, so it changes
                // even for unknown types that then return.
                GarnoTroManager.initType = bean.getOnClick();
                Runnable runnable;
                switch (bean.getAdType()) {
                    case 1:
                        // These adType labels are the same in all three AdPoint methods, so
                        // AdStatus.adType records the ad format and not which point ran.
                        AdStatus.adType = "10007_Native";
                        if (activity == null) {
                            return;
                        }
                        runnable = new Point10001NativeLoader(adLoader, activity);
                        break;
                    case 2:
                        AdStatus.adType = "10007_Inter";
                        InterstitialAd.getInstance().showHalfScreen(activity);
                        return;
                    case 3:
                        AdStatus.adType = "10007_Reward";
                        // rewardFlag is shared static state. AdPoint shows set it true and
                        // InitRewardVideo sets it false, so the last show call decides its value.
                        RewardVideoAd.rewardFlag = true;
                        RewardVideoAd.getInstance().show(activity);
                        return;
                    case 4:
                        AdStatus.adType = "10007_Banner";
                        if (activity == null) {
                            return;
                        }
                        runnable = new Point10001BannerLoader(adLoader, activity);
                        break;
                    case 5:
                        AdStatus.adType = "10007_Native";
                        if (activity == null) {
                            return;
                        }
                        runnable = new Point10001NativeSecondLoader(adLoader, activity);
                        break;
                    case 6:
                        AdStatus.adType = "10007_Inter";
                        InterstitialAd.getInstance().showFullScreen(activity);
                        return;
                    default:
                        return;
                }
                // Only the loader cases reach here, because the direct-show cases return inside
                // the switch.
                activity.runOnUiThread(runnable);
            }
        }
    }

    public static void AdPoint10002(Activity activity) {
        AdLoader adLoader = AdLoader.getInstance();
        AdLogger.log("Msb-Check", "adPoint10002start");
        // A null activity returns here, before the switch check or any strategy lookup.
        if (activity != null) {
            if (GarnoTroManager.getSWIsOpen() == 1) {
                AdLoader.handleSwitchOpen(activity);
            } else {
                StrategyBean bean = GarnoTroManager.adPoint10002();
                if (bean != null) {
                    GarnoTroManager.initType = bean.getOnClick();
                    Runnable runnable;
                    switch (bean.getAdType()) {
                        case 1:
                            AdStatus.adType = "10007_Native";
                            runnable = new Point10002NativeLoader(adLoader, activity);
                            break;
                        case 2:
                            AdStatus.adType = "10007_Inter";
                            InterstitialAd.getInstance().showHalfScreen(activity);
                            return;
                        case 3:
                            AdStatus.adType = "10007_Reward";
                            RewardVideoAd.rewardFlag = true;
                            RewardVideoAd.getInstance().show(activity);
                            return;
                        case 4:
                            AdStatus.adType = "10007_Banner";
                            runnable = new Point10002BannerLoader(adLoader, activity);
                            break;
                        case 5:
                            AdStatus.adType = "10007_Native";
                            runnable = new Point10002NativeSecondLoader(adLoader, activity);
                            break;
                        case 6:
                            AdStatus.adType = "10007_Inter";
                            InterstitialAd.getInstance().showFullScreen(activity);
                            return;
                        default:
                            return;
                    }
                    activity.runOnUiThread(runnable);
                }
            }
        }
    }

    /**
     * Same dispatch as AdPoint10002, but using the 10004 strategy and the 10004 loaders.
     */
    public static void AdPoint10004(Activity activity) {
        AdLoader adLoader = AdLoader.getInstance();
        AdLogger.log("Msb-Check", "adPoint10004start");
        if (activity != null) {
            if (GarnoTroManager.getSWIsOpen() == 1) {
                AdLoader.handleSwitchOpen(activity);
            } else {
                StrategyBean bean = GarnoTroManager.adPoint10004();
                if (bean != null) {
                    GarnoTroManager.initType = bean.getOnClick();
                    Runnable runnable;
                    switch (bean.getAdType()) {
                        case 1:
                            AdStatus.adType = "10007_Native";
                            runnable = new Point10004NativeLoader(adLoader, activity);
                            break;
                        case 2:
                            AdStatus.adType = "10007_Inter";
                            InterstitialAd.getInstance().showHalfScreen(activity);
                            return;
                        case 3:
                            AdStatus.adType = "10007_Reward";
                            RewardVideoAd.rewardFlag = true;
                            RewardVideoAd.getInstance().show(activity);
                            return;
                        case 4:
                            AdStatus.adType = "10007_Banner";
                            runnable = new Point10004BannerLoader(adLoader, activity);
                            break;
                        case 5:
                            AdStatus.adType = "10007_Native";
                            runnable = new Point10004NativeSecondLoader(adLoader, activity);
                            break;
                        case 6:
                            AdStatus.adType = "10007_Inter";
                            InterstitialAd.getInstance().showFullScreen(activity);
                            return;
                        default:
                            return;
                    }
                    activity.runOnUiThread(runnable);
                }
            }
        }
    }

    /**
     * 预加载激励视频广告
     */
    public static void AdRewardPreload(Activity activity) {
        // The no-arg Handler needs a Looper on the calling thread. RewardPreloadTask runs 3000 ms
        // later on that Looper and receives the same handler.
        Handler handler = new Handler();
        handler.postDelayed(new RewardPreloadTask(activity, handler), 3000L);
    }

    /**
     * 展示激励视频广告
     * @param customListener 回调接口
     */
    public static void InitRewardVideo(final Activity activity, final CustomListener customListener) {
        // rewardFlag false marks this show as caller-driven, unlike AdPoint reward shows. The
        // listener set here stays on the singleton until another call replaces it.
        RewardVideoAd.rewardFlag = false;
        RewardVideoAd.getInstance().listener = customListener;
        RewardVideoAd.getInstance().show(activity);
    }

    /**
     * SDK初始化
     */
    public static void InitAD(final Application application, final String appId, final Activity activity, final Class<?> callbackClass) {

        // Nothing below runs until GarnoTroManager.dialogListener calls a(). SDK init therefore
        // waits on that dialog flow.
        GarnoTroManager.dialogListener(activity, new a_2() {
            @Override
            public void a() {

                // AdUnitConfig.appId takes the parameter, while the SDK config built next uses
                // AdIdConfig.appId from InitADId, so the two values can differ.
                AdUnitConfig.appId = appId;

                // The SDK config is built from AdIdConfig.appId and a new AdSlotConfig.
                c_2 adConfig = new c_2.a_2()
                        .d(AdIdConfig.appId)
                        .c(false)
                        .b(new AdSlotConfig())
                        .a();
                b_2.a().c(true);

                b_2.a().b(application, adConfig, new InitCallback(application, activity, callbackClass));
                // AgreementCallback runs on a new thread started right after the b call returns,
                // without waiting for InitCallback.
                new Thread(new AgreementCallback()).start();
            }
        });

    }

    /***
     * 设置广告Id
     *
     * @param appId 媒体ID
     * @param appKey 开屏广告ID
     * @param bannerIds 横幅ID
     * @param halfScreenIds 插屏广告-半屏ID
     * @param fullScreenIds 插屏广告-全屏ID
     * @param rewardIds 激励视频广告ID
     * @param nativeLeftRightIds 原生模板化-左图右文ID
     * @param nativeTopBottomIds 原生模板化-上图下文ID
     */
    public static void InitADId(String appId, String appKey, List<String> bannerIds, List<String> halfScreenIds,
                                 List<String> fullScreenIds, List<String> rewardIds, List<String> nativeLeftRightIds,
                                 List<String> nativeTopBottomIds) {

        // The lists are stored by reference, not copied. Each value is then logged through string
        // concatenation, so a null argument logs as "null".
        AdIdConfig.appId = appId;
        AdIdConfig.appKey = appKey;
        AdIdConfig.bannerIds = bannerIds;
        AdIdConfig.halfScreenIds = halfScreenIds;
        AdIdConfig.fullScreenIds = fullScreenIds;
        AdIdConfig.rewardIds = rewardIds;
        AdIdConfig.nativeLeftRightIds = nativeLeftRightIds;
        AdIdConfig.nativeTopBottomIds = nativeTopBottomIds;

        AdLogger.log("Msb-Check", "媒体ID：" + AdIdConfig.appId);
        AdLogger.log("Msb-Check", "开屏广告ID：" + AdIdConfig.appKey);
        AdLogger.log("Msb-Check", "横幅ID：" + AdIdConfig.bannerIds);
        AdLogger.log("Msb-Check", "插屏广告-半屏ID：" + AdIdConfig.halfScreenIds);
        AdLogger.log("Msb-Check", "插屏广告-全屏ID：" + AdIdConfig.fullScreenIds);
        AdLogger.log("Msb-Check", "激励视频广告ID：" + AdIdConfig.rewardIds);
        AdLogger.log("Msb-Check", "原生模板化-左图右文ID：" + AdIdConfig.nativeLeftRightIds);
        AdLogger.log("Msb-Check", "原生模板化-上图下文ID：" + AdIdConfig.nativeTopBottomIds);
    }

}
