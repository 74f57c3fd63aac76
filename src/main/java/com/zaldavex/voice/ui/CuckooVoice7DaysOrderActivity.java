/*
 * Shows a two-tab ranking screen built from the intent extras "id" and "toUid". The first tab is a
 * rank list with earnings mode off and the second has it on. Both lists get the same rank type and
 * a bottom area. Each list's gift listener closes the screen and posts a TextMessage with toUid on
 * the default EventBus. All setup happens in initListeners, and the other init hooks are empty.
 */
package com.zaldavex.voice.ui;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldavex.voice.R;
import com.zaldavex.voice.adapter.PageFragmentAdapter;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.message.TextMessage;
import com.zaldavex.voice.fragment.VoiceRankListFragment;
import com.zaldavex.voice.ui.dialog.RankExplainDialog;
import com.zaldavex.voice.utils.ViewUtils;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CuckooVoice7DaysOrderActivity extends BaseActivity {

    @BindView(R.id.roll_view_viewpage)
    QMUIViewPager vp;
    @BindView(R.id.tab)
    TabLayout tab;
    private PageFragmentAdapter pagerAdapter;

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected void initListeners() {
        // getStringExtra returns null when an extra is missing, and that null then reaches the
        // fragments as the rank type and the posted message as its text.
        String id = getIntent().getStringExtra("id");
        String toUid = getIntent().getStringExtra("toUid");
        // Fragments are added in the same order as the titles list below, so index 0 is the
        // non-earnings list (R.string.caiqi) and index 1 the earnings list (R.string.charm).
        List fragments = new ArrayList<>();
        VoiceRankListFragment wealthRankFragment = new VoiceRankListFragment()
                .setEarningsMode(false)
                .setRankType(id)
                .setShowBottom(true)
                .setGiftListener(() -> {
                    finishAndPostUid(toUid);
                });
        fragments.add(wealthRankFragment);
        VoiceRankListFragment charmRankFragment = new VoiceRankListFragment()
                .setEarningsMode(true)
                .setRankType(id)
                .setShowBottom(true)
                .setGiftListener(() -> {
                    finishAndPostToUid(toUid);
                });
        fragments.add(charmRankFragment);
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.caiqi));
        titles.add(getString(R.string.charm));
        // With only two pages, a limit of 1 keeps the page that is not shown alive, so switching
        // tabs does not recreate it.
        vp.setOffscreenPageLimit(1);
        pagerAdapter = new PageFragmentAdapter(getSupportFragmentManager(), fragments);
        pagerAdapter.setTitles(titles);
        vp.setAdapter(pagerAdapter);
        // setupWithViewPager runs after setAdapter so the tabs are built from the adapter's pages,
        // and ViewUtils.setupTabs then works on those tabs.
        tab.setupWithViewPager(vp);
        ViewUtils.setupTabs(tab, titles);
        vp.setCurrentItem(0,true);
    }

    private void finishAndPostUid(final String toUid) {
        // finish is requested first and the post follows. runOnUiThread runs the post at once when
        // already on the main thread and queues it otherwise, so subscribers get toUid while this
        // screen closes.
        finish();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextMessage event = new TextMessage();
                event.setText(toUid);
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Same body as finishAndPostUid, and the earnings-mode fragment calls it.
     */
    private void finishAndPostToUid(final String toUid) {
        finish();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextMessage event = new TextMessage();
                event.setText(toUid);
                EventBus.getDefault().post(event);
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cuckoo_order_voice_7_days;
    }


    @Override
    @OnClick({R.id.iv_back, R.id.right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back: // 返回按钮
                // initComponents only calls finish, so the back button closes the screen.
                initComponents();
                break;

            case R.id.right: // 排行说明
                new RankExplainDialog(this).onShow();
                break;
        }
    }

    private void initComponents() {
        finish();
    }
}
