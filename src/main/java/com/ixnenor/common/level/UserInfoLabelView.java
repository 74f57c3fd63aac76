/*
 * Badge that shows a level number over a background chosen by showType. The background is a fixed
 * mipmap, or for "anchor" an image loaded with Glide. Each Glide load stores its target as a view
 * tag, and the callback applies the drawable only if that tag is still the same target. Because
 * setDatas clears the tag first, a result from an earlier call can never overwrite a newer badge.
 */
package com.ixnenor.common.level;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.ixnenor.common.CommonConfig;
import com.ixnenor.common.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.common.R;

public class UserInfoLabelView extends LinearLayout {
    private RelativeLayout rootBacRl;
    private TextView contentTv;
    /**
     * Kept for the static loaders. Those loaders still run Glide with CommonConfig.getContext(),
     * not with this context.
     */
    private Context context;

    public UserInfoLabelView(Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public UserInfoLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public UserInfoLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    private void init(Context context) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_user_info_sex_age_layout, null, false);
        addView(rootView);
        rootBacRl = rootView.findViewById(R.id.sex_level_state_bac);
        contentTv = rootView.findViewById(R.id.sex_level_state_tv);
    }

    public void setDatas(String showType,int gender, String level, String levelPic){
        // Null, the literal text "null", or anything StringUtils.toInt turns into a negative
        // number is shown as "0".
        if(level == null || "null".equals(level) || StringUtils.toInt(level)<0 ){
            level = "0";
        }
        // Clearing the tag makes any pending Glide callback from an earlier call fail its identity
        // check, so it cannot replace the background set below.
        rootBacRl.setTag(R.id.sex_level_state_bac, null);
        // A switch on a String throws NullPointerException for a null showType, so callers must
        // pass a value.
        switch (showType){
            case "sex":
                // Only gender 1 picks the boy image; any other value gets the girl image.
                rootBacRl.setBackgroundResource(gender == 1?R.mipmap.boy_m : R.mipmap.girl_m);
                contentTv.setText(level);
                // The "sex", "user" and default cases fix the badge at 32×16 dp. The "anchor" case
                // leaves whatever size an earlier call set.
                museRelativeWidth(ConvertUtils.dp2px(32.0F), ConvertUtils.dp2px(16.0F));
                break;
            case "user":
                rootBacRl.setBackgroundResource(R.mipmap.lv);
                museRelativeWidth(ConvertUtils.dp2px(32.0F), ConvertUtils.dp2px(16.0F));
                contentTv.setText(level);
                break;
            case "anchor":
                if( StringUtils.toInt(level)<0 ){
                    level = "0";
                }
                // An empty or null levelPic falls back to the local lv image. Otherwise levelPic
                // itself is loaded.
                if(TextUtils.isEmpty(levelPic)){
                    loadLevelManImg(context, levelPic, rootBacRl);
                }else {
                    loadLevelImg(context, levelPic, rootBacRl);
                }
                contentTv.setText(level);
                break;
            default:
                rootBacRl.setBackgroundResource(R.mipmap.level_anchor);
                contentTv.setText(level);
                museRelativeWidth(ConvertUtils.dp2px(32.0F), ConvertUtils.dp2px(16.0F));
                break;
        }

    }
    public static void loadLevelImg(Context context, String levelPic, View view) {
        // Captures the view, so only the request whose target is still tagged on that view may
        // change its background.
        SimpleTarget simpleTarget = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // A newer load or a setDatas call replaces or clears this tag, which turns an
                // outdated result into a no-op.
                if (view.getTag(R.id.sex_level_state_bac) == this) {
                    view.setBackground(resource);
                }
            }
        };
        view.setTag(R.id.sex_level_state_bac, simpleTarget);
        Glide.with(CommonConfig.getContext()).load(levelPic).into(simpleTarget);
    }

    /**
     * Uses the same tag-guarded target as loadLevelImg, but always loads the bundled R.mipmap.lv
     * resource.
     */
    public static void loadLevelManImg(Context context, String levelPic, View view) {
        SimpleTarget simpleTarget = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (view.getTag(R.id.sex_level_state_bac) == this) {
                    view.setBackground(resource);
                }
            }
        };
        view.setTag(R.id.sex_level_state_bac, simpleTarget);
        Glide.with(CommonConfig.getContext()).load(R.mipmap.lv).into(simpleTarget);
    }

    /**
     * 直接修改宽高
     */
    public void museRelativeWidth(int widthParams, int heightParams) {
        // The cast requires rootBacRl to sit in a RelativeLayout, otherwise it throws
        // ClassCastException. The values are pixels: on a density of 2, dp2px(32) gives 64.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rootBacRl.getLayoutParams();
        layoutParams.width = widthParams;
        layoutParams.height = heightParams;
        // Setting the params again is what requests a new layout; changing the fields alone would
        // not resize the view.
        rootBacRl.setLayoutParams(layoutParams);
    }
}
