/*
 * Shows a two-column grid of .mp4, .avi and .mkv files from the Media/.Statuses folder chosen by
 * SplashScreen.currentPackage. onCreateView builds the grid directly, so the list is scanned at
 * view creation and again only on refresh. setUpGrid fills the static videos list through
 * loadVideos and wraps it in a new VideoListAdapter. refresh first empties and notifies the old
 * adapter, then rebuilds the grid and stops the spinner.
 */
package app.status.ui.legacy;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.VideoListAdapter;
import app.model.MediaFile;

import com.pelvavex.whatsappstatusdownloader2020.Activity.SplashScreen;
import com.pelvavex.whatsappstatusdownloader2020.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class LegacyVideosFragment extends Fragment {


    public ActionMode actionMode;
    public RecyclerView recyclerView;
    public FragmentActivity activity;
    /**
     * Static and shared across instances; loadVideos clears it before each scan.
     */
    public static ArrayList<MediaFile> videos = new ArrayList<>();
    /**
     * Per-instance, unlike the static list; refresh dereferences it, so refresh must not run
     * before onCreateView has called setUpGrid.
     */
    public VideoListAdapter adapter;
    public static  View rootView;
    public SwipeRefreshLayout refreshLayout;

    /**
     * Needs recyclerView and activity from onCreateView; it fills the list before the new adapter
     * is created over it.
     */
    public final void setUpGrid() {
        recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(layoutManager);
        loadVideos();
        adapter = new VideoListAdapter(activity, videos, false);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }



    /**
     * Reached by a swipe or by onActivityResult; every step after the action-mode check relies on
     * the views and the adapter set in onCreateView.
     */
    public void refresh() {
        if (actionMode != null) {
            actionMode.finish();
        }
        adapter.items.clear();
        // The old adapter is left empty and notified before it is replaced.
        adapter.notifyDataSetChanged();
        setUpGrid();
        refreshLayout.setRefreshing(false);
    }

    public void loadVideos() {
        File directory = null;
        // Tries the three package-name resources in turn; the first equal one chooses that app's
        // Media/.Statuses folder, and no match leaves directory null.
        if (SplashScreen.currentPackage.equals(getResources().getString(R.string.whatsapp_Businness_packagename))) {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp Business/Media/.Statuses/";
            directory = new File(path);

        } else if (SplashScreen.currentPackage.equals(getResources().getString(R.string.whatsapp_packagename))) {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/";
            directory = new File(path);

        } else if (SplashScreen.currentPackage.equals(getResources().getString(R.string.whatsapp_GB_packagename))) {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Gb WhatsApp/Media/.Statuses/";
            directory = new File(path);

        }
        // No known package selected: nothing to list
        File[] files = directory != null ? directory.listFiles() : null;
        // Cleared whatever the outcome, so a null listing, a missing folder or an unknown package
        // gives an empty grid.
        videos.clear();
        if (files != null) {
            for (File file : files) {
                // The suffix check is case-sensitive, so clip.MP4 is not listed.
                if (file.getName().endsWith(".mp4")|| file.getName().endsWith(".avi") || file.getName().endsWith(".mkv")) {
                    MediaFile mf = new MediaFile(file.getAbsolutePath());
                    videos.add(mf);
                }
            }
            // Reverses the listFiles order, which is not guaranteed; a listing of x, y, z shows as
            // z, y, x.
            if (videos.size() > 0)
                Collections.reverse(videos);
        }

    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the request code is 1, data is non-null and the result is RESULT_OK or
        // RESULT_CANCELED.
        if (requestCode == 1 && data != null) {
            if (resultCode == RESULT_OK) {
                refresh();
            }
            if (resultCode == RESULT_CANCELED) {
                refresh();
            }
        }
    }

    public LegacyVideosFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_video, container, false);
        activity =getActivity();
        // This layout uses its own ids, video_Swipe and recyclerview_wa_video, unlike the image
        // screen's ref and recyclerview_wa_image.
        refreshLayout = rootView.findViewById(R.id.video_Swipe);
        recyclerView = rootView.findViewById(R.id.recyclerview_wa_video);
        setUpGrid();
        refreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimaryDark);
        refreshLayout.setOnRefreshListener(new LegacyVideosRefreshListener(this));
        return rootView;
    }
}
