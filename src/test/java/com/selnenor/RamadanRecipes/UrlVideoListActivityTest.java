/*
 * Robolectric tests of the video list screen. Each test opens it with a category number in
 * "valuerul" and waits until the list gets an adapter. It then checks the rows, the progress
 * dialog, the intent a row click starts, the ads and the refresh thread.
 */
package com.selnenor.RamadanRecipes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selnenor.RamadanRecipes.Pase.ServiceHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UrlVideoListActivityTest {
    @Before
    public void emptyList() {
        // mDatamodel_list is static and shared by every instance. Without clearing it, rows from
        // an earlier test would remain and counts such as 2 would fail.
        UrlVideo_List_Activity.mDatamodel_list.clear();
    }

    private ActivityController<UrlVideo_List_Activity> open(int valuerul) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UrlVideo_List_Activity.class).putExtra("valuerul", valuerul);
        return Robolectric.buildActivity(UrlVideo_List_Activity.class, intent).setup();
    }

    private ListView listed(UrlVideo_List_Activity activity) throws InterruptedException {
        ListView list = activity.findViewById(R.id.listView);
        // The adapter is set only once the background fetch has finished, so its arrival marks the
        // end of loading; up to 10 s is allowed.
        Waits.until(() -> list.getAdapter() != null, 10000);
        return list;
    }

    @Test
    public void categoryListsVideosWithThumbnails() throws Exception {
        UrlVideo_List_Activity activity = open(1).get();
        // The progress dialog is shown during setup, before the fetch completes.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        ListView list = listed(activity);
        assertFalse(progress.isShowing());
        assertEquals(2, list.getAdapter().getCount());
        // Passing a null convertView makes the adapter inflate a new row for index 1.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Chicken Samosa", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("09:50", ((TextView) row.findViewById(R.id.tv_duration)).getText().toString());
        ImageView thumbnail = row.findViewById(R.id.iv_thumbnail);
        // Picasso loads off the main thread, so the thumbnail's drawable appears only after a
        // wait.
        Waits.until(() -> thumbnail.getDrawable() != null, 10000);
    }

    @Test
    public void offlineShowsToastAndFetchesNothing() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline, the screen must toast, show no progress dialog and set no adapter, so no fetch
        // starts.
        shadowOf(cm).setActiveNetworkInfo(null);
        UrlVideo_List_Activity activity = open(0).get();
        assertEquals("no internet", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(((ListView) activity.findViewById(R.id.listView)).getAdapter());
    }

    @Test
    public void unknownCategoryEndsWithEmptyList() throws Exception {
        // Category 6 lies past the 0 to 5 range the home screen sends; it must still finish with
        // an adapter holding zero rows.
        assertEquals(0, listed(open(6).get()).getAdapter().getCount());
    }

    @Test
    public void serviceCallGivesNullForUnknownSource() {
        // The request fails, and makeServiceCall reports that as null rather than throwing.
        assertNull(new ServiceHandler().makeServiceCall("https://api.dailymotion.com/user/nobody/videos", ServiceHandler.GET));
    }

    @Test
    public void rowOpensPlayerWithItsVideo() throws Exception {
        UrlVideo_List_Activity activity = open(0).get();
        // Position 2 is the third row, so the started intent must carry that video and "value" 2.
        shadowOf(listed(activity)).performItemClick(2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Playing_Video_Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("x5a1b03", intent.getStringExtra("id"));
        assertEquals("x5a1b03", intent.getStringExtra("songid"));
        assertEquals("Fruit Chaat", intent.getStringExtra("name"));
        assertEquals("A quick sweet and tangy fruit salad.", intent.getStringExtra("description"));
        assertEquals(2, intent.getIntExtra("value", -1));
    }

    @Test
    public void adsShowAndInterstitialIsDestroyed() throws Exception {
        ActivityController<UrlVideo_List_Activity> controller = open(3);
        View banner = controller.get().findViewById(R.id.adView);
        Waits.until(() -> banner.getVisibility() == View.VISIBLE, 6000);
        assertTrue(Waits.logged("AdMob", "interstitial shown: ca-app-pub-0000000000000000/0000000000"));
        assertTrue(Waits.logged("AudienceNetwork", "interstitial shown: YOUR_PLACEMENT_ID"));
        // Destroying the activity must also destroy the Audience Network interstitial, which logs
        // its placement id.
        controller.pause().stop().destroy();
        assertTrue(Waits.logged("AudienceNetwork", "interstitial destroyed: YOUR_PLACEMENT_ID"));
    }

    @Test
    public void rotationWhileLoadingClosesOldDialog() {
        // PausedExecutorService holds AsyncTask background work until runAll, so the fetch is
        // still pending when the activity is recreated.
        PausedExecutorService fetches = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(fetches);
        ActivityController<UrlVideo_List_Activity> controller = open(2);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Recreating destroys the old activity, and its progress dialog must be dismissed along
        // with it.
        controller.recreate();
        assertFalse(progress.isShowing());
        // The held fetches run, then idling the looper delivers their results; the recreated
        // activity's list must then hold one row.
        fetches.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ListView) controller.get().findViewById(R.id.listView)).getAdapter().getCount());
    }

    @Test
    public void refreshQueuedJustBeforePauseIsDropped() throws Exception {
        // Category 6 gives an empty list quickly. The thread's round ends within the join, and
        // after pause the refresh it posted must not start it again.
        ActivityController<UrlVideo_List_Activity> controller = open(6);
        controller.get().thread.join(5000);
        controller.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(controller.get().thread.isAlive());
    }
}
