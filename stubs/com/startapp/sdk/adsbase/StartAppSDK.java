/* Stand-in for the StartApp SDK, which cannot be had here: it never has an ad to give. */
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    /**
     * Does nothing here, unlike StartApp's initialization.
     */
    public static void init(Context context, String appId, boolean returnAdsEnabled) { }
}
