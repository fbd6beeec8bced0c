/*
 * Shows a two-column grid of the image files in an Images folder under the app-named directory on
 * external storage. onCreateView only finds the views and wires the swipe gesture; onStart builds
 * the grid, so each start rescans the folder. setUpGrid refills the shared images list through
 * loadImages and then wraps it in a new adapter. refresh repeats that and stops the spinner.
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

import app.adapters.ImageListAdapter;
import app.model.MediaFile;

import com.pelvavex.whatsappstatusdownloader2020.R;

import app.util.text.concat.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class SavedImagesFragment extends Fragment {

    public FragmentActivity activity;
    public SwipeRefreshLayout refreshLayout;
    public ActionMode actionMode;
    public RecyclerView recyclerView;
    /**
     * Static, so every instance shares one list; loadImages clears it before each fill, so it
     * holds only the latest scan.
     */
    public static ArrayList<MediaFile> images = new ArrayList<MediaFile>();
    public static ImageListAdapter adapter;
    public static  View rootView;

    /**
     * Loads the list before building the adapter, so the new adapter sees the fresh files; needs
     * recyclerView and activity from onCreateView.
     */
    public final void setUpGrid() {
        recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(layoutManager);
        loadImages();
        adapter = new ImageListAdapter(activity, images, true);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        setUpGrid();
        super.onStart();


    }

    public void loadImages() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getActivity().getResources().getString(R.string.app_name);
        String finalpath= StringUtils.appendAll(new StringBuilder(path),File.separator,"Images/");
        File directory = new File(finalpath);

        // listFiles returns null when the folder is missing or unreadable; images is cleared after
        // this, so that case leaves an empty grid.
        File[] files = directory.listFiles();
        images.clear();
        if (files != null) {
            for (File file : files) {
                // The suffix match is case-sensitive, so photo.JPG or photo.PNG is skipped.
                if (file.getName().endsWith(".jpg")|| file.getName().endsWith(".jpeg") || file.getName().endsWith(".png")) {
                    MediaFile mf = new MediaFile(file.getAbsolutePath());
                    images.add(mf);
                }
            }
            // Reverses the listFiles order, which itself is not guaranteed; a listing of a, b, c
            // shows as c, b, a.
            if (images.size() > 0)
                Collections.reverse(images);
        }

    }


    public void refresh() {
        if (actionMode != null) {
            actionMode.finish();
        }
        setUpGrid();
        // Stops the spinner the swipe gesture started.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with non-null data triggers a reload, and only for RESULT_OK or
        // RESULT_CANCELED; any other result code leaves the grid as it is.
        if (requestCode == 1 && data != null) {
            if (resultCode == RESULT_OK) {
                refresh();
            }
            if (resultCode == RESULT_CANCELED) {
                refresh();
            }
        }
    }



    public SavedImagesFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_save_image, container, false);

        activity = getActivity();
        refreshLayout = rootView.findViewById(R.id.ref);
        recyclerView = rootView.findViewById(R.id.recyclerview_wa_image);

        refreshLayout.setColorSchemeResources(R.color.colorPrimary,
                R.color.colorPrimary,
                R.color.colorPrimaryDark);
        refreshLayout.setOnRefreshListener(new ImagesRefreshListener(this));


        return rootView;
    }
}
