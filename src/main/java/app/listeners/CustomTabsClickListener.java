/*
 * Opens the URL from the url string resource in a Custom Tab. The tab has a colorPrimaryDark
 * toolbar, a title and the default share item. It also gets an action button whose PendingIntent
 * reopens the same URL through a plain ACTION_VIEW intent, shown with the ic_launcher_background
 * drawable.
 */
package app.listeners;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.pelvavex.whatsappstatusdownloader2020.Activity.StartActivity;
import com.pelvavex.whatsappstatusdownloader2020.R;

public class CustomTabsClickListener implements View.OnClickListener {
    public final StartActivity activity;

    public CustomTabsClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null session leaves the tab unbound to any CustomTabsSession.
        CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder(null);
        intentBuilder.setToolbarColor(ContextCompat.getColor(this.activity, R.color.colorPrimaryDark));
        intentBuilder.addDefaultShareMenuItem();
        Intent actionIntent = new Intent(Intent.ACTION_VIEW);
        Bundle extras = new Bundle();
        // Bundle.putBinder exists only from API 18, so the null session binder is added only
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            extras.putBinder(CustomTabsIntent.EXTRA_SESSION, null);
        }

        actionIntent.putExtras(extras);
        actionIntent.putExtra(CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS, true);

        Bitmap actionIcon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher_background);
        actionIntent.setData(Uri.parse(this.activity.getResources().getString(R.string.url)));
        // Request code 100 with FLAG_UPDATE_CURRENT makes every click reuse one PendingIntent and
        // update its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, 100, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The trailing true tints the action icon to fit the toolbar color.
        intentBuilder.setActionButton(actionIcon, "Android", pendingIntent, true);
        intentBuilder.setShowTitle(true);
        CustomTabsIntent customTabsIntent = intentBuilder.build();
        customTabsIntent.launchUrl(this.activity, Uri.parse(activity.getResources().getString(R.string.url)));
    }
}
