/* Stand-in for the AppLovin MAX SDK, which cannot be had here: no ad is fetched or drawn. */
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;

/** A banner view that is always filled with a blank ad. */
public class MaxAdView extends View {
    private MaxAdViewAdListener listener;

    /**
     * Ignores the ad unit id, which AppLovin's SDK uses to choose what to load.
     */
    public MaxAdView(String adUnitId, Context context) {
        super(context);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(new MaxAd() { }));
    }
}
