/*
 * Switches the home screen between three top tabs. Tabs 0 and 2 swap a cached fragment into the
 * content frame, while tab 1 hides that frame and shows a hall area. The hall's tabs and pager are
 * filled only after the hall categories load from the server. initView wires the views and shows
 * tab 0, and initData requests the categories for setupHall.
 */
package com.zaldavex.voice.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.zaldavex.voice.R;
import com.zaldavex.voice.adapter.PageFragmentAdapter;
import com.zaldavex.voice.base.BaseFragment;
import com.zaldavex.voice.modle.HallTypeBean;
import com.zaldavex.voice.ui.CuckooSearchActivity;
import com.zaldavex.voice.utils.ViewUtils;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Home tab: "关注" (followed rooms), "大厅" (one room list per hall category) and "交友" (make-friend
 * rooms), plus the search entry.
 */
public class MainHomeFragment extends BaseFragment {
    /**
     * Index 1 stays null because the hall never goes through the content frame. The instances at 0
     * and 2 are reused each time their tab is picked.
     */
    private final Fragment[] pages = {new FollowListFragment(), null, new MakeFriendListFragment()};
    private View content;
    private View hallLayout;
    private TabLayout hallTab;
    private ViewPager hallPager;

    @Override
    protected int getLayoutId() {
        return R.layout.main_home_fragment;
    }

    @Override
    protected void initView(View view) {
        ViewUtils.setStatusBarPadding(view.findViewById(R.id.bg));
        content = view.findViewById(R.id.fl_content);
        hallLayout = view.findViewById(R.id.ll_hall);
        hallTab = view.findViewById(R.id.tab1);
        hallPager = view.findViewById(R.id.vp);
        // The fragment is the click handler, and onClick filters by view id.
        view.findViewById(R.id.iv_search).setOnClickListener(this);
        TabLayout homeTab = view.findViewById(R.id.tab);
        ViewUtils.setupHomeTabs(homeTab);
        homeTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Adding the listener does not call it for the tab already selected, so page 0 is shown
        // directly.
        showPage(0);
    }

    /** Page 1 is the hall (its own tabs and pager); the others go into the content frame. */
    private void showPage(int position) {
        hallLayout.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        content.setVisibility(position == 1 ? View.GONE : View.VISIBLE);
        // Position 1 must never reach pages[], whose slot there is null.
        if (position != 1) {
            pages[position].setUserVisibleHint(true);
            // replace removes whatever fragment the frame held, so only one of the two cached
            // pages is attached at a time.
            getChildFragmentManager().beginTransaction().replace(R.id.fl_content, pages[position]).commit();
        }
    }

    @Override
    protected void initEvent(View view) {
    }

    @Override
    protected void initData(View view) {
        Api.getHallTypes(new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getContext();
            }

            @Override
            public void onSuccess(String json, Call call, Response response) {
                HallTypeBean bean = new Gson().fromJson(json, HallTypeBean.class);
                // Only code 1 counts as success. On any other code the hall tabs and pager stay
                // empty.
                if (bean.getCode() == 1) {
                    setupHall(bean);
                }
            }
        });
    }

    private void setupHall(HallTypeBean bean) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        // Categories map to pages by order: the n-th category gets the n-th fragment, title and
        // tab.
        for (HallTypeBean.DataBean type : bean.getData()) {
            fragments.add(new VoiceListFragment().setArgs(type.getName(), type.getId()));
            titles.add(type.getName());
        }
        hallPager.setAdapter(new PageFragmentAdapter(getChildFragmentManager(), fragments));
        ViewUtils.setupHallTabs(hallTab, titles);
        hallTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab clicks move the pager here, and the page-change listener added below moves
                // the tab on a swipe, so the two stay in step.
                hallPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        hallPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(hallTab));
    }

    @Override
    protected void refreshViews(View view) {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_search) {
            startActivity(new Intent(getContext(), CuckooSearchActivity.class));
        }
    }
}
