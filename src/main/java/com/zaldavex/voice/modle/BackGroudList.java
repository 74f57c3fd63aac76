/*
 * Request reply listing selectable room backgrounds, each with id, image and preview strings, next
 * to the current voice_bg.
 */
package com.zaldavex.voice.modle;

import com.ixnenor.common.base.JsonRequestBase;
import java.util.List;

public class BackGroudList extends JsonRequestBase {
    private List<VoiceBgListBean> voice_bg_list;
    /**
     * Held as an int while each entry's id is a String, so matching the two needs a conversion.
     */
    private int voice_bg;

    public List<VoiceBgListBean> getVoice_bg_list() { return voice_bg_list; }
    public int getVoice_bg() { return voice_bg; }

    public static class VoiceBgListBean {
        private String image;
        private String id;
        private String preview;

        public String getImage() { return image; }
        public String getId() { return id; }
        public String getPreview() { return preview; }
    }
}
