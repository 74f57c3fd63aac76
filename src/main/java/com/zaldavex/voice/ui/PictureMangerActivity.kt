/*
 * Lets the user view a list of private photos for the user given by the "toUid" extra, add to it
 * from the gallery, and delete entries from it. Picked images go to the server in two steps: the
 * upload helper stores the files and returns their URLs, then those URLs are sent to the server as
 * one comma-joined string. The list is reloaded from the server after each successful upload or
 * delete. photoList is cleared and refilled in place, and the adapter is then told to redraw it.
 */
package com.zaldavex.voice.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.ixnenor.common.base.JsonRequestBase
import com.ixnenor.common.qiniu.CuckooQiniuFileUploadUtils
import com.zaldavex.voice.AppConstants
import com.zaldavex.voice.R
import com.zaldavex.voice.adapter.FullyGridLayoutManager
import com.zaldavex.voice.adapter.list.PrivatePhotoAdapter
import com.zaldavex.voice.base.BaseActivity
import com.zaldavex.voice.json.JsonRequestGetPrivateImg
import com.zaldavex.voice.json.JsonRequestUser
import com.zaldavex.voice.modle.PrivatePhotoModel
import com.zaldavex.voice.utils.ImageEngineProvider
import com.zaldavex.voice.utils.NumberUtils
import com.http.okhttp.api.Api
import com.http.okhttp.interfaces.JsonCallback
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import kotlinx.android.synthetic.main.activity_picture_manger.*
import okhttp3.Call

class PictureMangerActivity : BaseActivity(), View.OnClickListener, PrivatePhotoAdapter.PhotoDeleteListener {

    /**
     * Replaced by the picker result in onActivityResult and read by uploadSelectedMedia. It starts
     * empty, so an upload started with no selection stops at the empty check.
     */
    private var selectedMedia: List<LocalMedia> = mutableListOf()
    private var toUid = ""
    /**
     * Holds the rows the grid shows. loadPrivatePhotos clears and refills this list instead of
     * assigning a new one. onDelete reads photo ids from it by position.
     */
    val photoList = mutableListOf<PrivatePhotoModel>()

    override fun getLayoutId(): Int = R.layout.activity_picture_manger

    override fun initListeners() {}

    override fun initEvents() {}

    override fun initData() {}

    override fun isTopBarVisible() = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        QMUIStatusBarHelper.translucent(this)

        // The !! throws if the launching Intent has no "toUid" extra, so callers must always
        // supply it.
        toUid = intent.getStringExtra("toUid")!!
        add_img_clode_tv.setOnClickListener(this)

        right_btn.setOnClickListener(this)
        left_back_iv.setOnClickListener(this)
        uploadUtils = CuckooQiniuFileUploadUtils()

        //初始化adapter
        val layoutManager = FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        prcture_manger_rv.layoutManager = layoutManager
        adapter = PrivatePhotoAdapter(this, photoList, true)
        prcture_manger_rv.adapter = adapter

        adapter.setOnDeleteListener(this)
    }

    /**
     * Reads toUid again and fetches the list. uploadImageUrls also calls this after a successful
     * save, to refresh the grid.
     */
    override fun initView() {
        toUid = intent.getStringExtra("toUid")!!
        loadPrivatePhotos()
    }

    /**
     * Asks the server for toUid's private photos. A response whose code converts to 1 replaces all
     * of photoList. Any other code shows the server's msg and leaves the current list as it is.
     */
    private fun loadPrivatePhotos() {
        Api.getPrivatePhoto(userId, token, toUid, object : JsonCallback() {
            override fun onSuccess(data: String, call: Call, response: okhttp3.Response) {
                val result = JsonRequestGetPrivateImg.getJsonObj(data, JsonRequestGetPrivateImg::class.java) as JsonRequestGetPrivateImg
                if (NumberUtils.toInt(result.code) == 1) {
                    photoList.clear()
                    photoList.addAll(result.list)
                    adapter.notifyDataSetChanged()
                } else {
                    ToastUtils.showLong(result.msg)
                }
            }

            override fun getContextToJson(): Context {
                return getContext()
            }

            override fun onError(call: Call, response: okhttp3.Response, e: Exception) {
                super.onError(call, response, e)
            }
        })
    }

    /**
     * Both fields are set in onCreate. Touching either one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var uploadUtils: CuckooQiniuFileUploadUtils
    lateinit var adapter: PrivatePhotoAdapter

    override fun getContext(): Context {
        return this
    }

    /**
     * The back arrow and the right button both close the screen. The add view opens the image
     * picker.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            com.xiaohaitun.voice.R.id.right_btn, com.xiaohaitun.voice.R.id.left_back_iv ->{ finish() }
            com.xiaohaitun.voice.R.id.add_img_clode_tv -> openGallery()
        }
    }

    /**
     * The loading indicator is shown before the empty check, so the empty branch must dismiss it
     * again.
     */
    private fun uploadSelectedMedia() {
        showLoading(getString(R.string.loading_upload_data))
        if (selectedMedia.size == 0) {
            ToastUtils.showShort("暂无图片可以上传")
            dismissLoading()
            return
        }
        // The helper uploads every selected file to AppConstants.QINIU_UPLOAD_PATH. Only a
        // non-empty URL list goes on to the server step. The indicator is dismissed right after
        // that server call starts, not after it returns.
        uploadUtils.uploadFileLocalMedia(AppConstants.QINIU_UPLOAD_PATH, selectedMedia, object : CuckooQiniuFileUploadUtils.CuckooQiniuFileUploadCallback {
            override fun onUploadFileSuccess(imgUrls: List<String>) {
                if (imgUrls.size > 0) {
                    uploadImageUrls(imgUrls)
                }
                dismissLoading();
            }
        })
    }

    /**
     * Joins the URLs with commas and no trailing comma. For example, ["a","b","c"] becomes
     * "a,b,c", and a single ["a"] stays "a".
     */
    private fun uploadImageUrls(imgUrls: List<String>) {
        var toUpLoadImg = ""
        for (i in imgUrls.indices) {
            toUpLoadImg = if (i == imgUrls.size - 1) {
                toUpLoadImg + imgUrls[i]
            } else {
                toUpLoadImg + imgUrls[i] + ","
            }
        }
        Log.e("toUpLoadImg", toUpLoadImg)
        Api.upLoadPictureImg(userId, token, toUpLoadImg, object : JsonCallback() {
            override fun onSuccess(s: String, call: Call, response: okhttp3.Response) {
                dismissLoading()
                val result: JsonRequestBase = JsonRequestBase.getJsonObj(s, JsonRequestBase::class.java)
                // On code 1 the server's message is shown and initView refetches the list, so the
                // new photos appear. Any other code only shows the message.
                if (result.code.toInt() == 1) {
                    toast(result.msg)
                    initView()
                } else {
                    toast(result.msg)
                }

            }

            override fun getContextToJson(): Context {
                return getContext()
            }

            // A failed save request shows the report_fail text and closes the whole screen.
            override fun onError(call: Call, response: okhttp3.Response, e: Exception) {
                dismissLoading()
                toast(getString(R.string.report_fail))
                finish()
            }
        })
    }

    /**
     * Request code 188 links this picker launch to the matching branch in onActivityResult.
     */
    private fun openGallery() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(ImageEngineProvider.getImageEngine())
                .forResult(188)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                188 -> {
                    // Only a RESULT_OK return with code 188 gets here. The picked media replaces
                    // any earlier selection, and the upload starts at once.
                    selectedMedia = PictureSelector.obtainMultipleResult(data)
                    uploadSelectedMedia()
                }
            }
        }
    }

    /**
     * position indexes photoList, so it must match the row the adapter reported. The grid is not
     * changed locally: a success reloads the whole list, and a failure shows the del_error text.
     */
    override fun onDelete(position: Int) {
        Api.delectUserImage(userId, token, photoList[position].id, object : JsonCallback() {
            override fun onSuccess(s: String, call: Call, response: okhttp3.Response) {
                var result = JsonRequestUser.getJsonObj(s)
                if (result.code.toInt() == 1) {
                    loadPrivatePhotos()
                } else {
                    toast(getString(R.string.del_error))
                }
            }

            override fun getContextToJson(): Context {
                return getContext()
            }
        })
    }
}
