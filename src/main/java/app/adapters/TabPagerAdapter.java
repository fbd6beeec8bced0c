/*
 * Feeds the main screen's pager three fixed pages and their tab titles by position. getCount,
 * getPageTitle and getItem must all agree on positions 0 to 2, and any other position gets null
 * from both switches.
 */
package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.status.ui.legacy.LegacyImagesFragment;
import app.status.ui.legacy.LegacyVideosFragment;
import app.status.ui.legacy.SaveTabsFragment;

/**
 * The main screen's three tabs: 0 is status images, 1 is status videos and 2 is the saved tabs.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // Raising this without adding cases would hand the pager a null fragment from getItem's
        // default branch.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "images";
            case 1:
                return "videos";
            case 2:
                return "saved";
            default:
                return null;
        }
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new LegacyImagesFragment();
            case 1:
                return new LegacyVideosFragment();
            case 2:
                return new SaveTabsFragment();
            default:
                return null;
        }
    }
}
