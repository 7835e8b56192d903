/*
 * Plays one bundled main track with a seek bar, time labels and rewind/forward buttons, plus two
 * tap-to-toggle effect sounds and a looping background sound picked from a spinner, all as
 * MediaPlayer fields owned by this activity. onCreate runs its steps in a fixed order (ad setup,
 * view binding, player creation, then listeners) because later steps read fields that earlier
 * steps fill. A single Runnable on the main Handler polls the main player every 100 ms to move the
 * seek bar while playing. Play presses, every seventh seek press and track completion try to show
 * an AppLovin interstitial when ready, otherwise a StartApp ad. Back and up actions pause playback
 * and open the exit dialog.
 */
package com.brinerex.mahaprabhaviknavsmaran;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import common.ExitDialog;
import common.AdUnitIds;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class MainActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {

    private ImageView conchButton, bellButton, playButton, backButton, forwardButton;
    /**
     * mainPlayer plays the main track, bellPlayer and conchPlayer are effects toggled by their
     * buttons, and soundPlayer is the spinner's looping background track; soundPlayer is null
     * while nothing is selected and is replaced on each selection.
     */
    private MediaPlayer conchPlayer, bellPlayer, mainPlayer, soundPlayer;
    private SeekBar progressBar;
    private TextView currentTimeText, totalTimeText;
    /**
     * Created with the no-argument constructor during field initialization, so it posts to the
     * looper of the thread constructing the activity, the main thread, where views may be touched.
     */
    private Handler handler = new Handler();
    /**
     * Last position read from mainPlayer, in milliseconds.
     */
    private int currentPosition = 0;
    private Spinner musicSpinner;
    private ExitDialog exitDialog;
    /**
     * Shared by the rewind and forward listeners, so the seventh press of either button, counted
     * together, triggers an ad; it is reset to 0 when it reaches 7.
     */
    private int clickCount = 0;


    /**
     * Kept as one instance so removeCallbacks matches what postDelayed queued; a new lambda per
     * post could not be cancelled this way.
     */
    Runnable progressUpdater = () -> updateProgress();
    /**
     * Holds whichever banner is shown: the StartApp banner first, replaced by the AppLovin banner
     * if that one loads.
     */
    private FrameLayout adContainer;
    private MaxInterstitialAd interstitialAd;

    /**
     * Count of consecutive interstitial load failures that drives the backoff delay; reset to 0 on
     * a successful load.
     */
    private int retryAttempt;
    private MaxNativeAdLoader nativeAdLoader;
    /**
     * Most recently loaded native ad, kept so it can be destroyed when replaced or when the
     * activity ends.
     */
    private MaxAd nativeAd;





    private StartAppAd startAppAd;

    /**
     * Must run after bindViews and initPlayers, since it dereferences the bound views and
     * mainPlayer.
     */
    private void setupListeners() {
        musicSpinner.setOnItemSelectedListener(new SoundSelectedListener());
        playButton.setOnClickListener(new PlayClickListener());

        bellButton.setOnClickListener(new BellClickListener());
        conchButton.setOnClickListener(new ConchClickListener());
        backButton.setOnClickListener(new RewindClickListener());
        forwardButton.setOnClickListener(new ForwardClickListener());
        mainPlayer.setOnCompletionListener(new MusicCompletionListener());
    }

    /**
     * All view lookups share one try block, so an exception stops the remaining bindings and
     * leaves later fields null while onCreate carries on. The seek bar reports to this activity,
     * and the spinner takes its entries from the bg_music array.
     */
    private void bindViews() {
        try {
            musicSpinner = findViewById(R.id.spiinerMusic);
            conchButton = findViewById(R.id.ivConch);
            bellButton = findViewById(R.id.ivBell);
            playButton = findViewById(R.id.ivPlay);
            backButton = findViewById(R.id.ivBack);
            forwardButton = findViewById(R.id.ivForw);
            progressBar = findViewById(R.id.seekProgress);
            currentTimeText = findViewById(R.id.tvCurrentTime);
            totalTimeText = findViewById(R.id.tvTotalTime);
            progressBar.setOnSeekBarChangeListener(this);
            musicSpinner.setAdapter(ArrayAdapter.createFromResource(MainActivity.this,
                R.array.bg_music,
                R.layout.spinner_item));
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Fallback banner, called only when the StartApp banner fails. The view is built and sized up
     * front but attached to adContainer only once an ad loads, at which point removeAllViews drops
     * the StartApp banner.
     */
    private void loadBannerAd() {
        MaxAdView adView = new MaxAdView(AdUnitIds.bannerAdUnitId, this);
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(final MaxAd ad) { }

            @Override
            public void onAdCollapsed(final MaxAd ad) { }

            @Override
            public void onAdLoaded(final MaxAd ad) {

                adContainer.removeAllViews();
                adContainer.addView(adView);
            }


            @Override
            public void onAdDisplayed(final MaxAd ad) { }

            @Override
            public void onAdHidden(final MaxAd ad) { }

            @Override
            public void onAdClicked(final MaxAd ad) { }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {

            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) { }
        });


        // Height comes from a dimension resource in pixels for the current density; the view spans
        // the container width and sits at its bottom.
        int heightPx = getResources().getDimensionPixelSize(R.dimen.banner_height);
        adView.setLayoutParams(new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, heightPx, Gravity.BOTTOM));
        adView.setBackgroundColor(Color.WHITE);

        // Load the ad

        adView.loadAd();
    }
    /**
     * Creates one interstitial and keeps it loaded: after it is hidden or fails to display, the
     * next one is requested at once, and load failures retry with a growing delay.
     */
    private void loadInterstitialAd() {
        interstitialAd = new MaxInterstitialAd(AdUnitIds.interstitialAdUnitId, this);
        MaxAdListener adListener = new MaxAdListener()
        {
            @Override
            public void onAdClicked(final MaxAd ad) {}

            @Override
            public void onAdDisplayed(final MaxAd ad) {}

            @Override
            public void onAdHidden(final MaxAd ad)
            {
                // Interstitial ad is hidden. Pre-load the next ad
                interstitialAd.loadAd();
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error)
            {
                // Interstitial ad failed to display. Load the next ad
                interstitialAd.loadAd();
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error)
            {


                // Interstitial ad failed to load
                // Retry with exponentially higher delays, up to a maximum delay of 64 seconds

                retryAttempt++;
                // Delay is 2^min(6, attempts) seconds: the first failure waits 2 s, the third 8 s,
                // and the sixth and each later one 64 s.
                final long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );

                // new Handler() binds to the looper of the thread this callback runs on.
                new Handler().postDelayed( new Runnable()
                {
                    @Override
                    public void run()
                    {
                        interstitialAd.loadAd();
                    }
                }, delayMillis );
            }

            @Override
            public void onAdLoaded(final MaxAd ad)
            {
                // Interstitial ad is ready to be shown. interstitialAd.isReady() will now return 'true'

                // Reset retry attempt
                retryAttempt = 0;
            }
        };
        interstitialAd.setListener( adListener );

        // Load the first ad
        interstitialAd.loadAd();
    }
    /**
     * Requests one native ad and keeps only the latest: each successful load destroys the
     * previously held ad before storing the new one.
     */
    private void loadNativeAd() {

        nativeAdLoader = new MaxNativeAdLoader(AdUnitIds.nativeAdUnitId, this);
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad)
            {
                // Cleanup any pre-existing native ad to prevent memory leaks.
                if ( nativeAd != null )
                {
                    nativeAdLoader.destroy( nativeAd );
                }
                nativeAd = ad;
            }

            @Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) { }

            @Override
            public void onNativeAdClicked(final MaxAd ad) { }
        });

        nativeAdLoader.loadAd();
    }



    /**
     * While mainPlayer plays, copies its position into currentPosition, the time label and the
     * seek bar, then reposts itself after 100 ms, so the chain keeps running until playback stops.
     * Seek-bar progress is in milliseconds because initPlayers sets the maximum to the track
     * duration. Called with the player stopped, as at the end of onCreate, it schedules nothing.
     */
    private void updateProgress(){
        if (mainPlayer.isPlaying()){
            currentPosition = mainPlayer.getCurrentPosition();
            currentTimeText.setText(formatTime(currentPosition));
            progressBar.setProgress(mainPlayer.getCurrentPosition());
            handler.postDelayed(progressUpdater,100);
        }else{
            currentTimeText.removeCallbacks(progressUpdater);
        }

    }
    /**
     * Needs bindViews to have run, since it sets the seek-bar maximum to the main track length in
     * milliseconds. None of the players loop, so each stops at its end.
     */
    private void initPlayers() {
        mainPlayer = MediaPlayer.create(this, R.raw.navsmaran);
        bellPlayer = MediaPlayer.create(this, R.raw.bell);
        conchPlayer = MediaPlayer.create(this, R.raw.conch);

        mainPlayer.setLooping(false);
        bellPlayer.setLooping(false);
        conchPlayer.setLooping(false);
        progressBar.setMax(mainPlayer.getDuration());
    }

    /**
     * Adds a StartApp banner to adContainer right away. Each received ad triggers another load
     * request on the same banner, and a failure switches to the AppLovin banner through
     * loadBannerAd.
     */
    private void loadStartAppBanner() {
        Banner banner = new Banner(this);
        adContainer.addView(banner);

        banner.setBannerListener(new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
                banner.loadAd();
            }
            @Override
            public void onFailedToReceiveAd(View view) {
                loadBannerAd();
            }
            @Override
            public void onClick(View view) {
            }
            @Override
            public void onImpression(View view) {
            }
        });
    }
    /**
     * Preloads a StartApp full-screen ad in automatic mode; it is the fallback shown wherever the
     * AppLovin interstitial is not ready.
     */
    private void loadStartAppAd() {
        startAppAd = new StartAppAd(this);


        // Loads the Ad in advance, so when showAd() is called it'll be shown immediately
        startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, new AdEventListener() {
            @Override
            public void onReceiveAd(@NonNull Ad ad) {
            }
            @Override
            public void onFailedToReceiveAd(@Nullable Ad ad) {
            }
        });
    }

    /**
     * Splits milliseconds into h:m:ss, omitting hours when zero and zero-padding only the seconds.
     * Example: 3725000 ms gives 1 hour, leaving 125000 ms for 2 minutes, and 5000 ms for 5
     * seconds, printed as "1:2:05"; 65000 ms prints "1:05".
     */
    public String formatTime(long milliseconds) {
        int hours = (int) (milliseconds / (1000 * 60 * 60));
        int minutes = (int) ((milliseconds % (1000 * 60 * 60)) / (1000 * 60));
        int seconds = (int) ((milliseconds % (1000 * 60)) / 1000);

        return (hours > 0 ? hours + ":" : "") +
            minutes +
            ":" +
            (seconds < 10 ? "0" + seconds : seconds + "");
    }

    /**
     * Stops the progress updater and pauses the main track before showing the exit dialog; super
     * is not called, so back by itself does not finish the activity.
     */
    @Override
    public void onBackPressed() {
        handler.removeCallbacks(progressUpdater);
        if (mainPlayer.isPlaying()) {
            mainPlayer.pause();
        }
        exitDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The StartApp SDK is initialized before any StartApp banner or ad is created below.
        StartAppSDK.init(this,getResources().getString(R.string.startapp_AppID), false);
        setContentView(R.layout.activity_main);


        // requireNonNull throws if the theme provides no action bar; the calls after it rely on
        // one being present.
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title is set as HTML so the font tag colors it white.
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#FFFFFF'>" + getString(R.string.app_name) + "</font>"));
        Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
        // SRC_ATOP keeps the arrow's shape and paints it in the accent color.
        upArrow.setColorFilter(ContextCompat.getColor(this, R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        exitDialog = new ExitDialog(MainActivity.this);
        // Must be found before loadStartAppBanner, which adds the banner to it.
        adContainer = findViewById(R.id.adView_container);

        loadStartAppBanner();
        loadStartAppAd();
        loadNativeAd();
        loadInterstitialAd();
        // bindViews fills the views that initPlayers uses for the seek-bar maximum, and
        // setupListeners needs both the views and mainPlayer.
        bindViews();
        initPlayers();
        updateProgress();
        setupListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Cancels the updater and releases the players and native ad resources; each player is
     * null-checked, and soundPlayer is null when no background track is selected.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(progressUpdater);
        if (null != mainPlayer) {
            mainPlayer.release();
        }
        if (bellPlayer != null) {
            bellPlayer.release();
        }
        if (conchPlayer != null) {
            conchPlayer.release();
        }
        if (nativeAd != null) {
            nativeAdLoader.destroy(nativeAd);
        }
        // Destroys the loader itself after any ad it returned.
        nativeAdLoader.destroy();
        if (soundPlayer != null) {
            // Stops a playing background track before releasing it.
            if (soundPlayer.isPlaying()) {
                soundPlayer.stop();
            }
            soundPlayer.release();
        }
    }

    /**
     * Handles the back key the same way as onBackPressed; returning true consumes the event so the
     * default back handling does not run. Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handler.removeCallbacks(progressUpdater);
            if (mainPlayer.isPlaying()) {
                mainPlayer.pause();
            }
            exitDialog.show();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The action-bar up arrow acts like back: pause and show the exit dialog.
                onBackPressed();
                return true;
            case R.id.shareapp:
                try {
                    // Shares plain text that names the app and links to its store page, built from
                    // the package name; any failure is only logged.
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    String shareMessage = "Hey, Download this awesome app of "+getString(R.string.app_name)+" from Play Store \n";
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + getPackageName();
                    i.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(i, "choose one"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;

            case R.id.rateus:
                String appPackage = getPackageName();
                try {
                    // Tries the store app's market URI first; if no activity handles it,
                    // ActivityNotFoundException falls back to the web page for the same package.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + appPackage)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage)));
                }

                return true;
            default:

                return super.onOptionsItemSelected(item);

        }

    }

    /**
     * Progress is in milliseconds, so a user drag seeks the main track directly; updates made by
     * updateProgress arrive with fromUser false and do not seek.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            mainPlayer.seekTo(progress);
        } else if (mainPlayer == null) {
            Toast.makeText(getApplicationContext(), "Media is not running", Toast.LENGTH_SHORT).show();
            progressBar.setProgress(0);
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Position 0 only releases the current background track, leaving silence; positions 1 to 4
     * each create a looping player for their own raw resource and start it.
     */
    class SoundSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            // Releasing first keeps at most one background track; without it, switching items
            // would leave the previous loop playing.
            if (soundPlayer != null) {
                soundPlayer.release();
                soundPlayer = null;
            }
            switch (position) {
                case 1:
                    soundPlayer = MediaPlayer.create(getApplicationContext(), R.raw.raining);
                    soundPlayer.setLooping(true);
                    soundPlayer.start();
                    break;
                case 2:
                    soundPlayer = MediaPlayer.create(getApplicationContext(), R.raw.sruthiii);
                    soundPlayer.setLooping(true);
                    soundPlayer.start();
                    break;
                case 3:
                    soundPlayer = MediaPlayer.create(getApplicationContext(), R.raw.conch);
                    soundPlayer.setLooping(true);
                    soundPlayer.start();
                    break;
                case 4:
                    soundPlayer = MediaPlayer.create(getApplicationContext(), R.raw.bell);
                    soundPlayer.setLooping(true);
                    soundPlayer.start();
                    break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }

    /**
     * Each press first tries to show an ad (the AppLovin interstitial if ready, else StartApp),
     * logging any exception, and then toggles playback.
     */
    class PlayClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            try{
                if (interstitialAd.isReady()) {
                    interstitialAd.showAd();
                } else {
                    startAppAd.showAd();
                }}
            catch (Exception e){
                e.printStackTrace();
            }


            // Pausing the main track also pauses the background sound, so both stop together.
            if (mainPlayer != null && mainPlayer.isPlaying()) {
                mainPlayer.pause();
                playButton.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.play));
                if (soundPlayer != null && soundPlayer.isPlaying()) {
                    soundPlayer.pause();

                }

            } else {
                // Starting refreshes both time labels and the seek bar at once, then starts the
                // 100 ms updater; a selected background sound resumes with it.
                mainPlayer.start();
                currentPosition = mainPlayer.getCurrentPosition();
                int totalTime = mainPlayer.getDuration();
                totalTimeText.setText(formatTime(totalTime));
                currentTimeText.setText(formatTime(currentPosition));
                progressBar.setProgress(currentPosition);
                handler.postDelayed(progressUpdater, 100);
                playButton.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.pause));

                if (soundPlayer != null) {
                        soundPlayer.start();

                }
            }
        }
    }
    /**
     * Adds 10000 ms to the current position, capped at the track duration: at 170000 ms in a
     * 175000 ms track, 180000 is past the end, so it seeks to 175000.
     */
    class ForwardClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            clickCount++;
            // The counter is shared with rewind; on the seventh combined press it resets and tries
            // to show an ad before seeking.
            if (clickCount == 7) {
                clickCount=0;
                try{if (interstitialAd.isReady()) {
                    interstitialAd.showAd();
                } else {
                    startAppAd.showAd();
                }}
                catch (Exception e){
                    e.printStackTrace();}
            }

            int currentPosition = mainPlayer.getCurrentPosition();
            int newPosition = currentPosition + 10000; // Skip forward by 10 seconds

            // Ensure the new position is within the media's duration
            if (newPosition < mainPlayer.getDuration()) {
                mainPlayer.seekTo(newPosition);
            } else {
                mainPlayer.seekTo(mainPlayer.getDuration()); // Skip to the end if the new position exceeds media duration
            }
        }
    }
    /**
     * Subtracts 12000 ms, floored at 0: at 5000 ms the result is -7000, so it seeks to the start.
     */
    class RewindClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            clickCount++;
            if (clickCount == 7) {
                clickCount=0;
                try{if (interstitialAd.isReady()) {
                    interstitialAd.showAd();
                } else {
                    startAppAd.showAd();
                }}
                catch (Exception e){
                    e.printStackTrace();}
            }

            int currentPosition = mainPlayer.getCurrentPosition();
            int newPosition = currentPosition - 12000; // Rewind by 12 seconds

            // Ensure the new position is not below 0
            if (newPosition >= 0) {
                mainPlayer.seekTo(newPosition);
            } else {
                mainPlayer.seekTo(0); // Go back to the beginning if rewinding below 0
            }

        }
    }


    /**
     * Toggles the bell effect: pauses it if playing, otherwise starts it. It plays independently
     * of the main track.
     */
    class BellClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
                if (bellPlayer != null && bellPlayer.isPlaying()) {
                    bellPlayer.pause();

                } else {
                    bellPlayer.start();

                }

        }
    }

    /**
     * Same toggle as the bell button, applied to the conch player.
     */
    class ConchClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

                if (conchPlayer != null && conchPlayer.isPlaying()) {
                    conchPlayer.pause();
                } else {
                    conchPlayer.start();
                }

        }
    }

    /**
     * Runs when the main track reaches its end. It pauses the background sound, starts the main
     * track again, tries to show an ad and re-arms the progress updater.
     */
    class MusicCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            if (mainPlayer != null) {
                if (mainPlayer.isPlaying()) {
                    mainPlayer.pause();
                }
            }
            if (soundPlayer != null) {
                if (soundPlayer.isPlaying()) {
                    soundPlayer.pause();
                }
            }
            // After completion the main player is not playing, so start() plays it again from the
            // beginning.
            if (mainPlayer != null) {
                if (!mainPlayer.isPlaying()) {
                    mainPlayer.start();
                }
            }
            try{
                if (interstitialAd.isReady()) {
                    interstitialAd.showAd();
                } else {
                    startAppAd.showAd();
                }}
            catch (Exception e){
                e.printStackTrace();}
            // Removing before posting keeps at most one updater chain queued.
            handler.removeCallbacks(progressUpdater);
            handler.postDelayed(progressUpdater, 100);
            // Shows the pause icon to match the restarted playback.
            playButton.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.pause));

        }
    }
}
