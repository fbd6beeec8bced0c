/*
 * Checks the AdHelper paths against the start screen: banners placed into their layout, and an
 * interstitial shown behind a progress dialog. It also checks the listener chain, which on success
 * or failure starts the given intent or, when that intent is null, finishes the activity.
 */
package com.pelvavex.whatsappstatusdownloader2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvavex.whatsappstatusdownloader2020.Activity.MainActivity;
import com.pelvavex.whatsappstatusdownloader2020.Activity.StartActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.ads.admost.AdHelper;
import app.ads.admost.InterstitialAdListener;
import app.ads.admost.InterstitialInitListener;
import app.ads.admost.SecondaryInterstitialAdListener;
import app.ads.admost.SecondaryInterstitialInitListener;

public class AdsTest extends AppTestBase {

    @Test
    public void bannerAndNativeViewsLandInTheirLayouts() {
        StartActivity screen = start(StartActivity.class);
        RelativeLayout banner = screen.findViewById(R.id.relativeBanner);
        RelativeLayout nativeAd = screen.findViewById(R.id.relativeNative);
        // Before any call, the banner layout holds a text child reading Ad and the native layout
        // holds one child.
        assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());
        assertEquals(1, nativeAd.getChildCount());

        AdHelper.showBanner(screen, banner);
        idle();
        // One child after showBanner means the placed banner took the place of that text rather
        // than sitting beside it.
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void interstitialsShowLoadingThenGoOnToTheIntentOrFinish() {
        StartActivity screen = start(StartActivity.class);
        Intent next = new Intent(screen, MainActivity.class);
        AdHelper.showInterstitial(screen, next, false);
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Loading Advertising...", shadowOf(dialog).getMessage());
        assertTrue(dialog.isShowing());
        // Idling runs the posted ad callbacks, which dismiss the dialog and start the intent.
        idle();
        assertFalse(dialog.isShowing());
        assertSame(next, nextStarted());

        // With a null intent there is nowhere to go, so the screen finishes instead.
        AdHelper.showSecondaryInterstitial(screen, null, false);
        idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void failedAdOrInitGoesOnToTheIntentOrFinishes() {
        StartActivity screen = start(StartActivity.class);
        Intent next = new Intent(screen, MainActivity.class);
        ProgressDialog dialog = shown(screen);
        // The ad listener wraps the init listener and hands its failure on, so failure code 400
        // ends the same way a shown ad does.
        new InterstitialAdListener(new InterstitialInitListener(screen, dialog, next)).onFail(400);
        assertFalse(dialog.isShowing());
        assertSame(next, nextStarted());

        new SecondaryInterstitialInitListener(screen, shown(screen), next).onInitFailed(1);
        assertSame(next, nextStarted());
        // An init failure with an intent starts it and leaves the screen running.
        assertFalse(screen.isFinishing());

        new SecondaryInterstitialAdListener(new SecondaryInterstitialInitListener(screen, shown(screen), null)).onFail(500);
        assertTrue(screen.isFinishing());

        // A fresh activity is needed, because the first one is already finishing and could not
        // show that it finished again.
        StartActivity other = start(StartActivity.class);
        new InterstitialInitListener(other, shown(other), null).onInitFailed(1);
        assertTrue(other.isFinishing());
    }

    @Test
    public void errorCodesGetTheirNames() {
        // The last code, 999, has no name and maps to the empty string.
        int[] codes = {400, 500, 401, 501, 300, 301, 302, 303, 999};
        String[] names = {"AD_ERROR_NO_FILL", "AD_ERROR_CONNECTION", "AD_ERROR_WATERFALL_EMPTY", "AD_ERROR_TOO_MANY_REQUEST",
                "AD_ERROR_FREQ_CAP", "AD_ERROR_FREQ_CAP_ON_SHOWN", "AD_ERROR_TAG_PASSIVE", "AD_ERROR_ZONE_PASSIVE", ""};
        for (int i = 0; i < codes.length; i++) {
            assertEquals(names[i], AdHelper.getErrorMessage(codes[i]));
        }
    }

    /**
     * A dialog already showing, so each case can check that the listener dismissed it.
     */
    private static ProgressDialog shown(StartActivity screen) {
        ProgressDialog dialog = new ProgressDialog(screen);
        dialog.show();
        return dialog;
    }
}
