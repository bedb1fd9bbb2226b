/*
 * Robolectric tests of the home screen. Each test gets a freshly set-up Index_Activity, clicks its
 * buttons and checks the intents it starts, the analytics and event lines written to the log, the
 * exit dialog and the banner's recheck thread. Log checks use Waits.logged, and timing checks use
 * Waits.until, which advances the paused main looper.
 */
package com.selnenor.RamadanRecipes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    /**
     * JUnit makes a new test instance per test method, so each test gets its own activity, already
     * taken through create, start and resume by setup().
     */
    private final ActivityController<Index_Activity> controller = Robolectric.buildActivity(Index_Activity.class);
    private final Index_Activity activity = controller.setup().get();

    /**
     * Returns the next intent the activity started, or null if none; each call takes one intent
     * off the shadow's queue.
     */
    private Intent click(int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startSendsScreenHitAndShowsButtons() {
        assertTrue(activity.getApplication() instanceof AppController);
        // Same instance, because getTracker hands back the tracker the application already stored.
        assertSame(activity.mTracker, ((AppController) activity.getApplication()).getTracker(AppController.TrackerName.APP_TRACKER));
        // The expected text is the screen name followed by the hit map, as the Tracker's log line
        // formats them.
        assertTrue(Waits.logged("GoogleAnalytics", "screen=Ramadan Recipes samplecook {type=appview}"));
        assertTrue(Waits.logged("AppEventsLogger", "Ramadan Recipes samplecook"));
        assertEquals("Drinks", ((TextView) activity.findViewById(R.id.btn_drinks)).getText().toString());
    }

    @Test
    public void categoryButtonsOpenListsInOrder() {
        // The order matters: index i is the category number the list screen receives as
        // "valuerul", from 0 for the first button to 5 for drinks.
        int[] ids = {R.id.btn_ramadanrecipe, R.id.btn_ramadanrecipe2, R.id.btn_ramadanrecipe3,
                R.id.btn_ramadanrecipe4, R.id.btn_cooking, R.id.btn_drinks};
        for (int i = 0; i < ids.length; i++) {
            Intent intent = click(ids[i]);
            assertEquals(UrlVideo_List_Activity.class.getName(), intent.getComponent().getClassName());
            assertEquals(i, intent.getIntExtra("valuerul", -1));
        }
    }

    @Test
    public void shareOpensChooserOfAppText() {
        Intent chooser = click(R.id.shareBtn);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.samplecook.RamadanRecipes"));
    }

    @Test
    public void moreAppsOpensDeveloperPage() {
        Intent intent = click(R.id.more_Btn);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Samplecook", intent.getDataString());
    }

    @Test
    public void aboutSendsEventAndShowsAboutScreen() {
        Intent intent = click(R.id.aboutBtn);
        assertTrue(Waits.logged("GoogleAnalytics", "category=about Icon, action=Button, label=about Icon"));
        // The about screen is built from the captured intent, so the test checks what that intent
        // actually opens.
        Aboutus_activity about = Robolectric.buildActivity(Aboutus_activity.class, intent).setup().get();
        ArrayList<View> found = new ArrayList<View>();
        // Exactly one view carrying the about text proves the layout shows it once.
        about.getWindow().getDecorView().findViewsWithText(found, about.getString(R.string.about_text), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }

    @Test
    public void exitDialogCancelsOrFinishes() {
        activity.findViewById(R.id.exitBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.exitmessage), ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // A first back press must open a new exit dialog and report the key as handled.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        Dialog backDialog = ShadowDialog.getLatestDialog();
        assertNotSame(dialog, backDialog);
        // A repeated key event (repeat count 1) must not open a second dialog, so the latest
        // dialog stays the same one.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent.changeTimeRepeat(back, 0, 1));
        assertSame(backDialog, ShadowDialog.getLatestDialog());

        backDialog.findViewById(R.id.btn_exis).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerHidesOfflineRechecksAndStopsOnPause() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the banner is expected to hide and the recheck interval to drop
        // to 1000 ms; the loop allows 5 s for that.
        shadowOf(cm).setActiveNetworkInfo(null);
        Waits.until(() -> activity.timerValue == 1000, 5000);
        assertEquals(View.GONE, activity.adview.getVisibility());

        // Once the network returns, the banner shows again and the interval goes back to 30000 ms.
        shadowOf(cm).setActiveNetworkInfo(online);
        Waits.until(() -> activity.adview.getVisibility() == View.VISIBLE, 3000);
        assertEquals(30000, activity.timerValue);

        controller.pause();
        activity.thread.join(1000);
        assertFalse(activity.thread.isAlive());
    }

    @Test
    public void refreshQueuedJustBeforePauseIsDropped() throws Exception {
        // Joining for up to 5 s lets the thread finish its round and post its refresh. After
        // pause, running that posted refresh must not leave the thread alive.
        activity.thread.join(5000);
        controller.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.thread.isAlive());
    }
}
