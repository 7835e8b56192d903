/* Stand-in for the AppLovin MAX SDK, which cannot be had here: no ad is fetched or drawn. */
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

/**
 * A full-screen ad that is always filled with a blank ad: loading makes it ready, and showing a
 * ready ad displays it and hides it at once.
 */
abstract class FullscreenAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final MaxAd ad = new MaxAd() { };
    private MaxAdListener listener;
    private boolean ready;

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        main.post(() -> {
            ready = true;
            listener.onAdLoaded(ad);
        });
    }

    public boolean isReady() {
        return ready;
    }

    void show() {
        if (!ready) return;
        ready = false;
        main.post(() -> {
            listener.onAdDisplayed(ad);
            // Here hidden follows displayed at once; in AppLovin's SDK, onAdHidden comes only when
            // the user closes the ad.
            listener.onAdHidden(ad);
        });
    }
}
