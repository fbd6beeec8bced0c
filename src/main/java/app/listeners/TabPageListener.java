/*
 * Listens to MainActivity's pager, and only page selection does work. That work relies on
 * SaveTabsFragment's static viewPager, pagerAdapter and tabLayout being assigned before page 2 is
 * first selected. The constructor keeps nothing.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.pelvavex.whatsappstatusdownloader2020.Activity.MainActivity;

import app.status.ui.legacy.SaveTabsFragment;

public class TabPageListener implements ViewPager.OnPageChangeListener {
    public TabPageListener(MainActivity mainActivity) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 2 hosts the saved tabs; reattach their pager each time it is shown.
        if (position==2)
        {
            SaveTabsFragment.viewPager.setAdapter(SaveTabsFragment.pagerAdapter);
            // This must follow setAdapter, because TabLayout builds its tabs from the adapter's
            // page titles.
            SaveTabsFragment.tabLayout.setupWithViewPager(SaveTabsFragment.viewPager);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
