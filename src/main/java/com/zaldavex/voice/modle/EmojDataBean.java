package com.zaldavex.voice.modle;

/**
 * One emoji entry with icon, image, name and id strings. numGame is the only field with a setter
 * and defaults to false.
 */
public class EmojDataBean {
    private boolean numGame;
    private String icon;
    private String img;
    private String name;
    private String id;

    public boolean isNumGame() { return numGame; }
    public void setNumGame(boolean numGame) { this.numGame = numGame; }
    public String getIcon() { return icon; }
    public String getImg() { return img; }
    public String getName() { return name; }
    public String getId() { return id; }
}
