/*
 * Carries the activity, progress dialog and optional follow-up Intent from
 * AdHelper.showInterstitial into the AdMost init callback. Once init completes it requests an ad
 * for the primary fullscreen zone, passing itself to InterstitialAdListener so that listener can
 * end the flow.
 */
package app.ads.admost;

import admost.sdk.AdMostInterstitial;
import admost.sdk.listener.AdMostInitListener;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;

import com.pelvavex.whatsappstatusdownloader2020.R;

public class InterstitialInitListener implements AdMostInitListener {
  final public Intent intent;
  final public Activity activity;
  final public ProgressDialog dialog;

  public InterstitialInitListener(Activity activity,ProgressDialog dialog,Intent intent) {
    this.activity=activity;
    this.dialog=dialog;
    this.intent=intent;
  }

  @Override public void onInitCompleted() {
    Log.e("ADMOST_ADS","AdMost Interstitial onInitCompleted");
    AdMostInterstitial mostInterstitial = new AdMostInterstitial(activity,activity.getString(R.string.AdMost_FULLSCREEN_ZONE),new InterstitialAdListener(InterstitialInitListener.this));
    // The dialog stays open from here until one of InterstitialAdListener's ending callbacks
    // dismisses it.
    mostInterstitial.refreshAd(true);
  }

  /**
   * No ad is requested when init fails, so the flow ends here with the same dismiss-then-navigate
   * steps the ad listener uses.
   */
  @Override public void onInitFailed(int statusCode) {
    Log.e("ADMOST_ADS","AdMost onInitFailed: status code " + statusCode);
    if (dialog.isShowing()) dialog.dismiss();
    if (intent!=null) activity.startActivity(intent);
    else activity.finish();
  }
}
