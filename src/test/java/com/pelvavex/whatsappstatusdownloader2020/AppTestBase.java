/*
 * Every test class here extends this base. resetSharedState runs before each test to clear the
 * static state the app keeps across activities. The helpers then set the phone up in order,
 * installing packages and granting storage before start builds an activity. idle and wait drive
 * the main looper, while nextStarted and toast read what the last action produced.
 */
package com.pelvavex.whatsappstatusdownloader2020;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.pelvavex.whatsappstatusdownloader2020.Activity.MainActivity;
import com.pelvavex.whatsappstatusdownloader2020.Activity.SplashScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import app.status.ui.SavedImagesFragment;
import app.status.ui.SavedVideosFragment;
import app.status.ui.legacy.LegacyImagesFragment;
import app.status.ui.legacy.LegacyVideosFragment;
import app.status.ui.legacy.SaveTabsFragment;

/**
 * The phone the tests run on: the app's package, its storage permissions and the messaging apps
 * that are installed, and the folders the app reads and writes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static final String WHATSAPP = "com.whatsapp";
    public static final String BUSINESS = "com.whatsapp.w4b";
    public static final String GB = "com.gbwhatsapp";

    /**
     * Set afresh in resetSharedState, so helpers that use it work only inside a test.
     */
    protected Application app;

    @Before
    public void resetSharedState() throws ReflectiveOperationException {
        app = RuntimeEnvironment.getApplication();
        // The app keeps these in static fields, which outlive one test
        SplashScreen.currentPackage = "";
        LegacyImagesFragment.images.clear();
        LegacyVideosFragment.videos.clear();
        SavedImagesFragment.images.clear();
        SavedVideosFragment.videos.clear();
        MainActivity.viewPager = null;
        SaveTabsFragment.viewPager = null;
        // FileProvider keeps the storage root it first saw, and each test has its own storage
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so it is reached by reflection; the cleared map makes
        // the next FileProvider lookup read this test's storage root.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void tearDownGlide() {
        // Glide keeps one instance per process; tearing it down lets the next test's application
        // build its own.
        Glide.tearDown();
    }

    protected void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // A bare PackageInfo with only the name is enough for the package manager to count the
        // package as installed.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    protected void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    protected static File storage(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    /**
     * Creates missing folders, overwrites a file of the same name, and writes the file's own name
     * as its content, so each file is non-empty and can be told apart by its bytes.
     */
    protected static File write(File dir, String name) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes());
        }
        return file;
    }

    // The main screen as the start leaves it: storage granted and WhatsApp the current source
    protected MainActivity openMain() {
        install(WHATSAPP);
        grantStorage();
        // Set directly rather than through the splash screen, which moves on to the slider instead
        // of the main screen.
        SplashScreen.currentPackage = WHATSAPP;
        return start(MainActivity.class);
    }

    // A tap on one of the main screen's tabs
    protected static void selectTab(MainActivity main, int index) {
        ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(index).select();
        // Runs the tab listener's posted work and fragment transactions before the caller checks
        // the pages.
        idle();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    // A grid row, laid out as the screen shows it
    protected static View row(RecyclerView grid, int position) {
        // Exact 480 by 2000 specs force the grid to bind and lay out its rows; a position outside
        // what fits comes back null and throws here.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 2000);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Runs only tasks due now; wait also advances the clock so delayed posts run.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    protected Intent nextStarted() {
        // Removes the intent it returns from the queue, and gives null once the queue is empty.
        return shadowOf(app).getNextStartedActivity();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
