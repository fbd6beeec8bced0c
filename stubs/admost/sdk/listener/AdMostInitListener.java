package admost.sdk.listener;

/**
 * Stand-in for the ad service's SDK (not served by any registry): told when init ends.
 */
public interface AdMostInitListener {
    void onInitCompleted();

    void onInitFailed(int statusCode);
}
