/*
 * On application start, installs multidex support, selects AppLovin's MAX mediation, begins SDK
 * initialization, and then creates the app-open ad manager.
 */
package com.brinerex.mahaprabhaviknavsmaran;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public class MyApplication extends MultiDexApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        AppLovinSdk.getInstance( this ).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk( this, new AppLovinSdk.SdkInitializationListener() {

            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
                // AppLovin SDK is initialized
            }
        } );
        // The manager is not stored: it registers itself with the process lifecycle in its
        // constructor, and it skips showing ads until the SDK reports initialized.
        new AppOpenManager( this );

    }
}
