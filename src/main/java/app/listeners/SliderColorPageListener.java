/*
 * Fades the Slider's ViewPager background between page colors during a swipe, reading the adapter,
 * colors and colorEvaluator from the Slider. Only onPageScrolled does any work.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.pelvavex.whatsappstatusdownloader2020.Activity.Slider;

public class SliderColorPageListener implements ViewPager.OnPageChangeListener {
    public final Slider slider;

    public SliderColorPageListener(Slider slider) {
        this.slider = slider;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // Blend the background between the colors of the current and the next page.
        if (position < slider.adapter.items.size() - 1 && position < slider.colors.length - 1) {
            // At position 0 with offset 0.5, the result lies halfway between colors[0] and
            // colors[1].
            slider.viewPager.setBackgroundColor((Integer) slider.colorEvaluator.evaluate(positionOffset, slider.colors[position], slider.colors[position + 1]));
        } else {
            // Past the last blendable pair, the final color is used unblended.
            slider.viewPager.setBackgroundColor(slider.colors[slider.colors.length - 1]);
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
