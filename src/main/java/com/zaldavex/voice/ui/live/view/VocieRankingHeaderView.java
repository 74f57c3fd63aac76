/*
 * Binds the first three entries of a ranking list to three fixed slots in an inflated header
 * layout and routes a tap on each slot to a profile page or a chat. consumeTopThree removes up to
 * three entries from the caller's list, hands them to bindFirst, bindSecond and bindThird in
 * order, and returns the shortened list so the caller can show the rest elsewhere. setMl and
 * setIsRoom set flags that the binders read, so call them before consumeTopThree. setActivity
 * supplies the activity that the room-mode tap handlers pass to ChatLauncher.
 */
package com.zaldavex.voice.ui.live.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldavex.voice.R;
import com.zaldavex.voice.modle.VocieRankModel;
import com.zaldavex.voice.ui.helper.ChatLauncher;
import com.zaldavex.voice.ui.live.homepage.CuckooHomePageActivity;
import com.zaldavex.voice.utils.AppUtils;
import com.zaldavex.voice.utils.NumberUtils;
import com.zaldavex.voice.utils.ViewUtils;

import java.util.List;

public class VocieRankingHeaderView extends FrameLayout {

    private void init() {
        // With a null parent the layout root's own layout_ attributes are dropped, so explicit
        // MATCH_PARENT by WRAP_CONTENT params are supplied when the root is added.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.main_rank_header, null, false);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Fills every @BindView field from views inside root through
        // VocieRankingHeaderView_ViewBinding; an id missing from the layout throws here, in the
        // constructor.
        ButterKnife.bind(VocieRankingHeaderView.this, root);

    }
    @BindView(R.id.rk_icon_1)
    ImageView  icon1;
    @BindView(R.id.rk_icon_2) ImageView icon2;
    @BindView(R.id.rk_icon_3) ImageView icon3;
    @BindView(R.id.ll_level_1)
    LinearLayout ll_level_1;
    @BindView(R.id.ll_level_2)
    LinearLayout ll_level_2;
    @BindView(R.id.ll_level_3)
    LinearLayout ll_level_3;
    @BindView(R.id.rk_name1) TextView name1;
    @BindView(R.id.rk_name2)   TextView name2;
    @BindView(R.id.rk_name3) TextView name3;
    @BindView(R.id.view_sex_1)    View sex1;
    @BindView(R.id.view_sex_2)    View sex2;
    @BindView(R.id.view_sex_3)    View sex3;
    @BindView(R.id.gift_count_1)   TextView coin1;
    @BindView(R.id.gift_count_2)    TextView coin2;
    @BindView(R.id.gift_count_3)    TextView coin3;
    @BindView(R.id.gift_icon_1)    ImageView gifticon1;
    @BindView(R.id.gift_icon_2)    ImageView gifticon2;
    @BindView(R.id.gift_icon_3)    ImageView gifticon3;
    @BindView(R.id.rk_level1)    TextView rk_level1;
    @BindView(R.id.rk_level2)    TextView rk_level2;
    @BindView(R.id.rk_level3)   TextView rk_level3;
    @BindView(R.id.iv_medal_1)    ImageView iv_medal_1;
    @BindView(R.id.iv_medal_2)    ImageView iv_medal_2;
    @BindView(R.id.iv_medal_3)    ImageView iv_medal_3;


    @BindView(R.id.ll_gift_1)
    LinearLayout ll_gift_1;
    @BindView(R.id.ll_gift_2)
    LinearLayout ll_gift_2;
    @BindView(R.id.ll_gift_3)
    LinearLayout ll_gift_3;

    /**
     * The tap areas: center receives the first-ranked entry, left the second and right the third,
     * as wired in the bind methods.
     */
    @BindView(R.id.left)    View left;
    @BindView(R.id.center)    View center;
    @BindView(R.id.right)    View right;

    /**
     * Passed to getTotal_data for every entry, so it decides which total is shown and whether the
     * gift row appears.
     */
    private boolean mlMode;
    /**
     * When true, consumeTopThree hides the level, sex and gift rows, and taps open a chat instead
     * of the profile page; click handlers read it at tap time, not at bind time.
     */
    private boolean isRoom;

    public VocieRankingHeaderView(Context context) {
        super(context);
        init();
    }

    public VocieRankingHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VocieRankingHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Needed only by the room-mode tap handlers; set it through setActivity before the header can
     * be tapped in that mode.
     */
    private Activity activity;

    public void setActivity(Activity activity){
        this.activity = activity;
    }

    /**消耗掉前三条记录并绑定*/
    public List<VocieRankModel> consumeTopThree(List<VocieRankModel> allDataList) {
        // The size is read before any removal so the nested checks still see the original count,
        // while each remove(0) shifts the next entry to index 0. With 5 entries the first three
        // are bound and the caller gets back its own list holding the former fourth and fifth;
        // with 2 the third slot is not touched; an empty list binds nothing; a null list fails on
        // size().
        int originsize = allDataList.size();
        if(originsize > 0) {
            bindFirst(allDataList.remove(0));
            if(originsize > 1){
                bindSecond(allDataList.remove(0));
                if(originsize > 2){
                    bindThird(allDataList.remove(0));
                }
            }
        }

        // Runs after the binders because they set each ll_gift row to VISIBLE or INVISIBLE, which
        // would undo hiding done earlier.
        if (isRoom ){
            ll_level_1.setVisibility(GONE);
            ll_level_2.setVisibility(GONE);
            ll_level_3.setVisibility(GONE);
            sex1.setVisibility(GONE);
            sex2.setVisibility(GONE);
            sex3.setVisibility(GONE);
            ll_gift_1.setVisibility(GONE);
            ll_gift_2.setVisibility(GONE);
            ll_gift_3.setVisibility(GONE);
        }

        return allDataList;
    }

    public void setMl(boolean isMl) {
        mlMode = isMl;
    }

    public void setIsRoom(boolean isRoom){
        this.isRoom = isRoom;
    }

    /**
     * Fills the first slot and points the center tap area at this model; the other two binders
     * repeat these steps for their own views.
     */
    private void bindFirst(final VocieRankModel model){
        name1.setText(model.getUser_nickname());
        ViewUtils.loadAvatar(model.getAvatar(), icon1);
        // Only the string "1" picks the boy icon; any other value, null included, picks the girl
        // icon.
        sex1.setBackgroundResource(("1".equals(model.getSex())) ? R.mipmap.ic_user_boy : R.mipmap.ic_user_girl);

        // INVISIBLE rather than GONE keeps the slot's spacing: a total of "0" hides the row but
        // still occupies its space, while "12" shows it.
        ll_gift_1.setVisibility(NumberUtils.toDouble(model.getTotal_data(mlMode)) > 0 ? VISIBLE : INVISIBLE);

        String total_data = model.getTotal_data(mlMode);
        // The text changes only for a present value other than the literal "null"; otherwise coin1
        // keeps whatever text it showed before.
        if (total_data !=null && !"null".equals(total_data)){
            coin1.setText(AppUtils.formatCount(total_data));
        }

        center.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isRoom){
                    CuckooHomePageActivity.start(VocieRankingHeaderView.this.getContext(), model.getId());
                }else {
                    ChatLauncher.open(activity, "", model.getId());
                }
            }
        });

        ViewUtils.loadImage(model.getMedal_icon(), iv_medal_1);
        ViewUtils.setLevelBadge(getContext(), rk_level1, model.getLevel());
        // A different test from the sex icon: "2" gives the red heart and every other value the
        // blue one, so a sex of "0" shows the girl icon with a blue heart.
        if("2".equals(model.getSex())){
            gifticon1.setBackgroundResource(R.mipmap.hart_red);
        }else {
            gifticon1.setBackgroundResource(R.mipmap.hart_blue);
        }

    }

    private void bindSecond(final VocieRankModel model){
        name2.setText(model.getUser_nickname());
        ViewUtils.loadAvatar(model.getAvatar(), icon2);
        sex2.setBackgroundResource(("1".equals(model.getSex())) ? R.mipmap.ic_user_boy : R.mipmap.ic_user_girl);
        ll_gift_2.setVisibility(NumberUtils.toDouble(model.getTotal_data(mlMode)) > 0 ? VISIBLE : INVISIBLE);

        String total_data = model.getTotal_data(mlMode);
        if (total_data !=null && !"null".equals(total_data)){
            coin2.setText(AppUtils.formatCount(total_data));
        }

        left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isRoom){
                    CuckooHomePageActivity.start(VocieRankingHeaderView.this.getContext(), model.getId());
                }else {
                    ChatLauncher.open(activity, "", model.getId());
                }

            }
        });

        ViewUtils.setLevelBadge(getContext(), rk_level2, model.getLevel());
        ViewUtils.loadImage(model.getMedal_icon(), iv_medal_2);
        if("2".equals(model.getSex())){
            gifticon2.setBackgroundResource(R.mipmap.hart_red);
        }else {
            gifticon2.setBackgroundResource(R.mipmap.hart_blue);
        }


    }

    /**
     * Third slot, tapped through right; same rules for icons, gift row and total text as
     * bindFirst.
     */
    private void bindThird(final VocieRankModel model){
        name3.setText(model.getUser_nickname());
        ViewUtils.loadAvatar(model.getAvatar(), icon3);
        sex3.setBackgroundResource(("1".equals(model.getSex())) ? R.mipmap.ic_user_boy : R.mipmap.ic_user_girl);
        ll_gift_3.setVisibility(NumberUtils.toDouble(model.getTotal_data(mlMode)) > 0 ? VISIBLE : INVISIBLE);

        String total_data = model.getTotal_data(mlMode);
        if (total_data !=null && !"null".equals(total_data)){
            coin3.setText(AppUtils.formatCount(total_data));
        }
        right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isRoom){
                    CuckooHomePageActivity.start(VocieRankingHeaderView.this.getContext(), model.getId());
                }else {
                    ChatLauncher.open(activity, "", model.getId());
                }

            }
        });

        ViewUtils.setLevelBadge(getContext(), rk_level3, model.getLevel());
        ViewUtils.loadImage(model.getMedal_icon(), iv_medal_3);
        if("2".equals(model.getSex())){
            gifticon3.setBackgroundResource(R.mipmap.hart_red);
        }else {
            gifticon3.setBackgroundResource(R.mipmap.hart_blue);
        }

    }


}
