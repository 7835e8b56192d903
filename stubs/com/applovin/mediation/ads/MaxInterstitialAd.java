/* Stand-in for the AppLovin MAX SDK, which cannot be had here: no ad is fetched or drawn. */
package com.applovin.mediation.ads;

import android.app.Activity;

public class MaxInterstitialAd extends FullscreenAd {
    /**
     * Ignores the ad unit id, unlike AppLovin's SDK.
     */
    public MaxInterstitialAd(String adUnitId, Activity activity) { }

    public void showAd() {
        show();
    }
}
