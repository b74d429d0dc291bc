/*
 * Stand-in for the native client engine's disclaimer data (engine data; the engine can't be had):
 * the title and text of a disclaimer the engine asks the UI to show, which kind it is, its language
 * and the link it offers.
 */
package com.belrozo.videobox.confapp;

public class CustomizeInfo implements java.io.Serializable {

    public String title;
    public String description;
    public int type;
    public String language;
    public String linkUrl;
    public String linkText;

    public String getLanguage() {
        return language;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getLinkText() {
        return linkText;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /** A disclaimer with neither a title nor a text shows nothing. */
    public boolean isEmpty() {
        return (title == null || title.isEmpty()) && (description == null || description.isEmpty());
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
