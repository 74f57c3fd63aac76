/*
 * Hosts a room's chat list together with the gift, entrance and SVGA animation views, all inflated
 * from one layout by init() whichever constructor runs. Incoming chat messages are appended to
 * messages, the list handed to the chat adapter, and the list then scrolls to the newest row.
 * Gifts and entrance messages go straight to their animation views. Tapping a chat row reports the
 * sender id and message type through the ItemClickHelp that the owner sets.
 */
package com.zaldavex.live.view;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldavex.live.adapter.ChatMsgAdapter;
import com.zaldavex.live.bean.GiftMsg;
import com.zaldavex.live.bean.TextMsg;
import com.zaldavex.voice.R;
import com.zaldavex.voice.modle.custommsg.CustomMsg;

import java.util.ArrayList;
import java.util.List;

public class CuckooRoomContentView extends RelativeLayout{

    private RecyclerView chatList;
    private ChatMsgAdapter chatAdapter;
    /**
     * Rows map to entries by index, so entries should only be appended through addMessage with
     * their order kept. Otherwise a row click reads the wrong sender.
     */
    private List<CustomMsg> messages = new ArrayList<>();

    private GiftItemView firstGiftItem;
    private LiveAudienceEnterView enterAnimationView;
    private LiveGiftAnimationContentView giftAnimationView;
    private LiveSvgaView svgaView;

    private Context context;

    public CuckooRoomContentView(Context context) {
        super(context);
        init(context);
    }

    public CuckooRoomContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CuckooRoomContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CuckooRoomContentView.ItemClickHelp getItemClickHelp() {
        return itemClickHelp;
    }

    public void setItemClickHelp(CuckooRoomContentView.ItemClickHelp itemClickHelp) {
        this.itemClickHelp = itemClickHelp;
    }

    /**
     * Must be set before any chat row is tapped, because the row click handler calls it directly.
     */
    private CuckooRoomContentView.ItemClickHelp itemClickHelp;

    public interface ItemClickHelp {
        void onMessageClick(String uid, int type);
    }


    public void init(Context context) {
        this.context = context;
        // Inflating with a null parent ignores the layout attributes on the root of
        // view_room_content, so addView places the content with this layout's default parameters.
        // The lookups below need the content attached first.
        View parentView = inflate(context, R.layout.view_room_content,null);
        addView(parentView);

        giftAnimationView = findViewById(R.id.gift_animation_view);
        enterAnimationView = findViewById(R.id.enter_animation_view);
        svgaView = findViewById(R.id.svga_view);
        firstGiftItem = findViewById(R.id.gift_item_first);
        chatList = parentView.findViewById(R.id.rv_chat_list);
        chatList.setLayoutManager(new LinearLayoutManager(context));
        chatAdapter = new ChatMsgAdapter(context, messages);
        chatList.setAdapter(chatAdapter);

        // Tickers and the SVGA view are started once, when the view is constructed; each stops when it
        // leaves the window.
        enterAnimationView.startTicker();
        svgaView.start();
        firstGiftItem.startTicker();





        firstGiftItem.setOnAnimatorListener(new GiftItemView.GiftAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onGiftAnimationEnd(GiftMsg msg) {

            }

            @Override
            public void onGiftHidden(GiftMsg msg) {

            }
        });
        chatAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // Example: tapping row 3 reads messages.get(3) and sends its sender's numeric id
                // as a string along with its type.
                itemClickHelp.onMessageClick(String.valueOf(messages.get(position).getSender().getId()),messages.get(position).getType());

            }
        });

    }

    public void addGift(GiftMsg giftMsg) {
        firstGiftItem.addGift(giftMsg);
    }

    public void addEnter(TextMsg enterMessage) {
        enterAnimationView.addEnter(enterMessage);
    }

    public void addMessage(CustomMsg message) {
        // The whole list is refreshed, then scrolled to the last index; after the fifth message
        // that index is 4.
        messages.add(message);
        chatAdapter.notifyDataSetChanged();
        chatList.scrollToPosition(chatAdapter.getItemCount() - 1);
    }

}
