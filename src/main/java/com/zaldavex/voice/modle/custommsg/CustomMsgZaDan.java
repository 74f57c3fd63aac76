/*
 * Plain data holder with an int iType, two int flags and a voice_id string. Unlike the other
 * custom messages here it declares no constructor calling setType, so its type is left as
 * CustomMsg sets it.
 */
package com.zaldavex.voice.modle.custommsg;

public class CustomMsgZaDan extends  CustomMsg{

   /**
    * iType is a separate field from the inherited message type.
    */
   private int iType;

    private int is_male_screen;//是否向男士播放
    private int is_all_channel;//是否向所有频道发送



   private String voice_id;//对应语音id

    public int getiType() {
        return iType;
    }

    public void setiType(int iType) {
        this.iType = iType;
    }



    public int getIs_male_screen() {
        return is_male_screen;
    }

    public void setIs_male_screen(int is_male_screen) {
        this.is_male_screen = is_male_screen;
    }

    public int getIs_all_channel() {
        return is_all_channel;
    }

    public void setIs_all_channel(int is_all_channel) {
        this.is_all_channel = is_all_channel;
    }

    public String getVoice_id() {
        return voice_id;
    }

    public void setVoice_id(String voice_id) {
        this.voice_id = voice_id;
    }
}
