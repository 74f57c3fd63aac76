/*
 * Shows a weekly ranking screen. Its header holds last week's winners, a row of gift categories
 * and the top three avatars, and the rest of the current week's ranking is listed below. The
 * "TO_USER_ID" argument picks the endpoints: "0" uses the global week rank paths, and any other
 * value uses the contribution paths. initEvent starts three independent requests, for last week's
 * rank, the gift classes and the current week's rank for gift id 0. Tapping a gift class marks it
 * selected and reloads the current week's rank for that gift's id. Each callback refills its own
 * list in place and notifies the adapter bound to it.
 */
package com.zaldavex.voice.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnenor.common.base.JsonRequestBase;
import com.zaldavex.voice.R;
import com.zaldavex.voice.adapter.GiftClassAdapter;
import com.zaldavex.voice.adapter.LastWeekRankAdapter;
import com.zaldavex.voice.adapter.WeekRankAdapter;
import com.zaldavex.voice.base.BaseFragment;
import com.zaldavex.voice.json.JsonRequestLastWeekRankList;
import com.zaldavex.voice.json.JsonRequestWeekRankClassList;
import com.zaldavex.voice.json.JsonRequestWeekRankList;
import com.zaldavex.voice.modle.LastWeekRankModel;
import com.zaldavex.voice.modle.WeekRankClassModel;
import com.zaldavex.voice.modle.WeekRankModel;
import com.zaldavex.voice.utils.AppUtils;
import com.zaldavex.voice.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Response;

public class NowWeekRankFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener {
    RecyclerView giftWeekClassRv;
    RecyclerView lastWeekRankRv;
    RecyclerView nowWeekRankRv;

    /**
     * Gift id of the current category. It is 0 for the synthetic overall entry added by
     * loadGiftClasses.
     */
    private int selectedGiftId = 0;
    private List<LastWeekRankModel.UserListBean> lastWeekUserList = new ArrayList<>();
    private List<WeekRankClassModel.DataBean> giftClassList = new ArrayList<>();
    private GiftClassAdapter giftClassAdapter;
    private LastWeekRankAdapter lastWeekRankAdapter;
    private View headerView;
    private WeekRankAdapter weekRankAdapter;
    private List<WeekRankModel> weekRankList = new ArrayList<>();
    /**
     * Holds the first three entries of the latest week rank response. It stays null until the
     * first successful loadWeekRank and holds at most three entries.
     */
    private List<WeekRankModel> topThreeUsers;
    private CircleImageView rankIcon1;
    private CircleImageView rankIcon2;
    private CircleImageView rankIcon3;
    private String toUserId;
    /**
     * Both paths are chosen in loadLastWeekRank from toUserId. loadWeekRank reads weekUserListUrl,
     * so it is empty until that method has run.
     */
    private String lastWeekUrl;
    private String weekUserListUrl;

    /**
     * Builds the fragment with the user id stored under the "TO_USER_ID" key that initView reads
     * back.
     */
    public static NowWeekRankFragment newInstance(String toUserId) {
        NowWeekRankFragment now_week_rank_fragment = new NowWeekRankFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TO_USER_ID", toUserId);
        now_week_rank_fragment.setArguments(bundle);
        return now_week_rank_fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.now_week_rank_layout;
    }

    @Override
    protected void initData(View view) {

    }

    @Override
    protected void initView(View view) {
        toUserId = getArguments().getString("TO_USER_ID");
        nowWeekRankRv = view.findViewById(R.id.now_week_rank_rv);
        nowWeekRankRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        weekRankAdapter = new WeekRankAdapter(getActivity(), weekRankList);
        // The header is the first row of the week rank list. It holds the last-week grid, the gift
        // class grid and the three top avatars, all wired in initHeaderViews.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_week_rank_head, null);
        weekRankAdapter.addHeaderView(headerView);
        initHeaderViews();
        nowWeekRankRv.setAdapter(weekRankAdapter);
    }

    @Override
    protected void initEvent(View view) {
        // This order matters. loadLastWeekRank sets weekUserListUrl synchronously before
        // loadWeekRank(0) uses it.
        loadLastWeekRank();
        loadGiftClasses();
        loadWeekRank(0);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

    }

    @Override
    protected void refreshViews(View view) {

    }

    private void initHeaderViews() {
        lastWeekRankRv = headerView.findViewById(R.id.last_week_rank_rv);
        lastWeekRankRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        lastWeekRankAdapter = new LastWeekRankAdapter(getActivity(), lastWeekUserList);
        lastWeekRankRv.setAdapter(lastWeekRankAdapter);

        giftWeekClassRv = headerView.findViewById(R.id.gift_week_class_rv);
        giftWeekClassRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        giftClassAdapter = new GiftClassAdapter(getActivity(), giftClassList);
        giftWeekClassRv.setAdapter(giftClassAdapter);

        rankIcon1 = headerView.findViewById(R.id.rk_icon_1);
        rankIcon2 = headerView.findViewById(R.id.rk_icon_2);
        rankIcon3 = headerView.findViewById(R.id.rk_icon_3);

        setClassClickListener();
    }

    /**
     * type is the gift id to rank by, with 0 for the overall week. The first three entries are
     * taken off the response list for the avatars, and the rest fill the list.
     */
    private void loadWeekRank(int type) {
        Api.getNowRenkWeekData(weekUserListUrl, type, new JsonCallback() {
            @Override
            public void onSuccess(String json, okhttp3.Call call, Response response) {
                JsonRequestWeekRankList jsonRequest = (JsonRequestWeekRankList) JsonRequestBase.getJsonObj(json, JsonRequestWeekRankList.class);
                if (NumberUtils.normalizeCode(Integer.valueOf(jsonRequest.getCode())) == 1) {
                    List<WeekRankModel> list = jsonRequest.getList();
                    // A new list on each success, so a new category never keeps avatars from the
                    // previous one.
                    topThreeUsers = new ArrayList<>();
                    Iterator<WeekRankModel> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        WeekRankModel bean = iterator.next();
                        // The loop runs over the whole list but only removes while fewer than
                        // three are held. For example, with 5 entries, entries 1–3 become the top
                        // three and entries 4–5 remain in the list.
                        if (topThreeUsers.size() < 3) {
                            topThreeUsers.add(bean);
                            iterator.remove();
                        }
                    }
                    weekRankList.clear();
                    weekRankList.addAll(list);
                    weekRankAdapter.notifyDataSetChanged();
                    // Avatars are set only after topThreeUsers is assigned above, so
                    // loadTopAvatars never sees null from this path.
                    loadTopAvatars();
                }
            }

            @Override
            public void onError(okhttp3.Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Loads the gift categories for the header row. A fixed overall entry with id 0 is always put
     * first.
     */
    private void loadGiftClasses() {
        Api.getRenkWeekClassData(new JsonCallback() {
            @Override
            public void onSuccess(String json, okhttp3.Call call, Response response) {
                JsonRequestWeekRankClassList request = (JsonRequestWeekRankClassList) JsonRequestBase.getJsonObj(json, JsonRequestWeekRankClassList.class);
                if (NumberUtils.normalizeCode(Integer.valueOf(request.getCode())) == 1) {
                    List<WeekRankClassModel.DataBean> classList = request.getList().getData();
                    // The synthetic first entry has gift id 0 and is created already selected.
                    // This matches the initial loadWeekRank(0) in initEvent.
                    WeekRankClassModel.DataBean dataBean = new WeekRankClassModel.DataBean(0, "本周总榜", "", true);
                    giftClassList.clear();
                    giftClassList.add(dataBean);
                    giftClassList.addAll(classList);
                    giftClassAdapter.notifyDataSetChanged();
                    // After a reload the overall entry is the selected one again, so the stored id
                    // is reset to match.
                    selectedGiftId = 0;
                }
            }

            @Override
            public void onError(okhttp3.Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }


    private void loadLastWeekRank() {
        // Any toUserId other than "0", including null, picks the contribution endpoints.
        if ("0".equals(this.toUserId)) {
            lastWeekUrl = "/rank_api/get_last_week";
            weekUserListUrl = "/rank_api/get_week_user_list";
        } else {
            lastWeekUrl = "/rank_api/get_last_contribution";
            weekUserListUrl = "/rank_api/get_contribution_list";
        }
        try {
            Api.getLastRenkWeekData(lastWeekUrl, new JsonCallback() {
                @Override
                public void onSuccess(String json, okhttp3.Call call, Response response) {
                    JsonRequestLastWeekRankList request = (JsonRequestLastWeekRankList) JsonRequestBase.getJsonObj(json, JsonRequestLastWeekRankList.class);
                    if (NumberUtils.normalizeCode(Integer.valueOf(request.getCode())) == 1) {
                        LastWeekRankModel list = request.getList();
                        List<LastWeekRankModel.GiftListBean> giftList = list.getGift_list();
                        List<LastWeekRankModel.UserListBean> userList = list.getUser_list();
                        // Entry 0 is the overall winner and gets no gift. An empty user list
                        // leaves nothing to label.
                        if (!userList.isEmpty()) {
                            userList.get(0).setImg("");
                            userList.get(0).setGift_name("上周总榜");
                            userList.get(0).setGift_id(0);
                        }
                        // Entry i > 0 takes gift i - 1, because entry 0 holds the overall winner.
                        // For example, 4 users read gifts 0, 1 and 2, so giftList needs at least
                        // userList.size() - 1 entries.
                        for (int i = 0; i < userList.size(); i++) {
                            if (i > 0) {
                                userList.get(i).setImg((giftList.get(i - 1)).getImg());
                                userList.get(i).setGift_name((giftList.get(i - 1)).getGift_name());
                                userList.get(i).setGift_id((giftList.get(i - 1)).getGift_id());
                            }
                        }
                        lastWeekUserList.clear();
                        lastWeekUserList.addAll(userList);
                        lastWeekRankAdapter.notifyDataSetChanged();
                        return;
                    }
                    // A non-success code leaves the last-week grid as it was and only shows the
                    // server message.
                    com.blankj.utilcode.util.ToastUtils.showLong(request.getMsg());
                }

                @Override
                public void onError(okhttp3.Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                }
            });
        } catch (Exception e) {
        }
    }

    private void setClassClickListener() {
        giftClassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Only the tapped entry stays selected, so the row always highlights a single
                // category.
                for (int j = 0; j < giftClassList.size(); j++) {
                    if (j == i) {
                        (giftClassList.get(j)).setSelect(true);
                    } else {
                        (giftClassList.get(j)).setSelect(false);
                    }
                }
                giftClassAdapter.notifyDataSetChanged();
                // The tapped entry's gift id drives the reload. Tapping the overall entry sends 0,
                // the same as the first load.
                selectedGiftId = (giftClassList.get(i)).getGift_id();
                loadWeekRank(selectedGiftId);
            }
        });
    }

    /**
     * Passes an empty url for each podium slot with no user. For example, two users fill icons 1
     * and 2, and icon 3 gets "".
     */
    private void loadTopAvatars() {
        try {
            if (topThreeUsers.size() == 3) {
                loadRankIcons((topThreeUsers.get(0)).getAvatar(), (topThreeUsers.get(1)).getAvatar(), (topThreeUsers.get(2)).getAvatar());
            } else if (topThreeUsers.size() == 2) {
                loadRankIcons((topThreeUsers.get(0)).getAvatar(), (topThreeUsers.get(1)).getAvatar(), "");
            } else if (topThreeUsers.size() == 1) {
                loadRankIcons((topThreeUsers.get(0)).getAvatar(), "", "");
            } else {
                loadRankIcons("", "", "");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Arguments map to places: url1 goes to first place (rankIcon1), url2 to second and url3 to
     * third.
     */
    private void loadRankIcons(String url1, String url2, String url3) {
        AppUtils.loadAvatar(getActivity(), url1, rankIcon1);
        AppUtils.loadAvatar(getActivity(), url2, rankIcon2);
        AppUtils.loadAvatar(getActivity(), url3, rankIcon3);
    }
}
