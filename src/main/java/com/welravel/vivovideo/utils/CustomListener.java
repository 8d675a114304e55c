/*
 * Callback for reward video events, set on RewardVideoAd by InitRewardVideo. Each method reports
 * one stage of an ad, and onAdFailed receives a b_2.
 */
package com.welravel.vivovideo.utils;

import b6.b_2;

public interface CustomListener {
    public void onAdFailed(b_2 error);

    public void onAdShow();

    public void onVideoCached();

    public void onVideoStart();

    public void onVideoPlay();

    public void onVideoPause();

    public void onVideoCompletion();

    public void onRewardVerify();

    public void onAdClick();

    public void onAdClose();
}
