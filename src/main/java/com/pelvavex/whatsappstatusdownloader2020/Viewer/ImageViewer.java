/*
 * Shows a swipeable pager of images and lets the user share, save or delete the one currently
 * shown. onCreate copies either LegacyImagesFragment.images or SavedImagesFragment.images into its
 * own items list, depending on MainActivity's pager page, and also sets which buttons appear. The
 * pager adapter is built over items. Saving copies into the app's Images folder on external
 * storage. Deleting removes the saved file, rebuilds SavedImagesFragment.images from items, and
 * rebuilds the pager. The static activity field set in onCreate is what saveImage and deleteImage
 * use for resources and toasts.
 */
package com.pelvavex.whatsappstatusdownloader2020.Viewer;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import app.adapters.ImageViewerPagerAdapter;
import app.model.MediaFile;
import app.listeners2.ShareListener;
import app.listeners2.ViewerActionListener;
import app.ads.admost.AdHelper;
import app.ads.admost.ZoomOutPageTransformer;
import app.listeners2.ShareWhatsAppListener;
import app.listeners2.SaveImageListener;
import app.status.ui.legacy.LegacyImagesFragment;
import app.status.ui.SavedImagesFragment;

import app.util.text.concat.StringUtils;

import com.pelvavex.whatsappstatusdownloader2020.Activity.MainActivity;
import com.pelvavex.whatsappstatusdownloader2020.R;

import d.a.a.e_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

public class ImageViewer extends AppCompatActivity {
    public static Activity activity;
    /**
     * Replaced with a new adapter after each delete instead of being notified of the change.
     */
    public ImageViewerPagerAdapter adapter;
    /**
     * Starts from the "POSITION" extra (default 0), and deleteImage later overwrites it with the
     * page being deleted.
     */
    public int currentPosition;
    public ImageView deleteButton;
    public ImageView downloadButton;
    /**
     * The viewer's own list, filled with addAll from a fragment list. Clearing it does not clear
     * the source list.
     */
    public ArrayList<MediaFile> items = new ArrayList<>();
    public ImageView shareButton;
    public ViewPager viewPager;
    public ImageView whatsappButton;

    public void shareImage(String packageName) {
        String path = this.items.get(this.viewPager.getCurrentItem()).path;
        Uri uri = FileProvider.getUriForFile(this, getPackageName(), new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        if (!packageName.equals("")) {
            intent.setPackage(packageName);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, "Share Image Using"));
    }

    /**
     * Deletes the Images/ file that has the same name as the current page's file. Entries are then
     * matched by their full path. If that file doesn't exist, nothing changes and no toast is
     * shown.
     */
    public void deleteImage() {
        this.currentPosition = this.viewPager.getCurrentItem();
        String path = this.items.get(this.currentPosition).path;
        String fileName = path.substring(path.lastIndexOf("/") + 1);
        String folder = StringUtils.appendAll(new StringBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator).append(activity.getResources().getString(R.string.app_name)), File.separator, "Images/");
        Log.e("LLL", folder + "          " + fileName);
        File file = new File(StringUtils.concat(folder, fileName));
        if (file.exists()) {
            file.delete();
            // The fragment list is rebuilt from items before items is cleared, because items is
            // the source being filtered. Whatever items held replaces the fragment's earlier
            // contents.
            SavedImagesFragment.images.clear();
            for (int i = 0; i < this.items.size(); i++) {
                if (!this.items.get(i).path.equals(path)) {
                    SavedImagesFragment.images.add(this.items.get(i));
                }
            }
            // Refilled from the rebuilt fragment list, so both lists hold the same entries when
            // the new adapter is created.
            this.items.clear();
            this.items.addAll(SavedImagesFragment.images);
            if (this.items.size() > 0) {
                this.adapter = new ImageViewerPagerAdapter(activity, this.items);
                this.viewPager.setAdapter(this.adapter);
                // currentPosition is the deleted page. For example, page 2 of four deleted: three
                // remain, the last index is 2, so page 1 is shown.
                if (this.currentPosition != this.items.size() - 1) {
                    this.viewPager.setCurrentItem(this.currentPosition);
                } else {
                    this.viewPager.setCurrentItem(this.currentPosition - 1);
                }
            } else {
                // Closes the viewer when nothing is left. The toast below is still shown.
                onBackPressed();
            }
            Toast.makeText(activity, "Image Deleted", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the viewer's live list rather than a copy, so changes made through it affect what
     * the pager shows.
     */
    public static ArrayList<MediaFile> getItems(ImageViewer imageViewer) {
        return imageViewer.items;
    }

    /**
     * The copy keeps the source file name, so a file with the same name already in Images/ is
     * overwritten. The scan makes the new file visible to gallery apps. Exceptions are printed, an
     * error toast is shown and false is returned.
     */
    public static boolean saveImage(File file) {
        try {
            // Uses the same folder structure that deleteImage searches, so saved images are the
            // ones it can delete.
            String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + activity.getResources().getString(R.string.app_name) + File.separator + "Images/";
            copyFile(file, new File(folder + file.getName()));
            MediaScannerConnection.scanFile(activity, new String[]{folder + file.getName()}, null, null);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            e_2.a(activity, "Image not Saved", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Same steps as the video copy: parents and the target are created first, and an existing
     * target is truncated. Copy errors are rethrown to the caller.
     */
    public static void copyFile(File file, File target) throws IOException {
        // Declared outside both try blocks so the outer finally can close the output channel. Both
        // channels may be closed more than once, and each later close has no effect.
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
                fileChannel = new FileOutputStream(target).getChannel();
                fileChannel.transferFrom(channel, 0, channel.size());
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

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_image_viewer);
        activity = this;
        AdHelper.showBanner(this, findViewById(R.id.relativeBanner));
        this.viewPager = findViewById(R.id.idViewpager);
        this.viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        this.whatsappButton = findViewById(R.id.idwhatsapp);
        this.shareButton = findViewById(R.id.idshare);
        this.downloadButton = findViewById(R.id.iddownload);
        this.deleteButton = findViewById(R.id.iddelete);
        // Read before the pager is filled, and used as the first page shown.
        this.currentPosition = getIntent().getIntExtra("POSITION", 0);
        this.items.clear();
        // Page 0 of MainActivity's pager loads the legacy images with download shown. Page 2 loads
        // the saved images with delete shown. On any other page items stays empty and the pager
        // gets no adapter.
        if (MainActivity.viewPager.getCurrentItem() == 0) {
            this.items.addAll(LegacyImagesFragment.images);
            this.downloadButton.setVisibility(View.VISIBLE);
            this.deleteButton.setVisibility(View.GONE);
        } else if (MainActivity.viewPager.getCurrentItem() == 2) {
            this.items.addAll(SavedImagesFragment.images);
            this.downloadButton.setVisibility(View.GONE);
            this.deleteButton.setVisibility(View.VISIBLE);
        }
        // The adapter is set only when there are images, so an empty list leaves the pager blank.
        if (this.items.size() > 0) {
            this.adapter = new ImageViewerPagerAdapter(activity, this.items);
            this.viewPager.setAdapter(this.adapter);
            this.viewPager.setCurrentItem(this.currentPosition);
        }
        // Each listener gets this activity so its click can reach the share, save and delete
        // methods.
        this.whatsappButton.setOnClickListener(new ShareWhatsAppListener(this));
        this.downloadButton.setOnClickListener(new SaveImageListener(this));
        this.shareButton.setOnClickListener(new ShareListener(this));
        this.deleteButton.setOnClickListener(new ViewerActionListener(this));
    }
}
