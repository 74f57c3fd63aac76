/*
 * Static helpers for Android views: density and screen metrics from the application's resources,
 * layout-size and padding changes, status-bar spacing, Glide image loading with fallbacks, fade
 * visibility changes, and several TabLayout builders. Every tab builder follows one order: clear
 * existing tabs, attach a selection listener that restyles each tab's custom view, hide the stock
 * indicator, then inflate one custom view per label and pre-style the first as selected. Level
 * badges share one piece of state, a map from each view to the Glide target loading its
 * background; setLevelBadge cancels a view's pending target before starting a new one, and each
 * target's callbacks remove only their own entry.
 */
package com.zaldavex.voice.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.zaldavex.voice.CuckooApplication;
import com.zaldavex.voice.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.tabs.TabLayout;
import com.http.okhttp.api.ApiUtils;
import com.http.okhttp.base.AppConfig;
import com.http.okhttp.base.ConfigModel;
import com.http.okhttp.bean.LevelIcon;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class ViewUtils {
    /**
     * Holds, per view, the Glide target whose background load is still in flight; loadBackground
     * adds entries, setLevelBadge removes one before starting a new load, and each target drops
     * its own entry once it finishes, fails or is cleared.
     */
    private static final Map<View, SimpleTarget> BACKGROUND_TARGETS = new WeakHashMap<>();

    /**
     * 保持原有内部边距
     *
     * @param view       设置对象
     * @param background 图片
     */
    public static void setBackgroundKeepPadding(View view, Drawable background) {
        // 保存当前内边距
        int paddingTop = view.getPaddingTop();
        // All four sides are read before the background changes, because setting a drawable that
        // carries its own padding, such as a nine-patch, resets the view's padding.
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        // 设置背景
        view.setBackgroundDrawable(background);
        // 恢复原有内边距
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * Metrics come from the application's resources rather than an Activity, so every caller sees
     * the same density and size whichever screen asks.
     */
    public static DisplayMetrics getDisplayMetrics() {
        return CuckooApplication.getInstance().getResources().getDisplayMetrics();
    }

    /**
     * Returns the height in pixels as reported by those application-wide metrics.
     */
    public static int getScreenHeight() {
        DisplayMetrics displayMetrics = getDisplayMetrics();
        int height = displayMetrics.heightPixels;
        return height;
    }

    /**
     * Multiplies by the display density and adds 0.5 before the int cast, so positive values round
     * to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, hence 28 px.
     */
    public static int dp2px(float dpValue) {
        DisplayMetrics metric = getDisplayMetrics();
        final float scale = metric.density;
        float result = dpValue * scale;
        return (int) (result + 0.5f);
    }

    /**
     * Returns false without changing anything when the view has no layout params yet; otherwise
     * returns true, and calls setLayoutParams only when the height actually differs, so an
     * unchanged value requests no new layout pass.
     */
    public static boolean setViewHeight(View view, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if (lp.height != height) {
                lp.height = height;
                view.setLayoutParams(lp);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same contract as setViewHeight, applied to the width.
     */
    public static boolean setViewWidth(View view, int width) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if (lp.width != width) {
                lp.width = width;
                view.setLayoutParams(lp);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * When ApiUtils.isTrueUrl rejects the location, the default avatar resource itself is loaded;
     * otherwise the location is first made absolute. The same default avatar shows while loading
     * and on failure.
     */
    public static void loadAvatar(String imageLocation, final ImageView targetView) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar);
        Glide.with(targetView.getContext())
                .load(ApiUtils.isTrueUrl(imageLocation) ? ViewUtils.toAbsoluteUrl(imageLocation) : R.drawable.default_avatar)
                .apply(options)
                .into(targetView);
    }


    /**
     * Same pattern as loadAvatar, with the empty-image icon as fallback, placeholder and error
     * image.
     */
    public static void loadImageOrEmpty(String imageLocation, final ImageView targetView) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.icon_empty)
                .error(R.mipmap.icon_empty);
        Glide.with(targetView.getContext())
                .load(ApiUtils.isTrueUrl(imageLocation) ? ViewUtils.toAbsoluteUrl(imageLocation) : R.mipmap.icon_empty)
                .apply(options)
                .into(targetView);
    }

    /**
     * Unlike the two loaders above, no validity check and no placeholder or error image are
     * applied; the location always goes through toAbsoluteUrl as given.
     */
    public static void loadImage(String imageLocation, final ImageView targetView) {
        RequestOptions options = new RequestOptions();
        Glide.with(targetView.getContext())
                .load(ViewUtils.toAbsoluteUrl(imageLocation))
                .apply(options)
                .into(targetView);
    }

    /**
     * Null passes through as null. Any string containing an http or https scheme anywhere is
     * returned unchanged; anything else is appended to AppConfig.MAIN_URL, so a path like
     * img/a.png becomes MAIN_URL followed directly by img/a.png, with no separator added.
     */
    public static String toAbsoluteUrl(String relativeUrl) {
        if (relativeUrl == null) {
            return null;
        } else if (relativeUrl.contains("http://") || relativeUrl.contains("https://")) {
            return relativeUrl;
        } else {
            return AppConfig.MAIN_URL + relativeUrl;
        }
    }

    /**
     * 将内容布局的顶部边距设为 statusBar 的高度
     */
    public static void setStatusBarPadding(View view) {
        // The top padding is replaced by the status bar height, not added to it; left, right and
        // bottom padding are kept. Below KitKat the view is left untouched.
        if (isKitKatOrLater()) {
            view.setPadding(view.getPaddingLeft(), QMUIStatusBarHelper.getStatusbarHeight(view.getContext()), view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /**
     * The view's context must be an Activity, or the cast throws ClassCastException. The offset
     * goes through ConvertUtils.dp2px before being added to the top value.
     */
    public static void setStatusBarPaddingWithOffset(View view, int offset) {
        // The status bar is made translucent first so content can extend beneath it, which the
        // extra top padding then offsets. Example: a 24 px status bar and an offset of 10 dp at
        // density 2 give a top padding of 24 + 20 = 44 px.
        if (isKitKatOrLater()) {
            QMUIStatusBarHelper.translucent((Activity) view.getContext());
            view.setPadding(view.getPaddingLeft(), QMUIStatusBarHelper.getStatusbarHeight(view.getContext()) + ConvertUtils.dp2px(offset), view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /**
     * Same as setStatusBarPaddingWithOffset with no offset: the status bar is made translucent and
     * the top padding becomes exactly its height, so the view's context must likewise be an
     * Activity.
     */
    public static void setTranslucentStatusBarPadding(View view) {
        if (isKitKatOrLater()) {
            QMUIStatusBarHelper.translucent((Activity) view.getContext());
            view.setPadding(view.getPaddingLeft(), QMUIStatusBarHelper.getStatusbarHeight(view.getContext()), view.getPaddingRight(), view.getPaddingBottom());
        }
    }


    /**
     * 将控件的高度设为状态栏的高度
     */
    public static void setViewHeightToStatusBar(View view) {
        // The view must already have layout params here, unlike setViewHeight, which reports their
        // absence by returning false.
        if (isKitKatOrLater()) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.height = QMUIStatusBarHelper.getStatusbarHeight(view.getContext());
            view.setLayoutParams(lp);
        }
    }

    /**
     * SDK是否为 KitKat 及更高版本
     */
    public static boolean isKitKatOrLater() {
        // Each of the four status-bar helpers in this class is gated on this check.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * Both arguments are dp and pass through dp2px, so they are sizes rather than layout-param
     * constants; the view must already have layout params.
     */
    public static void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = dp2px(width);
        lp.height = dp2px(height);
        view.setLayoutParams(lp);
    }

    /**
     * Builds three fixed tabs from the main_tab layout. Selection shows the line view and switches
     * the title to a darker colour at 16 sp; deselection hides the line and uses a lighter grey at
     * 14 sp.
     */
    public static void setupHomeTabs(TabLayout tabLayout) {
        ArrayList<String> tabs = new ArrayList<>();
        tabs.add("关注");
        tabs.add("大厅");
        tabs.add("交友");

        // Existing tabs are removed first so the three labels are not appended after earlier ones.
        tabLayout.removeAllTabs();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any failure, such as a tab without a custom view or a layout lacking the line or
                // title view, is swallowed and the tab keeps its current style.
                try {
                    View layout = tab.getCustomView();
                    layout.findViewById(R.id.line).setVisibility(View.VISIBLE);
                    TextView text = (TextView) tab.getCustomView().findViewById(R.id.title);
                    text.setTextColor(Color.parseColor("#323232"));
                    text.setTextSize(16);
                } catch (Exception e) {

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                try {
                    View layout = tab.getCustomView();
                    layout.findViewById(R.id.line).setVisibility(View.GONE);
                    TextView text = (TextView) tab.getCustomView().findViewById(R.id.title);
                    text.setTextColor(Color.parseColor("#646464"));
                    text.setTextSize(14);
                } catch (Exception e) {

                }
            }

            // Reselecting the current tab changes nothing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The stock indicator is hidden by a zero height; the line view inside each custom layout
        // stands in for it.
        tabLayout.setSelectedTabIndicatorHeight(0);
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            // Inflating with a null parent means layout params declared on the root of main_tab
            // are not applied.
            View layout = LayoutInflater.from(tabLayout.getContext()).inflate(R.layout.main_tab, null);
            TextView text = (TextView) layout.findViewById(R.id.title);
            // Index 0 is pre-styled as selected, matching the tab that TabLayout selects when the
            // first tab is added to an empty layout; the others start unselected.
            layout.findViewById(R.id.line).setVisibility(i == 0 ? View.VISIBLE : View.GONE);

            text.setTextSize(i == 0 ? 16 : 14);
            text.setText(tabs.get(i));
            tab.setCustomView(layout);
            tabLayout.addTab(tab);
        }
    }

    /**
     * Same scheme as setupHomeTabs, with two labels and the main_tab_search layout.
     */
    public static void setupRoomUserTabs(TabLayout tabLayout) {
        ArrayList<String> tabs = new ArrayList<>();
        tabs.add("房间");
        tabs.add("用户");

        tabLayout.removeAllTabs();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    View layout = tab.getCustomView();
                    layout.findViewById(R.id.line).setVisibility(View.VISIBLE);
                    TextView text = (TextView) tab.getCustomView().findViewById(R.id.title);
                    text.setTextColor(Color.parseColor("#323232"));
                    text.setTextSize(16);
                } catch (Exception e) {

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                try {
                    View layout = tab.getCustomView();
                    layout.findViewById(R.id.line).setVisibility(View.GONE);
                    TextView text = (TextView) tab.getCustomView().findViewById(R.id.title);
                    text.setTextColor(Color.parseColor("#646464"));
                    text.setTextSize(14);
                } catch (Exception e) {

                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tabLayout.setSelectedTabIndicatorHeight(0);
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View layout = LayoutInflater.from(tabLayout.getContext()).inflate(R.layout.main_tab_search, null);
            TextView text = (TextView) layout.findViewById(R.id.title);
            layout.findViewById(R.id.line).setVisibility(i == 0 ? View.VISIBLE : View.GONE);

            text.setTextSize(i == 0 ? 16 : 14);
            text.setText(tabs.get(i));
            tab.setCustomView(layout);
            tabLayout.addTab(tab);
        }
    }

    /**
     * Same scheme as setupHomeTabs, with three labels and the main_tab_contact layout.
     */
    public static void setupFriendTabs(TabLayout tabLayout) {
        ArrayList<String> tabs = new ArrayList<>();
        tabs.add("好友");
        tabs.add("关注");
        tabs.add("粉丝");

        tabLayout.removeAllTabs();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    View layout = tab.getCustomView();
                    layout.findViewById(R.id.line).setVisibility(View.VISIBLE);
                    TextView text = (TextView) tab.getCustomView().findViewById(R.id.title);
                    text.setTextColor(Color.parseColor("#323232"));
                    text.setTextSize(16);
                } catch (Exception e) {

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                try {
                    View layout = tab.getCustomView();
                    layout.findViewById(R.id.line).setVisibility(View.GONE);
                    TextView text = (TextView) tab.getCustomView().findViewById(R.id.title);
                    text.setTextColor(Color.parseColor("#646464"));
                    text.setTextSize(14);
                } catch (Exception e) {

                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tabLayout.setSelectedTabIndicatorHeight(0);
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View layout = LayoutInflater.from(tabLayout.getContext()).inflate(R.layout.main_tab_contact, null);
            TextView text = (TextView) layout.findViewById(R.id.title);
            layout.findViewById(R.id.line).setVisibility(i == 0 ? View.VISIBLE : View.GONE);

            text.setTextSize(i == 0 ? 16 : 14);
            text.setText(tabs.get(i));
            tab.setCustomView(layout);
            tabLayout.addTab(tab);
        }
    }

    /**
     * Music variant: no line view is touched, so selection shows only through the title, white at
     * 16 sp when selected and a muted tone at 14 sp otherwise.
     */
    public static void setupMusicTabs(TabLayout tabLayout) {
        ArrayList<String> tabs = new ArrayList<>();
        tabs.add("播放列表");
        tabs.add("曲库");

        tabLayout.removeAllTabs();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    TextView text = (TextView) tab.getCustomView().findViewById(R.id.title);
                    text.setTextColor(Color.parseColor("#FFFFFF"));
                    text.setTextSize(16);
                } catch (Exception e) {

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                try {
                    TextView text = (TextView) tab.getCustomView().findViewById(R.id.title);
                    text.setTextColor(Color.parseColor("#A79FAE"));
                    text.setTextSize(14);
                } catch (Exception e) {

                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tabLayout.setSelectedTabIndicatorHeight(0);
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View layout = LayoutInflater.from(tabLayout.getContext()).inflate(R.layout.music_tab, null);
            TextView text = (TextView) layout.findViewById(R.id.title);

            // Only the size is preset per tab; initial colours come from the layout until the
            // listener restyles a tab.
            text.setTextSize(i == 0 ? 16 : 14);
            text.setText(tabs.get(i));
            tab.setCustomView(layout);
            tabLayout.addTab(tab);
        }
    }

    /**
     * Rebuilds with the music_tab layout and the same colours and sizes as setupHomeTabs, but
     * without touching any line view.
     */
    public static void refreshTabs(TabLayout tabLayout) {
        // 以现有标签的文字重建自定义标签
        ArrayList<String> tabs = new ArrayList<>();
        // Labels are read from each tab's own text before removeAllTabs, since those tabs are gone
        // afterwards.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabs.add(tabLayout.getTabAt(i).getText().toString());
        }

        tabLayout.removeAllTabs();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    TextView text = (TextView) tab.getCustomView().findViewById(R.id.title);
                    text.setTextColor(Color.parseColor("#323232"));
                    text.setTextSize(16);
                } catch (Exception e) {

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                try {
                    TextView text = (TextView) tab.getCustomView().findViewById(R.id.title);
                    text.setTextColor(Color.parseColor("#646464"));
                    text.setTextSize(14);
                } catch (Exception e) {

                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tabLayout.setSelectedTabIndicatorHeight(0);
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View layout = LayoutInflater.from(tabLayout.getContext()).inflate(R.layout.music_tab, null);
            TextView text = (TextView) layout.findViewById(R.id.title);

            text.setTextSize(i == 0 ? 16 : 14);
            text.setText(tabs.get(i));
            tab.setCustomView(layout);
            tabLayout.addTab(tab);
        }
    }

    /**
     * Builds day and week tabs, plus a third total tab only when showTotal is true. Unselected
     * titles use 15 sp instead of 14, and the line view gets the accent colour both here and in
     * the selection callback, so it shows whether a tab starts selected or becomes selected later.
     */
    public static void setupRankTabs(TabLayout tabLayout, boolean showTotal) {
        ArrayList<String> tabs = new ArrayList<>();
        tabs.add("日榜");
        tabs.add("周榜");

        if (showTotal) {
            tabs.add("总榜");
        }

        tabLayout.removeAllTabs();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    View layout = tab.getCustomView();
                    layout.findViewById(R.id.line).setVisibility(View.VISIBLE);
                    layout.findViewById(R.id.line).setBackgroundColor(Color.parseColor("#8359E9"));
                    TextView text = (TextView) tab.getCustomView().findViewById(R.id.title);
                    text.setTextColor(Color.parseColor("#333333"));
                    text.setTextSize(16);
                } catch (Exception e) {

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                try {
                    View layout = tab.getCustomView();
                    layout.findViewById(R.id.line).setVisibility(View.GONE);
                    TextView text = (TextView) tab.getCustomView().findViewById(R.id.title);
                    text.setTextColor(Color.parseColor("#666666"));
                    text.setTextSize(15);
                } catch (Exception e) {

                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tabLayout.setSelectedTabIndicatorHeight(0);
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View layout = LayoutInflater.from(tabLayout.getContext()).inflate(R.layout.main_tab, null);
            TextView text = (TextView) layout.findViewById(R.id.title);
            // Colour is preset here too, unlike setupHomeTabs, so unselected tabs show the lighter
            // grey before any selection event.
            text.setTextColor(Color.parseColor(i == 0 ? "#333333" : "#666666"));
            layout.findViewById(R.id.line).setVisibility(i == 0 ? View.VISIBLE : View.GONE);
            layout.findViewById(R.id.line).setBackgroundColor(Color.parseColor("#8359E9"));
            text.setTextSize(i == 0 ? 16 : 15);
            text.setText(tabs.get(i));
            tab.setCustomView(layout);
            tabLayout.addTab(tab);
        }
    }

    /**
     * Same styling as setupRankTabs, but labels come from the caller in list order; an empty list
     * leaves the layout with no tabs.
     */
    public static void setupTabs(TabLayout tabLayout, ArrayList<String> tabs) {
        tabLayout.removeAllTabs();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    View layout = tab.getCustomView();
                    layout.findViewById(R.id.line).setVisibility(View.VISIBLE);
                    layout.findViewById(R.id.line).setBackgroundColor(Color.parseColor("#8359E9"));
                    TextView text = (TextView) tab.getCustomView().findViewById(R.id.title);
                    text.setTextColor(Color.parseColor("#333333"));

                    text.setTextSize(16);
                } catch (Exception e) {

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                try {
                    View layout = tab.getCustomView();
                    layout.findViewById(R.id.line).setVisibility(View.GONE);
                    TextView text = (TextView) tab.getCustomView().findViewById(R.id.title);
                    text.setTextColor(Color.parseColor("#666666"));
                    text.setTextSize(15);
                } catch (Exception e) {

                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tabLayout.setSelectedTabIndicatorHeight(0);
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View layout = LayoutInflater.from(tabLayout.getContext()).inflate(R.layout.main_tab, null);
            TextView text = (TextView) layout.findViewById(R.id.title);
            text.setTextColor(Color.parseColor(i == 0 ? "#333333" : "#666666"));
            layout.findViewById(R.id.line).setVisibility(i == 0 ? View.VISIBLE : View.GONE);
            layout.findViewById(R.id.line).setBackgroundColor(Color.parseColor("#8359E9"));
            text.setTextSize(i == 0 ? 16 : 15);
            text.setText(tabs.get(i));
            tab.setCustomView(layout);
            tabLayout.addTab(tab);
        }
    }

    /**
     * Hall variant: selection shows through a background drawable on the title and fake-bold text
     * rather than a line or size change, since both states use 14 sp. setBackgroundResource(0)
     * removes that background on deselection.
     */
    public static void setupHallTabs(TabLayout tabLayout, ArrayList<String> tabs) {
        tabLayout.removeAllTabs();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    View layout = tab.getCustomView();
                    layout.findViewById(R.id.title).setBackgroundResource(R.drawable.self_fifteen_fivef_white_slide_bac);

                    TextView text = (TextView) tab.getCustomView().findViewById(R.id.title);
                    text.setTextColor(Color.parseColor("#333333"));
                    text.setTextSize(14);
                    text.getPaint().setFakeBoldText(true);
                } catch (Exception e) {

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                try {
                    View layout = tab.getCustomView();
                    layout.findViewById(R.id.title).setBackgroundResource(0);
                    TextView text = (TextView) tab.getCustomView().findViewById(R.id.title);
                    text.setTextColor(Color.parseColor("#666666"));
                    text.setTextSize(14);
                    text.getPaint().setFakeBoldText(false);
                } catch (Exception e) {

                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tabLayout.setSelectedTabIndicatorHeight(0);
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View layout = LayoutInflater.from(tabLayout.getContext()).inflate(R.layout.main_home_hall_tab, null);
            TextView text = (TextView) layout.findViewById(R.id.title);
            // The first title gets the selected background up front; fake bold is not preset in
            // this loop and comes only from the listener.
            text.setBackgroundResource(i == 0 ? R.drawable.self_fifteen_fivef_white_slide_bac : 0);
            text.setTextSize(14);
            text.setText(tabs.get(i));
            tab.setCustomView(layout);
            tabLayout.addTab(tab);
        }
    }

    /**
     * Returns the dialog without showing it; the caller decides when to show and dismiss it.
     */
    public static QMUITipDialog createLoadingDialog(Context context) {
        return new QMUITipDialog.Builder(context)
                .setTipWord("处理中...")
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .create();
    }


    /**
     * Does nothing unless the view is currently VISIBLE, so a hidden view is not faded again. The
     * alpha animation is started before the view becomes GONE, so it is already attached when the
     * view is hidden.
     */
    public static void fadeOutAnimated(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        Animation anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.alpha_out);
        view.startAnimation(anim);
        view.setVisibility(View.GONE);
    }

    /**
     * In both directions a call that would not change visibility returns early, so repeated calls
     * do not restart the fade. Hiding always ends in GONE, never INVISIBLE, so the hidden view
     * takes no layout space.
     */
    public static void setVisibleAnimated(View view, boolean visible) {
        if (visible) {
            if (view.getVisibility() == View.VISIBLE) {
                return;
            }
            Animation anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.alpha_in);
            view.startAnimation(anim);
            view.setVisibility(View.VISIBLE);
        } else {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            Animation anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.alpha_out);
            view.startAnimation(anim);
            view.setVisibility(View.GONE);
        }
    }


    /**
     * The target is registered in the map before the load starts, so setLevelBadge can find and
     * cancel it while it is pending. Each callback drops the entry through forgetBackgroundTarget
     * once the load ends in any way.
     */
    private static void loadBackground(Context context, final View view, String imageUrl) {
        SimpleTarget target = new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        forgetBackgroundTarget(view, this);
                        applyDrawable((Drawable) resource, transition);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        forgetBackgroundTarget(view, this);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        forgetBackgroundTarget(view, this);
                    }

                    // The transition is ignored and the drawable replaces the background at once;
                    // unlike setBackgroundKeepPadding, the view's padding is not restored
                    // afterwards.
                    public void applyDrawable(Drawable drawable, Transition<? super Drawable> transition) {
                        view.setBackground(drawable);
                    }
                };
        BACKGROUND_TARGETS.put(view, target);
        Glide.with(context)
                .load(imageUrl)
                .into(target);
    }

    /**
     * Removes the entry only when it still points at this exact target, compared by identity.
     * Example: badge load A is replaced by load B; if A's callback arrives afterwards, the map
     * holds B, so A leaves B's entry in place.
     */
    private static void forgetBackgroundTarget(View view, SimpleTarget target) {
        if (BACKGROUND_TARGETS.get(view) == target) {
            BACKGROUND_TARGETS.remove(view);
        }
    }

    /**
     * Cancels any pending background load for this view before looking up a new icon, so a slower
     * earlier load cannot overwrite the new badge. With no matching level name nothing is loaded
     * and the previous background stays; the text is set in every case.
     */
    public static void setLevelBadge(Context context, TextView textView, final String text) {
        SimpleTarget pending = BACKGROUND_TARGETS.remove(textView);
        if (pending != null) {
            Glide.with(context).clear(pending);
        }
        // The search stops at the first entry whose name equals the text, so duplicate level names
        // use the earliest icon.
        List<LevelIcon> levelIcons = ConfigModel.getInitData().getLevel_list();
        for (int i = 0; i < levelIcons.size(); i++) {
            if (levelIcons.get(i).getLevel_name().equals(text)) {
                loadBackground(context, textView, levelIcons.get(i).getLevel_icon());
                break;
            }
        }
        textView.setText(text);
    }
}
