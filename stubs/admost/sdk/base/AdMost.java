package admost.sdk.base;

import android.os.Handler;
import android.os.Looper;

import admost.sdk.listener.AdMostInitListener;

/**
 * Stand-in for the ad service's SDK (not served by any registry). It reaches no network: init
 * keeps the configuration and completes on the main thread, as the service would once it answers.
 */
public class AdMost {
    private static final AdMost INSTANCE = new AdMost();
    private AdMostConfiguration configuration;

    public static AdMost getInstance() {
        return INSTANCE;
    }

    public void init(AdMostConfiguration configuration, AdMostInitListener listener) {
        this.configuration = configuration;
        new Handler(Looper.getMainLooper()).post(listener::onInitCompleted);
    }
}
