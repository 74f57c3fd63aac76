/*
 * Shows the weekly ranking as two pages of NowWeekRankFragment, built with the arguments "0" and
 * "1", in a view pager with swiping turned off so that the two tab labels change pages. Index 0 is
 * the charm label and page 0; index 1 is the contribution label and page 1. selectTab makes the
 * active label bold and pink and the other plain white. Another button opens a web dialog with the
 * configured my-rank page, and the back icon finishes the activity.
 */
package com.zaldavex.voice.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldavex.voice.R;
import com.zaldavex.voice.adapter.PageFragmentAdapter;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.dialog.webview.WebDialog;
import com.zaldavex.voice.fragment.NowWeekRankFragment;
import com.zaldavex.voice.widget.NoScrollViewPager;
import com.http.okhttp.base.ConfigModel;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 本周排行榜
 */
public class GiftWeekRankActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.gift_week_contribution_tab_tv)
    TextView contributionTabTv;
    @BindView(R.id.gift_week_charm_tab_tv)
    TextView charmTabTv;

    @BindView(R.id.gift_week_xbanner)
    ImageView xBanner;

    @BindView(R.id.gift_week_viewpager_vp)
    NoScrollViewPager viewPager;
    private PageFragmentAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();


    @Override
    protected void initListeners() {
        // With swiping off, pages change only through tab clicks; the charm tab starts selected to
        // match page 0.
        viewPager.setNoScroll(true);
        selectTab(0);
    }

    @Override
    protected void initEvents() {
        QMUIStatusBarHelper.translucent(this);

        fragments.add(NowWeekRankFragment.newInstance("0"));
        fragments.add(NowWeekRankFragment.newInstance("1"));
        // With two pages, a limit of 1 keeps the other page alive while one is shown.
        viewPager.setOffscreenPageLimit(1);
        pagerAdapter = new PageFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Page changes call onPageSelected, which keeps the tab styling in step with the page
        // being shown.
        viewPager.setOnPageChangeListener(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.gift_week_charm_tab_tv,R.id.gift_week_contribution_tab_tv,
            R.id.gift_week_my_tv,R.id.gift_week_back_iv})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.gift_week_contribution_tab_tv:
                selectTab(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.gift_week_charm_tab_tv:
                selectTab(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.gift_week_back_iv:
                finish();
                break;
            case R.id.gift_week_my_tv:
                // The page URL comes from the app's init config and opens in a WebDialog.
                WebDialog webDialog = new WebDialog(this, ConfigModel.getInitData().getApp_h5().getMyrank_url(), "我的周星",true);
                webDialog.show(getSupportFragmentManager(),"");
                break;
            default:
                break;
        }
    }

    private void selectTab(int index) {
        switch (index) {
            case 0:
                setTabStyle(charmTabTv, null, true);
                setTabStyle(contributionTabTv, null, false);
                break;
            case 1:
                setTabStyle(charmTabTv, null, false);
                setTabStyle(contributionTabTv, null, true);
                break;
            default:
                break;
        }
    }

    /**
     * Sets only a bottom compound drawable; callers pass null, which removes any drawable. The
     * active tab gets fake-bold pink text and the inactive tab white text.
     */
    private void setTabStyle(TextView tv, Drawable drawableTop, boolean bold) {
        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawableTop);
        tv.getPaint().setFakeBoldText(bold);
        if (bold) {
            tv.setTextColor(getResources().getColor(R.color.color_pink));
        } else {
            tv.setTextColor(getResources().getColor(R.color.white));
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_week_rank;
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any page other than 0 or 1 is ignored.
        switch (position) {
            case 0:
                selectTab(0);
                viewPager.setCurrentItem(0);
                break;
            case 1:
                selectTab(1);
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
