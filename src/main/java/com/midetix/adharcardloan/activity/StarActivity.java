/*
 * Start screen with two banner ads, a start button that opens MainActivity, and a horizontal list
 * of other apps that comes from a server, or when offline from a cached copy or a bundled asset
 * file. The button alternates by an int count kept in its own preference file: one press goes
 * straight on, and the next shows a one-second progress dialog, requests an interstitial through a
 * new FB_AdService, then goes on. The app list lives in listViewItems, which the adapter reads.
 * prepareMovieData, the offline branch and loadArray fill it and refresh the adapter, and
 * saveArray stores it as JSON in the default preferences under "moreapp".
 */
package com.midetix.adharcardloan.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.midetix.adharcardloan.FB_AdService;
import com.midetix.adharcardloan.MainActivity;
import com.midetix.adharcardloan.R;
import com.midetix.adharcardloan.adapter.Star_Recycler_View_Adapter;
import com.midetix.adharcardloan.listener.OnMovieClickListenerHome;
import com.midetix.adharcardloan.model.Global;
import com.midetix.adharcardloan.model.ItemObjects;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StarActivity extends AppCompatActivity  implements OnMovieClickListenerHome{

    /**
     * Used only as a helper that builds banners into this screen's containers; it is never started
     * as an activity.
     */
    FB_AdService adService=new FB_AdService();

    //localJson Data
    List<ItemObjects> listViewItems = new ArrayList<>();

    //adapter
    Star_Recycler_View_Adapter mAdapter;

    //Button
    Button btn_start;

    //Progress Dialog
    Dialog dialog;
    /**
     * Copy of the "cardcount" preference, read again on every click so the alternation carries
     * over app restarts.
     */
    int cardcount=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star);

        //put an Banner ad in your app
        LinearLayout rect_banner_container = findViewById(R.id.banner_container);
        adService.rect_adservice_goo(StarActivity.this, rect_banner_container);

        //put an Banner ad in your app
        RelativeLayout native_banner_container2= findViewById(R.id.native_banner_ad_container2);
        adService.nativeAds(StarActivity.this, native_banner_container2);

        //set,get preferences Here....
        btn_start = findViewById(R.id.btn_start);
        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trace: the first press reads 0, saves 1 and opens MainActivity; the second reads
                // 1, saves 0 and goes through the dialog and interstitial; the third reads 0
                // again. A stored value above 1 matches neither branch, so that press does
                // nothing.
                cardcount = showPreferences("cardcount");
                if (cardcount <= 0) {
                    cardcount = cardcount + 1;
                    SavePreferences("cardcount", cardcount);
                    Intent intent = new Intent(StarActivity.this, MainActivity.class);
                    startActivity(intent);
                }else if (cardcount == 1) {
                    cardcount = 0;
                    SavePreferences("cardcount", cardcount);
                    // Posted before the dialog is created, but it runs 1000 ms later, by which
                    // time dialog has been assigned and shown below.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            dialog.dismiss();
                              // createInterstitial shows the ad whenever it loads, which can be
                              // after MainActivity has already started.
                              FB_AdService adnewService = new FB_AdService();
                              adnewService.createInterstitial(StarActivity.this);
                            Intent intent = new Intent(StarActivity.this, MainActivity.class);
                            startActivity(intent);
                        }
                    }, 1000);
                    //this method used for start the Dialog
                    dialog = new Dialog(StarActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.custom_progressdialog);
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    LinearLayout ll = dialog.findViewById(R.id.linear1);
                    ll.setVisibility(View.VISIBLE);
                    AVLoadingIndicatorView mProgressBar = dialog.findViewById(R.id.avi);
                    mProgressBar.smoothToShow();
                    dialog.show();
                }
            }
        });

        // The adapter gets listViewItems itself, so later adds and clears to that list appear
        // after notifyDataSetChanged.
        mAdapter = new Star_Recycler_View_Adapter(this, listViewItems,this);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false));
        recyclerView.setAdapter(mAdapter);
        // With a connected network the server list is fetched every time and overwrites the cache;
        // the cache and asset are used only when there is none.
        if(isInternetAvailable())
        {
            prepareMovieData();
        }else{
            // loadArray returns null both when nothing is cached and on any parse failure, and in
            // that case the bundled appList.json fills the list. When a cache exists, this call
            // has already filled listViewItems and refreshed the adapter, and the else branch
            // loads it once more.
            if (loadArray("moreapp", StarActivity.this)== null){
                try
                {
                    JSONArray moreAppArray = readJSONFile();
                    if (moreAppArray !=null && moreAppArray.length() > 0) {
                        for (int i = 0; i < moreAppArray.length(); i++)
                        {
                            JSONObject moreAppObject = moreAppArray.getJSONObject(i);
                            String app_link, app_name, img_link;
                            img_link = moreAppObject.getString("img_link");
                            app_name = moreAppObject.getString("app_name");
                            app_link = moreAppObject.getString("app_link");


                            ItemObjects movie = new ItemObjects(app_name, img_link, app_link);
                            listViewItems.add(movie);
                        }
                        // Caching the asset list means the next offline start takes the loadArray
                        // branch.
                        saveArray(listViewItems, "moreapp", StarActivity.this);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }else{
                loadArray("moreapp", StarActivity.this);
            }
        }

    }

    //Check Internet connection
    public boolean isInternetAvailable() {
        // Only an active network that is connected counts as online.
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    //Save an int preference under its own file
    private void SavePreferences(String key, int value) {
        // Each key gets its own private preference file named after the key, apart from the
        // default preferences that saveArray and SaveMoreAppPreferences use.
        SharedPreferences sharedPreferences = getSharedPreferences(key,
                MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    //Read an int preference
    private int showPreferences(String key) {
        SharedPreferences sharedPreferences = getSharedPreferences(key,
                MODE_PRIVATE);
        // A missing key reads as 0, which is the first-press state.
        return sharedPreferences.getInt(key, 0);
    }

    /**
     * Loads the more-apps list from the server
     */
    private void prepareMovieData() {
        // The dialog stays up until the callback, which dismisses it after success and failure
        // alike.
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Loading...");
        pd.show();
        // Posts a JSON body asking for up to 10 entries; the reply must hold a "data" array, an
        // "acc_link" array and an "app_int_id" string, and a missing one throws into the catch
        // below.
        Ion.with(StarActivity.this)
                .load(Global.Base_url)
                .setStringBody("{\n" +
                        "\"eventName\":\"getMoreApplicationList\",\n" +
                        "\"acc_type\":8,\n" +
                        "\"limit\":10\n" +
                        "}")
                .asString()
                .setCallback(new FutureCallback<String>() { @Override
                public void onCompleted(Exception e, String result) {
                    // do stuff with the result or error
                    try {
                        // When the request fails, result is null and only e is set; e is not read,
                        // so parsing null throws into the catch and the list keeps what it had.
                        JSONObject jsonObject = new JSONObject(result);

                        JSONArray moreAppArray = jsonObject.getJSONArray("data");
                        JSONArray groupActionAcc = jsonObject.getJSONArray("acc_link");
                        String app_int_id = jsonObject.getString("app_int_id");

                        // Stored before the data check, so app_int_id is saved even when the list
                        // comes back empty.
                        SaveMoreAppPreferences("app_int_id", app_int_id);
                        if (moreAppArray != null && moreAppArray.length() > 0) {

                            for (int i = 0; i < moreAppArray.length(); i++) {
                                JSONObject moreAppObject = moreAppArray.getJSONObject(i);
                                String app_link, app_name, img_link;
                                img_link = moreAppObject.getString("img_link");
                                app_name = moreAppObject.getString("app_name");
                                app_link = moreAppObject.getString("app_link");

                                ItemObjects movie = new ItemObjects(app_name, img_link, app_link);
                                listViewItems.add(movie);
                            }
                            saveArray(listViewItems, "moreapp", StarActivity.this);
                            if (groupActionAcc != null && groupActionAcc.length()>0){
                                for (int i = 0; i < groupActionAcc.length(); i++) {
                                    JSONObject accObject = groupActionAcc.getJSONObject(i);
                                    String acc_names = accObject.getString("acc_link");
                                    // Every entry is written under the same key, so only the last
                                    // one remains: with three entries, the third one's link is
                                    // kept.
                                    SaveMoreAppPreferences("acc_link",acc_names);
                                }

                            }
                        }

                    }catch (Exception e1){
                        e1.printStackTrace();

                    }
                    // Runs after the catch, so the adapter refresh and the dialog dismissal happen
                    // whether parsing worked or not.
                    mAdapter.notifyDataSetChanged();
                    pd.dismiss();

                }
                });
    }


    //Save and Store SharedPrefrd
    public boolean saveArray(List<ItemObjects> menuStripList, String arrayName, Context mContext) {
        // Serialises the whole list with Gson into one string; commit writes synchronously and
        // returns whether it was stored.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(menuStripList);
        editor.putString(arrayName, json);
        return editor.commit();
    }

    //Load array Preference
    public ArrayList<ItemObjects> loadArray(String arrayName, Context mContext) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
            Gson gson = new Gson();
            // With nothing cached json is null, Gson returns null for it, and addAll(null) throws,
            // which the catch turns into the null return.
            String json = prefs.getString(arrayName, null);
            Type type = new TypeToken<ArrayList<ItemObjects>>() {
            }.getType();
            ArrayList<ItemObjects> menuStripList = gson.fromJson(json, type);
            // The loaded list replaces listViewItems and refreshes the adapter, so callers need
            // not use the returned list.
            listViewItems.clear();
            listViewItems.addAll(menuStripList);
            mAdapter.notifyDataSetChanged();
            return menuStripList;
        }catch (Exception e){
            return null;
        }
   }

    //Handle All Click Here
    @Override
    public void OnClickWithMovie(ItemObjects movie) {
        // Opens the item's link with ACTION_VIEW, so whichever app handles that URI takes it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(movie.getLink())));
    }



    //Read localJson file Here
    public JSONArray readJSONFile() {
        String json = null;
        try {
            InputStream is = getAssets().open("appList.json");
            // available() is taken as the whole file size, and one read is expected to fill the
            // buffer.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            // Returns only the "data" array; a read or parse failure gives null, which onCreate's
            // null check handles.
            return jsonObject.getJSONArray("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * apply writes in the background, unlike the commit used by the other preference helpers here.
     */
    private void SaveMoreAppPreferences(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(this)
                .edit()
                .putString(key, value)
                .apply();
    }


}
