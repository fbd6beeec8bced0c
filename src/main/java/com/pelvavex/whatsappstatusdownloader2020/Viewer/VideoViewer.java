/*
 * Shows LegacyVideosFragment's static video list in a pager that opens at an index passed in the
 * intent. When SaveTabsFragment's pager is on page 0, download is hidden and delete is shown. No
 * click listeners are attached here.
 */
package com.pelvavex.whatsappstatusdownloader2020.Viewer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;

import app.adapters.ImageViewerPagerAdapter;
import app.status.ui.legacy.SaveTabsFragment;
import app.status.ui.legacy.LegacyVideosFragment;

import com.pelvavex.whatsappstatusdownloader2020.R;

public class VideoViewer extends AppCompatActivity {
    public static Activity activity;
    public ImageView deleteButton;
    public ImageView downloadButton;
    public int startPosition;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_viewer);
        activity = this;
        this.viewPager = findViewById(R.id.idViewpager);
        this.downloadButton = findViewById(R.id.iddownload);
        this.deleteButton = findViewById(R.id.iddelete);
        // The start index is read as an int from the extra named "video_path", and defaults to 0
        // when the extra is absent.
        this.startPosition = getIntent().getIntExtra("video_path", 0);
        if (SaveTabsFragment.viewPager.getCurrentItem() == 0) {
            this.downloadButton.setVisibility(View.GONE);
            this.deleteButton.setVisibility(View.VISIBLE);
        }
        // The adapter wraps the fragment's static list directly, so later changes to that list
        // reach this pager's data.
        this.viewPager.setAdapter(new ImageViewerPagerAdapter(activity, LegacyVideosFragment.videos));
        this.viewPager.setCurrentItem(this.startPosition);
    }
}
