package admost.sdk.listener;

/**
 * Stand-in for the ad service's SDK (not served by any registry): told how an interstitial goes.
 */
public interface AdMostAdListener {
    void onReady(String zoneId, int sourceId);

    void onFail(int statusCode);

    void onDismiss(String zoneId);

    void onComplete(String zoneId);

    void onShown(String zoneId);

    void onClicked(String zoneId);

    void onStatusChanged(int statusCode);
}
