/*
 * Live section with two swipeable pages, hot and nearby, whose titles are drawn by a
 * MagicIndicator CommonNavigator bound to a ViewPager. initView fills parallel fragments and
 * titles lists, gives them to a MainPagerAdapter, builds the navigator whose title views switch
 * pages on tap, then binds indicator and pager together. The start-live button uses the same auth
 * check as the live list page before opening the ready screen.
 */
package com.zaldavex.voice.fragment;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldavex.voice.R;
import com.zaldavex.voice.adapter.MainPagerAdapter;
import com.zaldavex.voice.base.BaseFragment;
import com.zaldavex.voice.ui.LiveReadyActivity;
import com.zaldavex.voice.widget.ScaleTransitionPagerTitleView;
import com.http.okhttp.base.ConfigModel;
import com.http.okhttp.base.SaveData;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 直播TAB
 */
public class LiveTabsFragment extends BaseFragment {
    /**
     * Parallel to titles; index i of each list describes the same page.
     */
    private List<Fragment> fragments;
    /**
     * Read by the navigator adapter for both the tab count and the label text.
     */
    private List<String> titles;
    private MainPagerAdapter adapter;

    /**
     * Set by the generated binding; the pager itself is looked up by hand in initView.
     */
    @BindView(R.id.tab_page_indicator)
    MagicIndicator tabPageIndicator;

    private ViewPager viewPager;


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup root) {
        View view = inflater.inflate(R.layout.fragment_index_live, root, false);
        return view;
    }

    @Override
    protected void refreshViews(View view) {

    }

    @Override
    protected void initView(View view) {
        viewPager= (ViewPager) view.findViewById(R.id.roll_view_viewpage);

        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        fragments.clear();
        fragments.add(new HotLiveListFragment());
        fragments.add(new NearbyLiveListFragment());
        titles.clear();
        titles.add("热门");
        titles.add("附近");

        adapter = new MainPagerAdapter(getChildFragmentManager(), fragments);
        // The titles list is what gets passed here, so the adapter gets the labels and not the
        // fragments.
        adapter.setFragments(titles);

        viewPager.setAdapter(adapter);
        // A limit of 2 covers every other page, so with two pages both stay alive while swiping.
        viewPager.setOffscreenPageLimit(2);

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count follows titles, which must match the number of fragments or a tab
                // would point to no page.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(Color.BLACK);
                simplePagerTitleView.setText(titles.get(position).toString());
                // Text size is 7dp turned into pixels, so it is given with COMPLEX_UNIT_PX and not
                // as sp.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtil.dip2px(getContext(), 7.0));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is captured final per title, so each title jumps to its own
                        // page.
                        viewPager.setCurrentItem(position);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // A zero line height means the indicator takes its place but draws no visible bar.
                indicator.setLineHeight(0);
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Weights by index: 0 gets 6, 1 gets 1.2, and any later index gets 1; the two
                // current tabs use only the first two.
                if (index == 0) {
                    return 6;
                } else if (index == 1) {
                    return 1.2f;
                } else {
                    return 1;
                }
            }
        });

        tabPageIndicator.setNavigator(commonNavigator);
        // Sends pager scroll and selection events to the indicator so the title state follows
        // swipes.
        ViewPagerHelper.bind(tabPageIndicator, viewPager);

    }


    @Override
    protected void initEvent(View view) {

    }

    @Override
    protected void initData(View view) {

    }

    @Override
    @OnClick({R.id.tv_start_live})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_start_live) {
            // Blocks only when the config switch is 1 and the user is not verified; otherwise the
            // ready screen opens.
            if (ConfigModel.getInitData().getLive_open_auth() == 1 && !SaveData.getInstance().isUserAuthStatus()) {
                com.blankj.utilcode.util.ToastUtils.showLong("暂时没有直播权限，需要认证通过后才能开播");
            } else {
                LiveReadyActivity.start(getActivity());
            }
        }
    }

}
