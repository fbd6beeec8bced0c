/*
 * Shows a two-column grid of .mp4, .mkv and .avi files from a Videos folder under the app-named
 * directory on external storage. The grid is built in onStart, not in onCreateView, so each start
 * rescans the folder. setUpGrid fills the static videos list through loadVideos before it creates
 * the adapter over that list. refresh is reached by a swipe or by a result for request code 1; it
 * repeats that work and stops the spinner.
 */
package app.status.ui;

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

import com.pelvavex.whatsappstatusdownloader2020.R;

import app.util.text.concat.StringUtils;

import java.io.File;
import java.util.ArrayList;

public class SavedVideosFragment extends Fragment {

    public FragmentActivity activity;
    public SwipeRefreshLayout refreshLayout;
    public ActionMode actionMode;
    public RecyclerView recyclerView;
    /**
     * Shared by every instance and cleared at each scan, so it reflects only the newest listing.
     */
    public static ArrayList<MediaFile> videos = new ArrayList<>();
    public static VideoListAdapter adapter;
    public static View rootView;

    /**
     * Needs recyclerView and activity from onCreateView; the list is filled before the adapter is
     * made, so the adapter shows the fresh scan.
     */
    public final void setUpGrid() {
        recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(layoutManager);
        loadVideos();
        adapter = new VideoListAdapter(activity, videos, true);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        setUpGrid();
        super.onStart();
    }

    public void loadVideos() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getActivity().getResources().getString(R.string.app_name);
        String finalpath= StringUtils.appendAll(new StringBuilder(path),File.separator,"Videos/");
        File directory = new File(finalpath);
        // A missing or unreadable folder gives null; videos is cleared anyway, so the grid ends up
        // empty.
        File[] files = directory.listFiles();
        videos.clear();
        if (files != null) {
            for (File file : files) {
                // The suffix check is case-sensitive, so clip.MP4 is skipped; files stay in
                // listFiles order, with no reversal here.
                if (file.getName().endsWith(".mp4")|| file.getName().endsWith(".mkv") ||file.getName().endsWith(".avi")) {
                    MediaFile mf = new MediaFile(file.getAbsolutePath());
                    videos.add(mf);
                }
            }
        }
    }


    public void refresh() {
        if (actionMode != null) {
            actionMode.finish();
        }
        setUpGrid();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for RESULT_OK or RESULT_CANCELED on request code 1, and only when data is
        // non-null.
        if (requestCode == 1 && data != null) {
            if (resultCode == RESULT_OK) {
                refresh();
            }
            if (resultCode == RESULT_CANCELED) {
                refresh();
            }
        }
    }


    public SavedVideosFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_save_video, container, false);

        activity = getActivity();
        refreshLayout = rootView.findViewById(R.id.ref);
        recyclerView = rootView.findViewById(R.id.recyclerview_wa_image);

        // The spinner cycles through these colors in order: primary, primary, then dark.
        refreshLayout.setColorSchemeResources(R.color.colorPrimary,
                R.color.colorPrimary,
                R.color.colorPrimaryDark);
        refreshLayout.setOnRefreshListener(new VideosRefreshListener(this));


        return rootView;
    }
}
