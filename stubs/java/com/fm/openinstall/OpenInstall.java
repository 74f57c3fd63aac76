// Stand-in for OpenInstall com.fm.openinstall.OpenInstall: no install attribution here; getInstall answers empty data.
package com.fm.openinstall;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {
    public static void getInstall(AppInstallAdapter adapter) { adapter.onInstall(new AppData("", "")); }

    public static void reportRegister() {}
}
