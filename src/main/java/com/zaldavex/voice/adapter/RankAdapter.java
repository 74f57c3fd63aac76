package com.zaldavex.voice.adapter;

import android.content.Context;

import com.zaldavex.voice.modle.RankModel;

import java.util.List;

/**
 * Contribution ranking rows: the list RankAdapter with the (Context, List) order its caller uses.
 */
public class RankAdapter extends com.zaldavex.voice.adapter.list.RankAdapter {
    public RankAdapter(Context context, List<RankModel> data) {
        super(data, context, 0);
    }
}
