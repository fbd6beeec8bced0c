/*
 * On click, dismisses the given dialog and then calls finishAffinity, which finishes the
 * StartActivity and every activity below it in the task that shares its affinity.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.pelvavex.whatsappstatusdownloader2020.Activity.StartActivity;

public class FinishAppClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final StartActivity activity;

    public FinishAppClickListener(StartActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finishAffinity();
    }
}
