// Stand-in for the ad SDK: feed ad type (used by the app as a type only).
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd extends TTNativeAd {
}
