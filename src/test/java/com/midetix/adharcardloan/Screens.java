package com.midetix.adharcardloan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.robolectric.RuntimeEnvironment;

/** What the screen tests share: reading a banner container, and taking the device offline. */
final class Screens {

    private Screens() {
    }

    /** The size of the one AdView that the container must hold. */
    static AdSize onlyBanner(Activity activity, int containerId) {
        ViewGroup container = activity.findViewById(containerId);
        assertEquals(1, container.getChildCount());
        return ((AdView) container.getChildAt(0)).getAdSize();
    }

    static void offline() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }
}
