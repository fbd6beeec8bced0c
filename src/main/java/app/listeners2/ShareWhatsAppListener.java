/*
 * On click, shows a message and asks the viewer to share, passing SplashScreen.currentPackage, the
 * package name SplashScreen or MainActivity stored last.
 */
package app.listeners2;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

import com.pelvavex.whatsappstatusdownloader2020.Activity.SplashScreen;
import com.pelvavex.whatsappstatusdownloader2020.Viewer.ImageViewer;

import d.a.a.e_2;

public class ShareWhatsAppListener implements View.OnClickListener {

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {
        e_2.b(ImageViewer.activity, "Share on WhatsApp", Toast.LENGTH_LONG).show();
        // This is read at click time, so it reflects the latest stored choice; it starts as an
        // empty string.
        viewer.shareImage(SplashScreen.currentPackage);
    }

    public ShareWhatsAppListener(ImageViewer viewer)
    {
        this.viewer = viewer;
    }

    public final ImageViewer viewer;
}
