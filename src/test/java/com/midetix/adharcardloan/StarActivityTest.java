/*
 * Tests Splash and StarActivity against a MoreAppsServer that starts before each test and stops
 * after it, with the static Global.Base_url pointed at its address. The online tests build
 * StarActivity through create alone, so the Loading dialog can be seen, then wait with
 * waitForReply until the dialog closes before reading the list and the default preferences. The
 * failure cases point Base_url at bad addresses. The offline tests cut the network first, so the
 * list comes from the moreapp cache or from a bundled asset. The start button's alternation
 * between a direct start and a dialog with an ad is checked on the same offline screen.
 */
package com.midetix.adharcardloan;

import static com.midetix.adharcardloan.Screens.bind;
import static com.midetix.adharcardloan.Screens.offline;
import static com.midetix.adharcardloan.Screens.onlyBanner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.midetix.adharcardloan.activity.Splash;
import com.midetix.adharcardloan.activity.StarActivity;
import com.midetix.adharcardloan.model.Global;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import moreapps.MoreAppsServer;

@RunWith(RobolectricTestRunner.class)
public class StarActivityTest {

    private MoreAppsServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        // Each test gets a new server on its own port; Base_url is a shared static, so it must be
        // reset before StarActivity is built.
        server = new MoreAppsServer();
        Global.Base_url = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void splashOpensStartScreenAndFinishes() {
        Splash splash = Robolectric.setupActivity(Splash.class);
        // The splash root is the first child of the content frame, and its own first child is
        // expected to be a TextView holding app_name.
        ViewGroup slapsh = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(splash.getString(R.string.app_name), ((TextView) slapsh.getChildAt(0)).getText().toString());
        // Idling runs the queued switch to StarActivity; before it, no start is expected to be
        // queued.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StarActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startScreenPlacesBothBanners() {
        offline();
        StarActivity star = Robolectric.setupActivity(StarActivity.class);
        assertSame(AdSize.MEDIUM_RECTANGLE, onlyBanner(star, R.id.banner_container));
        assertSame(AdSize.SMART_BANNER, onlyBanner(star, R.id.native_banner_ad_container2));
    }

    @Test
    public void onlineListComesFromServerAndIsCached() throws Exception {
        // Running create alone shows the Loading dialog before the reply arrives and closes it.
        StarActivity star = Robolectric.buildActivity(StarActivity.class).create().get();
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("Loading...", shadowOf(loading).getMessage().toString());
        RecyclerView list = waitForReply(star, loading);

        // Four rows come from the reply to the account type and limit that StarActivity sends.
        assertEquals(4, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = bind(list, 0);
        assertEquals("Aadhaar Status Check", ((TextView) first.itemView.findViewById(R.id.moreappname)).getText().toString());
        ImageView photo = first.itemView.findViewById(R.id.moreappphoto);
        // After binding, the photo view shows the ic_launcher_backgrounds resource whatever the
        // photo string holds.
        assertEquals(R.drawable.ic_launcher_backgrounds, shadowOf(photo.getDrawable()).getCreatedFromResId());

        // A successful reply is cached in the default preferences: the raw list under moreapp, the
        // interstitial id under app_int_id and an account link under acc_link.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertTrue(prefs.getString("moreapp", "").contains("Ration Card Guide"));
        assertEquals("example-interstitial-unit-8", prefs.getString("app_int_id", null));
        assertEquals("https://store.example/apps/developer?id=midetix-tools", prefs.getString("acc_link", null));
    }

    @Test
    public void failedOrMalformedReplyKeepsListAndClosesDialog() throws Exception {
        // The first address is a path the server has no context for, and the second is port 1 on
        // loopback, where nothing is expected to listen; neither may fill the list or write
        // moreapp.
        String[] badAddresses = {server.url().replace("/Voting/public/index", "/missing"), "http://127.0.0.1:1/Voting/public/index"};
        for (String address : badAddresses) {
            Global.Base_url = address;
            StarActivity star = Robolectric.buildActivity(StarActivity.class).create().get();
            // Each pass builds a new activity, so the latest dialog is that activity's Loading
            // dialog.
            RecyclerView list = waitForReply(star, (ProgressDialog) ShadowDialog.getLatestDialog());
            assertEquals(0, list.getAdapter().getItemCount());
            assertNull(PreferenceManager.getDefaultSharedPreferences(app).getString("moreapp", null));
        }
    }

    @Test
    public void offlineListComesFromCacheElseFromAsset() {
        // With no network and nothing cached, the list falls back to a bundled asset of three
        // apps, and that asset's text is written into moreapp.
        offline();
        RecyclerView list = Robolectric.setupActivity(StarActivity.class).findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertTrue(prefs.getString("moreapp", "").contains("PAN Card Guide"));

        // Once moreapp holds a list, an offline start shows it instead of the asset.
        prefs.edit().putString("moreapp", "[{\"name\":\"Cached App\",\"photo\":\"p\",\"link\":\"l\"}]").commit();
        list = Robolectric.setupActivity(StarActivity.class).findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Cached App", ((TextView) bind(list, 0).itemView.findViewById(R.id.moreappname)).getText().toString());
    }

    @Test
    public void tappingAnAppPhotoOpensItsLink() {
        offline();
        StarActivity star = Robolectric.setupActivity(StarActivity.class);
        // Row 1 of the asset list carries the voterid store link, opened by tapping its photo.
        bind((RecyclerView) star.findViewById(R.id.recycler_view), 1).itemView.findViewById(R.id.moreappphoto).performClick();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://store.example/apps/details?id=com.midetix.voterid"), view.getData());
    }

    @Test
    public void startButtonAlternatesBetweenDirectAndDialogWithAd() {
        offline();
        StarActivity star = Robolectric.setupActivity(StarActivity.class);
        View start = star.findViewById(R.id.btn_start);

        // The first tap starts MainActivity at once, the second shows the avi loading dialog and
        // starts it only after a second of looper time, and the third is direct again.
        start.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        start.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.avi).getVisibility());
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        start.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Runs the main loop until the Loading dialog has closed, as StarActivity's callback does. */
    private static RecyclerView waitForReply(StarActivity star, ProgressDialog loading) throws InterruptedException {
        // Ten seconds of wall time bound the wait; each pass idles the looper to deliver the
        // reply, then sleeps 20 ms so the request thread can progress.
        long deadline = System.currentTimeMillis() + 10000;
        while (loading.isShowing() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A dialog still showing at the deadline fails here rather than in later assertions.
        assertFalse(loading.isShowing());
        return star.findViewById(R.id.recycler_view);
    }
}
