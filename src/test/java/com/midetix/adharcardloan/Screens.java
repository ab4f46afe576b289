package com.midetix.adharcardloan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.robolectric.RuntimeEnvironment;

/**
 * What the screen tests and LaunchApp share: reading a banner container or a list row, and taking
 * the device offline.
 */
final class Screens {

    private Screens() {
    }

    /** The size of the one AdView that the container must hold. */
    static AdSize onlyBanner(Activity activity, int containerId) {
        ViewGroup container = activity.findViewById(containerId);
        assertEquals(1, container.getChildCount());
        return ((AdView) container.getChildAt(0)).getAdSize();
    }

    /** A new row of the list, bound to the item at position as the adapter binds it. */
    static RecyclerView.ViewHolder bind(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder;
    }

    static void offline() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }
}
