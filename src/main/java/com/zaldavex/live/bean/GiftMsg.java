/*
 * Type-1 custom message holding a gift, which has no setter and stays null unless deserialized.
 */
package com.zaldavex.live.bean;

import com.ixnenor.common.gift.model.LiveGiftToBean;
import com.zaldavex.voice.modle.custommsg.CustomMsg;

public class GiftMsg extends CustomMsg {

    public GiftMsg(){setType(1);}

    private LiveGiftToBean gift;
    public LiveGiftToBean getGift() {
        return gift;
    }
}
