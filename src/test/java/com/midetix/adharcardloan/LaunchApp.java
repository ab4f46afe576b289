/*
 * Starts the app as its host runs it (`mvn -B test -Dtest=LaunchApp`; the plain test run skips
 * it): the more-apps stand-in server on loopback, Splash launched and followed to StarActivity,
 * the main loop run until the list has arrived, and what the screen holds printed.
 */
package com.midetix.adharcardloan;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.midetix.adharcardloan.activity.Splash;
import com.midetix.adharcardloan.activity.StarActivity;
import com.midetix.adharcardloan.model.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import moreapps.MoreAppsServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // The server binds a free loopback port, so Base_url must point at it before any activity
        // that sends the list request is built.
        MoreAppsServer server = new MoreAppsServer();
        Global.Base_url = server.url();
        // The finally block stops the server even when a lookup or cast below throws.
        try {
            Splash splash = Robolectric.setupActivity(Splash.class);
            // Running queued main-thread work lets Splash start its next screen, so the started
            // intent can then be read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(splash).getNextStartedActivity();
            // Building StarActivity from the intent Splash started keeps whatever extras Splash
            // put on it.
            StarActivity star = Robolectric.buildActivity(StarActivity.class, next).setup().get();
            RecyclerView list = star.findViewById(R.id.recycler_view);
            // The list fills from an HTTP reply handed back to the main thread, so the loop idles
            // the looper and sleeps 20 ms until rows appear or ten seconds pass; on timeout it
            // prints the rows present, possibly none.
            long deadline = System.currentTimeMillis() + 10000;
            while (list.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            System.out.println("Splash finished: " + splash.isFinishing());
            System.out.println("Screen: " + star.getClass().getSimpleName() + " (" + star.getTitle() + ")");
            System.out.println("More apps from " + Global.Base_url + ":");
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                // Each name is read from a freshly bound holder, so the output does not depend on
                // which rows the RecyclerView has laid out.
                System.out.println("  " + ((TextView) Screens.bind(list, i).itemView.findViewById(R.id.moreappname)).getText());
            }
            printBanner(star, R.id.banner_container, "banner_container");
            printBanner(star, R.id.native_banner_ad_container2, "native_banner_ad_container2");
        } finally {
            server.stop();
        }
    }

    /**
     * Prints the size of each AdView in the container; any size other than SMART_BANNER is printed
     * as MEDIUM_RECTANGLE, and a child that is not an AdView throws ClassCastException.
     */
    private static void printBanner(StarActivity star, int id, String name) {
        ViewGroup container = star.findViewById(id);
        for (int i = 0; i < container.getChildCount(); i++) {
            AdSize size = ((AdView) container.getChildAt(i)).getAdSize();
            System.out.println("Banner in " + name + ": " + (size == AdSize.SMART_BANNER ? "SMART_BANNER" : "MEDIUM_RECTANGLE"));
        }
    }
}
