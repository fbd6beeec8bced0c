package admost.sdk.base;

import android.app.Activity;

/**
 * Stand-in for the ad service's SDK (not served by any registry): the settings init is given.
 * The stand-in reaches no service, so it needs none of them.
 */
public class AdMostConfiguration {

    public static class Builder {
        public Builder(Activity activity, String appId) {
        }

        public Builder showUIWarningsForDebuggableBuild(boolean show) {
            return this;
        }

        public AdMostConfiguration build() {
            return new AdMostConfiguration();
        }
    }
}
