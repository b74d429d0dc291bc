/*
 * Stand-in for the native client engine's face make-up or video filter item (engine data; the
 * engine can't be had): its type and index in the engine's list, its thumbnail and data paths, its
 * background, and a name the UI may replace.
 */
package com.belrozo.videobox.confapp.videoeffects.jnibridge;

public class ConfFaceMakeupItem {

    private final int type;
    private final int index;
    private final String thumbnail;
    private final String data;
    private final String bg;
    private String name;

    public ConfFaceMakeupItem(int type, int index, String thumbnail, String data, String bg, String name) {
        this.type = type;
        this.index = index;
        this.thumbnail = thumbnail;
        this.data = data;
        this.bg = bg;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getData() {
        return data;
    }

    public String getBg() {
        return bg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
