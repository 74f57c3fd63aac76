// Stand-in for XBanner's BaseBannerInfo (com.xhb:xbanner, JitPack only).
package com.stx.xhb.xbanner.entity;

public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
