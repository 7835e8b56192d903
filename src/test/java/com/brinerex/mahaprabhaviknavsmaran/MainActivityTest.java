/*
 * Robolectric tests that start MainActivity from a launcher intent under the real application
 * class. They then drive its views, menu, back key and lifecycle, and read its private players,
 * handler and ads by reflection. Before each test, launch() gives every media source a 20-second
 * length and idles the main looper, so that SDK initialization and ad loads posted at startup have
 * already run. close() tears down whatever activity a test leaves alive. The ad classes deliver
 * their callbacks through runnables posted to the main looper, so many assertions hold only after
 * idle(). The names passed to field() must match MainActivity's fields exactly.
 */
package com.brinerex.mahaprabhaviknavsmaran;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

/** Drives the app as Android starts it: MyApplication from the manifest, then MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The length in ms that the shadow reports for every opened media source. The seek bar max,
     * the time labels, the skip clamps and the completion timing below are all worked from it; for
     * example, 20000 ms shows as 0:20.
     */
    private static final int TRACK_MS = 20000;

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void launch() throws Exception {
        // The phone's part: the media that MediaPlayer.create opens, and the process lifecycle.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(TRACK_MS, 0));
        // Starts ProcessLifecycleOwner the way its startup provider would, so that process-level
        // observers such as AppOpenManager receive foreground and background events driven by this
        // activity.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // setup() runs create, start, postCreate, resume and visible, so the activity is fully
        // shown before any test body runs.
        controller = Robolectric.buildActivity(MainActivity.class,
            new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        activity = controller.get();
        // Drains the runnables posted during startup, such as SDK initialization and ad loads, so
        // that ads are ready before the test starts.
        idle(0);
        // A phone's MediaPlayer throws when used in a wrong state, such as after release.
        shadowOf(player("mainPlayer")).setInvalidStateBehavior(InvalidStateBehavior.ASSERT);
    }

    @After
    public void close() {
        // Skipped when a test has already destroyed the activity, because driving a destroyed
        // controller again would fail.
        if (!activity.isDestroyed()) {
            controller.pause().stop();
            // Waits 700 ms so that ProcessLifecycleOwner's delayed pause and stop dispatch runs
            // before destroy.
            idle(700);
            controller.destroy();
        }
    }

    /**
     * Advances the paused main looper by ms and runs every runnable due by then, including ones
     * posted while idling; idle(0) runs only what is already due.
     */
    private void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    private MediaPlayer player(String name) throws Exception {
        return field(activity, name);
    }

    /**
     * Idles after the click so that work the click posted, such as an ad show and its reload, has
     * finished before the caller asserts.
     */
    private void tap(int id) {
        activity.findViewById(id).performClick();
        idle(0);
    }

    /**
     * Returns the resource id that the play button's current drawable was created from, which
     * tells the play icon apart from the pause icon.
     */
    private int icon() {
        ImageView play = activity.findViewById(R.id.ivPlay);
        return shadowOf(play.getDrawable()).getCreatedFromResId();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Position 0 is the no-sound entry, and positions 1 to 4 pick the four looping sounds checked
     * in the spinner test.
     */
    private void selectSound(int position) {
        ((Spinner) activity.findViewById(R.id.spiinerMusic)).setSelection(position);
        idle(0);
    }

    @Test
    public void startsAsTheLauncherDoesAndReleasesPlayersOnDestroy() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertTrue(AppLovinSdk.getInstance(activity).isInitialized());
        ActionBar bar = activity.getSupportActionBar();
        // The cast requires the activity to set the title as styled text rather than a plain
        // String, and the first foreground span of that text must be white.
        Spanned title = (Spanned) bar.getTitle();
        assertEquals(activity.getString(R.string.app_name), title.toString());
        assertEquals(Color.WHITE, title.getSpans(0, title.length(), ForegroundColorSpan.class)[0].getForegroundColor());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(5, ((Spinner) activity.findViewById(R.id.spiinerMusic)).getAdapter().getCount());
        // The seek bar max must equal the track length given in launch(), 20000.
        assertEquals(TRACK_MS, ((SeekBar) activity.findViewById(R.id.seekProgress)).getMax());

        selectSound(1);
        tap(R.id.ivPlay);
        // Both players exist only after a sound is picked and play is tapped. They are captured
        // before destroy so that both can be checked for END, the state a MediaPlayer enters after
        // release().
        MediaPlayer main = player("mainPlayer"), sound = player("soundPlayer");
        controller.pause().stop().destroy();
        idle(200);
        assertEquals(State.END, shadowOf(main).getState());
        assertEquals(State.END, shadowOf(sound).getState());
    }

    @Test
    public void playTogglesTrackIconTimesAndBackgroundSoundAndOffersAnAd() throws Exception {
        selectSound(1);
        // The interstitial is ready after launch. Calling performClick without idling shows that a
        // play click spends the ready ad at once. After one idle it is ready again, which means
        // the activity starts a new load in response to the posted display and hide callbacks.
        MaxInterstitialAd interstitial = field(activity, "interstitialAd");
        assertTrue(interstitial.isReady());
        activity.findViewById(R.id.ivPlay).performClick();
        assertFalse(interstitial.isReady());
        idle(0);
        assertTrue(interstitial.isReady());
        assertTrue(player("mainPlayer").isPlaying());
        assertEquals(R.mipmap.pause, icon());
        // 20000 ms formats as 0:20, and playback starts at 0:00.
        assertEquals("0:20", text(R.id.tvTotalTime));
        assertEquals("0:00", text(R.id.tvCurrentTime));

        // The second tap pauses both the track and the background sound and restores the play
        // icon; the third tap resumes the background sound as well.
        tap(R.id.ivPlay);
        assertFalse(player("mainPlayer").isPlaying());
        assertFalse(player("soundPlayer").isPlaying());
        assertEquals(R.mipmap.play, icon());

        tap(R.id.ivPlay);
        assertTrue(player("soundPlayer").isPlaying());
    }

    @Test
    public void progressFollowsTheTrackUntilItStops() throws Exception {
        tap(R.id.ivPlay);
        // The extra 50 ms leaves margin for the reading. The label must read 0:02 and the bar must
        // be at 2000 or more, so the activity has to repost progressUpdater on its handler while
        // the track plays.
        idle(2050);
        assertEquals("0:02", text(R.id.tvCurrentTime));
        assertTrue(((SeekBar) activity.findViewById(R.id.seekProgress)).getProgress() >= 2000);

        tap(R.id.ivPlay);
        idle(200);
        // Pausing must remove the pending progressUpdater. progressUpdater is read directly rather
        // than by reflection, so it must not be made private.
        Handler handler = field(activity, "handler");
        assertFalse(handler.hasCallbacks(activity.progressUpdater));
    }

    @Test
    public void onlyAUserDragSeeksTheTrack() throws Exception {
        SeekBar bar = activity.findViewById(R.id.seekProgress);
        // setProgress from code reports fromUser as false, so the player has to stay at 0; only
        // the touch drag below reports a user change.
        bar.setProgress(8000);
        idle(0);
        assertEquals(0, player("mainPlayer").getCurrentPosition());

        // The drag goes from the middle of the bar to its right edge inside the padding, which
        // maps to the max, 20000, so the player must seek to the end of the track.
        float y = bar.getHeight() / 2f, end = bar.getWidth() - bar.getPaddingRight();
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, end / 2, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, end, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, end, y, 0));
        idle(0);
        assertEquals(TRACK_MS, player("mainPlayer").getCurrentPosition());
    }

    @Test
    public void skipsClampAtBothEndsAndTheSeventhSkipOffersAnAd() throws Exception {
        MediaPlayer main = player("mainPlayer");
        MaxInterstitialAd interstitial = field(activity, "interstitialAd");
        // A forward tap goes 0 to 10000, then 10000 to 20000. Later, 15000 goes to 20000 rather
        // than 25000, so the track length caps the result.
        tap(R.id.ivForw);
        assertEquals(10000, main.getCurrentPosition());
        tap(R.id.ivForw);
        assertEquals(TRACK_MS, main.getCurrentPosition());
        // A back tap goes 20000 to 8000, then 8000 to 0, so the result is held at the start rather
        // than going negative.
        tap(R.id.ivBack);
        assertEquals(8000, main.getCurrentPosition());
        tap(R.id.ivBack);
        assertEquals(0, main.getCurrentPosition());
        main.seekTo(15000);
        idle(0);
        tap(R.id.ivForw);
        assertEquals(TRACK_MS, main.getCurrentPosition());
        tap(R.id.ivBack);
        // Six idled skip taps have happened so far. The seventh click is not idled, so the ready
        // flag turning false shows that this click shows the ad before any reload runs.
        assertTrue(interstitial.isReady());
        activity.findViewById(R.id.ivBack).performClick();
        assertFalse(interstitial.isReady());
    }

    @Test
    public void spinnerLoopsOneBackgroundSoundPerPositionAndReleasesThePrevious() throws Exception {
        int[] sounds = {R.raw.raining, R.raw.sruthiii, R.raw.conch, R.raw.bell};
        MediaPlayer previous = null;
        for (int position = 1; position <= 4; position++) {
            selectSound(position);
            MediaPlayer sound = player("soundPlayer");
            assertEquals(sounds[position - 1], shadowOf(sound).getSourceResId());
            assertTrue(sound.isPlaying() && sound.isLooping());
            if (previous != null) assertEquals(State.END, shadowOf(previous).getState());
            previous = sound;
        }
        selectSound(0);
        assertNull(player("soundPlayer"));
        assertEquals(State.END, shadowOf(previous).getState());
    }

    @Test
    public void bellAndConchToggle() throws Exception {
        assertTapsToggle(R.id.ivBell, player("bellPlayer"));
        assertTapsToggle(R.id.ivConch, player("conchPlayer"));
    }

    /**
     * The two taps are idled between asserts, so each assertion sees the state after any posted
     * work has run.
     */
    private void assertTapsToggle(int button, MediaPlayer sound) {
        tap(button);
        assertTrue(sound.isPlaying());
        tap(button);
        assertFalse(sound.isPlaying());
    }

    @Test
    public void completionPausesBackgroundSoundAndReplaysTheTrack() throws Exception {
        selectSound(2);
        tap(R.id.ivPlay);
        // Idling past the 20000 ms track lets the shadow report completion. The activity must then
        // pause the background sound and restart the track from near 0, keeping the pause icon
        // shown.
        idle(TRACK_MS + 100);
        assertFalse(player("soundPlayer").isPlaying());
        assertTrue(player("mainPlayer").isPlaying());
        assertTrue(player("mainPlayer").getCurrentPosition() < 1000);
        assertEquals(R.mipmap.pause, icon());
    }

    @Test
    public void menuSharesAndRatesWithPlayStoreLinks() {
        String pkg = activity.getPackageName();
        shadowOf(activity).clickMenuItem(R.id.shareapp);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Sharing goes through a chooser that wraps a send intent, whose text holds the Play Store
        // web link for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=" + pkg));

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(activity).clickMenuItem(R.id.rateus);
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, new ResolveInfo());
        shadowOf(activity).clickMenuItem(R.id.rateus);
        assertEquals(market.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void backAndUpArrowPauseTheTrackAndAskBeforeExiting() throws Exception {
        tap(R.id.ivPlay);
        // onKeyDown must consume BACK by returning true, pause the track, remove progressUpdater
        // and show the exit dialog. The negative button then closes the dialog without finishing
        // the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(player("mainPlayer").isPlaying());
        Handler handler = field(activity, "handler");
        assertFalse(handler.hasCallbacks(activity.progressUpdater));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        tap(R.id.ivPlay);
        assertTrue(player("mainPlayer").isPlaying());

        // The up arrow must behave the same way. Because the same dialog instance shows again, the
        // positive button here finishes the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertFalse(player("mainPlayer").isPlaying());
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void maxBannerReplacesStartAppAndAppOpenAdShowsOnForeground() throws Exception {
        FrameLayout container = activity.findViewById(R.id.adView_container);
        // The banner container must hold exactly one child: a MaxAdView whose height is the
        // banner_height dimension and whose background is white.
        assertEquals(1, container.getChildCount());
        MaxAdView banner = (MaxAdView) container.getChildAt(0);
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.banner_height), banner.getLayoutParams().height);
        assertEquals(Color.WHITE, ((ColorDrawable) banner.getBackground()).getColor());
        assertTrue(field(activity, "nativeAd") != null);

        MaxAppOpenAd appOpenAd = null;
        // Finds the AppOpenManager among ProcessLifecycleOwner's observers by reading
        // LifecycleRegistry's private mObserverMap, whose entries iterate as Map.Entry. If no
        // AppOpenManager is registered, appOpenAd stays null and the assertion below throws a
        // NullPointerException.
        for (Map.Entry<LifecycleObserver, ?> entry
            : (Iterable<Map.Entry<LifecycleObserver, ?>>) field(ProcessLifecycleOwner.get().getLifecycle(), "mObserverMap")) {
            if (entry.getKey() instanceof AppOpenManager) appOpenAd = field(entry.getKey(), "appOpenAd");
        }
        // Pause, stop and 700 ms let ProcessLifecycleOwner dispatch the move to background.
        // start() then brings the process to the foreground, which must show the app-open ad at
        // once; after idling, the hide callback leads to a reload.
        controller.pause().stop();
        idle(700);
        assertTrue(appOpenAd.isReady());
        controller.start();
        assertFalse(appOpenAd.isReady());
        idle(0);
        assertTrue(appOpenAd.isReady());
    }

    @Test
    public void formatTimeShowsHoursOnlyWhenPresentAndPadsSeconds() {
        assertEquals("1:05", activity.formatTime(65000));
        assertEquals("1:2:03", activity.formatTime(3723000));
        assertEquals("0:09", activity.formatTime(9999));
        assertEquals("0:00", activity.formatTime(0));
    }
}
