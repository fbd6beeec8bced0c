/*
 * Saves the image on the viewer's current page when clicked. The file is the item at the pager's
 * current index in ImageViewer.getItems, and saveImage does the saving.
 */
package app.listeners2;

import android.view.View;
import android.widget.Toast;

import com.pelvavex.whatsappstatusdownloader2020.Viewer.ImageViewer;

import d.a.a.e_2;

import java.io.File;

public class SaveImageListener implements View.OnClickListener  {

    @Override
    public void onClick(View view) {
        String pathToSave = ImageViewer.getItems(viewer).get(viewer.viewPager.getCurrentItem()).path;
        File file = new File(pathToSave);
        // Only a true result from saveImage shows the message; a false result gives no feedback.
        if (ImageViewer.saveImage(file)) {
            e_2.b(viewer, "Image Saved SuccessFully", Toast.LENGTH_SHORT).show();
        }
    }


    public SaveImageListener(ImageViewer viewer)
    {
        this.viewer = viewer;
    }

    public final ImageViewer viewer;
}
