/*
 * Follows the splash screen from the application's start to where it leads. That covers the
 * storage request under code 1 and each answer to it: granted, denied for good, denied with a
 * rationale, and a cancelled settings dialog. It also covers which installed packages send the
 * user to the slider, with or without an interstitial first, or end the app. Tests install
 * packages and grant storage before start, then advance the clock to let the delayed move run.
 */
package com.pelvavex.whatsappstatusdownloader2020;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.pelvavex.whatsappstatusdownloader2020.Activity.MyAppClass;
import com.pelvavex.whatsappstatusdownloader2020.Activity.Slider;
import com.pelvavex.whatsappstatusdownloader2020.Activity.SplashScreen;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import c.e.qc;

public class StartupTest extends AppTestBase {
    /**
     * Write before read, the order the request must list them in for assertArrayEquals to pass.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Test
    public void appStartSetsPushLogLevelsAndAppId() {
        // Robolectric builds the application class named in the manifest, so these fields hold
        // what its start set.
        assertTrue(app instanceof MyAppClass);
        assertEquals(qc.e_2.VERBOSE, qc.g);
        assertEquals(qc.e_2.NONE, qc.f);
        assertSame(app, qc.context);
        assertEquals("YOUR_APP_ID", qc.appId);
    }

    @Test
    public void missingStorageAsksForBothUnderCodeOne() {
        install(WHATSAPP);
        SplashScreen splash = start(SplashScreen.class);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);
        // Unchanged from resetSharedState while the request is unanswered.
        assertEquals("", SplashScreen.currentPackage);
    }

    @Test
    public void grantedAnswerRunsTheInstalledCheckOnce() {
        install(WHATSAPP);
        SplashScreen splash = start(SplashScreen.class);
        // The grant goes in before the answer, as the host records it before calling back.
        grantStorage();
        splash.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(WHATSAPP, SplashScreen.currentPackage);
        wait(3);
        int sliders = 0;
        // Counts Slider starts across the whole queue: one proves the installed check ran once,
        // where a second run would start it twice.
        for (Intent started = nextStarted(); started != null; started = nextStarted()) {
            if (started.getComponent() != null && started.getComponent().getClassName().equals(Slider.class.getName())) {
                sliders++;
            }
        }
        assertEquals(1, sliders);
    }

    @Test
    public void deniedForGoodShowsSettingsDialog() {
        SplashScreen splash = start(SplashScreen.class);
        // Without a rationale set, a denial counts as final and the settings dialog appears.
        splash.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void cancelShowsThePermissionDialogAgain() {
        SplashScreen splash = start(SplashScreen.class);
        splash.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button dismisses this dialog and shows a new one, asking again.
        first.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertTrue(second.isShowing());
        assertFalse(first.isShowing());
    }

    @Test
    public void deniedReadWithRationaleAsksAgain() {
        install(WHATSAPP);
        grantStorage();
        SplashScreen splash = start(SplashScreen.class);
        assertNull(shadowOf(splash).getLastRequestedPermission());
        // With a rationale for both permissions, the denial leads to a fresh request instead of a
        // dialog.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        splash.onRequestPermissionsResult(1, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertArrayEquals(STORAGE, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void whatsappInstalledShowsInterstitialThenSlider() {
        install(WHATSAPP);
        // With both installed, WHATSAPP wins as the current source.
        install(BUSINESS);
        grantStorage();
        SplashScreen splash = start(SplashScreen.class);
        assertEquals(WHATSAPP, SplashScreen.currentPackage);
        // Nothing starts until the two-second delay has passed.
        assertNull(nextStarted());
        wait(2);
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Loading Advertising...", shadowOf(dialog).getMessage());
        assertEquals(Slider.class.getName(), nextStarted().getComponent().getClassName());
        // This path leaves the splash screen running, unlike the business-only one below.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void onlyBusinessGoesStraightToSliderAndFinishes() {
        install(BUSINESS);
        grantStorage();
        SplashScreen splash = start(SplashScreen.class);
        assertEquals(BUSINESS, SplashScreen.currentPackage);
        wait(2);
        assertEquals(Slider.class.getName(), nextStarted().getComponent().getClassName());
        // No dialog appears, because this path skips the interstitial.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void neitherInstalledToastsAndBacksOut() {
        // GB alone is not accepted: the app toasts and finishes, and waiting shows nothing is
        // started later.
        install(GB);
        grantStorage();
        SplashScreen splash = start(SplashScreen.class);
        assertEquals("You have not installed Whatsapp !", toast());
        assertTrue(splash.isFinishing());
        wait(3);
        assertNull(nextStarted());
    }
}
