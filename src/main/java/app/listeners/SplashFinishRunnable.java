/*
 * When run, starts Slider from the SplashScreen and then finishes the splash, so Back from Slider
 * does not return to it.
 */
package app.listeners;

import android.content.Intent;

import com.pelvavex.whatsappstatusdownloader2020.Activity.Slider;
import com.pelvavex.whatsappstatusdownloader2020.Activity.SplashScreen;

public class SplashFinishRunnable implements Runnable {
    public final SplashScreen splashScreen;

    public SplashFinishRunnable(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void run() {

        splashScreen.startActivity(new Intent(splashScreen, Slider.class));
        splashScreen.finish();
    }
}
