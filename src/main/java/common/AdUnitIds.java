/*
 * Gathers one public constant per MAX ad format (app open, banner, interstitial, native), so that
 * each ad unit id is kept in a single place.
 */
package common;

/**
 * Ad unit ids of the AppLovin MAX ad units. The publisher's ids are not in the code: these are
 * placeholders.
 */
public class AdUnitIds {
    public static final String appOpenAdUnitId = "app-open-ad-unit";
    public static final String bannerAdUnitId = "banner-ad-unit";
    public static final String interstitialAdUnitId = "interstitial-ad-unit";
    public static final String nativeAdUnitId = "native-ad-unit";
}
