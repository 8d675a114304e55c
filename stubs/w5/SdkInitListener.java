// Stand-in for the ad SDK's init callback: not the real SDK.
package w5;

public interface SdkInitListener {
    void onSuccess();

    void onFailed(b6.b_2 error);
}
