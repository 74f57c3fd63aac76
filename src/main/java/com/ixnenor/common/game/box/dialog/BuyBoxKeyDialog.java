/*
 * Centered dialog that inflates its layout and prepares a three-column grid list. The constructor
 * runs init, which calls initView to find and set up the RecyclerView and then initData, which
 * calls getKeyInfo.
 */
package com.ixnenor.common.game.box.dialog;

import android.content.Context;
import android.view.Gravity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnenor.common.dialog.BGDialogBase;
import com.example.common.R;

public class BuyBoxKeyDialog extends BGDialogBase {
    private Context context;

    public BuyBoxKeyDialog(Context context) {
        super(context, R.style.dialogBlackBg);
        this.context = context;
        init();
    }

    /**
     * This field is assigned in initView, which init calls from the constructor.
     */
    private RecyclerView buyBoxKeyRv;

    private void init() {
        setContentView(R.layout.dialog_buy_box_key_layout);
        getWindow().setGravity(Gravity.CENTER);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Unlike the bottom sheets, this dialog makes no setHeight call, so its height comes from
        // the layout and BGDialogBase.
        paddings(0);
        initView();
        initData();
    }

    private void initData() {
        getKeyInfo();
    }

    private void getKeyInfo() {

    }

    private void initView() {
        buyBoxKeyRv = findViewById(R.id.buy_box_key_list_rv);
        // Rows hold three items each.
        buyBoxKeyRv.setLayoutManager(new GridLayoutManager(context, 3));
    }


}
