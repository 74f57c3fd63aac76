/*
 * Base class for live-room screens that ties the shared ConnectionMonitor singleton to the
 * activity's lifetime. initListeners starts monitoring, enterRoom records the room id both here
 * and in the monitor, and onDestroy stops the monitor after the superclass teardown.
 */
package com.zaldavex.voice.ui.live

import android.content.Context
import android.util.Log
import com.zaldavex.voice.R
import com.zaldavex.voice.base.BaseActivity
import com.zaldavex.voice.utils.ConnectionMonitor

/**
 * Description: 直播间的基类
 */
open class BaseLiveRoomActivity : BaseActivity() {

    //直播间 ID
    private var roomId = ""


    override fun getLayoutId(): Int {
        return R.layout.activity_base_live_room
    }

    override fun initView() {

    }

    override fun getContext(): Context {
        return this
    }

    override fun initData() {

    }

    override fun initListeners() {
        ConnectionMonitor.getInstance().start()
    }

    override fun initEvents() {

    }

    /**
     * 进入直播间
     */
    fun enterRoom(roomId: String) {
        // A repeated call overwrites the previous room id in both places.
        this.roomId = roomId
        ConnectionMonitor.getInstance().setRoomId(this.roomId)
    }



    override fun onDestroy() {
        super.onDestroy()
        Log.e("BaseLiveRoomActivity", "onDestroy")
        ConnectionMonitor.getInstance().stop()
    }
}
