// Stand-in for XDanmuku's Model (com.orzangleli:xdanmuku, not served): view type and show time of one danmu.
package com.orzangleli.xdanmuku;

public class Model {
    int type;
    long showTime;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getShowTime() {
        return showTime;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }
}
