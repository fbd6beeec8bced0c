/*
 * A dialog button handler that keeps the splash screen it was built with and uses it both for the
 * package name and to start the settings screen.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.pelvavex.whatsappstatusdownloader2020.Activity.SplashScreen;

public class GoToSettingsListener implements DialogInterface.OnClickListener {
    public final SplashScreen splashScreen;

    public GoToSettingsListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Opens this app's details screen in the system settings, where the permissions can be
        // granted; onStart checks them again when the user comes back.
        dialog.dismiss();
        // Uri.fromParts with no fragment yields package:<name>, the form StartupTest expects,
        // which points the settings action at this one app.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", splashScreen.getPackageName(), null));
        splashScreen.startActivity(intent);
    }
}
