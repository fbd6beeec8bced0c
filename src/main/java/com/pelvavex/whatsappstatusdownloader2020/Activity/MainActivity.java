/*
 * Main screen: a tabbed pager under a toolbar, with a navigation drawer that picks which of three
 * package names is active and links to help, sharing, feedback and the policy page. onCreate wires
 * the layout, the banner container, the tabs and the drawer. A drawer choice checks that its
 * package is installed; if so, it stores the package in SplashScreen.currentPackage, which
 * onOptionsItemSelected later reads to decide what to launch. If it is not installed, the pager is
 * hidden and a notice text is shown instead.
 */
package com.pelvavex.whatsappstatusdownloader2020.Activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;

import app.ads.admost.AdHelper;
import app.adapters.TabPagerAdapter;
import app.listeners.TabPageListener;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.pelvavex.whatsappstatusdownloader2020.R;

import d.a.a.e_2;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public Activity activity;
    /**
     * This field is static, so all instances share it and the latest onCreate overwrites it; it
     * stays set after that activity ends.
     */
    public static ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Shown in place of the pager when the chosen package is not installed.
     */
    public TextView notInstalledText;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);


        // The toolbar is set up here because the drawer toggle below is attached to it.
        androidx.appcompat.widget.Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Must be set before onNavigationItemSelected or feedBack run, since both start
        // activities from it.
        this.activity = this;

        RelativeLayout relativeLayout = findViewById(R.id.relativeBanner);
        AdHelper.showBanner(this, relativeLayout);

        this.tabLayout = findViewById(R.id.tablayout);
        this.viewPager = findViewById(R.id.viewPager);
        this.notInstalledText = findViewById(R.id.text_NOT_INSTALLED);

        // setupWithViewPager later builds the tabs from this adapter's pages and titles.
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(tabPagerAdapter);

        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#004c40"));

        // Converts 3 dp to pixels: density 2.0 gives 6 px, and 2.625 gives 7.875, which the cast
        // truncates to 7 px.
        final float scale = getResources().getDisplayMetrics().density;
        int pixels = (int) (3 * scale);
        tabLayout.setSelectedTabIndicatorHeight(pixels);

        // Unselected tabs use black text and the selected tab uses white.
        tabLayout.setTabTextColors(Color.parseColor("#000000"), Color.parseColor("#FFFFFF"));
        tabLayout.setupWithViewPager(viewPager);

        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        final NavigationView navigationView = findViewById(R.id.nav_view);

        // The two string ids are the toggle's accessibility descriptions for opening and closing
        // the drawer.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawer.addDrawerListener(toggle);
        // Sync the drawer indicator with the current drawer state
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint keeps each menu icon in its own colors.
        navigationView.setItemIconTintList(null);

        // The single-listener setter replaces only a listener set the same way, not those that
        // setupWithViewPager added.
        viewPager.setOnPageChangeListener(new TabPageListener(this));
    }

    /**
     * The first three ids select a package; the others open screens or intents. The drawer closes
     * and true is returned for every item, unknown ids included.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        int id = item.getItemId();
        // Each of the three package branches follows the same steps with its own resource name. If
        // the package is absent, hide the pager, show the notice and a message; if present, store
        // it and show the pager again.
        if (id == R.id.nav_status) {
            if (!isPackageInstalled(getResources().getString(R.string.whatsapp_packagename))) {
                viewPager.setVisibility(View.GONE);
                notInstalledText.setVisibility(View.VISIBLE);
                e_2.a(MainActivity.this, "You have not installed Whatsapp !", Toast.LENGTH_LONG).show();
            } else {
                // onOptionsItemSelected and ShareWhatsAppListener read this static value later.
                SplashScreen.currentPackage = getResources().getString(R.string.whatsapp_packagename);
                viewPager.setVisibility(View.VISIBLE);
                notInstalledText.setVisibility(View.GONE);
            }
        } else if (id == R.id.nav_wabusiness) {
            if (!isPackageInstalled(getResources().getString(R.string.whatsapp_Businness_packagename))) {
                viewPager.setVisibility(View.GONE);
                notInstalledText.setVisibility(View.VISIBLE);
                e_2.a(MainActivity.this, "You have not installed Whatsapp Bussiness !", Toast.LENGTH_LONG).show();
            } else {
                SplashScreen.currentPackage = getResources().getString(R.string.whatsapp_Businness_packagename);
                viewPager.setVisibility(View.VISIBLE);
                notInstalledText.setVisibility(View.GONE);
            }

        } else if (id == R.id.nav_gbwhatsapp) {
            if (!isPackageInstalled(getResources().getString(R.string.whatsapp_GB_packagename))) {
                viewPager.setVisibility(View.GONE);
                notInstalledText.setVisibility(View.VISIBLE);
                e_2.a(MainActivity.this, "You have not installed GB Whatsapp !", Toast.LENGTH_LONG).show();
            } else {
                SplashScreen.currentPackage = getResources().getString(R.string.whatsapp_GB_packagename);
                viewPager.setVisibility(View.VISIBLE);
                notInstalledText.setVisibility(View.GONE);
            }

        } else if (id == R.id.nav_how_to_use) {
            startActivity(new Intent(this.activity, Slider.class));
        } else if (id == R.id.nav_share) {
            shareApp();
        } else if (id == R.id.nav_feedback) {
            feedBack();
        } else if (id == R.id.nav_privacy_policy) {
            openPrivacyPolicy();
        }
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, and that exception is the
     * only path to false.
     */
    public final boolean isPackageInstalled(String packageName) {
        PackageManager packageManager = getPackageManager();
        boolean installed;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException ex) {
            installed = false;
        }
        return installed;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Chooses what to open from SplashScreen.currentPackage; only the Business branch also
     * requires the action_Whatsapp id. If currentPackage matches none of the three names, for
     * example while it is still empty, the item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_Whatsapp && SplashScreen.currentPackage.equals(getResources().getString(R.string.whatsapp_Businness_packagename))) {
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getResources().getString(R.string.whatsapp_Businness_packagename));
            // getLaunchIntentForPackage returns null when no launchable activity exists, so the
            // message replaces the launch.
            if (launchIntent != null) {
                startActivity(launchIntent);
            } else {
                e_2.a(this, "Whatsapp Businness is not Installed", Toast.LENGTH_SHORT).show();
            }
            // This runs after either outcome above.
            e_2.b(this, "Open Whatsapp Businness", Toast.LENGTH_SHORT).show();

        } else if (SplashScreen.currentPackage.equals(getResources().getString(R.string.whatsapp_packagename))) {
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getResources().getString(R.string.whatsapp_packagename));
            if (launchIntent != null) {
                startActivity(launchIntent);
            } else {
                e_2.a(this, "Whatsapp is not Installed", Toast.LENGTH_SHORT).show();
            }
            e_2.b(this, "Open Whatsapp", Toast.LENGTH_SHORT).show();

        } else if (SplashScreen.currentPackage.equals(getResources().getString(R.string.whatsapp_GB_packagename))) {
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getResources().getString(R.string.whatsapp_GB_packagename));
            if (launchIntent != null) {
                startActivity(launchIntent);
            } else {
                e_2.a(this, "GB Whatsapp is not Installed", Toast.LENGTH_SHORT).show();
            }
            e_2.b(this, "Open GB Whatsapp", Toast.LENGTH_SHORT).show();
        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    public void openPrivacyPolicy() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://privacy.example/policy.html"));
        startActivity(intent);
    }

    /**
     * Sends a plain-text store link built from this app's own package id through a chooser.
     */
    public void shareApp() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share to your friends");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    /**
     * Tries the market scheme first, using the package id read through activity, which onCreate
     * must already have set.
     */
    private void feedBack() {
        String packageName = this.activity.getPackageName();
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("market://details?id=");
            sb.append(packageName);
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sb.toString())));
        } catch (ActivityNotFoundException e) {
            // No store app available, open the store page in a browser instead
            StringBuilder webUrl = new StringBuilder().append("http://play.google.com/store/apps/details?id=").append(packageName);
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl.toString())));
        }

    }
}
