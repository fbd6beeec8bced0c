/*
 * Forwards a click on its view to deleteVideo on the VideoPlayer it was built with, with no checks
 * of its own.
 */
package app.listeners;

import android.view.View;

import com.pelvavex.whatsappstatusdownloader2020.Activity.VideoPlayer;

public class PlayerControlsClickListener implements View.OnClickListener {
    public final VideoPlayer player;

    public PlayerControlsClickListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        player.deleteVideo();
    }
}
