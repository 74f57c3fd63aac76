package com.zaldavex.voice.adapter.list;

import android.content.Context;

import com.zaldavex.voice.json.jsonmodle.TargetUserData;

import java.util.List;

/**
 * Emcee grid of the discover tabs: the same rows as TargetUserAdapter.
 */
public class StarEmceeAdapter extends TargetUserAdapter {
    public StarEmceeAdapter(Context context, List<TargetUserData> data) {
        super(context, data);
    }
}
