/*
 * Serves the app's home screen: two native ad slots, a bottom banner, a navigation drawer and nine
 * tappable list tiles. Tiles 0 to 7 open TextOpenActivity with a link and a title taken from
 * string resources. Tile 8 opens a web page in Chrome, or in any browser if Chrome is missing.
 * When online, a 0/1 counter kept in SharedPreferences alternates tile clicks between opening the
 * target at once and first showing a one-second loading dialog and an interstitial ad; the target
 * opens when the ad closes or fails to load. The drawer's home entry uses a second counter in the
 * same way to restart this activity.
 */
package com.midetix.adharcardloan;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.midetix.adharcardloan.activity.TextOpenActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Registers itself as the drawer's item listener and as the shared click listener for all nine
 * tiles, so every tile tap goes through onClick(View) and is told apart by view id.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    /**
     * Shared ad helper for this screen: it fills the bottom banner in onCreate and builds the
     * interstitial in the drawer's home flow.
     */
    FB_AdService adService = new FB_AdService();
    Toolbar toolbar;
    TextView toolbar_title;
    RelativeLayout relativetext_list, relativetext_list1, relativetext_list2, relativetext_list3, relativetext_list4,
            relativetext_list5, relativetext_list6, relativetext_list7, relativetext_list8;
    ProgressDialog pDialog;

    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mtoggle;

    /**
     * In-memory copy of the "mc" preference, the 0/1 toggle that decides whether the drawer's home
     * entry shows an ad first; it is re-read from preferences on every use, so this field only
     * holds the latest value.
     */
    int mc = 0;
    /**
     * In-memory copy of the "mainCount" preference, the 0/1 toggle for tile clicks; like mc, it is
     * reloaded before each decision, so the stored value is what counts.
     */
    int mainCount = 0;
    /**
     * Loading dialog shared by the drawer flow and the tile flow; the delayed runnables dismiss
     * whichever dialog this field holds when they fire.
     */
    Dialog dialog;
    /**
     * Interstitial used by the tile flow; it is created inside the delayed runnable, so it stays
     * null until the first ad-gated tile click.
     */
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Each native slot gets its own FB_AdService instance, so the two containers are filled by
        // separate calls.
        RelativeLayout native_banner_container1 = findViewById(R.id.native_banner_ad_container1);
        FB_AdService app_ad2 = new FB_AdService();
        app_ad2.nativeAds(this, native_banner_container1);

        RelativeLayout native_banner_container2 = findViewById(R.id.native_banner_ad_container2);
        FB_AdService app_ad1 = new FB_AdService();
        app_ad1.nativeAds(this, native_banner_container2);

        LinearLayout banner_container = findViewById(R.id.banner_container);
        // Fills the bottom LinearLayout through the shared adService field rather than a fresh
        // instance.
        adService.rect_adservice_goo(this, banner_container);

        toolbar = findViewById(R.id.toolbar);
        // The title TextView is looked up inside the toolbar, so toolbar must be found first.
        toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        // The up arrow is enabled so the ActionBarDrawerToggle can turn it into the drawer icon;
        // the built-in title is hidden because toolbar_title shows the text instead.
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(true);
        ab.setHomeButtonEnabled(true);
        ab.setDisplayShowTitleEnabled(false);
        toolbar_title.setText("Home");

        // The nine tiles are stored in fields, but after listeners are set they are only told
        // apart in onClick(View) by their ids.
        relativetext_list = findViewById(R.id.relative_list);
        relativetext_list1 = findViewById(R.id.relative_list1);
        relativetext_list2 = findViewById(R.id.relative_list2);
        relativetext_list3 = findViewById(R.id.relative_list3);
        relativetext_list4 = findViewById(R.id.relative_list4);
        relativetext_list5 = findViewById(R.id.relative_list5);
        relativetext_list6 = findViewById(R.id.relative_list6);
        relativetext_list7 = findViewById(R.id.relative_list7);
        relativetext_list8 = findViewById(R.id.relative_list8);

        relativetext_list.setOnClickListener(this);
        relativetext_list1.setOnClickListener(this);
        relativetext_list2.setOnClickListener(this);
        relativetext_list3.setOnClickListener(this);
        relativetext_list4.setOnClickListener(this);
        relativetext_list5.setOnClickListener(this);
        relativetext_list6.setOnClickListener(this);
        relativetext_list7.setOnClickListener(this);
        relativetext_list8.setOnClickListener(this);

        mDrawerLayout = findViewById(R.id.drawer);
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Drawer item taps reach onNavigationItemSelected, which ends by closing the drawer.
        navigationView.setNavigationItemSelectedListener(this);
        mtoggle = new ActionBarDrawerToggle(this,mDrawerLayout,R.string.open,R.string.close) {

            public void onDrawerStateChanged(int newState) {
                mDrawerLayout.isDrawerOpen(GravityCompat.START);
            }
        };

        // Passing the toggle as the drawer listener keeps its icon animation in step with the
        // drawer opening and closing.
        mDrawerLayout.setDrawerListener(mtoggle);
        // syncState must run after the toggle is attached so the toolbar icon matches the drawer's
        // current state.
        mtoggle.syncState();

        ImageView moreapps=findViewById(R.id.moreapps);
        // Tapping the moreapps image sends a plain-text share intent holding a fixed message and
        // the app_url string, then shows a thank-you toast whether or not the user completes the
        // share.
        moreapps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent();
                i.setAction(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_TEXT, "Hey check out this Awesome Download Aadhar Card pe Loan App here \n\n" +
                        MainActivity.this.getResources().getString(R.string.app_url));
                i.setType("text/plain");
                startActivity(i);
                Toast.makeText(MainActivity.this,"Thank You for Sharing",Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toggle is asked first so a tap on the toolbar's drawer icon opens or closes the
        // drawer and is consumed before the other ids are checked.
        if (mtoggle.onOptionsItemSelected(item)) {
            return true;
        }
        // The settings id is consumed with no action.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Home entry: the stored "mc" toggle decides between restarting at once and restarting
        // after an ad. With mc stored as 0, it becomes 1 and MainActivity starts right away; on
        // the next tap 1 resets to 0 and the ad path runs. A stored value above 1 matches neither
        // branch, so nothing starts.
        if (id == R.id.nav_home) {
            mc = showPreferences("mc");
            if (mc <= 0) {
                mc++;
                // The new value is saved before the activity starts so the next tap sees the
                // flipped toggle even from the new MainActivity instance.
                SavePreferences("mc", mc);
                startActivity(new Intent(this, MainActivity.class));
            } else if (mc == 1) {
                mc = 0;
                SavePreferences("mc", mc);
                // The runnable is posted before the dialog is built, but it only runs one second
                // later on the main thread, after this method has assigned and shown the dialog,
                // so dialog is set when dismiss is called.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        // The interstitial is requested just before MainActivity restarts; this
                        // class does not wait for the ad before starting the activity.
                        adService.createInterstitial(MainActivity.this);
                        startActivity(new Intent(MainActivity.this, MainActivity.class));
                    }
                }, 1000);
                // Builds a titleless, non-cancelable loading dialog from custom_progressdialog
                // that covers the one-second wait; neither the back key nor a touch outside can
                // close it.
                dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.custom_progressdialog);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                LinearLayout linear1 = dialog.findViewById(R.id.linear1);
                // The linear1 container in the dialog layout is made visible and the avi indicator
                // is animated in, so the spinner shows during the wait.
                linear1.setVisibility(View.VISIBLE);
                AVLoadingIndicatorView avi = dialog.findViewById(R.id.avi);
                avi.smoothToShow();
                dialog.show();
            }
        } else if (id == R.id.nav_privacy) {
            // pDialog is configured here but this branch never calls show on it.
            pDialog = new ProgressDialog(this);
            pDialog.setTitle("Please Wait....");
            pDialog.setMessage("Loading...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            // The outer catch swallows anything the fallback throws, such as no browser at all, so
            // a failed open does nothing visible.
            try {
                try {
                    // The googlechrome scheme asks Chrome to open the link1 page; if no app
                    // handles that scheme, startActivity throws ActivityNotFoundException and the
                    // catch below opens the same URL with any app that can view it.
                    Uri uri = Uri.parse("googlechrome://navigate?url=" + getResources().getString(R.string.link1));
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    // NEW_TASK opens the browser in its own task instead of on top of this
                    // activity's back stack.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Uri uri = Uri.parse(getResources().getString(R.string.link1));
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }
            } catch (Exception e) {
            }
        } else if (id == R.id.nav_more_app) {
            try {
                // Opens the URL in the fontos string resource; if no default handler exists, the
                // catch retries the same intent through a system chooser.
                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.fontos)));
                startActivity(in);
            } catch (ActivityNotFoundException e) {
                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.fontos)));
                // A null chooser title lets the system use its default heading.
                startActivity(Intent.createChooser(in, null));
            }
            // The thank-you toast appears after either path, even if the user backs out without
            // viewing anything.
            Toast.makeText(this, "Thank You for visiting", Toast.LENGTH_LONG).show();
        } else if (id == R.id.nav_share) {
            // Same share intent as the moreapps button: fixed text plus the app_url string, sent
            // as text/plain.
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_TEXT, "Hey check out this Awesome Download Aadhar Card pe Loan App here" +
                    " \n\n" + getResources().getString(R.string.app_url));
            i.setType("text/plain");
            startActivity(i);
            Toast.makeText(this, "Thank You for Sharing", Toast.LENGTH_LONG).show();

        } else if (id == R.id.nav_rate) {
            Uri uri = Uri.parse("market://details?id="+ getPackageName());
            Intent i = new Intent(Intent.ACTION_VIEW, uri);
            // NO_HISTORY keeps the store page off the back stack once left, and NEW_DOCUMENT with
            // MULTIPLE_TASK opens it as a separate task.
            i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
            Toast.makeText(MainActivity.this,"Thank You for your Rating",Toast.LENGTH_LONG).show();


        }

        // Every handled item closes the drawer, and returning true marks the item as selected.
        mDrawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }


    @Override
    public void onClick(final View v) {

        // Only online clicks take part in the ad toggle; offline clicks skip the counter and go
        // straight to the else branch at the end, and isOnline already showed a "No Internet"
        // toast.
        if (isOnline()) {
            mainCount = showPreferences("mainCount");
            // First of the alternating clicks: with "mainCount" stored as 0 it is saved as 1 and
            // the tile's target opens at once. The next online click sees 1, stores 0 and goes
            // through the ad path, so ads appear on every second online tile click. A stored value
            // above 1 matches neither branch, so the click does nothing.
            if (mainCount <= 0) {
                mainCount++;
                SavePreferences("mainCount", mainCount);
                // Each case below opens TextOpenActivity with two extras: "jsonlink" carrying a
                // string resource and "jsonname" carrying the tile's title resource.
                switch (v.getId()) {

                    case R.id.relative_list:
                    {
                        Intent i = new Intent(this, TextOpenActivity.class);
                        i.putExtra("jsonlink",getResources().getString(R.string.text));
                        i.putExtra("jsonname",getResources().getString(R.string.title));
                        startActivity(i);
                         break;
                    }

                    case R.id.relative_list1:
                    {
                        Intent i = new Intent(this, TextOpenActivity.class);
                        i.putExtra("jsonlink",getResources().getString(R.string.text1));
                        i.putExtra("jsonname",getResources().getString(R.string.title1));
                        startActivity(i);
                         break;
                    }


                    case R.id.relative_list2:
                    {
                        Intent i = new Intent(this, TextOpenActivity.class);
                        i.putExtra("jsonlink",getResources().getString(R.string.text2));
                        i.putExtra("jsonname",getResources().getString(R.string.title2));
                        startActivity(i);
                         break;
                    }


                    case R.id.relative_list3:
                    {
                        Intent i = new Intent(this, TextOpenActivity.class);
                        i.putExtra("jsonlink",getResources().getString(R.string.text3));
                        i.putExtra("jsonname",getResources().getString(R.string.title3));
                        startActivity(i);
                         break;
                    }


                    case R.id.relative_list4:
                    {
                        Intent i = new Intent(this, TextOpenActivity.class);
                        i.putExtra("jsonlink",getResources().getString(R.string.text4));
                        i.putExtra("jsonname",getResources().getString(R.string.title4));
                        startActivity(i);
                         break;
                    }


                    case R.id.relative_list5:
                    {
                        Intent i = new Intent(this, TextOpenActivity.class);
                        // Tile 5 passes R.string.link as its link, so tiles 6 and 7 pass text5 and
                        // text6; the same mapping is repeated in the ad callbacks and the offline
                        // branch below, and all four copies must stay in step.
                        i.putExtra("jsonlink",getResources().getString(R.string.link));
                        i.putExtra("jsonname",getResources().getString(R.string.title5));
                        startActivity(i);
                         break;
                    }


                    case R.id.relative_list6:
                    {
                        Intent i = new Intent(this, TextOpenActivity.class);
                        i.putExtra("jsonlink",getResources().getString(R.string.text5));
                        i.putExtra("jsonname",getResources().getString(R.string.title6));
                        startActivity(i);
                         break;
                    }


                    case R.id.relative_list7:
                    {
                        Intent i = new Intent(this, TextOpenActivity.class);
                        i.putExtra("jsonlink",getResources().getString(R.string.text6));
                        i.putExtra("jsonname",getResources().getString(R.string.title7));
                        startActivity(i);
                         break;
                    }


                    case R.id.relative_list8:
                        // Tile 8 opens link1 instead of TextOpenActivity, using the same
                        // Chrome-then-any-browser fallback as the drawer's privacy entry; pDialog
                        // is configured but not shown.
                        pDialog = new ProgressDialog(MainActivity.this);
                        pDialog.setTitle("Please Wait....");
                        pDialog.setMessage("Loading...");
                        pDialog.setIndeterminate(false);
                        pDialog.setCancelable(false);
                        try {
                            try {
                                Uri uri = Uri.parse("googlechrome://navigate?url=" + getResources().getString(R.string.link1));
                                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                            } catch (ActivityNotFoundException e) {
                                Uri uri = Uri.parse(getResources().getString(R.string.link1));
                                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                            }
                        } catch (Exception ignored) {
                        }
                        break;
                }
            } else if (mainCount == 1) {
                // Second of the alternating clicks: the toggle is reset to 0 and saved first, so
                // the next click opens its target directly whatever the ad does.
                mainCount = 0;
                SavePreferences("mainCount", mainCount);
                // After one second the runnable dismisses the loading dialog, builds a fresh
                // interstitial and requests an ad; the tile's target opens later from the ad
                // listener, not from here.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();

                        // A new InterstitialAd is made on every ad-gated click, replacing the one
                        // before, with the unit id from the inertitals_ads string resource.
                        interstitialAd = new InterstitialAd(MainActivity.this);
                        interstitialAd.setAdUnitId(getResources().getString(R.string.inertitals_ads));

                        // For a freshly built ad both checks are false, so a load is always
                        // requested here.
                        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
                            // The request is stored in the static FB_AdService.adRequest field,
                            // which is shared with any other code that reads it.
                            FB_AdService.adRequest = new AdRequest.Builder().build();
                            interstitialAd.loadAd(FB_AdService.adRequest);
                        }

                        // The listener is attached in the same runnable right after loadAd, so the
                        // load result reaches it; the tile id used in the callbacks comes from the
                        // final View parameter v captured by this anonymous class.
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                // As soon as the ad loads it is shown; the target does not open
                                // until the user closes the ad.
                                showInterstitial();
                            }

                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                // On close, the same tile-to-target mapping as the direct path
                                // runs, so the user lands where they tapped.
                                switch (v.getId()) {

                                    case R.id.relative_list:
                                    {
                                        Intent i = new Intent(MainActivity.this, TextOpenActivity.class);
                                        i.putExtra("jsonlink",getResources().getString(R.string.text));
                                        i.putExtra("jsonname",getResources().getString(R.string.title));
                                        startActivity(i);
                                         break;
                                    }

                                    case R.id.relative_list1:
                                    {
                                        Intent i = new Intent(MainActivity.this, TextOpenActivity.class);
                                        i.putExtra("jsonlink",getResources().getString(R.string.text1));
                                        i.putExtra("jsonname",getResources().getString(R.string.title1));
                                        startActivity(i);
                                         break;
                                    }


                                    case R.id.relative_list2:
                                    {
                                        Intent i = new Intent(MainActivity.this, TextOpenActivity.class);
                                        i.putExtra("jsonlink",getResources().getString(R.string.text2));
                                        i.putExtra("jsonname",getResources().getString(R.string.title2));
                                        startActivity(i);
                                         break;
                                    }


                                    case R.id.relative_list3:
                                    {
                                        Intent i = new Intent(MainActivity.this, TextOpenActivity.class);
                                        i.putExtra("jsonlink",getResources().getString(R.string.text3));
                                        i.putExtra("jsonname",getResources().getString(R.string.title3));
                                        startActivity(i);
                                         break;
                                    }


                                    case R.id.relative_list4:
                                    {
                                        Intent i = new Intent(MainActivity.this, TextOpenActivity.class);
                                        i.putExtra("jsonlink",getResources().getString(R.string.text4));
                                        i.putExtra("jsonname",getResources().getString(R.string.title4));
                                        startActivity(i);
                                         break;
                                    }


                                    case R.id.relative_list5:
                                    {
                                        Intent i = new Intent(MainActivity.this, TextOpenActivity.class);
                                        i.putExtra("jsonlink",getResources().getString(R.string.link));
                                        i.putExtra("jsonname",getResources().getString(R.string.title5));
                                        startActivity(i);
                                         break;
                                    }


                                    case R.id.relative_list6:
                                    {
                                        Intent i = new Intent(MainActivity.this, TextOpenActivity.class);
                                        i.putExtra("jsonlink",getResources().getString(R.string.text5));
                                        i.putExtra("jsonname",getResources().getString(R.string.title6));
                                        startActivity(i);
                                         break;
                                    }


                                    case R.id.relative_list7:
                                    {
                                        Intent i = new Intent(MainActivity.this, TextOpenActivity.class);
                                        i.putExtra("jsonlink",getResources().getString(R.string.text6));
                                        i.putExtra("jsonname",getResources().getString(R.string.title7));
                                        startActivity(i);
                                         break;
                                    }


                                    case R.id.relative_list8:
                                        pDialog = new ProgressDialog(MainActivity.this);
                                        pDialog.setTitle("Please Wait....");
                                        pDialog.setMessage("Loading...");
                                        pDialog.setIndeterminate(false);
                                        pDialog.setCancelable(false);
                                        try {
                                            try {
                                                Uri uri = Uri.parse("googlechrome://navigate?url=" + getResources().getString(R.string.link1));
                                                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(i);
                                            } catch (ActivityNotFoundException e) {
                                                Uri uri = Uri.parse(getResources().getString(R.string.link1));
                                                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(i);
                                            }
                                        } catch (Exception ignored) {
                                        }
                                        break;

                                }
                            }


                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                super.onAdFailedToLoad(errorCode);
                                // On load failure the tile's target still opens, so a missing ad
                                // never blocks navigation.
                                switch (v.getId()) {


                                    case R.id.relative_list:
                                    {
                                        Intent i = new Intent(MainActivity.this, TextOpenActivity.class);
                                        i.putExtra("jsonlink",getResources().getString(R.string.text));
                                        i.putExtra("jsonname",getResources().getString(R.string.title));
                                        startActivity(i);
                                        break;
                                    }

                                    case R.id.relative_list1:
                                    {
                                        Intent i = new Intent(MainActivity.this, TextOpenActivity.class);
                                        i.putExtra("jsonlink",getResources().getString(R.string.text1));
                                        i.putExtra("jsonname",getResources().getString(R.string.title1));
                                        startActivity(i);
                                        break;
                                    }


                                    case R.id.relative_list2:
                                    {
                                        Intent i = new Intent(MainActivity.this, TextOpenActivity.class);
                                        i.putExtra("jsonlink",getResources().getString(R.string.text2));
                                        i.putExtra("jsonname",getResources().getString(R.string.title2));
                                        startActivity(i);
                                        break;
                                    }


                                    case R.id.relative_list3:
                                    {
                                        Intent i = new Intent(MainActivity.this, TextOpenActivity.class);
                                        i.putExtra("jsonlink",getResources().getString(R.string.text3));
                                        i.putExtra("jsonname",getResources().getString(R.string.title3));
                                        startActivity(i);
                                        break;
                                    }


                                    case R.id.relative_list4:
                                    {
                                        Intent i = new Intent(MainActivity.this, TextOpenActivity.class);
                                        i.putExtra("jsonlink",getResources().getString(R.string.text4));
                                        i.putExtra("jsonname",getResources().getString(R.string.title4));
                                        startActivity(i);
                                        break;
                                    }


                                    case R.id.relative_list5:
                                    {
                                        Intent i = new Intent(MainActivity.this, TextOpenActivity.class);
                                        i.putExtra("jsonlink",getResources().getString(R.string.link));
                                        i.putExtra("jsonname",getResources().getString(R.string.title5));
                                        startActivity(i);
                                        break;
                                    }


                                    case R.id.relative_list6:
                                    {
                                        Intent i = new Intent(MainActivity.this, TextOpenActivity.class);
                                        i.putExtra("jsonlink",getResources().getString(R.string.text5));
                                        i.putExtra("jsonname",getResources().getString(R.string.title6));
                                        startActivity(i);
                                        break;
                                    }


                                    case R.id.relative_list7:
                                    {
                                        Intent i = new Intent(MainActivity.this, TextOpenActivity.class);
                                        i.putExtra("jsonlink",getResources().getString(R.string.text6));
                                        i.putExtra("jsonname",getResources().getString(R.string.title7));
                                        startActivity(i);
                                        break;
                                    }


                                    case R.id.relative_list8:
                                        pDialog = new ProgressDialog(MainActivity.this);
                                        pDialog.setTitle("Please Wait....");
                                        pDialog.setMessage("Loading...");
                                        pDialog.setIndeterminate(false);
                                        pDialog.setCancelable(false);
                                        try {
                                            try {
                                                Uri uri = Uri.parse("googlechrome://navigate?url=" + getResources().getString(R.string.link1));
                                                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(i);
                                            } catch (ActivityNotFoundException e) {
                                                Uri uri = Uri.parse(getResources().getString(R.string.link1));
                                                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(i);
                                            }
                                        } catch (Exception ignored) {
                                        }
                                        break;

                                }
                                // Logs a readable reason from getErrorReason; codes it does not
                                // know log an empty reason.
                                Log.e(">>>>>", "Google onAdFailedToLoad: " + getErrorReason(errorCode));

                            }
                        });
                    }
                }, 1000);
                // Builds and shows the same titleless, non-cancelable spinner dialog as the drawer
                // flow; the delayed runnable above runs after this, so dialog is assigned by then.
                dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.custom_progressdialog);
                dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                LinearLayout linear1 = dialog.findViewById(R.id.linear1);
                linear1.setVisibility(View.VISIBLE);
                AVLoadingIndicatorView avi = dialog.findViewById(R.id.avi);
                avi.smoothToShow();
                dialog.show();
            }
        } else {
            // Offline path: the target opens immediately with the same mapping, without reading or
            // changing mainCount, so the ad toggle resumes where it was once the device is back
            // online.
            switch (v.getId()) {
                case R.id.relative_list:
                {
                    Intent i = new Intent(this, TextOpenActivity.class);
                    i.putExtra("jsonlink",getResources().getString(R.string.text));
                    i.putExtra("jsonname",getResources().getString(R.string.title));
                    startActivity(i);
                    break;
                }

                case R.id.relative_list1:
                {
                    Intent i = new Intent(this, TextOpenActivity.class);
                    i.putExtra("jsonlink",getResources().getString(R.string.text1));
                    i.putExtra("jsonname",getResources().getString(R.string.title1));
                    startActivity(i);
                    break;
                }


                case R.id.relative_list2:
                {
                    Intent i = new Intent(this, TextOpenActivity.class);
                    i.putExtra("jsonlink",getResources().getString(R.string.text2));
                    i.putExtra("jsonname",getResources().getString(R.string.title2));
                    startActivity(i);
                    break;
                }


                case R.id.relative_list3:
                {
                    Intent i = new Intent(this, TextOpenActivity.class);
                    i.putExtra("jsonlink",getResources().getString(R.string.text3));
                    i.putExtra("jsonname",getResources().getString(R.string.title3));
                    startActivity(i);
                    break;
                }


                case R.id.relative_list4:
                {
                    Intent i = new Intent(this, TextOpenActivity.class);
                    i.putExtra("jsonlink",getResources().getString(R.string.text4));
                    i.putExtra("jsonname",getResources().getString(R.string.title4));
                    startActivity(i);
                    break;
                }


                case R.id.relative_list5:
                {
                    Intent i = new Intent(this, TextOpenActivity.class);
                    i.putExtra("jsonlink",getResources().getString(R.string.link));
                    i.putExtra("jsonname",getResources().getString(R.string.title5));
                    startActivity(i);
                    break;
                }


                case R.id.relative_list6:
                {
                    Intent i = new Intent(this, TextOpenActivity.class);
                    i.putExtra("jsonlink",getResources().getString(R.string.text5));
                    i.putExtra("jsonname",getResources().getString(R.string.title6));
                    startActivity(i);
                    break;
                }


                case R.id.relative_list7:
                {
                    Intent i = new Intent(this, TextOpenActivity.class);
                    i.putExtra("jsonlink",getResources().getString(R.string.text6));
                    i.putExtra("jsonname",getResources().getString(R.string.title7));
                    startActivity(i);
                    break;
                }


                case R.id.relative_list8:
                    // Same browser-opening logic as the other tile 8 cases; with no connection the
                    // browser still opens but the page load is up to it.
                    pDialog = new ProgressDialog(MainActivity.this);
                    pDialog.setTitle("Please Wait....");
                    pDialog.setMessage("Loading...");
                    pDialog.setIndeterminate(false);
                    pDialog.setCancelable(false);
                    try {
                        try {
                            Uri uri = Uri.parse("googlechrome://navigate?url=" + getResources().getString(R.string.link1));
                            Intent i = new Intent(Intent.ACTION_VIEW, uri);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        } catch (ActivityNotFoundException e) {
                            Uri uri = Uri.parse(getResources().getString(R.string.link1));
                            Intent i = new Intent(Intent.ACTION_VIEW, uri);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(i);
                        }
                    } catch (Exception ignored) {
                    }
                    break;
            }
        }

    }


    /**
     * Uses the active network from ConnectivityManager; it returns true only when one exists and
     * reports both connected and available.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            return true;
        }
        // A toast is shown as a side effect whenever the check fails, so each caller that gets
        // false has already informed the user.
        Toast.makeText(this, "No Internet connection!", Toast.LENGTH_LONG).show();
        return false;
    }

    /**
     * Each key is written to its own preferences file named after the key, so "mc" and "mainCount"
     * live in separate files; commit writes synchronously before returning so the next read sees
     * the new value.
     */
    private void SavePreferences(String key, int value) {
        SharedPreferences sharedPreferences = getSharedPreferences(key, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Reads from the file named after the key; a key never saved returns 0, which sends the first
     * click of each flow down the direct path.
     */
    private int showPreferences(String key) {
        SharedPreferences sharedPreferences = getSharedPreferences(key, MODE_PRIVATE);
        return sharedPreferences.getInt(key, 0);
    }

    @Override
    public void onBackPressed() {
        // Adds nothing beyond the default back handling, which finishes this activity.
        super.onBackPressed();
    }

    /**
     * Requests a new ad only when none is loading or loaded, so repeated calls do not stack
     * requests; interstitialAd must already be built, which happens in the tile flow's delayed
     * runnable.
     */
    public void loadInterstitial() {
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }


    /**
     * Shows the ad when one is ready; otherwise it asks for a load instead of waiting, so the
     * caller gets no ad this time.
     */
    public void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            loadInterstitial();
        }
    }


    /**
     * Maps the four AdRequest error codes to short text for the log; any other code returns the
     * empty string.
     */
    private String getErrorReason(int errorCode) {
        String errorReason = "";
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "No fill";
                break;
        }
        return errorReason;
    }

    /**
     * No menu resource is inflated, so returning true shows an options menu that has no items from
     * this method.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

}
