/*
 * Shows a contacts screen with three swipeable tabs for friends, follows and fans, and a search
 * box whose text filters all three lists at once. The starting tab comes from the "str" extra, and
 * the top bar offers back and a button that opens the search screen. The fragments are held in
 * fields so the text watcher can send the keyword to each of them.
 */
package com.zaldavex.voice.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zaldavex.voice.R;
import com.zaldavex.voice.adapter.PageFragmentAdapter;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.fragment.FansListFragment;
import com.zaldavex.voice.fragment.FollowListFragment;
import com.zaldavex.voice.fragment.FriendListFragment;
import com.zaldavex.voice.utils.ViewUtils;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;

public class CuckooContactActivity extends BaseActivity implements TextWatcher{

    @BindView(R.id.qmui_top_bar)
    QMUITopBar qmuiTopBar;
    @BindView(R.id.et_key_word)
    EditText et_key_word;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tab1)
    TabLayout tab1;

    /**
     * Set in initListeners before the text watcher is attached, so afterTextChanged always finds
     * them non-null.
     */
    private FriendListFragment firstTabFragment;
    private FollowListFragment secondTabFragment;
    private FansListFragment thirdTabFragment;

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected void initListeners() {
        QMUIStatusBarHelper.translucent(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Both top-bar buttons send clicks to this activity's onClick, which tells them apart by
        // id.
        qmuiTopBar.addLeftImageButton(R.drawable.icon_back_black, R.id.all_backbtn).setOnClickListener(this);
        qmuiTopBar.setTitle("联系人");
        qmuiTopBar.addRightImageButton(R.drawable.add_frend, com.xiaohaitun.voice.R.id.right_btn).setOnClickListener(this);

        ArrayList<Fragment> fragmentList = new ArrayList<>();

        firstTabFragment = new FriendListFragment();
        secondTabFragment = new FollowListFragment();
        thirdTabFragment = new FansListFragment();

        fragmentList.add(firstTabFragment);
        fragmentList.add(secondTabFragment);
        fragmentList.add(thirdTabFragment);
        vp.setAdapter(new PageFragmentAdapter(getSupportFragmentManager(), fragmentList));
        // With three pages, a limit of 2 keeps every page alive from any position, so no tab's
        // fragment is torn down while another is shown.
        vp.setOffscreenPageLimit(2);
        tab1.setupWithViewPager(vp);

        // Runs after setupWithViewPager, because the tabs it styles are created by that call.
        ViewUtils.setupFriendTabs(tab1);
        // Each of the two literal extras selects tab 1 or tab 2; any other value, including a
        // missing extra, opens tab 0.
        vp.setCurrentItem("关注".equals(getIntent().getStringExtra("str")) ? 1 : "粉丝".equals(getIntent().getStringExtra("str")) ? 2 : 0, true);

        // The watcher is attached last, after the fragments exist.
        et_key_word.addTextChangedListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_backbtn:
                finish();
                break;
            // The right button opens search.
            case com.xiaohaitun.voice.R.id.right_btn:
                startActivity(new Intent(this, CuckooSearchActivity.class));
                break;
        }
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cuckoo_contact;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {

    }

    // Every tab filters its list by the typed keyword
    @Override
    public void afterTextChanged(Editable editable) {
        // The keyword is trimmed, so " amy " is sent as "amy", and clearing the box sends an empty
        // string to every tab.
        thirdTabFragment.setKeyword(et_key_word.getText().toString().trim());
        secondTabFragment.setKeyword(et_key_word.getText().toString().trim());
        firstTabFragment.setKeyword(et_key_word.getText().toString().trim());
    }
}
