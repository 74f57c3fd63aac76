/*
 * Request body that carries one LiveGiftToBean as its send value, on top of the fields inherited
 * from JsonRequestBase.
 */
package com.ixnenor.common.gift.model;

import com.ixnenor.common.base.JsonRequestBase;

public class JsonRequestDoPrivateSendGif extends JsonRequestBase {
    private LiveGiftToBean send;

    public LiveGiftToBean getSend() {
        return send;
    }

    public void setSend(LiveGiftToBean send) {
        this.send = send;
    }
}
