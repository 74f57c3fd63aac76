/*
 * Shows one post's thumbnails as square grid cells. A tap opens a full-screen image browser over
 * the post's original pictures, starting at the tapped index. The constructor captures the
 * thumbnail list and computes the cell size once. onCreateViewHolder applies that size, and
 * onBindViewHolder loads a thumbnail and wires the tap to showImageBrowser. The browser settings
 * are kept in fields, and the thumbnail and original lists are expected to line up index by index.
 */
package com.zaldavex.voice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldavex.voice.CuckooApplication;
import com.zaldavex.voice.R;
import com.zaldavex.voice.modle.DynamicListModel;
import com.zaldavex.voice.utils.AppUtils;
import com.zaldavex.voice.widget.GlideImageEngine;
import com.maning.imagebrowserlibrary.ImageEngine;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.listeners.OnPageChangeListener;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态图片列表适配器
 */
public class DynamicImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private DynamicListModel model;

    public DynamicImageAdapter(Context context, DynamicListModel model) {
        this.context = context;
        this.model = model;
        // The thumbnail list reference is read once here; getItemCount and binding both use this
        // captured reference.
        this.thumbnailUrls = this.model.getThumbnailPicUrls();
        // A cell is one third of ScreenUtils.getScreenWidth() minus ConvertUtils.dp2px(30.0F), and integer division drops the
        // remainder. Example: 1080 and 90 give (1080 - 90) / 3 = 330.
        imageSize = (com.blankj.utilcode.util.ScreenUtils.getScreenWidth() - com.blankj.utilcode.util.ConvertUtils.dp2px(30.0F)) / 3;
    }

    /**
     * Java runs field initializers before the constructor body, so this 0 is set first and then
     * overwritten by the computed size.
     */
    private int imageSize = 0;
    public ImageBrowserConfig.TransformType transformType = ImageBrowserConfig.TransformType.Transform_Default;
    public ImageBrowserConfig.IndicatorType indicatorType = ImageBrowserConfig.IndicatorType.Indicator_Number;
    /**
     * Image engine handed to the browser for loading each full-size page.
     */
    private ImageEngine imageEngine = new GlideImageEngine();
    private int enterAnim = R.anim.mn_browser_enter_anim;
    private int exitAnim = R.anim.mn_browser_exit_anim;
    public ImageBrowserConfig.ScreenOrientationType screenOrientationType = ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default;
    /**
     * With customShadeEnabled false, the close button and number overlay built in showImageBrowser
     * are not passed to the browser.
     */
    private boolean customShadeEnabled = false;
    private boolean indicatorHidden = false;
    private boolean fullScreenMode = false;

    private final List<String> thumbnailUrls;

    class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_iv_img);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_dynamic_img, parent, false);
        //设置宽高
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageSize, imageSize);
        layoutParams.setMargins(10, 10, 10, 10);
        inflate.setLayoutParams(layoutParams);
        return new ImageViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        // The thumbnail is loaded with the application context, and the adapter position indexes
        // thumbnailUrls directly.
        AppUtils.loadEmptyPlaceholderImage(CuckooApplication.getInstance(), thumbnailUrls.get(position), imageViewHolder.imageView);

        imageViewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position from this bind also selects the starting page among the original
                // pictures.
                showImageBrowser(model, position, imageViewHolder);
            }
        });
    }

    @Override
    public int getItemCount() {
        return thumbnailUrls.size();
    }


    /**
     * 显示图片浏览器
     */
    private void showImageBrowser(DynamicListModel data, int i, ImageViewHolder imageViewHolder) {
        // The browser gets the full-size URLs while the grid shows thumbnails, so index i must
        // address the same picture in both lists.
        ArrayList<String> images = (ArrayList<String>) data.getOriginalPicUrls();
        View customView = LayoutInflater.from(context).inflate(R.layout.layout_custom_view, null);
        ImageView iv_close = (ImageView) customView.findViewById(R.id.iv_close);
        TextView numberIndicator = (TextView) customView.findViewById(R.id.tv_number_indicator);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button ends the open browser through the library's static call.
                MNImageBrowser.finishImageBrowser();
            }
        });
        // The indicator is 1-based: tapping the first of four pictures writes 1/4.
        numberIndicator.setText((i + 1) + "/" + images.size());
        MNImageBrowser.with(context)
                .setTransformType(transformType)
                .setIndicatorType(indicatorType)
                .setIndicatorHide(indicatorHidden)
                .setCustomShadeView(customShadeEnabled ? customView : null)
                .setCurrentPosition(i)
                .setImageEngine(imageEngine)
                .setImageList(images)
                .setScreenOrientationType(screenOrientationType)
                .setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int currentPage) {
                        //这里只有自定义指示器的时候才有效果
                        if (numberIndicator != null) {
                            // The total comes from the browser's current image list, so on the
                            // third of four pages the text reads 3/4.
                            numberIndicator.setText((currentPage + 1) + "/" + MNImageBrowser.getImageList().size());
                        }
                    }
                })
                .setFullScreenMode(fullScreenMode)
                .setActivityOpenAnime(enterAnim)
                .setActivityExitAnime(exitAnim)
                .show(imageViewHolder.imageView);
    }


}
