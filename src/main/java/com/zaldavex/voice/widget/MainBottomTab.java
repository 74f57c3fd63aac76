/*
 * Binds three tab views to a ViewPager: a tab click jumps to its page without animation, and each
 * page change updates which tab is selected. A ChatMsgHolder event shows a dot on the message tab
 * while page 1 is not shown, and selecting that page hides the dot. setUp must run before any chat
 * event, because the handler reads the pager. The owner registers and unregisters the bus itself.
 */
package com.zaldavex.voice.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.zaldavex.voice.R;
import com.zaldavex.voice.message.ChatMsgHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bottom bar of the main screen: home, messages, mine. Drives the main pager and marks the message
 * tab when a one-to-one message arrives while another tab is shown.
 */
public class MainBottomTab extends LinearLayout {
    /**
     * Indexes match pager positions: 0 home, 1 messages, 2 mine.
     */
    private final View[] tabs = new View[3];
    private final View messageDot;
    private ViewPager pager;

    public MainBottomTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.main_bottom_tab, this);
        tabs[0] = findViewById(R.id.tab_home);
        tabs[1] = findViewById(R.id.tab_message);
        tabs[2] = findViewById(R.id.tab_mine);
        messageDot = findViewById(R.id.tab_message_dot);
    }

    public void setUp(ViewPager viewPager) {
        pager = viewPager;
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(v -> pager.setCurrentItem(index, false));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Syncs the tabs with the pager's current page at set-up, because onPageSelected only
        // fires on later changes.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
        }
        if (position == 1) {
            messageDot.setVisibility(GONE);
        }
    }

    public void registerBus() {
        EventBus.getDefault().register(this);
    }

    public void unregisterBus() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatMessage(ChatMsgHolder holder) {
        if (pager.getCurrentItem() != 1) {
            messageDot.setVisibility(VISIBLE);
        }
    }
}
