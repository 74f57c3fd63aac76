/*
 * Centered popup showing a list of won gifts given by the caller. While it is being constructed it
 * also reports `only` through Api.addGiftHistory. The gifts are copied into the dialog's own list
 * before initView builds the grid adapter on that copy.
 */
package com.ixnenor.common.game.box.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.ixnenor.common.dialog.BGDialogBase;
import com.ixnenor.common.dialog.MaxCountGridLayoutManager;
import com.ixnenor.common.game.box.adaper.WinGiftListAdaper;
import com.ixnenor.common.game.box.bean.BoxGiftInfoBean;
import com.example.common.R;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;

import java.util.ArrayList;
import java.util.List;

public class BoxWinGiftDialog extends BGDialogBase {
    private Context context;
    private RecyclerView winGiftListRv;
    private List<BoxGiftInfoBean> winningGiftList = new ArrayList<>();
    private String only;

    public BoxWinGiftDialog(Context context,  List<BoxGiftInfoBean> winningGiftList, String only) {
        super(context, R.style.dialogBlackBg);
        this.context = context;
        // addAll copies the element references into a separate list, so the caller adding or
        // removing items later does not change what this dialog shows.
        this.winningGiftList.addAll(winningGiftList);
        this.only = only;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_win_box_gift_layout);
        getWindow().setGravity(Gravity.CENTER);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // The 35dp insets on the left and right keep the centered popup away from the screen
        // edges.
        paddingLeft(ConvertUtils.dp2px(35.0F));
        paddingRight(ConvertUtils.dp2px(35.0F));
        // Half of ScreenUtils.getScreenHeight(), truncated; 1999 gives 999.
        setHeight((int) (ScreenUtils.getScreenHeight() * 0.5));
        initView();
        initData();
    }

    private void initData() {
        // The anonymous JsonCallback overrides nothing, so neither the reply nor an error is
        // handled here. The call is made once each time a dialog is constructed.
        Api.addGiftHistory(only, new JsonCallback() {});
    }

    private void initView() {
        winGiftListRv = findViewById(R.id.win_gift_list_rv);
        // The grid has three columns per row, and the manager's max count is set to 2 right after.
        MaxCountGridLayoutManager manager = new MaxCountGridLayoutManager(context, 3);
        manager.setMaxCount(2);
        winGiftListRv.setLayoutManager(manager);
        WinGiftListAdaper winGiftListAdaper = new WinGiftListAdaper(context, winningGiftList);
        winGiftListRv.setAdapter(winGiftListAdaper);
        findViewById(R.id.win_gift_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
