/*
 * Shows another user's profile details and a five-column grid of the gifts that user received,
 * with a drop-down to change the gift sort order. newInstance stores the user id in the arguments,
 * and initEvent reads it into toUserId before starting the profile and gift-list requests, whose
 * callbacks fill the views found in initView. The gifts list is shared by the adapter, the
 * item-click handler and loadGiftList, which refills it in place. sortItems holds the sort choices
 * that the popup shows and onItemSelected updates.
 */
package com.zaldavex.voice.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.ixnenor.common.base.JsonRequestBase;
import com.zaldavex.voice.R;
import com.zaldavex.voice.adapter.list.UserGiftAdapter;
import com.zaldavex.voice.base.BaseFragment;
import com.zaldavex.voice.dialog.ClassSelectPopup;
import com.zaldavex.voice.dialog.GiftDetailDialog;
import com.zaldavex.voice.json.JsonRequestDoGetUserPageInfo;
import com.zaldavex.voice.json.JsonRequestNewGiftTarget;
import com.zaldavex.voice.modle.GiftBean;
import com.zaldavex.voice.modle.StringsBean;
import com.zaldavex.voice.ui.CuckooGiftCabinetGiftListActivity;
import com.zaldavex.voice.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.interfaces.JsonCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

public class CuckooHomePageUserInfoFragment extends BaseFragment implements ClassSelectPopup.ClassSelectListener {

    /**
     * Set from the arguments in initEvent; the profile request, every gift-list request and the
     * gift-cabinet intent send this value.
     */
    private String toUserId;

    private TextView heightText;
    private TextView weightText;
    private TextView constellationText;
    private TextView cityText;
    private TextView signText;
    private RecyclerView giftListView;
    private UserGiftAdapter giftAdapter;
    /**
     * Passed to the adapter in initView; loadGiftList replaces its contents in place and then
     * notifies the adapter, and the item-click handler reads from it by position.
     */
    private ArrayList<GiftBean> gifts = new ArrayList<>();
    private TextView pairText;
    private TextView giftCountText;
    private ClassSelectPopup sortDropDown;
    /**
     * Sort choices keyed "1" to "3"; initEvent marks "1" as selected and onItemSelected keeps only
     * the chosen one marked.
     */
    private List<StringsBean> sortItems = new ArrayList<>();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflates with a null parent, so the layout is not attached to container here.
        return inflater.inflate(R.layout.view_home_page_user_info_top,null);
    }

    public static CuckooHomePageUserInfoFragment newInstance(String toUserId){
        CuckooHomePageUserInfoFragment fragment = new CuckooHomePageUserInfoFragment();
        Bundle args = new Bundle();
        args.putString("TO_USER_ID",toUserId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        heightText = view.findViewById(R.id.tv_height);
        weightText = view.findViewById(R.id.tv_weight);
        constellationText = view.findViewById(R.id.tv_constellation);
        cityText = view.findViewById(R.id.tv_city);
        signText = view.findViewById(R.id.tv_sign);
        giftListView = view.findViewById(R.id.list_bar_gift_list);
        pairText = view.findViewById(R.id.list_bar_gift_pair_tv);
        giftCountText = view.findViewById(R.id.list_bar_gift_text);
        giftListView.setLayoutManager(new GridLayoutManager(getContext(),5));
        giftAdapter = new UserGiftAdapter(getContext(),gifts);
        giftListView.setAdapter(giftAdapter);
        // Tapping the gift-count label opens the full gift cabinet for the same user; toUserId is
        // read at click time.
        view.findViewById(R.id.list_bar_gift_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), CuckooGiftCabinetGiftListActivity.class);
                intent.putExtra("TO_USER_ID",toUserId);
                startActivity(intent);
            }
        });
        giftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                new GiftDetailDialog(getActivity(), gifts.get(position)).show();
            }
        });
    }

    @Override
    protected void initEvent(View view) {
        // Must come first, because requestUserPageInfo and loadGiftList both send toUserId.
        toUserId = getArguments().getString("TO_USER_ID");

        requestUserPageInfo();
        // Cleared before adding, so running initEvent again does not duplicate the three choices.
        sortItems.clear();
        sortItems.add(new StringsBean("1","默认排序",true));
        sortItems.add(new StringsBean("2","礼物价值排序",false));
        sortItems.add(new StringsBean("3","收到件数排序",false));
        loadGiftList("1");
    }

    @OnClick(R.id.list_bar_gift_pair_tv)
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId()==R.id.list_bar_gift_pair_tv){
            // A new popup is built on each tap and given the current sortItems, so the last chosen
            // sort stays marked; this fragment receives the pick through onItemSelected.
            sortDropDown = new ClassSelectPopup(getContext());
            sortDropDown.showAsDropDown(pairText);
            sortDropDown.setClassList(sortItems);
            sortDropDown.setSelectListener(this);
        }
    }

    @Override
    protected void initData(View view) {

    }

    @Override
    protected void refreshViews(View view) {

    }

    private void requestUserPageInfo(){
        // Sends the logged-in user's id and token from SaveData, the value 1 and the target user
        // id.
        Api.doRequestGetUserPageInfo(SaveData.getInstance().getId(),
                        SaveData.getInstance().getToken(),
                        1,
                        toUserId,
                        new JsonCallback() {
                          @Override
                          public Context getContextToJson() {
                            return getContext();
                          }

                          @Override
                          public void onSuccess(String s, Call call, Response response) {
                                JsonRequestDoGetUserPageInfo json = (JsonRequestDoGetUserPageInfo) JsonRequestBase.getJsonObj(s,JsonRequestDoGetUserPageInfo.class);
                                // On code 1 with auth_info present, fills city, height, weight and
                                // constellation from auth_info and the signature from the
                                // top-level response. If auth_info is null, nothing changes, the
                                // signature included. Any other code shows the server message.
                                if (NumberUtils.parseCode(json.getCode())==1){
                                    if (json.getAuth_info()!=null){
                                        cityText.setText(json.getAuth_info().getCity());
                                        heightText.setText(json.getAuth_info().getHeight());
                                        weightText.setText(json.getAuth_info().getWeight());
                                        constellationText.setText(json.getAuth_info().getConstellation());
                                        signText.setText(json.getSignature());
                                    }
                                }else{
                                    showToast(getContext(),json.getMsg());
                                }
                          }
        });

        // Also asks for the gift list with sort key "1", right after the profile request is queued
        // and without waiting for its answer.
        loadGiftList("1");
    }

    private void loadGiftList(String type){
        Api.getUserRecGiftData(toUserId, type, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getContext();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestNewGiftTarget jsonRequestData = JsonRequestNewGiftTarget.getJsonObj(s);
                int code = jsonRequestData.getCode();
                // Code 1 replaces gifts only when gift_list is non-null, so a null list keeps the
                // earlier gifts. The label is updated either way from gifts.size(); for example, 7
                // gifts put 7 in the label.
                switch (code){
                    case 1:
                        List<GiftBean> list = jsonRequestData.getGift_list();
                        if (list !=null){
                            gifts.clear();
                            gifts.addAll(list);
                            giftAdapter.notifyDataSetChanged();
                        }
                        giftCountText.setText(String.format(Locale.CHINA,"收到的礼物(%d)",gifts.size()));
                        break;
                    default:
                        showToast(getContext(),jsonRequestData.getMsg());
                }
            }
        });
    }

    @Override
    public void onItemSelected(int position) {
        // Marks only the chosen item; picking position 1 clears item 0 and sets item 1, whose key
        // "2" is then sent to loadGiftList.
        for (int i=0 ;i<sortItems.size() ;i++){
            if (i == position){
                sortItems.get(i).setSelect(true);
            }else {
                sortItems.get(i).setSelect(false);
            }
        }
        // The label shows the chosen title before the reload starts, so it changes even if the
        // request fails.
        pairText.setText(""+sortItems.get(position).getTitle());
        loadGiftList(sortItems.get(position).getKey());
    }

    @Override
    public void onDismissed() {

    }
}
