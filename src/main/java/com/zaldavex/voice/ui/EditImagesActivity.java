/*
 * Lets the user manage a grid of up to six profile photos. It loads the user's images from the
 * server and shows them in a three-column grid, with a trailing add tile while fewer than six
 * exist; tapping a photo previews or deletes it. Tapping the add tile opens a picker capped at the
 * free slots. The picked files show at once as local items, are uploaded through the upload
 * helper, and the returned paths are saved with the profile. A successful delete or save ends in
 * loadUserData, which rebuilds the whole list from server data.
 */
package com.zaldavex.voice.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnenor.common.qiniu.CuckooQiniuFileUploadUtils;
import com.zaldavex.voice.AppConstants;
import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.edit.adapter.ImageEditAdapter;
import com.zaldavex.voice.json.JsonRequestUser;
import com.zaldavex.voice.json.jsonmodle.UserData;
import com.zaldavex.voice.modle.UserImgModel;
import com.zaldavex.voice.user.UserInfoCache;
import com.zaldavex.voice.utils.ImageEngineProvider;
import com.zaldavex.voice.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.http.okhttp.api.Api;
import com.http.okhttp.base.SaveData;
import com.http.okhttp.interfaces.JsonCallback;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class EditImagesActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private ImageEditAdapter adapter;
    private UserData userData;
    private CuckooQiniuFileUploadUtils uploadUtils;
    /**
     * Files from the most recent picker result; they are cleared and refilled in onActivityResult
     * and passed whole to the uploader, so each upload carries only the latest picks.
     */
    private ArrayList<File> selectedFiles = new ArrayList<>();
    /**
     * Backing list shared with the adapter by reference, so it is edited in place and followed by
     * notifyDataSetChanged rather than replaced. It holds server images, at most one add tile with
     * id "0", and freshly picked local files with id "-1" until the next reload.
     */
    private ArrayList<UserImgModel> imageModels = new ArrayList<>();
    /**
     * Keeps initTopBar from appending a second add tile; loadUserData resets it to false right
     * before rebuilding the list.
     */
    private boolean addButtonAdded = false;
    private ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * A value of 0 limits the picker to a single image. Any other value allows the remaining free
     * slots (see openGallery).
     */
    private int selectMode = 1; // 1是多图模式

    @Override
    protected void initListeners() {
        QMUIStatusBarHelper.translucent(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        recyclerView = findViewById(R.id.redact_recycler);
        layoutManager = new GridLayoutManager(getContext(),3);
        initComponents();
    }

    @Override
    protected void initView() {
        userId = SaveData.getInstance().getId();
        token = SaveData.getInstance().getToken();
        uploadUtils = new CuckooQiniuFileUploadUtils();
        loadUserData();
    }

    @Override
    protected void initEvents() {
        getTopBar().setBackgroundResource(R.color.white);
        getTopBar().setTitle("照片").setTextColor(getContext().getResources().getColor(R.color.gray_black));
    }

    private void initComponents() {
        adapter = new ImageEditAdapter(this, imageModels);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // With six or more entries and a real photo (non-zero id) at index 5, the grid is
                // full and has no add tile, so any item may be previewed or deleted without the id
                // check below. Example: six server photos give size 6 with a non-zero id at index
                // 5, so this branch runs.
                if (imageModels.size() >= 6 && NumberUtils.toInt(imageModels.get(5).getId()) != 0) {
                    if(view.getId() == R.id.redact_imglist){
                        PerViewImgActivity.start(EditImagesActivity.this,imageModels.get(position).getImg());
                    }
                   else if(view.getId() == R.id.redact_imgbtn){
                        deleteImage(position);
                    }
                } else {
                    if (NumberUtils.toInt(imageModels.get(position).getId()) != 0) {// Id=0的是加号的item
                        if(view.getId() == R.id.redact_imglist){
                            PerViewImgActivity.start(EditImagesActivity.this,imageModels.get(position).getImg());
                        }
                        else if(view.getId() == R.id.redact_imgbtn){
                            deleteImage(position);
                        }
                    } else {
                        // 添加图片
                        if(view.getId() == R.id.redact_imglist){
                            // The add tile is the last entry, so size - 1 counts the items already
                            // shown. With 3 photos plus the tile, size is 4 and openGallery gets
                            // 3, which allows 6 - 3 = 3 more picks.
                            openGallery(1,imageModels.size() - 1);
                        }
                    }
                }
            }

        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId() == R.id.redact_backbtn){
            finish();
        }
    }

    /**
     * Rebuilds imageModels from a copy. It appends the add tile (id "0", local flag 1) only when
     * none was added yet and fewer than six entries exist, then refreshes the adapter created in
     * initComponents.
     */
    private void initTopBar() {
        ArrayList<UserImgModel> models = new ArrayList<>();
        models.addAll(this.imageModels);
        if (!addButtonAdded && models.size() < 6) {
            addButtonAdded = true;
            UserImgModel imgModel = new UserImgModel();
            imgModel.setId("0");
            imgModel.setIsLocal(1);
            models.add(imgModel);
        }
        this.imageModels.clear();
        this.imageModels.addAll(models);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_images;
    }

    /**
     * Deletes the photo at position by its server id. On code 1 it reloads everything instead of
     * removing the row locally, so the add tile comes back when the count drops below six. Any
     * other code shows a failure toast.
     */
    private void deleteImage(int position) {
        Api.delectUserImage(userId, token, imageModels.get(position).getId(), new JsonCallback() {

            @Override
            public Context getContextToJson() {
                return getContext();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                JsonRequestUser jsonRequest = JsonRequestUser.getJsonObj(s);
                if (jsonRequest.getCode() == 1) {
                    loadUserData();
                } else {
                    toast(getString(R.string.del_error));
                }
            }
        });
    }

    /**
     * Fetches the editable profile. On code 1 it stores the data in userData and UserInfoCache,
     * replaces imageModels with the server images and rebuilds the add tile; saveUserData later
     * reads userData from here. Any other code toasts the server message.
     */
    private void loadUserData() {
        Api.getUserDataAtCompile(userId, token, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getContext();
            }

            @Override
            public void onSuccess(String s, Call call, Response response) {
                JsonRequestUser jsonRequest = JsonRequestUser.getJsonObj(s);
                if (jsonRequest.getCode() == 1) {
                    userData = jsonRequest.getData();
                    UserInfoCache.getInstance().saveEditedInfo(userData);
                    imageModels.clear();
                    imageModels.addAll(userData.getImg());
                    addButtonAdded = false;
                    initTopBar();
                } else {
                    toast(jsonRequest.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                hideFloatingView();
            }
        });
    }

    /**
     * Shows the loading view and uploads every file from the latest pick in one call. The uploaded
     * paths go to saveUserData, whose callbacks dismiss the loading view.
     */
    private void uploadSelectedImages() {
        showLoading(getString(R.string.loading_upload_data));
        if (selectedFiles.size() > 0) {
            uploadUtils.uploadFile(AppConstants.IMAGE_UPLOAD_TYPE, selectedFiles, new CuckooQiniuFileUploadUtils.CuckooQiniuFileUploadCallback() {
                @Override
                public void onUploadFileSuccess(List<String> imgList) {
                    // An empty path list dismisses the loading view here and still calls
                    // saveUserData, with null in place of the list.
                    if(imgList.size() != 0){
                        saveUserData(imgList);
                    } else {
                        dismissLoading();
                        saveUserData(null);
                    }
                }
            });
        }
    }

    /**
     * Resends the current userData fields with pathList as the image list and an empty string as
     * the second field. On success it reloads, so the local "-1" items are replaced by server
     * entries; on error it only dismisses the loading view.
     */
    private void saveUserData(List<String> pathList) {
        Api.saveUserDataAtCompile(userId, token, userData.getUser_nickname(), "", userData.getSex(), pathList, userData.getSign(),
                userData.getConstellation(), userData.getCity(), userData.getBirthday(), new JsonCallback() {
                    @Override
                    public Context getContextToJson() {
                        return getContext();
                    }

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        dismissLoading();
                        loadUserData();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        dismissLoading();
                    }
                });
    }

    private void openGallery(int selectMode, int selectedCount) {
        this.selectMode = selectMode;
        // Mode 0 allows one image. Any other mode allows the free slots; for example, 2 photos
        // shown gives 6 - 2 = 4.
        int selectNum = this.selectMode == 0 ? 1 : 6 - selectedCount;
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(selectNum)
                .enableCrop(true)
                .hideBottomControls(false)
                .freeStyleCropEnabled(true)
                .loadImageEngine(ImageEngineProvider.create())
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 188 must match the request code passed to forResult in openGallery.
            if (requestCode == 188) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // 图片选择结果回调
               selectedPaths.clear();
               selectedFiles.clear();
               for(LocalMedia media: selectList){
                   selectedPaths.add(media.getPath());
                   selectedFiles.add(new File(media.getPath()));
               }
                // Each picked file is appended as a local item with id "-1" after any add tile, so
                // it shows before the upload finishes.
                for (File file: selectedFiles) {
                    String filePath = file.getPath();
                    UserImgModel imgModel = new UserImgModel();
                    imgModel.setImg(filePath);
                    imgModel.setIsLocal(1);
                    imgModel.setId("-1");
                    imageModels.add(imgModel);
                }
                adapter.notifyDataSetChanged();
                uploadSelectedImages();
            }
        }
    }


    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isTopBarVisible() {
        return true;
    }
}
