/*
 * Shows a bottom-anchored list dialog whose RecyclerView items come from a caller-supplied
 * BaseQuickAdapter. The constructor inflates the layout and sets up a linear layout manager capped
 * at five rows. The caller then hands over the adapter with setBaseQuickAdapter, which also routes
 * item clicks back here. A tap on an item dismisses the dialog and reports the tapped position to
 * the ItemSelectListener. The dismiss view only closes the dialog.
 */
package com.ixnenor.common.dialog;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.common.R;

/**
 * 底部列表选择弹框
 *
 */
public class YouXinStyleListDialog extends BGDialogBase implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Set in initView during construction, so setBaseQuickAdapter can rely on it being non-null.
     */
    private RecyclerView listMenuRv;

    private ItemSelectListener albumTypeSelectListener;
    private BaseQuickAdapter dialogListAdapter;
    private Context context;

    public YouXinStyleListDialog(Context context) {
        super(context, R.style.dialogBlackBg);
        this.context = context;
        init();
    }

    private void init() {
        // The content view must be set before initView, because findViewById searches this layout.
        setContentView(R.layout.dialog_list_select_layout);
        getWindow().setGravity(Gravity.BOTTOM);
        setHeight(WRAP_CONTENT);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        paddings(0);

        initView();
        initData();
    }

    private void initData() {

    }

    private void initView() {
        findViewById(R.id.dialog_dismiss_tv).setOnClickListener(this);
        listMenuRv = findViewById(R.id.list_dialog_rv);
        MaxCountLayoutManager manager = new MaxCountLayoutManager(context);
        // Lists longer than five rows scroll rather than growing the sheet.
        manager.setMaxCount(5);
        listMenuRv.setLayoutManager(manager);
    }

    /**
     * Makes this dialog the adapter's item click listener, which is how onItemClick receives taps.
     */
    public void setBaseQuickAdapter(BaseQuickAdapter dialogListAdapter) {
        this.dialogListAdapter = dialogListAdapter;
        listMenuRv.setAdapter(this.dialogListAdapter);
        this.dialogListAdapter.setOnItemClickListener(this);

    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_dismiss_tv) {
            dismiss();
        }
    }

    /**
     * The given height replaces the WRAP_CONTENT height set in init before the dialog is shown.
     */
    public void showBottomWithHeight(int height) {
        setHeight(height);
        showBottom();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Without a registered listener, an item tap neither dismisses nor reports anything. With
        // one, the dialog closes first and the callback runs after.
        if (albumTypeSelectListener != null) {
            dismiss();
            albumTypeSelectListener.onItemSelectListener(position);
        }
    }

    public void setItemSelectListener(ItemSelectListener albumTypeSelectListener) {
        this.albumTypeSelectListener = albumTypeSelectListener;
    }

    public interface ItemSelectListener {
        /**
         * Receives the adapter position of the tapped item.
         */
        void onItemSelectListener(int selectType);
    }
}
