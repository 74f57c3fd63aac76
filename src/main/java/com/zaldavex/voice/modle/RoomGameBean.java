package com.zaldavex.voice.modle;

import com.stx.xhb.xbanner.entity.BaseBannerInfo;
import com.ixnenor.common.base.JsonRequestBase;
import java.util.List;

/**
 * A reply listing room games, each with an image, a type and a url, usable directly as banner
 * items.
 */
public class RoomGameBean extends JsonRequestBase {
    private List<GameBean> data;

    public List<GameBean> getData() { return data; }

    public static class GameBean implements BaseBannerInfo {
        private String img;
        private String type;
        private String url;

        public String getImg() { return img; }
        public String getType() { return type; }
        public String getUrl() { return url; }
        /**
         * The banner takes img as its picture and gets an empty title, so no caption text appears
         * over a game entry.
         */
        @Override public Object getXBannerUrl() { return img; }
        @Override public String getXBannerTitle() { return ""; }
    }
}
