// Stand-in for OpenInstall com.fm.openinstall.model.AppData (channel and the JSON data of the install link).
package com.fm.openinstall.model;

public class AppData {
    private final String channel;
    private final String data;

    public AppData(String channel, String data) {
        this.channel = channel;
        this.data = data;
    }

    public String getChannel() { return channel; }

    public String getData() { return data; }

    public String toString() { return "AppData{channel='" + channel + "', data='" + data + "'}"; }
}
