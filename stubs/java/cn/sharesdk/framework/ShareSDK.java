// Stand-in for ShareSDK cn.sharesdk.framework.ShareSDK: no platform apps here; sign-in answers cancelled
// unless a test sets an account with setTestAccount.
package cn.sharesdk.framework;

public class ShareSDK {
    static String testAccount;

    /** Test hook: the user id a platform sign-in answers with (null = the user cancels). */
    public static void setTestAccount(String userId) { testAccount = userId; }

    public static Platform getPlatform(String name) { return new Platform(name); }
}
