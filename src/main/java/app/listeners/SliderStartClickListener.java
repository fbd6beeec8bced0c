/*
 * On click, builds an intent from the static Slider.activity to StartActivity and stores it in
 * slider.intent before starting it. The Slider is not finished here.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.pelvavex.whatsappstatusdownloader2020.Activity.Slider;
import com.pelvavex.whatsappstatusdownloader2020.Activity.StartActivity;

public class SliderStartClickListener implements View.OnClickListener {
    public final Slider slider;

    public SliderStartClickListener(Slider slider) {
        this.slider = slider;
    }

    @Override
    public void onClick(View v) {
        slider.intent = new Intent(Slider.activity, StartActivity.class);
        slider.startActivity(slider.intent);
    }
}
