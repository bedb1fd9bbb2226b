/*
 * Robolectric tests of the player screen. play() starts it with the extras a list row sends. The
 * tests read the player WebView's last loaded URL through its shadow, along with the title and
 * description text, toasts, the share chooser and the Audience Network log line.
 */
package com.selnenor.RamadanRecipes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayingVideoActivityTest {
    /**
     * "id" and "songid" carry the same video id, and "value" is the row position; setup() runs
     * create, start and resume.
     */
    private ActivityController<Playing_Video_Activity> play() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Playing_Video_Activity.class)
                .putExtra("id", "x5a4e02").putExtra("songid", "x5a4e02").putExtra("name", "Kunafa")
                .putExtra("description", "Shredded pastry").putExtra("value", 1);
        return Robolectric.buildActivity(Playing_Video_Activity.class, intent).setup();
    }

    private static String text(Playing_Video_Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String loaded(Playing_Video_Activity activity) {
        // Null when the WebView never loaded a URL.
        return shadowOf((WebView) activity.findViewById(R.id.dmWebVideoView)).getLastLoadedUrl();
    }

    @Test
    public void playsEmbedWithTitleAndDescription() {
        Playing_Video_Activity activity = play().get();
        // The embed prefix, the id and autoplay=1, so opening the screen asks the player to start
        // at once.
        assertEquals("http://www.dailymotion.com/embed/video/x5a4e02?autoplay=1", loaded(activity));
        assertEquals("Kunafa", text(activity, R.id.tv_title));
        assertEquals("Shredded pastry", text(activity, R.id.tv_desc));
    }

    @Test
    public void offlineToastsAndBackClosesUsually() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is cleared before play(), because the connectivity check runs during setup.
        shadowOf(cm).setActiveNetworkInfo(null);
        Playing_Video_Activity activity = play().get();
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        // Offline, nothing is loaded into the player, yet the title is still shown.
        assertNull(loaded(activity));
        assertEquals("Kunafa", text(activity, R.id.tv_title));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSendsTitleAndEmbedLink() {
        Playing_Video_Activity activity = play().get();
        // The share handler is called directly with a null view, so it must not depend on its view
        // argument.
        activity.openShare(null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Title, a blank line, then the embed URL without the autoplay query.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Kunafa\n\nhttp://www.dailymotion.com/embed/video/x5a4e02\n"));
    }

    @Test
    public void backStopsPlayerAndCloses() {
        Playing_Video_Activity activity = play().get();
        activity.onBackPressed();
        // Back loads about:blank into the player, which stops playback, before the screen
        // finishes.
        assertEquals("about:blank", loaded(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pauseAndResumeReachPlayer() {
        ActivityController<Playing_Video_Activity> controller = play();
        WebView player = controller.get().findViewById(R.id.dmWebVideoView);
        controller.pause();
        // The activity's pause and resume must be forwarded to the WebView's own onPause and
        // onResume.
        assertTrue(shadowOf(player).wasOnPauseCalled());
        controller.resume();
        assertTrue(shadowOf(player).wasOnResumeCalled());
    }

    @Test
    public void interstitialShowsWhenLoaded() throws Exception {
        play();
        // The interstitial's load answer is posted to the main looper, so the wait idles it until
        // the show is logged.
        Waits.until(() -> Waits.logged("AudienceNetwork", "interstitial shown: YOUR_PLACEMENT_ID"), 2000);
    }
}
