/*
 * Checks TextOpenActivity opened with jsonname and jsonlink extras: its title, its text and three
 * banners, and that the home item finishes it. Back follows the idCount preference, which persists
 * across instances. The first two backs leave at once and count up. The third back, with the
 * interstitial already loaded, shows a dialog, resets the count and finishes only after the ad
 * closes. Offline, back leaves at once with a toast and keeps the count.
 */
package com.midetix.adharcardloan;

import static com.midetix.adharcardloan.Screens.offline;
import static com.midetix.adharcardloan.Screens.onlyBanner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.midetix.adharcardloan.activity.TextOpenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TextOpenActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pageShowsTitleTextAndBannersAndUpGoesBack() {
        TextOpenActivity page = open();
        assertEquals("About", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("Some text", ((TextView) page.findViewById(R.id.text_regininfo)).getText().toString());
        assertSame(AdSize.MEDIUM_RECTANGLE, onlyBanner(page, R.id.banner_container));
        assertSame(AdSize.SMART_BANNER, onlyBanner(page, R.id.native_banner_ad_container));
        assertSame(AdSize.SMART_BANNER, onlyBanner(page, R.id.native_banner_ad_container1));

        assertTrue(page.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(page.isFinishing());
    }

    @Test
    public void backLeavesTwiceThenShowsDialogAndPreloadedAd() {
        // The first two backs finish at once and raise idCount to 1 and then 2, because the
        // preference outlives each page.
        for (int count = 1; count <= 2; count++) {
            TextOpenActivity page = open();
            page.onBackPressed();
            assertTrue(page.isFinishing());
            assertEquals(count, idCount());
        }

        TextOpenActivity page = open();
        // open() has already idled the looper, so the interstitial's load answer has arrived and
        // the ad is ready.
        assertTrue(page.GOOinterstitial.isLoaded());
        page.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(page.isFinishing());
        // The count is reset to 0 as soon as the dialog path is taken, before the page finishes.
        assertEquals(0, idCount());

        // A second of looper time ends the dialog and shows the ad; its posted close finishes the
        // page, and show() has used the ad up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
        assertTrue(page.isFinishing());
        assertFalse(page.GOOinterstitial.isLoaded());
    }

    @Test
    public void offlineBackLeavesAtOnceAndKeepsCount() {
        // Seeding 2 would put the next back on the ad path; going offline after open() makes it
        // leave at once instead and leaves the count at 2.
        app.getSharedPreferences("idCount", Context.MODE_PRIVATE).edit().putInt("idCount", 2).commit();
        TextOpenActivity page = open();
        offline();
        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertEquals("No Internet connection!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, idCount());
    }

    private TextOpenActivity open() {
        Intent intent = new Intent(app, TextOpenActivity.class).putExtra("jsonname", "About").putExtra("jsonlink", "Some text");
        TextOpenActivity page = Robolectric.buildActivity(TextOpenActivity.class, intent).setup().get();
        // Idling lets each ad's queued load answer run before the test acts on the page.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private int idCount() {
        return app.getSharedPreferences("idCount", Context.MODE_PRIVATE).getInt("idCount", 0);
    }
}
