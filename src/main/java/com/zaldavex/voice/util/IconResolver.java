/*
 * Maps an int status to a drawable resource id: status 1 selects the verified or green variant,
 * and every other value, including 0 or negatives, selects the other.
 */
package com.zaldavex.voice.util;

import com.zaldavex.voice.R;

public class IconResolver {
    /**
     * 根据认证状态返回认证标
     */
    public static int getVerifiedIcon(int status) {
        return status == 1 ? R.drawable.video_verified : R.drawable.video_not_verify;
    }
    
    /**
     * 根据状态返回数字背景
     */
    public static int getNumBackground(int status) {
        return status == 1 ? R.drawable.bg_green_num : R.drawable.bg_beckoning_num;
    }
}
