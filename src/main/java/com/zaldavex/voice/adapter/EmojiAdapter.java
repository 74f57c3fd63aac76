/*
 * Binds each emoji entry to an emoj_item cell with its picture and name; convert forwards to
 * convertEmoji.
 */
package com.zaldavex.voice.adapter;

import android.widget.ImageView;

import com.zaldavex.voice.R;
import com.zaldavex.voice.modle.EmojDataBean;
import com.zaldavex.voice.utils.ViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 表情适配器
 */
public class EmojiAdapter extends BaseQuickAdapter<EmojDataBean, BaseViewHolder> {
    public EmojiAdapter(List<EmojDataBean> list) {
        super(R.layout.emoj_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmojDataBean item) {
        convertEmoji(helper, item);
    }

    protected void convertEmoji(BaseViewHolder helper, EmojDataBean item) {
        // Number-game entries show their icon URL and all other entries their img URL. The name is
        // set in both cases.
        ViewUtils.loadImageOrEmpty(item.isNumGame() ? item.getIcon() : item.getImg(), (ImageView) helper.getView(R.id.img));
        helper.setText(R.id.name, item.getName());
    }
}
