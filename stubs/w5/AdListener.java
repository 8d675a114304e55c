// Stand-in for the ad SDK's ad callbacks: not the real SDK; every method is an empty default.
package w5;

public interface AdListener {
    default void onAdReady() {
    }

    default void onAdFailed(b6.b_2 error) {
    }

    default void onAdShow() {
    }

    default void onAdClick() {
    }

    default void onAdClose() {
    }

    default void onVideoStart() {
    }

    default void onVideoCompletion() {
    }

    default void onRewardVerify() {
    }
}
