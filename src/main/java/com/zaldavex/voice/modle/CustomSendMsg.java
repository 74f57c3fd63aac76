/*
 * The constructor sets the chat type, and the class adds the sender's noble flag, badge image and
 * privilege ids. The same three fields exist on LiveRoomInfoBean and NobleInfo.
 */
package com.zaldavex.voice.modle;

import com.zaldavex.voice.modle.custommsg.CustomMsg;
import java.util.List;

// IM type 0: chat text in a room.
public class CustomSendMsg extends CustomMsg {
    private String is_noble;
    private String noble_img;
    /**
     * Null unless set, so check it before iterating.
     */
    private List<String> privilege_id;

    public CustomSendMsg() {
        setType(0);
    }

    public String getIs_noble() { return is_noble; }
    public void setIs_noble(String is_noble) { this.is_noble = is_noble; }
    public String getNoble_img() { return noble_img; }
    public void setNoble_img(String noble_img) { this.noble_img = noble_img; }
    public List<String> getPrivilege_id() { return privilege_id; }
    public void setPrivilege_id(List<String> privilege_id) { this.privilege_id = privilege_id; }
}
