/*
 * Load calls onReady at once, on the caller's thread, with a grey 50 dp "Ad" placeholder and
 * ignores the binder, unlike the real SDK, which fetches an ad.
 */
package admost.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import admost.sdk.listener.AdMostViewListener;

/**
 * Stand-in for the ad service's banner and native zones (not served by any registry): load
 * answers onReady with a plain placeholder view.
 */
public class AdMostView {
    private final Activity activity;
    private final String zoneId;
    private final AdMostViewListener listener;

    public AdMostView(Activity activity, String zoneId, AdMostViewListener listener, Object binder) {
        this.activity = activity;
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public void load() {
        TextView placeholder = new TextView(activity);
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * activity.getResources().getDisplayMetrics().density)));
        placeholder.setBackgroundColor(Color.LTGRAY);
        placeholder.setTextColor(Color.BLACK);
        listener.onReady(zoneId, 0, placeholder);
    }
}
