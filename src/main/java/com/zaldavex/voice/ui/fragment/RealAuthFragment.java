/*
 * Collects a real name and an ID number in two edit boxes. When the submit button is tapped, it
 * hands both values, trimmed, to OtherActivity.startRealAuthSendImage. One TextWatcher sits on
 * both boxes and keeps the button's look and clickability in step with whether both boxes hold
 * non-blank text.
 */
package com.zaldavex.voice.ui.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseFragment;
import com.zaldavex.voice.ui.live.OtherActivity;

public class RealAuthFragment extends BaseFragment {

    @BindView(R.id.ed_name)
    EditText name;
    @BindView(R.id.ed_id)
    EditText id;

    @BindView(R.id.go_auth)
    TextView go_auth;


    @Override
    public String getPageName() {
        return "实名认证" ;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.real_auth_fragment;
    }

    @Override
    protected void initView(View view) {

        //文本监听事件
        TextWatcher user_watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button turns main-coloured and clickable only when both trimmed values are
                // non-empty; otherwise it goes gray and ignores taps.
                if (!TextUtils.isEmpty(name.getText().toString().trim()) && !TextUtils.isEmpty(id.getText().toString().trim())){
                    go_auth.setBackgroundResource(R.drawable.shape_bt_main);
                    go_auth.setClickable(true);
                }else{
                    go_auth.setBackgroundResource(R.drawable.shape_bt_gray);
                    go_auth.setClickable(false);
                }
            }
        };

        name.addTextChangedListener(user_watcher);
        id.addTextChangedListener(user_watcher);

        go_auth.setOnClickListener((v) -> onAuthClick(v));
        // Must come after setOnClickListener, because Android's setOnClickListener makes the view
        // clickable. This line restores the rule that the button starts unclickable unless both
        // fields already hold text.
        go_auth.setClickable(!TextUtils.isEmpty(name.getText().toString().trim()) && !TextUtils.isEmpty(id.getText().toString().trim()));
    }

    @Override
    protected void initEvent(View view) {

    }

    private void onAuthClick(View view) {
        submitAuth();
    }



    @Override
    protected void refreshViews(View view) {

    }

    @Override
    protected void initData(View view) {

    }

    /**
     * Passes the trimmed values, so "  abc " reaches the next screen as "abc".
     */
    private void submitAuth() {
        OtherActivity.startRealAuthSendImage(getActivity(), name.getText().toString().trim(), id.getText().toString().trim());
    }

}
