package com.zaldavex.voice.modle;

// A mic seat of voice.wheat_type; evenWheatBean is the user on it, linked on the client.
public class WheatTypeBean {
    private String wheat_id;
    private String type;
    private EvenWheatBean evenWheatBean;

    public String getWheat_id() { return wheat_id; }
    public void setWheat_id(String wheat_id) { this.wheat_id = wheat_id; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public EvenWheatBean getEvenWheatBean() { return evenWheatBean; }
    public void setEvenWheatBean(EvenWheatBean evenWheatBean) { this.evenWheatBean = evenWheatBean; }
}
