/*
 * Starts the AdMost SDK for each ad request and passes control to an init listener for that ad
 * type. Each show method builds a configuration from the app id string resource, and its init
 * listener creates and loads the real ad once init completes. The interstitial paths also create a
 * progress dialog and carry an optional Intent. Their listeners later use these to open the next
 * screen or finish the activity. getErrorMessage turns SDK status codes into log labels for the
 * failure callbacks, and isNetworkAvailable is the connectivity check.
 */
package app.ads.admost;

import admost.sdk.base.AdMost;
import admost.sdk.base.AdMostConfiguration;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.RelativeLayout;

import com.pelvavex.whatsappstatusdownloader2020.R;

public class AdHelper {
  /**
   * Maps a status code to its label. Any code outside the listed cases yields an empty string, and
   * every call logs both the code and the label under the ADMOST_ADS tag.
   */
  public static String getErrorMessage(int errorCode) {
    String msg = "";
    switch (errorCode) {
      case 400:
        msg = "AD_ERROR_NO_FILL";
        break;
      case 500:
        msg = "AD_ERROR_CONNECTION";
        break;
      case 401:
        msg = "AD_ERROR_WATERFALL_EMPTY";
        break;
      case 501:
        msg = "AD_ERROR_TOO_MANY_REQUEST";
        break;
      case 300:
        msg = "AD_ERROR_FREQ_CAP";
        break;
      case 301:
        msg = "AD_ERROR_FREQ_CAP_ON_SHOWN";
        break;
      case 302:
        msg = "AD_ERROR_TAG_PASSIVE";
        break;
      case 303:
        msg = "AD_ERROR_ZONE_PASSIVE";
        break;
    }
    Log.i("ADMOST_ADS","MainActivity " + "onFail" + " errorCode : " + errorCode + " message : " + msg);
    return msg;
  }

  /**
   * The dialog is shown before the network check, so it appears whether or not a network exists.
   * The flag only decides whether show() is called a second time, and the SDK builder is always
   * given false.
   */
  public static void showInterstitial(Activity act, Intent intent, boolean showUIWarningsForDebuggableBuild) {
    ProgressDialog dialog = new ProgressDialog(act);
    dialog.setMessage("Loading Advertising...");
    dialog.show();
    if (isNetworkAvailable(act)) {
      if (!showUIWarningsForDebuggableBuild) dialog.show();
    }
    AdMostConfiguration.Builder builder = new AdMostConfiguration.Builder(act,act.getString(R.string.AdMost_APP_Id));
    builder.showUIWarningsForDebuggableBuild(false);
    AdMost.getInstance().init(builder.build(),new InterstitialInitListener(act,dialog,intent));
  }

  /**
   * Same flow as showInterstitial, except the init listener loads the second fullscreen zone.
   */
  public static void showSecondaryInterstitial(Activity act, Intent intent, boolean showUIWarningsForDebuggableBuild) {
    ProgressDialog dialog = new ProgressDialog(act);
    dialog.setMessage("Loading Advertising...");
    dialog.show();
    if (isNetworkAvailable(act)) {
      if (!showUIWarningsForDebuggableBuild) dialog.show();
    }
    AdMostConfiguration.Builder builder = new AdMostConfiguration.Builder(act,act.getString(R.string.AdMost_APP_Id));
    builder.showUIWarningsForDebuggableBuild(false);
    AdMost.getInstance().init(builder.build(),new SecondaryInterstitialInitListener(act,dialog,intent));
  }

  public static void showBanner(Activity act, RelativeLayout layout) {
    AdMostConfiguration.Builder configBuilder = new AdMostConfiguration.Builder(act,act.getString(R.string.AdMost_APP_Id));

    configBuilder.showUIWarningsForDebuggableBuild(false);
    AdMost.getInstance().init(configBuilder.build(),new BannerInitListener(act,layout));
  }

  /**
   * Returns true whenever getActiveNetworkInfo reports any network; its connected state is not
   * inspected.
   */
  public static boolean isNetworkAvailable(Activity act) {
    ConnectivityManager connectivityManager = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    return (activeNetworkInfo != null);
  }

  public static void showNative(Activity act,RelativeLayout layout) {
    AdMostConfiguration.Builder configBuilder = new AdMostConfiguration.Builder(act,act.getString(R.string.AdMost_APP_Id));
    configBuilder.showUIWarningsForDebuggableBuild(false);
    AdMost.getInstance().init(configBuilder.build(),new NativeInitListener(act,layout));
  }
}
