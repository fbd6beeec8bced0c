/*
 * On click, dismisses the Dialog it was built with; it keeps no other state.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.pelvavex.whatsappstatusdownloader2020.Activity.StartActivity;

public class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClickListener(StartActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
