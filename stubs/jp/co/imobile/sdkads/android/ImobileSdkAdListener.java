// Stand-in for the i-mobile interstitial listener: told when a forced ad is closed.
package jp.co.imobile.sdkads.android;

public interface ImobileSdkAdListener {
    void onAdCloseCompleted();
}
