/*
 * A screen for managing a live room's admins. initView reads the room id and IM group id from the
 * host activity's intent and loads the admin list, which showAdmins renders with a delete action
 * on each row. The add button reveals the sel_all panel and loads the room's online users minus
 * the current user; tapping one calls addAdmin and hides the panel. addAdmin and removeAdmin
 * follow the same sequence: show a loading dialog, call Api.setAdmin, and if the server answers
 * ok, send a set-admin IM message to groupId and post a NameCountMessage on EventBus. Both then
 * reload the list. roomId, groupId, admins and onlineUsers are the state these steps share.
 */
package com.zaldavex.voice.ui.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseFragment;
import com.zaldavex.voice.message.NameCountMessage;
import com.zaldavex.voice.modle.AdminList;
import com.zaldavex.voice.modle.HintBean;
import com.zaldavex.voice.modle.RoomUsersBean;
import com.zaldavex.voice.ui.live.audio.CustomMsgFactory;
import com.zaldavex.voice.utils.ViewUtils;
import com.zaldavex.voice.utils.im.ImMessageSender;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.interfaces.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class AdminSetFragment extends BaseFragment {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recy)
    RecyclerView recy;
    /**
     * This field is replaced on every successful load and read by showAdmins right after.
     */
    AdminList admins;
    /**
     * The empty string holds only until initView copies the intent's "id" extra in.
     */
    String roomId = "";
    private String groupId;
    @BindView(R.id.sel_all)
    View sel_all;
    @BindView(R.id.recy_online)
    RecyclerView recy_sel;
    /**
     * The same list instance backs the online-user adapter; it is cleared and refilled in place on
     * each load.
     */
    private List<RoomUsersBean.UserlistBean> onlineUsers=new ArrayList<>();

    @Override
    protected void initView(View view) {
        // Both values are read from the host activity's intent, so this fragment depends on that
        // activity supplying the "id" and "groupId" extras.
        roomId = getActivity().getIntent().getStringExtra("id");
        groupId = getActivity().getIntent().getStringExtra("groupId");
        loadAdmins();
    }

    void loadAdmins() {
        // The list view is rebuilt only on success; onError leaves whatever list was shown before.
        Api.getAdminList(roomId, new JsonCallback() {
            @Override
            public void onSuccess(String s, okhttp3.Call call, Response response) {
                super.onSuccess(s, call, response);
                admins = new Gson().fromJson(s, AdminList.class);
                showAdmins();
            }

            @Override
            public void onError(okhttp3.Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    private void showAdmins() {
        // The count comes from the parsed list and "/3" is fixed text, so two admins give
        // "管理员(2/3人)".
        title.setText("管理员(" + admins.getList().size() + "/3人)");
        // Each call installs a new layout manager and adapter, so every reload redraws the list
        // from the fresh AdminList.
        recy.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recy.setAdapter(new BaseQuickAdapter<AdminList.ListBean, BaseViewHolder>(R.layout.admin_set_item, admins.getList()) {
            @Override
            protected void convert(BaseViewHolder helper, AdminList.ListBean item) {
                ViewUtils.loadAvatar(item.getAvatar(), (ImageView) helper.getView(R.id.icon));
                helper.setText(R.id.name, item.getUser_nickname());
                // The listener is set again on each bind and captures that row's item, so a tap
                // removes the user shown in that row.
                helper.getView(R.id.del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeAdmin(item.getUser_id());
                    }
                });
            }
        });
    }

    /**
     * The loading dialog is shown before the request and closed in both callbacks.
     */
    private void removeAdmin(String id) {
        com.qmuiteam.qmui.widget.dialog.QMUITipDialog dialog = ViewUtils.createLoadingDialog(getContext());
        dialog.show();
        Api.setAdmin(false,roomId, id, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return AdminSetFragment.this.getContext();
            }

            @Override
            public void onSuccess(String s, okhttp3.Call call, Response response) {
                // The HintBean ok flag decides the toast and whether the IM message and EventBus
                // post go out.
                boolean ok = HintBean.get(s).isOk();
                ToastUtils.showShort(ok ? "修改成功" : "修改失败");
                if (ok) {
                    // The false flag and a count of 0 mark a removal; addAdmin sends true and 1,
                    // so receivers can tell the two apart.
                    ImMessageSender.sendGroupMessage(CustomMsgFactory.createSetAdminMsg(id, false), groupId);
                    NameCountMessage nameCountMessage = new NameCountMessage();
                    nameCountMessage.setName(id);
                    nameCountMessage.setCount(0);
                    org.greenrobot.eventbus.EventBus.getDefault().post(nameCountMessage);
                }
                // The list is reloaded whether or not the change succeeded, so the screen shows
                // the server's current admins.
                loadAdmins();
                // The loading dialog is dismissed on both the success and the error path.
                dialog.dismiss();
            }

            @Override
            public void onError(okhttp3.Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dialog.dismiss();
            }
        });
    }

    /**
     * This mirrors removeAdmin except for the true flag, the toast text and the count of 1.
     */
    private void addAdmin(String id) {
        com.qmuiteam.qmui.widget.dialog.QMUITipDialog dialog = ViewUtils.createLoadingDialog(getContext());
        dialog.show();
        Api.setAdmin(true,roomId, id, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return AdminSetFragment.this.getContext();
            }

            @Override
            public void onSuccess(String s, okhttp3.Call call, Response response) {
                boolean ok = HintBean.get(s).isOk();
                ToastUtils.showShort(ok ? "添加成功" : "添加失败");
                if (ok) {
                    ImMessageSender.sendGroupMessage(CustomMsgFactory.createSetAdminMsg(id, true), groupId);
                    NameCountMessage nameCountMessage = new NameCountMessage();
                    nameCountMessage.setName(id);
                    nameCountMessage.setCount(1);
                    org.greenrobot.eventbus.EventBus.getDefault().post(nameCountMessage);
                }
                loadAdmins();
                dialog.dismiss();
            }

            @Override
            public void onError(okhttp3.Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dialog.dismiss();
            }
        });
    }

    @Override
    @OnClick({R.id.add})
    public void onClick(View v) {
        if(v.getId() == R.id.add){
            // The panel is shown at once, and its list fills in when loadOnlineUsers gets a
            // response.
            ViewUtils.setVisibleAnimated(sel_all,true);
            loadOnlineUsers();
        }
    }

    private void loadOnlineUsers() {
        Api.getLiveUsers(roomId, this, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return AdminSetFragment.this.getContext();
            }

            @Override
            public void onSuccess(String s, okhttp3.Call call, Response response) {
                Log.i("在线观众",  "onSuccess: "+s);
                RoomUsersBean entity = new Gson().fromJson(s, RoomUsersBean.class);
                // The list is refilled in place so the adapter below works on the same object.
                onlineUsers.clear();
                onlineUsers.addAll(entity.getUserlist());
                // Leave the current user out of the candidates
                for (RoomUsersBean.UserlistBean userlistBean : entity.getUserlist()) {
                    if (userlistBean.getUser_id().equals(SaveData.getInstance().getId())){
                        onlineUsers.remove(userlistBean);
                    }
                }
                recy_sel.setLayoutManager(new LinearLayoutManager(AdminSetFragment.this.getContext(), LinearLayoutManager.VERTICAL, false));
                // The item layout is shared with the admin list, with its delete view hidden in
                // convert.
                BaseQuickAdapter<RoomUsersBean.UserlistBean,BaseViewHolder> adapter =  new BaseQuickAdapter<RoomUsersBean.UserlistBean,BaseViewHolder>(R.layout.admin_set_item, onlineUsers) {
                    @Override
                    protected void convert(BaseViewHolder helper, RoomUsersBean.UserlistBean item) {
                        helper.setVisible(R.id.del,false);
                        helper.setText(R.id.name,item.getUser_nickname());
                        ViewUtils.loadAvatar(item.getAvatar(), (ImageView) helper.getView(R.id.icon));
                    }
                };
                recy_sel.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // position indexes the filtered onlineUsers list, so in [A, B] a tap on
                        // position 1 picks B, not the current user.
                        addAdmin(onlineUsers.get(position).getUser_id());
                        ViewUtils.setVisibleAnimated(sel_all,false);
                    }
                });
            }
        });
    }

    @Override
    public void onRetry() {
        // A retry from the base fragment closes the host activity instead of reloading.
        getActivity().finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.admin_set_fragment;
    }

    @Override
    protected void initEvent(View view) {

    }

    @Override
    protected void initData(View view) {

    }

    @Override
    protected void refreshViews(View view) {

    }


    /**
     * The page name and the empty text are strings handed to BaseFragment through these overrides.
     */
    @Override
    public String getPageName() {
        return "管理员设置";
    }

    @Override
    public String getEmptyText() {
        return "完成";
    }
}
