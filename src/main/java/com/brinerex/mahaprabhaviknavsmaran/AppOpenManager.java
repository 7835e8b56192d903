package com.brinerex.mahaprabhaviknavsmaran;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.sdk.AppLovinSdk;

import common.AdUnitIds;

/**
 * Process-wide observer that offers an app-open ad each time the app returns to the foreground. It
 * reloads after every hide or failed load so that one is usually ready.
 */
public class AppOpenManager implements LifecycleObserver, MaxAdListener {

    private final MaxAppOpenAd appOpenAd;
    private final Context context;

    public AppOpenManager(Context context) {
        // Registering with the process lifecycle makes ON_START fire when the app as a whole comes
        // to the foreground, not once per activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // Initialize MaxAppOpenAd, passing in the ad unit ID as a parameter.
        this.context = context;
        this.appOpenAd = new MaxAppOpenAd(AdUnitIds.appOpenAdUnitId, context);
        appOpenAd.setListener(this);

        // Load the initial app open ad.
        appOpenAd.loadAd();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAppOpenAd();
    }

    /**
     * The SDK may not be initialized yet on the first ON_START, because MyApplication starts
     * initialization and creates this manager without waiting for the callback.
     */
    private void showAppOpenAd() {
        // If the app open ad is missing, or the applovin sdk is not initialized, this should be a noop.
        if ( appOpenAd == null || !AppLovinSdk.getInstance(context).isInitialized() ) return;

        if ( appOpenAd.isReady() )
        {
            // Display the app open ad.
            appOpenAd.showAd(AdUnitIds.appOpenAdUnitId);
        }
        // The app open ad is not ready yet. Let's load one.
        else
        {
            // An ad loaded here is never shown immediately. onAdLoaded does nothing, so it waits
            // for the next ON_START.
            appOpenAd.loadAd();
        }

    }

    //region MaxAdListener Methods

    @Override
    public void onAdLoaded(final MaxAd ad)
    {
        // App Open Ad is ready to be shown. appOpenAd.isReady() will now return 'true'
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) { }

    @Override
    public void onAdHidden(final MaxAd ad)
    {
        // App Open Ad is hidden. Pre-load the next ad.
        appOpenAd.loadAd();
    }

    @Override
    public void onAdClicked(final MaxAd ad) { }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error)
    {
        // App Open Ad failed to load. Try loading again.

        appOpenAd.loadAd();

    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) { }

    //endregion
}
