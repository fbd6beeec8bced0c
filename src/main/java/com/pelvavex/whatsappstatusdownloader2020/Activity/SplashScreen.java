/*
 * Splash screen that gets storage permission, then picks which installed package to use and hands
 * off after a two-second delay. onStart either requests both permissions or goes straight to
 * checkInstalledAndProceed. The permission callback reaches that same method once a permission is
 * granted, or shows a settings dialog on a permanent denial. The chosen package lands in the
 * static currentPackage, which MainActivity and ShareWhatsAppListener read later.
 */
package com.pelvavex.whatsappstatusdownloader2020.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.listeners.ExitDialogClickListener;
import app.listeners.GoToSettingsListener;
import app.listeners.SplashFinishRunnable;
import app.listeners.SplashToSliderRunnable;

import com.pelvavex.whatsappstatusdownloader2020.R;

import d.a.a.e_2;

public class SplashScreen extends AppCompatActivity {

    public Activity activity;
    /**
     * Starts empty; it is written here and in MainActivity's drawer handler.
     */
    public static String currentPackage = "";

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash_screen);

        activity = this;

        getSupportActionBar().hide();

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Override
    public void onStart() {
        // This runs on every start of the activity, not just the first, so coming back can repeat
        // the request or post another hand-off. Below M, permissions are granted at install, so
        // the check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            // Request code 1 matches the check at the top of onRequestPermissionsResult.
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    1
            );
        } else {
            checkInstalledAndProceed();
        }

        super.onStart();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 1) {
            return;
        }
        // grantResults is read by the same index as permissions, so both arrays must have the same
        // length.
        int length = permissions.length;
        boolean proceeded = false;
        for (int index = 0; index < length; index++) {
            String permission = permissions[index];
            if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                // Denied permanently: point the user to the settings
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? !shouldShowRequestPermissionRationale(permission) : true) {
                    showPermissionDeniedDialog();
                    return;
                }
                // If the system may still ask again, both permissions are requested afresh, but
                // only when the denied one is READ_EXTERNAL_STORAGE.
                if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
                    ActivityCompat.requestPermissions(this.activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                }
            } else if (!proceeded) {
                // Runs for the first granted entry only, so one answer posts one delayed runnable.
                proceeded = true;
                checkInstalledAndProceed();
            }
        }
    }

    /**
     * Checks whatsapp_packagename first, then whatsapp_Businness_packagename; the GB name is not
     * checked here. For example, with only the Business package installed, currentPackage becomes
     * that package and SplashFinishRunnable runs after 2000 ms instead of SplashToSliderRunnable.
     */
    public final void checkInstalledAndProceed() {

        String whatsappPackage = getResources().getString(R.string.whatsapp_packagename);
        PackageManager packageManager = getPackageManager();
        boolean whatsappInstalled = false;
        try {
            packageManager.getPackageInfo(whatsappPackage, PackageManager.GET_ACTIVITIES);
            whatsappInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            // WhatsApp is not installed
        }
        if (whatsappInstalled) {
            currentPackage = getResources().getString(R.string.whatsapp_packagename);
            // new Handler() binds to the current thread's looper, the main one here, so the
            // runnable runs on the UI thread.
            final Handler handler = new Handler();
            handler.postDelayed(new SplashToSliderRunnable(this), 2000);

        } else {
            String businessPackage = getResources().getString(R.string.whatsapp_Businness_packagename);
            boolean businessInstalled = false;
            try {
                packageManager.getPackageInfo(businessPackage, PackageManager.GET_ACTIVITIES);
                businessInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
                // WhatsApp Business is not installed
            }
            if (!businessInstalled) {
                e_2.a(SplashScreen.this, "You have not installed Whatsapp !", Toast.LENGTH_LONG).show();
                // With neither package present, onBackPressed leaves this screen, and the return
                // leaves currentPackage unchanged with nothing posted.
                onBackPressed();
                return;
            }
            currentPackage = getResources().getString(R.string.whatsapp_Businness_packagename);
            final Handler handler = new Handler();
            handler.postDelayed(new SplashFinishRunnable(this), 2000);
        }
    }

    /**
     * Non-cancelable, so only one of its two buttons closes it; both listeners receive this
     * activity.
     */
    public void showPermissionDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("You need to enable permissions to use this feature");
        builder.setCancelable(false);

        builder.setPositiveButton("Go to settings", new GoToSettingsListener(this));
        builder.setNegativeButton("Cancel", new ExitDialogClickListener(this));

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
