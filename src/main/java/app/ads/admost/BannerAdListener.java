/*
 * Receives banner load results for a BannerInitListener and places the loaded view into that
 * host's layout; failures are only logged.
 */
package app.ads.admost;

import admost.sdk.listener.AdMostViewListener;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class BannerAdListener implements AdMostViewListener {

  final public BannerInitListener host;

  public BannerAdListener(BannerInitListener host) {
    this.host=host;
  }

  @Override public void onClick(String zoneId) {

  }

  @Override public void onFail(int statusCode) {
    Log.e("ADMOST_ADS","Banner onFail" + " errorCode : " + statusCode + " message : " + AdHelper.getErrorMessage(statusCode));
  }

  /**
   * The host layout is cleared first so only one banner sits in it. A view that already has a
   * parent is detached by emptying that parent, because addView throws while the child still has
   * one.
   */
  @Override public void onReady(String zoneId,int sourceId, View adView) {
    Log.e("ADMOST_ADS","onBannerReady : " + zoneId);
    host.layout.removeAllViews();
    if (adView.getParent() != null && adView.getParent() instanceof ViewGroup) {
      ViewGroup viewgroup = (ViewGroup)adView.getParent();
      viewgroup.removeAllViews();
    }
    host.layout.addView(adView);
  }
}
