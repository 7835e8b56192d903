/* Stand-in for the AppLovin MAX SDK, which cannot be had here: no ad is fetched or drawn. */
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
