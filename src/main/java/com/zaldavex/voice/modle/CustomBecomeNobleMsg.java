/*
 * The constructor always sets the room type, so the global type appears only if setType is called
 * afterwards or deserialization overwrites it. NobleInfo carries the text, SVGA reference, badge
 * image, image key and privilege ids. Two int flags named for public text and public SVGA sit
 * beside it on the message itself.
 */
package com.zaldavex.voice.modle;

import com.zaldavex.voice.modle.custommsg.CustomMsg;
import java.io.Serializable;
import java.util.List;

// IM type 94 (room) / 999 (global): became noble.
public class CustomBecomeNobleMsg extends CustomMsg {
    private NobleInfo nobleInfo;
    /**
     * Primitive ints, so a flag missing from the JSON reads as 0 rather than null.
     */
    private int is_public_msg;
    private int is_public_svga;

    public CustomBecomeNobleMsg() {
        setType(94);
    }

    public NobleInfo getNobleInfo() { return nobleInfo; }
    public void setNobleInfo(NobleInfo nobleInfo) { this.nobleInfo = nobleInfo; }
    public int getIs_public_msg() { return is_public_msg; }
    public void setIs_public_msg(int is_public_msg) { this.is_public_msg = is_public_msg; }
    public int getIs_public_svga() { return is_public_svga; }
    public void setIs_public_svga(int is_public_svga) { this.is_public_svga = is_public_svga; }

    /**
     * Serializable nested payload. All its fields, including the privilege_id list, stay null
     * unless set.
     */
    public static class NobleInfo implements Serializable {
        private String send_msg;
        private String noble_svga;
        /**
         * is_noble, noble_img and privilege_id have the same names and types as on CustomSendMsg
         * and LiveRoomInfoBean, so values can be copied across unchanged.
         */
        private String is_noble;
        private String noble_img;
        private List<String> privilege_id;
        private String img_key;

        public String getSend_msg() { return send_msg; }
        public void setSend_msg(String send_msg) { this.send_msg = send_msg; }
        public String getNoble_svga() { return noble_svga; }
        public void setNoble_svga(String noble_svga) { this.noble_svga = noble_svga; }
        public String getIs_noble() { return is_noble; }
        public void setIs_noble(String is_noble) { this.is_noble = is_noble; }
        public String getNoble_img() { return noble_img; }
        public void setNoble_img(String noble_img) { this.noble_img = noble_img; }
        public List<String> getPrivilege_id() { return privilege_id; }
        public void setPrivilege_id(List<String> privilege_id) { this.privilege_id = privilege_id; }
        public String getImg_key() { return img_key; }
        public void setImg_key(String img_key) { this.img_key = img_key; }
    }
}
