/*
 * On click, calls shareVideo on the player with an empty argument, then shows the e_2.b result
 * built with the static VideoPlayer.activity.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.pelvavex.whatsappstatusdownloader2020.Activity.VideoPlayer;

import d.a.a.e_2;

public class ShareClickListener implements View.OnClickListener {
    public final VideoPlayer player;

    public ShareClickListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        player.shareVideo("");
        e_2.b(VideoPlayer.activity, "Share", Toast.LENGTH_SHORT).show();
    }
}
