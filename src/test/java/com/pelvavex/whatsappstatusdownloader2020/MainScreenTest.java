/*
 * Checks the main screen after openMain has installed the WHATSAPP package, granted storage and
 * made it the current source. It covers the tabs and banner, the drawer's switching between
 * sources, and the drawer and options menu items that start other screens or apps. Tests read the
 * app's static fields, such as SplashScreen.currentPackage and the pagers held by MainActivity and
 * SaveTabsFragment, which resetSharedState clears first.
 */
package com.pelvavex.whatsappstatusdownloader2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.pelvavex.whatsappstatusdownloader2020.Activity.MainActivity;
import com.pelvavex.whatsappstatusdownloader2020.Activity.Slider;
import com.pelvavex.whatsappstatusdownloader2020.Activity.SplashScreen;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.status.ui.legacy.SaveTabsFragment;

public class MainScreenTest extends AppTestBase {
    private MainActivity main;

    @Before
    public void openMainScreen() {
        // Runs after the base class's reset, since JUnit runs a superclass's @Before methods
        // first.
        main = openMain();
    }

    @Test
    public void mainShowsTabsDrawerToggleAndBindsSavedTabs() {
        TabLayout tabs = main.findViewById(R.id.tablayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("saved", tabs.getTabAt(2).getText().toString());
        assertEquals(1, ((RelativeLayout) main.findViewById(R.id.relativeBanner)).getChildCount());
        // A navigation icon on the toolbar shows the drawer toggle was attached.
        assertNotNull(((Toolbar) main.findViewById(R.id.toolbar)).getNavigationIcon());

        // Beside tab 1, the saved page is already bound while it swipes in
        selectTab(main, 1);
        assertSame(SaveTabsFragment.pagerAdapter, SaveTabsFragment.viewPager.getAdapter());
        // Selecting directly and then idling, so the transaction that shows the page has run
        // before the checks.
        tabs.getTabAt(2).select();
        idle();
        assertSame(SaveTabsFragment.pagerAdapter, SaveTabsFragment.viewPager.getAdapter());
        // The inner tabs of the saved page, from SaveTabsFragment's own tab layout.
        assertEquals("saved video", SaveTabsFragment.tabLayout.getTabAt(1).getText().toString());
    }

    @Test
    public void drawerSwitchesToAnInstalledSource() {
        install(BUSINESS);
        // The source switches only because the package is installed; the next test shows the other
        // branch.
        select(R.id.nav_wabusiness);
        assertEquals(BUSINESS, SplashScreen.currentPackage);
        assertEquals(View.VISIBLE, MainActivity.viewPager.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.text_NOT_INSTALLED).getVisibility());
    }

    @Test
    public void drawerSourceNotInstalledHidesThePager() {
        select(R.id.nav_gbwhatsapp);
        // The current source stays unchanged when the chosen one is missing, and the pager is
        // hidden behind the not-installed text.
        assertEquals(WHATSAPP, SplashScreen.currentPackage);
        assertEquals(View.GONE, MainActivity.viewPager.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.text_NOT_INSTALLED).getVisibility());
        assertEquals("You have not installed GB Whatsapp !", toast());
    }

    @Test
    public void drawerOpensHowToUseShareAndPrivacyPolicy() {
        select(R.id.nav_how_to_use);
        assertEquals(Slider.class.getName(), nextStarted().getComponent().getClassName());

        select(R.id.nav_share);
        // The share action wraps its send intent in a chooser, so the text is read from the
        // wrapped intent.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));

        select(R.id.nav_privacy_policy);
        Intent privacy = nextStarted();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertNotNull(privacy.getData());
    }

    @Test
    public void feedbackOpensTheStoreAppOrFallsBackToTheWeb() {
        select(R.id.nav_feedback);
        // By default the shadow records any started intent without checking that it can be
        // handled, so the store link is the one recorded.
        assertEquals("market://details?id=" + app.getPackageName(), nextStarted().getDataString());

        String web = "http://play.google.com/store/apps/details?id=" + app.getPackageName();
        // With checks on, an intent nothing handles makes startActivity throw
        // ActivityNotFoundException. The store link has no handler, so the feedback action falls
        // back to the web link that handle registers.
        shadowOf(app).checkActivities(true);
        handle(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), "com.browser");
        select(R.id.nav_feedback);
        assertEquals(web, nextStarted().getDataString());
    }

    @Test
    public void optionsMenuOpensTheCurrentAppOrToastsItIsMissing() {
        shadowOf(main).clickMenuItem(R.id.action_Whatsapp);
        // With the package installed but no launcher activity, the menu item only toasts.
        assertTrue(ShadowToast.showedToast("Whatsapp is not Installed"));

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(WHATSAPP);
        ComponentName home = new ComponentName(WHATSAPP, "com.whatsapp.Main");
        // A main activity with a MAIN and LAUNCHER filter gives the package something to launch,
        // and the second click starts it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(home);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(home, filter);
        shadowOf(main).clickMenuItem(R.id.action_Whatsapp);
        assertEquals(home, nextStarted().getComponent());
        assertEquals("Open Whatsapp", toast());
    }

    private void select(int itemId) {
        NavigationView navigation = main.findViewById(R.id.nav_view);
        // Runs the item's action as a tap in the drawer would, then idles so its work completes.
        navigation.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    private void handle(Intent intent, String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        // Makes the intent resolve to an activity of the given package, named packageName plus
        // .Main.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
    }
}
