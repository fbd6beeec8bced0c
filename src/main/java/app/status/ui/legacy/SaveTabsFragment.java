/*
 * Hosts a tabbed pager whose pages come from a SavedStatusPagerAdapter; setupWithViewPager keeps
 * the tab strip in step with the pager.
 */
package app.status.ui.legacy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.adapters.SavedStatusPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.pelvavex.whatsappstatusdownloader2020.R;

public class SaveTabsFragment extends Fragment {


    /**
     * These fields are static, so each onCreateView replaces the values seen through the class.
     */
    public static  View rootView;
    public static ViewPager viewPager;
    public static TabLayout tabLayout;
    public static SavedStatusPagerAdapter pagerAdapter;
    public SaveTabsFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_save, container, false);
        tabLayout = rootView.findViewById(R.id.idSaveTablayout);
        viewPager = rootView.findViewById(R.id.idSaveViewPager);
        // The child fragment manager makes the pages nested fragments owned by this fragment
        // rather than by the activity.
        pagerAdapter = new SavedStatusPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        return rootView;
    }
}
