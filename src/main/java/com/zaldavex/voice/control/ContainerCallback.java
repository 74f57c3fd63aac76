/*
 * Callback contract that hands over a RelativeLayout container once it has been created.
 */
package com.zaldavex.voice.control;

import android.widget.RelativeLayout;

public interface ContainerCallback {
    /**
     * 通知容器已创建.
     *
     * @param container 创建的RelativeLayout容器
     */
    void onContainerReady(RelativeLayout container);
}
