/*
 * Shows a text passed in the starting intent under a toolbar title, with three banner ads and an
 * interstitial that appears on some Back presses. The count "idCount", kept in its own preference
 * file, decides when. onCreate reads it and preloads the interstitial only when it is 2.
 * onBackPressed moves it from 0 to 1 to 2, and on 2 resets it, shows a one-second dialog, leaves
 * the screen and shows the preloaded ad if it is ready. Offline, Back always leaves at once and
 * does not change the count.
 */
package com.midetix.adharcardloan.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.midetix.adharcardloan.FB_AdService;
import com.midetix.adharcardloan.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.wang.avi.AVLoadingIndicatorView;

public class TextOpenActivity extends AppCompatActivity {

    TextView text_regininfo;
    Toolbar toolbar;
    TextView toolbar_title;
    String text;
    /**
     * Kept in this activity, not in FB_AdService, so it can be requested in onCreate and shown
     * later from onBackPressed.
     */
    public InterstitialAd GOOinterstitial;
    String name;
    Dialog dialog;

    FB_AdService adService=new FB_AdService();
    int idCount=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.textopen_activity);
        // The extras must hold "jsonlink", the body text, and "jsonname", the toolbar title;
        // getExtras returns null when the intent carries none.
        Bundle extras = getIntent().getExtras();
        text=extras.getString("jsonlink");
        name=extras.getString("jsonname");

        toolbar = findViewById(R.id.toolbar);
        toolbar_title= toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        ActionBar actionBar=getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        toolbar_title.setText(name);

        //put an Banner ad in your app
        LinearLayout rect_banner_container = findViewById(R.id.banner_container);
        adService.rect_adservice_goo(TextOpenActivity.this, rect_banner_container);

        //put an Banner ad in your app
        RelativeLayout native_banner_container = findViewById(R.id.native_banner_ad_container);
        adService.nativeAds(TextOpenActivity.this, native_banner_container);

        //put an Banner ad in your app
        RelativeLayout native_banner_container1 = findViewById(R.id.native_banner_ad_container1);
        // A separate instance fills the third container; the banner methods keep no per-instance
        // state.
        FB_AdService adnewService = new FB_AdService();
        adnewService.nativeAds(TextOpenActivity.this, native_banner_container1);

        text_regininfo= findViewById(R.id.text_regininfo);
        text_regininfo.setText(text);

        GOOinterstitial = new InterstitialAd(this);
        GOOinterstitial.setAdUnitId(getResources().getString(R.string.inertitals_ads));

        // Example: a stored 2 means this screen's Back press will be the ad one, so the request
        // starts now and has time to load; 0 and 1 skip it. Together the two ifs only pass for
        // exactly 2.
        idCount=showPreferences("idCount");
        if(idCount>1){
            if(idCount==2){
                loadInterstitial();
            }
        }

        // Set after loadAd, and every callback does nothing, so readiness is checked only through
        // isLoaded in onBackPressed.
        GOOinterstitial.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLoaded() {
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        if(isOnline()) {
            // Trace from 0: the first Back saves 1 and leaves, the second saves 2 and leaves, and
            // on the third visit 2 is read, reset to 0 and the ad path runs. A stored value above
            // 2 matches neither branch, so Back does nothing.
            if(idCount<=1){
                idCount=idCount+1;
                SavePreferences("idCount", idCount);
                onSuperBackPressed();
            }else if(idCount==2){
                idCount=0;
                SavePreferences("idCount", idCount);
                // Runs 1000 ms later, after dialog below has been assigned and shown; it leaves
                // first, then shows the ad only if it has loaded, otherwise the user just leaves.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        dialog.dismiss();
                        onSuperBackPressed();
                        if (GOOinterstitial.isLoaded()) {
                            showInterstitial();
                        }
                    }
                }, 1000);

                //this method used for start the Dialog
                dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.custom_progressdialog);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                LinearLayout ll=dialog.findViewById(R.id.linear1);
                ll.setVisibility(View.VISIBLE);
                AVLoadingIndicatorView mProgressBar=dialog.findViewById(R.id.avi);
                mProgressBar.smoothToShow();
                dialog.show();
            }
        }else   {
            onSuperBackPressed();
        }
    }

    //Check Internet Connection
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Stricter than StarActivity's check: the network must also be connected and available,
        // and each offline check shows a toast.
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            return true;
        }else   {
            Toast.makeText(this, "No Internet connection!", Toast.LENGTH_LONG).show();
        }

        return false;
    }


    //Back press Here
    public void onSuperBackPressed() {
        // Gives the delayed task and the other branches the default Back behaviour, since
        // onBackPressed itself is overridden.
        super.onBackPressed();
    }

    private void SavePreferences(String key, int value) {
        // Same one-file-per-key scheme as StarActivity, so "idCount" has its own preference file.
        SharedPreferences sharedPreferences = getSharedPreferences(key,MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    //Read an int preference
    private int showPreferences(String key) {
        SharedPreferences sharedPreferences = getSharedPreferences(key,MODE_PRIVATE);
        return sharedPreferences.getInt(key, 0);
    }

    //Load Simple Preference Here
    public String showMoreAppPreferences(String key, Activity activity) {
        // Reads strings that StarActivity's SaveMoreAppPreferences put in the default preferences;
        // a missing key returns the literal default string.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);
        String defaultValue = "defaultStringIfNothingFound";
        return sharedPref.getString(key, defaultValue);
    }

    public void loadInterstitial() {
        // Skips the request while one is in flight or an ad is ready, so repeated calls send at
        // most one.
        if(!GOOinterstitial.isLoading() && !GOOinterstitial.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            GOOinterstitial.loadAd(adRequest);
        }
    }


    /**
     * Does nothing without a loaded ad; unlike FB_AdService.showInterstitial it never starts a
     * load.
     */
    public void showInterstitial() {
        if (GOOinterstitial != null && GOOinterstitial.isLoaded()) {
            GOOinterstitial.show();
        }
    }

    /**
     * Same mapping as in FB_AdService: any code other than the four listed gives the empty string.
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
}
