/*
 * Shows a paged three-column grid of private photos belonging to the user in the USER_ID extra,
 * and either lets the caller pick one photo or lets the viewer view, delete and upload photos.
 * initView reads the extras and requests page 0. The request callback fills photoList, which the
 * adapter built in initEvents renders, and reaching the end of the grid raises pageNum and
 * requests the next page. Deleting and uploading both reset pageNum to 0 and request again, so the
 * list is replaced rather than appended to. The add button opens an image picker under request
 * code 188, and onActivityResult turns the picked images into an upload.
 */
package com.zaldavex.voice.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.ixnenor.common.base.JsonRequestBase;
import com.zaldavex.voice.R;
import com.zaldavex.voice.adapter.list.PrivatePhotoAdapter;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.control.OnDialogButtonListener;
import com.zaldavex.voice.json.JsonRequestDoUploadPrivatePhoto;
import com.zaldavex.voice.json.JsonRequestGetPrivateImg;
import com.zaldavex.voice.modle.PrivatePhotoModel;
import com.zaldavex.voice.ui.helper.ChatLauncher;
import com.zaldavex.voice.utils.DialogUtils;
import com.zaldavex.voice.utils.ImageEngineProvider;
import com.zaldavex.voice.utils.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implements RequestLoadMoreListener so that the adapter calls onLoadMoreRequested when the user
 * scrolls to the end of the grid.
 */
public class PrivatePhotoActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    private QMUITopBar topBar;
    private RecyclerView recyclerView;
    private PrivatePhotoAdapter adapter;

    /**
     * Zero-based page index sent with each fetch: a response for page 0 replaces photoList, and a
     * response for any higher page is appended to it.
     */
    private int pageNum = 0;
    private String userId3;
    private String userName;
    /**
     * The list handed to the adapter; the fetch callback clears or extends it and then notifies
     * the adapter.
     */
    private List<PrivatePhotoModel> photoList = new ArrayList<>();
    private Button addButton;
    /**
     * A value of 1 puts the screen in pick mode, where tapping a photo returns it to the caller;
     * any other value, including the default 0, is browse mode.
     */
    private int actionType = 0;

    @Override
    protected void initListeners() {
        QMUIStatusBarHelper.translucent(this);
        // Asks for dark status-bar icons so they stay visible over the translucent bar set just
        // above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        topBar = findViewById(R.id.qmui_top_bar);
        recyclerView = findViewById(R.id.rv_content_list);
        // The back button carries the id all_backbtn, which onClick matches in order to finish the
        // screen.
        topBar.addLeftImageButton(R.drawable.icon_back_black, R.id.all_backbtn).setOnClickListener(this);
        // The add button carries the id right_btn, which onClick matches in order to open the
        // gallery picker.
        addButton = topBar.addRightTextButton(getString(R.string.add), com.xiaohaitun.voice.R.id.right_btn);
        topBar.setTitle(getString(R.string.private_img));
        addButton.setTextColor(getResources().getColor(R.color.colorGray4));
        addButton.setTextSize(14);
        addButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // A missing ACTION_TYPE extra falls back to 0, so the screen opens in browse mode.
        actionType = getIntent().getIntExtra("ACTION_TYPE", 0);
        userId3 = getIntent().getStringExtra("USER_ID");
        userName = getIntent().getStringExtra("USER_NAME");
        // Requests page 0. The response handler uses adapter, which is only assigned in
        // initEvents, so the response has to arrive after initEvents has run.
        initTopBar();
    }

    @Override
    protected void initEvents() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new PrivatePhotoAdapter(this, photoList);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        // Keeps the load-more footer from triggering while the loaded items do not fill the
        // visible grid.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // In pick mode only photos whose status converts to 1 can be chosen. After
                // confirmation the photo's id and img2 are returned as img_id and img_url with
                // RESULT_OK, and the screen closes.
                if (actionType == 1) {
                    if (NumberUtils.toInt(photoList.get(position).getStatus()) != 1) {
                        ToastUtils.showShort(R.string.please_select_adopt_private_img);
                        return;
                    }
                    DialogUtils.createConfirmDialog(PrivatePhotoActivity.this, getString(R.string.is_send), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.putExtra("img_id", photoList.get(position).getId());
                            intent.putExtra("img_url", photoList.get(position).getImg2());
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }).show();
                } else {
                    // In browse mode the viewer's userId is compared with the photo's uid as
                    // integers. A photo owned by someone else opens directly, while an owned photo
                    // offers a choice between showing it and deleting it.
                    if (NumberUtils.toInt(userId) != NumberUtils.toInt(photoList.get(position).getUid())) {
                        ChatLauncher.openPrivatePhoto(PrivatePhotoActivity.this, photoList.get(position).getId());
                    } else {
                        createListDialog(new String[]{getString(R.string.show), getString(R.string.del)}, new OnDialogButtonListener() {
                            @Override
                            public void onButtonClick(DialogInterface dialog, int which) {
                                // Index 0 is the first list entry, show; any other index is
                                // treated as delete.
                                if (which == 0) {
                                    ChatLauncher.openPrivatePhoto(PrivatePhotoActivity.this, photoList.get(position).getId());
                                } else {
                                    deletePhoto(photoList.get(position).getId());
                                }
                            }
                        });
                    }
                }

            }
        });
        // When the album owner userId3 differs from the viewer, the add button is removed, so
        // uploads can only be started from the viewer's own album.
        if (NumberUtils.toInt(userId3) != NumberUtils.toInt(userId)) {
            topBar.removeAllRightViews();
        }
    }

    /**
     * Sends the photo id with userId and token. A reply code of 1 toasts success and re-fetches
     * page 0; any other code shows the server's message.
     */
    private void deletePhoto(String imgUid) {
        showLoading(getString(R.string.loading_now_del));
        Api.doDelPrivatePhoto(userId, token, imgUid, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getContext();
            }

            @Override
            public void onSuccess(final String json, Call call, Response response) {
                dismissLoading();
                JsonRequestBase model = (JsonRequestBase) JsonRequestBase.getJsonObj(json, JsonRequestBase.class);
                if (model.getCode() == 1) {
                    toast(getString(R.string.del_success));
                    // reload from the first page so the deleted photo disappears
                    pageNum = 0;
                    initTopBar();
                } else {
                    toast(model.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Dismisses the loading dialog after the base error handling so that a failed
                // delete does not leave the dialog on screen.
                super.onError(call, response, e);
                dismissLoading();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.all_backbtn) {
            finish();
        } else if (id == com.xiaohaitun.voice.R.id.right_btn) {
            initComponents();
        }
    }

    /**
     * Opens an image-only gallery; request code 188 must match the case in onActivityResult, or
     * the picked images are never uploaded.
     */
    private void initComponents() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(ImageEngineProvider.getImageEngine())
                .forResult(188);
    }

    /// --------<接口调用>
    private void initTopBar() {
        // Fetches page pageNum of userId3's photos for viewer userId and ignores any reply whose
        // code is not 1. For example, if page 2 comes back empty, loadMoreComplete runs, nothing
        // is appended, and loadMoreEnd then hides further loading.
        Api.doRequestGetPrivatePhoto(userId, userId3, pageNum, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getContext();
            }

            @Override
            public void onSuccess(final String json, Call call, Response response) {
                JsonRequestGetPrivateImg model = (JsonRequestGetPrivateImg) JsonRequestGetPrivateImg.getJsonObj(json, JsonRequestGetPrivateImg.class);
                if (model.getCode() == 1) {
                    // A later page ends the load-more spinner before its items are appended, while
                    // page 0 clears the old items first so that a reload does not duplicate them.
                    if (pageNum > 0) {
                        adapter.loadMoreComplete();
                    } else {
                        photoList.clear();
                    }
                    photoList.addAll(model.getList());
                    adapter.notifyDataSetChanged();
                    // An empty page is taken as the end of the album.
                    if (model.getList().size() == 0) {
                        adapter.loadMoreEnd();
                    }
                }
            }
        });
    }

    /**
     * Assigned in onActivityResult immediately before uploadPhotos reads it.
     */
    private List<LocalMedia> selectedMedia;

    /// --------<接口调用>
    private void uploadPhotos() {
        // Shows a loading dialog, converts each picked path into a File, and uploads all of them
        // in one request. The dialog is dismissed on both success and error, and a reply code of 1
        // reloads the grid from page 0.
        loadingDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(getString(R.string.loading_upload_info))
                .create();
        loadingDialog.show();
        List<File> fileList = new ArrayList<>();
        for (LocalMedia media : selectedMedia) {
            fileList.add(new File(media.getPath()));
        }
        Api.doUploadPrivatePhoto(userId, token, fileList, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return getContext();
            }

            @Override
            public void onSuccess(final String json, Call call, Response response) {
                loadingDialog.dismiss();
                JsonRequestDoUploadPrivatePhoto model = (JsonRequestDoUploadPrivatePhoto) JsonRequestDoUploadPrivatePhoto.getJsonObj(json, JsonRequestDoUploadPrivatePhoto.class);
                if (model.getCode() == 1) {
                    pageNum = 0;
                    initTopBar();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, and only request code 188 is acted on.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片、视频、音频选择结果回调
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    uploadPhotos();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * The extra keys written here must match the ones read in initView.
     */
    public static void start(Context context, String userId, String userName, int actionType) {
        Intent intent = new Intent(context, PrivatePhotoActivity.class);
        intent.putExtra("USER_ID", userId);
        intent.putExtra("USER_NAME", userName);
        intent.putExtra("ACTION_TYPE", actionType);
        context.startActivity(intent);
    }

    @Override
    public void onLoadMoreRequested() {
        // For example, once page 0 is showing, the first load-more request fetches page 1.
        pageNum = pageNum + 1;
        initTopBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_private_photo;
    }
}
