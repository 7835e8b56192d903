/* Stand-in for the AppLovin MAX SDK, which cannot be had here: no ad is fetched or drawn. */
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;

/** Always fills with a new blank native ad. */
public class MaxNativeAdLoader {
    private final Context context;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(
            () -> listener.onNativeAdLoaded(new MaxNativeAdView(context), new MaxAd() { }));
    }

    /**
     * Both destroy methods do nothing here, whereas AppLovin's SDK frees the loaded ads.
     */
    public void destroy(MaxAd ad) { }

    public void destroy() { }
}
