/* Stand-in for the StartApp SDK, which cannot be had here: it never has an ad to give. */
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAd extends Ad {
    public enum AdMode { AUTOMATIC }

    public StartAppAd(Context context) { }

    public void loadAd(AdMode mode, AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailedToReceiveAd(this));
    }

    /**
     * Always false here; StartApp's SDK returns true when an ad is shown.
     */
    public boolean showAd() {
        return false;
    }
}
