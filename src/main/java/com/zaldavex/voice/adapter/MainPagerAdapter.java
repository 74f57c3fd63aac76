/*
 * Serves a fixed list of fragments to a ViewPager and keeps them alive. Pages that leave the pager
 * are hidden instead of detached, and they are shown again when they return. Titles come from a
 * separate list set through setFragments.
 */
package com.zaldavex.voice.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment 分页适配器，切换时显示/隐藏而不销毁
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;
    private FragmentManager fragmentManager;

    public MainPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        fragmentManager = fm;
    }

    /**
     * Sets the tab titles. titles stays null until this runs, so it must be called before
     * getPageTitle, with one entry per fragment.
     */
    public void setFragments(List<String> title) {
        titles = title;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // super attaches or reuses the fragment. A separate transaction then makes it visible
        // again in case an earlier destroyItem hid it.
        fragmentManager.beginTransaction().show(fragment).commit();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // super is not called, so the fragment stays attached and is only hidden. It is looked up
        // by position rather than taken from object.
        Fragment fragment = fragments.get(position);
        fragmentManager.beginTransaction().hide(fragment).commit();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
