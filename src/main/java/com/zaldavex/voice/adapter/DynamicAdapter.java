/*
 * Binds each feed post into an item_dynamic row: text, counts, either a video cover or a
 * three-column image grid, an optional voice clip, the poster's avatar and level, a like icon, and
 * a delete button. convert hands every row to convertDynamic. That method sets both sides of each
 * visibility choice, so a recycled row never keeps another post's state. Taps on the like, chat,
 * delete and avatar views are registered as child clicks and left to whatever item-child click
 * listener the owner sets. Only the video tap is handled here, by opening VideoPlayereActivity.
 */
package com.zaldavex.voice.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldavex.voice.R;
import com.zaldavex.voice.audiorecord.entity.AudioEntity;
import com.zaldavex.voice.audiorecord.view.CommonSoundItemView;
import com.zaldavex.voice.modle.DynamicListModel;
import com.zaldavex.voice.ui.VideoPlayereActivity;
import com.zaldavex.voice.utils.AppUtils;
import com.zaldavex.voice.utils.NumberUtils;
import com.zaldavex.voice.widget.BGLevelTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.base.UserModel;

import java.util.List;

/**
 * 动态列表适配器
 */
public class DynamicAdapter extends BaseQuickAdapter<DynamicListModel, BaseViewHolder> {
    private Context context;

    /**
     * The context is kept for image loading, for the nested grid and for starting the video
     * screen. The intent gets no new-task flag, so this context should be an Activity.
     */
    public DynamicAdapter(Context context, List<DynamicListModel> list) {
        super(R.layout.item_dynamic, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicListModel item) {
        convertDynamic(helper, item);
    }

    /**
     * 动态条目：内容、视频或图片、语音、点赞与删除
     */
    protected void convertDynamic(BaseViewHolder helper, DynamicListModel item) {
        // userInfo may be null. The name, the avatar and the level are only bound when it is
        // present, and cleared otherwise.
        UserModel userInfo = item.getUserInfo();
        helper.setText(R.id.item_tv_content, item.getMsg_content());
        if (userInfo != null) {
            helper.setText(R.id.item_tv_name, userInfo.getUser_nickname());
        } else {
            helper.setText(R.id.item_tv_name, "");
        }
        helper.setText(R.id.item_tv_time, item.getPublish_time());
        helper.setText(R.id.item_tv_common_count, item.getComment_count());
        helper.setText(R.id.item_tv_like_count, item.getLike_count());

        RecyclerView rvImageList = helper.getView(R.id.rv_photo_list);
        ImageView ivVideo = helper.getView(R.id.videoplayer);
        RelativeLayout rlVideo = helper.getView(R.id.videoplayer_rl);

        // A non-empty video URL wins over pictures: the grid is hidden and the cover block shown.
        // Otherwise the grid is shown and the video block hidden. Both views are set in each
        // branch because rows are recycled.
        if (!TextUtils.isEmpty(item.getVideo_url())) {
            rvImageList.setVisibility(View.GONE);
            rlVideo.setVisibility(View.VISIBLE);
            // A new listener replaces the old one on every bind, so the tap always opens the post
            // this row now shows. It passes that post's video and cover URLs as the VIDEO_URL and
            // COVER_URL extras.
            ivVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, VideoPlayereActivity.class);
                    intent.putExtra("VIDEO_URL", item.getVideo_url());
                    intent.putExtra("COVER_URL", item.getCover_url());
                    context.startActivity(intent);
                }
            });
            AppUtils.loadBackgroundImage(context, item.getCover_url(), ivVideo, 0);

        } else {
            rlVideo.setVisibility(View.GONE);
            rvImageList.setVisibility(View.VISIBLE);
            // A fresh three-column layout manager and DynamicImageAdapter are built on every bind,
            // so the grid always shows this post's pictures.
            rvImageList.setLayoutManager(new GridLayoutManager(context, 3));
            rvImageList.setAdapter(new DynamicImageAdapter(context, item));
        }
        // setGone(id, true) makes the view visible and false makes it gone, so the voice clip
        // shows only when is_audio converts to 1.
        if (NumberUtils.toInt((Object) item.getIs_audio()) == 1) {
            helper.setGone(R.id.pp_sound_item_view, true);
        } else {
            helper.setGone(R.id.pp_sound_item_view, false);
        }

        // The sound view gets an AudioEntity holding only this post's audio file, even when the
        // view is hidden, so a recycled row never keeps an earlier clip.
        CommonSoundItemView entity = helper.getView(R.id.pp_sound_item_view);
        AudioEntity audioEntity = new AudioEntity();
        audioEntity.setAudioFile(item.getAudio_file());
        entity.setSoundData(audioEntity);

        //头像
        if (userInfo != null) {
            AppUtils.loadHeadImage(context, userInfo.getAvatar(), (ImageView) helper.getView(R.id.item_iv_avatar), 0);
        } else {
            ((ImageView) helper.getView(R.id.item_iv_avatar)).setImageDrawable(null);
        }

        //点赞
        helper.addOnClickListener(R.id.item_iv_like_count);
        // An is_like of 1 picks the filled thumbs-up art; any other value picks the plain one.
        if (NumberUtils.toInt((Object) item.getIs_like()) == 1) {
            helper.setBackgroundRes(R.id.item_iv_like_count, R.mipmap.ic_dynamic_thumbs_up_s);
        } else {
            helper.setBackgroundRes(R.id.item_iv_like_count, R.mipmap.ic_dynamic_thumbs_up_n);
        }

        // Both ids go through NumberUtils.toInt before the comparison. The delete button therefore
        // appears only when the post's uid equals the signed-in user's id from SaveData.
        if (NumberUtils.toInt((Object) item.getUid()) == NumberUtils.toInt((Object) SaveData.getInstance().getId())) {
            helper.setGone(R.id.item_del, true);
        } else {
            helper.setGone(R.id.item_del, false);
        }

        // Sex and level come from the user info, so the level view is hidden and this step is
        // skipped when there is none.
        helper.setGone(R.id.tv_level, item.getUserInfo() != null);
        if (item.getUserInfo() != null) {
            BGLevelTextView mTvSex = helper.getView(R.id.tv_level);
            mTvSex.setLevel(item.getUserInfo().getSex(),item.getUserInfo().getLevel());
        }
        // Chat, delete and avatar taps also go to the item-child click listener, which must tell
        // them apart by view id.
        helper.addOnClickListener(R.id.item_tv_chat);
        helper.addOnClickListener(R.id.item_del);
        helper.addOnClickListener(R.id.item_iv_avatar);
    }


    private DynamicActionListener listener;

    public void setListener(DynamicActionListener listener) {
        this.listener = listener;
    }

    public interface DynamicActionListener {


    }
}
