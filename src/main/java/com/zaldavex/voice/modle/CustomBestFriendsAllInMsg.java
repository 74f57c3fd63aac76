/*
 * The constructor sets the message type. GemInfo carries an SVGA reference and an image key.
 */
package com.zaldavex.voice.modle;

import com.zaldavex.voice.modle.custommsg.CustomMsg;
import java.io.Serializable;

// IM type 95.
public class CustomBestFriendsAllInMsg extends CustomMsg {
    private GemInfo gem_info;

    public CustomBestFriendsAllInMsg() {
        setType(95);
    }

    public GemInfo getGem_info() { return gem_info; }
    public void setGem_info(GemInfo gem_info) { this.gem_info = gem_info; }

    /**
     * Serializable nested payload. img_key is also the name used on NobleInfo, so both message
     * kinds label the image the same way.
     */
    public static class GemInfo implements Serializable {
        private String gem_svga;
        private String img_key;

        public String getGem_svga() { return gem_svga; }
        public void setGem_svga(String gem_svga) { this.gem_svga = gem_svga; }
        public String getImg_key() { return img_key; }
        public void setImg_key(String img_key) { this.img_key = img_key; }
    }
}
