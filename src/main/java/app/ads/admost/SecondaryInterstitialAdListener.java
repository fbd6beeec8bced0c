/*
 * Handles results of the second fullscreen zone's ad created by SecondaryInterstitialInitListener,
 * using that host's dialog, activity and Intent. Failure, dismissal and completion all close the
 * dialog if it is showing. Each then starts the Intent, or finishes the activity when the Intent
 * is null. The ready callback only logs, and the other callbacks do nothing.
 */
package app.ads.admost;

import admost.sdk.listener.AdMostAdListener;

import android.util.Log;

public class SecondaryInterstitialAdListener implements AdMostAdListener {

  final public SecondaryInterstitialInitListener host;

  public SecondaryInterstitialAdListener(SecondaryInterstitialInitListener host) {
    this.host=host;
  }

  @Override public void onStatusChanged(int statusCode) {

  }

  @Override public void onReady(String zoneId,int sourceId) {
    Log.e("ADMOST_ADS","onInterstitialReady : " + zoneId);
  }

  /**
   * A load failure leads to the same navigation as a finished ad, so the user is never left on the
   * dialog. When several ending callbacks fire, each one starts the Intent again.
   */
  @Override public void onFail(int statusCode) {
    Log.e("ADMOST_ADS","Interstitial onFail" + " errorCode : " + statusCode + " message : " + AdHelper.getErrorMessage(statusCode));
    if (host.dialog.isShowing()) host.dialog.dismiss();
    if (host.intent!=null) host.activity.startActivity(host.intent);
    else host.activity.finish();
  }

  @Override public void onShown(String s) {

  }

  @Override public void onClicked(String zoneId) {

  }

  @Override public void onDismiss(String zoneId) {
    Log.e("ADMOST_ADS","Interstitial onDismiss network: " + zoneId);
    if (host.dialog.isShowing()) host.dialog.dismiss();
    if (host.intent!=null) host.activity.startActivity(host.intent);
    else host.activity.finish();
  }

  @Override public void onComplete(String zoneId) {
    Log.e("ADMOST_ADS","Interstitial onComplete network: " + zoneId);
    if (host.dialog.isShowing()) host.dialog.dismiss();
    if (host.intent!=null) host.activity.startActivity(host.intent);
    else host.activity.finish();
  }
}
