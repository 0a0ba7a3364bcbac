/*
 * Builds the implicit intents for the drawer's actions and starts each through one helper that
 * turns a missing handler app into a toast. The store address is built from the running package
 * name, so it follows whatever id the app is installed under.
 */
package com.galmevan.landmeasure.maparea.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.galmevan.landmeasure.maparea.R;

/**
 * The drawer's share, rate, feedback and privacy-policy actions.
 */
public class BasicUtilJava {

    /**
     * The package name becomes the id query value, so the address points at this app's own store
     * listing.
     */
    private static String storeAddress(Activity activity) {
        return "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
    }

    private static void start(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "No app can open this.", Toast.LENGTH_SHORT).show();
        }
    }

    public void feedBackApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + Uri.encode(activity.getString(R.string.email))));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        start(activity, intent);
    }

    public void privacyPolicy(Activity activity) {
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))));
    }

    public void ratingApp(Activity activity) {
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(storeAddress(activity))));
    }

    public void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        // The text is the app name, a line break, then the store address; the subject repeats the
        // name for apps that use it.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + "\n" + storeAddress(activity));
        start(activity, intent);
    }
}
