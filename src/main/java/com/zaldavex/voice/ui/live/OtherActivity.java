/*
 * Hosts one settings or room page as a single fragment under a shared title bar, chosen by the
 * PageType passed in the launching intent. The static start helpers pack the page type and string
 * extras into the intent. initListeners reads those extras back, sets up the status bar, builds
 * the matching fragment, copies its page name and right-hand label into the bar, and adds it to
 * the fm container. After that, the right-hand label forwards taps to the fragment's onRetry, and
 * any MessageMarker event closes the activity.
 */
package com.zaldavex.voice.ui.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldavex.voice.R;
import com.zaldavex.voice.base.BaseActivity;
import com.zaldavex.voice.base.BaseFragment;
import com.zaldavex.voice.message.MessageMarker;
import com.zaldavex.voice.ui.fragment.AdminSetFragment;
import com.zaldavex.voice.ui.fragment.PreviewFragment;
import com.zaldavex.voice.ui.fragment.RealAuthFragment;
import com.zaldavex.voice.ui.fragment.RealAuthSendImageFragment;
import com.zaldavex.voice.ui.fragment.RoomInfoFragment;
import com.zaldavex.voice.ui.fragment.SendRoomToHomeFragment;
import com.zaldavex.voice.ui.fragment.SetBackGroundFragment;
import com.zaldavex.voice.ui.fragment.SetRoomNoticeFragment;
import com.zaldavex.voice.utils.ViewUtils;
import com.maning.imagebrowserlibrary.utils.StatusBarUtil;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView tv_title;


    @BindView(R.id.right)
    TextView right;


    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.bg)
    View bg;

    /**
     * Pages this activity can host. The value travels as a Serializable intent extra under "type"
     * and picks the fragment in initListeners.
     */
    public enum PageType{
        REAL_AUTH
        ,REAL_AUTH_SEND_IMG,
        ROOM_INFO,
        SET_NOTICE
        ,SET_BACKGROUD,
        PREVIEW,ADMIN_SET,
        SET_ROOM_TITLE
    }

    /**
     * Set by the switch in initListeners. The title bar setup and click both read it after that
     * switch has run.
     */
    BaseFragment currentFragment=null;

    /**
     * Launches any page with an "id" extra. Only ROOM_INFO and SET_ROOM_TITLE pass it to their
     * fragments in initListeners; the other pages build their fragments without arguments there.
     */
    public static void start(Context context, PageType pageType,String id){
        Intent intent=new Intent(context, OtherActivity.class);
        intent.putExtra("type",pageType);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }
    /**
     * Same as above without "id", so initListeners reads null for it.
     */
    public static void start(Context context, PageType pageType){
        Intent intent=new Intent(context, OtherActivity.class);
        intent.putExtra("type",pageType);
        context.startActivity(intent);
    }
    /**
     * 跳转到设置房间公告页面
     * @param context
     * @param roomId
     */
    public static void startSetNotice(Context context, String roomId){
        Intent intent=new Intent(context, OtherActivity.class);
        intent.putExtra("type",PageType.SET_NOTICE);
        intent.putExtra("id",roomId);
        context.startActivity(intent);

    }
    /**
     * Besides "type" and "id", stores "bid" and "img"; initListeners reads neither key.
     */
    public static void startPreview(Context context,String roomId,String bid,String img){
        Intent intent=new Intent(context, OtherActivity.class);
        intent.putExtra("type",PageType.PREVIEW);
        intent.putExtra("id",roomId);
        intent.putExtra("bid",bid);
        intent.putExtra("img",img);
        context.startActivity(intent);
    }
    /**
     * The image path goes under the "name" key and the user id under "id".
     */
    public static void startRealAuthSendImage(Context context,String imgPath,String userId){
        Intent intent=new Intent(context, OtherActivity.class);
        intent.putExtra("type", PageType.REAL_AUTH_SEND_IMG);
        intent.putExtra("id",userId);
        intent.putExtra("name",imgPath);
        context.startActivity(intent);
    }

    /**
     * The keys do not follow the parameter names: the room image goes under "id", the host name
     * under "avater" and the host id under "groupId". initListeners hands them, with "title", to
     * RoomInfoFragment.setRoomInfo in the order id, title, avater, groupId.
     */
    public static void startRoomInfo(Context context, String roomTitle, String roomImage, String hostName, String hostId) {
        Intent
                intent
                =new Intent(context, OtherActivity.class);
        intent.putExtra("type", PageType.ROOM_INFO);
        intent.putExtra("id",roomImage);
        intent.putExtra("title",roomTitle);
        intent.putExtra("avater",hostName);
        intent.putExtra("groupId",hostId);
        context.startActivity(intent);
    }

    /**
     * Stores bid under "id" and img under "groupId", two of the keys initListeners reads. For
     * ROOM_INFO they would become the first and last setRoomInfo arguments.
     */
    public static void start(Context context, PageType pageType, String bid, String img) {
        Intent intent = new Intent(context, OtherActivity.class);
        intent.putExtra("type", pageType);
        intent.putExtra("id", bid);
        intent.putExtra("groupId", img);
        context.startActivity(intent);
    }

    /**
     * The id reaches SendRoomToHomeFragment.setRoomId through the "id" extra.
     */
    public static void startSetRoomTitle(Context context, String homeRoomId) {
        Intent intent = new Intent(context, OtherActivity.class);
        intent.putExtra("type", PageType.SET_ROOM_TITLE);
        intent.putExtra("id", homeRoomId);
        context.startActivity(intent);
    }


    @Override
    protected Context getContext() {
        return this;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        // Every extra is read up front; a missing one is null. Only the ROOM_INFO and
        // SET_ROOM_TITLE branches use them.
        PageType pageType= (PageType) getIntent().getSerializableExtra("type");
        String id=getIntent().getStringExtra("id");
        String title=getIntent().getStringExtra("title");
        String avater = getIntent().getStringExtra("avater");
        String groupId = getIntent().getStringExtra("groupId");



        // Light status bar mode is set first as the default. Pages that call initComponents switch
        // mode afterwards, so this must run before the switch.
        QMUIStatusBarHelper.translucent(this);
        ViewUtils.setTranslucentStatusBarPadding(bg);
        StatusBarUtil.setLightMode(this);


        // REAL_AUTH and REAL_AUTH_SEND_IMG keep the default header. Every other listed page also
        // calls initComponents for the dark header.
        switch (pageType){
            case REAL_AUTH:
                currentFragment=new RealAuthFragment();
                break;
            case SET_NOTICE:
                currentFragment=new SetRoomNoticeFragment();
                initComponents();
                break;

            case SET_BACKGROUD:
                currentFragment=new SetBackGroundFragment();
                initComponents();
                break;
            case REAL_AUTH_SEND_IMG:currentFragment=new RealAuthSendImageFragment();break;
            case PREVIEW:currentFragment=new PreviewFragment();initComponents();break;
            case ADMIN_SET:currentFragment=new AdminSetFragment();initComponents();break;
            case ROOM_INFO:
                currentFragment = new RoomInfoFragment().setRoomInfo(id, title, avater, groupId);
                initComponents();
                break;
            case SET_ROOM_TITLE:
                currentFragment = new SendRoomToHomeFragment().setRoomId(id);
                initComponents();
                break;
            default:
                break;
        }

        // The bar texts come from the fragment, so these lines must follow the switch. The
        // fragment is added with no back stack entry, so back goes to the activity's own back
        // handling.
        right.setText(currentFragment.getEmptyText());
        tv_title.setText(currentFragment.getPageName());
        getSupportFragmentManager().beginTransaction().add(R.id.fm, currentFragment).commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_others;
    }


    /**
     * Bound to the back icon as well as the system back key; both end in the default back
     * handling.
     */
    @Override
    @OnClick(R.id.back)
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void initEvents() {
    }

    /**
     * Dark header style: switches the status bar mode, paints the padded bg strip #1B1823, and
     * turns the back icon, title and right label white.
     */
    void initComponents(){
        StatusBarUtil.setDarkMode(this);
        bg.setBackgroundColor(Color.parseColor("#1B1823"));
        back.setImageResource(R.drawable.icon_back_white);
        tv_title.setTextColor(getResources().getColor(R.color.white));
        right.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * The right label shows the fragment's getEmptyText, and tapping it calls that same fragment's
     * onRetry.
     */
    @OnClick({R.id.right})
    public void click(View view) {
        if (view.getId()==R.id.right){
            currentFragment.onRetry();
        }
    }

    /**
     * Any MessageMarker delivered on the main thread closes the activity, whichever page it hosts;
     * the event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthSendSuccessEvent(MessageMarker markerImg) {
        finish();
    }
}
