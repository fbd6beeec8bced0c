package admost.sdk.listener;

import android.view.View;

/**
 * Stand-in for the ad service's SDK (not served by any registry): told when a view zone loads.
 */
public interface AdMostViewListener {
    void onReady(String zoneId, int sourceId, View adView);

    void onFail(int statusCode);

    void onClick(String zoneId);
}
