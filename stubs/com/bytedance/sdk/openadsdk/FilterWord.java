// Stand-in for the ad SDK: a dislike reason (the stand-in ads offer none).
package com.bytedance.sdk.openadsdk;

public class FilterWord {
    private String name;

    public String getName() { return name; }
}
