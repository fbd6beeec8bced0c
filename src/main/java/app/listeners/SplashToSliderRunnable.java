/*
 * When run, builds an intent from the SplashScreen to Slider and passes it to
 * AdHelper.showInterstitial. Unlike SplashFinishRunnable, it does not finish the splash itself.
 */
package app.listeners;

import android.content.Intent;

import app.ads.admost.AdHelper;

import com.pelvavex.whatsappstatusdownloader2020.Activity.Slider;
import com.pelvavex.whatsappstatusdownloader2020.Activity.SplashScreen;

public class SplashToSliderRunnable implements Runnable {
    public final SplashScreen splashScreen;

    public SplashToSliderRunnable(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void run() {
        AdHelper.showInterstitial(splashScreen, new Intent(splashScreen, Slider.class), false);
    }
}
