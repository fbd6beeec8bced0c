/*
 * Start screen with native and banner ad containers and a start button. A back press opens a
 * custom exit dialog instead of leaving. startIntent is read and written through the static
 * getStartIntent and setStartIntent, which take the activity explicitly. Pred opens the url string
 * resource in a Custom Tab in the same way as Slider.Pred.
 */
package com.pelvavex.whatsappstatusdownloader2020.Activity;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import app.ads.admost.AdHelper;
import app.listeners.CustomTabsClickListener;
import app.listeners.DismissDialogClickListener;
import app.listeners.FinishAppClickListener;
import app.listeners.MainButtonClickListener;

import com.pelvavex.whatsappstatusdownloader2020.R;

import pl.droidsonroids.gif.GifImageView;

public class StartActivity extends AppCompatActivity {

    public Button startButton;
    /**
     * Null until setStartIntent stores one.
     */
    public Intent startIntent;

    public static Intent getStartIntent(StartActivity activity) {
        return activity.startIntent;
    }

    // Stores the intent and hands it back to the caller
    public static Intent setStartIntent(StartActivity activity, Intent startIntent) {
        activity.startIntent = startIntent;
        return startIntent;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_start);

        RelativeLayout relativeLayout = findViewById(R.id.relativeNative);
        AdHelper.showNative(this, relativeLayout);

        // The variable is reused; showNative above has already received the first container.
        relativeLayout = findViewById(R.id.relativeBanner);
        AdHelper.showBanner(this, relativeLayout);

        this.startButton = findViewById(R.id.btnLetsStart);
        this.startButton.setOnClickListener(new MainButtonClickListener(this));
    }

    /**
     * Does not call super, so a back press never closes the activity by itself; each press builds
     * a new dialog, and leaving depends on FinishAppClickListener.
     */
    @Override
    public void onBackPressed() {

        final Dialog dialog = new Dialog(this);
        // The transparent window background means only the exit_dialog layout's own background
        // shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This must run before setContentView, because requesting a window feature after content
        // is added throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Non-cancelable: back presses and outside touches do not dismiss it, so the two buttons
        // are the only way out.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.exit_dialog);

        // Looked up through dialog, so this is the dialog's own container, not the activity's
        // one.
        RelativeLayout relativeLayout = dialog.findViewById(R.id.relativeNative);
        AdHelper.showNative(this, relativeLayout);

        final GifImageView gifView = dialog.findViewById(R.id.quiz);
        gifView.setOnClickListener(new CustomTabsClickListener(this));


        // These lookups go through the dialog, so exit_dialog must contain both ids or
        // setOnClickListener fails on null.
        final Button yesButton = dialog.findViewById(R.id.ButtonYES);
        final Button noButton = dialog.findViewById(R.id.ButtonNO);
        yesButton.setOnClickListener(new FinishAppClickListener(StartActivity.this, dialog));
        noButton.setOnClickListener(new DismissDialogClickListener(StartActivity.this, dialog));

        dialog.show();
    }

    /**
     * Same steps as Slider.Pred: a Custom Tab for the url resource whose action button, with
     * request code 100 and FLAG_UPDATE_CURRENT, reopens that address through a plain ACTION_VIEW
     * intent.
     */
    public void Pred(View v) {
        CustomTabsIntent.Builder intentBuilder= new  CustomTabsIntent.Builder(null);

        intentBuilder.setToolbarColor(ContextCompat.getColor(this,R.color.colorPrimaryDark));
        intentBuilder.addDefaultShareMenuItem();

        Intent intent =new Intent( Intent.ACTION_VIEW);
        Bundle extras = new Bundle();

        extras.putBinder(CustomTabsIntent.EXTRA_SESSION,null);
        intent.putExtras(extras);
        intent.putExtra(CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS, true);

        Bitmap actionIcon = BitmapFactory.decodeResource(getResources(),R.drawable.ic_launcher_background);


        intent.setData(Uri.parse(getResources().getString(R.string.url)));
        PendingIntent pendingIntent = PendingIntent.getActivity(this,100,intent,PendingIntent.FLAG_UPDATE_CURRENT);

        intentBuilder.setActionButton(actionIcon,"Android",pendingIntent,true);
        intentBuilder.setShowTitle(true);
        CustomTabsIntent customTabsIntent = intentBuilder.build();
        Uri uri = Uri.parse(getResources().getString(R.string.url));
        customTabsIntent.intent.setData(uri);
        // startAnimationBundle is null because no start animations were set.
        ContextCompat.startActivity(this,customTabsIntent.intent,customTabsIntent.startAnimationBundle);
    }
}
