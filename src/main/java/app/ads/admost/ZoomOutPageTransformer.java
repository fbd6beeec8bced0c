/*
 * Transforms each ViewPager page by its position. Pages in (0, 1] are held in place and shrink
 * slightly with distance. All other positions get a Y-axis flip pinned to the visible viewport and
 * are hidden once they are half a page or more away.
 */
package app.ads.admost;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    /**
     * Percentage a page shrinks at full distance. With 5, a page at position 0.5 gets scale (5 ×
     * 0.5 + 95) / 100 = 0.975.
     */
    public float minScale = 5f;
    public boolean enabled = true;

    public void transformPage(@NonNull View view, float position) {
        float scaleFactor = 1.0f - Math.abs(position);

        // Pages outside (0, 1] are flipped around their left edge
        if (position <= 0f || position > 1) {
            view.setVisibility(View.VISIBLE);
            view.setCameraDistance(-12000);
            view.setVisibility((position < 0.5D & position > -0.5D) ? View.VISIBLE : View.INVISIBLE);

            // The cast requires the parent to be a ViewPager. Subtracting the page's left edge
            // from the pager's scroll offset keeps the page drawn at the visible viewport origin.
            view.setTranslationX((float) ((ViewPager) view.getParent()).getScrollX() - (float) view.getLeft());
            float pivotY = view.getHeight() * 0.5F;
            view.setPivotX(0.0F);
            view.setPivotY(pivotY);


            // Position -0.3 gives scaleFactor 0.7, so rotationY is 1.7 × 180 = 306 degrees.
            // Position 1.2 gives scaleFactor -0.2, so rotationY is 0.8 × -180 = -144 degrees.
            view.setRotationY((scaleFactor + 1.0F) * (position > 0.0F ? -180 : 180));
        } else {
            view.setTranslationX(-position * view.getWidth());

            view.setTranslationY(0);

            view.setRotation(0.0f);
            if (enabled) {
                // At position 1 the scale is forced to 1 below, so only positions strictly between
                // 0 and 1 use this blended value.
                float scale = minScale * scaleFactor + (100 - minScale);

                scale /= 100.0f;

                view.setScaleX(position == 0.0f || position == 1.0f ? 1.0f : scale);
                view.setScaleY(position == 0.0f || position == 1.0f ? 1.0f : scale);

            }
        }
    }

}
