package admost.sdk;

import android.app.Activity;

import admost.sdk.listener.AdMostAdListener;

/**
 * Stand-in for the ad service's fullscreen zones (not served by any registry): an ad asked to
 * load and show is ready, then dismissed as if the user closed it at once.
 */
public class AdMostInterstitial {
    private final String zoneId;
    private final AdMostAdListener listener;

    public AdMostInterstitial(Activity activity, String zoneId, AdMostAdListener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public void refreshAd(boolean show) {
        listener.onReady(zoneId, 0);
        if (show) {
            listener.onDismiss(zoneId);
        }
    }
}
