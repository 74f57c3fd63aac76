/*
 * Shows the gifts one user has received as a four-column grid. initView attaches the adapter to
 * the gifts list, and initData fetches the cabinet for the TO_USER_ID extra and refills that list.
 */
package com.zaldavex.voice.ui;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;
import com.zaldavex.voice.R;
import com.zaldavex.voice.adapter.GiftCabinetAdapter;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.modle.CuckooGiftCabinetModel;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import okhttp3.Call;
import okhttp3.Response;

/**
 * Gift cabinet of the user in extra TO_USER_ID: every gift received, with its count.
 */
public class CuckooGiftCabinetGiftListActivity extends BaseActivity {
    @BindView(R.id.rv_content_list)
    RecyclerView rv_content_list;

    /**
     * Backing list of the adapter, replaced in place on each successful load.
     */
    private final List<CuckooGiftCabinetModel> gifts = new ArrayList<>();
    private GiftCabinetAdapter adapter;

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cuckoo_gift_cabinet_gift_list;
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void initView() {
        // Four gifts per row.
        rv_content_list.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new GiftCabinetAdapter(gifts);
        rv_content_list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The request carries only the target user id, without the signed-in id or token.
        Api.doRequestGetGiftCabinetList(getIntent().getStringExtra("TO_USER_ID"), new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return CuckooGiftCabinetGiftListActivity.this;
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject reply = JSON.parseObject(s);
                // Any code other than 1 leaves the grid unchanged and shows nothing.
                if (reply.getIntValue("code") == 1) {
                    gifts.clear();
                    // The array is read from the top-level "list" field; SupportNonPublicField
                    // lets fastjson fill private model fields that have no setters.
                    gifts.addAll(JSON.parseObject(reply.getString("list"), new TypeReference<List<CuckooGiftCabinetModel>>() {
                    }, Feature.SupportNonPublicField));
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
