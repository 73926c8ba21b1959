/*
 * Holds the WeChat app id used to create and register the SDK API.
 */
package com.draravo.YouMiWalk.wechatshare;

public class Constants {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
}
