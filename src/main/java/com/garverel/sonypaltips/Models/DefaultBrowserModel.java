/*
 * Bundles an int image value, a browser name and a link URL string into one mutable object with
 * public fields and matching accessors.
 */
package com.garverel.sonypaltips.Models;

public class DefaultBrowserModel {
    /**
     * Kept as an int rather than a string; this class does not interpret it.
     */
    public int image;
    public String browsername;
    public String linkurl;

    /**
     * This is the only constructor, so every instance starts with all three values supplied by the
     * caller.
     */
    public DefaultBrowserModel(int image, String browsername, String linkurl) {
        this.image = image;
        this.browsername = browsername;
        this.linkurl = linkurl;
    }

    public String getBrowsername() {
        return browsername;
    }

    public int getImage() {
        return image;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public void setBrowsername(String browsername) {
        this.browsername = browsername;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }
}
