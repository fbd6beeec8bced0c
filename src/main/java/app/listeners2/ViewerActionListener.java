/*
 * Click handler that only calls deleteImage on the viewer it was given at construction.
 */
package app.listeners2;

import android.view.View;

import com.pelvavex.whatsappstatusdownloader2020.Viewer.ImageViewer;

public class ViewerActionListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        viewer.deleteImage();
    }

    public ViewerActionListener(ImageViewer viewer)
    {
        this.viewer = viewer;
    }

    public final ImageViewer viewer;
}
