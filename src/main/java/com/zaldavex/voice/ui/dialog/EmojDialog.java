/*
 * Bottom sheet that shows emoji pages in a view pager with a row of indicator dots. show() builds
 * the pager adapter and then fetches the emoji list. On success, loadGameEmojis() fetches the game
 * emojis, flags them, appends them to that list, gives the combined list to the adapter and
 * rebuilds the dots. The dots and currentPage are shared state: onPageSelected turns the old dot
 * off and the new one on, and initIndicator resets both to page 0.
 */
package com.zaldavex.voice.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.zaldavex.voice.R;
import com.zaldavex.voice.adapter.EmojiPagerAdapter;
import com.zaldavex.voice.control.RoomActionCallback;
import com.zaldavex.voice.json.RoomGameJson;
import com.zaldavex.voice.modle.EmojBean;
import com.zaldavex.voice.modle.EmojDataBean;
import com.zaldavex.voice.ui.BaseDialog2;
import com.zaldavex.voice.ui.live.audio.LiveRoomState;
import com.google.gson.Gson;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class EmojDialog extends BaseDialog2 {

    @BindView(R.id.vpg_content) QMUIViewPager vpg_content;
    @BindView(R.id.ll_point) LinearLayout llpoint;

    private EmojiPagerAdapter pagerAdapter;
    /**
     * Index of the page whose dot is enabled. onPageSelected keeps it in step with the pager, and
     * initIndicator resets it to 0.
     */
    private int currentPage = 0;
    public EmojDialog(Context context) {
        super(context);
    }

    @Override
    public void init() {
        super.init();
        showFromBottom();
        bindViews();
    }

    /**
     * A new adapter is built on every show(), so pages from an earlier showing are not carried
     * over.
     */
    private void setupPager(RoomActionCallback listener) {
        pagerAdapter = new EmojiPagerAdapter(context, listener);
        vpg_content.setAdapter(pagerAdapter);

        vpg_content.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping from page 0 to page 1 turns dot 0 off and dot 1 on. This needs llpoint
                // to hold one child per page, which initIndicator builds.
                llpoint.getChildAt(currentPage).setEnabled(false);
                llpoint.getChildAt(position).setEnabled(true);

                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void show(LiveRoomState roomHolder, RoomActionCallback listener) {
        super.showDialog();
        setWidthScale(1);
        setupPager(listener);
        // Code 1 means success, and only then are the game emojis requested, so the pager fills
        // only after both requests return; any other code toasts the server message.
        Api.getEmoj(new JsonCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                super.onSuccess(data, call, response);
                EmojBean fromJson = new Gson().fromJson(data, EmojBean.class);
                if (fromJson.getCode() == 1) {
                    loadGameEmojis(fromJson.getList());
                } else {
                    ToastUtils.showLong(fromJson.getMsg());
                }
            }
        });
    }

    /**
     * 初始化指示圆点
     */
    private void initIndicator() {
        // Rebuilds the dots from scratch so repeated loads don't stack them. Each page gets an 8x8
        // px dot, 20 px left of every dot but the first, and only the first starts enabled.
        llpoint.removeAllViews();
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            View view = new View(context);
            view.setBackgroundResource(R.drawable.point_selector);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = 8;
            layoutParams.height = 8;
            if (i != 0) {
                layoutParams.leftMargin = 20;
            }
            view.setEnabled(i == 0);
            llpoint.addView(view, layoutParams);
        }
        currentPage = 0;

    }

    /**
     * 获取游戏表情
     */
    public void loadGameEmojis(List<EmojDataBean> emojiList) {
        // Game emojis are appended after the regular ones, and each is flagged with
        // setNumGame(true). This reply's getCode() returns a boxed Integer, hence the intValue()
        // call below.
        Api.getRoomGameInfo(new JsonCallback() {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                super.onSuccess(data, call, response);
                RoomGameJson fromJson = new Gson().fromJson(data, RoomGameJson.class);
                if (fromJson.getCode().intValue() == 1) {
                    List<EmojDataBean> temEmojs = fromJson.getData();
                    for (int i = 0; i < temEmojs.size(); i++) {
                        temEmojs.get(i).setNumGame(true);
                    }
                    emojiList.addAll(temEmojs);
                    pagerAdapter.setData(emojiList);
                    pagerAdapter.notifyDataSetChanged();
                    vpg_content.getAdapter().notifyDataSetChanged();
                    // The dots are rebuilt after the data arrives, because their count comes from
                    // pagerAdapter.getCount().
                    initIndicator();
                } else {
                    ToastUtils.showShort(fromJson.getMsg());
                }



            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_emoj;
    }
}
