/*
 * Hosts three VoiceAppRankListFragment tabs for the same rankType, one each for the days, weeks
 * and all periods, in a view pager with linked tabs. setRankType must be called before the view is
 * created, because initView reads rankType when it builds the pages.
 */
package com.zaldavex.voice.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.zaldavex.voice.R;
import com.zaldavex.voice.adapter.PageFragmentAdapter;
import com.zaldavex.voice.base.BaseFragment;
import com.zaldavex.voice.utils.ViewUtils;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import java.util.ArrayList;

public class VoiceRankAllFragment extends BaseFragment {
    @BindView(R.id.roll_view_viewpage)
    QMUIViewPager vp;
    @BindView(R.id.tab)
    TabLayout tab;
    private PageFragmentAdapter pagerAdapter;
    private String rankType;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_voice_ranking_all, container, false);
    }

    @Override
    protected void initEvent(View view) {

    }

    @Override
    protected void initData(View view) {
    }

    @Override
    protected void initView(View view) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Each page hides its bottom bar; configure sets the rank type and period before the
        // fragment is attached.
        Fragment vf1 = new VoiceAppRankListFragment().configure(rankType, "days").setShowBottom(false);
        Fragment vf2 = new VoiceAppRankListFragment().configure(rankType, "weeks").setShowBottom(false);
        Fragment vf3 = new VoiceAppRankListFragment().configure(rankType, "all").setShowBottom(false);
        fragments.add(vf1);
        fragments.add(vf2);
        fragments.add(vf3);

        // Keeps one page on each side alive, so moving to a neighbouring tab doesn't recreate it.
        vp.setOffscreenPageLimit(1);
        pagerAdapter = new PageFragmentAdapter(getChildFragmentManager(), fragments);
        vp.setAdapter(pagerAdapter);
        // The pager gets its adapter first so the tab layout can build its tabs from the pager's
        // pages.
        tab.setupWithViewPager(vp);
        ViewUtils.setupRankTabs(tab, true);
        vp.setCurrentItem(0, true);
    }

    @Override
    protected void refreshViews(View rootView) {

    }


    public VoiceRankAllFragment setRankType(String rankType) {
        this.rankType = rankType;
        return this;
    }
}
