/*
 * Backs a ViewPager2 with fragments registered through addFrag. A parallel title list is kept, so
 * position n gives both fragment n and title n.
 */
package com.alvonor.imageconverter.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments with a title each, in the order they were added.
 */
public class ViewPagerAdapter extends FragmentStateAdapter {

    private final List<Fragment> fragmentList = new ArrayList<>();
    private final List<String> titleList = new ArrayList<>();

    public ViewPagerAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    /**
     * Both lists grow together, which keeps their indexes aligned. Nothing here notifies the
     * adapter, so every page should be added before the pager first reads getItemCount.
     */
    public void addFrag(Fragment fragment, String title) {
        fragmentList.add(fragment);
        titleList.add(title);
    }

    /**
     * This is not a FragmentStateAdapter method; titles are only used if a caller asks for them by
     * position.
     */
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getItemCount() {
        return fragmentList.size();
    }
}
