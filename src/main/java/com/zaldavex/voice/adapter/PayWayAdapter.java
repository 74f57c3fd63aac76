/*
 * Lists payment methods as tappable labels in a RecyclerView. The entry at selectedIndex is drawn
 * in the highlight colour and the rest in grey. Each tap is passed to the registered
 * OnPayClickListener with the row position and its PayListBean, and the caller decides what
 * selection follows.
 */
package com.zaldavex.voice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldavex.voice.R;
import com.zaldavex.voice.modle.RechargeVipBean;

import java.util.ArrayList;
import java.util.List;

public class PayWayAdapter extends RecyclerView.Adapter {
    /**
     * Filled once in the constructor by copying the given beans, and the count comes from it.
     */
    private List<RechargeVipBean.PayListBean> payList = new ArrayList<>();
    private Context context;
    /**
     * Starts at 0, so the first method is highlighted until another index is set.
     */
    private int selectedIndex = 0;
    private PayWayAdapter.OnPayClickListener listener;

    public PayWayAdapter(Context context, List<RechargeVipBean.PayListBean> payBeans) {
        this.context = context;
        payList.addAll(payBeans);
    }

    /**
     * Sends no notify call, so the new highlight shows only when rows are bound again.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PayWayViewHolder(View.inflate(context, R.layout.pay_way_list_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PayWayViewHolder viewHolder = (PayWayViewHolder) holder;
        final RechargeVipBean.PayListBean payBean = payList.get(position);
        viewHolder.nameText.setText(payBean.getPay_name());
        // The selected row uses #FF4081 and the others #c5c5c5. The divider is set to GONE in both
        // branches.
        if (selectedIndex == position) {
            viewHolder.nameText.setTextColor(Color.parseColor("#FF4081"));
            viewHolder.line.setVisibility(View.GONE);
        } else {
            viewHolder.nameText.setTextColor(Color.parseColor("#c5c5c5"));
            viewHolder.line.setVisibility(View.GONE);
        }
        // The click captures the position and bean from bind time, so the values reported are
        // those of the last bind.
        viewHolder.wayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setListener must have been called before any tap, because listener is used here
                // without a null check.
                listener.onPayClick(position, payBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return payList.size();
    }

    public class PayWayViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameText;
        private final View line;
        private final LinearLayout wayLayout;

        public PayWayViewHolder(View root) {
            super(root);
            nameText = root.findViewById(R.id.pay_btn);
            // The divider is looked up as a plain View, so any view type under pay_line works.
            line = (View) root.findViewById(R.id.pay_line);
            wayLayout = root.findViewById(R.id.pay_way_ll);
        }
    }

    /**
     * Receives both the row index and its bean so the caller can update selectedIndex and act on
     * the chosen method.
     */
    public interface OnPayClickListener {
        void onPayClick(int position, RechargeVipBean.PayListBean payBean);
    }

    public void setListener(OnPayClickListener listener) {
        this.listener = listener;
    }
}
