/*
 * Shows the e_2.b message first, then asks the player to share its video with
 * SplashScreen.currentPackage. The target is whatever package that static field holds at click
 * time.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.pelvavex.whatsappstatusdownloader2020.Activity.SplashScreen;
import com.pelvavex.whatsappstatusdownloader2020.Activity.VideoPlayer;

import d.a.a.e_2;

public class ShareWhatsappClickListener implements View.OnClickListener {
    public final VideoPlayer player;

    public ShareWhatsappClickListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        e_2.b(VideoPlayer.activity, "Share on Whatsapp", Toast.LENGTH_SHORT).show();
        player.shareVideo(SplashScreen.currentPackage);
    }
}
