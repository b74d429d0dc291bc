/*
 * Stand-in for the native client engine's name tag bitmap data (engine data; the engine can't be
 * had): the ID data of one drawn name tag, the bitmap's size and the texture size the renderer gives
 * it, handed to the engine's video session with updateNameTags.
 */
package com.belrozo.videobox.confapp;

public class NameTagBitMapInfo {

    private final int[] id;
    private final int width;
    private final int height;
    private final int textureWidth;
    private final int textureHeight;

    public NameTagBitMapInfo(int[] id, int width, int height, int textureWidth, int textureHeight) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
    }
}
