/*
 * Shows a two-column grid of the image files in the Media/.Statuses folder chosen by
 * SplashScreen.currentPackage. onCreateView builds the grid at once and there is no onStart
 * rebuild, so new files appear only after a swipe or a result for request code 1. setUpGrid
 * refills the static images list through loadImages and wraps it in a new ImageListAdapter created
 * with false.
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

import app.adapters.ImageListAdapter;
import app.model.MediaFile;

import com.pelvavex.whatsappstatusdownloader2020.Activity.SplashScreen;
import com.pelvavex.whatsappstatusdownloader2020.R;

import java.io.File;
import java.util.ArrayList;

public class LegacyImagesFragment extends Fragment {

    public FragmentActivity activity;
    public SwipeRefreshLayout refreshLayout;
    public ActionMode actionMode;
    public RecyclerView recyclerView;
    /**
     * Static and shared by all instances; each loadImages call clears it first, so it holds only
     * the latest scan.
     */
    public static ArrayList<MediaFile> images = new ArrayList<MediaFile>();
    public ImageListAdapter adapter;
    public static  View rootView;

    /**
     * Requires recyclerView and activity, so it can run only after onCreateView has found them;
     * the list is filled before the adapter wraps it.
     */
    public final void setUpGrid() {
        recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(layoutManager);
        loadImages();
        adapter = new ImageListAdapter(activity, images, false);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    public void loadImages() {
        File directory = null;
        // Compares the current package with three package-name string resources in turn; the first
        // match picks that app's Media/.Statuses folder on external storage.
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

        // Cleared even when no folder was picked or listFiles returned null, so an unknown package
        // or a missing folder yields an empty grid.
        images.clear();

        if (files != null) {
            for (File file : files) {
                // The suffix check is case-sensitive; unlike the legacy video list, images are not
                // reversed and keep listFiles order.
                if (file.getName().endsWith(".jpg") || file.getName().endsWith(".jpeg") || file.getName().endsWith(".png")) {
                    MediaFile mf = new MediaFile(file.getAbsolutePath());
                    images.add(mf);
                }
            }
        }

    }


    public void refresh() {
        if (actionMode != null) {
            actionMode.finish();
        }
        setUpGrid();
        // Stops the swipe spinner once the new adapter is in place.
        refreshLayout.setRefreshing(false);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request code 1 with non-null data, and then only on RESULT_OK or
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



    public LegacyImagesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_image, container, false);
        activity = getActivity();
        refreshLayout = rootView.findViewById(R.id.ref);
        recyclerView = rootView.findViewById(R.id.recyclerview_wa_image);
        // Built here rather than in onStart, so the list is scanned once per view creation unless
        // it is refreshed.
        setUpGrid();
        refreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimaryDark);
        refreshLayout.setOnRefreshListener(new LegacyImagesRefreshListener(this));
        return rootView;
    }
}
