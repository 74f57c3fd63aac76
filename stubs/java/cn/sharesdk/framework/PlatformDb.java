// Stand-in for ShareSDK cn.sharesdk.framework.PlatformDb (the signed-in account).
package cn.sharesdk.framework;

public class PlatformDb {
    String userId;

    public String getUserId() { return userId; }
}
