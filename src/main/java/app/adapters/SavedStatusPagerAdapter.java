/*
 * Supplies two fixed tabs: position 0 is SavedImagesFragment, titled saved image, and position 1
 * is SavedVideosFragment, titled saved video. getItem builds a new fragment, and
 * FragmentPagerAdapter calls it only when no fragment exists yet for that position.
 */
package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import app.status.ui.SavedImagesFragment;
import app.status.ui.SavedVideosFragment;

public class SavedStatusPagerAdapter extends FragmentPagerAdapter {

    public SavedStatusPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        // This count limits positions to 0 and 1, so the null defaults below are not reached
        // through the pager.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "saved image";
            case 1:
                return "saved video";
            default:
                return null;
        }
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new SavedImagesFragment();
            case 1:
                return new SavedVideosFragment();
            default:
                return null;
        }
    }
}
