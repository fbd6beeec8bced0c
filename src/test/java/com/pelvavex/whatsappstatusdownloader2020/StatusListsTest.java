/*
 * Robolectric tests that put files into the status and saved folders, open the main screen and
 * check what the image, video and saved tabs list, save, delete and start. Each test reads the
 * static `images`, `videos` and `rootView` fields of the fragments, so a tab must be shown before
 * its fields are used. Files are changed on disk and then `refresh` is called, to show that the
 * lists are read again from the folders. The helpers at the end turn folder listings and
 * `MediaFile` lists into comparable path lists; `SplashScreen.currentPackage` chooses which status
 * folder is read.
 */
package com.pelvavex.whatsappstatusdownloader2020;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelvavex.whatsappstatusdownloader2020.Activity.MainActivity;
import com.pelvavex.whatsappstatusdownloader2020.Activity.SplashScreen;
import com.pelvavex.whatsappstatusdownloader2020.Activity.VideoPlayer;
import com.pelvavex.whatsappstatusdownloader2020.Viewer.ImageViewer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.model.MediaFile;
import app.status.ui.SavedImagesFragment;
import app.status.ui.SavedVideosFragment;
import app.status.ui.legacy.LegacyImagesFragment;
import app.status.ui.legacy.LegacyVideosFragment;

public class StatusListsTest extends AppTestBase {
    private static final String STATUSES = "WhatsApp/Media/.Statuses";

    @Test
    public void imagesTabListsStatusImagesSavesAndOpensViewer() throws Exception {
        // Of these six, `names` keeps only a.jpg, b.jpeg and c.png, since `endsWith` is
        // case-sensitive: e.JPG, d.mp4 and f.txt must be left out by the tab too, giving three
        // rows.
        File dir = storage(STATUSES);
        for (String name : new String[]{"a.jpg", "b.jpeg", "c.png", "d.mp4", "e.JPG", "f.txt"}) {
            write(dir, name);
        }
        MainActivity main = openMain();
        // The expected order is the folder's own listing order, so the image tab must not reorder
        // it (the video tab and saved images reverse theirs).
        assertEquals(names(dir, ".jpg", ".jpeg", ".png"), paths(LegacyImagesFragment.images));
        RecyclerView grid = LegacyImagesFragment.rootView.findViewById(R.id.recyclerview_wa_image);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        // The path is read before the click, so the saved copy's file name can be checked after
        // it.
        String first = LegacyImagesFragment.images.get(0).path;
        row(grid, 0).findViewById(R.id.imageView_wa_image_download).performClick();
        // The copy keeps the status file's name under StatusDownloader/Images.
        assertTrue(new File(storage("StatusDownloader/Images"), new File(first).getName()).exists());
        assertEquals("Image Saved", toast());
        // Status rows hide the delete icon; saved rows hide the download icon instead.
        assertEquals(View.GONE, row(grid, 0).findViewById(R.id.imageView_wa_image_delete).getVisibility());

        write(dir, "g.png");
        refresh(LegacyImagesFragment.rootView.findViewById(R.id.ref));
        // Three images plus the new g.png give 4, which shows that refresh reads the folder again
        // rather than reusing the old list.
        assertEquals(4, LegacyImagesFragment.images.size());

        row(grid, 1).performClick();
        // The viewer intent is read only after `idle()`, so whatever the row click queues has run
        // by then.
        idle();
        Intent viewer = nextStarted();
        assertEquals(ImageViewer.class.getName(), viewer.getComponent().getClassName());
        // Row index 1 is passed as the `POSITION` int extra, which the viewer uses as its start
        // page.
        assertEquals(1, viewer.getIntExtra("POSITION", -1));

        // A status that is gone by the time it is saved
        new File(LegacyImagesFragment.images.get(2).path).delete();
        // Saving a file that no longer exists must report failure with a toast rather than throw.
        row(grid, 2).findViewById(R.id.imageView_wa_image_download).performClick();
        assertEquals("Image not Saved", toast());
    }

    @Test
    public void videosTabListsReversedStatusVideosSavesAndOpensPlayer() throws Exception {
        File dir = storage(STATUSES);
        // Only a.mp4, b.avi and c.mkv match the endings; d.jpg and the upper-case e.MP4 must be
        // skipped.
        for (String name : new String[]{"a.mp4", "b.avi", "c.mkv", "d.jpg", "e.MP4"}) {
            write(dir, name);
        }
        MainActivity main = openMain();
        List<String> expected = names(dir, ".mp4", ".avi", ".mkv");
        // The video tab lists in reverse folder order: if the folder lists a, b, c, rows read
        // c.mkv, b.avi, a.mp4.
        Collections.reverse(expected);
        assertEquals(expected, paths(LegacyVideosFragment.videos));

        selectTab(main, 1);
        RecyclerView grid = LegacyVideosFragment.rootView.findViewById(R.id.recyclerview_wa_video);
        row(grid, 0).findViewById(R.id.imageView_wa_video_download).performClick();
        // `expected.get(0)` is row 0 because both lists are reversed the same way.
        assertTrue(new File(storage("StatusDownloader/Videos"), new File(expected.get(0)).getName()).exists());
        // The expected text ends in a space, and `assertEquals` compares it exactly.
        assertEquals("Video Saved ", toast());

        write(dir, "f.mp4");
        refresh(LegacyVideosFragment.rootView.findViewById(R.id.video_Swipe));
        // Three videos plus f.mp4 give 4 after the refresh.
        assertEquals(4, LegacyVideosFragment.videos.size());

        row(grid, 0).performClick();
        idle();
        Intent player = nextStarted();
        assertEquals(VideoPlayer.class.getName(), player.getComponent().getClassName());
        // The player gets the row's path as the `video_path` string extra.
        assertEquals(LegacyVideosFragment.videos.get(0).path, player.getStringExtra("video_path"));

        new File(LegacyVideosFragment.videos.get(1).path).delete();
        row(grid, 1).findViewById(R.id.imageView_wa_video_download).performClick();
        assertEquals("Video not Saved", toast());
    }

    @Test
    public void videoRowsKeepTheirOwnScreenWhenAnotherMainScreenOpens() throws Exception {
        write(storage(STATUSES), "a.mp4");
        MainActivity main = openMain();
        selectTab(main, 1);
        RecyclerView grid = LegacyVideosFragment.rootView.findViewById(R.id.recyclerview_wa_video);
        // A second main screen is started before the first screen's row is clicked.
        start(MainActivity.class);
        row(grid, 0).performClick();
        // The dialog must belong to the activity that built the row, not to the newest main
        // screen, so rows must hold their own activity.
        assertSame(main, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }

    @Test
    public void eachSourceReadsItsOwnStatusFolder() throws Exception {
        write(storage("WhatsApp/Media/.Statuses"), "whatsapp.jpg");
        write(storage("WhatsApp Business/Media/.Statuses"), "business.jpg");
        write(storage("Gb WhatsApp/Media/.Statuses"), "gb.jpg");
        openMain();
        // Each source constant must read only its own folder; an unknown package gives an empty
        // list, not an error.
        String[][] cases = {{WHATSAPP, "whatsapp.jpg"}, {BUSINESS, "business.jpg"}, {GB, "gb.jpg"}, {"other", null}};
        for (String[] c : cases) {
            // The value is set before each refresh, so the fragment must read `currentPackage`
            // when it refreshes, not only when it is created.
            SplashScreen.currentPackage = c[0];
            refresh(LegacyImagesFragment.rootView.findViewById(R.id.ref));
            // The case name `c[0]` is the failure message; only file names are compared, so the
            // storage root does not matter.
            assertArrayEquals(c[0], c[1] == null ? new String[0] : new String[]{c[1]}, fileNames(LegacyImagesFragment.images));
        }
    }

    @Test
    public void savedTabListsSavedFilesAndDeletesThem() throws Exception {
        File images = storage("StatusDownloader/Images");
        File videos = storage("StatusDownloader/Videos");
        // c.mp4 in the images folder must not be listed; `names` below keeps only .jpg and .png.
        write(images, "a.jpg");
        write(images, "b.png");
        write(images, "c.mp4");
        write(videos, "v.mp4");
        write(videos, "w.mkv");
        MainActivity main = openMain();
        selectTab(main, 2);
        List<String> savedImages = names(images, ".jpg", ".png");
        // Saved images are listed in reverse folder order, saved videos in folder order.
        Collections.reverse(savedImages);
        assertEquals(savedImages, paths(SavedImagesFragment.images));
        assertEquals(names(videos, ".mp4", ".mkv"), paths(SavedVideosFragment.videos));

        RecyclerView imageGrid = SavedImagesFragment.rootView.findViewById(R.id.recyclerview_wa_image);
        View imageRow = row(imageGrid, 0);
        // Saved rows hide the download icon.
        assertEquals(View.GONE, imageRow.findViewById(R.id.imageView_wa_image_download).getVisibility());
        imageRow.findViewById(R.id.imageView_wa_image_delete).performClick();
        assertFalse(new File(savedImages.get(0)).exists());
        // With two images, deleting row 0 must leave only the former row 1, so the list is updated
        // in place as well as on disk.
        assertEquals(savedImages.subList(1, 2), paths(SavedImagesFragment.images));
        assertEquals("Image Deleted", toast());

        String video = SavedVideosFragment.videos.get(1).path;
        // The saved video grid uses the same view id as the image grid.
        RecyclerView videoGrid = SavedVideosFragment.rootView.findViewById(R.id.recyclerview_wa_image);
        row(videoGrid, 1).findViewById(R.id.imageView_wa_image_delete).performClick();
        assertFalse(new File(video).exists());
        // Two videos minus the deleted row 1 leave 1.
        assertEquals(1, SavedVideosFragment.videos.size());
        assertEquals("Video is Deleted", toast());

        write(images, "d.jpeg");
        refresh(SavedImagesFragment.rootView.findViewById(R.id.ref));
        // One image left plus d.jpeg gives 2, so the saved tab must also accept .jpeg.
        assertEquals(2, SavedImagesFragment.images.size());
    }

    // Swipe-to-refresh calls the listener the fragment registered
    private static void refresh(SwipeRefreshLayout layout) throws Exception {
        // The private `mListener` field is read by reflection so the listener can be called
        // without a swipe gesture; if the library renames it, `getDeclaredField` throws
        // `NoSuchFieldException`.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        // The indicator must already be off when `onRefresh` returns, so the reload has to finish
        // within the call.
        assertFalse(layout.isRefreshing());
    }

    // The files of a folder with the given endings, in the order the folder lists them
    private static List<String> names(File dir, String... endings) {
        List<String> kept = new ArrayList<>();
        // `dir` must be an existing folder: `listFiles` returns null otherwise and the loop
        // throws.
        for (File file : dir.listFiles()) {
            // A name that matches two endings would be added twice; the endings passed here never
            // overlap.
            for (String ending : endings) {
                if (file.getName().endsWith(ending)) {
                    kept.add(file.getAbsolutePath());
                }
            }
        }
        return kept;
    }

    /**
     * Keeps each `MediaFile`'s `path` in list order, so lists can be compared with `names`.
     */
    private static List<String> paths(List<MediaFile> files) {
        List<String> paths = new ArrayList<>();
        for (MediaFile file : files) {
            paths.add(file.path);
        }
        return paths;
    }

    /**
     * Reduces paths to bare file names for `assertArrayEquals`.
     */
    private static String[] fileNames(List<MediaFile> files) {
        return paths(files).stream().map(path -> new File(path).getName()).toArray(String[]::new);
    }
}
