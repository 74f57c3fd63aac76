/*
 * Binds the rows of a room chat list. The base adapter calls convert for each row with its
 * CustomMsg, and convert passes it to bindMsg, which branches on the message type. Types 0, 1, 2,
 * 5 and 8 show the sender's avatar, level badge, nickname and message text; they differ in which
 * class is cast, whether the name gets a suffix, and which text colours are used. Type 9 shows a
 * system notice with the avatar and level hidden. Because rows are recycled, each branch sets
 * visibility itself and either reloads or clears the avatar, instead of relying on the row's
 * previous state.
 */
package com.zaldavex.live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.zaldavex.live.bean.GiftMsg;
import com.zaldavex.live.bean.TextMsg;
import com.zaldavex.voice.R;
import com.zaldavex.voice.modle.custommsg.CustomMsg;
import com.zaldavex.voice.utils.AppUtils;
import com.zaldavex.voice.widget.BGLevelTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.http.okhttp.api.ApiUtils;

import java.util.List;

/**
 * 聊天列表
 */
public class ChatMsgAdapter extends BaseQuickAdapter<CustomMsg, BaseViewHolder> {
    /**
     * Supplied once by the constructor; used to look up colour resources and as the context for
     * image loading.
     */
    private Context context;

    public ChatMsgAdapter(Context context, List<CustomMsg> data) {
        // Every row inflates the same item_room_chat layout, so all message types share one set of
        // view ids.
        super(R.layout.item_room_chat, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CustomMsg item) {
        // A thin hook, so a subclass can override bindMsg without touching convert.
        bindMsg(helper, item);
    }

    /**
     * Types 0, 2, 5, 8 and 9 must be TextMsg instances and type 1 must be a GiftMsg, or the cast
     * throws ClassCastException. A type not listed matches no case, and the row keeps what it was
     * last bound with.
     */
    protected void bindMsg(BaseViewHolder helper, CustomMsg item) {
        switch (item.getType()) {
            case 0:
                // Shows the level and avatar again, because a recycled row may come from a type 9
                // system message, which sets them GONE.
                helper.getView(R.id.tv_level).setVisibility(View.VISIBLE);
                helper.getView(R.id.item_iv_avatar).setVisibility(View.VISIBLE);
                TextMsg textMsg = (TextMsg) item;
                helper.setText(R.id.item_tv_name, textMsg.getSender().getUser_nickname() + ": ");
                helper.setText(R.id.item_tv_msg, textMsg.getMsg());
                helper.setTextColor(R.id.item_tv_msg, context.getResources().getColor(R.color.white));
                BGLevelTextView levelTextView = helper.getView(R.id.tv_level);
                // A null level is shown as "0"; the sender's sex is passed along with it to the
                // badge.
                levelTextView.setLevel(textMsg.getSender().getSex(), textMsg.getSender().getLevel() != null ? textMsg.getSender().getLevel() : "0");
                // Only a URL that passes isTrueUrl is expanded with getFullUrl and loaded.
                // Otherwise the drawable is cleared, so a recycled ImageView does not keep the
                // previous sender's avatar.
                if (ApiUtils.isTrueUrl(textMsg.getSender().getAvatar())) {
                    AppUtils.loadEmptyPlaceholderImage(context, AppUtils.getFullUrl(textMsg.getSender().getAvatar()), helper.getView(R.id.item_iv_avatar));
                } else {
                    ((ImageView) helper.getView(R.id.item_iv_avatar)).setImageDrawable(null);
                }
                break;
            case 5: // 进入房间消息
                helper.getView(R.id.tv_level).setVisibility(View.VISIBLE);
                helper.getView(R.id.item_iv_avatar).setVisibility(View.VISIBLE);
                TextMsg textMsg1 = (TextMsg) item;
                // Entry messages colour the nickname with live_name and the text with
                // live_enter_msg_text, whereas type 0 only sets the text to white.
                helper.setTextColor(R.id.item_tv_name, context.getResources().getColor(R.color.live_name));
                helper.setText(R.id.item_tv_name, textMsg1.getSender().getUser_nickname() + ": ");
                BGLevelTextView levelTextView1 = helper.getView(R.id.tv_level);
                levelTextView1.setLevel(textMsg1.getSender().getSex(), textMsg1.getSender().getLevel() != null ? textMsg1.getSender().getLevel() : "0");
                helper.setText(R.id.item_tv_msg, textMsg1.getMsg());
                helper.setTextColor(R.id.item_tv_msg, context.getResources().getColor(R.color.live_enter_msg_text));
                if (ApiUtils.isTrueUrl(textMsg1.getSender().getAvatar())) {
                    AppUtils.loadEmptyPlaceholderImage(context, AppUtils.getFullUrl(textMsg1.getSender().getAvatar()), helper.getView(R.id.item_iv_avatar));
                } else {
                    ((ImageView) helper.getView(R.id.item_iv_avatar)).setImageDrawable(null);
                }
                break;
            case 8:
                helper.getView(R.id.tv_level).setVisibility(View.VISIBLE);
                helper.getView(R.id.item_iv_avatar).setVisibility(View.VISIBLE);
                TextMsg textMsg2 = (TextMsg) item;
                helper.setText(R.id.item_tv_name, textMsg2.getSender().getUser_nickname() + ": ");
                helper.setText(R.id.item_tv_msg, textMsg2.getMsg());
                // Uses the same live_name colour for the nickname as the entry message, but
                // colours the text with live_light_text.
                helper.setTextColor(R.id.item_tv_name, context.getResources().getColor(R.color.live_name));
                helper.setTextColor(R.id.item_tv_msg, context.getResources().getColor(R.color.live_light_text));
                BGLevelTextView levelTextView2 = helper.getView(R.id.tv_level);
                levelTextView2.setLevel(textMsg2.getSender().getSex(), textMsg2.getSender().getLevel() != null ? textMsg2.getSender().getLevel() : "0");
                if (ApiUtils.isTrueUrl(textMsg2.getSender().getAvatar())) {
                    AppUtils.loadEmptyPlaceholderImage(context, AppUtils.getFullUrl(textMsg2.getSender().getAvatar()), helper.getView(R.id.item_iv_avatar));
                } else {
                    ((ImageView) helper.getView(R.id.item_iv_avatar)).setImageDrawable(null);
                }
                break;
            case 2:
                helper.getView(R.id.tv_level).setVisibility(View.VISIBLE);
                helper.getView(R.id.item_iv_avatar).setVisibility(View.VISIBLE);
                TextMsg textMsg3 = (TextMsg) item;
                // Unlike the other sender rows, no ": " suffix is added to the nickname here.
                helper.setText(R.id.item_tv_name, textMsg3.getSender().getUser_nickname());
                helper.setText(R.id.item_tv_msg, textMsg3.getMsg());
                helper.setTextColor(R.id.item_tv_msg, context.getResources().getColor(R.color.white));
                BGLevelTextView levelTextView3 = helper.getView(R.id.tv_level);
                levelTextView3.setLevel(textMsg3.getSender().getSex(), textMsg3.getSender().getLevel() != null ? textMsg3.getSender().getLevel() : "0");
                if (ApiUtils.isTrueUrl(textMsg3.getSender().getAvatar())) {
                    AppUtils.loadEmptyPlaceholderImage(context, AppUtils.getFullUrl(textMsg3.getSender().getAvatar()), helper.getView(R.id.item_iv_avatar));
                } else {
                    ((ImageView) helper.getView(R.id.item_iv_avatar)).setImageDrawable(null);
                }
                break;
            case 1://礼物消息
                helper.getView(R.id.tv_level).setVisibility(View.VISIBLE);
                helper.getView(R.id.item_iv_avatar).setVisibility(View.VISIBLE);
                // Gift messages read the sender and text from GiftMsg rather than TextMsg; only
                // the live_gift_msg_text colour sets them apart visually.
                GiftMsg giftMsg = (GiftMsg) item;
                helper.setText(R.id.item_tv_name, giftMsg.getSender().getUser_nickname() + ": ");
                helper.setText(R.id.item_tv_msg, giftMsg.getMsg());
                helper.setTextColor(R.id.item_tv_msg, context.getResources().getColor(R.color.live_gift_msg_text));
                BGLevelTextView levelTextView4 = helper.getView(R.id.tv_level);
                levelTextView4.setLevel(giftMsg.getSender().getSex(), giftMsg.getSender().getLevel() != null ? giftMsg.getSender().getLevel() : "0");
                if (ApiUtils.isTrueUrl(giftMsg.getSender().getAvatar())) {
                    AppUtils.loadEmptyPlaceholderImage(context, AppUtils.getFullUrl(giftMsg.getSender().getAvatar()), helper.getView(R.id.item_iv_avatar));
                } else {
                    ((ImageView) helper.getView(R.id.item_iv_avatar)).setImageDrawable(null);
                }
                break;
            case 9://系统消息
                // The message is prefixed with "系统提示：". The name view is cleared for this type.
                helper.setText(R.id.item_tv_name, "");
                helper.setText(R.id.item_tv_msg, "系统提示：" + ((TextMsg) item).getMsg());
                helper.setTextColor(R.id.item_tv_msg, context.getResources().getColor(R.color.live_add_follow_color));
                // GONE rather than INVISIBLE, so the avatar and badge take no space in this row;
                // the sender branches make them visible again.
                helper.getView(R.id.item_iv_avatar).setVisibility(View.GONE);
                helper.getView(R.id.tv_level).setVisibility(View.GONE);
                break;
        }
    }
}
