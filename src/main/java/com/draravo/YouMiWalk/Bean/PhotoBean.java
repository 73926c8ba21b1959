/*
 * Mutable pair of an image url and a click flag. Both setters overwrite the field with no checks,
 * and a null url is accepted.
 */
package com.draravo.YouMiWalk.Bean;

public class PhotoBean {
    private String url;
    private boolean click;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public boolean isClick() { return click; }
    public void setClick(boolean click) { this.click = click; }
}
