/*
 * Binds the user home page activity's views and click handlers with Butter Knife: the constructor
 * finds each view in source by id, stores it in a field of target, and for clickable views
 * installs a debounced listener that forwards to target.onClick. Views that carry a listener are
 * also kept in fields of this class, because unbind needs them to detach the listeners. The
 * constructor runs once per activity and unbind exactly once afterwards. unbind clears the
 * activity's fields, then the listeners, then the base class bindings.
 */
package com.zaldavex.voice.ui.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity_ViewBinding;

public class UserHomePagerActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Bound activity until unbind sets it to null, which is how a second unbind call is detected.
     */
    private UserHomePagerActivity target;

    /**
     * View that received a click listener, held here so unbind can remove the listener. The
     * im_close, ll_gift_list_show, ll_image_list_show and click_letter views have such a field but
     * no field on the activity.
     */
    private View viewImMore;

    private View viewImClose;

    private View viewClickLetter;

    private View viewClickFollow;

    private View viewClickEdit;

    private View viewClickFans;

    private View viewTvIsOnline;

    private View viewTvFollow;

    private View viewLlGiftListShow;

    private View viewLlImageListShow;

    public UserHomePagerActivity_ViewBinding(final UserHomePagerActivity target, View source) {
        // The base class binds its own views first, so by the time these lines run the activity's
        // inherited fields are already set.
        super(target, source);

        this.target = target;
        View view;
        // Each required lookup fails with an exception whose message includes the quoted
        // description if the id is missing from source or the view has a different type. A layout
        // change therefore surfaces here, not later as a null.
        target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
        target.gift_list_show = Utils.findRequiredViewAsType(source, R.id.gift_list_show, "field 'gift_list_show'", ImageView.class);
        target.tv_show_gift = Utils.findRequiredViewAsType(source, R.id.tv_show_gift, "field 'tv_show_gift'", TextView.class);
        target.image_list_show = Utils.findRequiredViewAsType(source, R.id.image_list_show, "field 'image_list_show'", ImageView.class);
        target.tv_show_image = Utils.findRequiredViewAsType(source, R.id.tv_show_image, "field 'tv_show_image'", TextView.class);
        target.recy_gif = Utils.findRequiredViewAsType(source, R.id.recy_gif, "field 'recy_gif'", RecyclerView.class);
        target.recy_imgs = Utils.findRequiredViewAsType(source, R.id.recy_imgs, "field 'recy_imgs'", RecyclerView.class);
        target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", ImageView.class);
        target.user_icon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'user_icon'", ImageView.class);
        target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
        // Views that are both stored and clicked use two steps: an untyped lookup whose
        // description names the field and the method, then a cast into the field. The same View
        // object then gets the listener.
        view = Utils.findRequiredView(source, R.id.im_more, "field 'im_more' and method 'onClick'");
        target.im_more = Utils.castView(view, R.id.im_more, "field 'im_more'", ImageView.class);
        viewImMore = view;
        // Butter Knife's debouncing listener drops a click while an earlier debounced click is
        // still being handled, so a rapid second tap on this or another bound view is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor calls the same target.onClick, so the
                // activity must tell the views apart by the id of v.
                target.onClick(v);
            }
        });
        target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
        target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
        target.tv_signature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tv_signature'", TextView.class);
        view = Utils.findRequiredView(source, R.id.click_follow, "field 'click_follow' and method 'onClick'");
        target.click_follow = Utils.castView(view, R.id.click_follow, "field 'click_follow'", TextView.class);
        viewClickFollow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.click_fans, "field 'click_fans' and method 'onClick'");
        target.click_fans = Utils.castView(view, R.id.click_fans, "field 'click_fans'", TextView.class);
        viewClickFans = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.im_sex = Utils.findRequiredViewAsType(source, R.id.im_sex, "field 'im_sex'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'onClick'");
        target.tv_follow = Utils.castView(view, R.id.tv_follow, "field 'tv_follow'", TextView.class);
        viewTvFollow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.gift_count = Utils.findRequiredViewAsType(source, R.id.gift_count, "field 'gift_count'", TextView.class);
        view = Utils.findRequiredView(source, R.id.click_edit, "field 'click_edit' and method 'onClick'");
        target.click_edit = Utils.castView(view, R.id.click_edit, "field 'click_edit'", ImageView.class);
        viewClickEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_follow_letter = Utils.findRequiredViewAsType(source, R.id.ll_follow_letter, "field 'll_follow_letter'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_is_online, "field 'tv_is_online' and method 'onClick'");
        target.tv_is_online = Utils.castView(view, R.id.tv_is_online, "field 'tv_is_online'", TextView.class);
        viewTvIsOnline = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The close button is bound for its click only; the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.im_close, "method 'onClick'");
        viewImClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_gift_list_show, "method 'onClick'");
        viewLlGiftListShow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_image_list_show, "method 'onClick'");
        viewLlImageListShow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.click_letter, "method 'onClick'");
        viewClickLetter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local lets the field be cleared first while the rest of the method still
        // works on the activity.
        UserHomePagerActivity target = this.target;
        // A second unbind, or one after the base class cleared the binding, fails here instead of
        // hitting null fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Each activity field assigned in the constructor is set to null, so the activity no
        // longer holds views after unbinding.
        target.tv_level = null;
        target.gift_list_show = null;
        target.tv_show_gift = null;
        target.image_list_show = null;
        target.tv_show_image = null;
        target.recy_gif = null;
        target.recy_imgs = null;
        target.head_img = null;
        target.user_icon = null;
        target.user_name = null;
        target.im_more = null;
        target.tv_city = null;
        target.tv_id = null;
        target.tv_signature = null;
        target.click_follow = null;
        target.click_fans = null;
        target.im_sex = null;
        target.tv_follow = null;
        target.gift_count = null;
        target.click_edit = null;
        target.ll_follow_letter = null;
        target.tv_is_online = null;

        // The anonymous listeners capture target, so each view's listener is removed to stop the
        // view tree from keeping the activity reachable.
        viewImMore.setOnClickListener(null);
        viewImMore = null;
        viewImClose.setOnClickListener(null);
        viewImClose = null;
        viewClickLetter.setOnClickListener(null);
        viewClickLetter = null;
        viewClickFollow.setOnClickListener(null);
        viewClickFollow = null;
        viewClickEdit.setOnClickListener(null);
        viewClickEdit = null;
        viewClickFans.setOnClickListener(null);
        viewClickFans = null;
        viewTvIsOnline.setOnClickListener(null);
        viewTvIsOnline = null;
        viewTvFollow.setOnClickListener(null);
        viewTvFollow = null;
        viewLlGiftListShow.setOnClickListener(null);
        viewLlGiftListShow = null;
        viewLlImageListShow.setOnClickListener(null);
        viewLlImageListShow = null;

        // The base class is unbound last, after this class has cleared everything it set.
        super.unbind();
    }
}
