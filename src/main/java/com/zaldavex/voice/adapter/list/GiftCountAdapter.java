/*
 * Binds a list of count strings into rows inflated from gift_count_item, each showing the value
 * after an "x" plus a separator line. The constructor copies the caller's entries into its own
 * items list, so later changes to that list are not seen here, and a null list throws at addAll. A
 * tap on a row's text goes to the listener given through setOnItemClickListener, with the row
 * position. A listener has to be set before any row is tapped, because onClick calls it directly.
 */
package com.zaldavex.voice.adapter.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldavex.voice.R;

import java.util.ArrayList;
import java.util.List;

public class GiftCountAdapter extends RecyclerView.Adapter {

    private List<String> items = new ArrayList<>();
    private final LayoutInflater inflater;
    private Context context;
    private OnItemClickListener listener;

    public GiftCountAdapter(Context context, List<String> data) {
        items.addAll(data);
        this.context=context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.gift_count_item, parent, false);
        return new GiftCountHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only GiftCountHolder instances.
        GiftCountHolder holder1 = (GiftCountHolder) holder;


        // With items ["1", "10"], row 0 shows x1 and row 1 shows x10.
        holder1.text.setText("x" + items.get(position));
        holder1.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position passed is the one captured when this row was bound.
                listener.onItemClick(position);
            }
        });

        // Only the last row hides its separator; with three items, only position 2 does. The else
        // branch restores the separator because a recycled holder may have been the last row
        // before.
        if (position==(items.size()-1)){
            holder1.separator.setVisibility(View.GONE);
        }else{
            holder1.separator.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(@NonNull OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the text and separator views once, when the holder is created.
     */
    public class GiftCountHolder extends RecyclerView.ViewHolder {

        private final TextView text;
        private final View separator;

        public GiftCountHolder(View view) {
            super(view);
            text = view.findViewById(R.id.gift_count_pop_item_tv);
            separator = view.findViewById(R.id.gift_count_pop_item_view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
