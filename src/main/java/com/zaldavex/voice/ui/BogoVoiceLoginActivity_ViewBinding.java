/*
 * Wires BogoVoiceLoginActivity's view fields and click handlers to an inflated layout, following
 * the Butter Knife generated-binding pattern. The constructor looks up each required view under
 * source. Where the activity declares a field for that view, it casts the view into the field. It
 * then attaches a debounced listener that forwards to onClick(View), clickWeChat() or clickQQ().
 * Each view that gets a listener is also kept in a private field so unbind() can detach it.
 * unbind() then clears the activity's fields and ends with the base binding, and it may run only
 * once per instance.
 */
package com.zaldavex.voice.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.base.BaseActivity_ViewBinding;
import com.xiaohaitun.voice.R;

public class BogoVoiceLoginActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Activity being bound. unbind() sets it to null and uses that to reject a second call.
     */
    private BogoVoiceLoginActivity target;

    /**
     * Views that hold listeners installed by the constructor, kept so unbind() can remove them.
     * For the submit, terms-of-service and register views these are the only references, since the
     * activity has no field for them.
     */
    private View viewSendCode;
    private View viewClickWx;
    private View viewClickQq;
    private View viewCodeLogin;
    private View viewPwdLogin;
    private View viewSubmit;
    private View viewTermsOfService;
    private View viewRegister;

    public BogoVoiceLoginActivity_ViewBinding(BogoVoiceLoginActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming this description if the id is
        // absent from source. A layout missing any of these ids therefore fails at bind time
        // instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'onClick'");
        // castView also throws if the view found is not a TextView.
        target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
        viewSendCode = view;
        // Five views share onClick(View), which must tell them apart by v.getId(). The debouncing
        // listener drops a click that arrives before Butter Knife's posted re-enable has run, so a
        // quick double tap is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.et_mobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'et_mobile'", EditText.class);
        // Ids in this constructor come from more than one generated R class. Each one must resolve
        // to the id actually present in the inflated layout.
        target.et_code = Utils.findRequiredViewAsType(source, com.example.common.R.id.et_code, "field 'et_code'", EditText.class);
        target.etPwdMobile = Utils.findRequiredViewAsType(source, com.zaldavex.voice.R.id.et_pwd_mobile, "field 'etPwdMobile'", EditText.class);
        target.etPwdCode = Utils.findRequiredViewAsType(source, com.zaldavex.voice.R.id.et_pwd_code, "field 'etPwdCode'", EditText.class);
        view = Utils.findRequiredView(source, com.zaldavex.voice.R.id.click_wx, "field 'click_wx' and method 'clickWeChat'");
        target.click_wx = Utils.castView(view, com.zaldavex.voice.R.id.click_wx, "field 'click_wx'", ImageView.class);
        viewClickWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickWeChat();
            }
        });
        view = Utils.findRequiredView(source, com.zaldavex.voice.R.id.click_qq, "field 'click_qq' and method 'clickQQ'");
        target.click_qq = Utils.castView(view, com.zaldavex.voice.R.id.click_qq, "field 'click_qq'", ImageView.class);
        viewClickQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickQQ();
            }
        });
        view = Utils.findRequiredView(source, com.zaldavex.voice.R.id.code_login_tv, "field 'codeLoginTv' and method 'onClick'");
        target.codeLoginTv = Utils.castView(view, com.zaldavex.voice.R.id.code_login_tv, "field 'codeLoginTv'", TextView.class);
        viewCodeLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, com.zaldavex.voice.R.id.pwd_login_tv, "field 'pwdLoginTv' and method 'onClick'");
        target.pwdLoginTv = Utils.castView(view, com.zaldavex.voice.R.id.pwd_login_tv, "field 'pwdLoginTv'", TextView.class);
        viewPwdLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.codeLoginLl = Utils.findRequiredViewAsType(source, com.zaldavex.voice.R.id.code_login_ll, "field 'codeLoginLl'", RelativeLayout.class);
        target.pwdLoginLl = Utils.findRequiredViewAsType(source, com.zaldavex.voice.R.id.pwd_login_ll, "field 'pwdLoginLl'", RelativeLayout.class);
        target.rulesCheckBox = Utils.findRequiredViewAsType(source, com.zaldavex.voice.R.id.rules_check_box, "field 'rulesCheckBox'", CheckBox.class);
        // Submit, terms and register are bound for clicks only, with no activity field.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, com.zaldavex.voice.R.id.terms_of_service, "method 'onClick'");
        viewTermsOfService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_regeist, "method 'onClick'");
        viewRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        BogoVoiceLoginActivity target = this.target;
        // A second unbind() throws, because target is nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to views of the discarded layout.
        target.tv_send_code = null;
        target.et_mobile = null;
        target.et_code = null;
        target.etPwdMobile = null;
        target.etPwdCode = null;
        target.click_wx = null;
        target.click_qq = null;
        target.codeLoginTv = null;
        target.pwdLoginTv = null;
        target.codeLoginLl = null;
        target.pwdLoginLl = null;
        target.rulesCheckBox = null;

        // Listeners are removed because each anonymous listener captures target. Left in place,
        // they would keep the activity reachable from any view that outlives it.
        viewSendCode.setOnClickListener(null);
        viewSendCode = null;
        viewClickWx.setOnClickListener(null);
        viewClickWx = null;
        viewClickQq.setOnClickListener(null);
        viewClickQq = null;
        viewCodeLogin.setOnClickListener(null);
        viewCodeLogin = null;
        viewPwdLogin.setOnClickListener(null);
        viewPwdLogin = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewTermsOfService.setOnClickListener(null);
        viewTermsOfService = null;
        viewRegister.setOnClickListener(null);
        viewRegister = null;

        // The base binding is released last, after this class's own fields and listeners.
        super.unbind();
    }
}
