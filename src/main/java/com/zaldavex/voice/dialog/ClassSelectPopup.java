/*
 * Full-width popup that lists items in a RecyclerView and marks only the tapped one as selected.
 * The adapter is built over the popup's own list, so setClassList refills that list in place and
 * notifies the adapter. A tap updates the flags, closes the popup and reports the position to the
 * listener, which also hears every dismissal.
 */
package com.zaldavex.voice.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldavex.voice.R;
import com.zaldavex.voice.adapter.ClassSelectAdapter;
import com.zaldavex.voice.modle.StringsBean;

import java.util.ArrayList;
import java.util.List;

public class ClassSelectPopup extends PopupWindow {
    private Context context;


    private ClassSelectAdapter adapter;
    private List<StringsBean> classList = new ArrayList<>();

    private ClassSelectListener selectListener;



    public ClassSelectPopup(Context context) {
        super(context);

        this.context = context;

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);
        // Transparent background with colour value 0, so only the inflated layout's own drawing
        // shows.
        setBackgroundDrawable(new ColorDrawable(0));



        View root = LayoutInflater.from(context).inflate(R.layout.pop_window_layout, null, false);
        initRecyclerView(root);
        setContentView(root);
    }

    private void initRecyclerView(View root) {
        RecyclerView recyclerView = root.findViewById(R.id.accompany_class_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ClassSelectAdapter(context, classList);

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // Clears every other item's flag, so after a tap exactly the tapped position is
                // selected; for example, tapping position 2 in a list of four leaves only item 2
                // true.
                for (int i=0; i<classList.size(); i++) {
                    if (i == position) {
                        classList.get(i).setSelect(true);
                    } else {
                        classList.get(i).setSelect(false);
                    }
                }
                // Dismissing first means the listener receives onDismissed before onItemSelected
                // for the same tap.
                dismiss();
                if (selectListener != null) {
                    selectListener.onItemSelected(position);
                }
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs on every dismissal, including the one that follows a selection.
        if (selectListener != null) {
            selectListener.onDismissed();
        }
    }

    public void setClassList(List<StringsBean> list) {
        // The list is refilled rather than replaced because the adapter holds this same list. Only
        // the items are copied, so later changes to the caller's list object are not seen.
        classList.clear();
        classList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public void setSelectListener(ClassSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface ClassSelectListener {

        void onItemSelected(int position);

        void onDismissed();
    }
}
