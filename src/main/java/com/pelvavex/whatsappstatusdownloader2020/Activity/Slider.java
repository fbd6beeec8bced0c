/*
 * Intro screen: a pager of four help slides, a banner container and a button handled by
 * SliderStartClickListener. onCreate builds the slides, the adapter and a color array of the same
 * length, then gives the pager a page-change listener that receives this activity. Pred opens the
 * url string resource in a Custom Tab.
 */
package com.pelvavex.whatsappstatusdownloader2020.Activity;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import app.ads.admost.AdHelper;
import app.adapters.IntroPagerAdapter;
import app.listeners.SliderColorPageListener;
import app.listeners.SliderStartClickListener;
import app.model.SlideItem;

import com.pelvavex.whatsappstatusdownloader2020.R;

import java.util.ArrayList;
import java.util.List;

public class Slider extends AppCompatActivity {

    public ViewPager viewPager;
    public IntroPagerAdapter adapter;
    public List<SlideItem> slides;
    public Button letsGoButton;
    /**
     * Null until onCreate fills it with four colors, as many as there are slides.
     */
    public Integer[] colors = null;
    public ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    public Intent intent;

    /**
     * Set in onCreate; a newer Slider overwrites it, and it stays set after the activity ends.
     */
    public static Activity activity;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_slider);
        // getSupportActionBar() returns null under a theme without an action bar, so this line
        // needs a theme that has one.
        getSupportActionBar().hide();

        activity = this;
        RelativeLayout relativeLayout = findViewById(R.id.relativeBanner);
        AdHelper.showBanner(this, relativeLayout);

        letsGoButton = findViewById(R.id.btnLetsGo);
        letsGoButton.setOnClickListener(new SliderStartClickListener(this));

        slides = new ArrayList<>();

        //slide 1
        slides.add(new SlideItem(R.drawable.image1,"Whatsapp","Go to Whatsapp/WP Business/GB Whatsapp, Check Desire Status and Story."));

        //slide 2
        slides.add(new SlideItem(R.drawable.image2,"Status Downloader","Come Back to app, Click on Any Image Or Video to view."));

        //slide 3
        slides.add(new SlideItem(R.drawable.image3,"Save Images/Videos","Click the save Button. The Images and videos is instantly saved to gallery."));

        //slide 4
        slides.add(new SlideItem(R.drawable.image4,"File Explorer","To use images and videos directly through File Explorer > StatusDownloader > Images."));

        adapter = new IntroPagerAdapter(slides, this);

        colors = new Integer[]{
                getResources().getColor(R.color.color1),
                getResources().getColor(R.color.color2),
                getResources().getColor(R.color.color3),
                getResources().getColor(R.color.color4)};

        viewPager =findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        // The padding is in raw pixels, not dp, so the 80 px side inset looks narrower on denser
        // screens.
        viewPager.setPadding(80, 0, 80, 0);
        viewPager.setOnPageChangeListener(new SliderColorPageListener(this));
    }

    /**
     * Builds a Custom Tab with a colored toolbar, a share item, a shown title and an action button
     * whose PendingIntent reopens the same address through a plain ACTION_VIEW intent.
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
        // Request code 100 with FLAG_UPDATE_CURRENT means a later call with a matching intent
        // reuses the existing PendingIntent and replaces its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,100,intent,PendingIntent.FLAG_UPDATE_CURRENT);

        intentBuilder.setActionButton(actionIcon,"Android",pendingIntent,true);
        intentBuilder.setShowTitle(true);
        CustomTabsIntent customTabsIntent = intentBuilder.build();
        Uri uri = Uri.parse(getResources().getString(R.string.url));
        customTabsIntent.intent.setData(uri);
        // startAnimationBundle stays null because no start animations were set on the builder.
        ContextCompat.startActivity(this,customTabsIntent.intent,customTabsIntent.startAnimationBundle);
    }
}
