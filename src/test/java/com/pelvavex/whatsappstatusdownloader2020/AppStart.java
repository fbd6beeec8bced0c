/*
 * Drives the launch by hand instead of through AppTestBase: it seeds the package manager and
 * external storage, launches the manifest's launcher intent and answers any permission request
 * with grants. It then drains the started-activity queue and relaunches each intent aimed at this
 * app, pausing and stopping the screen before it. The last activity reached is the one whose
 * visible texts are printed and whose decor view is drawn into the PNG.
 */
package com.pelvavex.whatsappstatusdownloader2020;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's start on the Android host: Robolectric creates MyAppClass and the launcher activity
 * named in the manifest, on a phone that has WhatsApp and a few statuses (from stubs/statuses).
 * The storage request is answered with a grant, each activity the app starts is launched, and the
 * screen that the user then sees is printed and saved as a PNG.
 * Run: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsapp);
        File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        statuses.mkdirs();
        // The stubs/statuses folder must exist relative to the working directory; otherwise
        // listFiles returns null and the loop throws. REPLACE_EXISTING lets reruns overwrite
        // earlier copies.
        for (File sample : new File("stubs/statuses").listFiles()) {
            Files.copy(sample.toPath(), new File(statuses, sample.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> screen = launch(launch);

        // The request is null when the launcher asked for nothing, and then no answer is sent.
        ShadowActivity.PermissionsRequest request = shadowOf(screen.get()).getLastRequestedPermission();
        if (request != null) {
            shadowOf(app).grantPermissions(request.requestedPermissions);
            // One grant per requested permission, in the same order, as the host's result array
            // pairs them.
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            screen.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
        // Advancing the clock three seconds runs work posted with a delay, such as the splash
        // screen's timed move on, so its started intents are queued before the loop reads them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // Intents for other apps (the permission dialog, a browser) are not this app's screens
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            // Implicit intents carry no component and are passed over by this check.
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                screen.pause().stop();
                screen = launch(next);
            }
        }

        // Whichever controller the loop launched last; if no intent matched, this is the launcher
        // screen.
        Activity shown = screen.get();
        List<String> texts = new ArrayList<>();
        collectTexts(shown.getWindow().getDecorView(), texts);
        System.out.println("On screen: " + shown.getClass().getName());
        System.out.println("Texts: " + texts);

        View root = shown.getWindow().getDecorView();
        // Sized from the layout that setup performed; createBitmap throws if either side is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/app-start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
    }

    // Launches an intent's activity as the host does, and lets its posted work run
    private static ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
        // Needs an explicit component; a class name that does not load, or is not an Activity,
        // throws here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, resume and visible, so its views are
        // attached and laid out.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static void collectTexts(View view, List<String> texts) {
        // Hidden views, and pages scrolled off the screen, show nothing
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
