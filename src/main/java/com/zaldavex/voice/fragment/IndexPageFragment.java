/*
 * Home screen pager that pairs a tab strip with a view pager of list pages: five fixed pages
 * (follow, recommend, novice, nearby, video) come first, followed by one page for each star level
 * in the config data. initView fills the parallel fragments and titles lists, gives both to one
 * PageFragmentAdapter, then links the tab segment to the pager. The search icon's click reaches
 * onClick through the generated binding class, which opens the search activity.
 */
package com.zaldavex.voice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.OnClick;

import com.zaldavex.voice.R;
import com.zaldavex.voice.adapter.PageFragmentAdapter;
import com.zaldavex.voice.base.BaseFragment;
import com.zaldavex.voice.ui.CuckooSearchActivity;
import com.http.okhttp.base.ConfigModel;
import com.http.okhttp.bean.StarLevelModel;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页滑动页面
 */
public class IndexPageFragment extends BaseFragment {

    /**
     * Parallel to titles: the fragment at index i is the page under the title at index i, so both
     * lists must grow in the same order.
     */
    private List<Fragment> fragments;
    /**
     * Raw list of tab labels, mixing string resources, fixed literals and level names from config.
     */
    private List titles;
    private PageFragmentAdapter adapter;
    private QMUITabSegment tabSegment;
    private QMUIViewPager viewPager;


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup root) {
        View view = inflater.inflate(R.layout.fragment_index_roll, root, false);
        return view;
    }

    @Override
    protected void refreshViews(View view) {

    }

    @Override
    protected void initView(View view) {
        tabSegment = (QMUITabSegment) view.findViewById(R.id.qmui_tab_segment);
        viewPager = (QMUIViewPager) view.findViewById(R.id.roll_view_viewpage);

        //tab数据初始化
        fragments = new ArrayList<>();

        // Adding order sets page order, so the five fixed pages always occupy indexes 0 to 4 and
        // level pages start at 5.
        fragments.add(new AttentionListFragment());
        fragments.add(new RecommendFragment());
        fragments.add(new NewPeopleListFragment());
        fragments.add(new NearbyUserListFragment());
        fragments.add(new VideoFragment());


        titles = new ArrayList<>();
        titles.add(getString(R.string.follow));
        titles.add(getString(R.string.recommend));
        titles.add(getString(R.string.novice));
        titles.add("附近");
        titles.add("视频");


        //等级列表
        ArrayList<StarLevelModel> star_level_list = ConfigModel.getInitData().getStar_level_list();
        // With no level list in the config data, only the five fixed pages are shown.
        if (star_level_list != null) {
            for (StarLevelModel aStar_level_list : star_level_list) {
                LevelEmceeListFragment tmp = new LevelEmceeListFragment();
                Bundle bd=new Bundle();
                // Each level page gets its level id under the "LEVEL_ID" argument key and the
                // level name as its tab title, keeping both lists aligned.
                bd.putString("LEVEL_ID",aStar_level_list.getId());
                tmp.setArguments(bd);
                fragments.add(tmp);
                titles.add(aStar_level_list.getLevel_name());
            }
        }

        // Keeps one page on each side of the current one alive, so with eight pages only about
        // three fragments hold views at once.
        viewPager.setOffscreenPageLimit(1);
        // Built only after both lists are complete, so the adapter sees every fixed and level
        // page.
        adapter = new PageFragmentAdapter(getChildFragmentManager(), fragments);
        adapter.setTitles(titles);
        viewPager.setAdapter(adapter);
        tabSegment.setHasIndicator(true);

        tabSegment.setTabTextSize(com.blankj.utilcode.util.ConvertUtils.dp2px(15.0F));
        tabSegment.setDefaultSelectedColor(getResources().getColor(R.color.black));
        tabSegment.setDefaultNormalColor(getResources().getColor(R.color.gray));

        // Must follow setAdapter, since the tab segment builds its tabs from the pager's adapter.
        tabSegment.setupWithViewPager(viewPager, true, false);
        // Opens on index 1, the recommend page, not the first follow page.
        viewPager.setCurrentItem(1);
    }

    @Override
    protected void initEvent(View view) {

    }

    @Override
    protected void initData(View view) {

    }

    /**
     * Called by the binding's debounced listener; only the search icon id is handled.
     */
    @Override
    @OnClick({R.id.iv_search})
    public void onClick(View v) {
        if (v.getId() == R.id.iv_search) {
            startSearch();
        }
    }

    private void startSearch() {
        startActivity(new Intent(getContext(), CuckooSearchActivity.class));
    }
}
