/*
 * Builds a dialog in code with a duration label and two lists, one of PK durations and one of
 * hosts, and loads both from the server when constructed. Tapping a duration records its index and
 * refreshes the label. Tapping a host sends a PK request with the chosen duration. On success it
 * passes the host's user id and the id from the reply to the listener, then dismisses. Every
 * request goes through the inner Callback, which unwraps the server envelope and shows its message
 * on failure.
 */
package com.zaldavex.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.bean.LiveRoomBean;
import com.http.okhttp.bean.StartLiveBean;
import com.http.okhttp.interfaces.JsonCallback;
import com.zaldavex.live.adapter.PkTimeAdapter;
import com.zaldavex.live.bean.ItemBean;
import com.zaldavex.live.bean.LiveRoomListResponse;
import com.zaldavex.voice.json.JsonRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * PK邀请对话框：选择 PK 时长和对手主播，发起 PK 申请，成功后把对手 id 和申请 id 交给 PkInviteListener
 */
public class PkInviteDialog extends Dialog {

    private final StartLiveBean liveInfo;
    /**
     * The adapters are built over these lists, so replies clear and refill them in place; a new
     * list object would not reach the adapters.
     */
    private final List<LiveRoomBean> emcees = new ArrayList<>();
    private final List<ItemBean> times = new ArrayList<>();
    private final PkInviteAdapter emceeAdapter = new PkInviteAdapter(emcees);
    private final PkTimeAdapter timeAdapter = new PkTimeAdapter(times);
    private PkInviteAdapter.PkInviteListener pkInviteListener;
    /**
     * Index into times for the chosen duration. It is 0, the first entry, until the user taps
     * another.
     */
    private int timeIndex = 0;
    private final TextView timeView;

    public PkInviteDialog(Context context, StartLiveBean liveInfo) {
        super(context);
        this.liveInfo = liveInfo;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        timeView = new TextView(context);
        root.addView(timeView);
        root.addView(list(context, timeAdapter));
        root.addView(list(context, emceeAdapter));
        setContentView(root);
        timeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                timeIndex = position;
                showTime();
            }
        });
        emceeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes emcees, the same list the host adapter shows.
                invite(emcees.get(position));
            }
        });
        // Called last so both adapters and their click listeners exist before any reply arrives.
        loadData();
    }

    private static RecyclerView list(Context context, BaseQuickAdapter adapter) {
        RecyclerView view = new RecyclerView(context);
        view.setLayoutManager(new LinearLayoutManager(context));
        view.setAdapter(adapter);
        return view;
    }

    public void setPkInviteListener(PkInviteAdapter.PkInviteListener listener) {
        this.pkInviteListener = listener;
    }

    private void showTime() {
        // Guarded so nothing shows before durations load. A duration named 10 shows the label with
        // 10 minutes.
        if (timeIndex < times.size()) timeView.setText("PK时长：" + times.get(timeIndex).getName() + "分钟");
    }

    private void loadData() {
        final String uid = SaveData.getInstance().getId();
        final String token = SaveData.getInstance().getToken();
        Api.requestGetPKTimeList(uid, token, new Callback() {
            @Override
            void onData(Object data) {
                times.clear();
                // The data field is turned back into text and parsed by Gson as an array of
                // ItemBean.
                times.addAll(Arrays.asList(new Gson().fromJson(String.valueOf(data), ItemBean[].class)));
                timeAdapter.notifyDataSetChanged();
                showTime();
            }
        });
        Api.requestGetPKEmceeList(uid, token, new Callback() {
            @Override
            void onData(Object data) {
                // A null room list leaves the host list empty after the clear.
                List<LiveRoomBean> rooms = LiveRoomListResponse.fromJson(String.valueOf(data)).getRooms();
                emcees.clear();
                if (rooms != null) emcees.addAll(rooms);
                emceeAdapter.notifyDataSetChanged();
            }
        });
    }

    private void invite(final LiveRoomBean emcee) {
        // No request is sent until durations have loaded, since the chosen duration's name is part
        // of the request.
        if (times.isEmpty()) return;
        // The duration's name, not its index, is sent as the PK length, together with the host's
        // room and this room's live info.
        Api.requestPK(SaveData.getInstance().getId(), SaveData.getInstance().getToken(), emcee, liveInfo, times.get(timeIndex).getName(), new Callback() {
            @Override
            void onData(Object data) {
                // The reply data is parsed as a JSON object and its id field is read; getIntValue
                // gives 0 when id is absent.
                int pkId = JSONObject.parseObject(String.valueOf(data)).getIntValue("id");
                if (pkInviteListener != null) pkInviteListener.onInvite(emcee.getUser_id(), pkId);
                dismiss();
            }
        });
    }

    /**
     * An inner class, so it can reach the dialog's context and fields; each subclass handles only
     * the data of a successful envelope.
     */
    private abstract class Callback extends JsonCallback {
        abstract void onData(Object data);

        @Override
        public Context getContextToJson() {
            return getContext();
        }

        @Override
        public void onSuccess(String s, Call call, Response response) {
            JsonRequest jr = JsonRequest.getJsonObj(s);
            // Code 1 means success. Any other code shows the server's msg as a short toast and
            // skips onData, so an invite failure leaves the dialog open.
            if (jr.getCode() == 1) {
                onData(jr.getData());
            } else {
                ToastUtils.showShort(jr.getMsg());
            }
        }
    }
}
