/*
 * Shows each user evaluation as a nickname, an avatar and a flow of label chips. convert forwards
 * to convertEvaluate, which builds a new TagAdapter over the item's label list on every bind.
 */
package com.zaldavex.voice.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavex.voice.CuckooApplication;
import com.zaldavex.voice.R;
import com.zaldavex.voice.modle.CuckooUserEvaluateListModel;
import com.zaldavex.voice.utils.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 评价列表
 */
public class EvaluateAdapter extends BaseQuickAdapter<CuckooUserEvaluateListModel, BaseViewHolder> {
    /**
     * Used to inflate the chip views and to read the white text color.
     */
    private Context context;

    public EvaluateAdapter(Context context, List<CuckooUserEvaluateListModel> list) {
        super(R.layout.item_evaluate, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CuckooUserEvaluateListModel item) {
        convertEvaluate(helper, item);
    }

    /**
     * 评价条目：昵称、头像与标签
     */
    protected void convertEvaluate(BaseViewHolder helper, CuckooUserEvaluateListModel item) {
        helper.setText(R.id.item_tv_name, item.getUser_nickname());
        AppUtils.loadEmptyPlaceholderImage(CuckooApplication.getInstance(), item.getAvatar(), (ImageView) helper.getView(R.id.item_iv_avatar));

        TagFlowLayout flowLayout = helper.getView(R.id.id_flow_layout);
        // The TagAdapter is raw-typed, so each label is cast to CharSequence when its chip is
        // made. Every label must therefore be text.
        TagAdapter adapter = new TagAdapter(item.getLabel_list()) {

            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                // Chips are inflated against the flow layout with attachToRoot false. They take
                // its layout params, but the TagFlowLayout adds them itself.
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.view_evaluate_label, flowLayout, false);
                tv.setText((CharSequence) item.getLabel_list().get(position));
                // The value returned by ConvertUtils.dp2px(4.0F) is in pixels, so setTextSize is given
                // the pixel unit.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.blankj.utilcode.util.ConvertUtils.dp2px(4.0F));
                tv.setTextColor(context.getResources().getColor(R.color.white));
                tv.setBackgroundResource(R.drawable.bg_evaluate_select);
                return tv;
            }
        };
        // Setting a new adapter on each bind replaces the chips a recycled row showed for an
        // earlier item.
        flowLayout.setAdapter(adapter);
    }
}
