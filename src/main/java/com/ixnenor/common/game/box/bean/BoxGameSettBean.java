/*
 * Holds a reply with code, msg and a data object whose one value, game_box_deduction, is kept as
 * text.
 */
package com.ixnenor.common.game.box.bean;

public class BoxGameSettBean {
    private Integer code;
    private String msg;
    private DataBean data;

    public Integer getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String game_box_deduction;

        public String getGame_box_deduction() { return game_box_deduction; }
    }
}
