/*
 * Shows two swipeable pages of CharmFragment, one built with setCharm(true) and one with
 * setCharm(false), under a tab strip labeled from the charm and caiqi strings. A back arrow closes
 * the screen. All setup happens in initListeners, and the other BaseActivity init hooks are left
 * empty. The top view is filled in by the generated binding and is sized to the status bar so that
 * content starts below it.
 */
package com.zaldavex.voice.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.zaldavex.voice.R;
import com.zaldavex.voice.adapter.PageFragmentAdapter;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.fragment.CharmFragment;
import com.zaldavex.voice.utils.ViewUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import java.util.ArrayList;

public class CuckooOrderActivity extends BaseActivity {
    @BindView(R.id.top)
    View top;

    private QMUITabSegment tabSegment;
    private QMUIViewPager viewPager;

    private PageFragmentAdapter adapter;


    @Override
    protected Context getContext() {
        return CuckooOrderActivity.this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cuckoo_order;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        // Stretches the spacer to the status bar height; the next call makes the status bar
        // translucent and lets the layout draw underneath it.
        ViewUtils.setViewHeightToStatusBar(top);
        QMUIStatusBarHelper.translucent(this);
        // Light mode turns the status bar icons dark.
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        tabSegment = findViewById(R.id.tab_segment);
        viewPager = findViewById(R.id.roll_view_viewpage);

        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        Fragment fragment1 = new CharmFragment().setCharm(true);
        fragments.add(fragment1);
        Fragment fragment2 = new CharmFragment().setCharm(false);
        fragments.add(fragment2);

        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.charm));
        titles.add(getString(R.string.caiqi));

        // Keeps one page alive on each side of the current one, so with two pages both fragments
        // stay created when the tab changes.
        viewPager.setOffscreenPageLimit(1);
        adapter = new PageFragmentAdapter(getSupportFragmentManager(), fragments);
        adapter.setTitles(titles);
        viewPager.setAdapter(adapter);

        // Converts 18dp to pixels for the current screen density, for example 54px at density 3.0.
        tabSegment.setTabTextSize(ConvertUtils.dp2px(18.0F));
        tabSegment.setDefaultSelectedColor(getResources().getColor(R.color.white));
        // ARGB hex giving white at alpha 0xB2, about 70 percent opacity, for tabs that are not
        // selected.
        tabSegment.setDefaultNormalColor(Color.parseColor("#B2FFFFFF"));
        // By this point the pager already holds the adapter and its titles, so the tabs are built
        // from its two pages.
        tabSegment.setupWithViewPager(viewPager, true, false);
        viewPager.setCurrentItem(0);
    }

    @Override
    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            // The back arrow is the only id handled here; any other id does nothing.
            initComponents();
        }
    }

    private void initComponents() {
        CuckooOrderActivity.this.finish();
    }
}
