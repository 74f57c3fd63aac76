/*
 * Holds one banner picture URL and hands the same value to XBanner through getXBannerUrl.
 */
package com.zaldavex.voice.ui.live.homepage;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

public class HomePageBannerInfo extends SimpleBannerInfo {

    private String imageUrl;

    public HomePageBannerInfo() {
    }


    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Returns the same URL as getImageUrl; XBanner reads its model's picture through this method.
     */
    @Override
    public Object getXBannerUrl() {
        return imageUrl;
    }
}
