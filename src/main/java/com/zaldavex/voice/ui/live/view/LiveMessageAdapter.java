/*
 * Binds live-room chat messages into list rows through BaseQuickAdapter, picking one of three row
 * layouts by message type: a gift or friend row for types 1 and 99, a number-game row for type 27,
 * and a plain text row for every other type. Plain text is cleaned and split between line_1 and
 * line_2 by a per-line character count. That count is measured once from the row's width after
 * layout and cached in one of two fields, one for types 41, 95 and 5 and one for the rest. Colors
 * and the noble badge are applied last for plain rows. Name taps on gift and friend rows go to a
 * single UserClickListener.
 */
package com.zaldavex.voice.ui.live.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnenor.common.game.coin.CoinAnimView;
import com.ixnenor.common.game.number.ball.BallLayoutView;
import com.zaldavex.voice.R;
import com.zaldavex.voice.modle.CustomBecomeFriendsMsg;
import com.zaldavex.voice.modle.CustomSendGiftMsg;
import com.zaldavex.voice.modle.CustomSendMsg;
import com.zaldavex.voice.modle.custommsg.CustomMsg;
import com.zaldavex.voice.modle.custommsg.CustomMsgSingerNum;
import com.zaldavex.voice.utils.NumberUtils;
import com.zaldavex.voice.utils.PrivilegeUtils;
import com.zaldavex.voice.utils.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Raw BaseQuickAdapter, so items arrive as Object and are cast to CustomMsg in convert.
 */
public class LiveMessageAdapter extends BaseQuickAdapter {


    private Context context;
    /**
     * Characters per line for types 41, 95 and 5. A value of 0 means not yet measured, so the next
     * such row measures after layout; once set, it is reused by every later row of these types.
     */
    private int charsPerLineSmall = 0;
    /**
     * Characters per line for all other plain text types, with the same rule that 0 means the
     * width must still be measured.
     */
    private int charsPerLineLarge = 0;

    /**
     * Every row inflates vlive_msg_item, and the given list becomes the adapter's data.
     */
    public LiveMessageAdapter(Context context, List<CustomMsg> list) {
        super(R.layout.vlive_msg_item, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Any item that is not a CustomMsg fails here with a ClassCastException.
        bindMessage(helper, (CustomMsg) item);
    }

    protected void bindMessage(BaseViewHolder helper, CustomMsg item) {
        // In this library's setGone, true shows the view and false hides it. Gift rows hide the
        // top block and line_2 first, and setSplitText may show line_2 again for long gift text,
        // so this order matters.
        if (item.getType() == 1 || item.getType() == 99) {
            helper.setGone(R.id.top, false);
            helper.setGone(R.id.line_2, false);
            helper.setGone(R.id.tv_num_game_ll, false);
            helper.setGone(R.id.tv_gif_ll, true);

            TextView tvMsgLevel = helper.getView(R.id.item_tv_msg_level);
            TextView gif = helper.getView(R.id.tv_gif);
            TextView gifSendName = helper.getView(R.id.tv_gif_send_name);
            TextView gifRecName = helper.getView(R.id.tv_gif_rec_name);

            bindGiftOrFriendsMsg(helper, item,
                    tvMsgLevel, gif, gifSendName, gifRecName);
        } else if (item.getType() == 27) {
            helper.setGone(R.id.top, false);
            helper.setGone(R.id.line_2, false);
            helper.setGone(R.id.tv_gif_ll, false);
            helper.setGone(R.id.tv_num_game_ll, true);
            TextView tv_msg_level2 = helper.getView(R.id.item_tv_msg_level);
            TextView tv_num_game_sender = helper.getView(R.id.tv_num_game_sender);
            CoinAnimView gameCoinView = helper.getView(R.id.game_coin_view);
            BallLayoutView gameBallView = helper.getView(R.id.game_ball_view);
            // Type 27 must be a CustomMsgSingerNum, or this cast throws.
            CustomMsgSingerNum msg = (CustomMsgSingerNum) item;
            helper.setGone(R.id.item_tv_msg_level, true);
            ViewUtils.setLevelBadge(mContext, tv_msg_level2, msg.getSender().getLevel());
            tv_num_game_sender.setText(buildHtmlText(msg.getSender().getUser_nickname(), ""));
            tv_num_game_sender.append(buildHtmlText("", ""));
            if ("".equals(msg.getGameId())) {
                gameCoinView.setVisibility(View.VISIBLE);
                // The coin view takes the game number as an int, while the ball view below takes
                // the same number as given.
                gameCoinView.setAnimMode(1, NumberUtils.toInt((Object) msg.getGameInfoBean().getNumber()));
                gameBallView.setVisibility(View.GONE);
                gameBallView.setAnimMode(1, "");
            } else if ("".equals(msg.getGameId())) {
                gameCoinView.setVisibility(View.GONE);
                gameCoinView.setAnimMode(1, 0);
                gameBallView.setVisibility(View.VISIBLE);
                gameBallView.setAnimMode(1, msg.getGameInfoBean().getNumber());
            } else {
                // When neither animation applies, both views are hidden and both are reset, so a
                // recycled row does not keep an earlier animation value.
                gameCoinView.setVisibility(View.GONE);
                gameBallView.setVisibility(View.GONE);
                gameCoinView.setAnimMode(1, 0);
                gameBallView.setAnimMode(1, "");
            }
        } else {
            // line_2 is shown here, but splitTextToLines hides it again when the text fits on
            // line_1.
            helper.setGone(R.id.top, true);
            helper.setGone(R.id.line_2, true);
            helper.setGone(R.id.tv_gif_ll, false);
            helper.setGone(R.id.tv_num_game_ll, false);
            // 昵称
            TextView tvMsgUserName = helper.getView(R.id.item_tv_msg_user_name);
            if (item.getType() == 41 ||
                    item.getType() == 95 ||
                    item.getType() == 5) {
                tvMsgUserName.setText("");
            } else if (item.getType() == 42) {
                tvMsgUserName.setText("");
            } else if (item.getType() == 94) {
                tvMsgUserName.setText("" + item.getSender().getUser_nickname());
            } else if (item.getType() == 90) {
                tvMsgUserName.setText(buildHtmlText("", ""));
                tvMsgUserName.append(buildHtmlText(item.getSender().getUser_nickname(), ""));
                tvMsgUserName.append(buildHtmlText(item.getSender().getSend_msg(), ""));
            } else {
                // An empty or null nickname falls back to a fixed label instead of the
                // concatenation below.
                if (!TextUtils.isEmpty(item.getSender().getUser_nickname())) {
                    tvMsgUserName.setText(item.getSender().getUser_nickname() + "");
                } else {
                    tvMsgUserName.setText("");
                }
            }

            // 等级
            TextView tvMsgLevel = helper.getView(R.id.item_tv_msg_level);
            // The badge is always filled in, but bindNobleColors later decides whether the level
            // view stays visible for this type.
            ViewUtils.setLevelBadge(mContext, tvMsgLevel, item.getSender().getLevel());

            // Type 95 takes its body from the sender's send_msg rather than the item text.
            // cleanText turns null into an empty string, so the split never gets null.
            String text = item.getType() == 95
                    ? cleanText(item.getSender().getSend_msg())
                    : cleanText(item.getText());
            Log.e("", text);

            TextView textView = helper.getView(R.id.line_1);
            // These three types use the small count; every other plain type uses the large count.
            if (item.getType() == 41
                    || item.getType() == 95
                    || item.getType() == 5) {
                // The placeholder spaces give the view content to lay out, and post runs the
                // measurement after layout, when getWidth is known.
                if (charsPerLineSmall == 0) {
                    // 先填充占位文本，布局完成后按宽度计算每行字数
                    textView.setText("                                                                                                                                                                                                          ");
                    textView.post(() -> wrapTextSmall(textView, text, helper));
                } else {
                    // Later rows skip measuring and split directly with the cached count.
                    splitTextToLines(text, helper, charsPerLineSmall);
                }
            } else {
                if (charsPerLineLarge == 0) {
                    textView.setText("                                                                                                                                                                                                          ");
                    textView.post(() -> wrapTextLarge(textView, text, helper));
                } else {
                    splitTextToLines(text, helper, charsPerLineLarge);
                }
            }
            // Colors are applied after the text so they hold for this row's type.
            bindNobleColors(helper, item.getType(), item);
        }
    }

    /**
     * Assumes each character is 12dp wide. For example, a 720px view at density 3 gives dp2px(12)
     * = 36, so the cached count is 720 / 36 = 20. A width of 0 leaves the count at 0, so the next
     * bind measures again. In that case the whole text goes to line_2.
     */
    private void wrapTextSmall(TextView tv, String content, BaseViewHolder helper) {
        int textWidth = com.blankj.utilcode.util.ConvertUtils.dp2px(12.0F);

        int w = tv.getWidth();
        charsPerLineSmall = w / textWidth;
        splitTextToLines(content, helper, charsPerLineSmall);
    }

    /**
     * Same as wrapTextSmall but assumes 17dp per character. At density 3, dp2px(17) = 51, so a
     * 720px view gives 720 / 51 = 14 characters per line.
     */
    private void wrapTextLarge(TextView tv, String content, BaseViewHolder helper) {
        int textWidth = com.blankj.utilcode.util.ConvertUtils.dp2px(17.0F);

        int w = tv.getWidth();
        charsPerLineLarge = w / textWidth;
        splitTextToLines(content, helper, charsPerLineLarge);
    }


    /**
     * Type 1 is read as a gift message with separate sender and receiver users. Every other type
     * reaching here, which is only 99 from bindMessage, is read as a friend message whose receiver
     * fields sit on the sender object.
     */
    private void bindGiftOrFriendsMsg(BaseViewHolder helper, CustomMsg item,
                                      TextView tv_msg_level, TextView gif,
                                      TextView tv_gif_send_name,
                                      TextView tv_gif_rec_name) {
        if (item.getType() == 1) {
            CustomSendGiftMsg msg = (CustomSendGiftMsg) item;
            // Gift rows show the level badge, while friend rows hide it in the other branch.
            helper.setGone(R.id.item_tv_msg_level, true);
            ViewUtils.setLevelBadge(mContext, tv_msg_level, msg.getSender().getLevel());
            tv_gif_send_name.setText(buildHtmlText(msg.getSender().getUser_nickname(), ""));
            tv_gif_send_name.append(buildHtmlText("", ""));
            tv_gif_rec_name.setText(buildHtmlText(msg.getUser().getUser_nickname(), ""));

            // The gift name and count are joined into one string. Its first five characters go in
            // the gif view and the rest go on line_2.
            setSplitText(helper, gif, msg.getGift_name() + "" + msg.getGift_num(), "");

            // The listener is read when the tap happens, so setOnUserClickListener must have been
            // called by then.
            tv_gif_send_name.setOnClickListener(v -> {
                listener.onSendUserClick(msg.getSender().getUser_id());
            });
            tv_gif_rec_name.setOnClickListener(v -> {
                listener.onReceiveUserClick(msg.getUser().getUser_id());
            });
        } else {
            CustomBecomeFriendsMsg msg = (CustomBecomeFriendsMsg) item;
            helper.setGone(R.id.item_tv_msg_level, false);
            tv_gif_send_name.setText(buildHtmlText(msg.getSend_gem_info().getSend_msg2(), ""));
            tv_gif_send_name.append(buildHtmlText(msg.getSender().getUser_nickname(), ""));
            tv_gif_send_name.append(buildHtmlText("", ""));
            tv_gif_rec_name.setText(buildHtmlText(msg.getSender().getTo_user_nickname(), ""));
            setSplitText(helper, gif, msg.getSend_gem_info().getSend_msg(), "");
            tv_gif_send_name.setOnClickListener(v -> {
                listener.onSendUserClick((msg.getSender().getUser_id()));
            });
            tv_gif_rec_name.setOnClickListener(v -> {
                listener.onReceiveUserClick(msg.getSender().getTo_user_id());
            });
        }
    }

    /**
     * Sets the nickname color and the color of both text lines per message type. The fixed types
     * also hide the noble image and the level view. The default branch uses color 0, which is
     * fully transparent, and leaves the noble image and the level view as they were.
     */
    void bindNobleColors(BaseViewHolder hodler, int type, CustomMsg el) {
        int bottom_color;
        int tv_color;
        ImageView item_tv_msg_noble = hodler.getView(R.id.item_tv_msg_noble);
        switch (type) {
            default:
                tv_color = 0;
                bottom_color = 0;
                break;
            case 42:
                tv_color = Color.parseColor("");
                bottom_color = Color.parseColor("");
                item_tv_msg_noble.setVisibility(View.GONE);
                hodler.setGone(R.id.item_tv_msg_level, false);
                break;
            case 41:
                tv_color = Color.parseColor("");
                bottom_color = Color.parseColor("");
                item_tv_msg_noble.setVisibility(View.GONE);
                hodler.setGone(R.id.item_tv_msg_level, false);
                break;
            case 5:
                tv_color = Color.parseColor("");
                bottom_color = Color.parseColor("");
                item_tv_msg_noble.setVisibility(View.GONE);
                hodler.setGone(R.id.item_tv_msg_level, false);
                break;
            case 94:
                tv_color = Color.parseColor("");
                bottom_color = Color.parseColor("");
                item_tv_msg_noble.setVisibility(View.GONE);
                hodler.setGone(R.id.item_tv_msg_level, false);
                break;
            case 90:
                tv_color = 0;
                bottom_color = Color.parseColor("");
                item_tv_msg_noble.setVisibility(View.GONE);
                hodler.setGone(R.id.item_tv_msg_level, false);
                break;
            case 0:
                // Type 0 must be a CustomSendMsg. Only this type can show the noble image and
                // keeps the level view visible.
                CustomSendMsg sendMsg = (CustomSendMsg) el;
                // is_noble chooses between fixed noble colors and the color mapped from the
                // privilege id.
                if (!"".equals(sendMsg.getIs_noble()) && !"".equals(sendMsg.getIs_noble())) {
                    tv_color = Color.parseColor("");
                    bottom_color = Color.parseColor("");
                } else {
                    String s = PrivilegeUtils.getPrivilegeColor(sendMsg.getPrivilege_id());
                    // When PrivilegeUtils has no color for the privilege id, fixed fallback colors
                    // are used instead.
                    tv_color = !TextUtils.isEmpty(s) ? Color.parseColor(s) : Color.parseColor("");
                    bottom_color = !TextUtils.isEmpty(s) ? Color.parseColor(s) : Color.parseColor("");
                }
                // The noble image is shown and loaded only when its URL is non-empty. Otherwise it
                // is hidden, so a recycled row drops an earlier image.
                if (!TextUtils.isEmpty(sendMsg.getNoble_img())) {
                    item_tv_msg_noble.setVisibility(View.VISIBLE);
                    ViewUtils.loadImage(sendMsg.getNoble_img(), item_tv_msg_noble);
                } else {
                    item_tv_msg_noble.setVisibility(View.GONE);
                }

                hodler.setGone(R.id.item_tv_msg_level, true);
                break;
            case 95:
                tv_color = Color.parseColor("");
                bottom_color = Color.parseColor("");
                item_tv_msg_noble.setVisibility(View.GONE);
                hodler.setGone(R.id.item_tv_msg_level, false);
                break;
        }
        // line_1 and line_2 share one color, so text split across the two lines looks the same.
        hodler.setTextColor(R.id.item_tv_msg_user_name, tv_color);
        hodler.setTextColor(R.id.line_1, bottom_color);
        hodler.setTextColor(R.id.line_2, bottom_color);
    }

    /**
     * Splits at exactly maxCharsPerLine characters. For example, 25 characters with a limit of 20
     * puts 20 on line_1 and 5 on line_2, with no limit on line_2. Text whose length equals the
     * limit stays on line_1.
     */
    void splitTextToLines(String text, BaseViewHolder holder, int maxCharsPerLine) {
        if (text.length() > maxCharsPerLine) {
            holder.setText(R.id.line_1, text.substring(0, maxCharsPerLine));
            holder.setText(R.id.line_2, text.substring(maxCharsPerLine));
            holder.getView(R.id.line_2).setVisibility(View.VISIBLE);
        } else {
            holder.setText(R.id.line_1, text);
            holder.getView(R.id.line_2).setVisibility(View.GONE);
        }
    }

    /**
     * Works like splitTextToLines with a fixed limit of 5, but writes the first part to the given
     * view and wraps both parts as HTML. For example, an 8-character text puts 5 characters in
     * textView and 3 on line_2.
     */
    private void setSplitText(BaseViewHolder holder, TextView textView, String text, String attr) {
        if (text.length() > 5) {
            // 取前5个字符显示在textView
            String beforeText = text.substring(0, 5) + "";
            textView.setText(buildHtmlText(beforeText, attr));

            // 剩余内容显示在line_2
            String afterText = text.substring(5);
            ((TextView) holder.getView(R.id.line_2)).setText(buildHtmlText(afterText, attr));
            holder.getView(R.id.line_2).setVisibility(View.VISIBLE);
        } else {
            // 不超过5个字符，直接显示在textView
            textView.setText(buildHtmlText(text, attr));
            holder.getView(R.id.line_2).setVisibility(View.GONE);
        }
    }

    // 按规则过滤文本，null 时返回空串
    public static String cleanText(String text) {
        if (text != null) {
            Pattern pattern = Pattern.compile("");
            return pattern.matcher(text)
                    .replaceAll("");
        }
        return "";
    }

    /**
     * The text is inserted unescaped before Html.fromHtml parses it, so any markup inside a
     * nickname or message is interpreted too.
     */
    Spanned buildHtmlText(String text, String attr) {
        return Html.fromHtml("" + attr + "" + text + "");
    }

    /**
     * One listener serves every row and stays null until set.
     */
    private UserClickListener listener;

    public void setOnUserClickListener(UserClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the user id of the tapped sender or receiver. For friend rows, the receiver id is
     * the sender's to_user_id.
     */
    public interface UserClickListener {
        void onSendUserClick(String user_id);

        void onReceiveUserClick(String user_id);
    }
}
