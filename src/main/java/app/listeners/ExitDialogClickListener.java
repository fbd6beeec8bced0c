/*
 * For any button on the dialog, first dismisses that dialog and then calls
 * showPermissionDeniedDialog on the SplashScreen it was built with.
 */
package app.listeners;

import android.content.DialogInterface;

import com.pelvavex.whatsappstatusdownloader2020.Activity.SplashScreen;

public class ExitDialogClickListener implements DialogInterface.OnClickListener {
    public final SplashScreen splashScreen;

    public ExitDialogClickListener(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        splashScreen.showPermissionDeniedDialog();
    }
}
