// Stand-in for ShareSDK (cn.sharesdk): hands out the (inert) platform of a name.
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform();
    }
}
