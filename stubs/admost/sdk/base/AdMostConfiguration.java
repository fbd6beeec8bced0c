package admost.sdk.base;

import android.app.Activity;

/**
 * Stand-in for the ad service's SDK (not served by any registry): the settings init is given.
 */
public class AdMostConfiguration {
    public final String appId;
    public final boolean showUIWarnings;

    AdMostConfiguration(String appId, boolean showUIWarnings) {
        this.appId = appId;
        this.showUIWarnings = showUIWarnings;
    }

    public static class Builder {
        private final String appId;
        private boolean showUIWarnings = true;

        public Builder(Activity activity, String appId) {
            this.appId = appId;
        }

        public Builder showUIWarningsForDebuggableBuild(boolean show) {
            showUIWarnings = show;
            return this;
        }

        public AdMostConfiguration build() {
            return new AdMostConfiguration(appId, showUIWarnings);
        }
    }
}
