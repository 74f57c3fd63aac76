/*
 * Reports clicks on parts of a list item view, naming the part and the item position.
 */
package com.zaldavex.voice.control;

import android.view.View;

/**
 * Description itemView的部分子View的点击事件监听
 */
public interface OnViewPartClickListener {

    enum ViewPart {
        ROOT_LAYOUT,
        HEAD_PORTRAIT, RETRY, Close, lastItem, loveBtn, Masking//头像、点击重新加载、点击销毁
    }

    void onItemClick(View view, ViewPart part, int position);

}
