/*
 * Waits for AdMost initialization, then creates and loads a banner view for the banner zone
 * string. Its results go to a BannerAdListener, which reads the activity and layout back from this
 * object.
 */
package app.ads.admost;

import admost.sdk.AdMostView;
import admost.sdk.listener.AdMostInitListener;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import com.pelvavex.whatsappstatusdownloader2020.R;

public class BannerInitListener implements AdMostInitListener {
  final public Activity activity;
  final public RelativeLayout layout;

  public BannerInitListener(Activity activity,RelativeLayout layout) {
    this.activity=activity;
    this.layout=layout;
  }

  @Override public void onInitCompleted() {
    Log.e("ADMOST_ADS","AdMost Banner onInitCompleted");
    AdMostView adView = new AdMostView(activity,activity.getString(R.string.AdMost_BANNER_ZONE),new app.ads.admost.BannerAdListener(this),null);
    adView.load();
  }

  /**
   * Init failure is only logged; no banner is requested and the layout keeps its current content.
   */
  @Override public void onInitFailed(int statusCode) {
    Log.e("ADMOST_ADS","AdMost onInitFailed: status code " + statusCode);
  }
}
