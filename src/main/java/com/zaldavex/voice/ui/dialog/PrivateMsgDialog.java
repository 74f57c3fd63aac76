/*
 * A bottom-anchored dialog fragment that hosts a ConversationFragment in its R.id.fragment
 * container and offers a contacts button that opens CuckooSearchActivity. initView builds the
 * content, and onStart then sizes and places the window: full width, 400 dp tall, no dimming, at
 * the bottom, with its own animation. onStart also registers the fragment on the default EventBus
 * and onStop unregisters it, so MsgHolder events reach onNewMsgEventThread only between those two
 * calls, on the main thread.
 */
package com.zaldavex.voice.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import com.zaldavex.voice.R;
import com.zaldavex.voice.dialog.BaseLazyFragment;
import com.zaldavex.voice.message.MsgHolder;
import com.zaldavex.voice.ui.CuckooSearchActivity;
import com.zaldavex.voice.ui.fragment.ConversationFragment;
import com.zaldavex.voice.utils.ViewUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

@SuppressLint("ValidFragment")
public class PrivateMsgDialog extends BaseLazyFragment {


    private ConversationFragment conversationFragment;
    private ImageView contactsButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1: no-title style
        setStyle(1, R.style.dialogPrivateMsg);
    }

    @Override
    public void initView(View view) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // The existing child fragment is reused if initView runs again, so replace() puts back the
        // same instance instead of building a new one.
        if (conversationFragment == null) {
            conversationFragment = ConversationFragment.newInstance(false);
        }
        fragmentTransaction.replace(R.id.fragment, conversationFragment);
        fragmentTransaction.commit();

        contactsButton = view.findViewById(R.id.iv_contacts);
        contactsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CuckooSearchActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window attributes are set here, after super.onStart(), on the dialog's own window;
        // the width, height, dim and gravity changes only take effect once setAttributes is called
        // below.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The height is fixed at 400 dp, converted to pixels by ViewUtils.dp2px, while the width
        // follows the screen.
        windowParams.height = ViewUtils.dp2px(400);
        // A dim amount of 0 leaves whatever is behind the sheet at full brightness.
        windowParams.dimAmount = 0f;

        windowParams.gravity = Gravity.BOTTOM;
        window.setAttributes(windowParams);
        window.setWindowAnimations(R.style.LiveGiftDialogAnimation);

        // EventBus throws if the same subscriber is registered twice, so this call must stay
        // paired with the unregister in onStop.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);//订阅
    }

    @Override
    public void onStop() {
        super.onStop();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);//取消注册
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_private_msg_dialog;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMsgEventThread(MsgHolder msgEvent) {

    }

}
