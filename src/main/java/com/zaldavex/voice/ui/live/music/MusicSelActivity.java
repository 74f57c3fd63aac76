/*
 * Screen for choosing music, with two tabs in a ViewPager: the local PlayListFragment and an
 * online MusicListFragment. Text in the search box is forwarded to both fragments, and the
 * embedded MusicControlView is refreshed on each PlaceholderEvent delivered on the main thread.
 * All setup lives in initListeners, and the other init hooks are empty. The back view closes the
 * activity.
 */
package com.zaldavex.voice.ui.live.music;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldavex.voice.R;
import com.zaldavex.voice.adapter.PageFragmentAdapter;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.message.PlaceholderEvent;
import com.zaldavex.voice.utils.ViewUtils;
import com.google.android.material.tabs.TabLayout;
import com.maning.imagebrowserlibrary.utils.StatusBarUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicSelActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.bg)
    View bg;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.cv)
    MusicControlView cv;
    @BindView(R.id.tab1)
    TabLayout tab1;
    @BindView(R.id.ed_music)
    EditText ed_music;
    /**
     * These references are kept so afterTextChanged can call search on the same instances the
     * pager shows.
     */
    private PlayListFragment playListFragment;
    private MusicListFragment onlineFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_music_sel;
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
    protected Context getContext() {
        return this;
    }

    @Override
    protected void initListeners() {
        // Pads the background for the translucent status bar before the tabs are built.
        ViewUtils.setTranslucentStatusBarPadding(bg);
        StatusBarUtil.setDarkMode(this);
        ArrayList<Fragment> fragments = new ArrayList<>();
        playListFragment = new PlayListFragment();
        onlineFragment = new MusicListFragment();
        fragments.add(playListFragment);
        fragments.add(onlineFragment);
        // List order fixes the tab order: index 0 is the local list and index 1 is the online
        // list.
        vp.setAdapter(new PageFragmentAdapter(getSupportFragmentManager(), fragments));
        tab1.setupWithViewPager(vp);

        // Runs after setupWithViewPager because that call is what creates the tabs being styled.
        ViewUtils.setupMusicTabs(tab1);

        vp.setCurrentItem(0, true);
        ed_music.addTextChangedListener(this);
    }



    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text clears both searches. Otherwise the trimmed text is sent. For example, "  abc
        // " searches "abc", and "   " trims to "", which makes PlayListFragment reload every song.
        if (s.length() == 0) {
            playListFragment.search("");
            onlineFragment.search("");
        } else if (s.length() >= 1) {
            playListFragment.search(ed_music.getText().toString().trim());
            onlineFragment.search(ed_music.getText().toString().trim());
        }
    }

    /**
     * Refreshes the control bar so its song text, play icon and visibility follow the player.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEv(PlaceholderEvent e) {
        cv.refreshUi();
    }

    @Override
    @OnClick({R.id.back})
    public void onClick(View view) {
        // The base handler runs first, and then back finishes the activity.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
