/*
 * Hosts eight MicChildView seats from one inflated layout and routes data, game events and clicks
 * to them by position 0 to 7. During init ButterKnife fills the seat fields, and
 * bindChildListeners then attaches a forwarding listener to each seat. bindData fills all seats
 * from one list, while updateChild and dispatchChildEvent touch a single seat and ignore positions
 * outside 0 to 7. Each seat's clicks reach the ParentMicListener tagged with that seat's position.
 */
package com.zaldavex.voice.widget.mic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldavex.voice.R;
import com.zaldavex.voice.message.SingerNumEvent;
import com.zaldavex.voice.modle.WheatTypeBean;

import java.util.List;

/**
 * 麦位父容器
 */
public class MicParentView extends RelativeLayout {

    /**
     * Each seat field is filled from the inflated layout by its id; a missing id or a view of
     * another type makes binding throw.
     */
    @BindView(R.id.first_mic_mcv)
    MicChildView firstMcv;
    @BindView(R.id.second_mic_mcv)
    MicChildView secondMcv;
    @BindView(R.id.third_mic_mcv)
    MicChildView thirdMcv;
    @BindView(R.id.four_mic_mcv)
    MicChildView fourMcv;
    @BindView(R.id.five_mic_mcv)
    MicChildView fiveMcv;
    @BindView(R.id.six_mic_mcv)
    MicChildView sixMcv;
    @BindView(R.id.seven_mic_mcv)
    MicChildView sevenMcv;
    @BindView(R.id.eight_mic_mcv)
    MicChildView eightMcv;

    /**
     * Every seat callback calls this directly, so it must be set before the first click arrives.
     */
    private ParentMicListener listener;

    public MicParentView(Context context) {
        super(context);
        init(context);
    }

    public MicParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MicParentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setData(List<WheatTypeBean> list) {
        bindData(list);
    }

    private void init(Context context) {
        View micParentView = inflate(context, R.layout.mic_parent_layout, null);
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        micParentView.setLayoutParams(layoutParams);
        // Binding against the inflated view searches for the ids inside it, and it has to come
        // before bindChildListeners, which calls methods on the bound fields.
        ButterKnife.bind(this, micParentView);
        addView(micParentView);
        bindChildListeners();

    }
    /**
     * Needs at least seven entries: indices 0 to 6 are always read, so a shorter list throws
     * IndexOutOfBoundsException. With exactly seven the eighth seat is hidden; with eight or more
     * it is bound from index 7 and shown, and later entries are ignored. The first seat is bound
     * with type 3, which stays in force for later setData calls on it.
     */
    public void bindData(List<WheatTypeBean> list) {
        firstMcv.setDataWithType(list.get(0),3);
        secondMcv.setData(list.get(1));
        thirdMcv.setData(list.get(2));
        fourMcv.setData(list.get(3));
        fiveMcv.setData(list.get(4));
        sixMcv.setData(list.get(5));
        sevenMcv.setData(list.get(6));

        if (list.size() == 7) {
            eightMcv.setVisibility(View.GONE);
        } else {
            eightMcv.setData(list.get(7));
            eightMcv.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Positions outside 0 to 7 fall through the switch and the event is dropped.
     */
    public void dispatchChildEvent(int position, SingerNumEvent ev){
        switch (position){
            case 0:
                firstMcv.onNumberGameEvent(ev);
                break;
            case 1:
                secondMcv.onNumberGameEvent(ev);
                break;
            case 2:
                thirdMcv.onNumberGameEvent(ev);
                break;
            case 3:
                fourMcv.onNumberGameEvent(ev);
                break;
            case 4:
                fiveMcv.onNumberGameEvent(ev);
                break;
            case 5:
                sixMcv.onNumberGameEvent(ev);
                break;
            case 6:
                sevenMcv.onNumberGameEvent(ev);
                break;
            case 7:
                eightMcv.onNumberGameEvent(ev);
                break;
        }
    }

    /**
     * With isAperture false the whole seat is rebound from bean; with true only its halo is
     * refreshed from the bean's occupant, which must then be non-null because updateAperture reads
     * it at once.
     */
    public void updateChild(int position, WheatTypeBean bean, boolean isAperture) {

        switch (position) {
            case 0:
                if (!isAperture) {
                    firstMcv.setData(bean);
                } else {
                    firstMcv.updateAperture(bean.getEvenWheatBean());
                }
                break;
            case 1:
                if (!isAperture) {
                    secondMcv.setData(bean);
                } else {
                    secondMcv.updateAperture(bean.getEvenWheatBean());
                }
                break;
            case 2:
                if (!isAperture) {
                    thirdMcv.setData(bean);
                } else {
                    thirdMcv.updateAperture(bean.getEvenWheatBean());
                }
                break;
            case 3:
                if (!isAperture) {
                    fourMcv.setData(bean);
                } else {
                    fourMcv.updateAperture(bean.getEvenWheatBean());
                }
                break;
            case 4:
                if (!isAperture) {
                    fiveMcv.setData(bean);
                } else {
                    fiveMcv.updateAperture(bean.getEvenWheatBean());
                }
                break;
            case 5:
                if (!isAperture) {
                    sixMcv.setData(bean);
                } else {
                    sixMcv.updateAperture(bean.getEvenWheatBean());
                }
                break;
            case 6:
                if (!isAperture) {
                    sevenMcv.setData(bean);
                } else {
                    sevenMcv.updateAperture(bean.getEvenWheatBean());
                }
                break;
            case 7:
                if (!isAperture) {
                    eightMcv.setData(bean);
                } else {
                    eightMcv.updateAperture(bean.getEvenWheatBean());
                }
                break;

        }
    }

    /**
     * Each listener hard-codes its seat's position in the same order used by dispatchChildEvent
     * and updateChild, so reordering seats means changing the numbers in all three places.
     */
    private void bindChildListeners() {

        firstMcv.setChilcMicListener(new MicChildView.ChildMicListener() {
            @Override
            public void onAvatarClick(ImageView view) {
                listener.onAvatarClick(0,view);
            }

            @Override
            public void onGifClick() {
                listener.onGifClick(0);
            }
        });

        secondMcv.setChilcMicListener(new MicChildView.ChildMicListener() {
            @Override
            public void onAvatarClick(ImageView view) {
                listener.onAvatarClick(1,view);
            }

            @Override
            public void onGifClick() {
                listener.onGifClick(1);
            }
        });
        thirdMcv.setChilcMicListener(new MicChildView.ChildMicListener() {
            @Override
            public void onAvatarClick(ImageView view) {
                listener.onAvatarClick(2,view);
            }

            @Override
            public void onGifClick() {
                listener.onGifClick(2);
            }
        });

        fourMcv.setChilcMicListener(new MicChildView.ChildMicListener() {
            @Override
            public void onAvatarClick(ImageView view) {
                listener.onAvatarClick(3,view);
            }

            @Override
            public void onGifClick() {
                listener.onGifClick(3);
            }
        });
        fiveMcv.setChilcMicListener(new MicChildView.ChildMicListener() {
            @Override
            public void onAvatarClick(ImageView view) {
                listener.onAvatarClick(4,view);
            }

            @Override
            public void onGifClick() {
                listener.onGifClick(4);
            }
        });

        sixMcv.setChilcMicListener(new MicChildView.ChildMicListener() {
            @Override
            public void onAvatarClick(ImageView view) {
                listener.onAvatarClick(5,view);
            }

            @Override
            public void onGifClick() {
                listener.onGifClick(5);
            }
        });
        sevenMcv.setChilcMicListener(new MicChildView.ChildMicListener() {
            @Override
            public void onAvatarClick(ImageView view) {
                listener.onAvatarClick(6,view);
            }

            @Override
            public void onGifClick() {
                listener.onGifClick(6);
            }
        });
        eightMcv.setChilcMicListener(new MicChildView.ChildMicListener() {
            @Override
            public void onAvatarClick(ImageView view) {
                listener.onAvatarClick(7,view);
            }

            @Override
            public void onGifClick() {
                listener.onGifClick(7);
            }
        });
    }
    public void setParentMicListener(ParentMicListener listener) {
        this.listener = listener;
    }

    /**
     * position is the seat index from 0 to 7, matching the list index in bindData.
     */
    public interface ParentMicListener {
        void onAvatarClick(int position, ImageView imageView);
        void onGifClick(int position);
    }
}
