/*
 * Keeps one Activity in a static field and uses it to check in the background whether the Google
 * Play advertising ID can be used (fetched, with ad tracking not limited), to read the country of
 * the current locale, and to open the ads privacy settings screen. initialize must run first,
 * since every method reads mActivity; isAdid reads false until the background check finishes.
 */
package com.quabemex.userprivacy;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.Locale;

public class UserPrivacy {

    public static Activity mActivity;
    /**
     * Volatile because the background task writes it on a worker thread while callers read it from
     * other threads.
     */
    static volatile boolean stateAdid;

    public static void initialize(Activity activity) {
        mActivity = activity;
        stateAdid = false;
        getAdid();
    }

    public static boolean isAdid() {
        return stateAdid;
    }

    public static void getAdid() {

        class GoogleAppIdTask extends AsyncTask<Void, Void, String> {
            @Override
            protected String doInBackground(Void... params) {

                AdvertisingIdClient.Info adInfo = null;
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(mActivity);
                } catch (IOException e) {
                    // Unrecoverable error connecting to Google Play services.
                } catch (GooglePlayServicesNotAvailableException e) {
                    // Google Play services is not available entirely.
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                }
                // Any caught failure leaves adInfo null, so the flag is false.
                if(adInfo != null && !adInfo.isLimitAdTrackingEnabled() ){
                    Log.v("ad",adInfo.getId());
                    stateAdid = true;
                }else{
                    Log.v("ad","f");
                    stateAdid = false;
                }
                // The empty result is unused; the outcome reaches callers only through stateAdid.
                return "";
            }
        }

        GoogleAppIdTask task = new GoogleAppIdTask();
        task.execute();
    }

    public static String getCountryCode() {
        // For a locale such as en_US this gives "US", and an empty string when the locale has no
        // region.
        Locale locale = mActivity.getResources().getConfiguration().locale;
        Log.d("country", locale.getCountry());
        return locale.getCountry();
    }

    public static void openSettingView(){
        Intent intent = new Intent("com.google.android.gms.settings.ADS_PRIVACY");
        mActivity.startActivityForResult(intent,0);
    }

}
