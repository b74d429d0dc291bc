/*
 * Stand-in for the native client engine's name tag bitmap data (engine data; the engine can't be
 * had): the ID data the renderer gave one drawn name tag, the bitmap's size, the tag's ID and the
 * render image index it was added under, handed to the engine's video session with updateNameTags.
 */
package com.belrozo.videobox.confapp;

public class NameTagBitMapInfo {

    private final int[] id;
    private final int width;
    private final int height;
    public final int tagId;
    public final int picIndex;

    public NameTagBitMapInfo(int[] id, int width, int height, int tagId, int picIndex) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.tagId = tagId;
        this.picIndex = picIndex;
    }
}
