/*
 * Holds one photo's thumb string, set after construction.
 */
package com.pelbelia.im.bean;

public class PhotoBean {

    private String thumb;

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
