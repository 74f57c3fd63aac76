/*
 * A reply whose data holds one GameInfoBean carrying the game number.
 */
package com.zaldavex.voice.json;

import com.ixnenor.common.base.JsonRequestBase;

public class RoomGameResultJson extends JsonRequestBase {
    private GameInfoBean data;

    public GameInfoBean getData() { return data; }
}
