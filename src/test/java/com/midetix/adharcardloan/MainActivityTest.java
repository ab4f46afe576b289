/*
 * Drives MainActivity under Robolectric through its home layout, its topic rows, its drawer items
 * and its offline paths. Each test gets a fresh, fully resumed MainActivity from setUp. Started
 * screens are checked by taking intents off the application's queue with assertPage and
 * assertShare. Ad and dialog timing is advanced by idling the main looper, and settle plays the
 * drawer's slide. Topic clicks alternate between opening at once and opening after a dialog and an
 * interstitial, counted in the mainCount preference.
 */
package com.midetix.adharcardloan;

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
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.midetix.adharcardloan.activity.TextOpenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The application's shadow queues every activity start, and each getNextStartedActivity call
     * removes the oldest one, so the tests read the starts in order.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void setUp() {
        // setupActivity runs create, start and resume, so views, banners and listeners exist
        // before each test.
        main = Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void homeScreenHasToolbarBannersRowsAndDrawer() {
        assertEquals("Home", ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());
        assertSame(AdSize.SMART_BANNER, onlyBanner(main, R.id.native_banner_ad_container1));
        assertSame(AdSize.SMART_BANNER, onlyBanner(main, R.id.native_banner_ad_container2));
        assertSame(AdSize.MEDIUM_RECTANGLE, onlyBanner(main, R.id.banner_container));
        assertTrue(main.findViewById(R.id.relative_list8).hasOnClickListeners());
        assertEquals(5, ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().size());

        DrawerLayout drawer = main.findViewById(R.id.drawer);
        // android.R.id.home is the toolbar's home button; it is expected to open the drawer, and
        // settle then plays the slide to its end.
        assertTrue(main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(main.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings)));

        // Back is expected to finish the activity even though the drawer was left open.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void topicOpensDirectlyThenAfterDialogAndClosedAd() {
        // Topic clicks alternate by the mainCount preference: the first click opens the page at
        // once, the second shows a dialog first, and the third opens at once again.
        main.findViewById(R.id.relative_list).performClick();
        assertPage(R.string.title, R.string.text);

        main.findViewById(R.id.relative_list1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
        // A second of looper time ends the dialog's delay and shows the interstitial; the plain
        // idle then runs its posted close, which starts the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertPage(R.string.title1, R.string.text1);

        main.findViewById(R.id.relative_list5).performClick();
        // This row's page carries the link string as its body text.
        assertPage(R.string.title5, R.string.link);
    }

    @Test
    public void topicOpensWhenNetworkIsLostBeforeTheAd() {
        // Seeding mainCount with 1 puts the very next click on the dialog path.
        main.getSharedPreferences("mainCount", Context.MODE_PRIVATE).edit().putInt("mainCount", 1).commit();
        main.findViewById(R.id.relative_list7).performClick();
        // Going offline after the click makes the ad's later load answer fail with the network
        // error code, yet the page must still open, and the first log under tag >>>>> ends with
        // Network Error.
        offline();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertPage(R.string.title7, R.string.text6);
        assertTrue(ShadowLog.getLogsForTag(">>>>>").get(0).msg.endsWith("Network Error"));
    }

    @Test
    public void offlineTopicOpensAtOnceWithToast() {
        offline();
        main.findViewById(R.id.relative_list3).performClick();
        assertEquals("No Internet connection!", ShadowToast.getTextOfLatestToast());
        assertPage(R.string.title3, R.string.text3);
        // A count still at 0 shows that an offline click does not advance the alternation.
        assertEquals(0, main.getSharedPreferences("mainCount", Context.MODE_PRIVATE).getInt("mainCount", 0));
    }

    @Test
    public void privacyRowFallsBackToPlainLinkWithoutChrome() {
        // With activity checks on, startActivity fails unless the package manager resolves the
        // intent, so the googlechrome intent cannot land and the row must fall back to the plain
        // https link.
        shadowOf(app).checkActivities(true);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        // browser.example is registered only for https VIEW intents, so it accepts the fallback
        // and nothing else.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("browser.example", "Browser"));
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName("browser.example", "Browser"), web);

        main.findViewById(R.id.relative_list8).performClick();
        assertEquals(Uri.parse(main.getString(R.string.link1)), shadowOf(app).getNextStartedActivity().getData());
    }

    @Test
    public void moreAppsWithoutAnAppForTheLinkOpensTheChooser() {
        // With checks on and only a chooser registered, the more-apps link has no direct handler,
        // so it is expected to go out wrapped in ACTION_CHOOSER with the link as EXTRA_INTENT.
        shadowOf(app).checkActivities(true);
        ComponentName chooser = new ComponentName("android", "Chooser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(chooser);
        IntentFilter choose = new IntentFilter(Intent.ACTION_CHOOSER);
        choose.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(chooser, choose);

        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_more_app, 0);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        assertEquals(Uri.parse(main.getString(R.string.fontos)), started.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getData());
    }

    @Test
    public void drawerItemsActAndCloseTheDrawer() {
        NavigationView nav = main.findViewById(R.id.nav_view);
        DrawerLayout drawer = main.findViewById(R.id.drawer);

        // Opened without animation, the drawer starts fully open; the first Home tap starts
        // MainActivity at once and closes the drawer, and settle plays that slide.
        drawer.openDrawer(GravityCompat.START, false);
        nav.getMenu().performIdentifierAction(R.id.nav_home, 0);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // The second Home tap takes the dialog path, as topic rows do, and starts MainActivity
        // only after a second of looper time.
        nav.getMenu().performIdentifierAction(R.id.nav_home, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        nav.getMenu().performIdentifierAction(R.id.nav_privacy, 0);
        // With activity checks off, privacy starts the googlechrome navigate URI wrapping link1
        // rather than the plain link.
        assertEquals(Uri.parse("googlechrome://navigate?url=" + main.getString(R.string.link1)), shadowOf(app).getNextStartedActivity().getData());

        nav.getMenu().performIdentifierAction(R.id.nav_more_app, 0);
        assertEquals(Uri.parse(main.getString(R.string.fontos)), shadowOf(app).getNextStartedActivity().getData());
        assertEquals("Thank You for visiting", ShadowToast.getTextOfLatestToast());

        nav.getMenu().performIdentifierAction(R.id.nav_share, 0);
        assertShare();

        nav.getMenu().performIdentifierAction(R.id.nav_rate, 0);
        // Rating opens the market details URI for the app's own package id.
        assertEquals(Uri.parse("market://details?id=com.midetix.adharcardloan"), shadowOf(app).getNextStartedActivity().getData());
        assertEquals("Thank You for your Rating", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareIconSharesTheAppLink() {
        main.findViewById(R.id.moreapps).performClick();
        assertShare();
    }

    private void assertShare() {
        // This takes the next started intent off the queue, so it must be called exactly once per
        // share expected.
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the end of the shared text is checked, so any message may come before app_url.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(main.getString(R.string.app_url)));
        assertEquals("Thank You for Sharing", ShadowToast.getTextOfLatestToast());
    }

    private void assertPage(int title, int text) {
        // This takes the next started intent off the queue and checks that it targets
        // TextOpenActivity with the title in jsonname and the body in jsonlink; if nothing was
        // started, the null intent fails with NullPointerException.
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(TextOpenActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(main.getString(title), page.getStringExtra("jsonname"));
        assertEquals(main.getString(text), page.getStringExtra("jsonlink"));
    }

    /** Runs the drawer's slide to its end, as drawing frames would (nothing draws here). */
    private static void settle(DrawerLayout drawer) {
        // Sixty 16 ms steps cover 960 ms of animation, and each computeScroll advances the slide
        // by the time that has passed.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }
}
