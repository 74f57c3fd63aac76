/*
 * Serves a fixed list of fragments to a ViewPager through FragmentPagerAdapter, one page per
 * fragment. It resolves page titles from the fragment itself, then from an optional titles list,
 * then from a numbered default.
 */
package com.zaldavex.voice.adapter;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.zaldavex.voice.base.BaseFragment;

import java.util.List;

public class PageFragmentAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles = null;

    public PageFragmentAdapter(androidx.fragment.app.FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A non-empty page name from a BaseFragment takes priority even when a titles list is set.
        if (fragments.get(position) instanceof BaseFragment) {
            BaseFragment baseFragment = (BaseFragment) fragments.get(position);
            if (!TextUtils.isEmpty(baseFragment.getPageName())) {
                return baseFragment.getPageName();
            }
        }
        if (titles == null) {
            // The fallback title is one-based: position 0 gives "第1页".
            return "第" + (position + 1) + "页";
        } else {
            // Once set, the titles list must have an entry at every position whose fragment gives
            // no page name, or get throws.
            return titles.get(position);
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }
}
