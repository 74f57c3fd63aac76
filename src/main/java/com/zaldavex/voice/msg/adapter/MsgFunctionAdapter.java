/*
 * Shows function entries built from two parallel lists, icon resource ids and titles, with one row
 * per index. onCreateViewHolder and onBindViewHolder delegate to createHolder and bindHolder.
 * Binding tags each row's layout with its position and registers the adapter itself as the click
 * handler. onClick reads that tag back and forwards the position to the listener set through
 * setItemClickListener, passing null as the second argument.
 */
package com.zaldavex.voice.msg.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldavex.voice.R;
import com.zaldavex.voice.control.OnViewPartClickListener;

import java.util.List;

public class MsgFunctionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * icons and titles are read by the same index, so icons needs at least as many entries as
     * titles, because getItemCount counts titles.
     */
    private List<Integer> icons = null;
    private List<String> titles = null;
    private OnViewPartClickListener itemClickListener = null;

    public static class FunctionViewHolder extends RecyclerView.ViewHolder{
        LinearLayout layout;
        ImageView icon;
        TextView text;
        public FunctionViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.item_layout);
            icon = view.findViewById(R.id.msgfunction_img);
            text = view.findViewById(R.id.msgfunction_text);
        }
    }

    public MsgFunctionAdapter(List<Integer> icons, List<String> titles){
        this.icons = icons;
        this.titles = titles;
    }

    public FunctionViewHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View root = inflater.inflate(R.layout.adapter_msgfunction_list, parent, false);
        FunctionViewHolder holder = new FunctionViewHolder(root);

        return holder;
    }

    public void bindHolder(FunctionViewHolder holder, int position) {
        holder.layout.setOnClickListener(this);
        // The tag is rewritten on every bind, so a recycled view reports its current position
        // rather than the one it first held.
        holder.layout.setTag(position);
        holder.icon.setBackgroundResource(icons.get(position));
        holder.text.setText(titles.get(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((FunctionViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    public void setItemClickListener(OnViewPartClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
    @Override
    public void onClick(View v) {
        // The cast depends on bindHolder having stored an Integer tag on the clicked layout.
        int position = (int)v.getTag();
        // With no listener set, the click is ignored.
        if (itemClickListener != null){
            v.getId();
            itemClickListener.onItemClick(v, null, position);
        }
    }
}
