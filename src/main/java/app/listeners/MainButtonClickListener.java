/*
 * Stores an intent for MainActivity through StartActivity's static setter, then reads it back and
 * passes it to AdHelper.showInterstitial. The setter runs first, so the intent handed on is the
 * one just built.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.ads.admost.AdHelper;

import com.pelvavex.whatsappstatusdownloader2020.Activity.MainActivity;
import com.pelvavex.whatsappstatusdownloader2020.Activity.StartActivity;

public class MainButtonClickListener implements View.OnClickListener {
    public final StartActivity activity;

    public MainButtonClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StartActivity.setStartIntent(activity, new Intent(activity, MainActivity.class));
        AdHelper.showInterstitial(activity, StartActivity.getStartIntent(activity), false);
    }
}
