// Stand-in for XBanner's SimpleBannerInfo (com.xhb:xbanner, JitPack only).
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo implements BaseBannerInfo {
    @Override
    public String getXBannerTitle() {
        return null;
    }
}
