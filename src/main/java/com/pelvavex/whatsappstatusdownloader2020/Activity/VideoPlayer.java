/*
 * Plays a single video whose path arrives in the "video_path" intent extra, and lets the user
 * share it, save a copy into the app's Videos folder on external storage, or delete that saved
 * copy. onCreate sets the static activity and videoPath fields, and the static save helper and
 * deleteVideo read them, so onCreate must run first. Which buttons appear depends on the current
 * pages of the static pagers in MainActivity and SaveTabsFragment. Deleting edits the static
 * SavedVideosFragment.videos list, which is shared with that fragment.
 */
package com.pelvavex.whatsappstatusdownloader2020.Activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.ShareWhatsappClickListener;
import app.listeners.ShareClickListener;
import app.listeners.SaveVideoClickListener;
import app.listeners.PlayerControlsClickListener;
import app.status.ui.legacy.SaveTabsFragment;
import app.model.MediaFile;
import app.status.ui.SavedVideosFragment;
import app.ads.admost.AdHelper;

import app.util.text.concat.StringUtils;

import com.pelvavex.whatsappstatusdownloader2020.R;

import d.a.a.e_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class VideoPlayer extends AppCompatActivity {

    /**
     * Set to the running player in onCreate and used by saveVideo and deleteVideo for resources,
     * media scanning and toasts, so it must be set before either runs.
     */
    public static Activity activity;
    public ImageView deleteButton;
    public ImageView downloadButton;
    public ImageView shareButton;
    public boolean showDownload = false;
    /**
     * Static, so the path stays readable from outside the instance. It is empty until onCreate,
     * and becomes null if the intent has no "video_path" extra.
     */
    public static String videoPath = "";
    public VideoView videoView;
    public ImageView whatsappButton;

    /**
     * Deletes by name rather than by full path. The part after the last "/" of videoPath is looked
     * up in <external storage>/<app_name>/Videos/, so ".../Statuses/a.mp4" targets
     * ".../Videos/a.mp4". A path with no "/" gives lastIndexOf -1, so the whole string is used as
     * the name.
     */
    public void deleteVideo() {
        String path = videoPath;
        String fileName = path.substring(path.lastIndexOf("/") + 1);
        // The folder is built exactly as saveVideo builds it and ends with "/", so concatenating
        // the name gives the path that saveVideo wrote.
        String folder = StringUtils.appendAll(new StringBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator).append(activity.getResources().getString(R.string.app_name)), File.separator, "Videos/");
        Log.e("LLL", folder + "          " + fileName);
        File file = new File(StringUtils.concat(folder, fileName));
        // If no file of that name exists, the list and the screen are left unchanged.
        if (file.exists()) {
            file.delete();
            // SavedVideosFragment.videos is cleared and then refilled from a copy of itself,
            // skipping every entry whose path equals videoPath. Duplicates are skipped too.
            ArrayList<MediaFile> videos = new ArrayList<>(SavedVideosFragment.videos);
            SavedVideosFragment.videos.clear();
            for (int i = 0; i < videos.size(); i++) {
                if (!videos.get(i).path.equals(videoPath)) {
                    SavedVideosFragment.videos.add(videos.get(i));
                }
            }
            // The player closes, and the toast shows, only when a file was actually deleted.
            onBackPressed();
            Toast.makeText(activity, "Video Deleted", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The copy keeps the source file name, so a file with the same name already in Videos/ is
     * overwritten. The scan lets gallery apps list the new path. Exceptions are printed, an error
     * toast is shown and false is returned.
     */
    public static boolean saveVideo(File file) {
        try {
            // The target folder matches the one deleteVideo searches, so a saved video can later
            // be deleted from the player.
            String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + activity.getResources().getString(R.string.app_name) + File.separator + "Videos/";
            copyFile(file, new File(folder + file.getName()));
            // The scan runs asynchronously and has no callback, so true is returned before the
            // scan finishes.
            MediaScannerConnection.scanFile(activity, new String[]{folder + file.getName()}, null, null);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            e_2.a(activity, "Video not Saved", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Missing parent folders and an empty target are created before copying. FileOutputStream
     * truncates an existing target, so a longer older copy leaves no trailing bytes. Failures
     * inside the copy are rethrown to the caller.
     */
    public static void copyFile(File file, File target) throws IOException {
        // Declared outside both try blocks so the outer finally can also close the output channel.
        FileChannel fileChannel = null;
        if (!target.getParentFile().exists()) {
            target.getParentFile().mkdirs();
        }
        if (!target.exists()) {
            target.createNewFile();
        }
        try {
            FileChannel channel = new FileInputStream(file).getChannel();
            try {
                // Opening a FileOutputStream truncates the target. transferFrom then writes from
                // position 0 up to the source's size.
                fileChannel = new FileOutputStream(target).getChannel();
                fileChannel.transferFrom(channel, 0, channel.size());
                // Both channels are closed here and again in the finally blocks. Closing an
                // already closed channel has no effect, so the repeated closes do nothing.
                channel.close();
                fileChannel.close();
            } finally {
                if (channel != null) {
                    channel.close();
                }
                if (fileChannel != null) {
                    fileChannel.close();
                }
            }
        } catch (Throwable e) {
            // copy failures reach the caller, which reports them
            throw e;
        } finally {
            if (fileChannel != null) {
                fileChannel.close();
            }
        }
    }

    public void shareVideo(String packageName) {
        Uri uri = FileProvider.getUriForFile(this, getPackageName(), new File(videoPath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (!packageName.equals("")) {
            intent.setPackage(packageName);
        }
        // Opens the receiving app as a separate document task instead of inside this task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, "Share Video Using"));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_player);
        // Assigned right after the layout is set, before the listeners that can reach the static
        // helpers are attached.
        activity = this;
        AdHelper.showBanner(this, findViewById(R.id.relativeBanner));
        if (this.showDownload) {
            this.downloadButton.setVisibility(View.VISIBLE);
        }
        // Read before the video view is set up, because setVideoURI below parses this value.
        videoPath = getIntent().getStringExtra("video_path");
        this.videoView = findViewById(R.id.videoplayer);
        this.whatsappButton = findViewById(R.id.idwhatsapp);
        this.shareButton = findViewById(R.id.idshare);
        this.downloadButton = findViewById(R.id.iddownload);
        this.deleteButton = findViewById(R.id.iddelete);
        // Page 1 of MainActivity's pager hides delete. Otherwise page 1 of SaveTabsFragment's
        // pager hides download and shows delete. Any other case keeps the layout's default
        // visibility. Both static pagers must already be set when the player opens.
        if (MainActivity.viewPager.getCurrentItem() == 1) {
            this.deleteButton.setVisibility(View.GONE);
        } else if (SaveTabsFragment.viewPager.getCurrentItem() == 1) {
            this.downloadButton.setVisibility(View.GONE);
            this.deleteButton.setVisibility(View.VISIBLE);
        }
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(this.videoView);
        this.videoView.setMediaController(mediaController);
        this.videoView.setVideoURI(Uri.parse(videoPath));
        this.videoView.requestFocus();
        // Calling start right after setting the URI marks playback as wanted, and VideoView begins
        // playing once the media is prepared.
        this.videoView.start();
        // Each listener gets this activity so its click can reach the share, save and delete
        // methods above.
        this.whatsappButton.setOnClickListener(new ShareWhatsappClickListener(this));
        this.shareButton.setOnClickListener(new ShareClickListener(this));
        this.downloadButton.setOnClickListener(new SaveVideoClickListener(this));
        this.deleteButton.setOnClickListener(new PlayerControlsClickListener(this));
    }
}
