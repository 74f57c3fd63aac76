package com.ixnenor.common.gift;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.ixnenor.common.gift.view.GiftPanelView;
import com.example.common.R;

public class BaseGiftViewFragment extends Fragment {

    private String toUserId;
    RelativeLayout giftframe;

    private View view;

    private GiftPanelView giftPanelView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments, toUserId stays null and that null is passed to setSendModel.
        Bundle arguments = getArguments();
        if (arguments != null) {
            toUserId = arguments.getString("id");
        }
        view = inflater.inflate(R.layout.dialog_base_gift_view_layout, container, false);

        giftframe = (RelativeLayout) view.findViewById(R.id.giftframe);
        giftframe.removeAllViews();
        giftframe.setVisibility(View.VISIBLE);
        // The voiceId is empty here, unlike the dialog, which takes one from its caller.
        giftPanelView = new GiftPanelView(getContext(), "");
        giftPanelView.setSendModel(toUserId);
        if (doSendGiftListent != null) {
            giftPanelView.setDoSendGiftListen(doSendGiftListent);
        }
        giftframe.addView(giftPanelView);
        return view;
    }


    private GiftPanelView.DoSendGiftListen doSendGiftListent;

    public void setDoSendGiftListen(GiftPanelView.DoSendGiftListen doSendGiftListen) {
        this.doSendGiftListent = doSendGiftListen;
        // The listener reaches the panel one second later. If onCreateView has not run by then,
        // it hands the listener to the panel when it does. The runnable reads the field, so the last
        // listener set wins.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (giftPanelView != null) {
                    giftPanelView.setDoSendGiftListen(doSendGiftListent);
                }
            }
        }, 1000);

    }


}
