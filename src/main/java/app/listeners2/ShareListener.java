/*
 * On click, shows a share message through e_2.b and calls shareImage with an empty string, where
 * ShareWhatsAppListener passes SplashScreen.currentPackage.
 */
package app.listeners2;

import android.view.View;
import android.widget.Toast;

import com.pelvavex.whatsappstatusdownloader2020.Viewer.ImageViewer;

import d.a.a.e_2;

public class ShareListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        e_2.b(ImageViewer.activity, "Share", Toast.LENGTH_LONG).show();
        viewer.shareImage("");
    }

    public ShareListener(ImageViewer viewer)
    {
        this.viewer = viewer;
    }

    public final ImageViewer viewer;
}
