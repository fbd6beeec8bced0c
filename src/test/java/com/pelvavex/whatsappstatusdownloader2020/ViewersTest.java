/*
 * Robolectric tests for the screens opened from grid rows: the paged image viewer, the video
 * player and the paged video viewer. `openFromRow` clicks a row, lets queued work run, and starts
 * the activity from the intent that was asked for, so the viewer gets the real extras. The tests
 * check which buttons are shown for status and saved files, what share intents are sent through
 * `assertShared`, what saving and deleting do on disk, and how the viewers keep the fragments'
 * static lists in step. `openSavedImage` opens a new main screen each time, so saved lists are
 * read again from disk.
 */
package com.pelvavex.whatsappstatusdownloader2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelvavex.whatsappstatusdownloader2020.Activity.MainActivity;
import com.pelvavex.whatsappstatusdownloader2020.Activity.VideoPlayer;
import com.pelvavex.whatsappstatusdownloader2020.Viewer.ImageViewer;
import com.pelvavex.whatsappstatusdownloader2020.Viewer.VideoViewer;

import org.junit.Test;

import java.io.File;
import java.io.IOException;

import app.status.ui.SavedImagesFragment;
import app.status.ui.SavedVideosFragment;
import app.status.ui.legacy.LegacyImagesFragment;
import app.status.ui.legacy.LegacyVideosFragment;
import app.status.ui.legacy.SaveTabsFragment;

public class ViewersTest extends AppTestBase {

    @Test
    public void imageViewerSharesAndSavesStatusImages() throws IOException {
        write(storage("WhatsApp/Media/.Statuses"), "a.jpg");
        write(storage("WhatsApp/Media/.Statuses"), "b.jpg");
        openMain();
        // Opening row 1 of two images must give a pager of 2 at page 1.
        ImageViewer viewer = openFromRow(ImageViewer.class, LegacyImagesFragment.rootView, R.id.recyclerview_wa_image, 1);
        ViewPager pager = viewer.findViewById(R.id.idViewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Status images show download and hide delete.
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.iddownload).getVisibility());
        assertEquals(View.GONE, viewer.findViewById(R.id.iddelete).getVisibility());
        String shown = LegacyImagesFragment.images.get(1).path;

        // Each click starts one chooser; `assertShared` reads them in order.
        viewer.findViewById(R.id.idwhatsapp).performClick();
        // The WhatsApp button aims the send intent at the `WHATSAPP` package; the plain share
        // button sets no package, so any app can take it.
        assertShared(WHATSAPP, "image/*", shown);
        viewer.findViewById(R.id.idshare).performClick();
        assertShared(null, "image/*", shown);

        viewer.findViewById(R.id.iddownload).performClick();
        assertTrue(new File(storage("StatusDownloader/Images"), new File(shown).getName()).exists());
        // The viewer's success text is not the grid's "Image Saved".
        assertEquals("Image Saved SuccessFully", toast());
    }

    @Test
    public void imageViewerDeletesSavedImagesAndClosesWhenEmpty() throws IOException {
        File saved = storage("StatusDownloader/Images");
        write(saved, "a.jpg");
        write(saved, "b.jpg");
        ImageViewer viewer = openSavedImage(0);
        ViewPager pager = viewer.findViewById(R.id.idViewpager);
        assertEquals(View.GONE, viewer.findViewById(R.id.iddownload).getVisibility());
        // The path is taken before the delete, since the delete removes it from `items`.
        String first = viewer.items.get(0).path;

        viewer.findViewById(R.id.iddelete).performClick();
        assertFalse(new File(first).exists());
        assertEquals(1, pager.getAdapter().getCount());
        // The viewer and the saved tab must share the same remaining entries, so the grid shows
        // the delete too.
        assertEquals(viewer.items, SavedImagesFragment.images);
        assertEquals("Image Deleted", toast());
        // With one page left the viewer stays open; deleting the last one must finish it.
        assertFalse(viewer.isFinishing());

        viewer.findViewById(R.id.iddelete).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void imageViewerPositionAfterADelete() throws IOException {
        File saved = storage("StatusDownloader/Images");
        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg", "d.jpg"}) {
            write(saved, name);
        }
        ImageViewer middle = openSavedImage(1);
        String next = middle.items.get(2).path;
        middle.findViewById(R.id.iddelete).performClick();
        // Deleting page 1 of 4 must show the entry that was at index 2, which now sits at index 1.
        assertEquals(next, middle.items.get(((ViewPager) middle.findViewById(R.id.idViewpager)).getCurrentItem()).path);

        write(saved, "e.jpg");
        // A new main screen reads the folder again: 3 left plus e.jpg give 4, and page 3 is the
        // last.
        ImageViewer last = openSavedImage(3);
        last.findViewById(R.id.iddelete).performClick();
        // After deleting the last of 4 pages, 3 remain and the pager must move back to the new
        // last page, index 2.
        assertEquals(2, ((ViewPager) last.findViewById(R.id.idViewpager)).getCurrentItem());
    }

    @Test
    public void videoPlayerPlaysSharesAndSavesStatusVideos() throws IOException {
        write(storage("WhatsApp/Media/.Statuses"), "a.mp4");
        MainActivity main = openMain();
        selectTab(main, 1);
        VideoPlayer player = openFromRow(VideoPlayer.class, LegacyVideosFragment.rootView, R.id.recyclerview_wa_video, 0);
        String path = LegacyVideosFragment.videos.get(0).path;
        // The video view is given the file path itself as its URI string.
        assertEquals(path, shadowOf((VideoView) player.findViewById(R.id.videoplayer)).getVideoURIString());
        assertEquals(View.GONE, player.findViewById(R.id.iddelete).getVisibility());

        player.findViewById(R.id.idwhatsapp).performClick();
        assertShared(WHATSAPP, "video/*", path);
        player.findViewById(R.id.idshare).performClick();
        assertShared(null, "video/*", path);

        player.findViewById(R.id.iddownload).performClick();
        assertTrue(new File(storage("StatusDownloader/Videos"), "a.mp4").exists());
        // The text has no trailing space, unlike the grid's "Video Saved ".
        assertEquals("Video Saved", toast());
    }

    @Test
    public void videoPlayerDeletesSavedVideoAndCloses() throws IOException {
        File video = write(storage("StatusDownloader/Videos"), "a.mp4");
        write(storage("StatusDownloader/Images"), "b.jpg");
        MainActivity main = openMain();
        selectTab(main, 2);
        // The inner pager is moved to its second page, the saved videos, and `idle()` lets it
        // settle before `SavedVideosFragment.rootView` is used.
        SaveTabsFragment.viewPager.setCurrentItem(1);
        idle();
        VideoPlayer player = openFromRow(VideoPlayer.class, SavedVideosFragment.rootView, R.id.recyclerview_wa_image, 0);
        assertEquals(View.GONE, player.findViewById(R.id.iddownload).getVisibility());

        player.findViewById(R.id.iddelete).performClick();
        assertFalse(video.exists());
        // A saved video is one file, so deleting it closes the player.
        assertTrue(player.isFinishing());
        assertEquals("Video Deleted", toast());
        assertTrue(SavedVideosFragment.videos.isEmpty());
        // The delete must clear only the video list; the saved image stays listed.
        assertEquals(1, SavedImagesFragment.images.size());
    }

    @Test
    public void videoViewerPagesThroughStatusVideosFromTheGivenPage() throws IOException {
        write(storage("WhatsApp/Media/.Statuses"), "a.mp4");
        write(storage("WhatsApp/Media/.Statuses"), "b.mp4");
        write(storage("WhatsApp/Media/.Statuses"), "c.jpg");
        MainActivity main = openMain();
        selectTab(main, 1);
        // Here `video_path` is an int page index, not a path string as for `VideoPlayer`.
        VideoViewer viewer = start(VideoViewer.class, new Intent(app, VideoViewer.class).putExtra("video_path", 1));
        ViewPager pager = viewer.findViewById(R.id.idViewpager);
        // c.jpg is skipped, so two status videos are paged, starting at page 1.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.iddelete).getVisibility());
        // The viewer pages over the status list; the saved video list stays empty.
        assertTrue(SavedVideosFragment.videos.isEmpty());
    }

    private ImageViewer openSavedImage(int position) {
        MainActivity main = openMain();
        selectTab(main, 2);
        return openFromRow(ImageViewer.class, SavedImagesFragment.rootView, R.id.recyclerview_wa_image, position);
    }

    // Taps a grid row and starts the activity it asks for, after the interstitial
    private <T extends android.app.Activity> T openFromRow(Class<T> type, View root, int gridId, int position) {
        row((RecyclerView) root.findViewById(gridId), position).performClick();
        idle();
        // The activity is created from the intent the row asked for, so extras such as `POSITION`
        // reach it.
        return start(type, nextStarted());
    }

    private void assertShared(String packageName, String type, String path) {
        // Reads the next started intent, which must be a chooser wrapping one `ACTION_SEND`.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(packageName, send.getPackage());
        assertEquals(type, send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream must be a content URI whose authority is the app's package name, not a raw
        // file path; only the file name at the end of its path is checked.
        assertEquals(app.getPackageName(), uri.getAuthority());
        assertTrue(uri.getPath().endsWith(new File(path).getName()));
    }
}
