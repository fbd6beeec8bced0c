/*
 * Covers the slider and the start screen: the slider's pages, colour blending and buttons, and the
 * start screen's interstitial, exit dialog and website link. Both screens open that link as a
 * custom tab, which assertCustomTab checks.
 */
package com.pelvavex.whatsappstatusdownloader2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.pelvavex.whatsappstatusdownloader2020.Activity.MainActivity;
import com.pelvavex.whatsappstatusdownloader2020.Activity.Slider;
import com.pelvavex.whatsappstatusdownloader2020.Activity.StartActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

public class IntroTest extends AppTestBase {

    @Test
    public void sliderShowsFourSlidesBannerAndLetsGoOpensStart() {
        Slider slider = start(Slider.class);
        ViewPager pager = slider.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        ArrayList<View> titles = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the given one, ignoring case.
        pager.findViewsWithText(titles, "Whatsapp", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(R.id.title, titles.get(0).getId());
        assertEquals(1, ((RelativeLayout) slider.findViewById(R.id.relativeBanner)).getChildCount());

        slider.findViewById(R.id.btnLetsGo).performClick();
        // The button leads to StartActivity through an explicit intent.
        assertEquals(StartActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void sliderBackgroundBlendsAndHoldsTheLastColour() {
        Slider slider = start(Slider.class);
        ViewPager pager = slider.findViewById(R.id.viewpager);
        pager.beginFakeDrag();
        // Dragging by minus half the inner width moves page 0 halfway to page 1. With a 480 width
        // and no padding the drag is -240 and the offset 0.5, so the expected colour is the even
        // blend of color1 and color2.
        pager.fakeDragBy(-(pager.getWidth() - pager.getPaddingLeft() - pager.getPaddingRight()) / 2f);
        assertEquals(new ArgbEvaluator().evaluate(0.5f, color(R.color.color1), color(R.color.color2)), background(pager));
        pager.endFakeDrag();

        // On the last page there is no next colour, so the background stays at color4.
        pager.setCurrentItem(3, false);
        assertEquals(color(R.color.color4), background(pager));
    }

    @Test
    public void predOpensTheUrlInACustomTab() {
        Slider slider = start(Slider.class);
        click(slider, "Website");
        assertCustomTab(nextStarted());
    }

    @Test
    public void letsStartShowsInterstitialThenMain() {
        StartActivity startScreen = start(StartActivity.class);
        startScreen.findViewById(R.id.btnLetsStart).performClick();
        assertEquals("Loading Advertising...", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
        idle();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void backShowsExitDialogWhoseYesEndsTheApp() {
        StartActivity startScreen = start(StartActivity.class);
        // Back opens the exit dialog instead of closing the screen, and the dialog's native ad
        // layout is filled.
        startScreen.onBackPressed();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(1, ((RelativeLayout) dialog.findViewById(R.id.relativeNative)).getChildCount());

        dialog.findViewById(R.id.ButtonYES).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(startScreen.isFinishing());
    }

    @Test
    public void exitDialogNoClosesAndGifOpensTheUrl() {
        StartActivity startScreen = start(StartActivity.class);
        startScreen.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.quiz).performClick();
        assertCustomTab(nextStarted());

        // No only dismisses the dialog, leaving the start screen running and able to open the
        // website link.
        dialog.findViewById(R.id.ButtonNO).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(startScreen.isFinishing());

        click(startScreen, "Website");
        assertCustomTab(nextStarted());
    }

    private void assertCustomTab(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(app.getString(R.string.url), intent.getDataString());
        // CustomTabsIntent.Builder always puts the session extra, even without a session, so its
        // presence marks a custom tab rather than a plain view intent.
        assertTrue(intent.hasExtra(CustomTabsIntent.EXTRA_SESSION));
    }

    private static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Clicks the first match; no match throws IndexOutOfBoundsException.
        found.get(0).performClick();
    }

    private int color(int id) {
        return ContextCompat.getColor(app, id);
    }

    private static int background(View view) {
        // Throws ClassCastException if the background is not a ColorDrawable.
        return ((ColorDrawable) view.getBackground()).getColor();
    }
}
