/*
 * A search screen with two states, switched by the keyword box. When the box is empty it shows
 * search history fetched from the server as tappable chips. When the box has text it shows a pager
 * of room and user result fragments and passes both the trimmed keyword. Typing drives the results
 * through afterTextChanged, while pressing search or Enter only hides the keyboard and records the
 * keyword on the server. Emptying the box, tapping the close icon or clearing history all fetch
 * the history list again.
 */
package com.zaldavex.voice.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.ixnenor.common.base.JsonRequestBase;
import com.zaldavex.voice.R;
import com.zaldavex.voice.adapter.PageFragmentAdapter;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.modle.SearchHistoryBean;
import com.zaldavex.voice.ui.fragment.SearchRoomFragment;
import com.zaldavex.voice.ui.fragment.SearchUserFragment;
import com.zaldavex.voice.utils.ViewUtils;
import com.zaldavex.voice.widget.FlowLayout;
import com.google.android.material.tabs.TabLayout;
import com.http.okhttp.api.Api;
import com.http.okhttp.interfaces.JsonCallback;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * The activity registers itself as the text watcher, so every edit of the keyword box reaches
 * afterTextChanged.
 */
public class CuckooSearchActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.et_key_word)
    EditText et_key_word;
    @BindView(R.id.history_table_layout)
    FlowLayout historyTableLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tab1)
    TabLayout tab1;

    /**
     * Both fragments are created in initListeners and used by afterTextChanged, so the text
     * watcher has to be attached after they exist, as it is below.
     */
    private SearchUserFragment searchResultFragment;
    private SearchRoomFragment searchHistoryFragment;


    @Override
    protected Context getContext() {
        return CuckooSearchActivity.this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cuckoo_search;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        QMUIStatusBarHelper.translucent(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);


        ArrayList<Fragment> list=new ArrayList<>();
        searchHistoryFragment=new SearchRoomFragment();
        searchResultFragment=new SearchUserFragment();
        list.add(searchHistoryFragment);list.add(searchResultFragment);
        // Page 0 is the room fragment and page 1 is the user fragment; the order of this list sets
        // the order of the tabs.
        vp.setAdapter(new PageFragmentAdapter(getSupportFragmentManager(),list));

        tab1.setupWithViewPager(vp);//将ViewPager和TabLayout绑定在一起
        // setupRoomUserTabs receives the tab layout after it is bound to the pager, once its tabs
        // exist.
        ViewUtils.setupRoomUserTabs(tab1);
        vp.setCurrentItem(0,true);

        et_key_word.addTextChangedListener(this);
        et_key_word.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // event is null when the keyboard sends an action code without a key event, so it
                // is checked before the key code is read.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(CuckooSearchActivity.this);
                    initTopBar();
                    // Returning true consumes the action, so the box does not handle the Enter as
                    // well.
                    return true;
                }
                return false;
            }
        });
        // Loads history when the screen opens, since the box starts empty and the history area is
        // shown first.
        initComponents();
    }

    //=============================================================================================================

    private void initComponents() {
        // Only onSuccess is overridden, so the history is drawn only when the request succeeds.
        Api.getSearchLog(new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return CuckooSearchActivity.this.getContext();
            }

            @Override
            public void onSuccess(String t, okhttp3.Call call, Response response) {
                SearchHistoryBean bean = SearchHistoryBean.get(t);
                showSearchHistory(bean.getList());
            }
        });
    }

    /**
     * Sends the trimmed keyword to the search log. It does not fetch results; the fragments get
     * the keyword from afterTextChanged.
     */
    private void initTopBar() {
        //搜索
        final String keyword = et_key_word.getText().toString().trim();

        // A box that holds only spaces trims to empty, so nothing is sent.
        if (keyword.isEmpty()) {
            return;
        }

        Api.sendSearchLog(keyword, new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return CuckooSearchActivity.this.getContext();
            }

            @Override
            public void onSuccess(String t, okhttp3.Call call, Response response) {
            }
        });

    }


    /**
     * 清空搜索历史
     */
    private void clearSearchHistory() {
        Api.clearSearchLog(new JsonCallback() {
            @Override
            public Context getContextToJson() {
                return CuckooSearchActivity.this.getContext();
            }

            @Override
            public void onSuccess(String t, okhttp3.Call call, Response response) {
                JsonRequestBase obj = JsonRequestBase.getJsonObj(t, JsonRequestBase.class);
                // A code of 1 means the history was cleared, and the history is fetched again so
                // the emptied list replaces the old chips; any other code shows the server's
                // message.
                if (obj.getCode() == 1) {
                    ToastUtils.showShort("清空记录成功");
                    initComponents();
                } else {
                    ToastUtils.showShort(obj.getMsg());
                }
            }
        });


    }


    /**
     * 显示历史搜索纪录，动态添加 TextView
     */
    private void showSearchHistory(List<SearchHistoryBean.SearchHistoryItemBean> list) {
        //填充 textView的布局
        //设置 textView 的外边距
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These margins, and the padding below, are raw pixel values rather than values converted
        // from dp.
        layoutParams.setMargins(10, 5, 10, 5);
        if (historyTableLayout != null) {
            //每次设置之前先移除之前 addView的所有子View
            historyTableLayout.removeAllViews();
        }
        //遍历历史搜索纪录集合，添加 TextView 到布局
        if (list.isEmpty()) return;
        // Every chip shares the same layoutParams instance.
        for (int i = 0; i < list.size(); i++) {
            TextView historyText = new TextView(CuckooSearchActivity.this);
            historyText.setPadding(28, 10, 28, 10);
            final String historyItem = list.get(i).getName();
            historyText.setText(historyItem);
            historyText.setTextColor(getResources().getColor(R.color.white));
            // Single line and a maximum of 10 ems limit long names to one row about ten character
            // widths wide.
            historyText.setMaxEms(10);
            historyText.setSingleLine();
            //textview 背景
            historyText.setBackgroundResource(R.drawable.bg_item_search);
            historyText.setLayoutParams(layoutParams);
            //过滤掉""集合
            if (!historyItem.isEmpty()) {
                // Only names with text become chips; blank entries are built but never added to
                // the layout.
                historyTableLayout.addView(historyText, layoutParams);
            }
            //点击每个历史item的 TextView 组件进行相应的点击事件处理
            historyText.setOnClickListener(v -> onHistoryItemClick(historyItem, v));

        }
    }

    /**
     * Setting the text fires afterTextChanged, so tapping a chip reading "abc" hides the history,
     * shows the results and passes "abc" to both fragments; it does not record the keyword on the
     * server.
     */
    private void onHistoryItemClick(String historyItem, View v) {
        et_key_word.setText(historyItem);
    }


    @Override
    @OnClick({R.id.tv_search, R.id.tv_cancel, R.id.im_search_close, R.id.emptying_search_history})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(CuckooSearchActivity.this);
                // Takes the same path as the keyboard search action.
                initTopBar();
                break;
            case R.id.tv_cancel:
                //退出搜索界面
                finish();
                break;
            case R.id.im_search_close:
                // Emptying the text triggers the empty branch of afterTextChanged, which shows the
                // history again and fetches it again.
                et_key_word.setText("");
                break;
            case R.id.emptying_search_history:
                clearSearchHistory();
                break;
        }
    }


    //============================================================================================================

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

        // The check uses the length of the raw text, so "  " (length 2) still takes the results
        // branch and passes the trimmed empty string to both fragments.
        if (editable.length() == 0) {
            showViewById(R.id.ll_search_history);
            hideViewById(R.id.im_search_close);
            hideViewById(R.id.rl_search_result);
            // Runs on every change back to empty, so each clearing of the box costs one history
            // request.
            initComponents();
        } else if (editable.length() >= 1) {
            hideViewById(R.id.ll_search_history);
            showViewById(R.id.im_search_close);
            showViewById(R.id.rl_search_result);

            searchHistoryFragment.setKeyword(et_key_word.getText().toString().trim());
            searchResultFragment.setKeyword(et_key_word.getText().toString().trim());
        }
    }
}
