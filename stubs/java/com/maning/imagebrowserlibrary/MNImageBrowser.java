// Stand-in for MNImageBrowser (com.github.maning0303:MNImageBrowser, not served): the library's browser activity is
// replaced by a full-screen dialog holding a ViewPager of images and the custom shade view.
package com.maning.imagebrowserlibrary;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.maning.imagebrowserlibrary.listeners.OnPageChangeListener;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;

import java.util.ArrayList;

public class MNImageBrowser {
    private static Dialog sDialog;
    private static ArrayList<String> sImageList = new ArrayList<>();

    private final Context context;
    private ArrayList<String> imageList = new ArrayList<>();
    private int currentPosition;
    private ImageEngine imageEngine;
    private OnPageChangeListener onPageChangeListener;
    private View customShadeView;
    /**
     * show never reads the indicator, transform, orientation and animation settings stored here,
     * so the stub draws no page indicator and no custom page transition. The library's browser
     * screen applies these settings.
     */
    private boolean indicatorHide;
    private boolean fullScreenMode;
    private ImageBrowserConfig.TransformType transformType = ImageBrowserConfig.TransformType.Transform_Default;
    private ImageBrowserConfig.IndicatorType indicatorType = ImageBrowserConfig.IndicatorType.Indicator_Number;
    private ImageBrowserConfig.ScreenOrientationType screenOrientationType =
            ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default;
    private int activityOpenAnime;
    private int activityExitAnime;

    private MNImageBrowser(Context context) {
        this.context = context;
    }

    public static MNImageBrowser with(Context context) {
        return new MNImageBrowser(context);
    }

    public MNImageBrowser setImageList(ArrayList<String> imageList) {
        this.imageList = imageList == null ? new ArrayList<>() : imageList;
        return this;
    }

    public MNImageBrowser setCurrentPosition(int position) {
        this.currentPosition = position;
        return this;
    }

    public MNImageBrowser setImageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    public MNImageBrowser setOnPageChangeListener(OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
        return this;
    }

    public MNImageBrowser setCustomShadeView(View view) {
        this.customShadeView = view;
        return this;
    }

    public MNImageBrowser setIndicatorHide(boolean indicatorHide) {
        this.indicatorHide = indicatorHide;
        return this;
    }

    public MNImageBrowser setFullScreenMode(boolean fullScreenMode) {
        this.fullScreenMode = fullScreenMode;
        return this;
    }

    public MNImageBrowser setTransformType(ImageBrowserConfig.TransformType transformType) {
        this.transformType = transformType;
        return this;
    }

    public MNImageBrowser setIndicatorType(ImageBrowserConfig.IndicatorType indicatorType) {
        this.indicatorType = indicatorType;
        return this;
    }

    public MNImageBrowser setScreenOrientationType(ImageBrowserConfig.ScreenOrientationType type) {
        this.screenOrientationType = type;
        return this;
    }

    public MNImageBrowser setActivityOpenAnime(int anime) {
        this.activityOpenAnime = anime;
        return this;
    }

    public MNImageBrowser setActivityExitAnime(int anime) {
        this.activityExitAnime = anime;
        return this;
    }

    /**
     * This stub never reads the view argument.
     */
    public void show(View view) {
        finishImageBrowser();
        sImageList = imageList;
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageList.size();
            }

            @Override
            public boolean isViewFromObject(View v, Object object) {
                return v == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                FrameLayout page = new FrameLayout(context);
                // A plain ImageView takes the place of the library's zoomable PhotoView page, so
                // pinch and double-tap zoom are not available here.
                ImageView image = new ImageView(context);
                image.setOnClickListener(v -> finishImageBrowser());
                page.addView(image, new FrameLayout.LayoutParams(-1, -1));
                ProgressBar progress = new ProgressBar(context);
                page.addView(progress, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
                if (imageEngine != null) imageEngine.loadImage(context, imageList.get(position), image, progress);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (onPageChangeListener != null) onPageChangeListener.onPageSelected(position);
            }
        });
        pager.setCurrentItem(currentPosition, false);
        root.addView(pager, new FrameLayout.LayoutParams(-1, -1));
        if (customShadeView != null) {
            if (customShadeView.getParent() instanceof ViewGroup) ((ViewGroup) customShadeView.getParent()).removeView(customShadeView);
            root.addView(customShadeView, new FrameLayout.LayoutParams(-1, -1));
        }
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(root);
        if (!fullScreenMode && dialog.getWindow() != null) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        sDialog = dialog;
        dialog.show();
    }

    public static void finishImageBrowser() {
        if (sDialog != null) {
            sDialog.dismiss();
            sDialog = null;
        }
    }

    public static ArrayList<String> getImageList() {
        return sImageList;
    }
}
