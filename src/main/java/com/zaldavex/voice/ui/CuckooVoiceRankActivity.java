/*
 * Shows three ranking lists as swipeable tabs, each a VoiceRankAllFragment with a different rank
 * type, plus a back button and a button that opens a dialog explaining the rankings. All of the
 * set-up happens in initListeners, while initView, initData and initEvents are empty.
 */
package com.zaldavex.voice.ui;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldavex.voice.R;
import com.zaldavex.voice.adapter.PageFragmentAdapter;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.fragment.VoiceRankAllFragment;
import com.zaldavex.voice.ui.dialog.RankExplainDialog;
import com.zaldavex.voice.utils.ViewUtils;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import java.util.ArrayList;

public class CuckooVoiceRankActivity extends BaseActivity {

    /**
     * ButterKnife assigns tab and vp from these ids, and it cannot assign private fields, so they
     * are left package-private.
     */
    @BindView(R.id.tab1)
    TabLayout tab;
    @BindView(R.id.roll_view_viewpage1)
    QMUIViewPager vp;

    private PageFragmentAdapter adapter;

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cuckoo_voice_rank;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // The status bar is made translucent and put into light mode before the pages are built.
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        findViewById(com.xiaohaitun.voice.R.id.left_back_iv).setOnClickListener(this);
        // Fragments and titles are paired by position: index 0 ("love") gets the first title, 1
        // ("pretty") the second and 2 ("room") the third. Reordering one list without the other
        // mislabels the tabs.
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(new VoiceRankAllFragment().setRankType("love"));
        list.add(new VoiceRankAllFragment().setRankType("pretty"));
        list.add(new VoiceRankAllFragment().setRankType("room"));
        ArrayList<String> list1 = new ArrayList<>();
        list1.add("真爱榜");
        list1.add("魅力榜");
        list1.add("房间榜");
        // A limit of 1 keeps one page on each side of the current page alive. With three pages,
        // being on the middle page keeps all three alive.
        vp.setOffscreenPageLimit(1);
        adapter = new PageFragmentAdapter(getSupportFragmentManager(), list);
        adapter.setTitles(list1);
        vp.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so setTitles has to
        // run before it. refreshTabs then acts on the tabs that were just created.
        tab.setupWithViewPager(vp);
        ViewUtils.refreshTabs(tab);
        vp.setCurrentItem(0, true);
    }

    @Override
    protected void initEvents() {

    }

    /**
     * The back arrow comes from com.xiaohaitun.voice.R and the right button from
     * com.zaldavex.voice.R, so both switch cases use the same classes.
     */
    @OnClick({R.id.right, com.xiaohaitun.voice.R.id.left_back_iv})
    @Override
    public void onClick(View v) {
        // Any other id falls through without an action.
        switch (v.getId()) {
            case com.xiaohaitun.voice.R.id.left_back_iv:
                finish();
                break;
            case R.id.right:
                new RankExplainDialog(this).showDialog();
                break;
        }
    }
}
