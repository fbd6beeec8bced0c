/*
 * On click, passes a File for the static VideoPlayer.videoPath to VideoPlayer.saveVideo. It shows
 * the e_2.b result only when that call returns true.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.pelvavex.whatsappstatusdownloader2020.Activity.VideoPlayer;

import java.io.File;

import d.a.a.e_2;

public class SaveVideoClickListener implements View.OnClickListener {
    public SaveVideoClickListener(VideoPlayer player) {
    }

    @Override
    public void onClick(View v) {
        if (VideoPlayer.saveVideo(new File(VideoPlayer.videoPath))) {
            e_2.b(VideoPlayer.activity, "Video Saved", Toast.LENGTH_SHORT).show();
        }
    }
}
