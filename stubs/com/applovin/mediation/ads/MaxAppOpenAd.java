/* Stand-in for the AppLovin MAX SDK, which cannot be had here: no ad is fetched or drawn. */
package com.applovin.mediation.ads;

import android.content.Context;

public class MaxAppOpenAd extends FullscreenAd {
    /**
     * Ignores the ad unit id, unlike AppLovin's SDK.
     */
    public MaxAppOpenAd(String adUnitId, Context context) { }

    public void showAd(String placement) {
        show();
    }
}
