/*
 * Holds an item's index, a boolean flag and a counter; only index and flag can be set from
 * outside.
 */
package com.zaldavex.voice.ui.live.audio;

public class ItemState {

    int index = 0;

    boolean flag = true;

    int count = 0;

    public ItemState(int index, boolean flag) {
        this.index = index;
        this.flag = flag;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }


}
