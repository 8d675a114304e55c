/*
 * Launch screen of the example game: it stores the ad ids and the two agreement page URLs, then
 * calls MsbAdManager.InitAD with GameActivity as the screen to go to next.
 */
package com.example.game;

import android.app.Activity;
import android.os.Bundle;

import com.garnotro.GarnoTro;
import com.welravel.vivovideo.MsbAdManager;

import java.util.Arrays;

/**
 * A game's launch screen: sets the ad ids and the agreement pages, then starts the SDK, which
 * shows the agreement, the splash ad and then the game.
 */
public class LaunchActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order is the media id, the splash id, then the banner, half-screen, full-screen,
        // reward, native left-right and native top-bottom lists; AdIdConfig keeps them in fields
        // of the same order.
        MsbAdManager.InitADId("media-1001", "splash-2001",
                Arrays.asList("banner-3001", "banner-3002", "banner-3003"),
                Arrays.asList("half-4001"),
                Arrays.asList("full-5001"),
                Arrays.asList("reward-6001"),
                Arrays.asList("native-lr-7001", "native-lr-7002"),
                Arrays.asList("native-tb-8001"));
        // Set before InitAD, which shows the agreement, so the terms and privacy links have pages
        // to open.
        GarnoTro.getInstance().appId = "https://game.example/terms.html";
        GarnoTro.getInstance().appKey = "https://game.example/privacy.html";
        // GameActivity.class becomes the class InitCallback.next starts once the splash ad is
        // done.
        MsbAdManager.InitAD(getApplication(), "game-app-1", this, GameActivity.class);
    }
}
